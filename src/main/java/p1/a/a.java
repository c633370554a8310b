/*
 * Generic single-method interface whose method a takes a b of T or of any supertype of T.
 */
package p1.a;

public interface a<T> {
    void a(b<? super T> subscriber);
}
