/*
 * Shows a FASTag bill payment confirmation screen built from the launching Intent's extras, then
 * submits the payment once the user passes either a transaction PIN check or a fingerprint prompt,
 * depending on isBiometricEnabled. onCreate reads the extras and calls setActivityValues, which
 * fills the labels from the fetched JSON response and keeps its FetchID for later. Both confirm
 * paths end in payBill, which calls the web service on a background thread and keeps the reply in
 * a field of the task. On the UI thread, payBill then shows a timeout or error dialog, shows a
 * snackbar, or passes a JSON reply to convertJSON. convertJSON shows the final result dialog and,
 * on success, broadcasts a balance refresh.
 */
package com.cytezo.paybingo.Retailer;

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
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmFastagActivity extends MyAppCompatActivity implements BiometricCallback {

    private String TAG = "ConfirmLipActivity ";
    /**
     * Empty defaults are overwritten from the Intent extras, except FetchID, which
     * setActivityValues takes from the parsed Response.
     */
    private String VehicleNumber = "", Amount = "", Operator = "", ProdKey = "", FetchID = "", Response = "";

    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private OtpListner otpListner;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirm_fastag;
    }

    //UI
    private TextView vNumber, operator, operator_label, custName;
    private TextView walletBalance, amountToLoad, deduction;
    private LinearLayout mainLayout;
    private RelativeLayout tpinLayout;
    private EditText tPin1, tPin2, tPin3, tPin4;
    /**
     * The four PIN boxes in entry order, handed to OtpListner, whose getText supplies the combined
     * PIN that the confirm handler checks.
     */
    private ArrayList<EditText> editViewArray;
    private TextView tPinHint;
    private Button cancel, confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //UI
        vNumber = findViewById(R.id.vNumber);
        operator = findViewById(R.id.operator);
        operator_label = findViewById(R.id.operator_label);
        custName = findViewById(R.id.custName);
        walletBalance = findViewById(R.id.walletBalance);
        amountToLoad = findViewById(R.id.amountToLoad);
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

        //Intent
        if (getIntent().getStringExtra("vNumber") != null) {
            VehicleNumber = getIntent().getStringExtra("vNumber");
            Amount = getIntent().getStringExtra("Amount");
            Operator = getIntent().getStringExtra("Operator");
            ProdKey = getIntent().getStringExtra("ProdKey");
            Response = getIntent().getStringExtra("Response");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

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
                // The network check runs before either authentication path, so an offline user
                // never sees the PIN error or the fingerprint prompt.
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                if (!isBiometricEnabled()) {
                    if (otpListner.getText().toString().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        return;
                    }
                    // The typed PIN is compared locally with the stored one, and only a match
                    // reaches payBill. payBill itself sends appManager.getTPin(), not the typed
                    // text.
                    if (otpListner.getText().toString().equals(appManager.getTPin())) {
                        payBill(VehicleNumber, ProdKey, FetchID, Amount);
                    } else {
                        showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                    }
                } else {
                    openBiometricDialog();
                }
            }
        });

        // With biometrics on, the confirm button opens the fingerprint prompt, so the PIN boxes
        // are hidden.
        if (isBiometricEnabled()){
            tpinLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The outcome comes back through the BiometricCallback methods at the end of this class, and
     * only onAuthenticationSuccessful goes on to payBill.
     */
    private void openBiometricDialog() {
        new BiometricManager.BiometricBuilder(this).setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel").build().authenticate(this);
    }

    private void setActivityValues() {
        OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
        Drawable d = operatorImageSwitcher.GetOperatorImage(Operator);
        // The operator icon is scaled to 1.7 times the label's line height. For example, a 20 px
        // line height gives a 34 × 34 px icon, drawn to the left of the label text.
        int height = (int) Math.round((operator_label.getLineHeight()) * 1.7);
        d.setBounds(0, 0, height, height);
        operator_label.setCompoundDrawables(d, null, null, null);

        vNumber.setText(VehicleNumber);
        operator.setText(Operator);
        try {
            // Response must be a JSON array whose first object holds customerName, WalletBalance,
            // AmountToLoad, Deduction and FetchID. A parse failure or a missing key jumps to the
            // catch, which shows a toast and finishes. FetchID is read last, so it stays empty
            // unless every earlier field parsed.
            JSONArray jsonArray = new JSONArray(Response);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            custName.setText(jsonObject.getString("customerName"));
            walletBalance.setText(getString(R.string.Rs) + " " + jsonObject.getString("WalletBalance"));
            amountToLoad.setText(getString(R.string.Rs) + " " + jsonObject.getString("AmountToLoad"));
            deduction.setText(getString(R.string.Rs) + " " + jsonObject.getString("Deduction"));
            FetchID = jsonObject.getString("FetchID");
        } catch (Exception e) {
            Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "setActivityValues: " + e.toString());
            finish();
        }

    }

    /**
     * subOpID is the ProdKey extra. It selects which web service call runs.
     */
    private void payBill(String consumerNo, String subOpID, String FetchID, final String billAmount) {
        new AsyncTask<String, Integer, String>() {
            // This default survives when subOpID is not "7115". It matches none of the checks in
            // onPostExecute, so it reaches convertJSON. There the JSON parse fails and the user
            // sees a FAILURE dialog saying the response could not be got.
            String result = "Not found ProdKey";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices WS = new WebServices(getApplicationContext());
                    //Hdfc FasTag
                    if (subOpID.equals("7115")) {
                        result = WS.HDFCBankFasTagPay(appManager.getUserKey(), appManager.getTPin(), FetchID, consumerNo, billAmount);
                    }

                } catch (Exception ex) {
                    // The exception text is kept as the result so that onPostExecute can match on
                    // "SocketTimeoutException" or "timed out".
                    result = ex.toString();
                }
                // The reply travels through the result field rather than the return value, so
                // onPostExecute receives null in s.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from payBill : " + result);
                // The checks run in order. Timeout text is tested first, then an "Error" prefix,
                // then the exact strings "Invalid TPin" and "Invalid Input", then a "COMMERROR"
                // prefix. Anything else is treated as JSON. Both dialog cases cannot be cancelled
                // and finish the screen on OK, so the user checks the transaction log instead of
                // resubmitting.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog timeoutDialog = new BingoStatusDialog();
                    timeoutDialog.setTitle("Information");
                    timeoutDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    timeoutDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    timeoutDialog.setCancelable(false);
                    timeoutDialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog timeoutDialog = new BingoStatusDialog();
                    timeoutDialog.setTitle("Information");
                    timeoutDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    timeoutDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    timeoutDialog.setCancelable(false);
                    timeoutDialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")) {
                    // The snackbar cases leave the screen open, so the user can confirm again
                    // without reloading the bill.
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    convertJSON(result);
                    super.onPostExecute(s);
                }
            }
        }.execute();
    }

    private void convertJSON(String result) {
        String msg, title = "failure";
        try {
            JSONArray jsonArray = new JSONArray(result);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Status is compared as the string "1". Any other value, or a missing Status, gives
            // the failure title with the server's Message, or the fallback message if parsing
            // throws.
            if (jsonObject.getString("Status").equals("1")) {
                title = "success";
                // The refresh broadcast is sent before the result dialog appears, so the balance
                // can update while the dialog is still shown.
                broadcastMainActivity();
                msg = jsonObject.getString("Message");
            } else {
                msg = jsonObject.getString("Message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msg = "Unable to get response, Please try again later";
        }

        BingoAlertDialog alertDialog = new BingoAlertDialog();
        // The title becomes "SUCCESS" or "FAILURE". The dialog cannot be cancelled, and its OK
        // button closes this screen.
        alertDialog.setTitle(title.toUpperCase());
        alertDialog.setMessage(msg);
        alertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), null);
    }

    private void broadcastMainActivity() {
        // A RetailerMainActivity object is created only to read BroadCastAction as the action
        // string. The "refreshBalance" flag tells the receiver what to do.
        RetailerMainActivity obj = new RetailerMainActivity();
        Intent intent = new Intent(obj.BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }


    /**
     * Among these callbacks, only the not-available, permission, internal-error and failed cases
     * show a dialog. The rest only log and leave the screen waiting for another confirm tap.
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

    /**
     * Fingerprint success goes straight to the same payBill call as the PIN path, using the
     * FetchID that setActivityValues parsed.
     */
    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        payBill(VehicleNumber, ProdKey, FetchID, Amount);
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
