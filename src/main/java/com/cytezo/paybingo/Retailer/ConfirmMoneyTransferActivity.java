/*
 * Confirms a money transfer that was prepared elsewhere. Transfer details arrive as Intent extras
 * and are shown read-only. Submission is gated by network availability and then by either a
 * four-digit TPIN checked against the stored value or a biometric prompt. Both paths converge on
 * transferMoney, which calls the web service on a background thread. A single-part transfer waits
 * for the reply and shows a SUCCESS or FAILURE dialog. A multi-part transfer shows an
 * informational dialog at once and handles the reply silently. Non-error replies broadcast a
 * balance-refresh request.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

public class ConfirmMoneyTransferActivity extends MyAppCompatActivity implements BiometricCallback {
    private EditText tPin1,tPin2,tPin3,tPin4;
    private TextView tPinHint,benefName,bankName,account,amount,serviceCharge,deduction,channel,multiMesssage,multiAmount;
    private OtpListner otpListner;
    private ArrayList<EditText> editViewArray;
    private Button cancel,submit;
    private String RemitterMobile,RecipientID,Mobile,Amount,ServiceCharge,Deduction,MultiPart,MultipartMessage,MultiPartAmounts,
            SenderName,Name,Bank,Account,Ifsc,Channel;
    private ScrollView mainLayout;
    private RelativeLayout tpinLayout;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private Sql sql;
    /**
     * Used as the log tag for every Log.e call in this class, including the background task
     * results.
     */
    private String TAG = "ConfirmMoneyTransferActivity ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);
        benefName = findViewById(R.id.benef_name);
        bankName = findViewById(R.id.bank_name);
        account = findViewById(R.id.account_number);
        amount = findViewById(R.id.amount);
        serviceCharge = findViewById(R.id.service_charge);
        deduction= findViewById(R.id.deduction);
        channel = findViewById(R.id.selected_channel);
        multiMesssage = findViewById(R.id.multi_message);
        multiAmount = findViewById(R.id.multi_amount);
        cancel = findViewById(R.id.cancel__btn);
        submit = findViewById(R.id.submit__btn);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout7);

        // Extras are read only when RemitterMobile is present; otherwise every detail field keeps
        // its default null.
        if(getIntent().getStringExtra("RemitterMobile")!=null){
            RemitterMobile = getIntent().getStringExtra("RemitterMobile");
            RecipientID = getIntent().getStringExtra("RecipientID");
            Mobile = getIntent().getStringExtra("Mobile");
            Amount = getIntent().getStringExtra("Amount");
            ServiceCharge = getIntent().getStringExtra("ServiceCharge");
            Deduction = getIntent().getStringExtra("Deduction");
            MultiPart = getIntent().getStringExtra("MultiPart");
            MultipartMessage = getIntent().getStringExtra("MultipartMessage");
            MultiPartAmounts = getIntent().getStringExtra("MultiPartAmounts");
            SenderName = getIntent().getStringExtra("SenderName");
            Name = getIntent().getStringExtra("Name");
            Bank = getIntent().getStringExtra("Bank");
            Account = getIntent().getStringExtra("Account");
            Ifsc = getIntent().getStringExtra("Ifsc");
            Channel = getIntent().getStringExtra("Channel");
        }

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);

        // OtpListner is built from the hint view and the four PIN boxes in order; its getText() is
        // the entry that submit compares against the stored TPIN.
        otpListner =  new OtpListner(this,tPinHint,editViewArray);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);
        sql = new Sql(this);

        benefName.setText(Name);
        bankName.setText(Bank);
        account.setText(Account);
        // Amounts are shown prefixed with the currency string resource, e.g. Amount "500" is
        // displayed as that prefix followed by 500.
        amount.setText(getString(R.string.Rs) + Amount);
        serviceCharge.setText(getString(R.string.Rs) + ServiceCharge);
        deduction.setText(getString(R.string.Rs) + Deduction);
        channel.setText(Channel);

        // For "No", the parent rows of the multi-part message and amount are hidden, not just the
        // text views; this cast requires both parents to be LinearLayouts. Any other value fills
        // those rows instead.
        if(MultiPart.equals("No")){
            LinearLayout multiMsgParentLayout = (LinearLayout)multiMesssage.getParent();
            LinearLayout multiAmtParentLayout = (LinearLayout)multiAmount.getParent();
            multiMsgParentLayout.setVisibility(View.GONE);
            multiAmtParentLayout.setVisibility(View.GONE);

        }
        else{
            multiMesssage.setText(MultipartMessage);
            multiAmount.setText(MultiPartAmounts);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before any TPIN or biometric step, so an offline tap
                // never reaches the prompt or the service.
                if(!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }

                if(!isBiometricEnabled()){
                    // An empty combined entry only asks for the TPIN; no comparison or request
                    // happens.
                    if(otpListner.getText().toString().equals("")){
                        showSnackBar(getString(R.string.enter_tpin),mainLayout);
                        return;
                    }

                    // A match starts the transfer directly; the request itself sends the stored
                    // TPIN from AppManager, not the typed text.
                    if(otpListner.getText().toString().equals(appManager.getTPin())){
                        transferMoney(RemitterMobile,RecipientID,Mobile,Amount,Account,Channel,MultiPart,SenderName,Ifsc,Bank);
                    }
                    else{
                        showSnackBar(getString(R.string.invalid_tpin),mainLayout);
                    }
                }
                else{
                    // With biometrics enabled, the transfer starts only from
                    // onAuthenticationSuccessful.
                    openBiometricDialog();
                }

            }
        });

        // When biometrics are enabled, the TPIN boxes are hidden because submit never reads them
        // on that path.
        if(isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);



    }

    /**
     * The outcome arrives through this activity's BiometricCallback methods, since the activity
     * itself is passed to authenticate.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(ConfirmMoneyTransferActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
    }

    /**
     * The parameters shadow the fields of the same names; both callers pass those fields
     * unchanged.
     */
    private void transferMoney(final String RemitterMobile, final String RecipientID, final String Mobile, final String Amount, final String Account, final String Channel, final String MultiPart, final String SenderName, final String Ifsc, final String Bank) {

        if(MultiPart.equals("No")){
            new AsyncTask<String, Integer, String>() {
                // doInBackground writes this field and returns null, so onPostExecute reads the
                // reply from here; its parameter s is always null.
                String result;
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(final String... params) {
                    try {
                        final WebServices webServices = new WebServices(getApplicationContext());
                        // The same service method serves both branches, with the same two literal
                        // "0" arguments.
                        result = webServices.EzyPayDMRTransferMoney2(appManager.getUserKey(), appManager.getTPin(),
                                RemitterMobile, RecipientID, Mobile, Amount,"0", Account, Channel,
                                "0", SenderName, Ifsc, Bank);
                    } catch (final Exception e) {
                        // An exception's text becomes the reply and flows through the same checks.
                        // Text such as "java.io.IOException: …" matches none of the prefixes, so
                        // it ends up in a FAILURE dialog.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(final String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from TransferMoney No : " + result);
                    // Checks run in a fixed order: the "Error" prefix, then the exact strings
                    // "Invalid TPin" and "Invalid Input", then the "COMMERROR" prefix. Each shows
                    // a snackbar and stops before any dialog or broadcast.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    }

                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    String title = "failure";
                    // A reply starting with "100" is treated as success, and its first three
                    // characters are stripped. For example, "100Transfer done" gives the title
                    // SUCCESS and the message "Transfer done". Any other reply keeps its full text
                    // under FAILURE.
                    if (result.startsWith("100")) {
                        title = "success";
                        result = result.substring(3);
                    }
                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle(title.toUpperCase());
                    bingoAlertDialog.setMessage(result);
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // The dialog cannot be dismissed without pressing OK, which closes this
                    // activity.
                    bingoAlertDialog.setCancelable(false);
                    // commitAllowingStateLoss lets the dialog be added even if the activity's
                    // state was already saved while the request ran, where a plain commit would
                    // throw IllegalStateException.
                    getSupportFragmentManager().beginTransaction().add(bingoAlertDialog, null).commitAllowingStateLoss();
                    // The balance refresh is broadcast after both the SUCCESS and the FAILURE
                    // dialog.
                    broadcastMainActivity();
                    super.onPostExecute(s);
                }
            }.execute();
        }

        else{
            // No loading dialog is shown here; the user is released straight to the information
            // dialog below.
            new AsyncTask<String, Integer, String>() {
                // Starts as an empty string, unlike the single-part task's field, so it is
                // non-null before doInBackground assigns it.
                String result = "";
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(final String... params) {
                    try {
                        final WebServices webServices = new WebServices(getApplicationContext());

                        result = webServices.EzyPayDMRTransferMoney2(appManager.getUserKey(), appManager.getTPin(),
                                RemitterMobile, RecipientID, Mobile, Amount,"0", Account, Channel,
                                "0", SenderName, Ifsc, Bank);
                    } catch (final Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(final String s) {
                    // The same error strings are recognised here, but they only end the callback
                    // silently; only other replies trigger the balance broadcast.
                    Log.e(TAG, "Result from TransferMoney Yes : " + result);
                    if (result.startsWith("Error")) {
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        return;
                    }

                    broadcastMainActivity();
                    super.onPostExecute(s);
                }
            }.execute();
            // Shown immediately after execute() returns, before any reply, and whatever the reply
            // turns out to be. Pressing OK closes the activity, so the background task's callback
            // may run after the screen is finishing.
            BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
            bingoAlertDialog.setTitle("Information");
            bingoAlertDialog.setMessage("Please confirm transactions in log.");
            bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            bingoAlertDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // Layout resource this activity supplies through the base-class hook.
        return R.layout.activity_confirm_money_transfer;
    }

    private void broadcastMainActivity() {
        // The action string is read from a newly constructed RetailerMainActivity object. The
        // "refreshBalance" flag tells receivers what to do.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag","refreshBalance");
        sendBroadcast(intent);
    }

    @Override
    public void onSdkVersionNotSupported() {
        // Only logged; the user sees no message, and the transfer does not start.
        Log.e(TAG, "onSdkVersionNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: " );
        // Shows a dialog explaining how to enable a biometric screen lock; the transfer is not
        // attempted.
        showErrorDialog("Fingerprint not available.","Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: " );
        // Shows a dialog telling the user to grant the biometric permission in app settings.
        showErrorDialog("Permission not granted.","Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + error);
        // The error text from the biometric layer is shown to the user unchanged.
        showErrorDialog("Error.",error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: " );
        // A failed match shows a retry message, but the TPIN boxes stay hidden while biometrics
        // are enabled, so pressing submit again reopens the prompt.
        showErrorDialog("Failed","Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling only logs, and the screen stays open for another attempt.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // The sole biometric route into transferMoney, using the details read from the Intent in
        // onCreate.
        transferMoney(RemitterMobile,RecipientID,Mobile,Amount,Account,Channel,MultiPart,SenderName,Ifsc,Bank);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help hints from the sensor are logged only, not shown.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors from the prompt are logged only; no dialog appears, unlike
        // onAuthenticationFailed.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
