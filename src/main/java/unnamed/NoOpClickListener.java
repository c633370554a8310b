/*
 * Click listener that does nothing for kinds 0 and 1, shared through two presets; any other kind
 * throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE_0 = new NoOpClickListener(0);
    public static final NoOpClickListener INSTANCE_1 = new NoOpClickListener(1);
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            return;
        }
        return;
    }
}
