// Stand-in for Google Sign-In's result (not served): the status and the account.
package f1.j.b.b.b.a.k;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class d {
    public final Status d;
    public final GoogleSignInAccount e;

    public d(GoogleSignInAccount account, Status status) {
        this.e = account;
        this.d = status;
    }
}
