/*
 * Runs the final step of a money transfer to a receiver whose details arrive as intent extras. The
 * user enters an amount and remittance reason, then authenticates by the four-box tPin (compared
 * locally) or by biometrics; either path calls getCharges, which fetches a quote and swaps the
 * input block for the charges block. Confirming the charges requests an OTP whose process ID is
 * kept in OTPProcessID, and submitting the OTP sends the transaction with that ID. The result is
 * shown in a non-cancelable dialog that finishes the activity. The remittance spinner labels and
 * remittanceArrayList values are filled in step so that a spinner position indexes the value sent.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BiometricCallback so BiometricManager reports its outcome back here;
 * onAuthenticationSuccessful is the only callback that moves the flow forward, by calling
 * getCharges.
 */
public class INConfirmTxnActivity extends MyAppCompatActivity implements BiometricCallback {
    private String TAG = "INConfirmTxnActivity ";
    private Button cancel, confirm;
    private EditText amount;
    private Spinner remittanceReason;
    private ArrayAdapter<String> remittanceArrayAdapter;
    /**
     * Server-side reason values, index-aligned with the labels in remittanceArrayAdapter; index 0
     * in both is the placeholder, so a spinner position maps straight to the value sent in
     * doTxnWithOTP.
     */
    private ArrayList<String> remittanceArrayList;

    /**
     * Copied from intent extras in onCreate and reused unchanged in every web-service request
     * below.
     */
    private String PaymentMode, ReceiverAddress, Bank, Branch, Account, CustomerID, RemitterMobile, ReceiverID;
    private String ReceiverName, ReceiverMobile;
    private TextView receiverName, receiverMobile, paymentMode, receiverAddress, tPinHint, noteForBbps, bankName, branchName,
        accountNumber;
    private EditText tPin1, tPin2, tPin3, tPin4;
    /**
     * The four tPin boxes in order, handed to OtpListner, whose getText() is read as the entered
     * tPin in the confirm handler.
     */
    private ArrayList<EditText> editViewArray;
    private OtpListner otpListner;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private LinearLayout mainLayout;
    private Button cancelCharges, confirmCharges;
    private LinearLayout input_layout, chargesDeduction_layout, bankDetails_layout;
    private TextView collectionAmount, collectionCurrency, payoutAmount, payoutCurrency, exchangeRate, serviceCharge,
        transferAmount, commissionAmount, tds, deduction, noSufficientBalance, resend_otp;
    private EditText otp;
    private Button submit_otp_btn;
    /**
     * Empty until getOTP or resendGetOTP succeeds; each success overwrites it, so the ID from the
     * latest OTP request is the one sent with the transaction.
     */
    private String OTPProcessID = "";
    /**
     * Hidden in onCreate when biometrics are enabled, leaving the fingerprint prompt as the only
     * way past the confirm button.
     */
    private RelativeLayout tpinLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: every listener and setText call below uses the views, appManager and
        // loadingDialog it assigns.
        init();

        // Only the CustomerID extra is checked; the other extras are read without checks. finish()
        // does not return from onCreate, so the listeners below are still set up before the
        // activity closes.
        if (getIntent().getStringExtra("CustomerID") != null) {
            CustomerID = getIntent().getStringExtra("CustomerID");
            RemitterMobile = getIntent().getStringExtra("RemitterMobile");
            ReceiverID = getIntent().getStringExtra("ReceiverID");

            ReceiverName = getIntent().getStringExtra("ReceiverName");
            ReceiverMobile = getIntent().getStringExtra("ReceiverMobile");
            ReceiverAddress = getIntent().getStringExtra("ReceiverAddress");
            PaymentMode = getIntent().getStringExtra("PaymentMode");
            Bank = getIntent().getStringExtra("Bank");
            Branch = getIntent().getStringExtra("Branch");
            Account = getIntent().getStringExtra("Account");

            receiverName.setText(ReceiverName);
            receiverMobile.setText(ReceiverMobile);
            paymentMode.setText(PaymentMode);
            receiverAddress.setText(ReceiverAddress);
            // Only the exact string "Account Deposit" shows bank, branch and account; any other
            // mode hides the bank details block. PaymentMode must be non-null here because equals
            // is called on it.
            if (PaymentMode.equals("Account Deposit")) {
                accountNumber.setText(Account);
                bankName.setText(Bank);
                branchName.setText(Branch);
            } else {
                bankDetails_layout.setVisibility(View.GONE);
            }

        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        cancel.setOnClickListener(v -> finish());
        cancelCharges.setOnClickListener(v -> finish());

        // First step of the flow. The network is checked before anything else; without biometrics
        // the entered tPin is compared to the stored one locally, and with biometrics getCharges
        // is reached only through onAuthenticationSuccessful.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appManager.isNetworkAvailable()) {
                    if (!isBiometricEnabled()) {
                        String tPin = otpListner.getText().toString();

                        // An empty tPin and a wrong tPin give different snackbars; neither reaches
                        // the server.
                        if (tPin.equals("")) {
                            showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        } else {
                            if (tPin.equals(appManager.getTPin())) {
                                getCharges();
                            } else {
                                showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                            }
                        }
                    } else {
                        openBiometricDialog();
                    }
                } else {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                }
            }
        });

        // This button belongs to the charges block shown by getCharges and is hidden there when
        // the balance is reported insufficient, so no OTP can be requested in that case.
        confirmCharges.setOnClickListener(v -> getOTP());

        // The submit button is made visible only after getOTP succeeds, so OTPProcessID is set by
        // the time it can be tapped.
        submit_otp_btn.setOnClickListener(v -> doTxnWithOTP());

        //hide the tPin Layout to use biometric
        if (isBiometricEnabled())
            tpinLayout.setVisibility(View.GONE);

        // Repeats the OTP request without changing which views are shown.
        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendGetOTP();
            }
        });

        //set static data of send money
        setIndoNepalStaticData();
    }

    private void getCharges() {
        // Rejects empty and one-character input before parsing; for example "5" stops here, "10"
        // passes both checks, and "9.5" passes this check but fails the < 10 check below.
        if (amount.getText().toString().length() < 2) {
            showSnackBar("Please enter txn amount", mainLayout);
            return;
        }

        // Parses the typed text, so decimals such as "10.5" are accepted.
        if (Float.parseFloat(amount.getText().toString()) < 10) {
            showSnackBar("Invalid amount!", mainLayout);
            return;
        }

        // Position 0 is the placeholder label added in init(), so a real reason must be picked.
        if (remittanceReason.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose remittance reason", mainLayout);
            return;
        }

        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    // Shown here and dismissed first thing in PostProcess, so the loading dialog
                    // covers the whole request.
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(getApplicationContext());
                        return webServices.ShowConfirmation(appManager.getUserKey(), appManager.getTPin(),
                            amount.getText().toString(), PaymentMode);

                    } catch (Exception e) {
                        // The exception text is not JSON, so PostProcess's JSONObject constructor
                        // throws and the generic "Unable to confirm" snackbar is shown instead.
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getCharges : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Success needs both Status "SUCCESS" and code "000"; anything else shows
                        // the server's Description text.
                        if (jsonObject.getString("Status").equals("SUCCESS") &&
                            jsonObject.getString("code").equals("000")) {

                            // Swaps the input block for the charges block; from there the only way
                            // back is cancelCharges, which finishes the activity.
                            input_layout.setVisibility(View.GONE);
                            chargesDeduction_layout.setVisibility(View.VISIBLE);
                            collectionCurrency.setText(jsonObject.getString("collectionCurrency"));
                            collectionAmount.setText(jsonObject.getString("collectionAmount"));
                            payoutCurrency.setText(jsonObject.getString("payoutCurrency"));
                            payoutAmount.setText(jsonObject.getString("payoutAmount"));
                            exchangeRate.setText(jsonObject.getString("exchangeRate"));
                            // Money fields are shown with the R.string.rupoee resource and a space
                            // in front; the currency and exchange-rate fields above are shown as
                            // sent.
                            serviceCharge.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("serviceCharge"));
                            transferAmount.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("transferAmount"));
                            commissionAmount.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("Commission"));

                            tds.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("TDS"));
                            deduction.setText(getResources().getString(R.string.rupoee) + " " + jsonObject.getString("Deduction"));

                            // Only the exact value "NO" shows the warning and hides the
                            // confirm-charges button; any other value leaves it usable.
                            if (jsonObject.getString("RetBalSufficient").equals("NO")) {
                                noSufficientBalance.setVisibility(View.VISIBLE);
                                confirmCharges.setVisibility(View.GONE);
                            }
                        } else {
                            // A missing Description key throws and falls into the catch below,
                            // showing the generic snackbar.
                            showSnackBar(jsonObject.getString("Description"), mainLayout);
                        }

                    } catch (Exception e) {
                        showSnackBar("Unable to confirm, Please try again later.", mainLayout);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getCharges : " + e.toString());
        }
    }

    /**
     * Asks the server to send an OTP using the same customer, receiver, mobile, mode and amount as
     * the quote; success stores otpProcessID and reveals the OTP entry, submit and resend
     * controls.
     */
    private void getOTP() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(getApplicationContext());
                        return webServices.SendTransactionOTP(appManager.getUserKey(), appManager.getTPin(),
                            CustomerID, ReceiverID, RemitterMobile, PaymentMode, amount.getText().toString());

                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getOTP : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("Status").equals("SUCCESS") &&
                            jsonObject.getString("code").equals("000")) {
                            OTPProcessID = jsonObject.getString("otpProcessID");
                            // Hiding this button stops a second initial request; any further OTP
                            // goes through resendGetOTP.
                            confirmCharges.setVisibility(View.GONE);
                            submit_otp_btn.setVisibility(View.VISIBLE);
                            otp.setVisibility(View.VISIBLE);
                            resend_otp.setVisibility(View.VISIBLE);
                        } else {
                            // OTP responses read lowercase "description" for the error text.
                            showSnackBar(jsonObject.getString("description"), mainLayout);
                        }

                    } catch (Exception e) {
                        showSnackBar("Unable to confirm, Please try again later.", mainLayout);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getOTP : " + e.toString());
        }
    }

    /**
     * Sends the same request as getOTP; on success it only replaces OTPProcessID and confirms with
     * a snackbar, leaving the views as getOTP set them.
     */
    private void resendGetOTP() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(getApplicationContext());
                        return webServices.SendTransactionOTP(appManager.getUserKey(), appManager.getTPin(),
                            CustomerID, ReceiverID, RemitterMobile, PaymentMode, amount.getText().toString());

                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getOTP : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("Status").equals("SUCCESS") &&
                            jsonObject.getString("code").equals("000")) {
                            OTPProcessID = jsonObject.getString("otpProcessID");
                            showSnackBar("OTP sent Successfully!", mainLayout);
                        } else {
                            showSnackBar(jsonObject.getString("description"), mainLayout);
                        }

                    } catch (Exception e) {
                        showSnackBar("Unable to confirm, Please try again later.", mainLayout);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getOTP : " + e.toString());
        }
    }

    private void doTxnWithOTP() {
        // Fewer than four characters, e.g. "123", is rejected before any request.
        if (otp.getText().toString().length() < 4) {
            showSnackBar("Please enter OTP", mainLayout);
            return;
        }
        // Taken before the task starts; the spinner position picks the value, not the label,
        // because both lists were filled in the same order.
        String RemittanceRession = remittanceArrayList.get(remittanceReason.getSelectedItemPosition());
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(getApplicationContext());
                        // Sends the typed OTP together with the OTPProcessID from the most recent
                        // successful OTP request.
                        return webServices.SendTransaction(appManager.getUserKey(), appManager.getTPin(),
                            CustomerID, ReceiverID, RemitterMobile, amount.getText().toString(), OTPProcessID, otp.getText().toString(), RemittanceRession);

                    } catch (Exception e) {
                        return e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from doTxnWithOTP : " + result);
                    try {
                        String title;
                        String message;
                        JSONObject jsonObject = new JSONObject(result);
                        // Only Status is checked here, with no code field; SUCCESS, PENDING and
                        // anything else give three dialog titles, and only SUCCESS also triggers
                        // the balance-refresh broadcast.
                        if (jsonObject.getString("Status").equals("SUCCESS")) {
                            broadcastMainActivity();
                            title = "SUCCESS";
                            // A missing TransactionID, PinNo or Description key throws and falls
                            // into the catch, so no dialog is shown in that case.
                            message = "Transaction ID: " + jsonObject.getString("TransactionID");
                            message += "\nPin No: " + jsonObject.getString("PinNo");
                            message += "\nMessage: " + jsonObject.getString("Description");
                            String TransID = jsonObject.getString("TransID");
                        } else if (jsonObject.getString("Status").equals("PENDING")) {
                            title = "PENDING";
                            message = jsonObject.getString("Description");
                        } else {
                            title = "FAILURE";
                            message = jsonObject.getString("Description");
                        }

                        // The dialog cannot be cancelled, so OK is the only way out and it
                        // finishes the activity for every outcome.
                        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle(title);
                        bingoAlertDialog.setMessage(message);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bingoAlertDialog.dismiss();
                                finish();
                            }
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    } catch (Exception e) {
                        showSnackBar("Unable to confirm, Please try again later.", mainLayout);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from doTxnWithOTP : " + e.toString());
        }
    }

    private void broadcastMainActivity() {
        // Reads the action string from RetailerMainActivity's BroadCastAction field and broadcasts
        // it with flag "refreshBalance" for any receiver registered on that action.
        String BroadCastAction = new RetailerMainActivity().BroadCastAction;
        Intent intent = new Intent(BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    private void setIndoNepalStaticData() {
        try {
            // Parses the stored JSON and walks RemittanceReason.DataList. For example, DataList
            // [{"Label":"A","Value":"a"}] gives the list ["Choose Remittance Reason","a"] and the
            // adapter ["Choose Remittance Reason","A"], so spinner position 1 sends "a".
            JSONObject jsonObject = new JSONObject(appManager.getIndoNepalStaticData());
            jsonObject = jsonObject.getJSONObject("RemittanceReason");
            JSONArray jsonArray = jsonObject.getJSONArray("DataList");

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // Value and Label are appended in the same pass to keep the two lists
                // index-aligned.
                remittanceArrayList.add(jsonObject.getString("Value"));
                remittanceArrayAdapter.add(jsonObject.getString("Label"));
            }
            remittanceArrayAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any parse failure shows this snackbar; entries added before the failure stay in both
            // lists.
            showSnackBar("Unable to set static data", mainLayout);
        }
    }

    private void init() {
        mainLayout = findViewById(R.id.mainLayout);
        tpinLayout = findViewById(R.id.relativeLayout6);
        receiverName = findViewById(R.id.receiverName);
        receiverMobile = findViewById(R.id.receiverMobile);
        paymentMode = findViewById(R.id.paymentMode);
        receiverAddress = findViewById(R.id.receiverAddress);
        amount = findViewById(R.id.amount);
        remittanceReason = findViewById(R.id.remittanceReason);
        // The placeholder is added to the adapter here and to remittanceArrayList below so that
        // index 0 lines up in both.
        remittanceArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        remittanceArrayAdapter.add("Choose Remittance Reason");
        remittanceReason.setAdapter(remittanceArrayAdapter);
        remittanceArrayList = new ArrayList<>();
        remittanceArrayList.add("Choose Remittance Reason");
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);
        noteForBbps = findViewById(R.id.noteForBbps);
        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);
        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        // Built over the four boxes in order plus the hint view; its getText() is the tPin checked
        // in the confirm handler.
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        cancelCharges = findViewById(R.id.cancelCharges_btn);
        confirmCharges = findViewById(R.id.confirmCharges_btn);
        input_layout = findViewById(R.id.input_layout);
        chargesDeduction_layout = findViewById(R.id.chargesDeduction_layout);
        bankDetails_layout = findViewById(R.id.bankDetails_layout);
        cancelCharges = findViewById(R.id.cancelCharges_btn);
        confirmCharges = findViewById(R.id.confirmCharges_btn);
        submit_otp_btn = findViewById(R.id.submit_otp_btn);
        input_layout = findViewById(R.id.input_layout);
        chargesDeduction_layout = findViewById(R.id.chargesDeduction_layout);
        collectionAmount = findViewById(R.id.collectionAmount);
        collectionCurrency = findViewById(R.id.collectionCurrency);
        payoutAmount = findViewById(R.id.payoutAmount);
        payoutCurrency = findViewById(R.id.payoutCurrency);
        exchangeRate = findViewById(R.id.exchangeRate);
        serviceCharge = findViewById(R.id.serviceCharge);
        transferAmount = findViewById(R.id.transferAmount);
        commissionAmount = findViewById(R.id.commissionAmount);
        tds = findViewById(R.id.tds);
        deduction = findViewById(R.id.deduction);
        noSufficientBalance = findViewById(R.id.noSufficientBalance);
        otp = findViewById(R.id.otp);
        resend_otp = findViewById(R.id.resend_otp);
        bankName = findViewById(R.id.bankName);
        branchName = findViewById(R.id.branchName);
        accountNumber = findViewById(R.id.accountNumber);

        // Created after the views and used by every request for the user key and stored tPin.
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
    }

    /**
     * Overrides the base class's layout hook; every id looked up in init() is expected in this
     * layout.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_i_n_confirm_txn;
    }

    private void openBiometricDialog() {
        // Builds the fingerprint prompt and passes this activity as the callback, so the result
        // arrives in the methods below.
        new BiometricManager.BiometricBuilder(INConfirmTxnActivity.this)
            .setTitle("Fingerprint Authentication")
            .setSubtitle("Verify your authentication.")
            .setDescription("Place your finger on the fingerprint scanner to process this txn.")
            .setNegativeButtonText("Cancel")
            .build()
            .authenticate(this);
    }

    /**
     * this method is called, if the current sdk version is not supported
     */
    @Override
    public void onSdkVersionNotSupported() {
        // Only logged: no message is shown and getCharges is not reached. With biometrics enabled
        // the tPin boxes are hidden, so the tPin path is not offered either.
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    /**
     * this method is called, if this device does not support biometric authentication
     */
    @Override
    public void onBiometricAuthenticationNotSupported() {
        // Only logged, with the same effect as the unsupported SDK case.
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    /**
     * this method is called, if biometric authentication is not available on this device
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // Tells the user how to enroll a fingerprint; the flow stays on the input screen.
        showErrorDialog("Fingerprint not available.",
            "Please enable biometrics lock and add at least one finger. To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
    }

    /**
     * this method is called, if Permission to use fingerprint sensor hasn't been granted
     */
    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");
        // Shown when the sensor permission is missing; the flow does not continue.
        showErrorDialog("Permission not granted.",
            "Please give the permission of Biometric/Fingerprint for this app on App settings");

    }

    /**
     * this method is called, if any internal error occured during authentication
     *
     * @param errorMessage - this message will contain the detail
     */
    @Override
    public void onBiometricAuthenticationInternalError(String errorMessage) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: " + errorMessage);
        // Passes the library's error message straight into the dialog.
        showErrorDialog("Error.", errorMessage);
    }

    /**
     * this method is called, if Authentication failed
     */
    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        // The user can tap confirm again to reopen the prompt.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    /**
     * this method is called, if the authentication was cancelled
     */
    @Override
    public void onAuthenticationCancelled() {
        // Only logged; the input screen stays as it was.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    /**
     * this method is called, if Authentication is successful
     */
    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // Takes the same path as a matching tPin, including getCharges' amount and reason checks.
        getCharges();

    }

    /**
     * this method is called, if a help message is available for the user to scan the finger
     *
     * @param helpCode : code for which help message has been provided
     * @param helpMessage:HelpMessage
     */
    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpMessage) {
        // Help messages are only logged and not shown to the user.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpMessage);
    }

    /**
     * this method is called, if any error occured during authentication
     *
     * @param errorCode:ErrorCode
     * @param errString:ErrorMessage
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Only logged; no dialog is shown for these errors.
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }



}
