/*
 * Shows a fetched bill's details for the user to confirm, then submits the payment. onCreate reads
 * the bill data from the launching Intent, and setActivityValues parses the first element of the
 * Response JSON array into the screen, also setting FetchID and replacing Amount. The confirm
 * button checks the network, then asks for either a fingerprint prompt or the typed four-digit
 * TPin. Both paths end in payBill, which runs the web call off the main thread and turns the
 * returned string into a dialog or snackbar. A successful payment also broadcasts a
 * balance-refresh request.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmLipActivity extends MyAppCompatActivity implements BiometricCallback {

    private String TAG = "ConfirmLipActivity ";
    private TextView caNumber, operator_label, amount, operator, custName, dueDate, serviceCharge,
                gst, deduction, email, tPinHint, noteForBbps;
    /**
     * Defaults of "" keep FetchID and the other values non-null until the Intent and Response
     * supply them. setActivityValues must run before payBill because it fills FetchID and Amount.
     */
    private String CaNumber = "", Amount = "", Operator = "", ProdKey = "", FetchID = "",
                Response = "", DOB = "", Email = "";
    private LinearLayout bbpsLayout, otherLayout, mainLayout;
    private RelativeLayout tpinLayout;
    private Button cancel, confirm;
    private AppManager appManager;
    private OtpListner otpListner;
    private EditText tPin1, tPin2, tPin3, tPin4;
    /**
     * Holds the four TPin boxes in order tPin1 to tPin4, so OtpListner can treat them as one PIN
     * field.
     */
    private ArrayList<EditText> editViewArray;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_lip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        caNumber = (TextView) findViewById(R.id.caNumber);
        operator_label = (TextView) findViewById(R.id.operator_label);
        amount = (TextView) findViewById(R.id.amount);
        operator = (TextView) findViewById(R.id.operator);
        bbpsLayout = (LinearLayout) findViewById(R.id.bbpsLayout);
        custName = (TextView) findViewById(R.id.custName);
        dueDate = (TextView) findViewById(R.id.dueDate);
        otherLayout = (LinearLayout) findViewById(R.id.otherLayout);
        serviceCharge = (TextView) findViewById(R.id.serviceCharge);
        gst = (TextView) findViewById(R.id.gst);
        deduction = (TextView) findViewById(R.id.deduction);
        email = (TextView) findViewById(R.id.custEmail);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        tpinLayout = (RelativeLayout) findViewById(R.id.relativeLayout6);
        tPin1 = (EditText) findViewById(R.id.tPin1);
        tPin2 = (EditText) findViewById(R.id.tPin2);
        tPin3 = (EditText) findViewById(R.id.tPin3);
        tPin4 = (EditText) findViewById(R.id.tPin4);
        tPinHint = (TextView) findViewById(R.id.tPinHint);
        noteForBbps = (TextView) findViewById(R.id.noteForBbps);
        cancel = (Button) findViewById(R.id.cancel_btn);
        confirm = (Button) findViewById(R.id.confirm_btn);

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);editViewArray.add(tPin2);editViewArray.add(tPin3);editViewArray.add(tPin4);

        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // The presence of CaNumber is the only check that the caller supplied the bill extras.
        if (getIntent().getStringExtra("CaNumber") != null) {
            CaNumber = getIntent().getStringExtra("CaNumber");
            Amount = getIntent().getStringExtra("Amount");
            Operator = getIntent().getStringExtra("Operator");
            ProdKey = getIntent().getStringExtra("ProdKey");
            Response = getIntent().getStringExtra("Response");
            Email = getIntent().getStringExtra("Email");
            DOB = getIntent().getStringExtra("DOB");
        } else {
            Log.e(TAG, "Extras not found");
            // finish() only schedules closing, so onCreate carries on below with the empty default
            // strings.
            finish();
        }

        // Amount from the Intent is overwritten here by the BillAmount in Response, so the amount
        // paid is the fetched one.
        setActivityValues();

        cancel.setOnClickListener(v -> finish());

        confirm.setOnClickListener(v -> {
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            } else {
                // When biometrics are enabled the typed TPin is not checked at all, and success is
                // reported through onAuthenticationSuccessful.
                if (isBiometricEnabled()) {
                    openBiometricDialog();
                } else {
                    // An empty entry shows the enter-TPin message. A non-empty entry must equal
                    // the TPin stored in appManager exactly before payBill is called.
                    if (otpListner.getText().toString().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else if(otpListner.getText().toString().equals(appManager.getTPin())){
                        payBill(CaNumber, ProdKey, FetchID, Amount,Email);
                    } else {
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                    }
                }
            }
        });

        // The same isBiometricEnabled check as the confirm handler hides the PIN boxes, so the
        // layout matches the path the button will take.
        if(isBiometricEnabled()){
            tpinLayout.setVisibility(View.GONE);
        }
    }

    private void openBiometricDialog(){
        // The prompt reports its outcome asynchronously through the BiometricCallback methods
        // below, because this activity is passed as the callback to authenticate.
        BiometricManager biometricManager = new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();
        biometricManager.authenticate(ConfirmLipActivity.this);
    }

    private void setActivityValues() {
        Drawable plogo = new OperatorImageSwitcher(getApplicationContext()).GetOperatorImage(Operator);
        // Scales the operator logo to 1.7 line heights. For example, a line height of 20 px gives
        // round(34.0), so the icon is 34 by 34 px.
        int size = (int) Math.round((operator_label.getLineHeight()) * 1.7);
        plogo.setBounds(0, 0, size, size);
        operator_label.setCompoundDrawables(plogo, null, null, null);

        caNumber.setText(CaNumber);
        operator.setText(Operator);

        try {
            // Only index 0 of the array is used. A missing key or a malformed Response throws into
            // the catch below, which closes the screen.
            JSONArray responseArray = new JSONArray(Response);
            JSONObject objCheckQuota = responseArray.getJSONObject(0);
            custName.setText(objCheckQuota.getString("CustomerName"));
            dueDate.setText(objCheckQuota.getString("DueDate"));
            Amount = objCheckQuota.getString("BillAmount");
            serviceCharge.setText(getString(R.string.Rs) + " " + objCheckQuota.getString("ServiceCharges"));
            gst.setText(getString(R.string.Rs) + " " + objCheckQuota.getString("GST"));
            deduction.setText(getString(R.string.Rs) + " " + objCheckQuota.getString("Deduction"));
            FetchID = objCheckQuota.getString("FetchID");
            amount.setText(getString(R.string.Rs) + " " + Amount);
            // With no email the whole parent row is hidden, not just the text, so no empty label
            // remains.
            if(Email.equals("")){
                ((LinearLayout)email.getParent()).setVisibility(View.GONE);
            } else {
                email.setText(Email);
            }

            // The note stays visible only for amounts of 50000 or more. For example, "49999.50"
            // hides it and "50000" keeps it. A non-numeric BillAmount throws NumberFormatException
            // and ends in the catch.
            if(Float.parseFloat(Amount) < 50000){
                noteForBbps.setVisibility(View.GONE);
            }
        } catch (Exception e) {
                Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "setActivityValues: " + e.toString());
                finish();

        }
    }

    /**
     * The parameters are passed in from the fields at call time, but DOB is read from the field
     * directly inside the background call.
     */
    private void payBill(String caNumber, String prodKey, String fetchID, String amount, String email) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                // The loading dialog runs before the background work and is dismissed first in
                // PostProcess, so it closes whatever the result.
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // The TPin sent is the stored one from appManager, so the biometric and
                    // typed-PIN paths submit the same credential. Any exception becomes its
                    // toString text and is classified in PostProcess like a server reply.
                    return new WebServices(getApplicationContext()).PayLIP3(appManager.getUserKey(), appManager.getTPin(), caNumber, prodKey, amount, fetchID,email, DOB);
                } catch (Exception ex) {
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(final String message) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from payBill : " + message);
                // The timeout test comes before the "Error" prefix test, so a message matching
                // both is reported as a late response. For example, a caught exception text such
                // as "java.net.SocketTimeoutException: ..." lands here.
                if(message.contains("SocketTimeoutException") || message.contains("timed out")){
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoStatusDialog.setPositive("OK", v -> finish());
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                } else if (message.startsWith("Error")) {
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoStatusDialog.setPositive("OK", v -> finish());
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                } else if (message.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (message.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (message.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    String dMessage = message, status;
                    // A reply counts as success if it contains "successfully executed" or starts
                    // with "100". For example, "100Bill paid" shows the title SUCCESS with the
                    // message "Bill paid". Any other reply shows FAILURE with the raw text.
                    if (message.contains("successfully executed") || message.startsWith("100")) {
                        status = "success";
                        if(message.startsWith("100")){
                            dMessage = message.substring(3);
                        }
                        // The balance refresh is broadcast only on success, before the dialog is
                        // shown.
                        broadcastMainActivity();
                    } else {
                        status = "failure";
                    }
                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle(status.toUpperCase());
                    bingoAlertDialog.setMessage(dMessage);
                    // Each result dialog is non-cancelable, and its OK button closes the activity,
                    // so a payment cannot be resubmitted from this screen.
                    bingoAlertDialog.setPositive("OK", v -> finish());
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                }
            }
        }).execute();
    }

    private void broadcastMainActivity(){
        // The action string is read from the BroadCastAction field of a RetailerMainActivity
        // instance. Receivers for that action are told which update to run through the "flag"
        // extra.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag","refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Failure callbacks that need the user to act (unavailable, permission, internal error, failed
     * match) show a dialog. The others only log and leave the screen as it is.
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

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    /**
     * This is the only biometric callback that starts a payment, using the same field values as
     * the typed-PIN path.
     */
    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        payBill(CaNumber, ProdKey, FetchID, Amount,Email);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " +  errString);
    }
}
