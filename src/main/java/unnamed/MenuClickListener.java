package unnamed;

import android.view.View;

import app.proxy.browser.core.dialog.HomeMenuDialog;

/**
 * View.OnClickListener implementation for the menu's bookmarks, history and new tab entries.
 */
public final class MenuClickListener implements View.OnClickListener {

    /**
     * 0 is bookmarks, 1 history and 2 new tab. owner must be a HomeMenuDialog.
     */
    public final int kind;
    public final Object owner;

    public MenuClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                k1.n.b.a<k1.h> callback = ((HomeMenuDialog) owner).onBookmarksClicked;
                // Each callback must be set before the first click. A null one ends in a throw
                // that names the field, not in a silent no-op.
                if (callback != null) {
                    callback.invoke();
                    return;
                } else {
                    k1.n.c.k.k("onBookmarksClicked");
                    throw null;
                }
            }
            case 1: {
                k1.n.b.a<k1.h> callback2 = ((HomeMenuDialog) owner).onHistoryClicked;
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                } else {
                    k1.n.c.k.k("onHistoryClicked");
                    throw null;
                }
            }
            case 2: {
                k1.n.b.a<k1.h> callback3 = ((HomeMenuDialog) owner).onNewTabClicked;
                if (callback3 != null) {
                    callback3.invoke();
                    return;
                } else {
                    k1.n.c.k.k("onNewTabClicked");
                    throw null;
                }
            }
            default:
                // Any kind outside 0 to 2 throws a NullPointerException.
                throw null;
        }
    }
}
