/*
 * Shows the confirmation screen for an OTT top-up and submits the recharge to the server. The plan
 * details arrive as Intent extras and are displayed with the operator image. The user enters a
 * customer email and a mobile number. The user is then verified either by a four-digit TPin or by
 * a fingerprint prompt, depending on isBiometricEnabled(). Both paths end in makeTransaction().
 * That method calls WebServices off the UI thread, turns the reply string into a status dialog,
 * snackbar or result dialog, and broadcasts a balance-refresh request.
 */
package com.cytezo.paybingo.Retailer.OTTTopup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Registers itself as the BiometricCallback passed to authenticate(), so the callbacks below
 * receive the fingerprint outcome.
 */
public class OttTopupConfirmActivity extends MyAppCompatActivity implements BiometricCallback {

    private String TAG = "OttTopupConfirmActivity ";

    private Picasso picasso;
    private EditText customer_mobile;
    private TextView planeName, deduction, recharge_amount;
    private TextView tPinHint;
    private ImageView opeartorImage;
    private Button cancel, confirm;
    private EditText customerEmail;

    /**
     * Holds the four TPin fields in entry order; OtpListner gets this list together with tPinHint.
     */
    private ArrayList<EditText> editViewArray;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private RelativeLayout tpinLayout;

    /**
     * These values are filled from the launching Intent in onCreate and sent unchanged to the
     * server. ProdKey starts as an empty string, while the others stay null until the extras are
     * read.
     */
    private String Image, Amount, PlanName, Deduction, PlanID, ProdCode, ProdKey="";
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;

    private AppManager appManager;
    private OtpListner otpListner;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ott_topup_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        opeartorImage = (ImageView) findViewById(R.id.opeartorImage);
        customer_mobile = (EditText) findViewById(R.id.customer_mobile);
        planeName = (TextView) findViewById(R.id.planeName);
        customerEmail = (EditText) findViewById(R.id.customerEmail);
        recharge_amount = (TextView) findViewById(R.id.recharge_amount);
        deduction = (TextView) findViewById(R.id.deduction);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        tPin1 = (EditText) findViewById(R.id.tPin1);
        tPin2 = (EditText) findViewById(R.id.tPin2);
        tPin3 = (EditText) findViewById(R.id.tPin3);
        tPin4 = (EditText) findViewById(R.id.tPin4);
        tPinHint = (TextView) findViewById(R.id.tPinHint);
        cancel = (Button) findViewById(R.id.cancel_btn);
        confirm = (Button) findViewById(R.id.confirm_btn);
        tpinLayout = (RelativeLayout) findViewById(R.id.relativeLayout6);

        picasso = Picasso.with(this);
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);

        // OtpListner's getText() is what gets compared against the stored TPin in the confirm
        // handler.
        otpListner = new OtpListner(this, tPinHint, editViewArray);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Only the Image extra is checked; when it is present, the other six extras are read
        // without their own null checks.
        if (getIntent().getStringExtra("Image") != null) {
            Image = getIntent().getStringExtra("Image");
            Amount = getIntent().getStringExtra("Amount");
            PlanName = getIntent().getStringExtra("PlanName");
            Deduction = getIntent().getStringExtra("Deduction");
            PlanID = getIntent().getStringExtra("PlanID");
            ProdCode = getIntent().getStringExtra("ProdCode");
            ProdKey = getIntent().getStringExtra("ProdKey");

        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // Shows the ic_ott drawable while the image loads and ic_sim if loading fails; the result
        // is cropped by CircleTransform.
        picasso.load(Image)
                .transform(new CircleTransform())
                .error(R.drawable.ic_sim)
                .placeholder(R.drawable.ic_ott)
                .into(opeartorImage);

        // Each value is shown as the rupee string, a space, then the raw extra. For example,
        // Amount "199" is shown as the rupee string followed by " 199".
        planeName.setText(getString(R.string.rupoee) + " " + PlanName);
        deduction.setText(getString(R.string.rupoee) + " " + Deduction);
        recharge_amount.setText(getString(R.string.rupoee) + " " + Amount);

        cancel.setOnClickListener((v) -> {
            finish();
        });

        // The checks run in a fixed order (network, email, mobile, then verification) and the
        // first failure shows one snackbar and stops.
        confirm.setOnClickListener((v) -> {
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                return;
            }

            // Only emptiness is tested; any non-empty text is accepted as an email.
            if (customerEmail.getText().toString().length() == 0) {
                showSnackBar("Please enter email address", mainLayout);
                return;
            }

            // Only the length is checked, so any 10 characters pass, for example "9876543210".
            if (customer_mobile.getText().toString().length() != 10) {
                showSnackBar("Please enter valid mobile number", mainLayout);
                return;
            }

            // Without biometrics the TPin typed into the four boxes must equal
            // appManager.getTPin(); with biometrics the boxes are ignored and the transaction
            // waits for onAuthenticationSuccessful.
            if (!isBiometricEnabled()) {
                if (otpListner.getText().toString().equals("")) {
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    return;
                } else if (otpListner.getText().toString().equals(appManager.getTPin())) {
                    makeTransaction();
                } else {
                    showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                }
            } else {
                openBiometricDialog();
            }
        });

        // Hides the TPin boxes when biometrics are used, so the screen matches the verification
        // path the confirm button will take.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Runs the recharge request on a background thread and handles the reply on the UI thread. It
     * is called only after a TPin match or a successful fingerprint.
     */
    private void makeTransaction() {
        new AsyncTask<String, Integer, String>() {
            String result, CustMobile, CustEmailId;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();

                // The EditText contents are captured here on the UI thread, so doInBackground
                // works only with these copied strings.
                CustMobile = customer_mobile.getText().toString();
                CustEmailId = customerEmail.getText().toString();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // The TPin sent is always the stored one from AppManager, on both the TPin and
                    // the biometric paths.
                    result = webServices.ott_RechargeIt(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            CustMobile,
                            CustEmailId,
                            Amount,
                            PlanID,
                            ProdCode,
                            ProdKey
                    );
                } catch (Exception e) {
                    // A thrown exception becomes the reply text, so the prefix checks in
                    // onPostExecute can still classify it. For example, a timeout yields text
                    // containing "SocketTimeoutException".
                    result = e.toString();
                }

                // The reply is passed through the result field rather than the return value, so
                // the parameter s in onPostExecute is always null.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                loadingDialog.dismiss();

                Log.e(TAG, "Result from makeTransaction : " + result);

                // The timeout check runs before the others because exception text such as
                // "java.net.SocketTimeoutException: ..." does not start with any server prefix.
                // The user is told to check the log instead of retrying, because the recharge may
                // still have gone through.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                    return;
                }

                // Any reply beginning with "Error" gets the connectivity dialog, which closes the
                // screen when OK is pressed.
                if (result.startsWith("Error")) {

                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                    return;
                }

                // "Invalid TPin" and "Invalid Input" need an exact match. They show only a
                // snackbar and keep the screen open, and no balance broadcast is sent.
                if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }

                if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                }

                // A reply prefixed with COMMERROR shows a snackbar and leaves the screen open.
                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }

                // Any reply not matched above is shown in full. A leading "100" marks success and
                // is removed; for example, "100Recharge done" gives the title "SUCCESS" and the
                // message "Recharge done", while "Plan expired" gives "FAILURE" with the text
                // unchanged.
                String title = "failure";
                if (result.startsWith("100")) {
                    title = "success";
                    result = result.substring(3);
                }

                BingoAlertDialog dialog = new BingoAlertDialog();
                dialog.setTitle(title.toUpperCase());
                dialog.setMessage(result);
                dialog.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), null);

                // The balance refresh is broadcast for both SUCCESS and FAILURE outcomes that
                // reach the result dialog.
                broadcastMainActivity();

                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Sends a broadcast with the action string from RetailerMainActivity's BroadCastAction field
     * and the extra flag=refreshBalance, so a receiver for that action can reload the balance.
     */
    private void broadcastMainActivity() {
        Intent i = new Intent(new RetailerMainActivity().BroadCastAction);
        i.putExtra("flag", "refreshBalance");
        sendBroadcast(i);
    }

    /**
     * Starts fingerprint verification with this activity as the callback; the transaction itself
     * starts only from onAuthenticationSuccessful.
     */
    private void openBiometricDialog() {

        new BiometricManager.BiometricBuilder(OttTopupConfirmActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(OttTopupConfirmActivity.this);
    }

    @Override
    public void onSdkVersionNotSupported() {
        // Unsupported SDK or hardware is only logged, so pressing confirm then has no visible
        // effect.
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // The user gets guidance to enroll a fingerprint; no transaction is attempted.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + error);
        // The error text from the biometric layer is shown to the user as it is.
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        // A failed match shows a dialog, and the user can retry by pressing confirm again.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling the prompt is only logged; the screen stays open and nothing is sent.
        Log.e(TAG, "onAuthenticationCancelled: ");

    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // A successful fingerprint replaces the TPin check and goes straight to the server call.
        makeTransaction();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors reported by the prompt are logged but not shown to the user.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);

    }
}
