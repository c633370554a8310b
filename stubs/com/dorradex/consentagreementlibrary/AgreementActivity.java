// Stand-in for the maker's consent and agreement library (not served): the agreement screen.
// Accept stores the acceptance and returns RESULT_OK; Decline (or Back) stores the refusal and
// returns RESULT_CANCELED.
package com.dorradex.consentagreementlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConsentChecker.init(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Accept the terms of use and the privacy policy to use the app.");
        Button accept = new Button(this);
        accept.setText("Accept");
        accept.setOnClickListener(v -> answer(true));
        Button decline = new Button(this);
        decline.setText("Decline");
        decline.setOnClickListener(v -> answer(false));
        layout.addView(text);
        layout.addView(accept);
        layout.addView(decline);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }

    private void answer(boolean accepted) {
        ConsentChecker.storeAgreement(accepted);
        setResult(accepted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
