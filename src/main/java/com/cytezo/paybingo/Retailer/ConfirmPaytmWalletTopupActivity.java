/*
 * Confirms a Paytm wallet top-up that an earlier screen has already quoted. The quote arrives as a
 * JSON string in the "Response" extra, and onCreate reads it into the summary fields and keeps its
 * UniqueID. Confirm needs the customer OTP and then either a fingerprint check or a TPin that
 * matches the stored one. Either path calls PaytmWalletMethod2Confirm, which sends the request on
 * a background thread and sorts the raw reply into a snackbar, a status dialog, or a parsed result
 * dialog. Every dialog's OK button finishes the activity, and a parsed result also tells the main
 * screen to refresh the balance.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements BiometricCallback so the fingerprint prompt opened by openBiometricDialog reports
 * back through the on... methods at the end of the class.
 */
public class ConfirmPaytmWalletTopupActivity extends MyAppCompatActivity implements BiometricCallback {

    private String TAG = "ConfirmUtilityNewActivity ";
    private TextView paytmWallet, amount, commission, tds, deduction , tPinHint;
    private Button confirm, cancel;
    private AppManager appManager;
    private EditText otp,tPin1,tPin2,tPin3,tPin4;
    private LinearLayout mainLayout;
    private RelativeLayout tpinLayout;
    private LoadingDialog loadingDialog;
    /**
     * UniqueID is the quote key sent back to the server on confirm. Response is the raw quote JSON
     * from the intent; both start empty so nothing is null before parsing.
     */
    private String UniqueID = "", Response = "";
    /**
     * OtpListner wraps the four single-digit TPin boxes in editViewArray, and its getText() is
     * read as one combined TPin when Confirm is pressed.
     */
    private OtpListner otpListner;
    private ArrayList<EditText> editViewArray;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_paytm_wallet_topup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paytmWallet = findViewById(R.id.walletNumber);
        amount = findViewById(R.id.billAmount);
        commission = findViewById(R.id.commission_amount);
        tds = findViewById(R.id.tds);
        deduction = findViewById(R.id.deduction);
        otp = findViewById(R.id.otp);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout6);

        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);

        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // The quote is required. finish() only schedules the close, so the rest of onCreate still
        // runs and the listeners are still attached.
        if (getIntent().getStringExtra("Response") != null) {
            Response = getIntent().getStringExtra("Response");
            getValuesFromJSON();
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer OTP is checked first on both paths, because the fingerprint path
                // has no other input to check.
                if (otp.getText().toString().equals("")) {
                    showSnackBar("Please enter Customer OTP", mainLayout);
                } else {

                    // With biometrics on, the typed TPin is ignored and the fingerprint result
                    // decides whether to proceed (see onAuthenticationSuccessful).
                    if (isBiometricEnabled()) {
                        openBiometricDialog();
                    } else {
                        if (otpListner.getText().toString().equals("")) {
                            showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        } else {
                            // The TPin is checked locally against the value in AppManager before
                            // any network call, so a wrong TPin never reaches the server from this
                            // path.
                            if (otpListner.getText().toString().equals(appManager.getTPin())) {
                                PaytmWalletMethod2Confirm();
                            } else {
                                showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                            }
                        }
                    }
                }
            }
        });

        // Hides the TPin boxes when biometrics are on, matching the click handler that skips the
        // TPin check in that case.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }

    }

    /**
     * JSONObject.getString throws if any of the six keys is missing, and the catch then closes the
     * screen. For example, a quote with no "TDS" key shows nothing and finishes. Amounts are shown
     * as the currency symbol string, a space, then the server text, such as "Rs 100".
     */
    private void getValuesFromJSON() {
        try {
            JSONObject jsonObject = new JSONObject(Response);
            UniqueID = jsonObject.getString("UniqueID");
            paytmWallet.setText(jsonObject.getString("PayTMWalletNumber"));
            amount.setText(getString(R.string.Rs) + " " + jsonObject.getString("Amount"));
            commission.setText(getString(R.string.Rs) + " " + jsonObject.getString("Commission"));
            tds.setText(getString(R.string.Rs) + " " + jsonObject.getString("TDS"));
            deduction.setText(getString(R.string.Rs) + " " + jsonObject.getString("Deduction"));
        } catch (Exception e) {
            Log.e(TAG, "getValuesFromJSON: " + e.toString());
            finish();
        }
    }

    /**
     * Runs the confirm call off the UI thread and handles the outcome in onPostExecute, which runs
     * on the UI thread.
     */
    private void PaytmWalletMethod2Confirm() {
        new AsyncTask<String, Integer, String>() {

            // The reply is kept in this field rather than returned from doInBackground;
            // onPostExecute reads the field and ignores its own parameter.
            String result,OTP;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The OTP is read in onPreExecute because it is a view, and views should only be
                // touched on the UI thread.
                OTP = otp.getText().toString();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    if (appManager.isNetworkAvailable()) {
                        // Sends the stored TPin rather than the typed one, which is what lets the
                        // fingerprint path work with empty TPin boxes.
                        result = new WebServices(getApplicationContext()).PaytmWalletMethod2Confirm(appManager.getUserKey(),
                                appManager.getTPin(),
                                UniqueID,
                                OTP);

                        Log.e(TAG, "PaytmWalletMethod2Confirm - doInBackground: " + UniqueID);

                    } else {
                        // The no-internet message is stored as the result so that onPostExecute
                        // can match it exactly in its first branch.
                        result = getString(R.string.noInternet);
                    }
                } catch (Exception e) {
                    // An exception becomes its toString text, for example
                    // "java.net.SocketTimeoutException: timeout", which the timeout branch then
                    // matches.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
               loadingDialog.dismiss();

                Log.e(TAG, "Result from PaytmWalletMethod2Confirm : " + result);
                // Branch order matters. The exact no-internet match comes first, then the timeout
                // substrings, then the text prefixes, and only text that matches none of these is
                // parsed as JSON.
                if (result.equals(getString(R.string.noInternet))) {
                    showSnackBar(result, mainLayout);
                } else if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input!", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    // For example, {"Status":"success","Description":"Done"} reaches this branch
                    // and is shown by getDataFromJSON.
                    getDataFromJSON(result);
                    super.onPostExecute(s);
                }
            }
        }.execute();
    }

    /**
     * Needs both "Status" and "Description". If either is missing or the reply is not JSON, the
     * catch shows an "unable to read" dialog instead.
     */
    private void getDataFromJSON(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Status = jsonObject.getString("Status");
            final String Description = jsonObject.getString("Description");

            // The balance refresh is sent before the dialog and for any parsed status, including
            // failures, since both keys were present.
            broadcastMainActivity();

            BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
            // The status is shown in upper case as the title, so "success" becomes "SUCCESS".
            bingoAlertDialog.setTitle(Status.toUpperCase());
            bingoAlertDialog.setMessage(Description);
            bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            bingoAlertDialog.setCancelable(false);
            bingoAlertDialog.show(getSupportFragmentManager(), null);

        } catch (Exception e) {
            Log.e(TAG, "getDataFromJSON: " + e.toString());
            BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
            bingoStatusDialog.setTitle("Information");
            bingoStatusDialog.setMessage("Unable to read response! Please confirm transaction in log after few minutes.");
            bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            bingoStatusDialog.setCancelable(false);
            bingoStatusDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Opens the fingerprint prompt with this activity as the callback. Only
     * onAuthenticationSuccessful goes on to send the confirm request.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(ConfirmPaytmWalletTopupActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
    }

    /**
     * Asks the main activity to refresh the balance.
     */
    private void broadcastMainActivity() {
        // The action string is read from the BroadCastAction field of RetailerMainActivity, and
        // the "flag" extra tells the receiver what to do.
        Intent i = new Intent(new RetailerMainActivity().BroadCastAction);
        i.putExtra("flag", "refreshBalance");
        sendBroadcast(i);
    }

    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // Biometrics are on for the app but no fingerprint is enrolled on the device, so the
        // dialog explains how to add one in settings.
        showErrorDialog("Fingerprint not available.","Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.","Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: "+error);
        showErrorDialog("Error.",error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        // A failed scan only shows a dialog. The prompt is not reopened here, so the user presses
        // Confirm again to retry.
        showErrorDialog("Failed","Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // The OTP was already checked in the click handler, so this starts the request directly
        // with no TPin comparison.
        PaytmWalletMethod2Confirm();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: "+helpCode+" - "+helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors and cancellations are only logged. The screen stays open and nothing is sent.
        Log.e(TAG, "onAuthenticationError: "+errorCode+" - "+errString);
    }
}
