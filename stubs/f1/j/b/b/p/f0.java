// Stand-in for Google Play services' task API (not served): a task completed with a result or an exception.
package f1.j.b.b.p;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class f0<T> extends g<T> {
    private final T result;
    private final Exception exception;

    public f0(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public boolean l() {
        return exception == null;
    }

    @Override
    public <X extends Throwable> T j(Class<X> type) throws X {
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            // A failure of any other type is wrapped in IllegalStateException here, where Play
            // services throws RuntimeExecutionException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @Override
    public g<T> o(Executor executor, OnCompleteListener<T> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }

    @Override
    public g<T> b(Activity activity, OnCompleteListener<T> listener) {
        return o(j.a, listener);
    }
}
