/*
 * Forwards a dialog button click to the onClick function of one of two DialogItem objects, chosen
 * by kind. The DialogInterface and button index that Android passes to onClick are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import app.proxy.browser.core.dialog.DialogItem;

/**
 * DialogInterface.OnClickListener implementation that runs the click action
 * of the dialog item in {@code primary} (kind 0) or {@code secondary} (kind 1).
 */
public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object context;
    public final Object dialog;
    public final Object primary;
    public final Object secondary;
    public final int which;

    public DialogPositiveClickListener(int kind, int i, Object context, Object dialog, Object primary, Object secondary) {
        this.kind = kind;
        this.which = i;
        this.context = context;
        this.dialog = dialog;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only kinds 0 and 1 are handled, and any other kind throws a NullPointerException; the
        // chosen field must hold a DialogItem or the cast fails.
        switch (kind) {
            case 0:
                ((DialogItem) this.primary).onClick.invoke();
                return;
            case 1:
                ((DialogItem) this.secondary).onClick.invoke();
                return;
            default:
                throw null;
        }
    }
}
