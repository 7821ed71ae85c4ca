/*
 * Confirms a money transfer whose details arrive as intent extras, shows them, and sends the
 * transfer only after a check passes. Without biometrics the check is a four-box TPin matched
 * against the stored one plus a non-empty OTP; with biometrics it is a fingerprint prompt. Both
 * routes end in transferMoney, which runs the transfer web service on a MyAsyncTask and, for a
 * reply starting with "100", splits it into IDs for a status check run ten seconds later by
 * getCallBack. The status reply is turned into text by convertTableJson and passed to
 * DmtFinalStatusActivity as Gson JSON. Broadcasts tell the beneficiary list to finish and the main
 * screen to refresh its balance.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class OxyConfirmMoneyTransferActivity extends MyAppCompatActivity implements BiometricCallback {

    /**
     * Log tag used by every Log.e call in this activity.
     */
    private final String TAG = "OxyConfirmMoneyTransferActivity ";
    private TextView remitter_number, benefName, bankName, account, amount, charges, deduction, channel, tds, margin;
    private EditText tPin1, tPin2, tPin3, tPin4, otp;
    private Button submit, cancel;
    private TextView tPinHint;
    /**
     * Filled from intent extras in onCreate and read later by transferMoney, getCallBack and the
     * final status object, so they must be set before submit can act.
     */
    private String BeneficiaryName, AccountNumber, Amount, Charges, GST, Deduction, Channel, ChannelMessage, Margin, TDS,
            SenderID, BeneficiaryID, RemitterMobile, BankCode, Bank, Ifsc, StateFromOTP;
    /**
     * The four TPin boxes in entry order, handed to OtpListner, whose getText result is compared
     * with the stored TPin.
     */
    private ArrayList<EditText> editViewArray;
    private OtpListner otpListner;
    private Sql sql;
    /**
     * Zero until disableSubmitButton increments it; any nonzero value makes the submit listener
     * show the "exceeded maximum clicks" dialog and close the screen instead of sending.
     */
    private int CountNoOfClicks = 0;
    private ScrollView mainLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LoadingWithMessage loadingWithMessage;
    /**
     * Set inside the background task just before the transfer call; a later task that finds it
     * true returns "Transaction already in process." instead of calling the service.
     */
    private boolean isTxnAlreadyProcessing = false;
    /**
     * Container of the TPin boxes, hidden in onCreate when biometrics are enabled.
     */
    private RelativeLayout tpinLayout;

    /**
     * Supplies the layout resource to the MyAppCompatActivity base class.
     */
    @Override
    protected int getLayoutResourceId() {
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
        otp = findViewById(R.id.otp);
        cancel = findViewById(R.id.cancel__btn);
        submit = findViewById(R.id.submit__btn);
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout7);

        // SenderID is the only extra checked for presence. finish() does not return from onCreate,
        // so the setup below still runs when it is missing.
        if (getIntent().getStringExtra("SenderID") != null) {
            BeneficiaryName = getIntent().getStringExtra("BeneficiaryName");
            AccountNumber = getIntent().getStringExtra("AccountNumber");
            Amount = getIntent().getStringExtra("Amount");
            Charges = getIntent().getStringExtra("Charges");
            GST = getIntent().getStringExtra("GST");
            Deduction = getIntent().getStringExtra("Deduction");
            Channel = getIntent().getStringExtra("Channel");
            ChannelMessage = getIntent().getStringExtra("ChannelMessage");
            Margin = getIntent().getStringExtra("Margin");
            TDS = getIntent().getStringExtra("TDS");
            SenderID = getIntent().getStringExtra("SenderID");
            BeneficiaryID = getIntent().getStringExtra("BeneficiaryID");
            RemitterMobile = getIntent().getStringExtra("RemitterMobile");
            BankCode = getIntent().getStringExtra("BankCode");
            Bank = getIntent().getStringExtra("Bank");
            Ifsc = getIntent().getStringExtra("Ifsc");
            StateFromOTP = getIntent().getStringExtra("StateFromOTP");
        } else {
            Log.e(TAG, "onCreate: extra data not found!");
            finish();
        }

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        // OtpListner gets the hint view and the four boxes; later calls read the joined TPin
        // through otpListner.getText().
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        sql = new Sql(this);
        loadingWithMessage = new LoadingWithMessage(this, R.style.ThemeDialogCustom);

        // Display formatting only: the mobile gets a "+91-" prefix and money values get the
        // R.string.Rs prefix, so an Amount of "500" shows as that string followed by 500.
        remitter_number.setText("+91-" + RemitterMobile);
        benefName.setText(BeneficiaryName);
        bankName.setText(Bank);
        account.setText(AccountNumber);
        amount.setText(getString(R.string.Rs) + Amount);
        charges.setText(getString(R.string.Rs) + Charges);
        deduction.setText(getString(R.string.Rs) + Deduction);
        channel.setText(Channel);
        tds.setText(getString(R.string.Rs) + TDS);
        margin.setText(getString(R.string.Rs) + Margin);

        // Reset so the first tap after creation reaches the validation below.
        CountNoOfClicks = 0;

        cancel.setOnClickListener(v -> finish());

        submit.setOnClickListener(v -> {
            // Guard for any tap after disableSubmitButton has run.
            if (CountNoOfClicks != 0) {
                BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                bingoAlertDialog.setTitle("Information");
                bingoAlertDialog.setMessage("You have exceeded maximum clicks. Please try again later.");
                bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                bingoAlertDialog.show(getSupportFragmentManager(), null);
                return;
            }

            // The TPin path checks an empty TPin, then an empty OTP, then the TPin value, in that
            // order, and only a match reaches transferMoney; the biometric path leaves the OTP
            // field unchecked here.
            if (!isBiometricEnabled()) {
                if (otpListner.getText().equals(""))
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                else if (otp.getText().toString().isEmpty())
                    showSnackBar("Please enter Txn OTP", mainLayout);
                else {
                    String TPin = otpListner.getText();
                    if (TPin.equals(appManager.getTPin())) {
                        transferMoney();
                    } else
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                }
            } else {
                openBiometricDialog();
            }

        });

        // With biometrics on, the fingerprint prompt replaces the TPin entry, so its layout is
        // hidden.
        if (isBiometricEnabled()) {
                tpinLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the transfer. The repeat-time check, the in-process flag and the web call all run
     * inside DoOnBackground; PostProcess maps the reply string to a dialog, a snackbar, or
     * getCallBack.
     */
    private void transferMoney() {
        // The action string is read from a new OxyBeneficiaryListActivity object; the "finish"
        // flag is sent before the network call starts.
        Intent broadcast = new Intent(new OxyBeneficiaryListActivity().BroadCastAction);
        broadcast.putExtra("flag", "finish");
        sendBroadcast(broadcast);
        // Done before the task starts so the button is gone and its listener removed while the
        // request is in flight.
        disableSubmitButton();
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Returning the noInternet string itself lets PostProcess recognise this case
                    // by equality.
                    if (!appManager.isNetworkAvailable())
                        return getResources().getString(R.string.noInternet);
                    else {
                        // The Sql store keeps the last send time in milliseconds for each account
                        // and amount pair. Example: a previous send 120000 ms ago gives 120000 /
                        // 60000 = 2.0 minutes, under 2.5, so it is refused; 180000 ms ago gives
                        // 3.0 and the send goes ahead.
                        String lastTime = sql.getLastRepeatTxn(AccountNumber, Amount);
                        if (lastTime != "") {
                            long millis = Long.valueOf(lastTime);
                            long diff = new Date().getTime() - millis;
                            // minutes since the last identical transaction
                            float mins = diff / (1000f * 60);
                            if (mins < 2.5) {
                                return "Please wait for 2.5 minutes before sending same transaction.!";
                            } else
                                Log.e(TAG, "onClick: Difference min " + mins);
                        }
                        // Recorded before the call, so a failed or timed-out attempt also starts a
                        // new 2.5-minute window for the same account and amount.
                        sql.InsertInRepeatTxn(AccountNumber, Amount, appManager.getCurrentMilli());

                        if (isTxnAlreadyProcessing)
                            return "Transaction already in process.";

                        isTxnAlreadyProcessing = true;
                        // The OTP box text and the StateFromOTP extra go with the request together
                        // with the stored user key and TPin.
                        return new WebServices(getApplicationContext()).oxy_TransferMoneyNew(appManager.getUserKey(),
                                appManager.getTPin(), RemitterMobile, Amount, BeneficiaryName, Bank, AccountNumber,
                                Channel, Ifsc, BankCode, SenderID, BeneficiaryID, otp.getText().toString(), StateFromOTP);
                    }
                } catch (Exception e) {
                    // Exceptions come back as their toString text, so a SocketTimeoutException
                    // still contains its class name and lands in the "too late" branch of
                    // PostProcess.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from TransferMoney No : " + result);
                // Branch order matters: timeouts come first, then the exact noInternet text, then
                // the "Error" prefix and the fixed messages. Anything else not starting with "100"
                // is shown as it stands in a snackbar.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog bingoAlertDialog = new BingoStatusDialog();
                    bingoAlertDialog.setTitle("Information");
                    bingoAlertDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    bingoAlertDialog.setBenef(BeneficiaryName);
                    bingoAlertDialog.setNumber(AccountNumber);
                    bingoAlertDialog.setPositive("OK", view -> finish());
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals(getResources().getString(R.string.noInternet))) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog bingoAlertDialog = new BingoStatusDialog();
                    bingoAlertDialog.setTitle("Information");
                    bingoAlertDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    bingoAlertDialog.setBenef(BeneficiaryName);
                    bingoAlertDialog.setNumber(AccountNumber);
                    bingoAlertDialog.setPositive("OK", view -> finish());
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin!", mainLayout);
                else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.startsWith("COMMERROR"))
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                else {
                    // A reply like "100A_SEP_B_SEP_C" loses its first three characters and splits
                    // into TransCode A, TransID B and TxnInvoiceID C; C is passed first. At least
                    // three parts are needed for res[2].
                    if (result.startsWith("100")) {
                        // TransCode_SEP_TransID_SEP_TxnInvoiceID
                        String[] res = result.substring(3).split("_SEP_");
                        getCallBack(res[2], res[0], Amount, res[1], BeneficiaryName);
                    } else
                        showSnackBar(result, mainLayout);
                }
            }
        }).execute();
    }

    /**
     * Shows a waiting message, then after a 10000 ms delay posted through a Handler on the calling
     * thread's looper runs the status check with the IDs from the transfer reply. Every non-error
     * reply ends on DmtFinalStatusActivity.
     */
    private void getCallBack(final String txnInvoiceID, final String transCode, final String amount,
                             final String transID, final String benefName) {
        loadingWithMessage.setMessage("Request submitted to bank.. Waiting for response...");
        loadingWithMessage.show();

        Handler handler = new Handler();
        Runnable r = () -> {
            MyAsyncTask myAsyncTask;
            myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                }

                @Override
                public String DoOnBackground() {
                    try {
                        return new WebServices(getApplicationContext()).oxy_checkStatus(appManager.getUserKey(),
                                appManager.getTPin(), txnInvoiceID, transCode, amount, transID, benefName);
                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingWithMessage.dismiss();
                    Log.e(TAG, "Result from getCallBack : " + result);
                    // These stay empty when the status reply does not start with "100"; TransID is
                    // only filled on that path.
                    String TransID = "", JSON = "", TimeStamp = "", TradingBalance = "";
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                        BingoStatusDialog bingoAlertDialog = new BingoStatusDialog();
                        bingoAlertDialog.setTitle("Information");
                        bingoAlertDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                        bingoAlertDialog.setPositive("OK", view -> finish());
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    } else if (result.startsWith("Error")) {
                        BingoStatusDialog bingoAlertDialog = new BingoStatusDialog();
                        bingoAlertDialog.setTitle("Information");
                        bingoAlertDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        bingoAlertDialog.setPositive("OK", view -> finish());
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    } else if (result.equals("Invalid TPin"))
                        showSnackBar("Invalid TPin!", mainLayout);
                    else if (result.equals("Invalid Input"))
                        showSnackBar("Invalid Input", mainLayout);
                    else if (result.startsWith("COMMERROR"))
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    else {
                        // On "100" the rest is read as a JSON array by convertTableJson. Any other
                        // reply becomes the details text as it stands, and either way the final
                        // status screen opens.
                        if (result.startsWith("100")) {
                            result = result.substring(3);

                            TransID = transID;
                            htmlReturn htmlReturn = convertTableJson(result);
                            JSON = htmlReturn.JSON;
                            TradingBalance = htmlReturn.TradingBalance;
                            TimeStamp = htmlReturn.TimeStamp;
                        } else {
                            JSON = result;
                        }
                        // Balance refresh is broadcast before the final screen starts.
                        broadcastMainActivity();

                        DmtFinalStatusActivity.DmtFinalStatus dmtFinalStatus = new DmtFinalStatusActivity.DmtFinalStatus();
                        dmtFinalStatus.RemitterMobile = RemitterMobile;
                        dmtFinalStatus.BeneficiaryName = BeneficiaryName;
                        dmtFinalStatus.BankName = Bank;
                        dmtFinalStatus.AccountNumber = AccountNumber;
                        dmtFinalStatus.Type = Channel;
                        dmtFinalStatus.TransID = TransID;
                        dmtFinalStatus.TimeStamp = TimeStamp;
                        dmtFinalStatus.TradingBalance = TradingBalance;
                        dmtFinalStatus.TransCode = transCode;
                        dmtFinalStatus.Amount = Amount;
                        dmtFinalStatus.TransactionDetails = JSON;

                        // DmtFinalStatus goes out as one Gson string under the "JSON" extra.
                        // finish() removes this screen so Back does not return to a completed
                        // transfer.
                        String Json = new Gson().toJson(dmtFinalStatus);
                        startActivity(new Intent(OxyConfirmMoneyTransferActivity.this, DmtFinalStatusActivity.class)
                                .putExtra("JSON", Json));
                        finish();
                    }
                }
            });
            myAsyncTask.execute();
        };
        // The status check only starts once this 10000 ms delay has passed; the loading message
        // stays up until its PostProcess dismisses it.
        handler.postDelayed(r, 10000L);
    }

    /**
     * Turns the status array into display text. Row n-1 becomes "#Status - Amount" after a blank
     * line, rows n-3 and n-2 are left out of the text, and every earlier row becomes "SrNo) Rs
     * Amount - Status". With 5 rows, rows 0 and 1 are listed, row 2 may hold the trading balance,
     * row 3 the timestamp, and row 4 is the closing line.
     */
    private htmlReturn convertTableJson(String json) {
        StringBuilder sb = new StringBuilder();
        htmlReturn returnObject = new htmlReturn();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Checked before the last-row case, so in a two-row array row 0 (index n-2) is
                // skipped and only the last row is written.
                if ((i == jsonArray.length() - 2) || (i == jsonArray.length() - 3))
                    continue;
                else if (i == jsonArray.length() - 1) {
                    sb.append("\n");
                    sb.append("#");
                    sb.append(jsonObject.getString("Status") + " - ");
                    sb.append(jsonObject.getString("Amount") + "\n");
                } else {
                    sb.append(jsonObject.getString("SrNo") + ") ");
                    sb.append(getString(R.string.Rs) + jsonObject.getString("Amount") + " - ");
                    sb.append(jsonObject.getString("Status") + "\n");
                }
            }

            // With three rows or fewer, TimeStamp and TradingBalance stay null. Each is taken only
            // when its row's Status label is exactly "TimeStamp" or "Trading Balance".
            if (jsonArray.length() > 3) {
                JSONObject tradingBalanceObject = jsonArray.getJSONObject(jsonArray.length() - 3);
                JSONObject TimeStampObject = jsonArray.getJSONObject(jsonArray.length() - 2);
                if (TimeStampObject.getString("Status").equals("TimeStamp"))
                    returnObject.TimeStamp = TimeStampObject.getString("Amount");
                if (tradingBalanceObject.getString("Status").equals("Trading Balance"))
                    returnObject.TradingBalance = tradingBalanceObject.getString("Amount");
            }
        } catch (Exception e) {
            // A parse failure is only logged; the text built so far is still returned.
            Log.e(TAG, "convertTableJson: " + e);
        }
        // The JSON field holds the formatted text, not JSON.
        returnObject.JSON = sb.toString();
        return returnObject;
    }

    /**
     * Hides the button, drops its listener and bumps CountNoOfClicks; all three happen before the
     * transfer task runs.
     */
    private void disableSubmitButton() {
        submit.setVisibility(View.GONE);
        submit.setOnClickListener(null);
        CountNoOfClicks++;
    }

    /**
     * The action string is read from a new RetailerMainActivity object, with flag
     * "refreshBalance".
     */
    private void broadcastMainActivity() {
        Intent broadcast = new Intent(new RetailerMainActivity().BroadCastAction);
        broadcast.putExtra("flag", "refreshBalance");
        sendBroadcast(broadcast);
    }

    /**
     * Results come back through the BiometricCallback methods of this activity; only
     * onAuthenticationSuccessful continues the transfer.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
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
        // The user is sent to device settings, since no fingerprint can be read until one is
        // enrolled.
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
        // Cancel only logs; the submit button is still shown and active, so the user can try
        // again.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // Same entry as a valid TPin, so the repeat-time and in-process checks apply equally here.
        transferMoney();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors are logged only; no dialog is shown and the screen stays as it is.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }

    /**
     * Result holder for convertTableJson; TimeStamp and TradingBalance stay null unless their rows
     * are found.
     */
    class htmlReturn {
        public String JSON;
        public String TimeStamp;
        public String TradingBalance;
    }
}
