// Stand-in for Google Play services' task executors (not served): the main thread's executor.
package f1.j.b.b.p;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private j() {
    }
}
