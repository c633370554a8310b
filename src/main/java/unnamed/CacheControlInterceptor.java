package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.browser.cache.CacheSettings;
import n1.c1_2;
import n1.g1_2;
import n1.h1_2;
import n1.i1_2;

/**
 * Interceptor whose kind picks the rewrite. Kind 0, the only preset, adds a JSON content type to
 * the outgoing request. Kind 1 rewrites the cache header of the response.
 */
public final class CacheControlInterceptor implements n1.p0 {

    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor(0);
    public final int kind;

    public CacheControlInterceptor(int kind) {
        this.kind = kind;
    }

    @Override // n1.p0
    public final i1_2 a(n1.p1.h.h chain) {
        try {
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                k1.n.c.k.e(chain, "it");
                // Rewrite the response's cache-control header with the configured max age
                try {
                    i1_2 response = chain.b(chain.f);
                    h1_2 responseBuilder = new h1_2(response);
                    long maxAge = CacheSettings.maxAge;
                    // CacheSettings.maxAge is read on every response, so a change applies to the
                    // next call. With 3600, the header is "max-age=3600, max-stale=3600".
                    responseBuilder.d("cache-control", "max-age=" + maxAge + ", max-stale=" + maxAge);
                    return responseBuilder.a();
                } catch (Exception e) {
                    // Any failure, including one while proceeding, surfaces as an IOException
                    // carrying only the message, not the cause.
                    throw new IOException(e.getLocalizedMessage());
                }
            }
            // Resend the request with a JSON content type header
            c1_2 request = chain.f;
            Objects.requireNonNull(request);
            k1.n.c.k.e(request, "request");
            new LinkedHashMap<>();
            n1.o0 url = request.b;
            String method = request.c;
            g1_2 body = request.e;
            Map tags;
            // The tags are copied, so the new request never shares a mutable map with the
            // original.
            if (request.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                Map requestTags = request.f;
                k1.n.c.k.e(requestTags, "$this$toMutableMap");
                tags = new LinkedHashMap<>(requestTags);
            }
            n1.i0 headersBuilder = request.d.d();
            k1.n.c.k.e("Content-Type", "name");
            k1.n.c.k.e("application/json; charset=utf-8", "value");
            // The header goes onto a copy of the original headers, so every other header is
            // carried over.
            headersBuilder.a("Content-Type", "application/json; charset=utf-8");
            // A request without a URL fails with an IllegalStateException before it is sent.
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            n1.k0 headers = headersBuilder.d();
            k1.n.c.k.e(tags, "$this$toImmutableMap");
            Map immutableTags;
            // Empty tags reuse the shared k1.i.l.d map instead of making a new copy.
            if (tags.isEmpty()) {
                immutableTags = k1.i.l.d;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                k1.n.c.k.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return chain.b(new c1_2(url, method, headers, body, immutableTags));
        } catch (Throwable t) {
            // Anything thrown, checked or not, leaves unchanged, even though the method declares
            // no checked exception.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
