/*
 * Generic callback interface: a takes nothing, c takes a c, onError takes a Throwable and onNext
 * takes a T.
 */
package p1.a;

public interface b<T> {
    void a();

    void c(c subscription);

    void onError(Throwable throwable);

    void onNext(T item);
}
