// Stand-in for Google Play services' task factory (not served): completed tasks.
package f1.j.b.b.e.m.a0;

import f1.j.b.b.p.f0;
import f1.j.b.b.p.g;

public final class a {
    private a() {
    }

    /** A task completed with the result. */
    public static <T> g<T> M(T result) {
        return new f0<>(result, null);
    }

    /** A task failed with the exception. */
    public static <T> g<T> L(Exception exception) {
        return new f0<>(null, exception);
    }
}
