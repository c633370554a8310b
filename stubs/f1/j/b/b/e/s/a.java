// Stand-in for Google Play services' device checks (not served): whether the device runs the
// app as an instant app, which it never does here.
package f1.j.b.b.e.s;

import android.content.Context;

public final class a {
    private a() {
    }

    public static boolean a(Context context) {
        return false;
    }
}
