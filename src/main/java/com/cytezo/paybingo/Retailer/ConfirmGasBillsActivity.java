/*
 * Shows a fetched gas bill for confirmation and pays it once the user is verified by TPin or
 * fingerprint. onCreate reads the intent extras and calls setActivityValues, which parses the
 * first object of the Response JSON array into the views and overwrites Amount and FetchID from
 * it. The confirm button either opens the biometric dialog, whose success callback calls payBill,
 * or compares the typed TPin with the stored one and calls payBill directly. payBill calls
 * PayGasBBPS on a background thread and maps the returned string to a snack bar or a dialog. A
 * successful payment also broadcasts a balance refresh.
 */
package com.cytezo.paybingo.Retailer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BiometricCallback so that the dialog opened in openBiometricDialog reports its
 * outcome back to the callback methods at the end of this class.
 */
public class ConfirmGasBillsActivity extends MyAppCompatActivity implements BiometricCallback {

    private String TAG = "ConfirmGasBillsActivity ";
    private TextView caNumber, operator, amount;
    /**
     * All start empty. Amount is later replaced by BillAmount from Response, and FetchID is filled
     * from Response or stays empty, so payBill sends the server's values rather than the ones
     * passed in.
     */
    private String CaNumber = "", Amount = "", Operator = "", ProdKey = "", FetchID = "";
    /**
     * JSON array text passed from the previous screen; only its element at index 0 is read.
     */
    private String Response = "";

    private LinearLayout otherLayout, mainLayout, bbpsLayout, addressLayout, billLayout;
    private TextView custName, address, dueDate, billDate;


    private TextView serviceCharge, gst, operator_label, deduction, noteForBbps;

    private RelativeLayout tpinLayout;
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint;
    private Button cancel, confirm;
    private OtpListner otpListner;

    private LoadingDialog loadingDialog;
    private AppManager appManager;

    /**
     * Holds the four TPin boxes in entry order; OtpListner builds the typed TPin from them.
     */
    private ArrayList<EditText> editViewArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        caNumber = findViewById(R.id.caNumber);
        operator_label = findViewById(R.id.operator_label);
        amount = findViewById(R.id.amount);
        operator = findViewById(R.id.operator);
        bbpsLayout = findViewById(R.id.bbpsLayout);
        addressLayout = findViewById(R.id.addressLayout);
        billLayout = findViewById(R.id.billDateLayout);
        custName = findViewById(R.id.custName);
        address = findViewById(R.id.address);
        dueDate = findViewById(R.id.dueDate);
        billDate = findViewById(R.id.billDate);
        otherLayout = findViewById(R.id.otherLayout);
        serviceCharge = findViewById(R.id.serviceCharge);
        gst = findViewById(R.id.gst);
        deduction = findViewById(R.id.deduction);
        mainLayout = findViewById(R.id.mainLayout);

        tpinLayout = findViewById(R.id.relativeLayout6);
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
        otpListner = new OtpListner(this, tPinHint, editViewArray);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        // Only CaNumber is checked; the other extras may still be null. finish() does not return
        // from onCreate, so the setup below still runs in that case.
        if (getIntent().getStringExtra("CaNumber") != null) {
            CaNumber = getIntent().getStringExtra("CaNumber");
            Amount = getIntent().getStringExtra("Amount");
            Operator = getIntent().getStringExtra("Operator");
            ProdKey = getIntent().getStringExtra("ProdKey");
            Response = getIntent().getStringExtra("Response");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // Must run before any confirm click, because it sets the Amount and FetchID that payBill
        // sends.
        setActivityValues();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before verification, so no fingerprint prompt or TPin
                // check is wasted while offline.
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }

                // On the biometric path the TPin boxes are hidden and ignored; the payment starts
                // only from onAuthenticationSuccessful.
                if (isBiometricEnabled()) {
                    openBiometricDialog();
                } else {
                    // An empty entry is rejected before the comparison, so it never reaches
                    // payBill.
                    if (otpListner.getText().toString().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        return;
                    }

                    // The TPin is checked on the device against the stored value; payBill then
                    // sends that stored TPin to the server, not the typed text.
                    if (otpListner.getText().toString().equals(appManager.getTPin())) {
                        payBill(CaNumber, ProdKey, FetchID, Amount);
                    } else {
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                    }
                }

            }
        });

        // Uses the same isBiometricEnabled check as the confirm handler, so the hidden TPin boxes
        // are never required.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds and starts the fingerprint prompt with this activity as the callback. A cancel or
     * failure leaves the screen open, so confirm can be pressed again.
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

    /**
     * Fills the screen from Operator, CaNumber and Response. Any parse error shows a toast and
     * closes the activity, so payBill never runs with half-read values.
     */
    private void setActivityValues() {
        OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
        Drawable gasImage = operatorImageSwitcher.GetOperatorImage(Operator);
        // Scales the operator icon to 1.7 times the label's line height; a 20 px line gives 34.0,
        // which rounds to 34, so the icon is 34 by 34 px.
        int h = operator_label.getLineHeight();
        double newHeight = h * 1.7;
        int l = (int) Math.round(newHeight);
        gasImage.setBounds(0, 0, l, l);
        operator_label.setCompoundDrawables(gasImage, null, null, null);

        caNumber.setText(CaNumber);
        operator.setText(Operator);

        try {
            // CustomerName, DueDate, BillAmount, ServiceCharges, GST and Deduction are required:
            // getString throws if any is missing and control jumps to the catch. Address, BillDate
            // and FetchID are optional and are guarded with has().
            JSONArray array = new JSONArray(Response);
            JSONObject object = array.getJSONObject(0);

            custName.setText(object.getString("CustomerName"));
            if (object.has("Address")) {
                address.setText(object.getString("Address"));
            } else {
                addressLayout.setVisibility(View.GONE);
            }

            dueDate.setText(object.getString("DueDate"));

            if (object.has("BillDate")) {
                billDate.setText(object.getString("BillDate"));
            } else {
                billLayout.setVisibility(View.GONE);
            }

            // Overwrites the intent's Amount with the bill amount, which is shown and later paid.
            Amount = object.getString("BillAmount");

            serviceCharge.setText(getString(R.string.Rs) + " " + object.getString("ServiceCharges"));

            gst.setText(getString(R.string.Rs) + " " + object.getString("GST"));

            deduction.setText(getString(R.string.Rs) + " " + object.getString("Deduction"));

            // An empty FetchID is still sent to PayGasBBPS when the response has none.
            if (object.has("FetchID")) {
                FetchID = object.getString("FetchID");
            } else {
                FetchID = "";
            }

            amount.setText(getString(R.string.Rs) + " " + Amount);

            // Shows the note only for bills of 50000 or more: "1200.50" hides it, while "60000"
            // keeps it visible. A non-numeric amount throws and ends in the catch below.
            if (Float.parseFloat(Amount) < 50000) {
                noteForBbps.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Reached on a JSON error or a bad BillAmount; the user sees a generic message and the
            // screen closes.
            Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "setActivityValues: " + e.toString());
            finish();
        }

    }

    /**
     * Runs PayGasBBPS with the stored user key and TPin off the main thread, showing the loading
     * dialog during the call. The outcome travels through the result field rather than the task's
     * return value.
     */
    private void payBill(final String caNumber, final String prodKey, final String FetchID, final String amount) {
        @SuppressLint("StaticFieldLeak") AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {

            // Set in doInBackground and read in onPostExecute; doInBackground returns null, so the
            // parameter s is unused.
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.PayGasBBPS(appManager.getUserKey(),
                            appManager.getTPin(),
                            caNumber,
                            prodKey,
                            amount,
                            FetchID);
                } catch (Exception e) {
                    // The exception text is stored as the result, so it goes through the same
                    // string checks. A message containing SocketTimeoutException, for example,
                    // reaches the timeout dialog.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                loadingDialog.dismiss();
                Log.e(TAG, "Result from payBill : " + result);
                // Order matters: timeouts are checked first, then "Error" prefixes, then exact
                // server messages. Anything left over is treated as a final success or failure
                // message.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    statusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    statusDialog.setCancelable(false);
                    statusDialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog statusDialog = new BingoStatusDialog();
                    statusDialog.setTitle("Information");
                    statusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    statusDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    statusDialog.setCancelable(false);
                    statusDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    String msg, flag = "failure";
                    // Success is either a "successfully executed" message or a reply starting with
                    // "100". For example, "100Bill paid" becomes "Bill paid" and gets the SUCCESS
                    // title.
                    if (result.contains("successfully executed") || result.startsWith("100")) {
                        flag = "success";
                        msg = result;
                        // A leading "100" status code marks success and is not shown to the user
                        if (msg.startsWith("100")) {
                            msg = msg.substring(3);
                        }
                        // Only a successful payment triggers the balance refresh broadcast.
                        broadcastMainActivity();
                    } else {
                        msg = result;
                    }
                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    // The title comes from flag, so it is either SUCCESS or FAILURE.
                    bingoAlertDialog.setTitle(flag.toUpperCase());
                    bingoAlertDialog.setMessage(msg);
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                    super.onPostExecute(s);
                }
            }
        };
        asyncTask.execute();

    }

    /**
     * Sends an app-wide broadcast whose action is RetailerMainActivity's BroadCastAction value.
     * The extra flag "refreshBalance" tells the receiver to reload the balance.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * Supplies this screen's layout to MyAppCompatActivity.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_gas_bills;
    }

    @Override
    public void onSdkVersionNotSupported() {
        Log.e(TAG, "onSdkVersionNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: " );
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: " );
        // Sends the user to device settings to enrol a fingerprint. No payment is made, and the
        // hidden TPin boxes stay hidden.
        showErrorDialog("Fingerprint not available.","Please enable biometrics lock and add at least one " +
                "finger. To enable biometric lock. Please go to your phone setting -> Security -> " +
                "Screen Lock and enable Biometrics");
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: " );
        showErrorDialog("Permission not granted.","Please give the permission of Biometric/Fingerprint for this app on App settings");
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Log.e(TAG, "onBiometricAuthenticationInternalError: "+error );
        showErrorDialog("Error.",error);
    }

    /**
     * A failed scan only shows a dialog and makes no payment.
     */
    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: " );
        showErrorDialog("Failed","Fingerprint didn't work. Please try again or use a different finger.");

    }

    /**
     * Cancelling only logs, so the screen stays open and the user can press confirm again.
     */
    @Override
    public void onAuthenticationCancelled() {
        Log.e(TAG, "onAuthenticationCancelled: " );
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: " );
        payBill(CaNumber, ProdKey, FetchID, Amount);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.e(TAG, "onAuthenticationHelp: "+helpCode+" - "+helpString );
    }

    /**
     * Errors are only logged here, with no message to the user and no payment.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: "+errorCode+" - "+errString );

    }
}
