/*
 * Shows a money-transfer confirmation screen filled from intent extras and checks the user with a
 * four-box transaction PIN or a fingerprint prompt before calling the transfer web service. The
 * PIN submit handler and onAuthenticationSuccessful both lead to transferMoney. transferMoney
 * hides the submit button, broadcasts a finish flag and runs a MyAsyncTask whose background step
 * applies a local repeat guard keyed by account and amount before calling the service. PostProcess
 * sorts the returned string by exact text or prefix: timeouts and "Error" results show a status
 * dialog, and known error texts show a snackbar. Any other result opens DmtFinalStatusActivity
 * with a Gson-serialized summary, after a result prefixed "100" is flattened by convertTableJson.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AciConfirmMoneyTransferActivity extends MyAppCompatActivity implements BiometricCallback {

    /**
     * Log tag used by every Log.e call in this class, including the callback logs.
     */
    private final String TAG = "AciConfirmMoneyTransferActivity ";
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint, remitter_number, benefName, bankName, account, amount, serviceCharge, deduction, channel;
    private TextView actualCharge, gst, multiMesssage, multiAmount, ccf, commissionAmount, tdsOnCommission;
    private Button cancel, submit;
    private LoadingDialog loadingDialog;

    private String RemitterMobile, RecipientID, Mobile, Amount, ServiceCharge, Deduction, MultiPart;
    private String Name, Bank, Account, Ifsc, Channel, MultipartMessage, MultiPartAmounts, SenderName, ActualCharge, Gst;
    /**
     * These three start as empty strings, but onCreate overwrites them with getStringExtra results
     * whenever RemitterMobile is present, so they become null if their own extras are missing.
     */
    private String CCF = "", CommissionAmount = "", TDSOnCommission = "";

    private OtpListner otpListner;
    private AppManager appManager;
    private Sql sql;
    private ScrollView mainLayout;
    private RelativeLayout tpinLayout;

    /**
     * Holds the four PIN boxes in digit order; OtpListner receives this list and its getText
     * result is read on submit as the entered PIN.
     */
    private ArrayList<EditText> editViewArray;
    /**
     * Becomes nonzero through disableSubmitButton once a transfer has started; the submit handler
     * checks it and refuses a second transfer.
     */
    private int CountNoOfClicks = 0;
    /**
     * Set to true in the background step just before the service call and not reset anywhere in
     * this class, so a second transferMoney call in the same activity returns "Transaction already
     * in process."
     */
    private boolean isTxnAlreadyProcessing = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_confirm_money_transfer;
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
        multiMesssage = findViewById(R.id.multi_message);
        multiAmount = findViewById(R.id.multi_amount);
        ccf = findViewById(R.id.ccf);
        commissionAmount = findViewById(R.id.commission_amount);
        tdsOnCommission = findViewById(R.id.tdsOnCommision);
        cancel = findViewById(R.id.cancel__btn);
        submit = findViewById(R.id.submit__btn);
        mainLayout = findViewById(R.id.mainLayout);
        // This container holds the PIN boxes and is hidden when biometrics replace PIN entry.
        tpinLayout = findViewById(R.id.relativeLayout7);

        // Callers must supply RemitterMobile and MultiPart. Without RemitterMobile no field is
        // read, and a null MultiPart makes the later equals call throw NullPointerException.
        if (getIntent().getStringExtra("RemitterMobile") != null) {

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
            ActualCharge = getIntent().getStringExtra("ActualCharge");
            Gst = getIntent().getStringExtra("Gst");
            CCF = getIntent().getStringExtra("CCF");
            CommissionAmount = getIntent().getStringExtra("CommissionAmount");
            TDSOnCommission = getIntent().getStringExtra("TDSOnCommission");
        }

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);

        // OtpListner is given the hint view and the PIN boxes so the four digits can be read back
        // as one string on submit.
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        sql = new Sql(this);

        remitter_number.setText(RemitterMobile);
        benefName.setText(Name);
        bankName.setText(Bank);
        account.setText(Account);
        // Each money label is the currency string followed by the raw extra; a missing extra is
        // shown as the text "null" by string concatenation.
        amount.setText(getString(R.string.Rs) + Amount);
        serviceCharge.setText(getString(R.string.Rs) + ServiceCharge);
        deduction.setText(getString(R.string.Rs) + Deduction);
        channel.setText(Channel);
        actualCharge.setText(getString(R.string.Rs) + ActualCharge);
        gst.setText(getString(R.string.Rs) + Gst);
        ccf.setText(getString(R.string.Rs) + CCF);
        commissionAmount.setText(getString(R.string.Rs) + CommissionAmount);
        tdsOnCommission.setText(getString(R.string.Rs) + TDSOnCommission);

        CountNoOfClicks = 0;

        // Only the exact value "No" hides the multipart rows; the casts require the parents of
        // both TextViews to be LinearLayouts. Any other value, such as "Yes", shows the message
        // and the split amounts.
        if (MultiPart.equals("No")) {
            LinearLayout messageLayt = (LinearLayout) multiMesssage.getParent();
            LinearLayout amountLayt = (LinearLayout) multiAmount.getParent();
            messageLayt.setVisibility(View.GONE);
            amountLayt.setVisibility(View.GONE);
        } else {
            multiMesssage.setText(MultipartMessage);
            multiAmount.setText(MultiPartAmounts);
        }

        // Cancel closes the screen without starting any network call.
        cancel.setOnClickListener(v -> finish());

        submit.setOnClickListener(v -> {
            // A nonzero count means a transfer was already started from this screen, and pressing
            // OK in the dialog closes the activity.
            if (CountNoOfClicks != 0) {

                BingoAlertDialog alertDialog = new BingoAlertDialog();
                alertDialog.setTitle("Information");
                alertDialog.setMessage("You have exceeded maximum clicks. Please try again later.");
                alertDialog.setPositive("OK", view -> finish());
                alertDialog.show(getSupportFragmentManager(), null);

                return;
            }

            // When biometrics are off, the typed PIN is compared locally with appManager.getTPin()
            // before any network call. An empty or wrong PIN only shows a snackbar and leaves the
            // count at zero, so the user can retry.
            if (!isBiometricEnabled()) {
                String enteredPin = otpListner.getText();
                if (enteredPin.equals("")) {
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                } else if (enteredPin.equals(appManager.getTPin())) {
                    transferMoney(RemitterMobile, RecipientID, Mobile, Amount, Account, Channel, MultiPart, SenderName, Ifsc, Bank);
                } else {
                    showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                }
            } else {
                // The transfer then starts only from onAuthenticationSuccessful.
                openBiometricDialog();
            }
        });

        // With biometrics on, the PIN boxes are hidden and submit goes straight to the fingerprint
        // prompt.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Both callers pass the account number as DailyLimit, MultiPart as Await and SenderName as
     * Name. The steps run in order: broadcast the finish flag, lock the submit button, then run
     * the background transfer.
     */
    private void transferMoney(final String CustMob, final String RecipientId, final String RecipientMobile,
                               final String Amount, final String DailyLimit, final String Channel, final String Await,
                               final String Name, final String ifsc, final String bankname) {

        // A throwaway AciBeneficiaryListActivity instance is created only to read its
        // BroadCastAction string, and the intent carries the flag "finish".
        Intent stopServiceIntent = new Intent(new AciBeneficiaryListActivity().BroadCastAction);
        stopServiceIntent.putExtra("flag", "finish");
        sendBroadcast(stopServiceIntent);

        // Locking happens before the task starts, so a second tap cannot queue another transfer
        // while the first is in flight.
        disableSubmitButton(); // disabling the send button

        // The awaited path is always taken; the else branch is never used.
        if ("No".equals("No")) {

            // MyAsyncTask runs PreProcess, DoOnBackground and PostProcess in turn, and the string
            // from DoOnBackground is what PostProcess classifies.
            MyAsyncTaskListner listner = new MyAsyncTaskListner() {

                @Override
                public void PreProcess() {
                    loadingDialog.show(); // showing loadingDialog
                }

                @Override
                public String DoOnBackground() {
                    // Every failure becomes its toString text. For example, a
                    // java.net.SocketTimeoutException yields a string containing
                    // "SocketTimeoutException", which PostProcess routes to the late-response
                    // dialog.
                    try {
                        if (appManager.isNetworkAvailable()) {
                            // Repeat guard keyed by account and amount. minutes keeps its fraction:
                            // 140,000 ms since the last record gives about 2.33 and blocks,
                            // 170,000 ms gives about 2.83 and passes.
                            String timeMillis = sql.getLastRepeatTxn(DailyLimit, Amount);

                            if (timeMillis != "") {

                                // A stored value that is not a number makes Long.valueOf throw;
                                // the catch returns that exception text as the result.
                                long prevMillis = Long.valueOf(timeMillis);
                                long difference = new Date().getTime() - prevMillis;

                                float minutes = difference / (1000f * 60);

                                if (minutes < 2.5) {
                                    return "Please wait for 2.5 minutes before sending same transaction.!";
                                }
                                Log.e(TAG, "onClick: Difference min " + minutes);
                            }

                            // The record is written before the in-process check and before the
                            // service call, so even a failed or rejected call blocks the same
                            // account and amount for the next 2.5 minutes.
                            sql.InsertInRepeatTxn(DailyLimit, Amount, appManager.getCurrentMilli());

                            if (isTxnAlreadyProcessing) {
                                return "Transaction already in process.";
                            }

                            isTxnAlreadyProcessing = true;

                            Log.e(TAG, CustMob + " " + RecipientId + " " + RecipientMobile + " " + Amount + " "
                                    + DailyLimit + " " + Channel + " " + Name + " " + ifsc + " " + bankname);

                            // The stored PIN from appManager is sent rather than the typed one,
                            // which lets the biometric path work without PIN entry; two parameters
                            // are fixed at "0".
                            return new WebServices(getApplicationContext()).CyteZoMoneyTransferMoney(appManager.getUserKey(), appManager.getTPin(), CustMob, RecipientId, RecipientMobile,
                                    Amount, "0", DailyLimit, Channel, "0", Name, ifsc, bankname);

                        } else {
                            // This exact resource string is returned so PostProcess can match it
                            // with equals and show a snackbar.
                            return getResources().getString(R.string.noInternet);
                        }
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {

                    // The loading dialog is dismissed before any branch, so each outcome below
                    // runs without it.
                    loadingDialog.dismiss(); // loadingdialog dismisses

                    Log.e(TAG, "Result from TransferMoney No : " + result);

                    // A timeout is checked first because the transfer may still have gone through.
                    // The dialog cannot be cancelled, and its OK button closes the screen.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {

                        BingoStatusDialog alertDialog = new BingoStatusDialog();
                        alertDialog.setTitle("Information");
                        alertDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                        alertDialog.setBenef(AciConfirmMoneyTransferActivity.this.Name);
                        alertDialog.setNumber(Account);
                        alertDialog.setPositive("OK", view -> finish());
                        alertDialog.setCancelable(false);
                        alertDialog.show(getSupportFragmentManager(), null);

                    } else if (result.equals(getResources().getString(R.string.noInternet))) {

                        // The submit button is already hidden with its listener removed, so
                        // retrying needs the screen to be reopened. This path returns before the
                        // in-process flag is set.
                        showSnackBar(getResources().getString(R.string.noInternet), mainLayout);

                    } else {

                        // Any result starting with "Error" is treated as a connectivity failure
                        // whose outcome is unknown, so the user is sent to the transaction log.
                        if (result.startsWith("Error")) {

                            BingoStatusDialog alertDialog = new BingoStatusDialog();
                            alertDialog.setTitle("Information");
                            alertDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                            alertDialog.setBenef(AciConfirmMoneyTransferActivity.this.Name);
                            alertDialog.setNumber(Account);
                            alertDialog.setPositive("OK", view -> finish());
                            alertDialog.setCancelable(false);
                            alertDialog.show(getSupportFragmentManager(), null);
                            return;
                        } else if (result.equals("Invalid TPin")) {

                            // Exact text match: "Invalid TPin" or "Invalid Input" from the service
                            // shows only a snackbar and keeps the screen open.
                            showSnackBar("Invalid TPin!", mainLayout);

                        } else if (result.equals("Invalid Input")) {

                            showSnackBar("Invalid Input", mainLayout);

                        } else if (result.startsWith("COMMERROR")) {

                            // Prefix match: any result beginning "COMMERROR" is shown as a
                            // connection failure.
                            showSnackBar(getString(R.string.unable_to_connect), mainLayout);

                        } else {

                            // Both stay empty unless the result carries the "100" prefix and
                            // convertTableJson finds the matching rows.
                            String timeStamp = "";
                            String tradingBalance = "";
                            // For "100[...]", substring(3) strips the three-character code and
                            // leaves the JSON array text. Any other unmatched result, including
                            // the 2.5-minute wait message, goes unchanged to the status screen as
                            // the details text.
                            if (result.startsWith("100")) {
                                result = result.substring(3);
                                htmlReturn hr =convertTableJson(result);
                                result = hr.JSON;
                                tradingBalance= hr.TradingBalance;
                                timeStamp = hr.TimeStamp;
                            }


                            // Asks the main screen to refresh the balance before the status screen
                            // opens.
                            broadcastMainActivity();

                            // TransID and TransCode are left empty; the parsed details, timestamp
                            // and trading balance carry the outcome.
                            DmtFinalStatusActivity.DmtFinalStatus dmtFinalStatus = new DmtFinalStatusActivity.DmtFinalStatus();
                            dmtFinalStatus.RemitterMobile = RemitterMobile;
                            dmtFinalStatus.BeneficiaryName = AciConfirmMoneyTransferActivity.this.Name;
                            dmtFinalStatus.BankName = Bank;
                            dmtFinalStatus.AccountNumber = Account;
                            dmtFinalStatus.Type = Channel;
                            dmtFinalStatus.TransID = "";
                            dmtFinalStatus.TransCode = "";
                            dmtFinalStatus.Amount = Amount;
                            dmtFinalStatus.TransactionDetails = result;
                            dmtFinalStatus.TimeStamp = timeStamp;
                            dmtFinalStatus.TradingBalance = tradingBalance;

                            Gson gsonDmt = new Gson();
                            // The summary travels as a JSON string in the "JSON" extra, so
                            // DmtFinalStatusActivity must read that key.
                            String jsonDmt = gsonDmt.toJson(dmtFinalStatus);

                            Intent intent = new Intent(AciConfirmMoneyTransferActivity.this, DmtFinalStatusActivity.class);
                            intent.putExtra("JSON", jsonDmt);
                            startActivity(intent);
                            // Finishing here keeps the back button from returning to a screen
                            // whose submit button is already gone.
                            finish();
                        }

                    }
                }
            };

            new MyAsyncTask(listner).execute();

        } else {

            // This branch sends the same request without a loading dialog, and its PostProcess
            // only sends the balance broadcast for results that match none of the error texts.
            MyAsyncTaskListner listner = new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                }

                @Override
                public String DoOnBackground() {
                    try {
                        if (appManager.isNetworkAvailable()) {

                            String timeMillis = sql.getLastRepeatTxn(DailyLimit, Amount);

                            if (timeMillis != "") {

                                long prevMillis = Long.valueOf(timeMillis);
                                long difference = new Date().getTime() - prevMillis;

                                float minutes = difference / (1000f * 60);

                                if (minutes < 2.5) {
                                    return "Please wait for 2.5 minutes before sending same transaction.!";
                                }
                                Log.e(TAG, "onClick: Difference min " + minutes);
                            }

                            sql.InsertInRepeatTxn(DailyLimit, Amount, appManager.getCurrentMilli());

                            Log.e(TAG, CustMob + " " + RecipientId + " " + RecipientMobile + " " + Amount + " "
                                    + DailyLimit + " " + Channel + " " + Name + " " + ifsc + " " + bankname);

                            return new WebServices(getApplicationContext()).CyteZoMoneyTransferMoney(appManager.getUserKey(), appManager.getTPin(), CustMob, RecipientId, RecipientMobile,
                                    Amount, "0", DailyLimit, Channel, "0", Name, ifsc, bankname);

                        } else {
                            return getResources().getString(R.string.noInternet);
                        }
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {

                    Log.e(TAG, "Result from TransferMoney Yes : " + result);

                    if (result.startsWith("Error")) {
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        return;
                    } else if (result.equals("Invalid Input")) {
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        return;
                    } else {
                        broadcastMainActivity();
                    }
                }
            };

            new MyAsyncTask(listner).execute();

            loadingDialog.show();
            // After 8000 ms the status dialog appears whatever the background task has returned,
            // and its OK button closes the screen.
            new Handler().postDelayed(() -> {

                loadingDialog.dismiss();

                BingoStatusDialog alertDialog = new BingoStatusDialog();
                alertDialog.setTitle("Information");
                alertDialog.setMessage("Please confirm transaction in log after few minutes.");
                alertDialog.setBenef(AciConfirmMoneyTransferActivity.this.Name);
                alertDialog.setNumber(Account);
                alertDialog.setPositive("OK", view -> finish());
                alertDialog.setCancelable(false);
                alertDialog.show(getSupportFragmentManager(), null);
            }, 8000);

            // Sends the "refreshBalance_wait" flag right away, before the delayed dialog.
            broadcastMainActivity_wait();
        }

    }

    /**
     * Carrier for convertTableJson; TimeStamp and TradingBalance stay null unless their labelled
     * rows are found.
     */
    class htmlReturn{
        public String JSON;
        public String TimeStamp;
        public String TradingBalance;
    }

    /**
     * Expects an array whose last row is a summary, with the trading-balance row third from last
     * and the timestamp row second from last. All earlier rows are transfer parts. For five rows,
     * indices 0 and 1 become "1) <Rs>amount - status" lines, 2 and 3 are skipped, and 4 becomes
     * "\n#status - amount".
     */
    private htmlReturn convertTableJson(String Result) {

        StringBuilder TransactionDetails = new StringBuilder();
        htmlReturn hr = new htmlReturn();

        try {

            JSONArray array = new JSONArray(Result);

            for (int index = 0; index < array.length(); index++) {

                JSONObject object = array.getJSONObject(index);

                // Skips the two metadata rows so they do not appear in the details text.
                if (index != (array.length() - 2) && index != (array.length() - 3)) {

                    // The summary row is written as "#Status - Amount" after a blank line, unlike
                    // part rows, which put the amount first.
                    if (index == (array.length() - 1)) {

                        TransactionDetails.append("\n#");
                        TransactionDetails.append(object.getString("Status") + " - ");
                        TransactionDetails.append(object.getString("Amount") + "\n");

                    } else {

                        TransactionDetails.append(object.getString("SrNo") + ") ");
                        TransactionDetails.append(getString(R.string.Rs) + object.getString("Amount") + " - ");
                        TransactionDetails.append(object.getString("Status") + "\n");
                    }
                }
            }

            // With three or fewer rows, the metadata positions are not read; a three-row array
            // yields only the summary line, because indices 0 and 1 are skipped above.
            if (array.length() > 3) {
                JSONObject tbObject = array.getJSONObject((array.length() - 3));
                JSONObject tsObject = array.getJSONObject((array.length() - 2));

                // A row counts only when its Status label matches exactly, and its value is taken
                // from the Amount field.
                if (tsObject.getString("Status").equals("TimeStamp")) {
                    hr.TimeStamp = tsObject.getString("Amount");
                }

                if (tbObject.getString("Status").equals("Trading Balance")) {
                    hr.TradingBalance = tbObject.getString("Amount");
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "convertTableJson: " + ex);
        }

        hr.JSON = TransactionDetails.toString();

        return hr;
    }

    /**
     * Hiding the button and removing its listener both block further taps, and the count lets the
     * submit handler refuse a transfer if the listener is ever reached again.
     */
    private void disableSubmitButton() {
        submit.setVisibility(View.GONE);
        submit.setOnClickListener(null);
        CountNoOfClicks += 1; // increase the count of send button clicks
    }

    /**
     * A new RetailerMainActivity instance is created only to read its BroadCastAction; the flag
     * "refreshBalance" tells receivers to reload the balance.
     */
    private void broadcastMainActivity() {

        // *** Broadcasting to MainActivity that new txn has been send to update
        // the balance ***//
        Intent refreshIntent = new Intent(new RetailerMainActivity().BroadCastAction);
        refreshIntent.putExtra("flag", "refreshBalance");
        sendBroadcast(refreshIntent); // broadcasting
    }

    /**
     * Same action as broadcastMainActivity but with the flag "refreshBalance_wait", sent by the
     * delayed-result branch.
     */
    private void broadcastMainActivity_wait() {

        // *** Broadcasting to MainActivity that new txn has been send to update
        // the balance ***//
        Intent refreshIntent = new Intent(new RetailerMainActivity().BroadCastAction);
        refreshIntent.putExtra("flag", "refreshBalance_wait");
        sendBroadcast(refreshIntent); // broadcasting
    }

    // Opens fingerprint dialog
    private void openBiometricDialog() {
        // authenticate(this) reports back through the BiometricCallback methods below; only
        // onAuthenticationSuccessful starts a transfer.
        BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();

        //start authentication
        mBiometricManager.authenticate(this);
    }

    @Override
    public void onSdkVersionNotSupported() {
        // These two callbacks only log, so the user gets no message, and with the PIN boxes hidden
        // there is no other way to confirm.
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");

        // Explains how to enrol a fingerprint; the transfer does not start.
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
        // A failed match shows a dialog but keeps the submit button, so the user can press it
        // again.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling only logs; nothing was sent, so submit still works.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");

        // Uses the same arguments as the PIN path, so both ways of confirming send an identical
        // request.
        transferMoney(RemitterMobile, RecipientID, Mobile, Amount, Account, Channel, MultiPart, SenderName, Ifsc, Bank);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help and error events are only logged, and neither one starts or blocks a transfer by
        // itself.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
