/*
 * Reads the caller's request from the "data" extra, copies its values into the static session
 * fields of PosSdkConstants and starts POSTransactionDetailsActivity. Client ID, client secret and
 * loginID are required. If one is empty, or the extra is missing or not JSON, the caller gets a
 * toast and onPosSDKError instead. The activity draws nothing and finishes on every path.
 */
package com.pos.possdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pos.possdk.constant.PosSdkConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the POS SDK for Morefun terminals. The caller's request JSON ("data" extra) sets the
 * session in PosSdkConstants, then the sale screen opens in its place. A request that cannot be
 * read is reported to the listener as an error.
 */
public class MorefunServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("data");
        try {
            // A missing extra becomes "", which the parser rejects, so it takes the same
            // JSONException path as bad text.
            JSONObject request = new JSONObject(data == null ? "" : data);
            // optString gives "" for an absent key and optBoolean gives false, so every field set
            // here is overwritten and nothing carries over from an earlier request.
            PosSdkConstants.ClientID = request.optString("clientID");
            PosSdkConstants.ClientSecret = request.optString("clientSecret");
            PosSdkConstants.ClientRefID = request.optString("clientRefID");
            PosSdkConstants.USER_NAME = request.optString("loginID");
            PosSdkConstants.API_USER_NAME_VALUE = request.optString("apiUserName");
            PosSdkConstants.SHOP_NAME = request.optString("shop_name");
            PosSdkConstants.BRAND_NAME = request.optString("brand_name");
            PosSdkConstants.DEVICE_NAME = request.optString("device_name");
            PosSdkConstants.DEVICE_TYPE = request.optString("device_type");
            PosSdkConstants.paramB = request.optString("paramB");
            PosSdkConstants.paramC = request.optString("paramC");
            PosSdkConstants.transactionType = request.optString("transactionType");
            PosSdkConstants.transactionAmount = request.optString("transactionAmount");
            PosSdkConstants.CUSTOMER_MOB = request.optString("customer_mobile_number");
            PosSdkConstants.skipReceipt = request.optBoolean("skipReceipt");

            // Checked after all fields are written, so a rejected request still leaves its values
            // in PosSdkConstants.
            if (PosSdkConstants.ClientID.isEmpty() || PosSdkConstants.ClientSecret.isEmpty() || PosSdkConstants.USER_NAME.isEmpty()) {
                fail(getString(R.string.something_went_wrong_please_try_again));
                return;
            }
            startActivity(new Intent(this, POSTransactionDetailsActivity.class));
        } catch (JSONException e) {
            fail(getString(R.string.something_went_wrong_please_try_again));
            // Returns because fail has already finished the activity.
            return;
        }
        finish();
    }

    private void fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (PosSdkConstants.POSOnFinishListener != null) {
            PosSdkConstants.POSOnFinishListener.onPosSDKError(message);
        }
        finish();
    }
}
