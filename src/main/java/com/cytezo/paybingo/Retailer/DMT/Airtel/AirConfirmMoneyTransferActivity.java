/*
 * Shows a confirmation screen for a money transfer sent through the Airtel service, filled from a
 * "JSON" intent extra, and sends the transfer once the user gives an OTP plus either the
 * four-digit TPin or a fingerprint. Values parsed in onCreate are stored in string fields, shown
 * in the summary views, passed to WebServices.Airtel_TransferMoney, and then copied into a
 * DmtFinalStatus that is serialized with Gson for DmtFinalStatusActivity. The TPin check in the
 * submit listener and onAuthenticationSuccessful both lead to transferMoney, which hides the
 * submit button first so the transfer cannot be started again from it. Broadcasts tell the
 * beneficiary list to finish and the main activity to refresh its balance.
 */
package com.cytezo.paybingo.Retailer.DMT.Airtel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.DmtFinalStatusActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirConfirmMoneyTransferActivity extends MyAppCompatActivity implements BiometricCallback {
    private final String TAG = "AciConfirmMoneyTransferActivity ";
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint, remitter_number, benefName, bankName, account, ccf, commissionAmount, tdsOnCommission, amount, serviceCharge, deduction, gst, channel, actualCharge, channelMessage;
    private EditText otp;
    /**
     * Only the "JSON" extra in onCreate fills these fields. CCF, CommissionAmount and
     * TDSOnCommission start as empty strings and keep that value when no such extra is passed.
     */
    private String Deduction, BeneficiaryID, BeneficiaryName, Amount, AccountNumber, Ifsc, BankName, RemitterMobile, RemitterName, ServiceCharge,
            GST, CCF = "", CommissionAmount = "", TDSOnCommission = "", ActualCharge, Channel, ChannelMessage;
    private Button cancel, submit;
    private ArrayList<EditText> editViewArray;
    private Sql sql;
    /**
     * TransCode and OTPToken come from the JSON extra and are sent back unchanged with the
     * transfer request. TransCode is also copied into the final status.
     */
    private String TransCode = "";
    private String OTPToken ="";
    private AppManager appManager;
    private OtpListner otpListner;
    private LoadingDialog loadingDialog;
    private RelativeLayout tpinLayout;
    private ScrollView mainLayout;
    /**
     * Stays 0 until disableSubmitButton runs. The submit listener only starts the TPin or
     * biometric step while it is 0.
     */
    private int CountNoOfClicks = 0;
    /**
     * Set to true just before the first web-service call. Any later run of DoOnBackground returns
     * "Transaction already in process." instead of sending the request again.
     */
    private boolean isTxnAlreadyProcessing = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_air_confirm_money_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);

        remitter_number = findViewById(R.id.remitter_number);
        benefName = findViewById(R.id.benef_name);
        bankName = findViewById(R.id.bank_name);
        account = findViewById(R.id.account_number);
        amount = findViewById(R.id.amount);
        serviceCharge = findViewById(R.id.service_charge);
        deduction = findViewById(R.id.deduction);
        channel = findViewById(R.id.selected_channel);
        actualCharge = findViewById(R.id.actualCharge);
        gst = findViewById(R.id.gst);
        channelMessage = findViewById(R.id.channelMessage);
        otp = findViewById(R.id.otp);
        ccf = findViewById(R.id.ccf);
        commissionAmount = findViewById(R.id.commission_amount);
        tdsOnCommission = findViewById(R.id.tdsOnCommision);
        cancel = findViewById(R.id.cancel__btn);
        submit = findViewById(R.id.submit__btn);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout7);
        // Each getString below throws if its key is missing, so one absent key sends control to
        // the catch. Fields parsed before that key keep their values.
        if (getIntent().getStringExtra("JSON") != null) {
            RemitterMobile = getIntent().getStringExtra("RemitterMob");
            RemitterName = getIntent().getStringExtra("RemitterName");
            try {
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("JSON"));
                BeneficiaryName = jsonObject.getString("BeneficiaryName");
                AccountNumber = jsonObject.getString("AccountNumber");
                BankName = jsonObject.getString("BankName");
                Ifsc = jsonObject.getString("IFSC");
                Amount = jsonObject.getString("Amount");
                ServiceCharge = jsonObject.getString("ServiceCharge");
                GST = jsonObject.getString("GST");
                Deduction = jsonObject.getString("Deduction");
                CCF = jsonObject.getString("CCF");
                CommissionAmount = jsonObject.getString("CommissionAmount");
                TDSOnCommission = jsonObject.getString("TDSOnCommission");
                Channel = jsonObject.getString("Channel");
                ChannelMessage = jsonObject.getString("ChannelMessage");
                ActualCharge = jsonObject.getString("ActualCharge");
                OTPToken = jsonObject.getString("OTPToken");
                TransCode = jsonObject.getString("TransCode");
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong from our side.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onCreate: " + e.toString());
                // finish() does not end onCreate, so the view setup below still runs before the
                // activity closes.
                finish();
            }
        }
        // The four TPin boxes are passed to OtpListner in order. Its getText() is the value the
        // submit listener compares with appManager.getTPin().
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        sql = new Sql(this);

        remitter_number.setText(RemitterMobile);
        benefName.setText(BeneficiaryName);
        bankName.setText(BankName);
        account.setText(AccountNumber);
        // Each amount is shown as the server sent it, prefixed with the R.string.Rs text and not
        // reformatted.
        amount.setText(getString(R.string.Rs) + Amount);
        serviceCharge.setText(getString(R.string.Rs) + ServiceCharge);
        deduction.setText(getString(R.string.Rs) + Deduction);
        channel.setText(Channel);
        actualCharge.setText(getString(R.string.Rs) + ActualCharge);
        gst.setText(getString(R.string.Rs) + GST);
        ccf.setText(getString(R.string.Rs) + CCF);
        commissionAmount.setText(getString(R.string.Rs) + CommissionAmount);
        tdsOnCommission.setText(getString(R.string.Rs) + TDSOnCommission);
        CountNoOfClicks = 0;
        // When there is no channel message, the whole parent row is hidden rather than left blank.
        // This cast assumes channelMessage sits directly inside a LinearLayout.
        if (ChannelMessage == null || ChannelMessage.equals("")){
            LinearLayout linearLayout = (LinearLayout)channelMessage.getParent();
            linearLayout.setVisibility(View.GONE);
        } else {
            channelMessage.setText(ChannelMessage);
        }

        cancel.setOnClickListener(v -> finish());

        // The OTP is checked first, so neither the TPin nor the fingerprint is asked for until an
        // OTP is typed. Once CountNoOfClicks is non-zero, an alert appears instead and closes the
        // screen.
        submit.setOnClickListener(v -> {
            if (otp.getText().toString().trim().equals("")) {
                showSnackBar("Please enter OTP", mainLayout);
            } else if (CountNoOfClicks == 0) {
                if (!isBiometricEnabled()) {
                    // The TPin is checked on the device against the stored one before any network
                    // call. A wrong or empty TPin only shows a snackbar, and the user can retry.
                    if (otpListner.getText().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else if (otpListner.getText().equals(appManager.getTPin())) {
                        transferMoney();
                    } else {
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                    }
                } else {
                    openBiometricDialog();
                }
            } else {
                BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                bingoAlertDialog.setTitle("Information");
                bingoAlertDialog.setMessage("You have exceeded maximum clicks. Please try again later.");
                bingoAlertDialog.setPositive("OK", v1 -> finish());
                bingoAlertDialog.show(getSupportFragmentManager(), null);
            }
        });

        // With biometrics on, the submit path skips the TPin check and opens the fingerprint
        // prompt, so the TPin row is hidden.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the beneficiary list, blocks the submit button, then runs the request and turns its
     * string result into either a message on this screen or a jump to DmtFinalStatusActivity.
     */
    private void transferMoney() {
        // Sending broadcast so that the beneficiary list finishes.
        Intent intent = new Intent(new AirBeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag", "finish");
        sendBroadcast(intent);

        // The button is disabled before the task starts, so a second tap cannot queue another
        // request while the first is still running.
        disableSubmitButton();
        new MyAsyncTask(new MyAsyncTaskListner() {
            String OTP;

            @Override
            public void PreProcess() {
                // The OTP is read here, before the request is built, and sent with the TPin stored
                // in appManager.
                OTP = otp.getText().toString();
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // The returned string is one of four things: the server response, the fixed
                    // in-process text, the no-internet text, or an exception's toString().
                    // PostProcess tells these apart by their content.
                    if (appManager.isNetworkAvailable()) {
                        if (!isTxnAlreadyProcessing){
                            isTxnAlreadyProcessing = true;
                            return new WebServices(getApplicationContext()).Airtel_TransferMoney(appManager.getUserKey(), appManager.getTPin(),
                                    RemitterMobile, RemitterName, BeneficiaryID, BeneficiaryName, Amount, AccountNumber, Channel,
                                    Ifsc, BankName, OTPToken, OTP, TransCode);
                        } else {
                            return "Transaction already in process.";
                        }
                    } else {
                        return getResources().getString(R.string.noInternet);
                    }
                }catch (Exception e){
                    // An exception's toString() starts with its class name. For example, a
                    // java.net.SocketTimeoutException yields "java.net.SocketTimeoutException:
                    // ...", which PostProcess's timeout branch matches.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from TransferMoney No : " + result);

                String TransID = "", description = "", TimeStamp = "", TradingBalance = "";
                // After a timeout the transfer's outcome is unknown. The dialog therefore asks the
                // user to check the log, cannot be dismissed, and closes the screen on OK.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")){
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoStatusDialog.setBenef(BeneficiaryName);
                    bingoStatusDialog.setNumber(AccountNumber);
                    bingoStatusDialog.setPositive("OK", v -> finish());
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                } else {
                    // The fixed strings and prefixes are checked before anything is parsed as
                    // JSON. Any result not caught here, including the in-process text, falls
                    // through to the JSON branch.
                    if (result.equals(getResources().getString(R.string.noInternet))) {
                        //If Internet is not available.
                        showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    } else if (result.startsWith("Error")) {
                        BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                        bingoStatusDialog.setTitle("Information");
                        bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        bingoStatusDialog.setBenef(BeneficiaryName);
                        bingoStatusDialog.setNumber(AccountNumber);
                        bingoStatusDialog.setPositive("OK", view -> finish());
                        bingoStatusDialog.setCancelable(false);
                        bingoStatusDialog.show(getSupportFragmentManager(), null);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.startsWith("COMMERROR")){
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        // Only "description" must be present. The remaining balance and the
                        // timestamp are optional. TransID is kept only when status is "1", so
                        // {"status":"0","TransID":"77"} leaves TransID empty.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            description = jsonObject.getString("description");
                            if (jsonObject.has("RemainingTradingBalance")){
                                TradingBalance = jsonObject.getString("RemainingTradingBalance");
                            }
                            if (jsonObject.has("TransID") && jsonObject.getString("status").equals("1")){
                                TransID = jsonObject.getString("TransID");
                            }
                            if (jsonObject.has("TimeStamp")){
                                TimeStamp = jsonObject.getString("TimeStamp");
                            }
                            // When a "Transactions" array is present, the plain description is
                            // replaced by the numbered list built by convertTableJson.
                            if (jsonObject.has("Transactions")){
                                description =convertTableJson(jsonObject);
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "PostProcess: " + ex.toString());
                            description = "Something went wrong from our side. Please check in transactions log.";
                        }
                        // The balance refresh is sent before leaving this screen, whether parsing
                        // succeeded or not.
                        broadcastMainActivity();
                        DmtFinalStatusActivity.DmtFinalStatus finalStatus = new DmtFinalStatusActivity.DmtFinalStatus();
                        finalStatus.RemitterMobile = RemitterMobile;
                        finalStatus.BeneficiaryName = BeneficiaryName;
                        finalStatus.BankName = BankName;
                        finalStatus.AccountNumber = AccountNumber;
                        finalStatus.Type = Channel;
                        finalStatus.TransID = TransID;
                        finalStatus.TransCode = TransCode;
                        finalStatus.Amount = Amount;
                        finalStatus.TransactionDetails = description;
                        finalStatus.TimeStamp = TimeStamp;
                        finalStatus.TradingBalance = TradingBalance;
                        // The status object is passed as the "JSON" extra. finish() removes this
                        // screen, so Back from the status screen does not return to it.
                        String JSON = new Gson().toJson(finalStatus);
                        Intent intent = new Intent(AirConfirmMoneyTransferActivity.this, DmtFinalStatusActivity.class);
                        intent.putExtra("JSON", JSON);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }).execute();
    }

    /**
     * Builds "#Message - " plus the description and a blank line, then one numbered line per
     * transaction. For example, two entries {Message:"Success",Amount:"5000"} and
     * {Message:"Failed",Amount:"2000"} give "1 - Success - " plus Rs plus "5000", then "2 - Failed
     * - " plus Rs plus "2000". If an entry fails to parse, the text built so far is returned.
     */
    private String convertTableJson(JSONObject jsonObject) {
        StringBuilder stringBuffer = new StringBuilder();
        try {
            char c = '\n';
            stringBuffer.append("#");
            stringBuffer.append("Message - ");
            stringBuffer.append(jsonObject.getString("description") + c + c);
            JSONArray jsonArray = jsonObject.getJSONArray("Transactions");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonData = jsonArray.getJSONObject(i);
                stringBuffer.append((i + 1) + " - ");
                stringBuffer.append(jsonData.getString("Message") + " - ");
                stringBuffer.append(getString(R.string.Rs) + jsonData.getString("Amount") + c);
            }
        }catch (Exception e){
            Log.e(TAG, "convertTableJson: " + e);
        }
        return stringBuffer.toString();
    }

    /**
     * The button is hidden and its listener removed. The counter is raised so the submit
     * listener's first branch no longer starts a transfer.
     */
    private void disableSubmitButton() {
        submit.setVisibility(View.GONE);
        submit.setOnClickListener(null);
        CountNoOfClicks = CountNoOfClicks + 1;
    }

    private void broadcastMainActivity() {
        // Sending broadcast to main activity for refreshing wallet balance.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);

    }

    // Biometric Methods Here.

    private void openBiometricDialog() {
        // The outcome arrives through this activity's BiometricCallback methods. Only
        // onAuthenticationSuccessful goes on to transferMoney.
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn." )
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
    }

    /**
     * This callback and the other log-only ones leave the screen unchanged, so the user can press
     * submit again.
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
        // Shown when the device supports fingerprints but none is set up, with directions to the
        // phone's security settings.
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
        // A failed match only shows a dialog. No transfer is started, and submit stays available.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // The request is sent without a TPin check here; it still carries the TPin stored in
        // appManager.
        transferMoney();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors, including a user-cancelled prompt reported this way, are only logged, and submit
        // stays available.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
