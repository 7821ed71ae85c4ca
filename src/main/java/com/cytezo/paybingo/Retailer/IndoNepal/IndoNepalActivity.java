/*
 * Collects sender and receiver details for a remittance to Nepal, sends it to the web service and
 * reports the outcome. The launching screen passes the customer lookup JSON, service-charge JSON,
 * mobile number, branch and transaction type as extras. initView parses these into fields,
 * prefills and locks known sender fields, and wires the buttons. Confirm checks connectivity, then
 * either compares the typed TPin with the stored one or starts biometric authentication, and both
 * paths end in doTxn. doTxn validates the form and posts the send request in the background; on
 * success extractDataFromJSON registers the PIN for document upload before the result dialog,
 * which can open the upload screen for new customers, finishes the activity.
 */
package com.cytezo.paybingo.Retailer.IndoNepal;

import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Implements BiometricCallback so the BiometricManager started in openBiometricDialog reports its
 * outcome to the callback methods at the end of the class.
 */
public class IndoNepalActivity extends MyAppCompatActivity implements BiometricCallback {

    private String TAG = "IndoNepalActivity ";


    private EditText senderMobile, senderName, senderIDNumber, senderAddress, receiverName, receiverMobile, receiverAddress, receiverAccount;
    /**
     * doTxn treats position 0 of each of these spinners as nothing chosen and rejects the form in
     * that case.
     */
    private Spinner senderGender, senderNationality, senderIDType, senderIncomeSource, remittanceReason, relationship, receiverGender;
    private TextView senderDOB;
    private SearchableSpinner senderState;

    private Button cancel, confirm;
    /**
     * The four TPin digit boxes are handed to otpListner, whose getText() is what the confirm
     * handler compares with the stored TPin.
     */
    private EditText tPin1, tPin2, tPin3, tPin4;
    private TextView tPinHint;
    private RelativeLayout tpinLayout;
    private LinearLayout mainLayout;

    /**
     * Order matters: the boxes are added first to fourth, in the order otpListner receives them.
     */
    private ArrayList<EditText> editViewArray;
    private OtpListner otpListner;
    private AppManager appManager;
    /**
     * A single loading dialog shared by both background requests; each request shows it in
     * onPreExecute and dismisses it in onPostExecute.
     */
    private LoadingDialog loadingDialog;

    /**
     * Raw extras from the launching screen, kept for the life of the activity; MobileNumber is
     * sent as the sender mobile and BranchID only with account deposits.
     */
    private String SERVICEJSON, CustomerJSON, MobileNumber, BranchID;
    /**
     * Set to true only when the customer lookup status is not SUCCESS; it decides the isNewCust
     * flag sent for document upload and whether the upload screen opens afterwards.
     */
    private Boolean IsNewCustomer = false;
    /**
     * First filled from the looked-up customer record, then overwritten by doTxn with whatever the
     * form holds just before sending.
     */
    private String CustomerID, SenderName, SenderGender, SenderDOB, SenderState, SenderIDNumber, SenderIDType, SenderNationality;
    /**
     * Copied as strings from the service-charge JSON and forwarded to the web service unchanged;
     * they remain null if that JSON could not be read.
     */
    private String CollectionAmountINR, ExchangeRate, PayoutAmountNPR, ServiceChargeINR, TransferAmountINR;
    /**
     * Compared against "Cash Payment" and "Account Deposit" to pick the web service call and to
     * decide whether the receiver account is shown and required.
     */
    private String TxnType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        senderMobile = findViewById(R.id.senderMobile);
        senderName = findViewById(R.id.senderName);
        senderIDNumber = findViewById(R.id.senderIDNumber);
        senderAddress = findViewById(R.id.senderAddress);
        receiverName = findViewById(R.id.receiverName);
        receiverMobile = findViewById(R.id.receiverMobile);
        receiverAddress = findViewById(R.id.receiverAddress);
        receiverAccount = findViewById(R.id.receiverAccount);

        senderGender = findViewById(R.id.senderGender);
        senderNationality = findViewById(R.id.senderNationality);
        senderIDType = findViewById(R.id.senderIDType);
        senderIncomeSource = findViewById(R.id.senderIncomeSource);
        remittanceReason = findViewById(R.id.remittanceReason);
        relationship = findViewById(R.id.relationship);
        receiverGender = findViewById(R.id.receiverGender);

        senderState = findViewById(R.id.senderState);
        senderDOB = findViewById(R.id.senderDOB);

        mainLayout = findViewById(R.id.mainLayout);
        // Container of the TPin boxes, hidden when biometrics replace the TPin.
        tpinLayout = findViewById(R.id.relativeLayout6);
        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);

        tPinHint = findViewById(R.id.tPinHint);

        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);

        editViewArray = new ArrayList<EditText>();
        editViewArray.add(tPin1); // Add all the TPin views to the list.
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);
        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        // LoadingDialog is built with the custom dialog theme from resources.
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);


        // Presence of CustomerJSON is the only gate; the other extras are read without their own
        // null checks.
        if (getIntent().getStringExtra("CustomerJSON") != null) {
            SERVICEJSON = getIntent().getStringExtra("ServiceJSON");
            CustomerJSON = getIntent().getStringExtra("CustomerJSON");
            MobileNumber = getIntent().getStringExtra("Mobile");
            BranchID = getIntent().getStringExtra("BranchID");
            TxnType = getIntent().getStringExtra("TxnType");

            // MobileNumber is assigned above before this call because convertJSONforCustomer
            // writes it into the sender mobile field; both parsers also need mainLayout, which is
            // already looked up.
            convertJSONforCustomer(CustomerJSON);
            convertJSONforServiceCharges(SERVICEJSON);

            // Cash payments have no receiver account, so the field is hidden; doTxn requires it
            // only for Account Deposit.
            if (TxnType.equals("Cash Payment")) {
                receiverAccount.setVisibility(View.GONE);
            }


        } else {
            Log.e(TAG, "Extras not found");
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
                // Order of checks: network first, then TPin when biometrics are off, otherwise the
                // fingerprint prompt.
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                } else if (!isBiometricEnabled()) {
                    // An empty TPin gets its own prompt; any other text must equal the stored TPin
                    // exactly before doTxn runs.
                    if (otpListner.getText().toString().equals("")) {
                        showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    } else {
                        if (otpListner.getText().toString().equals(appManager.getTPin())) {
                            doTxn();
                        } else {
                            showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                        }
                    }
                } else {
                    // On this path doTxn runs only from onAuthenticationSuccessful.
                    openBiometricDialog();
                }
            }
        });

        // With biometrics enabled the click handler never reads the TPin boxes, so they are
        // hidden.
        if (isBiometricEnabled()) {
            tpinLayout.setVisibility(View.GONE);
        }

        senderDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });


    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_indo_nepal;
    }

    /**
     * Reads the five amount fields when Status is SUCCESS, otherwise shows the server's
     * Description; a parse error or missing key lands in the catch, leaving any unread amounts
     * null.
     */
    private void convertJSONforServiceCharges(String SERVICEJSON) {
        try {
            JSONObject jsonObject = new JSONObject(SERVICEJSON);
            // The key here is "Status" with a capital S, while the customer JSON uses lower-case
            // "status".
            if (jsonObject.getString("Status").equals("SUCCESS")) {
                CollectionAmountINR = jsonObject.getString("collectionAmount");
                ExchangeRate = jsonObject.getString("exchangeRate");
                PayoutAmountNPR = jsonObject.getString("payoutAmount");
                ServiceChargeINR = jsonObject.getString("serviceCharge");
                TransferAmountINR = jsonObject.getString("transferAmount");

            } else {
                showSnackBar(jsonObject.getString("Description"), mainLayout);
            }
        } catch (Exception e) {
            showSnackBar("Unable to get service charges", mainLayout);
            Log.e(TAG, "convertJSONforServiceCharges: " + e.toString());
        }
    }

    /**
     * Prefills the sender section from a found customer record and locks the fields it filled; a
     * non-SUCCESS status marks a new customer instead.
     */
    private void convertJSONforCustomer(String CustomerJSON) {
        // The mobile number is locked whether or not a record is found, since it is the number the
        // lookup was made for.
        senderMobile.setText(MobileNumber);
        senderMobile.setEnabled(false);

        try {
            JSONObject jsonObject = new JSONObject(CustomerJSON);
            if (jsonObject.getString("status").equals("SUCCESS")) {
                CustomerID = jsonObject.getString("customerId");
                SenderName = jsonObject.getString("customerName");
                SenderGender = jsonObject.getString("customerGender");
                SenderDOB = jsonObject.getString("customerDOB");
                SenderState = jsonObject.getString("customerStateCode");
                SenderIDNumber = jsonObject.getString("customerIDNumber");
                SenderIDType = jsonObject.getString("customerIDType");
                SenderNationality = jsonObject.getString("customerNationality");


                senderName.setText(SenderName);
                senderIDNumber.setText(SenderIDNumber);

                ArrayAdapter myAdap = (ArrayAdapter) senderGender.getAdapter(); //cast to an ArrayAdapter
                // ArrayAdapter.getPosition matches with equals against the adapter items, so the
                // stored text must match a spinner entry exactly to be selected.
                int spinnerPosition = myAdap.getPosition(SenderGender);
                senderGender.setSelection(spinnerPosition);

                myAdap = (ArrayAdapter) senderNationality.getAdapter(); //cast to an ArrayAdapter
                spinnerPosition = myAdap.getPosition(SenderNationality);
                senderNationality.setSelection(spinnerPosition);

                myAdap = (ArrayAdapter) senderIDType.getAdapter(); //cast to an ArrayAdapter
                spinnerPosition = myAdap.getPosition(SenderIDType);
                senderIDType.setSelection(spinnerPosition);

                // The record holds a state code but the spinner lists names; the two resource
                // arrays are parallel, so a code found at index i selects stateNames[i]. If no
                // code matches, the raw code itself is looked up as a name.
                myAdap = (ArrayAdapter) senderState.getAdapter(); //cast to an ArrayAdapter
                String[] stateNames = getResources().getStringArray(R.array.indo_nepal_indian_state_list);
                String[] stateCodes = getResources().getStringArray(R.array.indo_nepal_indian_state_list_value);
                String senderStateName = SenderState;
                // Bounded by both arrays so a shorter names array cannot cause an index error.
                for (int i = 0; i < stateCodes.length && i < stateNames.length; i++) {
                    if (stateCodes[i].equals(SenderState)) {
                        senderStateName = stateNames[i];
                        break;
                    }
                }
                spinnerPosition = myAdap.getPosition(senderStateName);
                senderState.setSelection(spinnerPosition);

                senderDOB.setText(SenderDOB);


                // Fields filled from the record are locked; the three spinners are locked only
                // when their value mapped to a non-zero position, so the user can still choose one
                // the stored value did not match.
                senderName.setEnabled(false);
                if (senderGender.getSelectedItemPosition() != 0) senderGender.setEnabled(false);
                senderDOB.setEnabled(false);
                // Clears the DOB click listener so the picker does not open on a locked field.
                senderDOB.setOnClickListener(null);
                if (senderState.getSelectedItemPosition() != 0) senderState.setEnabled(false);
                senderNationality.setEnabled(false);
                if (senderIDType.getSelectedItemPosition() != 0) senderIDType.setEnabled(false);
                senderIDNumber.setEnabled(false);


            } else {
                // Any status other than SUCCESS means a new customer, and "0" is sent as the
                // customer ID.
                IsNewCustomer = true;
                CustomerID = "0";
            }
        } catch (Exception e) {
            // On a parse failure IsNewCustomer keeps its default of false and CustomerID stays
            // unset.
            showSnackBar("Unable to get customer details", mainLayout);
            Log.e(TAG, "convertJSONforCustomer: " + e.toString());
        }
    }

    /**
     * Reads every form value, then validates in a fixed order; the first failing check shows a
     * snack bar and returns before any request is made.
     */
    private void doTxn() {
        SenderName = senderName.getText().toString();
        SenderGender = senderGender.getSelectedItem().toString();
        SenderNationality = senderNationality.getSelectedItem().toString();
        SenderDOB = senderDOB.getText().toString();
        SenderIDNumber = senderIDNumber.getText().toString();
        SenderIDType = senderIDType.getSelectedItem().toString();
        // A label of the form "Nepal X" is sent as "X"; this stripped value is also what
        // showConfirmDialog passes to the upload screen.
        SenderIDType = SenderIDType.replace("Nepal ", "");


        String SenderAddress = senderAddress.getText().toString();
        String SenderIncomeSource = senderIncomeSource.getSelectedItem().toString();
        String RemittanceReason = remittanceReason.getSelectedItem().toString();
        String RelationShip = relationship.getSelectedItem().toString();

        String ReceiverName = receiverName.getText().toString();
        String ReceiverGender = receiverGender.getSelectedItem().toString();
        String ReceiverMobile = receiverMobile.getText().toString();
        String ReceiverAddress = receiverAddress.getText().toString();

        String AccountNumber = receiverAccount.getText().toString();


        if (SenderName.equals("")) {
            showSnackBar("Please enter Sender Name", mainLayout);
            return;
        }
        if (senderGender.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose Sender Gender", mainLayout);
            return;
        }


        // Reverse of the prefill mapping: the selected state name is looked up in the names array
        // and the code at the same index is sent. FinalSenderState stays "-1" when no name
        // matches, and state has no validation of its own.
        String[] stateNames = getResources().getStringArray(R.array.indo_nepal_indian_state_list);
        String[] stateCodes = getResources().getStringArray(R.array.indo_nepal_indian_state_list_value);
        String FinalSenderState = "-1";

        for (int i = 0; i < stateNames.length; i++) {
            if (stateNames[i].equals(senderState.getSelectedItem().toString())) {
                FinalSenderState = stateCodes[i];
                Log.e(TAG, "onItemSelected: " + FinalSenderState);
                break;
            }
        }

        // Copied into a local that is never reassigned so the anonymous AsyncTask below can
        // capture it.
        String finalSenderStateCode = FinalSenderState;


        if (SenderDOB.equals("")) {
            showSnackBar("Please choose Sender DOB", mainLayout);
            return;
        }

        if (senderIDType.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose Sender ID Type", mainLayout);
            return;
        }

        if (SenderIDNumber.equals("")) {
            showSnackBar("Please enter Sender ID number", mainLayout);
            return;
        }
        if (SenderAddress.equals("")) {
            showSnackBar("Please enter Sender Address", mainLayout);
            return;
        }

        if (senderIncomeSource.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose Sender Income Source", mainLayout);
            return;
        }
        if (remittanceReason.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose Remittance Reason", mainLayout);
            return;
        }
        if (relationship.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose Relationship", mainLayout);
            return;
        }

        if (ReceiverName.equals("")) {
            showSnackBar("Please enter Receiver name", mainLayout);
            return;
        }
        if (receiverGender.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose Receiver Gender", mainLayout);
            return;
        }
        if (ReceiverMobile.equals("")) {
            showSnackBar("Please enter Receiver Mobile No.", mainLayout);
            return;
        }
        if (ReceiverAddress.equals("")) {
            showSnackBar("Please enter Receiver Address", mainLayout);
            return;
        }
        // The account number is required only for Account Deposit, matching the field being hidden
        // for Cash Payment.
        if (TxnType.equals("Account Deposit") && AccountNumber.equals("")) {
            showSnackBar("Please enter Receiver Account Number", mainLayout);
            return;
        }


        try {
            new AsyncTask<String, Integer, String>() {
                // onPostExecute inspects this field, not its parameter; it keeps "Error" when
                // TxnType matches neither type, which leads to the failure snack bar.
                String result = "Error";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(getApplicationContext());

                        // Two separate checks select the call; the Account Deposit request
                        // additionally carries BranchID and AccountNumber. Both send the stored
                        // TPin, whichever way the user authenticated.
                        if (TxnType.equals("Account Deposit")) {
                            result = webServices.IndoNepalSendTransactionAccountDeposit(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(),
                                    IsNewCustomer, CustomerID, SenderName, SenderGender, SenderDOB, SenderAddress, MobileNumber, finalSenderStateCode,
                                    SenderNationality, SenderIDNumber, SenderIDType, ReceiverName, ReceiverGender, ReceiverAddress,
                                    CollectionAmountINR, ExchangeRate, ServiceChargeINR, PayoutAmountNPR, TransferAmountINR,
                                    SenderIncomeSource, RemittanceReason, RelationShip, ReceiverMobile, BranchID, AccountNumber);
                        }
                        if (TxnType.equals("Cash Payment")) {
                            result = webServices.IndoNepalSendTransactionCashPayment(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(),
                                    IsNewCustomer, CustomerID, SenderName, SenderGender, SenderDOB, SenderAddress, MobileNumber, finalSenderStateCode,
                                    SenderNationality, SenderIDNumber, SenderIDType, ReceiverName, ReceiverGender, ReceiverAddress,
                                    CollectionAmountINR, ExchangeRate, ServiceChargeINR, PayoutAmountNPR, TransferAmountINR,
                                    SenderIncomeSource, RemittanceReason, RelationShip, ReceiverMobile);
                        }
                    } catch (Exception e) {
                        // An exception text such as "java.io.IOException: ..." does not start with
                        // "Error", so it reaches extractDataFromJSON, whose JSON parse fails and
                        // shows the "confirm in txn log" message.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from inserKyc : " + result);
                    // Known plain-text replies are checked before anything is parsed as JSON; only
                    // remaining text goes to extractDataFromJSON.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete this txn!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        extractDataFromJSON(result);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * On Status SUCCESS, refreshes the balance, builds the Description, PinNo and TransactionID
     * text and registers the PIN for document upload before showing it; on any other status or
     * parse failure it shows a FAILED dialog right away.
     */
    private void extractDataFromJSON(String result) {
        String finalRechargeStatusString = "FAILED", finalResultString, finalPINNO = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("Status").equals("SUCCESS")) {
                // The balance refresh is broadcast as soon as success is known, before the upload
                // registration or dialog.
                broadcastMainActivity();
                finalRechargeStatusString = "SUCCESS";
                finalResultString = "Description: " + jsonObject.getString("Description");
                finalResultString = finalResultString + "\nPinNo: " + jsonObject.getString("PinNo");
                finalResultString = finalResultString + "\nTransactionID: " + jsonObject.getString("TransactionID");
                finalPINNO = jsonObject.getString("PinNo");

                // Copies the message and PIN into locals that are never reassigned so the inner
                // AsyncTask can capture them.
                String finalResultString1 = finalResultString;
                String finalPINNO1 = finalPINNO;
                // Register the txn for document upload before showing the result
                new AsyncTask<String, Integer, String>() {
                    String result = "Error";
                    int isNewCust = 0;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        loadingDialog.show();
                        // The web service takes the new-customer flag as 1 or 0 rather than a
                        // boolean.
                        if (IsNewCustomer) isNewCust = 1;
                    }

                    @Override
                    protected String doInBackground(String... strings) {
                        try {
                            WebServices webServices = new WebServices(getApplicationContext());

                            result = webServices.IndoNepalInsertTxnForImageUpload(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(),
                                    finalPINNO1, isNewCust);
                        } catch (Exception e) {
                            result = e.toString();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        loadingDialog.dismiss();

                        Log.e(TAG, "Result from extractDataFromJSON : " + result);

                        // The success dialog is shown whatever the registration call returned; its
                        // result is only logged.
                        showConfirmDialog("SUCCESS", finalResultString1, finalPINNO1);

                        super.onPostExecute(s);
                    }
                }.execute();
                // Returns so the showConfirmDialog call at the end of the method does not run; on
                // success the dialog comes from the inner task instead.
                return;
            } else {
                // The server's Description becomes the message and the status stays FAILED.
                finalResultString = jsonObject.getString("Description");
            }
        } catch (Exception e) {
            Log.e(TAG, "extractDataFromJSON: " + e.toString());
            // Any missing key or unparsable reply ends here, with finalPINNO still empty.
            finalResultString = "Unable to complete your txn, Please confirm in txn log.";
        }

        showConfirmDialog(finalRechargeStatusString, finalResultString, finalPINNO);
    }

    /**
     * Shows the outcome in a dialog whose OK button is the only way out; it always finishes this
     * activity, first opening the upload screen for a successful new-customer transfer.
     */
    private void showConfirmDialog(String status, String msg, String finalPINNO) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle(status.toUpperCase());
        bingoAlertDialog.setMessage(msg);
        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bingoAlertDialog.dismiss();

                // The upload screen receives the stripped ID type, the PIN and the mobile number.
                if (IsNewCustomer) {//Open KYC if new Customer
                    if (status.equals("SUCCESS")) {
                        Intent i = new Intent(IndoNepalActivity.this, IndoNepalUploadDoc.class);
                        i.putExtra("SenderIDType", SenderIDType);
                        i.putExtra("PinNo", finalPINNO);
                        i.putExtra("Mobile", MobileNumber);
                        startActivity(i);
                        Toast.makeText(IndoNepalActivity.this, "Please upload Indo-Nepal documents", Toast.LENGTH_SHORT).show();
                    }


                }


                finish();
            }
        });
        // Not cancelable, so OK must be pressed and finish() always runs.
        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens a date picker preset to the current DOB text, or to today when empty, and writes the
     * chosen date back through makeDate.
     */
    private void openDatePicker() {

        Calendar today = Calendar.getInstance();
        int selectedDay = today.get(Calendar.DAY_OF_MONTH);
        int selectedMonth = today.get(Calendar.MONTH);
        int selectedYear = today.get(Calendar.YEAR);

        // The field holds dd-MM-yyyy as written by makeDate
        String tempDate = senderDOB.getText().toString();
        if (!tempDate.equals("")) {
            // Splits dd-MM-yyyy into day, month and year, for example "07-03-1990" gives 7, 3 and
            // 1990.
            String parts[] = tempDate.split("-");
            selectedDay = Integer.parseInt(parts[0]);
            selectedMonth = Integer.parseInt(parts[1]);
            // Calendar months are zero-based, so month 3 from the text becomes 2 for the picker.
            selectedMonth -= 1;
            selectedYear = Integer.parseInt(parts[2]);

        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                senderDOB.setText(makeDate(dayOfMonth, monthOfYear, year));

            }
        }, selectedYear, selectedMonth, selectedDay);

        // Capping at today prevents a future date of birth.
        datePickerDialog.setMaxDate(today);

        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Converts the picker's zero-based month back to one-based with zero padding: (5, 0, 1990)
     * gives "05-01-1990". The year is usually four digits, so its padding has no effect.
     */
    private String makeDate(int dayOfMonth, int monthOfYear, int year) {
        return String.format("%02d", dayOfMonth) + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", year);
    }


    /**
     * Builds the fingerprint prompt; authenticate(this) routes every outcome to this activity's
     * BiometricCallback methods.
     */
    private void openBiometricDialog() {
        BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(IndoNepalActivity.this)
                .setTitle("Fingerprint Authentication")
                .setSubtitle("Verify your authentication.")
                .setDescription("Place your finger on the fingerprint scanner to process this txn.")
                .setNegativeButtonText("Cancel")
                .build();

        //start authentication
        mBiometricManager.authenticate(this);

    }

    /**
     * Sends a broadcast on RetailerMainActivity's action with flag "refreshBalance" so the
     * listening screen can reload the balance after a successful send.
     */
    private void broadcastMainActivity() {
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    @Override
    public void onSdkVersionNotSupported() {
        // Only logged, so the user sees no message and no transaction starts.
        Log.e(TAG, "onSdkVersionNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");
        // Tells the user how to enrol a fingerprint; confirm can be pressed again afterwards.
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
        // The error text from the biometric layer is shown as is.
        showErrorDialog("Error.", error);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e(TAG, "onAuthenticationFailed: ");
        // A failed scan shows a dialog only; the transaction is not attempted until a later
        // success.
        showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling only logs; the form stays filled so confirm can be pressed again.
        Log.e(TAG, "onAuthenticationCancelled: ");
    }

    @Override
    public void onAuthenticationSuccessful() {
        Log.e(TAG, "onAuthenticationSuccessful: ");
        // Successful authentication stands in for the TPin check; doTxn still validates the form
        // before sending.
        doTxn();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help and error events are logged only, with their code and text.
        Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
    }
}
