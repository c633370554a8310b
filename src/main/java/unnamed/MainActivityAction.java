/*
 * Runs one MainActivity action chosen by kind: 0 resets the component's controller, 1 opens
 * history and 2 opens bookmarks, while any other kind throws a NullPointerException. The owner
 * must be a MainActivity, or the cast fails with a ClassCastException.
 */
package unnamed;

import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;

public final class MainActivityAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final Object owner;

    public MainActivityAction(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final kotlin.Unit invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((MainActivity) this.owner).openHistory();
                return kotlin.Unit.INSTANCE;
            } else if (kind == 2) {
                ((MainActivity) this.owner).openBookmarks();
                return kotlin.Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            ((MainActivity) this.owner).getComponent().controller.reset();
            return kotlin.Unit.INSTANCE;
        }
    }
}
