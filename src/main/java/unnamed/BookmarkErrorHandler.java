/*
 * Reports a failed bookmark export or import. accept first logs the throwable under one tag. While
 * the owning fragment's activity is still alive, it then shows a cancelable error dialog with one
 * OK button wired to NoOpClickListener2.NO_OP_3, and calls DialogUtils.resizeDialog once the
 * dialog is showing. mode decides the cast of owner, so mode 0 needs a BookmarkExportFragment and
 * mode 1 a BookmarkImportFragment. An import failure whose activity is gone, or whose fragment is
 * no longer added, gets a short toast instead of the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.dorradex.proxybrowser.unblockwebsites.activity.ActivityUtils;
import app.browser.dialog.DialogUtils;
import app.proxy.browser.core.fragment.settings.BookmarkExportFragment;
import app.proxy.browser.core.fragment.settings.BookmarkImportFragment;
import com.dorradex.proxybrowser.unblockwebsites.R;

/**
 * Consumer that logs a failed bookmark export (mode 0) or import (mode 1)
 * and tells the user about it.
 */
public final class BookmarkErrorHandler<T> implements io.reactivex.functions.Consumer<Object> {

    /**
     * 0 selects the export branch and 1 the import branch; any other value makes accept throw a
     * NullPointerException through throw null.
     */
    public final int mode;
    /**
     * Cast in accept to BookmarkExportFragment or BookmarkImportFragment according to mode, so a
     * mismatched pair fails with a ClassCastException.
     */
    public final Object owner;

    public BookmarkErrorHandler(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object throwable) {
        switch (mode) {
            case 0: {
                // The argument is cast to Throwable only for logging; a non-Throwable argument
                // fails that cast before any UI is touched.
                Log.e("BookmarkSettingsFrag", "onError: exporting bookmarks", (Throwable) throwable);
                Activity it = ((BookmarkExportFragment) this.owner).fragment.getActivity();
                // A null activity ends the call right after the log line, so nothing is shown.
                if (it != null) {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    // The dialog is built only while ActivityUtils.isAlive accepts the activity;
                    // otherwise the failure is only logged.
                    if (ActivityUtils.isAlive(it)) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(it);
                        builder.setMessage(R.string.bookmark_export_failure);
                        builder.setTitle(R.string.title_error);
                        builder.setCancelable(true);
                        builder.setPositiveButton(it.getResources().getString(R.string.action_ok), NoOpClickListener2.NO_OP_3);
                        Dialog create = builder.create();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(create, "builder.create()");
                        create.show();
                        // resizeDialog runs after show, on the same activity that built the
                        // dialog.
                        DialogUtils.resizeDialog(it, create);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                Log.e("BookmarkSettingsFrag", "onError: importing bookmarks", (Throwable) throwable);
                // Both checks must pass for the dialog: the stored guaranteedActivity must be
                // alive and the fragment must still be added.
                if (ActivityUtils.isAlive(((BookmarkImportFragment) this.owner).guaranteedActivity) && ((BookmarkImportFragment) this.owner).fragment.isAdded()) {
                    Activity it2 = ((BookmarkImportFragment) this.owner).guaranteedActivity;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it2, "guaranteedActivity");
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it2, "activity");
                    androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(it2);
                    builder2.setMessage(R.string.import_bookmark_error);
                    builder2.setTitle(R.string.title_error);
                    builder2.setCancelable(true);
                    builder2.setPositiveButton(it2.getResources().getString(R.string.action_ok), NoOpClickListener2.NO_OP_3);
                    Dialog create2 = builder2.create();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(create2, "builder.create()");
                    create2.show();
                    DialogUtils.resizeDialog(it2, create2);
                    return;
                }
                // Fallback when the dialog is not shown: a toast on guaranteedActivity with the
                // same message, where duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((BookmarkImportFragment) this.owner).guaranteedActivity, R.string.import_bookmark_error, 0).show();
                return;
            default:
                throw null;
        }
    }
}
