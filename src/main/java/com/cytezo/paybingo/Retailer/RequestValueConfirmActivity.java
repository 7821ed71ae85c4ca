/*
 * Confirms a value request whose details arrive as intent extras, then submits it to the server.
 * onCreate fills the summary views and wires up Cancel and Confirm. Confirm runs validate, which
 * either checks the T-PIN typed into four boxes gathered by OtpListner or, when biometrics are
 * enabled, opens a fingerprint prompt whose success callback leads to the same submit.
 * makeTransaction sends the stored user key and T-PIN with the request fields on an AsyncTask,
 * then maps the server's reply string to a dialog or a snackbar. Both paths share the fields read
 * from the intent.
 */
package com.cytezo.paybingo.Retailer;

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

public class RequestValueConfirmActivity extends MyAppCompatActivity implements BiometricCallback {
    /**
     * Log tag used by every Log.e call in this class.
     */
    private String TAG = "RequestValueConfirmActivity ";

    /**
     * Sent to the server as the bank field, while BankName is only shown on screen.
     */
    private String BankValue;
    private String AtmId, Hint;
    private String Amount;
    private String PaymentMode;
    private String ReferenceNumber;
    private String PaymentDate;
    private String BankName;
    /**
     * Passed from the intent to the server call. makeTransaction reads this field directly rather
     * than taking it as a parameter.
     */
    private String ImageFileName;
    private TextView amount;
    private TextView paymentDate;
    private TextView paymentMode;
    private TextView referenceNumber;
    private TextView bank;
    private Button cancel;
    private Button confirm;
    private LinearLayout mainLayout;
    private AppManager appManager;
    private TextView tPinHint;
    private OtpListner otpListner;
    private LoadingDialog loadingDialog;
    private EditText tPin1;
    private EditText tPin2;
    private EditText tPin3;
    private EditText tPin4;
    private TextView atmId, atmId_heading,ref_heading;
    private RelativeLayout tpinLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hint becomes the heading over the reference number. It starts empty, so the heading is
        // blank when the extras are missing.
        Hint="";
        amount = findViewById(R.id.amount);
        paymentDate = findViewById(R.id.paymentDate);
        paymentMode = findViewById(R.id.paymentMode);
        referenceNumber = findViewById(R.id.referenceNumber);
        bank = findViewById(R.id.bank);
        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);
        mainLayout = findViewById(R.id.mainLayout);
        tPinHint = findViewById(R.id.tPinHint);
        atmId = findViewById(R.id.atmId);
        atmId_heading = findViewById(R.id.atmId_heading);
        ref_heading = findViewById(R.id.textView23);
        tpinLayout = findViewById(R.id.relativeLayout7);
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        // The four T-PIN boxes are handed to OtpListner in order, and validate later reads their
        // combined text through otpListner.getText().
        ArrayList<EditText> arrayList = new ArrayList<>();
        arrayList.add(tPin1);
        arrayList.add(tPin2);
        arrayList.add(tPin3);
        arrayList.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, arrayList);

        // PaymentMode serves as the marker that the extras were supplied. The other extras are
        // read without their own null checks, so a missing one stays null.
        if (getIntent().getStringExtra("PaymentMode") != null) {
            Amount = getIntent().getStringExtra("Amount");
            PaymentMode = getIntent().getStringExtra("PaymentMode");
            ReferenceNumber = getIntent().getStringExtra("ReferenceNumber");
            PaymentDate = getIntent().getStringExtra("PaymentDate");
            BankName = getIntent().getStringExtra("BankName");
            BankValue = getIntent().getStringExtra("BankValue");
            AtmId = getIntent().getStringExtra("ATMID");
            Hint = getIntent().getStringExtra("Hint");
            ImageFileName = getIntent().getStringExtra("ImageFileName");
        } else {
            Log.e(TAG, "Extras not found");
            // finish only asks for the activity to close, so the rest of onCreate still runs and
            // the views below are filled either way.
            finish();
        }

       // The ATM id row is always hidden, even though AtmId is read from the extras.
       atmId.setVisibility(View.GONE);
       atmId_heading.setVisibility(View.GONE);
       ref_heading.setText(Hint);
        // Joins the currency string resource with the amount. For example, amount "500" is shown
        // as that prefix followed by 500.
        amount.setText(getText(R.string.Rs) + Amount);
        paymentMode.setText(PaymentMode);
        referenceNumber.setText(ReferenceNumber);
        bank.setText(BankName);
        paymentDate.setText(PaymentDate);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
        // With biometrics enabled the T-PIN boxes are hidden. This matches validate, which then
        // skips the T-PIN check and opens the fingerprint prompt instead.
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }

    /**
     * Network availability is checked first, so neither the T-PIN check nor the fingerprint prompt
     * runs while offline.
     */
    private void validate() {
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        } else if (!isBiometricEnabled())

            if (otpListner.getText().toString().equals("")) {
                showSnackBar("Please enter Tpin to confirmation", mainLayout);
            } else if (otpListner.getText().toString().equals(appManager.getTPin())) {
                makeTransaction(PaymentMode, Amount, PaymentDate, BankName, ReferenceNumber, BankValue);
            } else
                showSnackBar("Wrong Tpin", mainLayout);

        else
            openBiometricDialog();
    }

    /**
     * Each call creates a new AsyncTask, so pressing Confirm again after a snackbar starts a fresh
     * request.
     */
    private void makeTransaction(final String paymentMode, final String amount, final String paymentDate, final String bankName, final String RefrenceNumber, final String bankValue) {
        try {
            new AsyncTask<String, Integer, String>() {
                // The reply is kept in this field, while doInBackground returns null.
                // onPostExecute classifies the field, not its argument.
                String result = "Error";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    // The stored T-PIN goes to the server; the typed one was only compared locally
                    // in validate. Any exception is turned into its text, so onPostExecute can
                    // classify it like a reply.
                    try {
                        result = new WebServices(RequestValueConfirmActivity.this).
                                DistributorInsertValueRequestToSuperNewest(
                                appManager.getUserKey(),
                                appManager.getTPin(),
                                amount,
                                paymentMode,
                                RefrenceNumber,
                                paymentDate,
                                bankValue, ImageFileName);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from makeTransaction : " + result);
                    // Timeouts are checked first because an exception text such as
                    // "java.net.SocketTimeoutException: ..." would otherwise fall through to the
                    // failure dialog. The dialog cannot be dismissed without pressing OK, which
                    // closes the screen.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                        BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                        bingoStatusDialog.setTitle("Information");
                        bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                        bingoStatusDialog.setPositive("OK", new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                RequestValueConfirmActivity.this.finish();
                            }
                        });
                        bingoStatusDialog.setCancelable(false);
                        bingoStatusDialog.show(getSupportFragmentManager(), null);
                    } else if (result.startsWith("Error")) {

                        // A reply starting with Error gets the same kind of non-cancelable dialog,
                        // and OK closes the screen.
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

                    } else if (result.equals("Invalid TPin")) {
                        // The rejections shown as snackbars leave the screen open, so the user can
                        // correct the input and confirm again.
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.equals("1")) {
                        result = "Your request for value successfully placed.";
                        String status = "success";
                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle(status.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RequestValueConfirmActivity.this.finish();
                            }
                        });

                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    } else {
                        // Any other reply, including the text of exceptions other than timeouts,
                        // is shown verbatim under a FAILURE title.
                        String status = "failure";
                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle(status.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                RequestValueConfirmActivity.this.finish();
                            }
                        });
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            // An error while creating or starting the task is only logged, and no dialog is shown.
            Log.e(TAG, "error from RequestValue : " + e.toString());
        }
    }

    private void openBiometricDialog() {
        // The fingerprint result comes back through this activity's BiometricCallback methods, and
        // onAuthenticationSuccessful submits the request.
        BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(RequestValueConfirmActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();
        mBiometricManager.authenticate(this);

    }

    @Override
    protected int getLayoutResourceId() {
        // Supplies the layout that holds the views looked up in onCreate.
        return R.layout.activity_request_value_confirm;
    }

    /**
     * An unsupported SDK or sensor is only logged, so nothing is submitted and no message is
     * shown.
     */
    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    /**
     * Explains how to enroll a fingerprint in the device settings. The request is not sent.
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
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
        showErrorDialog("Error.", error);
    }

    /**
     * A rejected fingerprint shows a dialog and submits nothing.
     */
    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    /**
     * Cancellation, help and error events are only logged, which leaves the screen open for
     * another press of Confirm.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // Submits with the same fields the T-PIN path uses, without any T-PIN check here.
        makeTransaction(PaymentMode, Amount, PaymentDate, BankName, ReferenceNumber, BankValue);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
