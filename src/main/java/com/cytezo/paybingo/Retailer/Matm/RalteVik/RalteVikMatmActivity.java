/*
 * Runs a micro-ATM cash withdrawal or balance enquiry for a customer mobile number through the
 * RalteVik payment SDK. onCreate reads the merchant and login credentials from the launching
 * intent and wires up the form. A tap on the transfer button runs validate, then callSDK, which
 * builds the SDK intent and a JSON copy of its extras. insertRequest then sends that copy, with a
 * generated transaction code, to the server before any SDK screen opens. Only a server reply of
 * exactly "1" starts PaymentActivity, and onActivityResult turns its result code into a success
 * dialog with a balance-refresh broadcast, or into an error dialog.
 */
package com.cytezo.paybingo.Retailer.Matm.RalteVik;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.AutoSuggestion;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoMicroAtmStatusDialog;
import com.cytezo.paybingo.Util.MyDownloadManager;
import com.cytezo.paybingo.Util.MyTextToSpeech;
import com.cytezo.paybingo.WebServices;

import in.raltevik.payment.sdk.PaymentActivity;
import in.raltevik.payment.sdk.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RalteVikMatmActivity extends MyAppCompatActivity {

    private LoadingDialog loadingDialog;
    private MyTextToSpeech myTextToSpeech;
    private AppManager appManager;
    private AutoSuggestion autoSuggestion;
    private final String TAG = "RalteVikMatmActivity ";
    private LinearLayout mainLayout;
    private EditText amount;
    private AutoCompleteTextView mobileNumber;
    private RadioButton cashWithDrawalRadioBt, balanceEnquiryRadioBt;
    private RadioGroup txnTypeRadioGroup;
    private Button transfer;
    private ImageView msgImageView;
    /**
     * callSDK sets TransCode and RequestJSON, and the background step of insertRequest reads them
     * later, so each transfer overwrites the values from the previous request.
     */
    private String TransCode = "", RequestJSON = "";
    /**
     * Guards against double taps: it is cleared before callSDK and set back to true in PostProcess
     * once the server has replied.
     */
    boolean isTransferButtonEnabled = true;
    /**
     * Passed to startActivityForResult when the SDK is launched; onActivityResult has a parameter
     * of the same name and switches on resultCode alone.
     */
    private int requestCode = 123;

    private String loginID, password, merchantID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        myTextToSpeech = new MyTextToSpeech(this);
        mainLayout = findViewById(R.id.mainLayout);
        amount = findViewById(R.id.amount);
        mobileNumber = findViewById(R.id.mobileNumber);
        txnTypeRadioGroup = findViewById(R.id.txnType_radiogroup);
        balanceEnquiryRadioBt = findViewById(R.id.balance_enquiry_radiobt);
        cashWithDrawalRadioBt = findViewById(R.id.cash_withdrawal_radiobt);
        msgImageView = findViewById(R.id.msg_image);
        transfer = findViewById(R.id.transfer);

        // All three credentials come from the launching intent, but only merchantID is checked;
        // without it the screen logs the problem and closes.
        if (getIntent().hasExtra("merchantID")) {
            merchantID = getIntent().getStringExtra("merchantID");
            loginID = getIntent().getStringExtra("loginID");
            password = getIntent().getStringExtra("password");

            autoSuggestion = new AutoSuggestion(this);
            // The drop-down lists past customer numbers saved by validate and opens after one
            // typed character.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.select_dialog_item, autoSuggestion.getSuggestionForDmt());
            mobileNumber.setThreshold(1);
            mobileNumber.setDropDownVerticalOffset(3);
            mobileNumber.setAdapter(arrayAdapter);

            mobileNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Ten characters is the same length validate requires, so the keyboard is
                    // dismissed as soon as a full number has been typed.
                    if (mobileNumber.getText().toString().length() == 10) {
                        hideSoftKeyBoard();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            txnTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton selectedBt = findViewById(checkedId);
                String data = selectedBt.getText().toString().trim();
                // The choice is made by comparing the checked button's label with the balance
                // enquiry string. Hiding the amount field is what later makes validate skip the
                // amount checks and makes callSDK send transaction type 8 with no amount.
                if (data.equals(getResources().getString(R.string.balance_enquiry))) {
                    amount.setVisibility(View.GONE);
                    transfer.setText("Check Balance");
                } else {
                    amount.setVisibility(View.VISIBLE);
                    transfer.setText("Withdraw");
                }
            });

            transfer.setOnClickListener(v -> {
                // The flag and the disabled button keep a second tap from starting another request
                // while one is in flight.
                if (validate() && isTransferButtonEnabled) {
                    isTransferButtonEnabled = false;
                    transfer.setEnabled(false);
                    callSDK();
                }
            });

            msgImageView.setOnClickListener(v -> {
                MyDownloadManager myDownloadManager = new MyDownloadManager(this);
                myDownloadManager.downloadFile("advisory_Register_Format", "https://files.example/Sample/advisory_Register_Format.png", true);
            });

        } else {
            Log.e(TAG, "onCreate: extra data not found");
            finish();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing a snackbar: network first,
     * then a 10-character mobile number, then the amount only when its field is visible. The
     * number is saved as a suggestion only after every check has passed, before the server or the
     * SDK has run.
     */
    private boolean validate() {
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        if (mobileNumber.getText().toString().length() != 10) {
            showSnackBar("Please enter customer mobile number", mainLayout);
            return false;
        }

        if (amount.getVisibility() == View.VISIBLE) {
            if (amount.getText().toString().length() < 1) {
                showSnackBar("Please enter amount", mainLayout);
                return false;
            }
            try {
                // Any text Integer.parseInt accepts passes, so "500" is accepted while "500.50" or
                // "5,000" is rejected; no range is checked here.
                Integer.parseInt(amount.getText().toString());
            } catch (NumberFormatException e) {
                showSnackBar("Please enter a valid amount", mainLayout);
                return false;
            }
        }

        //add suggestion
        autoSuggestion.addSuggestionForDmt(mobileNumber.getText().toString());

        return true;
    }

    @Override
    protected int getLayoutResourceId() {
        // Layout holding the views that onCreate looks up by id.
        return R.layout.activity_raltevik_umatm;
    }

    private void callSDK() {

        Intent intent = new Intent(this, PaymentActivity.class);

        Date date = new Date();
        // The transaction code is "M", then 17 digits of day, month, year, hour, minute, second
        // and millisecond, then the user key. The same value is sent as CRN_U and CUSTOM_FIELD1
        // and is passed to the server insert.
        TransCode = "M" + new SimpleDateFormat("ddMMyyyyHHmmssSSS").format(date) + appManager.getUserKey();
        if (amount.getVisibility() == View.VISIBLE) {
            String value = amount.getText().toString();
            intent.putExtra("TRANSACTION_TYPE", 5);
            // The entered whole amount is multiplied by 100 before sending, so "250" goes to the
            // SDK as 25000.
            intent.putExtra("AMOUNT", Integer.parseInt(value) * 100);
        } else {
            intent.putExtra("TRANSACTION_TYPE", 8);
        }
        intent.putExtra("DEBUG_MODE", true);
        intent.putExtra("PRODUCTION", true);
        intent.putExtra("LOGIN_ID", loginID);
        intent.putExtra("LOGIN_PASSWORD", password);
        intent.putExtra("CRN_U", TransCode);
        intent.putExtra("CUSTOM_FIELD1", TransCode);
        intent.putExtra("CUSTOM_FIELD2", appManager.getUserID());
        intent.putExtra("CUSTOM_FIELD3", merchantID);
        intent.putExtra("MOBILE_NUMBER", mobileNumber.getText().toString());
        intent.putExtra("RETRY_TXN", false);

        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.bingo_logo);
        // The app logo is converted by the SDK's Utils helper and passed in the LOGO extra.
        intent.putExtra("LOGO", Utils.getVariableImage(drawable));

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            // The JSON is read back from the intent extras rather than from the form fields, so it
            // records exactly what the SDK will receive. For a balance enquiry there is no AMOUNT
            // extra, and the getIntExtra default puts 0 in the JSON.
            JSONObject jsnObj = new JSONObject();
            jsnObj.put("TRANSACTION_TYPE", intent.getIntExtra("TRANSACTION_TYPE", 0));
            jsnObj.put("DEBUG_MODE", intent.getBooleanExtra("DEBUG_MODE", false));
            jsnObj.put("PRODUCTION", intent.getBooleanExtra("PRODUCTION", false));
            jsnObj.put("AMOUNT", intent.getIntExtra("AMOUNT", 0));
            jsnObj.put("LOGIN_ID", intent.getStringExtra("LOGIN_ID"));
            jsnObj.put("LOGIN_PASSWORD", intent.getStringExtra("LOGIN_PASSWORD"));
            jsnObj.put("CRN_U", intent.getStringExtra("CRN_U"));
            jsnObj.put("CUSTOM_FIELD1", intent.getStringExtra("CUSTOM_FIELD1"));
            jsnObj.put("CUSTOM_FIELD2", intent.getStringExtra("CUSTOM_FIELD2"));
            jsnObj.put("CUSTOM_FIELD3", intent.getStringExtra("CUSTOM_FIELD3"));
            jsnObj.put("MOBILE_NUMBER", intent.getStringExtra("MOBILE_NUMBER"));
            jsnObj.put("RETRY_TXN", intent.getBooleanExtra("RETRY_TXN", false));

            RequestJSON = jsnObj.toString();
            // the request holds the login password, so only the transaction code is logged
            Log.e(TAG, "callSDK: " + TransCode);

            // The SDK is not started here; insertRequest first records the request and launches
            // the intent only if the server approves it.
            insertRequest(intent);
        } catch (Exception e) {
            // Any exception while building the JSON ends the attempt with a toast, and no server
            // call is made.
            Toast.makeText(this, "Unable to generate request, Please try again later", Toast.LENGTH_SHORT).show();
        }

    }

    private void insertRequest(Intent intent) {
        try {
            MyAsyncTaskListner pumaInsertRequestAsyncTaskListner = new MyAsyncTaskListner() {

                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    // Sends the user key, TPin, transaction code and request JSON. An exception
                    // becomes a string starting with "Error:", so PostProcess treats it the same
                    // way as a failed reply.
                    try {
                        return new WebServices(RalteVikMatmActivity.this).RalteVikTxnRequestInsert(
                                appManager.getUserKey(),
                                appManager.getTPin(),
                                TransCode,
                                RequestJSON
                        );
                    } catch (Exception e) {
                        return "Error:" + e;
                    }

                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    // The transfer button is re-enabled whatever the reply, so the user can retry
                    // after an error.
                    isTransferButtonEnabled = true;
                    transfer.setEnabled(true);
                    Log.e(TAG, "Result from insertRequest : " + result);
                    // Replies are matched in order. The "Error" and "COMMERROR" prefixes mean a
                    // communication failure, and two exact strings both map to an Invalid Input
                    // snackbar. An exact "1" launches the SDK with the prepared intent, and any
                    // other text is shown as the error message.
                    if (result.startsWith("Error")) {
                        RalteVikMatmActivity.this.showSnackBar("Communication Error, Please try again later.", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        RalteVikMatmActivity.this.showSnackBar("Communication Error, Please try again later.", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        RalteVikMatmActivity.this.showSnackBar("Invalid Input", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        RalteVikMatmActivity.this.showSnackBar("Invalid Input", mainLayout);
                    } else {
                        if (result.equals("1")) {
                            startActivityForResult(intent, requestCode);
                        } else {
                            RalteVikMatmActivity.this.showErrorDialog("Error", result);
                        }
                    }
                }

            };
            MyAsyncTask pumaInsertRequestAsyncTask = new MyAsyncTask(pumaInsertRequestAsyncTaskListner);
            pumaInsertRequestAsyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getBalanceVisiblity : " + e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is examined. Codes not listed below, and a null data intent for the
        // listed ones, leave the screen as it is.
        switch (resultCode) {
            // transaction completed
            case 1:
                if (data == null)
                    return;
                // Sent before showDialog, so the refresh happens even when showDialog falls back
                // to the toast.
                broadcastMainActivity();
                showDialog(data);
                break;

            // transaction failed or aborted
            case 3:
            case 6:
            case 99:
                if (data == null)
                    return;
                String errorMsgValue = data.getStringExtra("error");
                // When the "error" extra is missing, nothing is shown and the form stays open.
                if (errorMsgValue != null) {
                    Log.e(TAG, "onActivityResult: " + errorMsgValue);
                    showError(errorMsgValue);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills the status dialog from the SDK's result extras. The transaction type label comes from
     * the radio buttons, and the amount comes from the form field rather than from the result.
     */
    private void showDialog(Intent data) {

        try {
            String rrn = data.getStringExtra("rrn");
            String transactionId = data.getStringExtra("transaction_id");
            String maskedPan = data.getStringExtra("masked_pan");
            String tc = data.getStringExtra("tc");
            String tvr = data.getStringExtra("tvr");
            String tsi = data.getStringExtra("tsi");
            String approvalCode = data.getStringExtra("approval_code");
            String network = data.getStringExtra("network");
            String cardApplicationName = data.getStringExtra("card_application_name");
            String cardHolderName = data.getStringExtra("card_holder_name");
            String appVersion = data.getStringExtra("app_version");
            String cardType = data.getStringExtra("card_type");
            String accountBalance = data.getStringExtra("account_balance");
            String transactionType = data.getStringExtra("transaction_type");

            Log.e(TAG, "showDialog: "+rrn+"\n"+transactionId+"\n"+maskedPan+"\n"+tc+"\n"+tvr+"\n"+tsi+"\n"+approvalCode+"\n"+network+"\n"+cardApplicationName+"\n"+cardHolderName+"\n"+appVersion+"\n"+cardType+"\n"+accountBalance+"\n"+transactionType);

            BingoMicroAtmStatusDialog dialogFragment = new BingoMicroAtmStatusDialog();
            dialogFragment.setTitle("SUCCESS");
            dialogFragment.setMobile(mobileNumber.getText().toString());
            String tXnType = cashWithDrawalRadioBt.isChecked() ? getResources().getString(R.string.cash_withdrawal) : getResources().getString(R.string.balance_enquiry);
            dialogFragment.setTxnType(tXnType);
            dialogFragment.setAmount(amount.getText().toString());
            dialogFragment.setAvailableBalance(accountBalance);
            dialogFragment.setBankRrn(rrn);
            dialogFragment.setCardHolderName(cardHolderName);
            dialogFragment.setCardNumber(maskedPan);
            // The card type row is filled from card_application_name; the card_type extra is only
            // logged.
            dialogFragment.setCardType(cardApplicationName);
            dialogFragment.setCancelable(false);
            dialogFragment.setPositive("OK", v -> {
                dialogFragment.dismiss();

                if ("SUCCESS".equals("SUCCESS")) {
                    finish();
                }

            });

            dialogFragment.show(getSupportFragmentManager(), null);

        } catch (Exception e) {
            // Any exception while reading the extras or showing the dialog falls back to a
            // completion toast and closes the screen.
            Log.e(TAG, "showDialog: " + e);
            Toast.makeText(this, "Transaction completed", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    /**
     * The error dialog cannot be cancelled, so OK is the only way out, and OK closes the screen.
     */
    private void showError(String errorCode) {

        BingoAlertDialog dialogFragment = new BingoAlertDialog();
        dialogFragment.setTitle("ERROR");
        dialogFragment.setMessage(errorCode);
        dialogFragment.setPositive("OK", v -> finish());
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), null);

    }

    private void broadcastMainActivity() {
        // An instance is created only to read its BroadCastAction value for the intent action;
        // receivers get the flag "refreshBalance".
        RetailerMainActivity mainActivity = new RetailerMainActivity();
        Intent intent = new Intent(mainActivity.BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }
}
