// Stand-in for Google Sign-In's intent factory (not served): the intent of the sign-in screen,
// and the sign-in log.
package f1.j.b.b.b.a.k.e;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInActivity;

public final class h {
    public static final Logger a = new Logger();

    private h() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_SERVER_CLIENT_ID, options.j);
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
