/*
 * Interface with a no-argument cancel and an f method that takes a long.
 */
package p1.a;

public interface c {
    void cancel();

    void f(long n);
}
