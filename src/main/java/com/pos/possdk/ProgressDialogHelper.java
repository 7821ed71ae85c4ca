/*
 * Shows and dismisses a non-cancelable progress dialog on an activity's UI thread, so both calls
 * may come from background threads.
 */
package com.pos.possdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.TextView;

public  final class ProgressDialogHelper {
    public AlertDialog dialog;
    /**
     * volatile, so that dismiss, possibly on another thread, sees the activity set by
     * showProgress.
     */
    private volatile Activity activity;

    /**
     * Each call builds a new dialog and replaces the field, so dismiss closes only the latest one.
     */
    public void showProgress(Activity activity, String message) {
        this.activity = activity;
        activity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null));
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();


            // Looked up after show(), once the dialog's content view is in place.
            TextView textView = dialog.findViewById(R.id.progress_text);
            if (textView != null) {
                textView.setText(message);
            }
        });
    }

    public void dismiss() {
        Runnable r = () -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        // Before any showProgress call, dialog is null and the runnable does nothing.
        Activity a = activity;
        if (a != null) {
            a.runOnUiThread(r);
        } else {
            r.run();
        }
    }
}
