/*
 * Handles the Retrofit reply to a GST number update for TransactionStatusPOSActivity. Every path
 * first dismisses the activity's progress dialog, then shows a success, failure or error dialog.
 */
package com.pos.possdk;

import com.pos.possdk.transaction_report.TransactionStatusPOSActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GstUpdateCallback implements Callback<StatusResponse> {

    private final TransactionStatusPOSActivity activity;

    public GstUpdateCallback(TransactionStatusPOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        activity.progressDialogHelper.dismiss();
        // A non-2xx reply or an empty body counts as a failed update.
        if (response.isSuccessful() && response.body() != null) {
            StatusResponse statusResponse = response.body();
            try {
                int status = statusResponse.getStatus();
                String message = statusResponse.getMessage();
                // Success needs status 1 and a message equal, ignoring case, to the
                // gst_number_update_successfully string. A null message throws here and ends in
                // the error dialog.
                if (status == 1 && message.equalsIgnoreCase(activity.getResources().getString(R.string.gst_number_update_successfully))) {
                    activity.showSuccessDialog(activity.getResources().getString(R.string.gst_update_successful));
                } else {
                    activity.showFailureDialog(activity.getResources().getString(R.string.gst_update_failed));
                }
            } catch (Exception e) {
                activity.showErrorDialog(activity.getResources().getString(R.string.error_while_processing));
            }
        } else {
            activity.showFailureDialog(activity.getResources().getString(R.string.gst_update_failed));
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        activity.progressDialogHelper.dismiss();
        activity.showFailureDialog(activity.getResources().getString(R.string.gst_update_failed));
    }
}
