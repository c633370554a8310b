/*
 * Routes a click on one of three menu entries to the matching Function0 field of a HomeMenuDialog.
 * The field is read at click time, not at construction, so the dialog may assign it after this
 * listener is created. Kind 0 uses onBookmarksClicked, 1 onHistoryClicked and 2 onNewTabClicked.
 */
package unnamed;

import android.view.View;

import app.proxy.browser.core.dialog.HomeMenuDialog;

/**
 * View.OnClickListener implementation for the menu's bookmarks, history and new tab entries.
 */
public final class MenuClickListener implements View.OnClickListener {

    /**
     * Values other than 0 to 2 throw a NullPointerException.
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
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = ((HomeMenuDialog) owner).onBookmarksClicked;
                // An unset callback makes throwUninitializedPropertyAccessException throw with the
                // property's name, so the throw null after it is not reached; the same holds in
                // the other two branches.
                if (callback != null) {
                    callback.invoke();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onBookmarksClicked");
                    throw null;
                }
            }
            case 1: {
                kotlin.jvm.functions.Function0<kotlin.Unit> callback2 = ((HomeMenuDialog) owner).onHistoryClicked;
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onHistoryClicked");
                    throw null;
                }
            }
            case 2: {
                kotlin.jvm.functions.Function0<kotlin.Unit> callback3 = ((HomeMenuDialog) owner).onNewTabClicked;
                if (callback3 != null) {
                    callback3.invoke();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onNewTabClicked");
                    throw null;
                }
            }
            default:
                throw null;
        }
    }
}
