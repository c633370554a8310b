// Stand-in for Google Play services' task API (not served): the listener told when a task completes.
package f1.j.b.b.p;

public interface OnCompleteListener<T> {
    void onComplete(g<T> task);
}
