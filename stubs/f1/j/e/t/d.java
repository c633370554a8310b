// Stand-in for Firebase Crashlytics (not served): recorded exceptions go to the log.
package f1.j.e.t;

import android.util.Log;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void b(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal", throwable);
    }
}
