// Stand-in for Google Play services' checks and exception helpers (not served).
package f1.j.b.b.c;

import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class a {
    private a() {
    }

    /** The exception that a failed status stands for. */
    public static ApiException o(Status status) {
        return new ApiException(status);
    }

    /** The string, which must not be empty. */
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Fails with the message unless the condition holds. */
    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
