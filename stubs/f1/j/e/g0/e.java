// Stand-in for Firebase Remote Config (not served): the defaults XML is the config; a fetch
// completes at once, as there is no config server.
package f1.j.e.g0;

import f1.j.b.b.p.g;

public class e {
    private static final e INSTANCE = new e();

    private int defaultsResource;

    public static e c() {
        return INSTANCE;
    }

    /** Sets the defaults from an XML resource. */
    public void f(int xmlResource) {
        defaultsResource = xmlResource;
    }

    /** Fetches the config, cached for at most the given seconds. */
    public g<Void> b(long minimumFetchIntervalSeconds) {
        return f1.j.b.b.e.m.a0.a.M(null);
    }
}
