/*
 * Shows a distributor's value request, passed in through Intent extras, for a final check, then
 * sends it to the server once the user proves who they are. onCreate fills the summary and wires
 * the buttons, and confirm calls validate. validate either compares the entered TPin with the one
 * held by AppManager or opens a fingerprint prompt whose success callback makes the same
 * makeTransaction call. makeTransaction runs the web service call on an AsyncTask and turns the
 * reply into a snackbar or a result dialog; on a dialog it also broadcasts a balance refresh. The
 * activity's fields carry the extras from onCreate to both submit paths.
 */
package com.cytezo.paybingo.Distributor;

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
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

public class DistRequestValueConfirmActivity extends MyAppCompatActivity implements BiometricCallback {

    private final String TAG = "DistRequestValueConfirmActivity ";
    private TextView amount, paymentDate, paymentMode, referenceNumber, bank;
    /**
     * Raw request values copied from the Intent extras in onCreate; both submit paths read them
     * from these fields rather than from the views.
     */
    private String Amount, PaymentDate, PaymentMode, ReferenceNumber, BankName,BankValue,AtmId;
    private Button cancel, confirm;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    /**
     * Four TPin input boxes; OtpListner joins their text into the single string that validate
     * compares.
     */
    private EditText tPin1, tPin2, tPin3, tPin4;
    private OtpListner otpListner;
    private TextView tPinHint,atmId,atmId_heading,ref_heading;
    /**
     * Label for the reference-number heading, taken from the Hint extra so the calling screen
     * decides what the field is called.
     */
    private String Hint="";
    private RelativeLayout tpinLayout;
    /**
     * Name of an image supplied by the calling screen; it is only forwarded to the web service and
     * never shown here.
     */
    private String ImageFileName;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_request_value_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        amount = findViewById(R.id.amount);
        paymentDate = findViewById(R.id.paymentDate);
        paymentMode = findViewById(R.id.paymentMode);
        referenceNumber = findViewById(R.id.referenceNumber);
        bank = findViewById(R.id.bank);
        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);
        mainLayout = findViewById(R.id.mainLayout);
        tPinHint = findViewById(R.id.tPinHint);
        atmId=findViewById(R.id.atmId);
        atmId_heading=findViewById(R.id.atmId_heading);
        ref_heading=findViewById(R.id.textView23);
        tpinLayout=findViewById(R.id.relativeLayout7);
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        ArrayList<EditText> editTexts = new ArrayList<>();
        editTexts.add(tPin1);
        editTexts.add(tPin2);
        editTexts.add(tPin3);
        editTexts.add(tPin4);
        // Grouping the four boxes lets validate read the whole TPin as one string through
        // otpListner.getText().
        otpListner = new OtpListner(this, tPinHint, editTexts);

        // PaymentMode serves as the marker that the caller passed a request; without it the other
        // extras are not read and the activity is finished.
        String extras = getIntent().getStringExtra("PaymentMode");
        if (extras != null) {
            Amount = getIntent().getStringExtra("Amount");
            PaymentMode = getIntent().getStringExtra("PaymentMode");
            ReferenceNumber = getIntent().getStringExtra("ReferenceNumber");
            PaymentDate = getIntent().getStringExtra("PaymentDate");
            BankName = getIntent().getStringExtra("BankName");
            BankValue = getIntent().getStringExtra("BankValue");
            AtmId = getIntent().getStringExtra("ATMID");
            Hint=getIntent().getStringExtra("Hint");
            ImageFileName=getIntent().getStringExtra("ImageFileName");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // The ATM ID row and its heading are hidden on every open, even though the ATMID extra is
        // read into AtmId.
        atmId.setVisibility(View.GONE);
        atmId_heading.setVisibility(View.GONE);
        ref_heading.setText(Hint);
        amount.setText(getText(R.string.Rs) + Amount);
        paymentMode.setText(PaymentMode);
        referenceNumber.setText(ReferenceNumber);
        bank.setText(BankName);
        paymentDate.setText(PaymentDate);


        cancel.setOnClickListener(view -> finish());

        confirm.setOnClickListener(view -> validate());

        // With biometrics on, the TPin boxes are hidden because validate then skips the TPin check
        // and asks for a fingerprint instead.
        if(isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }

    /**
     * With biometrics off, an empty TPin asks for input, a TPin equal to appManager.getTPin()
     * submits at once, and any other text shows "Wrong Tpin". With biometrics on, the fingerprint
     * dialog takes the place of the TPin check and onAuthenticationSuccessful submits.
     */
    private void validate() {
        if(!isBiometricEnabled()) {
            if (otpListner.getText().equals("")) {
                showSnackBar("Please enter Tpin to confirmation", mainLayout);
            } else if (otpListner.getText().equals(appManager.getTPin())) {
                makeTransaction(PaymentMode, Amount, PaymentDate, BankName, ReferenceNumber, BankValue);
            } else
                showSnackBar("Wrong Tpin", mainLayout);
        }else {
            openBiometricDialog();
        }
    }

    /**
     * Sends the request with the stored user key and the stored TPin rather than the typed one,
     * along with the request values; the server receives BankValue rather than the bank's display
     * name.
     */
    private void makeTransaction(String PaymentMode, String Amount, String PaymentDate, String bankName, String RefrenceNumber, String BankValue) {
        try {
            new AsyncTask<String, Integer, String>() {
                // The reply reaches onPostExecute through this field, not through the return
                // value, which is null; it starts as "Error", so a reply that is never set is
                // reported as a failed transaction.
                String result = "Error";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }


                @Override
                protected String doInBackground(String... strings) {

                    if (appManager.isNetworkAvailable()) {
                        try {

                            result=new WebServices(DistRequestValueConfirmActivity.this).DistributorInsertValueRequestToSuperNewest(appManager.getUserKey(),appManager.getTPin(),Amount,PaymentMode,RefrenceNumber,PaymentDate,BankValue,ImageFileName);

                        } catch (Exception e) {
                            // The exception's text becomes the reply and goes through the same
                            // checks in onPostExecute as a server answer.
                            result = e.toString();
                        }
                    } else {
                        // Using the same string resource as the later equality check lets
                        // onPostExecute recognise the offline case.
                        result = getString(R.string.noInternet);
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from makeTransaction : " + result);

                    // The exact-match and prefix checks all run before the fallback, so only
                    // replies that match none of them open the dialog.
                    if (result.equals(getString(R.string.noInternet))) {
                        showSnackBar(getString(R.string.noInternet), mainLayout);
                    } else if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else {
                        // Any unmatched reply opens a dialog. Only "1" becomes the title "SUCCESS"
                        // with a fixed message; any other text, such as a server message, is shown
                        // as is under the title "FAILURE".
                        String massage = "failure";
                        if (result.equals("1")) {
                            result = "Your request for value successfully placed.";
                            massage = "success";
                        }

                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle(massage.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Pressing OK ends this screen whether the request succeeded or
                                // not.
                                finish();
                            }
                        });
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                        // Sent as soon as the dialog is shown, after success and failure alike,
                        // with the "refreshBalance" flag under DistMainActivity's action constant.
                        broadcastMainActivity();
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from RequestValue : " + e);
        }

    }

    private void broadcastMainActivity() {
        Intent intent = new Intent(new DistMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Builds the prompt and passes this activity as the BiometricCallback, so the outcome arrives
     * in the overrides below.
     */
    private void openBiometricDialog(){
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
    }
    /**
     * The not-supported, cancel, help and error callbacks only log, while unavailability, missing
     * permission, internal errors and failed matches also show a dialog; none of these submit the
     * request.
     */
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
        showErrorDialog("Fingerprint not available.","Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.","Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + error);
        showErrorDialog("Error.",error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // The only path from a fingerprint to submission; it reuses the values stored in onCreate.
        makeTransaction(PaymentMode, Amount, PaymentDate, BankName, ReferenceNumber, BankValue);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode +  " - " + helpString );
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString );
    }

}
