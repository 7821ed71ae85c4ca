/*
 * Shows a confirmation screen for a transfer. It fills amount, rate and fee fields from a
 * service-charge JSON passed in the launching intent, then looks up the customer by mobile number
 * on a background task and shows their details, or marks them as new. The confirm button appears
 * only after the customer step parses without error and the service response reported the retailer
 * balance as sufficient. Confirm sends both raw JSON strings, with mobile, branch and transaction
 * type, to IndoNepalActivity and closes this screen. The two parsing steps share state through the
 * RetBalSufficient and CustomerJSON fields.
 */
package com.cytezo.paybingo.Retailer.IndoNepal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class IndoServicesChargesActivity extends MyAppCompatActivity {
    private LinearLayout mainLayout, oldUser;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private Button cancelButton, confirmButton;
    private TextView newUserTitle, noSufficientBalance, customerName, customerIDType, customerIDNumber, customerGender,
            customerDOB, customerStateCode, customerNationality, collectionAmount, collectionCurrency, exchangeRate,
            payoutAmount, payoutCurrency, serviceCharge, transferAmount, Commission, TDS, Deduction;
    private String TAG = "IndoServicesChargesActivity ";
    /**
     * Raw service-charge JSON from the intent, forwarded unchanged when the user confirms.
     */
    private String SERVICEJSON;

    /**
     * Raw customer lookup response, assigned at the end of a successful convertJSONforCustomer,
     * the same step that can reveal the confirm button.
     */
    private String CustomerJSON;
    private String BranchID;
    private String TxnType;
    private String MobileNumber;
    /**
     * Holds the service response value; "YES" lets the customer step show confirm, and any other
     * value shows the insufficient-balance notice instead.
     */
    private String RetBalSufficient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        mainLayout = findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        newUserTitle = findViewById(R.id.newUserTitle);
        noSufficientBalance = findViewById(R.id.noSufficientBalance);
        customerName = findViewById(R.id.customerName);
        customerIDType = findViewById(R.id.customerIDtype);
        customerIDNumber = findViewById(R.id.customerIDNumber);
        customerGender = findViewById(R.id.customerGender);
        customerDOB = findViewById(R.id.customerDob);
        customerStateCode = findViewById(R.id.customerStateCode);
        customerNationality = findViewById(R.id.customerNationality);
        collectionAmount = findViewById(R.id.collectionAmount);
        collectionCurrency = findViewById(R.id.collectionCurrency);
        exchangeRate = findViewById(R.id.exchangeRate);
        payoutAmount = findViewById(R.id.payoutCurrency);
        payoutCurrency = findViewById(R.id.payoutCurrency);
        serviceCharge = findViewById(R.id.serviceCharge);
        transferAmount = findViewById(R.id.transferAmount);
        Commission = findViewById(R.id.commissionAmount);
        TDS = findViewById(R.id.tds);
        Deduction = findViewById(R.id.deduction);
        oldUser = findViewById(R.id.oldUser);
        cancelButton = findViewById(R.id.cancel_btn);
        confirmButton = findViewById(R.id.confirm_btn);

        // When the extra is missing, finish() does not stop onCreate, so the listeners are still
        // set; the delayed lookup below is skipped through its isFinishing check.
        if (getIntent().getStringExtra("SERVICEJSON") != null) {
            SERVICEJSON = getIntent().getStringExtra("SERVICEJSON");
            MobileNumber = getIntent().getStringExtra("Mobile");
            BranchID = getIntent().getStringExtra("BranchID");
            TxnType = getIntent().getStringExtra("TxnType");
            convertJSONforServiceCharges(SERVICEJSON);
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // The customer lookup is posted 800 ms later, so it always runs after
        // convertJSONforServiceCharges has set RetBalSufficient, which convertJSONforCustomer
        // reads. It is skipped when the screen is finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) getCustomer(MobileNumber);
            }
        }, 800);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(IndoServicesChargesActivity.this, IndoNepalActivity.class);
                intent.putExtra("ServiceJSON", SERVICEJSON);
                intent.putExtra("CustomerJSON", CustomerJSON);
                intent.putExtra("Mobile", MobileNumber);
                intent.putExtra("BranchID", BranchID);
                intent.putExtra("TxnType", TxnType);
                startActivity(intent);
                IndoServicesChargesActivity.this.finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Hides confirm, the balance notice and the existing-customer section first, so only the later
     * customer step decides which of them becomes visible. A non-SUCCESS status shows the server's
     * Description. A missing key or malformed JSON goes to the catch, which leaves
     * RetBalSufficient unset.
     */
    private void convertJSONforServiceCharges(String ServiceJSON) {
        confirmButton.setVisibility(View.GONE);
        noSufficientBalance.setVisibility(View.GONE);
        oldUser.setVisibility(View.GONE);

        try {
            JSONObject jsonObject = new JSONObject(ServiceJSON);
            if (jsonObject.getString("Status").equals("SUCCESS")) {
                collectionAmount.setText(jsonObject.getString("collectionAmount"));
                collectionCurrency.setText(jsonObject.getString("collectionCurrency"));
                exchangeRate.setText(jsonObject.getString("exchangeRate"));
                payoutAmount.setText(jsonObject.getString("payoutAmount"));
                payoutCurrency.setText(jsonObject.getString("payoutCurrency"));
                serviceCharge.setText(jsonObject.getString("serviceCharge"));
                transferAmount.setText(jsonObject.getString("transferAmount"));
                Commission.setText(jsonObject.getString("Commission"));
                TDS.setText(jsonObject.getString("TDS"));
                Deduction.setText(jsonObject.getString("Deduction"));
                // Stored rather than acted on here, because the button and notice are toggled only
                // once the customer lookup has finished.
                RetBalSufficient = jsonObject.getString("RetBalSufficient");
            } else {
                showSnackBar(jsonObject.getString("Description"), mainLayout);
            }
        } catch (Exception e) {
            showSnackBar("Unable to get service charges", mainLayout);
            Log.e(TAG, "convertJSONforServiceCharges: " + e.toString());
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_indo_services_charges;
    }

    /**
     * Fetches the customer by mobile number with the stored user key and TPin. The loading dialog
     * stays up from before the request until the response is handled on the main thread.
     */
    private void getCustomer(String MOBILE) {
        try {
            @SuppressLint("StaticFieldLeak") AsyncTask<String, Integer, String> getCustomer = new AsyncTask<String, Integer, String>() {
                // The response is kept in this field because doInBackground returns null, so the s
                // passed to onPostExecute is never used.
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(getApplicationContext()).IndoGetCustomerByMobile(appManager.getUserKey(), appManager.getTPin(), MOBILE);
                    } catch (Exception e) {
                        // An exception's text becomes the result and is checked like any server
                        // reply below.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getCustomer : " + result);
                    // Known replies are tested in this order: prefix "Error", exact "Invalid
                    // TPin", exact "Invalid Input", prefix "COMMERROR". Any other text, including
                    // exception text from doInBackground, is handed to the JSON parser. A failed
                    // parse there ends in that method's catch.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        convertJSONforCustomer(result);
                    }
                    super.onPostExecute(s);
                }
            };
            getCustomer.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getCustomer : " + e.toString());
        }
    }

    /**
     * This JSON uses a lowercase "status" key, unlike the service JSON's "Status". SUCCESS means
     * an existing customer: their fields are filled, the new-user title's parent layout is hidden
     * and the oldUser section is shown. Any other status keeps those fields empty and sets the
     * title to "New Customer". In both cases the step then goes on to the balance check.
     */
    private void convertJSONforCustomer(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("status").equals("SUCCESS")) {
                customerName.setText(jsonObject.getString("customerName"));
                customerIDType.setText(jsonObject.getString("customerIDType"));
                customerIDNumber.setText(jsonObject.getString("customerIDNumber"));
                customerGender.setText(jsonObject.getString("customerGender"));
                customerDOB.setText(jsonObject.getString("customerDOB"));
                customerStateCode.setText(jsonObject.getString("customerStateCode"));
                customerNationality.setText(jsonObject.getString("customerNationality"));
                ((LinearLayout) newUserTitle.getParent()).setVisibility(View.GONE);
                oldUser.setVisibility(View.VISIBLE);
            } else {
                newUserTitle.setText("New Customer");
            }

            // RetBalSufficient is set only when the service response was SUCCESS. If it is null,
            // equals throws, the catch shows the snackbar, and neither confirm nor the notice
            // appears.
            if (RetBalSufficient.equals("YES")) {
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                noSufficientBalance.setVisibility(View.VISIBLE);
            }
            // Assigned only after the checks above run without an exception. The confirm button
            // therefore never becomes visible while this field is still unset.
            CustomerJSON = s;
        } catch (Exception e) {
            // The same catch handles malformed JSON, a missing customer key and a null
            // RetBalSufficient.
            showSnackBar("Unable to get customer details", mainLayout);
            Log.e(TAG, "convertJSONforCustomer: " + e.toString());
        }

    }
}
