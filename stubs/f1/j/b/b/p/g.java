// Stand-in for Google Play services' task API (not served): a task's outcome and its listeners.
package f1.j.b.b.p;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class g<T> {

    /** Whether the task completed with a result. */
    public abstract boolean l();

    /** The result; a failure of the given type is thrown as it is, any other wrapped. */
    public abstract <X extends Throwable> T j(Class<X> type) throws X;

    /** Runs the listener on the executor once the task has completed. */
    public abstract g<T> o(Executor executor, OnCompleteListener<T> listener);

    /** Runs the listener on the activity's main thread once the task has completed. */
    public abstract g<T> b(Activity activity, OnCompleteListener<T> listener);
}
