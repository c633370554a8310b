// Stand-in for the maker's consent and agreement library (not served): whether the user accepted
// the agreement, kept in the library's own preferences, and a consent check that answers through
// its callbacks.
package com.dorradex.consentagreementlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentChecker {
    /** Request code of the agreement screen's result. */
    public static final int agreementResultCode = 1021;
    /** Request code of the consent withdrawal screen's result. */
    public static final int withdrawalResultCode = 1023;

    private static SharedPreferences preferences;

    private ConsentChecker() {
    }

    public interface ConsentListener {
        /** The consent is known; transparent when the app may go on without asking. */
        void onConsentChecked(boolean isTransparent);
    }

    public interface ConsentFailureListener {
        void onConsentFailed(String reason);
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("consent_agreement", Context.MODE_PRIVATE);
    }

    public static boolean isAgreementAccepted() {
        return preferences != null && preferences.getBoolean("agreement_accepted", false);
    }

    static void storeAgreement(boolean accepted) {
        preferences.edit().putBoolean("agreement_accepted", accepted).apply();
    }

    public static void checkConsent(Activity activity, ConsentListener listener, ConsentFailureListener failureListener) {
        if (isAgreementAccepted()) {
            listener.onConsentChecked(true);
        } else {
            failureListener.onConsentFailed("The agreement is not accepted");
        }
    }
}
