// Stand-in for the app's protection library (not served): it makes no key.
package com.protection;

import android.content.Context;

public class ProtectionUtils {

    public ProtectionUtils(Context context) {
    }

    /** The signing key for the salt and package: none here. */
    public String generateKey(String salt, String packageName) {
        return null;
    }
}
