/*
 * Runs a card payment through the RalteVik payment SDK for a customer mobile number and amount,
 * after first recording the request on the server. onCreate needs the merchant and login extras,
 * and the activity closes without them. A transfer tap goes through validate, then callSDK, which
 * builds the SDK intent and a JSON copy of it. It then goes to insertRequest, whose background web
 * call must return "1" before PaymentActivity is started for a result. onActivityResult then shows
 * a success dialog and broadcasts a balance refresh, or shows an error. TransCode and RequestJSON
 * are written in callSDK and read later by the background task, so each tap overwrites them.
 */
package com.cytezo.paybingo.Retailer.Matm.RalteVik;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class RalteVikPosActivity extends MyAppCompatActivity {

    private final String TAG = "RalteVikPosActivity ";


    /**
     * Transaction code built fresh on every tap in callSDK, then sent both to the SDK and to the
     * server insert.
     */
    private String TransCode = "";
    /**
     * JSON form of the SDK request, set in callSDK just before insertRequest reads it on the
     * background thread.
     */
    private String RequestJSON = "";
    private AppManager appManager;
    /**
     * Cleared on a valid tap and set back in PostProcess, so a second tap cannot start another
     * request while the insert is pending.
     */
    boolean isTransferButtonEnabled=true;


    private LoadingDialog loadingDialog;
    private MyTextToSpeech myTextToSpeech;
    private AutoSuggestion autoSuggestion;

    private LinearLayout mainLayout;
    private EditText amount;
    private AutoCompleteTextView mobileNumber;
    private ImageView msgImageView;
    private Button transfer;

    /**
     * Taken from the launching intent and passed straight into the SDK extras.
     */
    private String merchantID, password, loginID;

    /**
     * Passed to startActivityForResult, although onActivityResult branches only on the result
     * code.
     */
    private int requestCode = 123;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_raltevik_pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        myTextToSpeech = new MyTextToSpeech(this);

        mainLayout = findViewById(R.id.mainLayout);
        amount = findViewById(R.id.amount);
        mobileNumber = findViewById(R.id.mobileNumber);
        msgImageView = findViewById(R.id.msg_image);
        transfer = findViewById(R.id.transfer);

        // The merchantID extra decides the whole setup, and without it no listeners are attached
        // and the activity finishes.
        if (getIntent().hasExtra("merchantID")) {
            merchantID = getIntent().getStringExtra("merchantID");
            loginID = getIntent().getStringExtra("loginID");
            password = getIntent().getStringExtra("password");


            autoSuggestion = new AutoSuggestion(this);
            // Suggestions come from numbers saved by validate, and a threshold of 1 opens the
            // drop-down after the first typed character.
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.select_dialog_item, autoSuggestion.getSuggestionForDmt());
            mobileNumber.setThreshold(1);
            mobileNumber.setDropDownVerticalOffset(3);
            mobileNumber.setAdapter(adapter);
            mobileNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Ten characters is the same length validate demands, so the keyboard hides
                    // once a complete number is typed.
                    if (mobileNumber.getText().toString().length() == 10) {
                        hideSoftKeyBoard();

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // validate runs first, so a failed check leaves the button enabled and shows a snack
            // bar instead.
            transfer.setOnClickListener(v -> {
                if (validate() && isTransferButtonEnabled) {
                    isTransferButtonEnabled=false;
                    transfer.setEnabled(false);
                    callSDK();
                }
            });


            msgImageView.setOnClickListener(v -> {

                MyDownloadManager myDownloadManager = new MyDownloadManager(RalteVikPosActivity.this);
                myDownloadManager.downloadFile("advisory_Register_Format", "https://portal.example/Sample/advisory_Register_Format.png", true);
            });
        } else {
            Log.e(TAG, "onCreate: extra data not found");
            finish();
        }
    }


    /**
     * Checks run in order and stop at the first failure. Input "9999999999" passes the length test
     * but overflows int parsing, so it gets "Please enter a valid amount".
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
        if (amount.getText().toString().length() < 1) {
            showSnackBar("Please enter amount", mainLayout);
            return false;
        }
        try {
            Integer.parseInt(amount.getText().toString());
        } catch (NumberFormatException e) {
            showSnackBar("Please enter a valid amount", mainLayout);
            return false;
        }
        // The number is saved for auto-suggestion only after every check has passed.
        autoSuggestion.addSuggestionForDmt(mobileNumber.getText().toString());
        return true;
    }

    private void callSDK() {

        Date date = new Date();
        // The pattern yields 17 digits down to milliseconds, so TransCode is "M", 17 digits and
        // the user key, and differs for one user between any two taps a millisecond apart.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmssSSS");

        TransCode = "M" + simpleDateFormat.format(date) + appManager.getUserKey();
        Intent intent = new Intent(RalteVikPosActivity.this, PaymentActivity.class);
        intent.putExtra("TRANSACTION_TYPE", 0);
        // The typed whole amount is multiplied by 100, so entering 250 sends 25000 to the SDK.
        intent.putExtra("AMOUNT", (Integer.parseInt(amount.getText().toString()) * 100));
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
        intent.putExtra("LOGO", Utils.getVariableImage(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bingo_logo)));
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing PaymentActivity from this task rather
        // than stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        try {
            // Each value is read back from the intent extras, so the stored JSON matches what the
            // SDK will receive; the LOGO extra is not copied.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TRANSACTION_TYPE", intent.getIntExtra("TRANSACTION_TYPE", 0));
            jsonObject.put("DEBUG_MODE", intent.getBooleanExtra("DEBUG_MODE", false));
            jsonObject.put("PRODUCTION", intent.getBooleanExtra("PRODUCTION", false));
            jsonObject.put("AMOUNT", intent.getIntExtra("AMOUNT", 0));
            jsonObject.put("LOGIN_ID", intent.getStringExtra("LOGIN_ID"));
            jsonObject.put("LOGIN_PASSWORD", intent.getStringExtra("LOGIN_PASSWORD"));
            jsonObject.put("CRN_U", intent.getStringExtra("CRN_U"));
            jsonObject.put("CUSTOM_FIELD1", intent.getStringExtra("CUSTOM_FIELD1"));
            jsonObject.put("CUSTOM_FIELD2", intent.getStringExtra("CUSTOM_FIELD2"));
            jsonObject.put("CUSTOM_FIELD3", intent.getStringExtra("CUSTOM_FIELD3"));
            jsonObject.put("MOBILE_NUMBER", intent.getStringExtra("MOBILE_NUMBER"));
            jsonObject.put("RETRY_TXN", intent.getBooleanExtra("RETRY_TXN", false));

            RequestJSON = jsonObject.toString();
            // the request carries the login password, so only the transaction code is logged
            Log.e(TAG, "callSDK: " + TransCode);
            // The SDK is not started here; insertRequest launches it only after the server accepts
            // this request.
            insertRequest(intent);
        } catch (Exception e) {
            // Any JSON failure ends here without calling insertRequest, so the SDK never starts.
            Toast.makeText(this, "Unable to generate request, Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PreProcess shows the loading dialog, and DoOnBackground calls the web service. Exceptions
     * become "Error:..." strings, so PostProcess handles every outcome as text and re-enables the
     * button whatever the result.
     */
    private void insertRequest(Intent intent) {
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {loadingDialog.show();}

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(RalteVikPosActivity.this);
                        return webServices.RalteVikTxnRequestInsert(appManager.getUserKey(), appManager.getTPin(), TransCode, RequestJSON);
                    } catch (Exception e) {
                        return "Error:" + e;
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    isTransferButtonEnabled = true;
                    transfer.setEnabled(true);
                    Log.e(TAG, "Result from insertRequest : " + result);

                    // Only an exact "1" launches the payment. Other known replies become snack
                    // bars, and any other text is shown as the message of an error dialog.
                    if (result.startsWith("Error")) {
                        showSnackBar("Communication Error, Please try again later.", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar("Communication Error, Please try again later.", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.equals("1")) {
                        // Starts the SDK with the intent built in callSDK, whose result arrives in
                        // onActivityResult.
                        startActivityForResult(intent, requestCode);
                    } else {
                        showErrorDialog("Error", result);
                    }
                }
            });
            myAsyncTask.execute();
        } catch (Exception e) {
            // Reached only if creating or starting the task throws, in which case the loading
            // dialog was never shown.
            Log.e(TAG, "error from getBalanceVisiblity : " + e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with data counts as success. Codes 3, 6 and 99 show the "error" extra when
        // one is present. Any other code, or missing data, leaves the screen as it is.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // The balance refresh is broadcast before the dialog, so the main screen
                    // updates even if showDialog later fails.
                    broadcastMainActivity();

                    showDialog(data);
                }
                break;
            case 3:
            case 6:
            case 99:
                if (data != null) {
                    String error = data.getStringExtra("error");
                    if (error != null) {
                        showError(error);
                    }
                }
                break;
        }
    }

    /**
     * Card and bank details come from the SDK result extras, while mobile number and amount are
     * read back from this screen's fields.
     */
    private void showDialog(Intent result) {
        try {
            String bankRRN = result.getStringExtra("rrn");
            String transactionID = result.getStringExtra("transaction_id");
            String cardNumber = result.getStringExtra("masked_pan");
            String tc = result.getStringExtra("tc");
            String tvr = result.getStringExtra("tvr");
            String tsi = result.getStringExtra("tsi");
            String approvalCode = result.getStringExtra("approval_code");
            String network = result.getStringExtra("network");
            String cardApplicationName = result.getStringExtra("card_application_name");
            String cardHolderName = result.getStringExtra("card_holder_name");
            String appVersion = result.getStringExtra("app_version");
            String cardType = result.getStringExtra("card_type");
            String balanceAmount = result.getStringExtra("account_balance");
            String type = result.getStringExtra("transaction_type");


            Log.e(TAG, "showDialog: " + bankRRN + "\n" + transactionID + "\n" + cardNumber + "\n" + tc + "\n" + tvr + "\n" + tsi + "\n" + approvalCode + "\n" + network + "\n" + cardApplicationName + "\n" + cardHolderName + "\n" + appVersion + "\n" + cardType + "\n" + balanceAmount + "\n" + type);


            BingoMicroAtmStatusDialog dialog = new BingoMicroAtmStatusDialog();
            dialog.setTitle("SUCCESS");
            dialog.setMobile(mobileNumber.getText().toString());
            dialog.setTxnType("m-POS");
            dialog.setAmount(amount.getText().toString());
            dialog.setAvailableBalance(balanceAmount);

            dialog.setBankRrn(bankRRN);
            dialog.setCardHolderName(cardHolderName);
            dialog.setCardNumber(cardNumber);
            dialog.setCardType(cardApplicationName);


            dialog.setCancelable(false);
            // Closing the success dialog also finishes this activity.
            dialog.setPositive("OK", v -> {
                dialog.dismiss();
                if ("SUCCESS".equals("SUCCESS")) {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Log.e(TAG, "showDialog: " + ex);
            Toast.makeText(this, "Transaction completed", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must press OK, which finishes this activity.
     */
    private void showError(String message) {
        BingoAlertDialog dialog = new BingoAlertDialog();
        dialog.setTitle("ERROR");
        dialog.setMessage(message);
        dialog.setPositive("OK", v -> finish());
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * A RetailerMainActivity instance is created only to read its BroadCastAction. The broadcast
     * carries flag "refreshBalance" for whichever receiver listens on that action.
     */
    private void broadcastMainActivity() {
        RetailerMainActivity retailerMainActivity = new RetailerMainActivity();
        Intent  intent = new Intent(retailerMainActivity.BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }
}
