/*
 * Shows the details of a money transfer to a beneficiary and submits it after OTP entry plus TPin
 * or fingerprint checks, splitting it into several sequential parts when the incoming data lists
 * more than one amount. onCreate parses the JSON intent extra into string fields and fills the
 * views. The submit button and a successful biometric callback both lead to transferMoney, which
 * runs a web call in a MyAsyncTask. PostProcess either moves to the next part, with new amounts
 * and OTPRequestID and submit re-enabled, or after the last part offers a print button. The parts
 * share currentTxnNumber, SingleTxnAmount, NextTxnAmount, OTPRequestID, isTxnAlreadyProcessing and
 * CountNoOfClicks.
 */
package com.cytezo.paybingo.Retailer.DMT.Fino;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BiometricCallback so that the BiometricManager built in openBiometricDialog reports
 * its outcome back to the callback methods at the end of this class.
 */
public class FinoConfirmMoneyTransferNewctivity extends MyAppCompatActivity implements BiometricCallback {

    private final String TAG = "FinoConfirmMoneyTransferNewctivity ";
    /**
     * Display and request values read from the JSON extra in onCreate; only TotalAmount, CCF,
     * CommissionAmount and TDSOnCommission start as "" and keep it when that extra is absent.
     */
    private String RemitterMobile, RemitterName,
            BeneficiaryName, BankName, AccountNumber, TotalAmount = "", ServiceCharge, Deduction, Channel, BeneficiaryID,
            ChannelMessage, ActualCharge, Ifsc, GST, CCF = "", CommissionAmount = "",
            TDSOnCommission = "";
    private LinearLayout pinLayout;

    private EditText tPin1, tPin2, tPin3, tPin4, otp;
    private TextView tPinHint, remitter_number, benefName, bankName, account, totalAmount, serviceCharge, deduction,
            channel, actualCharge, gst, channelMessage,
            ccf, commissionAmount, tdsOnCommission;
    private Button cancel, submit;
    private OtpListner otpListner;
    private AppManager appManager;
    private ScrollView mainLayout;
    private LoadingDialog loadingDialog;
    /**
     * Acts as a flag: 0 lets submit proceed, disableSubmitButton raises it before each transfer
     * call, and enableSubmitButton puts it back to 0 only when a following part is ready.
     */
    private int CountNoOfClicks = 0;
    private Sql sql;
    /**
     * Set inside DoOnBackground just before the web call and cleared only in enableSubmitButton,
     * so a repeated transferMoney for the same part returns a message instead of calling the
     * service again.
     */
    private boolean isTxnAlreadyProcessing = false;
    /**
     * OTPRequestID starts from the JSON extra and is replaced by each successful response;
     * SingleTxnAmount is the current part's amount, NextTxnAmount the following part's amount or
     * "0" when there is none.
     */
    private String OTPRequestID = "", SingleTxnAmount = "", NextTxnAmount = "0";
    private RelativeLayout tpinLayout;
    private TextView dividedTxn, transactionsTitle, txnAmount;
    private Button printBtn;
    private LinearLayout dividedTxnLayout;
    /**
     * Amounts of the parts as strings, where index i holds part i + 1.
     */
    private JSONArray TxnList;
    private String CombinePrint;
    private LayoutInflater inflater;
    private String source = "Android";

    @Override
    protected
    int getLayoutResourceId() {
        return R.layout.activity_fino_confirm_money_transfer_newctivity;
    }

    private ArrayList<EditText> editViewArray;
    /**
     * 1-based number of the part being submitted, compared against TxnList.length() to detect the
     * last part.
     */
    private int currentTxnNumber = 1;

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
        totalAmount = findViewById(R.id.totalAmount);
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

        transactionsTitle = findViewById(R.id.transactionsTitle);
        dividedTxn = findViewById(R.id.dividedTxn);
        txnAmount = findViewById(R.id.txnAmount);

        dividedTxnLayout = findViewById(R.id.dividedTxnLayout);
        printBtn = findViewById(R.id.printBtn);
        pinLayout = findViewById(R.id.pinLayout);

        tpinLayout = findViewById(R.id.relativeLayout7);

        // Without the JSON extra the fields keep their defaults and the views are filled from
        // them.
        if (getIntent().getStringExtra("JSON") != null) {
            RemitterMobile = getIntent().getStringExtra("RemitterMob");
            RemitterName = getIntent().getStringExtra("RemitterName");
            try {
                // getString and getJSONArray throw JSONException when a key is missing, which the
                // catch below turns into a toast and closing the screen.
                JSONObject obj = new JSONObject(getIntent().getStringExtra("JSON"));
                BeneficiaryName = obj.getString("BeneficiaryName");
                AccountNumber = obj.getString("AccountNumber");
                BankName = obj.getString("BankName");
                Ifsc = obj.getString("IFSC");
                TotalAmount = obj.getString("Amount");
                ServiceCharge = obj.getString("ServiceCharge");
                GST = obj.getString("GST");
                Deduction = obj.getString("Deduction");
                CCF = obj.getString("CCF");
                CommissionAmount = obj.getString("CommissionAmount");
                TDSOnCommission = obj.getString("TDSOnCommission");
                Channel = obj.getString("Channel");
                ChannelMessage = obj.getString("ChannelMessage");
                ActualCharge = obj.getString("ActualCharge");
                OTPRequestID = obj.getString("OTPRequestID");
                TxnList = obj.getJSONArray("TxnList");
                CombinePrint = obj.getString("CombinePrint");

                dividedTxn.setVisibility(View.GONE);
                // Example: TxnList ["25000","5000"] gives SingleTxnAmount "25000", the banner
                // "divided into 2 transactions", the title "Transaction #1 of 2" and NextTxnAmount
                // "5000"; with one entry NextTxnAmount stays "0", and with none SingleTxnAmount
                // stays "".
                if (TxnList.length() > 0) {
                    SingleTxnAmount = TxnList.getString(0);
                    txnAmount.setText(getString(R.string.Rs) + SingleTxnAmount);
                    if (TxnList.length() > 1) {
                        dividedTxn.setVisibility(View.VISIBLE);
                        dividedTxn.setText("This transaction is divided into " + TxnList.length() + " transactions");
                        transactionsTitle.setText("Transaction #" + currentTxnNumber + " of " + TxnList.length());
                        NextTxnAmount = TxnList.getString(currentTxnNumber);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong from our side.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onCreate: " + e.toString());
                finish();
                return;
            }
        }

        inflater = LayoutInflater.from(this);
        // The four PIN boxes are passed to OtpListner in this order; its getText is what the
        // submit handler compares with the stored TPin.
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
        totalAmount.setText(getString(R.string.Rs) + TotalAmount);
        serviceCharge.setText(getString(R.string.Rs) + ServiceCharge);
        deduction.setText(getString(R.string.Rs) + Deduction);
        channel.setText(Channel);
        actualCharge.setText(getString(R.string.Rs) + ActualCharge);
        gst.setText(getString(R.string.Rs) + GST);
        ccf.setText(getString(R.string.Rs) + CCF);
        commissionAmount.setText(getString(R.string.Rs) + CommissionAmount);
        tdsOnCommission.setText(getString(R.string.Rs) + TDSOnCommission);
        CountNoOfClicks = 0;

        // An empty channel message hides its whole parent row rather than showing a blank label.
        if (ChannelMessage.equals("")) {
            ((LinearLayout) channelMessage.getParent()).setVisibility(View.GONE);
        } else {
            channelMessage.setText(ChannelMessage);
        }

        cancel.setOnClickListener(v -> finish());

        // Checks run in order: an OTP must be typed, the click counter must be 0, then either the
        // TPin typed in the four boxes must match appManager's TPin or the fingerprint dialog
        // opens.
        submit.setOnClickListener(v -> {
            if (this.otp.getText().toString().trim().equals("")) {
                showSnackBar("Please enter OTP", mainLayout);
            } else if (CountNoOfClicks != 0) {
                BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                bingoAlertDialog.setTitle("Information");
                bingoAlertDialog.setMessage("You have exceeded maximum clicks. " + "Please try again later.");
                bingoAlertDialog.setPositive("OK", view -> finish());
                bingoAlertDialog.show(getSupportFragmentManager(), null);
            } else {
                if (!isBiometricEnabled()) {
                    if (otpListner.getText().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else {
                        if (otpListner.getText().equals(appManager.getTPin())) {
                            transferMoney();
                        } else {
                            showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                        }
                    }
                } else {
                    openBiometricDialog();
                }
            }
        });

        // When biometrics are enabled the fingerprint prompt replaces the TPin entry, so its row
        // is hidden.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    private void transferMoney() {
        // Sends a "finish" flag on the action read from a FinoBeneficiaryListActivity instance,
        // before the transfer starts.
        Intent IntentF = new Intent(new FinoBeneficiaryListActivity().BroadCastAction);
        IntentF.putExtra("flag", "finish");
        sendBroadcast(IntentF);
        // Hiding submit and raising the counter happen before the task starts, so a further tap
        // cannot start a second task for this part.
        disableSubmitButton();
        new MyAsyncTask(new MyAsyncTaskListner() {
            // geoLoc is read once, when the listener is created on the calling thread, and reused
            // for the request.
            String OTP, mobileNumber, geoLoc = appManager.getLatitudeAndLongitude(), combinePrint;

            @Override
            public void PreProcess() {
                // The OTP is read in PreProcess, before the loading dialog appears, and the same
                // text is sent in the request.
                OTP = otp.getText().toString();
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    if (!appManager.isNetworkAvailable())
                        return getResources().getString(R.string.noInternet);
                    else {
                        // A second run for the same part stops here, and PostProcess shows this
                        // exact message as a snackbar.
                        if (isTxnAlreadyProcessing)
                            return "Transaction already in process.";
                        isTxnAlreadyProcessing = true;
                        // Sends the current part's amount together with NextTxnAmount,
                        // OTPRequestID and CombinePrint; the returned string is classified in
                        // PostProcess.
                        return new WebServices(getApplicationContext())
                                .Fino_TransferMoney25K(appManager.getUserKey(), appManager.getTPin(),
                                        source, RemitterMobile, SingleTxnAmount,
                                        BeneficiaryName, BankName, AccountNumber, Channel, Ifsc, geoLoc,
                                        RemitterName, OTP, OTPRequestID, NextTxnAmount, CombinePrint);
                    }
                } catch (Exception e) {
                    // The exception text becomes the response, so a timeout message containing
                    // "SocketTimeoutException" or "timed out" reaches the late-response dialog
                    // below.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String response) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from TransferMoney No : " + response);
                // Timeouts are tested first because the outcome is unknown; the user is told to
                // check the log and the screen closes.
                if (!response.contains("SocketTimeoutException") && !response.contains("timed out")) {
                    if (response.equals(getResources().getString(R.string.noInternet))) {
                        showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    } else if (response.startsWith("Error")) {
                        BingoStatusDialog bingoDialog = new BingoStatusDialog();
                        bingoDialog.setTitle("Information");
                        bingoDialog.setMessage("Internet connectivity error! Please confirm transaction " +
                                "in log and retry after few minutes.");
                        bingoDialog.setBenef(BeneficiaryName);
                        bingoDialog.setNumber(AccountNumber);
                        bingoDialog.setPositive("OK", view -> finish());
                        bingoDialog.setCancelable(false);
                        bingoDialog.show(getSupportFragmentManager(), null);
                    } else if (response.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (response.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (response.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (response.equals("Transaction already in process.")) {
                        showSnackBar("Transaction already in process.", mainLayout);
                    } else {
                        // Every other response must be JSON with "description" and "status"; a
                        // parse failure lands in the catch with a generic error dialog that closes
                        // the screen.
                        try {
                            JSONObject resultObj = new JSONObject(response);
                            String description = resultObj.getString("description");
                            if (resultObj.getString("status").equals("1")) {
                                // The new OTPRequestID is kept for the next part's request.
                                OTPRequestID = resultObj.getString("OTPRequestID");
                                String transID = resultObj.getString("TransID");
                                // Each successful part appends one status row to dividedTxnLayout;
                                // this local view shadows the dividedTxn field.
                                View dividedTxn = inflater.inflate(R.layout.txn_success_layout, dividedTxnLayout, false);
                                TextView txnStatus = dividedTxn.findViewById(R.id.txnStatus);
                                txnStatus.setText("Txn of Rs. " + resultObj.getString("TxnAmount") + " is success RRN: " + resultObj.getString("RRN"));
                                dividedTxnLayout.addView(dividedTxn);
                                // After the last part the balance refresh is broadcast, the PIN
                                // area is hidden and the print button opens PrintActivity with
                                // this response's TransID.
                                if (currentTxnNumber == TxnList.length()) {
                                    broadcastMainActivity();
                                    pinLayout.setVisibility(View.GONE);
                                    printBtn.setVisibility(View.VISIBLE);
                                    printBtn.setOnClickListener(view -> {
                                        Intent intent = new Intent(FinoConfirmMoneyTransferNewctivity.this, PrintActivity.class);
                                        intent.putExtra("transID", transID);
                                        startActivity(intent);
                                        FinoConfirmMoneyTransferNewctivity.this.finish();
                                    });
                                } else {
                                    // Move on to the next part of a divided transaction
                                    currentTxnNumber = currentTxnNumber + 1;
                                    // NextTxnAmount is reset so the last part sends "0", and the
                                    // OTP and PIN boxes are cleared so a new OTP must be entered.
                                    NextTxnAmount = "0";
                                    otp.getText().clear();
                                    otpListner.clearText();
                                    // Example with three amounts: after part 1 succeeds
                                    // currentTxnNumber is 2, SingleTxnAmount is TxnList[1] and
                                    // NextTxnAmount TxnList[2]; after part 2 it is 3,
                                    // SingleTxnAmount TxnList[2] and NextTxnAmount stays "0".
                                    if (currentTxnNumber <= TxnList.length()) {
                                        transactionsTitle.setText("Transaction #" + currentTxnNumber + " of " + TxnList.length());
                                        try {
                                            SingleTxnAmount = TxnList.getString(currentTxnNumber - 1);
                                            txnAmount.setText(getString(R.string.Rs) + SingleTxnAmount);
                                            if (currentTxnNumber != TxnList.length()) {
                                                NextTxnAmount = TxnList.getString(currentTxnNumber);
                                            }
                                            // Clears the in-process guard and the click counter so
                                            // submit accepts the next part.
                                            enableSubmitButton();
                                        } catch (JSONException e) {
                                            // Rethrown unchecked, because the surrounding listener
                                            // method cannot throw checked exceptions.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                            } else {
                                // A status other than "1" shows the service's description, and
                                // dismissing it closes the screen.
                                showErrorDialogWithClick("Error", description, (view, dialog) -> {
                                    dialog.dismiss();
                                    finish();
                                });
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "PostProcess: " + e.toString());
                            showErrorDialogWithClick("Error", "Something went wrong from our side." +
                                    " Please check in transactions log.", (view, dialog) -> {
                                dialog.dismiss();
                                finish();
                            });
                        }
                    }
                } else {
                    // Reached for timeouts; setCancelable(false) forces the OK button, which
                    // closes the screen.
                    BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                    bingoStatusDialog.setTitle("Information");
                    bingoStatusDialog.setMessage("Getting response too late! Please confirm " +
                            "transaction in log after few minutes.");
                    bingoStatusDialog.setBenef(BeneficiaryName);
                    bingoStatusDialog.setNumber(AccountNumber);
                    bingoStatusDialog.setPositive("OK", view -> finish());
                    bingoStatusDialog.setCancelable(false);
                    bingoStatusDialog.show(getSupportFragmentManager(), null);
                }
            }
        }).execute();
    }

    /**
     * Paired with enableSubmitButton; between the two calls the submit handler refuses further
     * taps.
     */
    private void disableSubmitButton() {
        submit.setVisibility(View.GONE);
        CountNoOfClicks = CountNoOfClicks + 1;

    }

    /**
     * The only place that clears isTxnAlreadyProcessing, called when a following part is ready.
     */
    private void enableSubmitButton() {
        isTxnAlreadyProcessing = false;
        submit.setVisibility(View.VISIBLE);
        CountNoOfClicks = 0;
    }

    /**
     * Asks RetailerMainActivity, through its broadcast action, to refresh the balance once all
     * parts have succeeded.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * The result arrives through the BiometricCallback methods of this activity, passed to
     * authenticate.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(FinoConfirmMoneyTransferNewctivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint " +
                        "scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(this);
    }

    /**
     * Only logs, so the user stays on the screen with submit still visible.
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
     * Shows the user how to enable a biometric lock; no transfer is started.
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add " +
                "at least one finger. To enable biometric lock. Please go to your phone setting " +
                "-> Security -> Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        showErrorDialog("Permission not granted.", "Please give the permission of " +
                "Biometric/Fingerprint for this app on App settings");
    }

    /**
     * The error text from the biometric layer is shown unchanged as the dialog message.
     */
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

    /**
     * Cancelling only logs and leaves the screen as it was.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        transferMoney();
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
