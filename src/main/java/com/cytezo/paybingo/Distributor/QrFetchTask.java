/*
 * Fetches the user's QR code in the background for a DistMainActivity. It shows that activity's
 * loading dialog during the request, then opens the activity's QR dialog with the payload after a
 * "100" prefix, or shows the raw reply in an alert.
 */
package com.cytezo.paybingo.Distributor;

import android.os.AsyncTask;
import android.util.Log;

import com.cytezo.paybingo.WebServices;

class QrFetchTask extends AsyncTask<String, Integer, String> {

    String result = "";
    final DistMainActivity activity;

    QrFetchTask(final DistMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            result = new WebServices(activity).fetchQRCode(activity.appManager.getUserKey(), activity.appManager.getTPin());
        } catch (Exception e) {
            result = e.toString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // The loading dialog is dismissed before the reply is checked, so it closes on success and
        // on failure alike.
        activity.loadingDialog.dismiss();
        Log.e("DistMainActivity ", "Result from fetchQrCode : " + result);
        if (result.startsWith("100")) {
            activity.openQrCodeDialog(result.substring(3));
        } else {
            activity.showAlertDialog(result);
        }
        super.onPostExecute(s);
    }
}
