/*
 * Shows a confirmation screen for a bank transfer whose amount, channel, bank and fee breakdown
 * arrive as intent extras, then submits the transfer once the user proves identity. onCreate
 * copies the extras and wires the buttons, and setActivityValues fills the fee labels from the
 * first object of the Response JSON array. Confirm checks connectivity, then either matches the
 * typed TPin against the stored one or opens a fingerprint prompt whose success callback reaches
 * the same tranfer call. tranfer runs the web request off the main thread and maps the returned
 * string to a dialog, a snackbar, or on "1" a success dialog plus two refresh broadcasts.
 */
package com.cytezo.paybingo.Retailer.SendToBank;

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
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.SendToBankActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing BiometricCallback lets the fingerprint manager started in openBiometricDialog
 * report back through the on... methods at the end of this class.
 */
public class ConfirmBankTransferActivity extends MyAppCompatActivity implements BiometricCallback {

    private TextView amount, channel, serviceCharge, bank, gst, gstTitle, neftMsg, deduction, tPinHint;
    private Button cancel, confirm;
    private LinearLayout mainLayout;
    private RelativeLayout tpinLayout;
    private OtpListner otpListner;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private String TAG = "ConfirmBankTransferActivity ";
    private LoadingDialog loadingDialog;
    private AppManager appManager;

    /**
     * The four TPin boxes in order; OtpListner receives them with the hint view, and its getText
     * is what the confirm button compares with the stored TPin.
     */
    private ArrayList<EditText> editViewArray;

    /**
     * These stay empty until onCreate copies the extras; Response must hold a JSON array whose
     * first object has the keys read in setActivityValues.
     */
    private String Amount = "", Channel = "", Response = "", BankSrNo = "",BankName="";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_bank_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        amount = findViewById(R.id.amount);
        channel = findViewById(R.id.channel);
        serviceCharge = findViewById(R.id.serviceCharge);
        bank = findViewById(R.id.bank);
        gst = findViewById(R.id.gst);
        gstTitle = findViewById(R.id.gstTitle);
        neftMsg = findViewById(R.id.neftMsg);
        deduction = findViewById(R.id.deduction);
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

        // Only Amount is tested for presence; the other extras are read unchecked, and Channel is
        // expected alongside it because toUpperCase is called on it directly.
        if (getIntent().getStringExtra("Amount") != null) {
            Amount = getIntent().getStringExtra("Amount");
            Channel = getIntent().getStringExtra("Channel");
            Response = getIntent().getStringExtra("Response");
            BankSrNo = getIntent().getStringExtra("BankSrNo");
            BankName = getIntent().getStringExtra("BankName");

            // The comparison ignores case, so "neft" keeps the NEFT notice visible while any other
            // channel hides it.
            if (!Channel.toUpperCase().equals("NEFT")) neftMsg.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "Extras not found");
            // finish only schedules closing, so onCreate goes on to setActivityValues with empty
            // fields, where parsing an empty Response throws and the catch closes the screen
            // again.
            this.finish();
        }

        setActivityValues();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmBankTransferActivity.this.finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is tested first so that neither the TPin path nor the fingerprint
                // path starts a request while offline.
                if(!appManager.isNetworkAvailable()){
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                // With biometrics enabled the TPin boxes are hidden at the end of onCreate, so any
                // typed value is ignored and only the fingerprint prompt can lead to tranfer.
                if (!isBiometricEnabled()){
                    if (otpListner.getText().toString().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else {
                        // The typed TPin is checked locally against appManager.getTPin(); the same
                        // stored value is also sent in tranfer, so the server may still answer
                        // "Invalid TPin".
                        if (otpListner.getText().toString().equals(appManager.getTPin())){
                            tranfer();
                        }
                        else showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                    }
                }else {
                    openBiometricDialog();
                }
            }
        });

        // Hiding the TPin layout leaves only the confirm button, which opens the fingerprint
        // prompt.
        if (isBiometricEnabled()) tpinLayout.setVisibility(View.GONE);
    }

    private void setActivityValues() {
        amount.setText(getString(R.string.Rs) + " " + Amount);
        channel.setText(Channel);

        try {
            // Only element 0 is read; for [{"Service
            // Charges":"5","GST":"0.90","GSTPer":"18","Deduction":"5.90"}] the labels show each
            // amount after the Rs string and the title "GST 18%".
            JSONObject object = new JSONArray(Response).getJSONObject(0);
            serviceCharge.setText(getString(R.string.Rs) + " " + object.getString("Service Charges"));
            gst.setText(getString(R.string.Rs) + " " + object.getString("GST"));
            gstTitle.setText("GST " + object.getString("GSTPer") + "%");
            deduction.setText(getString(R.string.Rs) + " " + object.getString("Deduction"));
            bank.setText(BankName);
        }catch (Exception e){
            Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "setActivityValues: "+e.toString());
            this.finish();
        }
    }
    private void openBiometricDialog(){
        BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(ConfirmBankTransferActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();
        // The outcome arrives asynchronously through this activity's callbacks; only
        // onAuthenticationSuccessful goes on to the transfer.
        mBiometricManager.authenticate(ConfirmBankTransferActivity.this);

    }

    private void tranfer() {
        try {

            // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
            // thread; the anonymous task keeps a reference to this activity until it completes.
            new AsyncTask<String, Integer, String>() {
                String result = "";

                String amountString, channelString;

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    // Amount and Channel are copied on the main thread before the background step,
                    // while BankSrNo is read directly inside doInBackground.
                    amountString = Amount;
                    channelString = Channel;
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        WebServices webServices = new WebServices(ConfirmBankTransferActivity.this);
                        // The request carries the user key, the stored TPin, the amount, the
                        // channel and the bank serial number taken from the extras.
                        result = webServices.DoBankTransfer(appManager.getUserKey(), appManager.getTPin(),
                                amountString, channelString, BankSrNo);
                    } catch (Exception exception) {
                        // Exceptions become text so onPostExecute can match them; a
                        // SocketTimeoutException, for example, has its class name in toString and
                        // lands in the timeout branch.
                        result = exception.toString();
                    }
                    // The outcome travels in the result field instead of the return value, so data
                    // in onPostExecute is always null.
                    return null;
                }

                @Override
                protected void onPostExecute(String data) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from tranfer : " + result);

                    // For a timeout or an "Error" reply the transfer may still have gone through,
                    // so the non-cancelable dialog tells the user to check the log and closes the
                    // screen on OK instead of allowing an immediate retry.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                        BingoStatusDialog alertDialog = new BingoStatusDialog();
                        alertDialog.setTitle("Information");
                        alertDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                        alertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmBankTransferActivity.this.finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show(getSupportFragmentManager(), null);
                        return;
                    }
                    if (result.startsWith("Error")) {
                        BingoStatusDialog alertDialog = new BingoStatusDialog();
                        alertDialog.setTitle("Information");
                        alertDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        alertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmBankTransferActivity.this.finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show(getSupportFragmentManager(), null);
                        return;
                    }
                    // Rejections such as a wrong TPin, a communication error or invalid input keep
                    // the screen open, so the user can correct the input and press confirm again.
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    }

                    // Only the exact string "1" counts as success; anything else that reaches the
                    // final branch is shown verbatim in a snackbar.
                    if (result.equals("1")) {
                        // Both broadcasts go out before the dialog, so the main screen's balance
                        // and the send-to-bank list refresh even if the user never presses OK.
                        broadcastMainActivity();
                        broadcastSendToBankActivity();

                        BingoAlertDialog alertDialog = new BingoAlertDialog();
                        alertDialog.setTitle("Success");
                        alertDialog.setMessage("Redemption Successful");
                        alertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmBankTransferActivity.this.finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show(getSupportFragmentManager(), null);

                    }
                    else{
                        showSnackBar(""+result,mainLayout);
                    }

                    super.onPostExecute(data);
                }
            }.execute();
        } catch (Exception e) {
            // This catch only covers creating and starting the task, because failures inside
            // doInBackground are already turned into the result string there.
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }


    private void broadcastMainActivity() {
        // The action string comes from the BroadCastAction field of a newly constructed
        // RetailerMainActivity, and the "refreshBalance" flag tells its receiver what to do.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }
    private void broadcastSendToBankActivity(){
        // Same pattern for SendToBankActivity, with the flag "refreshList" asking it to reload its
        // list.
        Intent intent = new Intent(new SendToBankActivity().BroadCastAction);
        intent.putExtra("flag", "refreshList");
        sendBroadcast(intent);
    }

    @Override
    public void onSdkVersionNotSupported() {
        // Like the not-supported, cancelled, help and error callbacks, this only logs, leaving the
        // user on the screen with no transfer started.
        Log.e(TAG, "onSdkVersionNotSupported: ");

    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // The dialog explains how to enrol a fingerprint in the phone settings, since the prompt
        // cannot run without one.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: "+error);
        // The error text from the biometric manager is shown as given.
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        // A rejected finger only shows a dialog; the user can press confirm again to reopen the
        // prompt.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // This is the only biometric callback that starts the transfer, and no typed TPin is
        // compared on this path.
        tranfer();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: "+helpCode+" - "+helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: "+errorCode+" - "+errString);
    }
}
