// Stand-in for the UberCMS BC SDK's LoginScreen (vendor SDK, not served): the screen UberCMSActivity starts
// for result. It checks the request extras, shows the merchant it signs in and hands back the result extras
// the caller reads (MESSAGE, TRANS_STATUS, TXN_ID, TRANS_TIMESTAMP). No CMS payment is made here.
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String merchantId = request.getStringExtra("MERCHANT_ID");
        String superMerchantId = request.getStringExtra("SUPER_MERCHANTID");
        String reference = request.getStringExtra("REFERENCE_ID");
        double latitude = request.getDoubleExtra("LATITUDE", 0), longitude = request.getDoubleExtra("LONGITUDE", 0);

        String missing = merchantId == null || merchantId.isEmpty() ? "MERCHANT_ID"
                : superMerchantId == null || superMerchantId.isEmpty() ? "SUPER_MERCHANTID"
                : reference == null || reference.isEmpty() ? "REFERENCE_ID"
                : latitude == 0 && longitude == 0 ? "LATITUDE/LONGITUDE" : null;
        boolean ok = missing == null;
        String message = ok ? "Logged in as merchant " + merchantId + " of super merchant " + superMerchantId
                : "Invalid request: " + missing + " missing";

        TextView view = new TextView(this);
        view.setText(message);
        setContentView(view);

        Intent result = new Intent();
        result.putExtra("MESSAGE", message);
        result.putExtra("TRANS_STATUS", ok);
        result.putExtra("TXN_ID", ok ? reference : "");
        result.putExtra("TRANS_TIMESTAMP", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()));
        setResult(RESULT_OK, result);
        if (!ok) {
            finish();
        }
    }
}
