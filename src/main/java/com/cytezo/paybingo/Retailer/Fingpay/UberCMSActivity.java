/*
 * Launches an SDK login screen with merchant, device and location details, and closes itself when
 * that screen returns. onCreate builds the views and then posts a click on the open button, so the
 * SDK starts on its own once setup is done. The click runs isValidInputs, which requires a
 * location fix, network access and Do Not Disturb access. Only then does callSdk build the intent
 * and start it for a result with request code CODE. onActivityResult forwards every result to the
 * location listener and finishes once the SDK's request code comes back.
 */
package com.cytezo.paybingo.Retailer.Fingpay;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.MyLocationListner;
import com.cytezo.paybingo.databinding.ActivityUberCmsactivityBinding;
import com.selbetix.ubercms_bc_sdk.LoginScreen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UberCMSActivity extends MyBaseActivity {

    private ActivityUberCmsactivityBinding binding;
    private AppManager appManager;
    private MyLocationListner myLocationListner;
    private String TAG = "UberCMSActivity ";

    private int CODE = 501;
    private String secretkey = "YOUR_SECRET_KEY";
    private String SUPER_MERCHANT_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViews();

        // Posting defers the click until after onCreate returns. By then the listener from
        // setViews is attached, or, if the extra was missing, the activity is already finishing
        // and the click does nothing.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                binding.openSDK.performClick();
            }
        });
    }

    @Override
    protected ViewBinding getViewBinding() {
        binding = ActivityUberCmsactivityBinding.inflate(getLayoutInflater());
        return binding;
    }

    private void setViews() {
        // appManager and myLocationListner are created only when the extra is present, and the
        // click listener that uses them is attached only in this branch.
        if (getIntent().hasExtra("SUPER_MERCHANT_ID")) {
            SUPER_MERCHANT_ID = getIntent().getStringExtra("SUPER_MERCHANT_ID");
            //Get AppManager if Extra found!
            appManager = new AppManager(this);
            myLocationListner = new MyLocationListner(this);

            binding.openSDK.setOnClickListener(v -> {
                if (isValidInputs()) {
                    callSdk();
                } else {
                    binding.openSDK.setText("Open CMS");
                }
            });
        } else {
            Log.e(TAG, "setViews: Extra data not found");
            finish();
        }
    }

    private boolean isValidInputs() {

        hideSoftKeyBoard();
        // "0,0" is treated as no known position. A fresh location request is started, and the user
        // must press the button again.
        if (!appManager.getLatitudeAndLongitude().equals("0,0")) {
        } else {
            myLocationListner.getLocation();
            showSnackBar("GPS location not found!", binding.mainLayout);
            return false;
        }

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), binding.mainLayout);
            return false;
        }

        NotificationManager n = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A null NotificationManager skips this check. When access is missing, the dialog button
        // opens the system settings screen, and this attempt returns false.
        if (n != null && !n.isNotificationPolicyAccessGranted()) {
            showErrorDialogWithClick("Requirement", "Please allow 'Do not Disturb access' for PayBingo app.",
                    new dialogClickListner() {
                        @Override
                        public void OnClick(View v, BingoAlertDialog alertDialog) {
                            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            startActivity(intent);
                            alertDialog.dismiss();
                        }
                    });
            return false;
        }
        return true;
    }

    private void callSdk() {
        // The stored value is split as "latitude,longitude", so "12.97,77.59" gives 12.97 and
        // 77.59. The validation has already rejected "0,0".
        String latitude = appManager.getLatitudeAndLongitude().split(",")[0];
        String longitude = appManager.getLatitudeAndLongitude().split(",")[1];
        Log.e(TAG, "callSdk: " + appManager.getLatitudeAndLongitude());

        String MERCH_ID = new AppManager(UberCMSActivity.this).getUserID();

        String timeStamp = "";
        Date date = Calendar.getInstance().getTime();
        // The reference is the current time as day, month, year, hours, minutes, seconds and
        // milliseconds padded to at least two digits (5 ms gives "05", 123 ms gives "123"), with
        // the user key appended.
        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyHHmmssSS", Locale.US);
        timeStamp = formatter.format(date);
        timeStamp += appManager.getUserKey();
        int TYPE_REF = 101;

        Intent intent = new Intent(UberCMSActivity.this, LoginScreen.class);

        intent.putExtra("MERCHANT_ID", MERCH_ID);                       // merchant id of the generating store
        intent.putExtra("SECRET KEY", secretkey);                        // secret key of Merchant
        intent.putExtra("TYPE_REF", TYPE_REF);
        intent.putExtra("SUPER_MERCHANTID", SUPER_MERCHANT_ID);       // super merchant id of the store generating the request
        intent.putExtra("IMEI", appManager.getDeviceIMEI());                         // imei of the device used
        intent.putExtra("LATITUDE", Double.parseDouble(latitude));             // latitude
        intent.putExtra("LONGITUDE", Double.parseDouble(longitude));             // longitude
        intent.putExtra("REFERENCE_ID", timeStamp);                    // time stamp followed by user key
        // The result arrives in onActivityResult under request code CODE, which is 501.
        startActivityForResult(intent, CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to the location listener, which may have started its own
        // request. The listener is null when the extra was missing, hence the check.
        if (myLocationListner != null) {
            myLocationListner.onActivityResult(requestCode, resultCode, data);
        }

        String message;
        boolean status;
        String transactionID = "";
        String timestamp = "";
        // The result extras are read only on a successful return from the SDK request, and the
        // message and status are logged.
        if (resultCode == RESULT_OK && requestCode == CODE) {
            message = data.getStringExtra("MESSAGE");
            status = data.getBooleanExtra("TRANS_STATUS", false);
            transactionID = data.getStringExtra("TXN_ID");
            timestamp = data.getStringExtra("TRANS_TIMESTAMP");
            Log.e(TAG, "onActivityResult:" + message + " " + status);
        }
        // Any return from the SDK request, whether success or cancel, closes this activity.
        if (requestCode == CODE) {
            finish();
        }
    }
}
