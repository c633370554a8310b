// Stand-in for Google Play services' ApiException (not served): a failed status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super("status " + status.code);
        this.status = status;
    }
}
