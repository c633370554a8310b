// Stand-in for the permission helper library (not served): what to do once permissions are
// granted, or one is denied.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
