/*
 * Runs a micro-ATM cash withdrawal or balance enquiry for a customer mobile number through an
 * external card SDK. When the screen opens, it fetches the SDK credentials from the server in the
 * background. On a tap it validates the input, builds a request with Gson and registers it with
 * the server. Only when the server answers "1" does it launch the SDK screen with that same JSON.
 * The SDK reports back through the finish and failure callbacks, which post the response to the
 * server, ask the main screen to refresh its balance and show a status dialog. TransCode and
 * RequestJSON are shared by request registration and response posting, so callSDK must set them
 * before either runs.
 */
package com.cytezo.paybingo.Retailer.Matm.iServeU;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.google.gson.Gson;
import com.sdk.matmsdk.ui.MatmActivity;
import com.sdk.matmsdk.utils.MATMOnFinishListener;
import com.sdk.matmsdk.utils.constants.MatmSdkConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Registers itself as the SDK's global finish listener in callSDK and clears that registration in
 * onDestroy.
 */
public class IServiceUMatmActivity extends MyAppCompatActivity implements MATMOnFinishListener {

    private final String TAG = "IServiceUMatmActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private EditText amount;
    private AutoCompleteTextView mobileNumber;
    private RadioButton balanceEnquiryRadioBt, cashWithDrawalRadioBt;
    private RadioGroup txnTypeRadioGroup;
    private Button transfer;
    private LinearLayout mainLayout;
    private ImageView msgImageView;
    private MyTextToSpeech myTextToSpeech;
    private AutoSuggestion autoSuggestion;

    /**
     * Set together in callSDK and read later by insertRequest and insertResponse, so the response
     * is posted under the same reference and request body that the server registered.
     */
    private String TransCode = "", RequestJSON = "";
    /**
     * Filled from the credentials response and copied into every request model built afterwards.
     */
    private String LoginID = "", ClientSecret = "", ClientID = "", UserName = "";
    /**
     * Guards against a second submission while a registration call is in flight; it is cleared on
     * the tap and restored in insertRequest's PostProcess.
     */
    boolean isTransferButtonEnabled = true;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_iservice_umatm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(IServiceUMatmActivity.this, R.style.ThemeDialogCustom);
        myTextToSpeech = new MyTextToSpeech(this);
        mainLayout = findViewById(R.id.mainLayout);
        amount = findViewById(R.id.amount);
        mobileNumber = findViewById(R.id.mobileNumber);
        txnTypeRadioGroup = findViewById(R.id.txnType_radiogroup);
        balanceEnquiryRadioBt = findViewById(R.id.balance_enquiry_radiobt);
        cashWithDrawalRadioBt = findViewById(R.id.cash_withdrawal_radiobt);
        msgImageView = findViewById(R.id.msg_image);
        transfer = findViewById(R.id.transfer);
        autoSuggestion = new AutoSuggestion(this);
        // Suggestions come from numbers saved by earlier successful validations; a threshold of 1
        // opens the dropdown after the first typed digit.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.select_dialog_item, autoSuggestion.getSuggestionForDmt());
        mobileNumber.setThreshold(1);
        mobileNumber.setDropDownVerticalOffset(3);
        mobileNumber.setAdapter(adapter);

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ten digits is the same length validate() requires, so the keyboard hides as soon
                // as the number is complete.
                if (mobileNumber.getText().toString().length() == 10) {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The mode is chosen by comparing the button label with the balance-enquiry string. The
        // amount field's visibility set here is what validate() and callSDK later test to tell
        // withdrawal from enquiry.
        txnTypeRadioGroup.setOnCheckedChangeListener(((group, checkedId) -> {
            RadioButton rb = findViewById(checkedId);
            String rbText = rb.getText().toString().trim();
            if (rbText.equals(getResources().getString(R.string.balance_enquiry))) {
                amount.setVisibility(View.GONE);
                transfer.setText("Check Balance");
            } else {
                amount.setVisibility(View.VISIBLE);
                transfer.setText("Withdraw");
            }
        }));

        // Validation runs before the flag check, so a rejected tap leaves the button enabled. The
        // flag and the disabled state together stop a double tap from registering two requests.
        transfer.setOnClickListener(view -> {
            if (validate()) {
                if(isTransferButtonEnabled) {
                    isTransferButtonEnabled = false;
                    transfer.setEnabled(false);
                    callSDK();
                }
            }
        });

        msgImageView.setOnClickListener(view -> {
            MyDownloadManager myDownloadManager = new MyDownloadManager(this);
            myDownloadManager.downloadFile("advisory_Register_Format",
                    "https://downloads.example/Sample/advisory_Register_Format.png", true);
        });
        // Posting defers the credential fetch until after onCreate returns, so the loading dialog
        // is shown on a created window.
        Handler handler = new Handler();
        handler.post(() -> {
            credentials();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.matm_activity_menu, menu);
        MenuItem item = menu.findItem(R.id.action_pending_log);

        // The leading space is a placeholder character that the ImageSpan over range 0 to 1
        // replaces with the list icon, so the menu title shows the icon followed by its text.
        SpannableStringBuilder builder = new SpannableStringBuilder(" " + item.getTitle());
        builder.setSpan(new ImageSpan(this, R.drawable.ic_list), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(builder);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the pending-log item is handled here; every selection still reaches the superclass.
        if (item.getItemId() == R.id.action_pending_log) {
            goToPendingTxn();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Clears the SDK's shared listener only if it still points at this instance, so a newer
        // instance's registration is not dropped.
        if (MatmSdkConstants.INSTANCE.getMATMOnFinishListener() == this)
            MatmSdkConstants.INSTANCE.setMATMOnFinishListener(null);
        super.onDestroy();
    }

    /**
     * Opens the pending transaction list with a fixed "TxnType" extra of "1"; it is used from the
     * menu and from both pending dialogs.
     */
    private void goToPendingTxn() {
        final Intent intent = new Intent(this, IServeUPendingTxnActivity.class);
        intent.putExtra("TxnType", "1");
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order: network, then a 10-character mobile number, then a non-empty
     * amount only when the amount field is visible. The first failure shows its snackbar and
     * returns false. The number is saved as a suggestion only after every check passes.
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
        }

        autoSuggestion.addSuggestionForDmt(mobileNumber.getText().toString());
        return true;
    }

    /**
     * Builds the SDK request model, serialises it into RequestJSON and registers this activity as
     * the finish listener before the server call. The listener is therefore in place before the
     * SDK screen can finish.
     */
    private void callSDK() {
        final Date date = new Date();
        // The reference is "M" plus 17 digits: 2 for day, 2 for month, 4 for year, 2 each for
        // hour, minute and second, and 3 for milliseconds, giving 18 characters. Two taps in the
        // same millisecond would give the same reference.
        SimpleDateFormat timestampFormat = new SimpleDateFormat("ddMMyyyyHHmmssSSS");
        TransCode = "M" + timestampFormat.format(date);
        String txnType, txnAmount;
        // A visible amount field means withdrawal, type "1" with the typed amount. A hidden one
        // means balance enquiry, type "0" with amount "0".
        if (amount.getVisibility() == View.VISIBLE) {
            txnAmount = amount.getText().toString();
            txnType = "1";
        } else {
            txnAmount = "0";
            txnType = "0";
        }
        final Gson gson = new Gson();
        DataModelForCoreUser model = new DataModelForCoreUser();
        model.setApplicationType("");
        model.setClientRefID(TransCode);
        model.setTransactionAmount(txnAmount);
        model.setTransactionType(txnType);
        // TransCode is sent both as the client reference and as paramA, alongside the customer
        // number and the user key.
        model.setParamA(TransCode);
        model.setParamB(mobileNumber.getText().toString());
        model.setParamC(appManager.getUserKey());
        model.setLoginID(LoginID);
        model.setClientSecret(ClientSecret);
        model.setClientID(ClientID);
        model.setApiUserName(UserName);
        model.setDevice_name("mp63");
        model.setDevice_type("morefun");
        model.setUser_mobile_number(mobileNumber.getText().toString());
        model.setSkipReceipt(true);
        model.setShop_name("");
        model.setBrand_name("");

        // Gson writes each model field under its own name, so these field names are the JSON keys
        // the SDK and server receive.
        RequestJSON = gson.toJson(model);

        MatmSdkConstants.INSTANCE.setMATMOnFinishListener(this);
        insertRequest();
    }

    /**
     * Registers the request on the server before any card interaction. The button is re-enabled
     * whatever the outcome, and the SDK screen opens only on an exact "1" reply.
     */
    private void insertRequest() {
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(IServiceUMatmActivity.this);
                        return webServices.IserveUMatmRequest1(
                                appManager.getUserKey(),
                                appManager.getTPin(),
                                TransCode,
                                RequestJSON
                        );
                    } catch (Exception e) {
                        // The "Error:" prefix routes an exception to the communication-error
                        // branch in PostProcess.
                        return "Error:" + e;
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();

                    isTransferButtonEnabled = true;
                    transfer.setEnabled(true);

                    Log.e(TAG, "Result from insertRequest : " + result);

                    // The branches are checked in order: exception or communication prefix, then
                    // two exact error strings, then "1". Any other reply is shown verbatim in an
                    // error dialog.
                    if (result.startsWith("Error"))
                        showSnackBar("Communication Error, Please try again later.", mainLayout);
                    else if (result.startsWith("COMMERROR"))
                        showSnackBar("Communication Error, Please try again later.", mainLayout);
                    else if (result.equals("Invalid Input"))
                        showSnackBar("Invalid Input", mainLayout);
                    else if (result.equals("Invalid TPin"))
                        showSnackBar("Invalid Input", mainLayout);
                    else if (result.equals("1")) {
                        // request registered on the server, hand over to the m-ATM SDK
                        Intent intent = new Intent(IServiceUMatmActivity.this, MatmActivity.class);
                        // The SDK receives exactly the JSON that was registered, so the server
                        // record and the card transaction share TransCode.
                        intent.putExtra("data", RequestJSON);
                        startActivity(intent);
                    } else
                        showErrorDialog("Error", result);

                }
            });
            myAsyncTask.execute();
        } catch (Exception bug) {
            Log.e(TAG, "error from getBalanceVisiblity : " + bug);
        }
    }

    /**
     * Loads the credentials needed by later requests. A communication failure or a status of "0"
     * shows a dialog whose button closes the screen. A response that cannot be parsed shows only a
     * snackbar and leaves the fields unchanged.
     */
    private void credentials() {
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(IServiceUMatmActivity.this);
                        return webServices.iServeUCredentials(
                                appManager.getUserKey(),
                                appManager.getTPin(),
                                appManager.getUserID()
                        );
                    } catch (Exception e) {
                        // The "Error:" prefix sends an exception to the closing dialog below,
                        // as in the other calls.
                        return "Error:" + e;
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from credentials received");
                    if (result.startsWith("Error"))
                        showErrorDialogWithClick("Error", "Communication Error, Please try again later.",
                                (view, dialog) -> finish());
                    else {
                        try {
                            JSONObject response = new JSONObject(result);
                            // Any status other than "0" counts as success, and all four keys are
                            // then read. A missing key throws and falls into the parse-failure
                            // snackbar, possibly after some fields were already assigned.
                            if (response.getString("status").equals("0"))
                                showErrorDialogWithClick("Error", response.getString("description"),
                                        (view, dialog) -> finish());
                            else {
                                LoginID = response.getString("LoginID");
                                ClientSecret = response.getString("ClientSecret");
                                ClientID = response.getString("ClientID");
                                UserName = response.getString("UserName");
                            }
                        } catch (Exception e) {
                            showSnackBar("Unable to read response from server.", mainLayout);
                        }
                    }
                }
            });
            myAsyncTask.execute();
        } catch (Exception bug) {
            Log.e(TAG, "error from credentials : " + bug);
        }
    }

    /**
     * The action string is read from a new RetailerMainActivity object's BroadCastAction field.
     * The "refreshBalance" flag asks receivers of that action to reload the balance.
     */
    private void broadcastMainActivity() {
        Intent i = new Intent(new RetailerMainActivity().BroadCastAction);
        i.putExtra("flag", "refreshBalance");
        sendBroadcast(i);
    }

    /**
     * Posts the SDK result with the stored TransCode and RequestJSON. It shows no loading dialog
     * and no result to the user; the reply is only logged.
     */
    private void insertResponse(String ResponseJSON) {
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {

                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(IServiceUMatmActivity.this);
                        return webServices.IserveUMatmResponse(
                                appManager.getUserKey(),
                                appManager.getTPin(),
                                TransCode,
                                RequestJSON,
                                ResponseJSON
                        );
                    } catch (Exception e) {
                        return "Error:" + e;
                    }
                }

                @Override
                public void PostProcess(String result) {
                    Log.e(TAG, "Result from insertResponse : " + result);
                }
            });
            myAsyncTask.execute();
        } catch (Exception bug) {
            Log.e(TAG, "error from getBalanceVisiblity : " + bug);
        }
    }

    /**
     * Runs after a 500 ms delay. The balance refresh is broadcast every time, but the response is
     * posted and a dialog shown only when the SDK returned a result object.
     */
    @Override
    public void onMatmSDKFinish(String statusTxt, String paramA, String statusDesc, JSONObject object) {
        new Handler().postDelayed(()-> {

            broadcastMainActivity();

            if (object != null) {
                try {
                    // The response is posted before any field is read, so it reaches the server
                    // even if reading the fields below fails.
                    insertResponse(object.toString());

                    Log.d("onSDKFinish ", object.toString());
                    Log.d("statusDesc ", statusDesc);
                    Log.d("statusTxt ", statusTxt);

                    // Only the exact text "success" counts as success; every other status is shown
                    // as FAILURE.
                    String txnStatus = statusTxt.equals("success") ? "SUCCESS": "FAILURE";

                    BingoMicroAtmStatusDialog microAtmStatusDialog = new BingoMicroAtmStatusDialog();
                    microAtmStatusDialog.setTitle(txnStatus);
                    microAtmStatusDialog.setMobile(this.mobileNumber.getText().toString());
                    // The transaction type shown comes from the radio buttons' current state, not
                    // from the request that was sent.
                    microAtmStatusDialog.setTxnType(cashWithDrawalRadioBt.isChecked() ?
                            getResources().getString(R.string.cash_withdrawal): getResources().getString(R.string.balance_enquiry));

                    microAtmStatusDialog.setAmount(object.getString("TRANSACTION_AMOUNT"));

                    microAtmStatusDialog.setAvailableBalance(object.getString("AMOUNT"));
                    microAtmStatusDialog.setBankRrn(object.getString("RRN_NO"));
                    // The message comes from the "flag" key on success and the "status_code" key
                    // otherwise. A missing key throws, and control moves to the pending dialog in
                    // the catch block.
                    microAtmStatusDialog.setMessage(object.getString(statusTxt.equals("success")? "flag": "status_code"));
                    microAtmStatusDialog.setCardHolderName(object.getString("CARD_HOLDERNAME"));
                    microAtmStatusDialog.setCardNumber(object.getString("CARD_NUMBER"));
                    microAtmStatusDialog.setCardType(object.getString("CARD_TYPE"));

                    microAtmStatusDialog.setCancelable(false);

                    microAtmStatusDialog.setPositive("OK", (view)->{
                        microAtmStatusDialog.dismiss();
                        // Only a successful transaction closes the screen on OK; after a failure
                        // the user stays and can retry.
                        if(txnStatus.equals("SUCCESS")) {
                            finish();
                        }
                    });
                    microAtmStatusDialog.show(getSupportFragmentManager(), null);
                } catch (Exception e) {
                    Log.e(TAG, "onMatmSDKFinish: " + e.toString());

                    final BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("PENDING");
                    dialog.setMessage("Transaction aborted. Please check in m-ATM Pending Transactions after sometime");
                    dialog.setPositive("OK", (view) -> {
                        finish();
                    });
                    dialog.setNegative("Pending Txn", (view) -> {
                        goToPendingTxn();
                        finish();
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                }
            }
        }, 500);
    }

    @Override
    public void onMatmSDKFailure(String msg) {

        final BingoAlertDialog dialog = new BingoAlertDialog();
        dialog.setTitle("PENDING");
        dialog.setMessage(msg);
        dialog.setPositive("OK", (view) -> {
            finish();
        });
        dialog.setNegative("Pending Txn", (view) -> {
            goToPendingTxn();
            finish();
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), null);

    }

    /**
     * Request body for the SDK and the server. Gson serialises its fields directly, so renaming a
     * field changes the JSON key it produces; skipReceipt is written as a boolean, not a string.
     */
    public class DataModelForCoreUser {
        String applicationType;
        String transactionAmount;
        String transactionType;
        String clientRefID;
        String clientID;
        String clientSecret;
        String paramA;
        String paramB;
        String paramC;
        String device_type;
        String device_name;
        String loginID;
        String apiUserName;
        String user_mobile_number;
        String shop_name;
        String brand_name;
        boolean skipReceipt;

        public void setParamA(String paramA) {
            this.paramA = paramA;
        }

        public String getParamA() {
            return paramA;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getUser_mobile_number() {
            return user_mobile_number;
        }

        public void setUser_mobile_number(String user_mobile_number) {
            this.user_mobile_number = user_mobile_number;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public void setApplicationType(String applicationType) {
            this.applicationType = applicationType;
        }

        public String getClientRefID() {
            return clientRefID;
        }

        public void setClientRefID(String clientRefID) {
            this.clientRefID = clientRefID;
        }

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }

        public String getParamB() {
            return paramB;
        }

        public void setParamB(String paramB) {
            this.paramB = paramB;
        }

        public String getParamC() {
            return paramC;
        }

        public void setParamC(String paramC) {
            this.paramC = paramC;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getLoginID() {
            return loginID;
        }

        public void setLoginID(String loginID) {
            this.loginID = loginID;
        }

        public void setApiUserName(String apiUserName) {
            this.apiUserName = apiUserName;
        }

        public String getApiUserName() {
            return apiUserName;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public boolean isSkipReceipt() {
            return skipReceipt;
        }

        public void setSkipReceipt(boolean skipReceipt) {
            this.skipReceipt = skipReceipt;
        }
    }
}
