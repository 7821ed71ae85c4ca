/*
 * Shows a fetched loan, deposit or bill record for one product and submits its payment once the
 * user confirms. onCreate reads the intent extras, getValuesFromJSON parses the Response text into
 * string fields according to ProdKey, and setView shows each field or hides its row when the field
 * is empty. The confirm button checks the network, then checks the amount for product 7080, then
 * checks either the typed TPin or a biometric prompt. Both the TPin path and the biometric path
 * call payBillByProduct, which runs payBbpsBill for 7080 and payCMS for every other key. Each pay
 * method runs a web-service call on an AsyncTask, picks a dialog from the returned text and, on
 * success, broadcasts a balance refresh.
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
import org.json.JSONObject;

/**
 * Implementing BiometricCallback lets the prompt built in openBiometricDialog report back to the
 * callback methods at the end of the class, and a successful scan leads to payment.
 */
public class ComfirmEmiCollection extends MyAppCompatActivity implements BiometricCallback {
    private String TAG = "ConfirmUtilityNewActivity ";
    private LinearLayout mainLayout;
    private TextView loanTitle, billAmountTitle, pannelOverdue;
    private TextView loanAccount, name, billAmount, retailerDeduction, retailerMarginAMount, emailRecepient, otherCharges, disbursalDate, customerMobileNumber, checkBouncingCharges;
    private EditText Amount;
    private TextView installmentOverdue, latePaymentPenalty, loanAmount, assetDetails, emiAmount;
    private Button cancel, confirm;

    private LoadingDialog loadingDialog;
    private AppManager appManager;
    /**
     * Selects both the parsing branch in getValuesFromJSON and the payment route in
     * payBillByProduct. It starts as "", so every equals check is false until onCreate reads the
     * extra.
     */
    private String ProdKey = "";
    /**
     * Filled from the parsed response and sent with both payment calls. It stays "" for a product
     * key that no parsing branch handles.
     */
    private String FetchID = "";
    /**
     * Raw fetch response from the intent. For 7080 it is read as a JSON array and only element 0
     * is used; for the other handled keys it is read as a single JSON object.
     */
    private String Response = "";
    private String LoanAccount = "";
    private String OperatorName = "";
    private String LoanType = "";
    /**
     * The display strings below stay "" unless the matching product branch fills them, and setView
     * hides the row of any that are still empty. Most amounts are stored with the currency prefix
     * already added.
     */
    private String CustomerName = "";
    private String BillAmount = "";
    private String CustomerMobileNo = "";
    private String EmailRecepient = "";
    private String LoanAmount = "";
    private String InstallmentOverdue = "";
    private String PenalOverdue = "";
    private String DisbursalDate = "";
    private String AssetDetails = "";
    private String EMIAmount = "";
    /**
     * Kept without the currency prefix, unlike its neighbours, so that setView can compare it with
     * "0" before it formats it.
     */
    private String OtherCharges = "";
    private String LatePaymentPenalty = "";
    private String CheckBouncingCharges = "";
    private String RetailerDeduction = "";
    private String RetailerMarginAmount = "";
    /**
     * Replaced in onCreate with appManager.getCurrentMilli() and passed as the last argument of
     * PayUtiliyBBPS2.
     */
    private String imageID = "SAMPLE";

    private RelativeLayout tpinLayout;
    private EditText tPin1, tPin2, tPin3, tPin4;
    /**
     * Holds the four PIN boxes in order tPin1 to tPin4. OtpListner receives this list and hands
     * back the combined entry through getText().
     */
    private ArrayList<EditText> editViewArray;
    private TextView tPinHint;
    private OtpListner otpListner;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comfirm_emi_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        loanAccount = findViewById(R.id.loanAccount);
        name = findViewById(R.id.name);
        billAmount = findViewById(R.id.billAmount);
        billAmountTitle = findViewById(R.id.billAmountTitle);
        installmentOverdue = findViewById(R.id.installmentOverdue);
        pannelOverdue = findViewById(R.id.pannelOverdue);
        loanTitle = findViewById(R.id.loanTitle);
        Amount = findViewById(R.id.amount);
        customerMobileNumber = findViewById(R.id.customerMobileNumber);
        emailRecepient = findViewById(R.id.emailRecepient);
        loanAmount = findViewById(R.id.loanAmount);
        disbursalDate = findViewById(R.id.disbursalDate);
        assetDetails = findViewById(R.id.assetsDetails);
        emiAmount = findViewById(R.id.emiAmount);
        otherCharges = findViewById(R.id.otherCharges);
        latePaymentPenalty = findViewById(R.id.latePaymentPenalty);
        checkBouncingCharges = findViewById(R.id.checkBouncingCharges);
        retailerDeduction = findViewById(R.id.deduction);
        retailerMarginAMount = findViewById(R.id.marginAmount);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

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
        // Built only after the list is filled, so the listener sees all four boxes.
        otpListner = new OtpListner(this, tPinHint, editViewArray);


        appManager = new AppManager(ComfirmEmiCollection.this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        imageID = appManager.getCurrentMilli();

        //Get intent
        if (getIntent().getStringExtra("LoanAccount") != null) {
            // Only the LoanAccount extra is checked for presence. Operator, ProdKey, Response and
            // LoanType are read as given.
            LoanAccount = getIntent().getStringExtra("LoanAccount");
            OperatorName = getIntent().getStringExtra("Operator");
            ProdKey = getIntent().getStringExtra("ProdKey");
            Response = getIntent().getStringExtra("Response");
            LoanType = getIntent().getStringExtra("LoanType");

            // Parses the response and fills the view. If parsing fails, this call shows a toast
            // and finishes the activity itself.
            getValuesFromJSON();
        } else {
            Log.e(TAG, "Extras not found");
            // finish() only asks for the activity to close. The rest of onCreate still runs, so
            // the listeners below are still attached.
            finish();
        }


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: network, then the amount (only for 7080, the one
                // product whose amount box is left visible), then authentication. Only the first
                // failing check shows a snackbar.
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                } else if (ProdKey.equals("7080") && Amount.getText().toString().equals("")) {
                    showSnackBar("Please enter amount", mainLayout);
                } else {
                    if (!isBiometricEnabled()) {
                        // This PIN path is used only when biometrics are off. An empty entry gets
                        // its own message before any comparison is made.
                        if (otpListner.getText().toString().equals("")) {
                            showSnackBar(getString(R.string.enter_tpin), mainLayout);
                        } else if (otpListner.getText().toString().equals(appManager.getTPin())) {
                            payBillByProduct();
                        } else {
                            showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                        }
                    } else {
                        // With biometrics on, payment waits for onAuthenticationSuccessful instead
                        // of running here.
                        openBiometricDialog();
                    }
                }
            }
        });


        // Hides the PIN row whenever the click handler would skip the PIN check, so the screen
        // matches the path that will be taken.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the operator icon, then copies product-specific fields from Response. Any JSON error
     * lands in the catch, which closes the screen before setView runs.
     */
    private void getValuesFromJSON() {
        OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
        // Uses OperatorName as it came from the intent. The later branches overwrite OperatorName
        // from ProdName only after this icon is chosen.
        Drawable img = operatorImageSwitcher.GetOperatorImage(OperatorName);

        // The icon is a square sized from the title text. For example, a line height of 20 px
        // gives round(34.0) = 34, so the bounds become 34 by 34.
        int h = (int) Math.round(loanTitle.getLineHeight() * 1.7);
        img.setBounds(0, 0, h, h);
        // setCompoundDrawables draws with the bounds set just above, which is why setBounds must
        // come first.
        loanTitle.setCompoundDrawables(img, null, null, null);

        try {
            // Set value of loan account
            loanAccount.setText(LoanAccount);

            // Only 7080 reads the array form and keeps the amount entry. Every other key hides the
            // amount row through its parent LinearLayout, so the click handler's amount check
            // never applies to them.
            if (ProdKey.equals("7080")) {
                JSONObject obj = new JSONArray(Response).getJSONObject(0);
                FetchID = obj.getString("FetchID");
                CustomerName = obj.getString("CustomerName");
                // The currency text is prepended once here. For example, "1500" is stored as the
                // R.string.Rs text, a space, then 1500, and setView shows it unchanged.
                BillAmount = getString(R.string.Rs) + " " + obj.getString("BillAmount");
                InstallmentOverdue = getString(R.string.Rs) + " " + obj.getString("InstallmentOverdue");
                PenalOverdue = getString(R.string.Rs) + " " + obj.getString("PenalOverdue");
            } else {
                ((LinearLayout) Amount.getParent()).setVisibility(View.GONE);
            }
            if (ProdKey.equals("7080")) {
                billAmountTitle.setText("Bill Amount");
            }

            // The remaining blocks are independent ifs, and each matches a single key. A key not
            // listed here, other than 7080, leaves every field empty and FetchID as "".
            if (ProdKey.equals("7079")) {
                JSONObject obj = new JSONObject(Response);
                FetchID = obj.getString("FetchID");
                OperatorName = obj.getString("ProdName");
                BillAmount = getString(R.string.Rs) + " " + obj.getString("Amount");
                RetailerMarginAmount = getString(R.string.Rs) + " " + obj.getString("RetailerMarginAmount");
                RetailerDeduction = getString(R.string.Rs) + " " + obj.getString("RetailerDeduction");
            }
            if (ProdKey.equals("7081")) {
                JSONObject obj = new JSONObject(Response);
                FetchID = obj.getString("FetchID");
                OperatorName = obj.getString("ProdName");
                BillAmount = getString(R.string.Rs) + " " + obj.getString("Amount");
                CustomerName = obj.getString("CustomerName");
                RetailerMarginAmount = getString(R.string.Rs) + " " + obj.getString("RetailerMarginAmount");
                RetailerDeduction = getString(R.string.Rs) + " " + obj.getString("RetailerDeduction");
            }
            if (ProdKey.equals("7082")) {
                JSONObject obj = new JSONObject(Response);
                FetchID = obj.getString("FetchID");
                OperatorName = obj.getString("ProdName");
                BillAmount = getString(R.string.Rs) + " " + obj.getString("Amount");
                CustomerName = obj.getString("CustomerName");

                // These four values are shown as plain text, without the currency prefix.
                CustomerMobileNo = obj.getString("customerMobileNo");
                EmailRecepient = obj.getString("emailRecepient");
                DisbursalDate = obj.getString("disbursalDate");
                AssetDetails = obj.getString("assetDetails");

                RetailerMarginAmount = getString(R.string.Rs) + " " + obj.getString("RetailerMarginAmount");
                RetailerDeduction = getString(R.string.Rs) + " " + obj.getString("RetailerDeduction");
            }

            if (ProdKey.equals("7083")) {
                JSONObject obj = new JSONObject(Response);
                FetchID = obj.getString("FetchID");
                OperatorName = obj.getString("ProdName");
                CustomerName = obj.getString("CustomerName");

                BillAmount = getString(R.string.Rs) + " " + obj.getString("Amount");
                EMIAmount = getString(R.string.Rs) + " " + obj.getString("EMIAmount");
                // Stored raw, without the prefix. setView adds the prefix only when the value is
                // neither "" nor "0".
                OtherCharges = obj.getString("OtherCharges");
                LatePaymentPenalty = getString(R.string.Rs) + " " + obj.getString("LatePaymentPenalty");
                CheckBouncingCharges = getString(R.string.Rs) + " " + obj.getString("CheckBouncingCharges");
                LoanAmount = getString(R.string.Rs) + " " + obj.getString("LoanAmount");

                RetailerMarginAmount = getString(R.string.Rs) + " " + obj.getString("RetailerMarginAmount");
                RetailerDeduction = getString(R.string.Rs) + " " + obj.getString("RetailerDeduction");
            }

            if (ProdKey.equals("7086")) {
                JSONObject obj = new JSONObject(Response);
                FetchID = obj.getString("FetchID");
                OperatorName = obj.getString("ProdName");
                // For this product the name comes from DepositorName but fills the same
                // customer-name row.
                CustomerName = obj.getString("DepositorName");
                BillAmount = getString(R.string.Rs) + " " + obj.getString("Amount");
                RetailerMarginAmount = getString(R.string.Rs) + " " + obj.getString("RetailerMarginAmount");
                RetailerDeduction = getString(R.string.Rs) + " " + obj.getString("RetailerDeduction");
                // Only the visible label changes for this product. The icon and the account text
                // set above stay as they are.
                loanTitle.setText("Depositor ID");
            }

            if (ProdKey.equals("7087")) {
                JSONObject obj = new JSONObject(Response);
                FetchID = obj.getString("FetchID");
                OperatorName = obj.getString("ProdName");
                CustomerName = obj.getString("Name");
                CustomerMobileNo = obj.getString("PhoneNo");
                BillAmount = getString(R.string.Rs) + " " + obj.getString("Amount");
                // Replaces the displayed account number with DriverID. The LoanAccount field
                // itself keeps the intent value.
                loanAccount.setText(obj.getString("DriverID"));
                RetailerMarginAmount = getString(R.string.Rs) + " " + obj.getString("RetailerMarginAmount");
                RetailerDeduction = getString(R.string.Rs) + " " + obj.getString("RetailerDeduction");
            }
            // Reached only when every getString above succeeds. getString throws JSONException on
            // a missing key, which skips this call.
            setView();
        } catch (Exception e) {
            // Catches malformed JSON, missing keys and a missing icon alike. The user sees one
            // generic toast and the screen closes.
            Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Invalid fetch response", e);
            finish();
        }


    }

    /**
     * Each row is hidden by casting the TextView's parent to LinearLayout, so every listed view
     * must sit directly inside a LinearLayout. An empty string hides the row; any other value is
     * shown as is.
     */
    private void setView() {


        if (CustomerName.equals(""))
            ((LinearLayout) name.getParent()).setVisibility(View.GONE);
        else
            name.setText(CustomerName);

        if (BillAmount.equals(""))
            ((LinearLayout) billAmount.getParent()).setVisibility(View.GONE);
        else
            billAmount.setText(BillAmount);

        if (CustomerMobileNo.equals(""))
            ((LinearLayout) customerMobileNumber.getParent()).setVisibility(View.GONE);
        else
            customerMobileNumber.setText(CustomerMobileNo);

        if (EmailRecepient.equals(""))
            ((LinearLayout) emailRecepient.getParent()).setVisibility(View.GONE);
        else
            emailRecepient.setText(EmailRecepient);

        if (LoanAmount.equals(""))
            ((LinearLayout) loanAmount.getParent()).setVisibility(View.GONE);
        else
            loanAmount.setText(LoanAmount);

        if (InstallmentOverdue.equals(""))
            ((LinearLayout) installmentOverdue.getParent()).setVisibility(View.GONE);
        else
            installmentOverdue.setText(InstallmentOverdue);

        if (PenalOverdue.equals(""))
            ((LinearLayout) pannelOverdue.getParent()).setVisibility(View.GONE);
        else
            pannelOverdue.setText(PenalOverdue);

        if (DisbursalDate.equals(""))
            ((LinearLayout) disbursalDate.getParent()).setVisibility(View.GONE);
        else
            disbursalDate.setText(DisbursalDate);
        if (AssetDetails.equals(""))
            ((LinearLayout) assetDetails.getParent()).setVisibility(View.GONE);
        else
            assetDetails.setText(AssetDetails);
        if (EMIAmount.equals(""))
            ((LinearLayout) emiAmount.getParent()).setVisibility(View.GONE);
        else
            emiAmount.setText(EMIAmount);


        // A value of "0" counts as empty. For example, "0" hides the row, while "250" shows the
        // prefix, a space, then 250.
        if (OtherCharges.equals("") || OtherCharges.equals("0"))
            ((LinearLayout) otherCharges.getParent()).setVisibility(View.GONE);
        else
            otherCharges.setText(getString(R.string.Rs) + " " + OtherCharges);

        if (LatePaymentPenalty.equals(""))
            ((LinearLayout) latePaymentPenalty.getParent()).setVisibility(View.GONE);
        else
            latePaymentPenalty.setText(LatePaymentPenalty);

        if (CheckBouncingCharges.equals(""))
            ((LinearLayout) checkBouncingCharges.getParent()).setVisibility(View.GONE);
        else
            checkBouncingCharges.setText(CheckBouncingCharges);

        if (RetailerDeduction.equals(""))
            ((LinearLayout) retailerDeduction.getParent()).setVisibility(View.GONE);
        else
            retailerDeduction.setText(RetailerDeduction);

        if (RetailerMarginAmount.equals(""))
            ((LinearLayout) retailerMarginAMount.getParent()).setVisibility(View.GONE);
        else
            retailerMarginAMount.setText(RetailerMarginAmount);

        if (BillAmount.equals(""))
            ((LinearLayout) billAmount.getParent()).setVisibility(View.GONE);
        else
            billAmount.setText(BillAmount);
    }


    /**
     * The result of the prompt arrives through the BiometricCallback methods below, because
     * authenticate receives this activity.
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
     * Runs after either authentication path. Product 7080 sends the typed amount, while every
     * other key settles by FetchID alone.
     */
    protected void payBillByProduct() {
        if (ProdKey.equals("7080")) {
            // LoanAccount is sent as the account number, with a fixed bill unit of "0" and the
            // amount read from the input box.
            payBbpsBill(LoanAccount, ProdKey, "0", FetchID, Amount.getText().toString());
        } else {
            payCMS();
        }
    }

    private void payBbpsBill(final String caNumber, final String productKey, final String billUnit, final String FetchID, final String amount) {
        // The background step stores its outcome in the task's own result field. onPostExecute
        // reads that field, not its parameter s.
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    Log.e(TAG, "doInBackground: " + appManager.getUserKey() + " " + caNumber + " " + productKey + " " + billUnit + " " + amount + " " + FetchID);
                    // Argument order is user key, stored TPin, account, product key, bill unit,
                    // amount, FetchID, then imageID.
                    result = webServices.PayUtiliyBBPS2(appManager.getUserKey(), appManager.getTPin(), caNumber, productKey, billUnit, amount, FetchID, imageID);
                } catch (Exception e) {
                    // Exceptions are turned into text so that onPostExecute can classify them. For
                    // example, "java.net.SocketTimeoutException: ..." matches the timeout branch
                    // below.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                loadingDialog.dismiss();
                Log.e(TAG, "Result from payBill : " + result);
                // The timeout test comes first, so a timeout is reported as a late response before
                // the "Error" prefix or the status codes are checked. The user is told to check
                // the log rather than retry at once.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing on OK prevents the user from resending from this screen
                            // after an uncertain outcome.
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    String title;
                    // Success is either the phrase "successfully executed" anywhere in the text or
                    // a leading "100". For example, "100Payment done" shows "Payment done" under
                    // SUCCESS. Any other text is shown unchanged under FAILURE.
                    if (result.contains("successfully executed") || result.startsWith("100")) {
                        if (result.startsWith("100"))
                            result = result.substring(3);
                        title = "success";
                        // The balance refresh is broadcast before the dialog opens, and only on
                        // success.
                        broadcastMainActivity();
                    } else {
                        title = "failure";
                    }
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    // Produces "SUCCESS" or "FAILURE" as the dialog title.
                    dialog.setTitle(title.toUpperCase());
                    dialog.setMessage(result);
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    super.onPostExecute(s);
                }
            }
        }.execute();
    }

    /**
     * Same flow as payBbpsBill, except the request carries only the user key, the stored TPin and
     * FetchID, and the reply is read as JSON.
     */
    private void payCMS() {
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    Log.e(TAG, "doInBackground: " + appManager.getUserKey() + " " + FetchID);
                    // No amount or account is sent; the server is given only the FetchID obtained
                    // from the fetch step.
                    result = webServices.AirtelCMSPay(appManager.getUserKey(), appManager.getTPin(), FetchID);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                loadingDialog.dismiss();
                Log.e(TAG, "Result from payCMS : " + result);
                // The checks run in the same order as in payBbpsBill, so transport failures are
                // sorted out before any JSON parsing.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.startsWith("Error")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    String title;
                    try {
                        // Expects an object with Status and Description. Only an exact "SUCCESS"
                        // status counts as success, and Description becomes the message either
                        // way.
                        JSONObject mainObject = new JSONObject(result);
                        title = mainObject.getString("Status");
                        result = mainObject.getString("Description");
                        if (title.equals("SUCCESS")) {
                            title = "success";
                            broadcastMainActivity();
                        } else {
                            title = "failure";
                        }
                    } catch (Exception e) {
                        // A reply that is not JSON, or lacks either key, gets a neutral message
                        // and the title "Alert", because the payment state is unknown.
                        result = "Something wrong! Please confirm transaction in log.";
                        title = "Alert";
                    }
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle(title.toUpperCase());
                    dialog.setMessage(result);
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    super.onPostExecute(s);
                }
            }
        }.execute();
    }


    /**
     * Tells the retailer main screen to refresh the balance after a successful payment.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent();
        // A new RetailerMainActivity instance is created only to read its BroadCastAction value,
        // so the action string matches what that screen listens for.
        intent.setAction(new RetailerMainActivity().BroadCastAction);
        // The "flag" extra carries "refreshBalance".
        intent.putExtra("flag", "refreshBalance");  //Optional parameters
        sendBroadcast(intent);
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
        // Explains how to turn on the fingerprint lock, since authentication cannot run without an
        // enrolled finger.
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
        // Shown after a failed scan. Payment does not start, and the user can tap confirm again.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Logged only. No payment is made and the screen stays open for another attempt.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // This is the biometric counterpart of a matching TPin and leads to the same payment
        // routing.
        payBillByProduct();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help and error codes from the prompt are only logged here; nothing is shown to the user
        // from these two callbacks.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
