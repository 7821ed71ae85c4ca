/*
 * Shows the details of a pending money transfer taken from the launching Intent, asks the user to
 * confirm it with a four-digit TPin or a fingerprint prompt, and then submits it. Both
 * confirmation paths end in transferMoney. That method hides the submit button and checks a local
 * record of recent transfers to the same account and amount. It then calls the web service on a
 * background task and turns the reply into a snackbar, a status dialog or the final status screen.
 * The fields CountNoOfClicks and isTxnAlreadyProcessing keep this screen from sending the same
 * transfer a second time.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.DmtFinalStatusActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyBeneficiaryListActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.LoadingWithMessage;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

/**
 * Fingerprint results arrive through the BiometricCallback methods below. Only
 * onAuthenticationSuccessful starts the transfer; the other callbacks show a dialog or only log.
 */
public class NsdlConfirmMoneyTransferActivity extends MyAppCompatActivity implements BiometricCallback {
    private final String TAG = "NsdlConfirmMoneyTransferActivity ";
    /**
     * Starts at 0 and becomes 1 once disableSubmitButton runs. Any non-zero value makes the submit
     * handler show the maximum-clicks dialog instead of sending.
     */
    private int CountNoOfClicks = 0;
    /**
     * Set just before the web service call and never cleared in this class. A second transferMoney
     * on the same instance therefore returns "Transaction already in process." instead of calling
     * the service.
     */
    private boolean isTxnAlreadyProcessing = false;
    /**
     * Filled from Intent extras in onCreate and passed as received to the web service and to the
     * final status record.
     */
    private String Amount, BeneficiaryName, Bank, AccountNumber, Channel, ChannelMessage, Charges, CCF, Deduction, TDS, Commission, SenderID, BeneficiaryID, Ifsc, BankCode, RemitterMobile, RemitterName;
    private LoadingDialog loadingDialog;
    private LoadingWithMessage loadingWithMessage;
    private AppManager appManager;
    private TextView bankName, benefName, account, amount, charges, deduction, channel, tds, margin, remitter_number;
    private Button cancel, submit;
    private ScrollView mainLayout;
    private Sql sql;
    /**
     * Holds the four TPin boxes in entry order. OtpListner reads them, and its getText is compared
     * with the stored TPin.
     */
    private ArrayList<EditText> editViewArray;
    private OtpListner otpListner;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint;
    private RelativeLayout tpinLayout;

    @Override
    protected int getLayoutResourceId() {
        // Every view id looked up in onCreate must exist in this layout, or findViewById returns
        // null and the setText calls below fail.
        return R.layout.activity_oxy_confirm_money_transfer;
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
        charges = findViewById(R.id.charges);
        deduction = findViewById(R.id.deduction);
        channel = findViewById(R.id.selected_channel);
        tds = findViewById(R.id.tds);
        margin = findViewById(R.id.margin);
        cancel = findViewById(R.id.cancel__btn);
        submit = findViewById(R.id.submit__btn);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout7);

        // SenderID serves as the marker that the extras were supplied. finish() does not return
        // from onCreate, so the setup below still runs with null fields before the activity
        // closes.
        if (getIntent().getStringExtra("SenderID") != null) {
            BeneficiaryName = getIntent().getStringExtra("BeneficiaryName");
            AccountNumber = getIntent().getStringExtra("AccountNumber");
            Amount = getIntent().getStringExtra("Amount");
            Charges = getIntent().getStringExtra("Charges");
            CCF = getIntent().getStringExtra("CCF");
            Deduction = getIntent().getStringExtra("Deduction");
            Channel = getIntent().getStringExtra("Channel");
            ChannelMessage = getIntent().getStringExtra("ChannelMessage");
            Commission = getIntent().getStringExtra("Commission");
            TDS = getIntent().getStringExtra("TDS");
            SenderID = getIntent().getStringExtra("SenderID");
            BeneficiaryID = getIntent().getStringExtra("BeneficiaryID");
            RemitterMobile = getIntent().getStringExtra("RemitterMobile");
            BankCode = getIntent().getStringExtra("BankCode");
            Bank = getIntent().getStringExtra("Bank");
            Ifsc = getIntent().getStringExtra("Ifsc");
            RemitterName = getIntent().getStringExtra("RemitterName");
        } else {
            Log.e(TAG, "onCreate: " + "extra data not found!");
            finish();
        }

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        sql = new Sql(this);
        loadingWithMessage = new LoadingWithMessage(this, R.style.ThemeDialogCustom);

        // Values are shown as received, with only the country-code or currency prefix added and no
        // number formatting.
        remitter_number.setText("+91-" + RemitterMobile);
        benefName.setText(BeneficiaryName);
        bankName.setText(Bank);
        account.setText(AccountNumber);
        amount.setText(getString(R.string.Rs) + Amount);
        charges.setText(getString(R.string.Rs) + Charges);
        deduction.setText(getString(R.string.Rs) + Deduction);
        channel.setText(Channel);
        tds.setText(getString(R.string.Rs) + TDS);
        margin.setText(getString(R.string.Rs) + Commission);

        CountNoOfClicks = 0;
        cancel.setOnClickListener(view -> finish());
        // With biometrics off, an empty entry shows enter_tpin, an entry equal to
        // appManager.getTPin() starts transferMoney, and anything else shows invalid_tpin. With
        // biometrics on, the TPin boxes are hidden and the fingerprint prompt opens instead, and
        // the transfer starts from onAuthenticationSuccessful.
        submit.setOnClickListener(view -> {
            if (CountNoOfClicks == 0) {
                if (!isBiometricEnabled()) {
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
                BingoAlertDialog dialog = new BingoAlertDialog();
                dialog.setTitle("Information");
                dialog.setMessage("You have exceeded maximum clicks. Please try again later.");
                dialog.setPositive("OK", v -> finish());
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        // Hide tPin Layout if biometric enabled
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }

    private void transferMoney() {
        {
            // Sends "finish" on the action exposed by OxyBeneficiaryListActivity so its listeners
            // can react. A throwaway instance is created only to read the action field.
            Intent intent = new Intent(new OxyBeneficiaryListActivity().BroadCastAction);
            intent.putExtra("flag", "finish");
            sendBroadcast(intent);

            // Runs before the task starts, so a second tap cannot queue another transfer while
            // this one is pending.
            disableSubmitButton();
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        if (appManager.isNetworkAvailable()) {
                            // Returns the stored millisecond timestamp of the last transfer with
                            // this account and amount, or an empty string. For example, a stored
                            // 1,000,000 and a current 1,120,000 give diffMin 2.0, which is under
                            // 2.5, so the transfer is refused; at 1,180,000 diffMin is 3.0 and the
                            // transfer proceeds.
                            String Date = sql.getLastRepeatTxn(AccountNumber, Amount);
                            if (Date != "") {
                                long date = Long.valueOf(Date), currentDate = (new Date()).getTime();
                                float diffMin = (currentDate - date) / (60 * 1000f);
                                if (diffMin < 2.5) {
                                    return "Please wait for 2.5 minutes before sending same transaction.!";
                                } else {
                                    Log.e(TAG, "onClick: " + "Difference min " + diffMin);
                                }
                            }
                            // Written before the in-process check and the network call, so the
                            // 2.5-minute window starts even when the call later fails.
                            sql.InsertInRepeatTxn(AccountNumber, Amount, appManager.getCurrentMilli());
                            if (isTxnAlreadyProcessing)
                                return "Transaction already in process.";
                            isTxnAlreadyProcessing = true;
                            WebServices webServices = new WebServices(getApplicationContext());
                            // Sends the TPin stored in AppManager rather than the digits typed, so
                            // the fingerprint path works without TPin entry.
                            return webServices.nsdlkyc_TransferMoney(appManager.getUserKey(), appManager.getTPin(), RemitterMobile, Amount, BeneficiaryName, Bank, AccountNumber,
                                    Channel, Ifsc, BankCode, SenderID, BeneficiaryID, RemitterName);
                        } else {
                            return getResources().getString(R.string.noInternet);
                        }
                    } catch (Exception e) {
                        // The exception's toString keeps its class name, which is how a
                        // SocketTimeoutException reaches the timeout branch in PostProcess.
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String Result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from TransferMoney No : " + Result);

                    // The checks run from the most specific reply to the least. Any reply that
                    // matches none of them falls through to the final status screen and counts as
                    // failed unless it starts with "100".
                    if (Result.equals(getResources().getString(R.string.noInternet))) {
                        showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    } else if (Result.contains("SocketTimeoutException") || Result.contains("timed out")) {
                        BingoStatusDialog dialog = new BingoStatusDialog();
                        dialog.setTitle("Information");
                        dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                        dialog.setPositive("OK", v -> finish());
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), null);
                    } else if (Result.startsWith("Error")) {
                        BingoStatusDialog dialog = new BingoStatusDialog();
                        dialog.setTitle("Information");
                        dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        dialog.setPositive("OK", v -> finish());
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), null);
                    } else if (Result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (Result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (Result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        String res = "", Id = "", Date = "", balance = "";
                        StringBuilder Transaction_Details = new StringBuilder();
                        // A success reply is "100" followed by fields joined by "_SEP_": code,
                        // transaction id and timestamp. For example, "100ABC_SEP_42_SEP_T" gives
                        // res "ABC", Id "42" and Date "T". A reply with fewer parts raises an
                        // index exception that is only logged, leaving the remaining fields empty
                        // while the status still reads SUCCESS.
                        if (Result.startsWith("100")) {
                            Result = Result.substring(3);
                            try {
                                String[] Results = Result.split("_SEP_");
                                Transaction_Details.append("Status : SUCCESS\n");
                                Transaction_Details.append("Message : Transaction successful \n");
                                res = Results[0];
                                Id = Results[1];
                                Date = Results[2];
                                balance = Date;
                            } catch (Exception exp) {
                                Log.e(TAG, "convertTableJson: " + exp);
                            }
                        } else {
                            // Any reply without the "100" prefix is shown word for word as the
                            // failure message.
                            Transaction_Details.append("Status : FAILED\n");
                            Transaction_Details.append("Message : " + Result + " \n");
                        }
                        String details = Transaction_Details.toString();
                        // Sent on both success and failure so RetailerMainActivity listeners
                        // refresh the balance.
                        broadcastMainActivity();

                        DmtFinalStatusActivity.DmtFinalStatus dmtFinalStatus = new DmtFinalStatusActivity.DmtFinalStatus();
                        dmtFinalStatus.RemitterMobile = RemitterMobile;
                        dmtFinalStatus.BeneficiaryName = BeneficiaryName;
                        dmtFinalStatus.BankName = Bank;
                        dmtFinalStatus.AccountNumber = AccountNumber;
                        dmtFinalStatus.Type = Channel;
                        dmtFinalStatus.TransID = Id;
                        dmtFinalStatus.TransCode = res;
                        dmtFinalStatus.TimeStamp = Date;
                        dmtFinalStatus.TradingBalance = balance;
                        dmtFinalStatus.Amount = Amount;
                        dmtFinalStatus.TransactionDetails = details;
                        // The record goes to DmtFinalStatusActivity as JSON with TYPE "NSDLKYC",
                        // and this screen then finishes so the user cannot return to it.
                        String JSON = (new Gson()).toJson(dmtFinalStatus);

                        Intent intent = new Intent(NsdlConfirmMoneyTransferActivity.this, DmtFinalStatusActivity.class);
                        intent.putExtra("JSON", JSON);
                        intent.putExtra("TYPE", "NSDLKYC");
                        startActivity(intent);
                        finish();
                    }
                }
            });
            myAsyncTask.execute();
        }
    }

    /**
     * Hides the button, detaches its listener and raises the counter. Together these stop any
     * later tap from reaching transferMoney.
     */
    private void disableSubmitButton() {
        submit.setVisibility(View.GONE);
        submit.setOnClickListener(null);
        CountNoOfClicks++;
    }

    private void broadcastMainActivity() {
        Intent intentBroadCast = new Intent(new RetailerMainActivity().BroadCastAction);
        intentBroadCast.putExtra("flag", "refreshBalance");
        sendBroadcast(intentBroadCast);
    }

    private void openBiometricDialog() {
        // authenticate returns at once, and the outcome comes back later through the
        // BiometricCallback methods implemented here.
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build().authenticate(this);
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
        // Biometrics are enabled in the app, but the device has no usable fingerprint, so the user
        // is told how to add one.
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

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // Skips the TPin comparison, so a verified fingerprint alone is enough to send the
        // transfer.
        transferMoney();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help and error callbacks only log, so the screen stays open with the submit button still
        // usable.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }


}
