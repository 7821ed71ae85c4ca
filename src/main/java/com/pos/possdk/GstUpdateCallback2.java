/*
 * Turns the result of the GST update call into one of the sale screen's dialogs. Retrofit calls
 * onResponse for any HTTP answer and onFailure when none arrives. Both paths close the activity's
 * loader first, then show success only for a body with status 1 and the expected message, and the
 * GST failure dialog otherwise.
 */
package com.pos.possdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the GST update started from the sale screen; it shows the outcome there.
 */
public final class GstUpdateCallback2 implements Callback<StatusResponse> {

    private final POSTransactionDetailsActivity activity;

    public GstUpdateCallback2(POSTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The loader is closed before any dialog so it never stays over the result.
        activity.loader.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            StatusResponse statusResponse = response.body();
            try {
                // The message must equal the app's own success string, ignoring case; a null
                // message throws here and ends in the processing-error dialog.
                if (statusResponse.getStatus() == 1 && statusResponse.getMessage().equalsIgnoreCase(activity.getResources().getString(R.string.gst_number_update_successfully))) {
                    activity.showSuccessDialog(activity.getResources().getString(R.string.gst_update_successful));
                } else {
                    activity.showGstFailedDialog(activity.getResources().getString(R.string.gst_update_failed));
                }
            } catch (Exception e) {
                activity.showErrorDialog(activity.getResources().getString(R.string.error_while_processing));
            }
        } else {
            activity.showGstFailedDialog(activity.getResources().getString(R.string.gst_update_failed));
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        activity.loader.dismiss();
        activity.showGstFailedDialog(activity.getResources().getString(R.string.gst_update_failed));
    }
}
