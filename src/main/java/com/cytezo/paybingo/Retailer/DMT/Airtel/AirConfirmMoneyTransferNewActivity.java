/*
 * Confirms and sends an Airtel money transfer that may be split into several legs, each sent one
 * at a time. onCreate reads the quote from the JSON intent extra, fills the summary views and
 * wires submit, which needs an OTP and then either the tPin typed into four boxes or a fingerprint
 * prompt before transferMoney runs. transferMoney sends the current leg's amount and the next
 * leg's amount in the background. PostProcess then either advances currentTxnNumber, stores the
 * new TransCode and OTPToken and shows submit again, or ends in a dialog. CountNoOfClicks and
 * isTxnAlreadyProcessing are shared by the submit handler, the background step and
 * enableSubmitButton so that one leg is not sent twice.
 */
package com.cytezo.paybingo.Retailer.DMT.Airtel;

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
 * Implements BiometricCallback so that the fingerprint prompt from openBiometricDialog reports to
 * the callbacks at the end of the class; of those, only onAuthenticationSuccessful goes on to send
 * money.
 */
public class AirConfirmMoneyTransferNewActivity extends MyAppCompatActivity implements BiometricCallback {
    private final String TAG = "AirConfirmMoneyTransferNewActivity ";
    private TextView remitter_number, benefName, bankName, account;
    private TextView totalAmount, serviceCharge, deduction, channel, actualCharge, gst, channelMessage, ccf, commissionAmount, tdsOnCommission, dividedTxn, txnAmount, transactionsTitle;
    private EditText otp;
    private Button cancel, submit, printBtn;
    private ScrollView mainLayout;
    /**
     * Filled from the JSON intent extra in onCreate; the ones without an initializer stay null if
     * that extra is absent.
     */
    private String RemitterMobile, RemitterName, BeneficiaryID, BeneficiaryName, AccountNumber, BankName, Ifsc, TotalAmount = "", ServiceCharge, Deduction, CCF = "", CommissionAmount = "", TDSOnCommission = "", Channel, ChannelMessage, ActualCharge, GST, SingleTransCode = "";
    /**
     * Amount of the leg after the one being sent, passed with each request; "0" means no leg
     * follows.
     */
    private String NextTxnAmount = "0";
    private JSONArray TxnList;
    /**
     * Starts as the quote's token and is replaced by the token returned with each successful leg,
     * so every leg is sent with the latest one.
     */
    private String OTPToken = "";
    private AppManager appManager;
    private Sql sql;
    private LoadingDialog loadingDialog;
    /**
     * Zero means submit may start a transfer; disableSubmitButton raises it and enableSubmitButton
     * sets it back to zero.
     */
    private int CountNoOfClicks = 0;
    /**
     * Set inside the background step and cleared only by enableSubmitButton, so a second request
     * while one is in flight returns "Transaction already in process." without calling the server.
     */
    private boolean isTxnAlreadyProcessing = false;
    private LinearLayout dividedTxnLayout, pinLayout;
    private LayoutInflater inflater;
    private ArrayList<EditText> editViewArray;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint;
    private RelativeLayout tpinLayout;
    private OtpListner otpListner;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_air_confirm_money_transfer_new;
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

        // Without a JSON extra, none of the quote fields are read and the views below are filled
        // with unset values.
        if (getIntent().getStringExtra("JSON") != null) {
            RemitterMobile = getIntent().getStringExtra("RemitterMob");
            RemitterName = getIntent().getStringExtra("RemitterName");
            try {
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("JSON"));
                BeneficiaryName = jsonObject.getString("BeneficiaryName");
                AccountNumber = jsonObject.getString("AccountNumber");
                BankName = jsonObject.getString("BankName");
                Ifsc = jsonObject.getString("IFSC");
                TotalAmount = jsonObject.getString("Amount");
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
                SingleTransCode = jsonObject.getString("TransCode");

                // One string amount per leg, in the order they are sent; for example
                // ["25000","25000","10000"] gives three legs.
                TxnList = jsonObject.getJSONArray("TxnList");
                CombinePrint = jsonObject.getString("combinePrint");
                dividedTxn.setVisibility(View.GONE);
                if (TxnList.length() > 0) {
                    // amount of the first transaction
                    SingleTxnAmount = TxnList.getString(0);
                    txnAmount.setText(getString(R.string.Rs) + SingleTxnAmount);
                    if (TxnList.length() > 1) {
                        dividedTxn.setVisibility(View.VISIBLE);
                        dividedTxn.setText("This transaction is divided into " + TxnList.length() + " transactions");
                        // currentTxnNumber is already 1 here from its field initializer, so the
                        // title reads "Transaction #1 of 3" for the example list.
                        transactionsTitle.setText("Transaction #" + currentTxnNumber + " of " + TxnList.length());
                        // Because currentTxnNumber is 1-based, using it as a 0-based index reads
                        // the second leg, so for the example list NextTxnAmount becomes "25000".
                        NextTxnAmount = TxnList.getString(currentTxnNumber);
                    }

                }
            } catch (Exception ex) {
                Toast.makeText(this, "Something went wrong from our side.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onCreate: " + ex.toString());
                finish();
                return;
            }
        }
        inflater = LayoutInflater.from(this);
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        // OtpListner is given the four tPin boxes in order; its getText is what the submit handler
        // compares with the stored tPin.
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
        // An empty channel message hides the whole row that holds it rather than showing a blank
        // line.
        if (ChannelMessage.equals("")) {
            // ChannelMessage view is gone
            ((LinearLayout) channelMessage.getParent()).setVisibility(View.GONE);
        } else
            // set text on textview
            channelMessage.setText(ChannelMessage);

        cancel.setOnClickListener(view -> finish());
        submit.setOnClickListener(view -> {
            // The OTP is required on both paths, so it is checked before the tPin or the
            // fingerprint prompt.
            if (otp.getText().toString().trim().equals("")) {
                showSnackBar("Please enter OTP", mainLayout);
                return;
            }
            // allow only one time on click to prevent double txn.
            if (CountNoOfClicks != 0) {
                BingoAlertDialog alertDialog = new BingoAlertDialog();
                alertDialog.setTitle("Information");
                alertDialog.setMessage("You have exceeded maximum clicks. Please try again later.");
                alertDialog.setPositive("OK", view1 -> finish());
                alertDialog.show(getSupportFragmentManager(), null);
                return;
            }
            // check if biometric enable is on
            if (!isBiometricEnabled()) {
                // Biometric is off, so we can check the tPin
                if (otpListner.getText().equals(""))
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                else if (otpListner.getText().equals(appManager.getTPin()))
                    transferMoney();
                else showSnackBar(getString(R.string.invalid_tpin), mainLayout);
            } else {
                // call open biometric here
                openBiometricDialog();
            }
        });
        // With biometrics on, the tPin boxes are not needed and are hidden.
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);
    }

    /**
     * Called after a matching tPin or a successful fingerprint; it sends only the current leg, and
     * later legs are sent by pressing submit again after PostProcess shows the button.
     */
    private void transferMoney() {

        // Sends a broadcast with flag "finish" on the action held by AirBeneficiaryListActivity
        // before the request starts.
        Intent i = new Intent(new AirBeneficiaryListActivity().BroadCastAction);
        i.putExtra("flag", "finish");
        sendBroadcast(i);
        disableSubmitButton(); // to avoid double txns UI wise.

        new MyAsyncTask(new MyAsyncTaskListner() {
            // The OTP is read in PreProcess so that the background step does not touch the
            // EditText.
            String OTP;

            @Override
            public void PreProcess() {
                OTP = otp.getText().toString();
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    if (!appManager.isNetworkAvailable())
                        return getResources().getString(R.string.noInternet);
                    if (isTxnAlreadyProcessing)
                        return "Transaction already in process.";
                    isTxnAlreadyProcessing = true;
                    WebServices webServices = new WebServices(getApplicationContext());

                    // Transfer Request for 25k
                    return webServices.Airtel_TransferMoney25KWithCombinePrint(appManager.getUserKey(), appManager.getTPin(), RemitterMobile, RemitterName, BeneficiaryID, BeneficiaryName, SingleTxnAmount, AccountNumber, Channel, Ifsc, BankName, OTPToken, OTP, SingleTransCode, NextTxnAmount, CombinePrint);

                } catch (Exception ex) {
                    // The exception text becomes the result, which is how a timeout reaches the
                    // "SocketTimeoutException" or "timed out" check in PostProcess.
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from TransferMoney No : " + result);

                // The checks run in order and any result not matched here is parsed as JSON; the
                // timeout test comes first, so a timeout message that also starts with "Error"
                // gets the timeout dialog.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    statusDialog.setBenef(BeneficiaryName);
                    statusDialog.setNumber(AccountNumber);
                    statusDialog.setPositive("OK", view -> finish());
                    statusDialog.setCancelable(false);
                    statusDialog.show(getSupportFragmentManager(), null);

                } else if (result.equals(getResources().getString(R.string.noInternet))) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    enableSubmitButton();
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    statusDialog.setBenef(BeneficiaryName);
                    statusDialog.setNumber(AccountNumber);
                    statusDialog.setPositive("OK", view -> finish());
                    statusDialog.setCancelable(false);
                    statusDialog.show(getSupportFragmentManager(), null);

                } else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin!", mainLayout);
                else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.startsWith("COMMERROR"))
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                else if (result.equals("Transaction already in process.")) {
                    showSnackBar(result, mainLayout);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String description = jsonObject.getString("description");
                        // Status "1" means this leg succeeded; any other status shows the
                        // description and closes the screen.
                        if (jsonObject.getString("status").equals("1")) {
                            // TXN RETURNED SUCCESS
                            // SET NEW SingleTransCode AND OTPTOKEN
                            SingleTransCode = jsonObject.getString("TransCode");
                            OTPToken = jsonObject.getString("OTPToken");
                            String TransID = jsonObject.getString("TransID");
                            View view1 = inflater.inflate(R.layout.txn_success_layout, dividedTxnLayout, false);
                            TextView txnStatus = view1.findViewById(R.id.txnStatus);
                            txnStatus.setText("Txn of Rs. " + jsonObject.getString("TxnAmount") + " is success RRN: " + jsonObject.getString("RRN"));
                            dividedTxnLayout.addView(view1);
                            // currentTxnNumber equals the list length only after the last leg, for
                            // example after leg 3 of 3.
                            if (currentTxnNumber == TxnList.length()) {
                                // ALL DIVIDED TXNS ARE DONE (BROADCAST MAIN AND SHOW PRINT BUTTON)
                                broadcastMainActivity();
                                pinLayout.setVisibility(View.GONE);
                                printBtn.setVisibility(View.VISIBLE);
                                // The print button carries the TransID of the last leg only.
                                printBtn.setOnClickListener(view -> {
                                    // Open Print Activity
                                    Intent i = new Intent(AirConfirmMoneyTransferNewActivity.this, PrintActivity.class);
                                    i.putExtra("transID", TransID);
                                    startActivity(i);
                                    finish();
                                });
                            } else {
                                // increment the current txn number by 1
                                currentTxnNumber++;
                                // Reset first so that the last leg is sent with "0" when no index
                                // is left to read below.
                                NextTxnAmount = "0";

                                // clear text
                                otp.getText().clear();
                                otpListner.clearText();

                                // This is always true here, because the count was below the length
                                // before the increment; with the example list, leg 2 gives
                                // SingleTxnAmount = TxnList[1] = "25000" and NextTxnAmount =
                                // TxnList[2] = "10000", and leg 3 gives "10000" with NextTxnAmount
                                // left at "0".
                                if (currentTxnNumber <= TxnList.length()) {
                                    transactionsTitle.setText("Transaction #" + currentTxnNumber + " of " + TxnList.length());
                                    try {
                                        // The 1-based leg number minus one gives its index in
                                        // TxnList.
                                        SingleTxnAmount = TxnList.getString(currentTxnNumber - 1);
                                        txnAmount.setText(getString(R.string.Rs) + SingleTxnAmount);
                                        // check if it is last or not
                                        if (currentTxnNumber != TxnList.length()) {
                                            NextTxnAmount = TxnList.getString(currentTxnNumber);
                                        }
                                        enableSubmitButton(); // enable submit button to send the next txn
                                    } catch (JSONException e) {
                                        // The RuntimeException is caught by the outer catch below,
                                        // which shows the error dialog and closes the screen.
                                        throw new RuntimeException(e);
                                    }
                                }
                            }

                        } else {
                            // IF TXN FAIL, SHOW THE ERROR AND CLOSE THE ACTIVITY
                            showErrorDialogWithClick("Error", description, (view, errorDialog) -> {
                                errorDialog.dismiss();
                                finish();
                            });
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "PostProcess: " + e.toString());
                        // Reached when the result is not JSON or lacks a key; the user is told to
                        // check the log because the leg may have gone through.
                        showErrorDialogWithClick("Error", "Something went wrong from our side. Please check in transactions log.", (view, errorDialog) -> {
                            errorDialog.dismiss();
                            finish();
                        });
                    }
                }
            }
        }).execute();

    }

    /**
     * Hides submit and raises the click count, so a leftover click path hits the "exceeded maximum
     * clicks" dialog instead of sending again.
     */
    private void disableSubmitButton() {
        submit.setVisibility(View.GONE);
        CountNoOfClicks += 1;
    }

    /**
     * Undoes both guards: clears the in-flight flag and resets the click count so the next leg can
     * be submitted.
     */
    private void enableSubmitButton() {
        isTxnAlreadyProcessing = false;
        submit.setVisibility(View.VISIBLE);
        CountNoOfClicks = 0;
    }


    /**
     * SingleTxnAmount is the amount of the leg being sent; CombinePrint is copied from the quote
     * and sent unchanged with every leg.
     */
    private String CombinePrint = "", SingleTxnAmount = "";
    /**
     * 1-based number of the leg being sent; compared with TxnList.length() to detect the last leg.
     */
    private int currentTxnNumber = 1;

    /**
     * Sends a "refreshBalance" broadcast on the action held by RetailerMainActivity, only after
     * all legs succeed.
     */
    private void broadcastMainActivity() {
        Intent i = new Intent(new RetailerMainActivity().BroadCastAction);
        i.putExtra("flag", "refreshBalance");
        sendBroadcast(i);
    }

    /**
     * The outcome arrives through the BiometricCallback methods below, with this activity as the
     * callback.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(AirConfirmMoneyTransferNewActivity.this).setTitle("Fingerprint Authentication").setSubtitle("Verify your authentication.").setDescription("Place your finger on the fingerprint scanner to process this txn.").setNegativeButtonText("Cancel").build().authenticate(this);
    }

    /**
     * Only logs, so transferMoney is not called and submit stays visible.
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
        showErrorDialog("Fingerprint not available.", "Please enable biometrics lock and add at least one finger. To enable biometric lock. "
                + "Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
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

    /**
     * Shows a dialog without closing the screen, so the user can press submit and try the
     * fingerprint again.
     */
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
     * This path sends money without the tPin check that the non-biometric path does.
     */
    @Override
    public void onAuthenticationSuccessful() {

        Log.e(TAG, "onAuthenticationSuccessful: ");
        transferMoney();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    /**
     * Only logs; no dialog is shown and no money is sent.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }

}
