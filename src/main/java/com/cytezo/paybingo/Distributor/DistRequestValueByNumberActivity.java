/*
 * Android screen where a distributor sends an amount to a 10-character mobile number, with a
 * chosen transfer type and remarks. The user authorises it with either a TPIN typed into four
 * boxes or a biometric prompt. The confirm listener validates the form, then either compares the
 * typed TPIN with the stored one or opens the biometric dialog, whose success callback calls
 * transferValue. transferValue runs the web call on a background AsyncTask and maps the returned
 * text to a dialog or snackbar. CountNoOfClicks and confirmListener are shared between the
 * listener, disableSubmitButton and enableSubmitButton to block the button during a request and
 * restore it after errors that allow a retry.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.NumberToWord;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

public class DistRequestValueByNumberActivity extends MyAppCompatActivity implements BiometricCallback {

    private final String TAG = "DistRequestValueByNumberActivity ";
    private EditText mobile, amount, remarks, tPin1, tPin2, tPin3, tPin4;
    private TextView numberToWord, tPinHint;
    private Spinner typeValue;
    private Button cancel, confirm;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private OtpListner otpListner;
    private ArrayList<EditText> editViewArray;
    private LinearLayout mainLayout;
    private RelativeLayout tpinLayout;

    /**
     * Zero means a confirm tap may start a transfer; disableSubmitButton adds one and
     * enableSubmitButton resets it, and any nonzero value makes the confirm listener show the
     * maximum-clicks dialog instead.
     */
    private int CountNoOfClicks = 0;
    /**
     * Kept so enableSubmitButton can reattach the same listener after disableSubmitButton has
     * cleared it.
     */
    private View.OnClickListener confirmListener;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_request_value_by_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mobile = findViewById(R.id.mobile);
        amount = findViewById(R.id.amount);
        remarks = findViewById(R.id.remarks);
        numberToWord = findViewById(R.id.numberToWord);
        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout6);
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);

        typeValue = findViewById(R.id.typeValue);
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        // Starts each new screen at zero so the first confirm tap takes the transfer branch.
        CountNoOfClicks = 0;
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Integer.valueOf throws for text that is not a whole number or exceeds
                // Integer.MAX_VALUE, so "3000000000" clears the word label rather than showing a
                // wrong value.
                String temp = amount.getText().toString();
                if(temp.equals("")) {
                    numberToWord.setText("");
                }else{
                    try {
                        numberToWord.setText(new NumberToWord().number2text(Integer.valueOf(temp)));
                    } catch (NumberFormatException e) {
                        numberToWord.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cancel.setOnClickListener(view -> finish());
        // The assignment inside the call stores the lambda in confirmListener while also attaching
        // it.
        confirm.setOnClickListener(confirmListener = view -> {
            // Checks run in order: network, mobile length exactly 10 (length only), then a
            // non-empty amount; the first failure shows a snackbar and returns, so "0" or a
            // non-numeric amount still passes here.
            if (CountNoOfClicks == 0) {
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                if (mobile.getText().toString().length() != 10) {
                    showSnackBar("Please enter valid mobile number.", mainLayout);
                    return;
                }
                if (amount.getText().toString().equals("")) {
                    showSnackBar("Please enter amount", mainLayout);
                    return;
                }
                // With biometrics on, the TPIN boxes are hidden and skipped, and the transfer
                // starts only from onAuthenticationSuccessful.
                if (!isBiometricEnabled()) {
                    if (otpListner.getText().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        return;
                    }
                    // An empty entry was already rejected above, so this compares a typed TPIN
                    // with the stored one, and only an exact match starts the transfer.
                    if (otpListner.getText().equals(appManager.getTPin()))
                        transferValue();
                    else
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                } else
                    openBiometricDialog();
            }else{
                BingoAlertDialog alertDialog = new BingoAlertDialog();
                alertDialog.setTitle("Information");
                alertDialog.setMessage("You exceeded maximum clicks. Please try again later.");
                alertDialog.setPositive("OK", view1 -> finish());
                alertDialog.show(getSupportFragmentManager(), null);
            }
        });

        // Hides the TPIN boxes when biometrics will be used, matching the branch the confirm
        // listener takes.
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }

    private void transferValue() {
        // Disabling before the task starts hides the button and removes its listener, so a second
        // tap cannot launch a duplicate request while this one runs.
        disableSubmitButton();
        try {
            new AsyncTask<String, Integer, String>() {

                // These task fields hold a snapshot of the form taken in onPreExecute on the UI
                // thread, so doInBackground never reads the views; result starts empty and carries
                // the response to onPostExecute.
                String result = "", Remarks, TransferType, Amount, Mobile = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    Remarks = remarks.getText().toString();
                    TransferType = typeValue.getSelectedItem().toString();
                    Amount = amount.getText().toString();
                    Mobile = mobile.getText().toString();
                    confirm.setVisibility(View.GONE);
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // The stored TPIN is sent, not the typed one, so the same call serves both
                        // the TPIN and the biometric paths.
                        result = new WebServices(DistRequestValueByNumberActivity.this).DistributorValueTransferBySearchTerm(appManager.getUserKey(), appManager.getTPin(), Mobile, Amount, TransferType, Remarks);
                    } catch (Exception e) {
                        // Turning the exception into text lets onPostExecute match it, e.g. a
                        // SocketTimeoutException's toString contains that class name and takes the
                        // timeout branch.
                        result = e.toString();
                    }
                    // The return value is unused; onPostExecute reads the result field instead.
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from TransferValue : " + result);
                    // Branch order matters: timeouts and texts starting with "Error" close the
                    // screen without a retry because the transfer may still have gone through,
                    // while "Invalid TPin", a "COMMERROR" prefix and "Invalid Input" re-enable the
                    // button for another try.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                        BingoAlertDialog myAlertDialog = new BingoAlertDialog();
                        myAlertDialog.setTitle("Information");
                        myAlertDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                        myAlertDialog.setPositive("OK", view -> finish());
                        myAlertDialog.setCancelable(false);
                        myAlertDialog.show(getSupportFragmentManager(), null);
                    } else if (result.startsWith("Error")) {
                        BingoStatusDialog myAlertDialog = new BingoStatusDialog();
                        myAlertDialog.setTitle("Information");
                        myAlertDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        myAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        myAlertDialog.setCancelable(false);
                        myAlertDialog.show(getSupportFragmentManager(), null);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        enableSubmitButton();
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        enableSubmitButton();
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        enableSubmitButton();
                    } else {
                        // Every other response ends the screen: "1" gives the title SUCCESS and
                        // the message "Successful Transfer!  (" plus the mobile number and ")",
                        // while any other text becomes the message under the title FAILURE.
                        String msgStatus = "failure";
                        if (result.equals("1")) {
                            result = "Successful Transfer!  (" + Mobile + ")";
                            msgStatus = "success";
                        }
                        BingoAlertDialog myAlertDialog = new BingoAlertDialog();
                        myAlertDialog.setTitle(msgStatus.toUpperCase());
                        myAlertDialog.setMessage(result);
                        myAlertDialog.setPositive("OK", view -> finish());
                        myAlertDialog.setCancelable(false);
                        myAlertDialog.show(getSupportFragmentManager(), null);
                        // The balance refresh broadcast goes out for both success and failure in
                        // this branch, but not for the timeout, error or retry branches above.
                        broadcastMainActivity();
                        super.onPostExecute(s);
                    }
                }
            }.execute();
        } catch (Exception e) {
            // Exceptions from creating or starting the task are only logged here.
            Log.e(TAG, "transferValue: " + e);
        }
    }

    /**
     * Called before each transfer, so CountNoOfClicks is nonzero while a request is in flight.
     */
    private void disableSubmitButton() {
        confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(null);
        CountNoOfClicks += 1;
    }

    /**
     * Reset comes first so the restored listener sees zero and takes the transfer branch on the
     * next tap.
     */
    private void enableSubmitButton() {
        CountNoOfClicks = 0;
        confirm.setOnClickListener(confirmListener);
        confirm.setVisibility(View.VISIBLE);
    }

    private void broadcastMainActivity() {
        Intent intent = new Intent();
        // The action string is read from the BroadCastAction field of a new DistMainActivity
        // object, and the intent carries the extra flag with the value refreshBalance.
        intent.setAction(new DistMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        this.sendBroadcast(intent);
    }

    /**
     * The outcome arrives through the BiometricCallback methods below, where only
     * onAuthenticationSuccessful starts the transfer.
     */
    private void openBiometricDialog(){
        BiometricManager biometricManager = new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();

        biometricManager.authenticate(this);
    }

    @Override
    public void onSdkVersionNotSupported() {
        // This and several of the following callbacks only log, leaving the form untouched so the
        // user can tap confirm again.
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // Each of these error callbacks shows a dialog through showErrorDialog with a title and a
        // message; no transfer is started.
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: "+ error);
        // The error text passed in by the biometric helper is shown as the dialog message.
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        // A failed scan only shows a dialog; the button stays enabled for another attempt.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // transferValue disables the confirm button itself, so this path gets the same
        // duplicate-request guard as the TPIN path.
        transferValue();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: "+helpCode+ " - "+ helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors are only logged here, unlike onBiometricAuthenticationInternalError, which shows
        // a dialog.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - "+ errString);
    }
}
