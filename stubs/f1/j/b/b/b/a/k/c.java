// Stand-in for Google Sign-In's client (not served): silent sign-in fails, as no account is kept;
// interactive sign-in is the SignInActivity screen.
package f1.j.b.b.b.a.k;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import f1.j.b.b.p.g;

public class c {
    /** The sign-in required status. */
    private static final int SIGN_IN_REQUIRED = 4;

    private final Context applicationContext;
    private final GoogleSignInOptions apiOptions;

    public c(Activity activity, GoogleSignInOptions options) {
        this.applicationContext = activity.getApplicationContext();
        this.apiOptions = options;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public GoogleSignInOptions getApiOptions() {
        return apiOptions;
    }

    /** Silent sign-in. */
    public g<GoogleSignInAccount> c() {
        return f1.j.b.b.e.m.a0.a.L(new ApiException(new Status(SIGN_IN_REQUIRED)));
    }

    /** Which sign-in implementation serves this client, as a 1-based index into {@link j#a}. */
    public int d() {
        return 2;
    }
}
