package unnamed;

import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;

/**
 * Action on a MainActivity owner. Kind 0 resets the component controller, 1 opens history and 2
 * opens bookmarks. Other kinds throw a NullPointerException.
 */
public final class MainActivityAction extends k1.n.c.l implements k1.n.b.a<k1.h> {

    public final int kind;
    public final Object owner;

    public MainActivityAction(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // k1.n.b.a
    public final k1.h invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                MainActivity.openHistory((MainActivity) this.owner);
                return k1.h.a;
            } else if (kind == 2) {
                MainActivity.openBookmarks((MainActivity) this.owner);
                return k1.h.a;
            } else {
                throw null;
            }
        } else {
            MainActivity.getComponent((MainActivity) this.owner).controller.reset();
            return k1.h.a;
        }
    }
}
