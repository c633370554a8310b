// Stand-in for the permission helper library (not served): asks the platform for the permissions
// an action needs and runs the action once they are granted. The activity hands its permission
// results to notifyPermissionsChange.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private static final int REQUEST_CODE = 1;

    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            pending.add(action);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** The platform's answer: the pending actions run, or hear the first denied permission. */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        String denied = null;
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        List<PermissionsResultAction> actions = new ArrayList<>(pending);
        pending.clear();
        for (PermissionsResultAction action : actions) {
            if (denied == null) {
                action.onGranted();
            } else {
                action.onDenied(denied);
            }
        }
    }
}
