/*
 * Fetches the user's QR code through WebServices and hands it to RetailerMainActivity, or shows an
 * alert instead. The web call stores its reply in the result field, and PostProcess reads that
 * field rather than its argument.
 */
package com.cytezo.paybingo.Retailer;

import android.util.Log;

import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.WebServices;

class QrCodeTaskListener implements MyAsyncTaskListner {
    final RetailerMainActivity activity;
    String result;

    QrCodeTaskListener(final RetailerMainActivity activity) {
        this.activity = activity;
        result = "";
    }

    @Override
    public void PreProcess() {
        activity.loadingDialog.show();
    }

    @Override
    public String DoOnBackground() {
        try {
            result = new WebServices(activity).fetchQRCode(activity.appManager.getUserKey(), activity.appManager.getTPin());
        } catch (Exception e) {
            result = e.toString();
        }
        return null;
    }

    @Override
    public void PostProcess(String Result) {
        activity.loadingDialog.dismiss();
        Log.e("RetailerMainActivity ", "Result from " + "fetchQrCode : " + result);
        // A reply such as "100abc" opens the QR dialog with "abc". Any other reply, including an
        // exception's text, goes to the alert.
        if (result.startsWith("100")) {
            activity.openQrCodeDialog(result.substring(3));
        } else
            activity.showAlertDialog(result);
    }
}
