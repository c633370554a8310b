// Stand-in for Google Sign-In's sign-in screen (not served): an email field and a button that
// returns an account with an id token for the app's server client id; Back cancels.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.Status;

public class SignInActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(this);
        email.setHint("Email");
        email.setText("user@example.com");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                return;
            }
            // The token is only the client id and the typed email joined together, unlike Google
            // Sign-In, which returns an id token that Google signs as a JWT.
            String token = "id-token:" + getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID) + ":" + address;
            setResult(RESULT_OK, new Intent()
                    .putExtra("googleSignInAccount", new GoogleSignInAccount(address, token))
                    .putExtra("googleSignInStatus", Status.h));
            finish();
        });
        layout.addView(email);
        layout.addView(signIn);
        setContentView(layout);
    }
}
