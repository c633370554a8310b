/*
 * Adjusts OkHttp traffic in one of two ways, chosen by kind. Kind 0, the shared INSTANCE, copies
 * the outgoing request with an extra JSON Content-Type header and sends the copy down the chain.
 * Kind 1 forwards the request as it is and rebuilds the response so its cache-control header comes
 * from CacheSettings.maxAge. Any other kind throws a NullPointerException on the first call. Every
 * throwable leaves intercept through sneakyThrow, so checked exceptions pass up unwrapped.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.browser.cache.CacheSettings;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {

    /**
     * Preset for kind 0, the request-rewriting path; kind 1 needs its own instance built through
     * the constructor.
     */
    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor(0);
    public final int kind;

    public CacheControlInterceptor(int kind) {
        this.kind = kind;
    }

    @Override // Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        try {
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "it");
                // Rewrite the response's cache-control header with the configured max age
                try {
                    // The request goes out untouched; only the response it returns is changed.
                    Response response = chain.proceed(chain.request());
                    Response.Builder responseBuilder = response.newBuilder();
                    long maxAge = CacheSettings.maxAge;
                    // header() replaces any cache-control values the server sent, and both
                    // directives get the same number: a maxAge of 600 gives "max-age=600,
                    // max-stale=600".
                    responseBuilder.header("cache-control", "max-age=" + maxAge + ", max-stale=" + maxAge);
                    return responseBuilder.build();
                } catch (Exception e) {
                    // A failure from proceed or build becomes an IOException that carries the same
                    // localized message.
                    throw new IOException(e.getLocalizedMessage());
                }
            }
            // Resend the request with a JSON content type header
            Request request = chain.request();
            Objects.requireNonNull(request);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
            new LinkedHashMap<>();
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            Map tags;
            // Tags are copied into a fresh mutable map, so the new request never shares the
            // original request's map.
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                Map requestTags = request.getTags$okhttp();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestTags, "$this$toMutableMap");
                tags = new LinkedHashMap<>(requestTags);
            }
            Headers.Builder headersBuilder = request.headers().newBuilder();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("Content-Type", "name");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("application/json; charset=utf-8", "value");
            // add() appends, so a Content-Type already on the request stays and the JSON value is
            // added beside it.
            headersBuilder.add("Content-Type", "application/json; charset=utf-8");
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            Headers headers = headersBuilder.build();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "$this$toImmutableMap");
            Map immutableTags;
            // Empty tags reuse the shared empty map instead of making a new copy.
            if (tags.isEmpty()) {
                immutableTags = kotlin.collections.MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            // Url, method and body carry over unchanged; only the headers and the copied tag map
            // differ from the incoming request.
            return chain.proceed(new Request(url, method, headers, body, immutableTags));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the throw
        // statement at the call site is never reached and only satisfies the compiler.
        throw (T) thrown;
    }
}
