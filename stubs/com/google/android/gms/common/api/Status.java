// Stand-in for Google Play services' Status (not served): an operation's outcome code.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status h = new Status(0);
    /** An internal error. */
    public static final Status j = new Status(8);

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /** Whether the operation succeeded. */
    public boolean M() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
