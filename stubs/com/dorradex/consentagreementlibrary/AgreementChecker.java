// Stand-in for the maker's consent and agreement library (not served): opens the agreement screen,
// whose answer comes back as a result under ConsentChecker.agreementResultCode.
package com.dorradex.consentagreementlibrary;

import android.app.Activity;
import android.content.Intent;

public final class AgreementChecker {
    private AgreementChecker() {
    }

    public static void openAgreement(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AgreementActivity.class), ConsentChecker.agreementResultCode);
    }
}
