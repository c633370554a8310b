// Stand-in for Google Sign-In (not served): the sign-in implementations' kinds by index
// (1 fallback screen, 2 the sign-in screen, 3 none).
package f1.j.b.b.b.a.k;

public final class j {
    public static final int[] a = {1, 2, 3};

    private j() {
    }
}
