/*
 * Takes a customer mobile number and amount, records a POS request with the server, then opens the
 * Morefun POS SDK screen with it. On creation, credentials() fetches the API credentials into
 * fields, and a failure there closes the screen. A transfer tap runs validate(), then callSDK(),
 * which builds the DataModel JSON and registers this activity as the SDK's static finish listener,
 * then insertRequest(), which stores the JSON on the server and starts the SDK activity only when
 * the server answers "1". When the SDK reports a finish, a balance-refresh broadcast goes out, and
 * onDestroy() removes the static listener registration.
 */
package com.cytezo.paybingo.Retailer.Matm.iServeU;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.AutoSuggestion;
import com.cytezo.paybingo.Util.MyDownloadManager;
import com.cytezo.paybingo.Util.MyTextToSpeech;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;
import com.pos.possdk.MorefunServiceActivity;
import com.pos.possdk.callbacks.POSOnFinishListener;
import com.pos.possdk.constant.PosSdkConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Implements POSOnFinishListener so the SDK can report back through the static PosSdkConstants
 * hook set in callSDK().
 */
public class IServiceUPosActivity extends MyAppCompatActivity implements POSOnFinishListener {

    private final String TAG = "IServiceUPosActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private EditText amount;
    private AutoCompleteTextView mobileNumber;
    private Button transfer;
    private MyTextToSpeech myTextToSpeech;
    private ImageView msgImageView;
    /**
     * TransCode and RequestJSON are rebuilt on each transfer and read later by the background
     * request and the SDK intent. The four credential strings stay empty until credentials()
     * succeeds, so a transfer tapped before then sends empty values.
     */
    private String TransCode="", RequestJSON="", LoginID="", ClientSecret="", ClientID="", UserName = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_iservice_upos;
    }

    private AutoSuggestion autoSuggestion;
    /**
     * Set false on a tap and reset only in insertRequest's PostProcess, so a second tap during the
     * server call does nothing even before setEnabled(false) takes visible effect.
     */
    boolean isTransferButtonEnabled = true;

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

        autoSuggestion = new AutoSuggestion(this);

        // Suggestions come from the AutoSuggestion store, and validate() adds each accepted number
        // back into that same store.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.select_dialog_item, autoSuggestion.getSuggestionForDmt());
        mobileNumber.setThreshold(1);//will start working from first character
        mobileNumber.setDropDownVerticalOffset(3);
        mobileNumber.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ten digits is the exact length validate() requires, so the keyboard hides as
                // soon as the number can pass.
                if (mobileNumber.getText().toString().length() == 10)
                    hideSoftKeyBoard();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Validation runs first, and it also saves the number as a suggestion; only then does the
        // flag guard against a repeat tap.
        transfer.setOnClickListener(v -> {
            if (validate()) {
                if (isTransferButtonEnabled) {
                    isTransferButtonEnabled = false;
                    transfer.setEnabled(false);
                    callSDK();
                }
            }
        });

        msgImageView.setOnClickListener(v -> new MyDownloadManager(IServiceUPosActivity.this).downloadFile("advisory_Register_Format", "https://files.example/Sample/advisory_Register_Format.png", true));

        // Posting defers the credentials call until onCreate and the current main-thread message
        // have finished.
        new Handler().post(this::credentials);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.matm_activity_menu, menu);
        MenuItem item = menu.findItem(R.id.action_pending_log);
        // The leading space is the one character that the icon span at index 0 to 1 replaces, so
        // the title shows an icon followed by the text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(" " + item.getTitle());
        ssb.setSpan(new ImageSpan(this, R.drawable.ic_list), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(ssb);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // super is still called for every item, including the handled one.
        if (id == R.id.action_pending_log)
            goToPendingTxn();

        return super.onOptionsItemSelected(item);
    }

    private void goToPendingTxn() {
        Intent intent = new Intent(IServiceUPosActivity.this, IServeUPendingTxnActivity.class);
        // "POS" matches the transactionType sent in the request built by callSDK().
        intent.putExtra("TxnType", "POS");
        startActivity(intent);
    }

    private boolean validate() {
        // Checks run in order and the first failure shows its snackbar; amount is required only
        // while its field is visible. On success the number is saved as a suggestion even if the
        // transfer later fails.
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        } else if (mobileNumber.getText().toString().length() != 10) {
            showSnackBar("Please enter customer mobile number", mainLayout);
            return false;
        } else if (amount.getVisibility() == View.VISIBLE && amount.getText().toString().length() < 1) {
            showSnackBar("Please enter amount", mainLayout);
            return false;
        } else {
            autoSuggestion.addSuggestionForDmt(mobileNumber.getText().toString());
            return true;
        }
    }

    private void callSDK() {
        Date c = new Date();
        // TransCode is "M" followed by 17 digits of day, month, year, hour, minute, second and
        // millisecond, 18 characters in all, so two transfers within the same millisecond would
        // share a code.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmssSSS");
        TransCode = "M" + df.format(c);
        String amount_s = amount.getText().toString();
        Gson gson = new Gson();
        DataModel dataModel = new DataModel();

        dataModel.setApplicationType("");
        dataModel.setClientRefID(TransCode);
        dataModel.setTransactionAmount(amount_s);
        dataModel.setTransactionType("POS");
        dataModel.setClientRefID(TransCode);
        dataModel.setParamB(mobileNumber.getText().toString());
        // paramC carries the user key, while paramB repeats the mobile number that is also set as
        // customer_mobile_number.
        dataModel.setParamC(appManager.getUserKey());
        dataModel.setIs_beta_user(false);
        dataModel.setLoginID(LoginID);
        dataModel.setClientSecret(ClientSecret);
        dataModel.setClientID(ClientID);
        dataModel.setApiUserName(UserName);

        dataModel.setDevice_name("mp63");
        dataModel.setDevice_type("morefun");
        dataModel.setCustomer_mobile_number(mobileNumber.getText().toString());
        dataModel.setSkipReceipt(false);
        dataModel.setShop_name("");
        dataModel.setBrand_name("DemoPay");
        dataModel.setUser_email("");

        // Every DataModel field is set above, so none is null, and Gson writes each field under
        // its Java name, for example device_name and clientRefID, whatever its visibility.
        RequestJSON = gson.toJson(dataModel);

        // Registered before the server call so the SDK activity started in insertRequest can call
        // back; onDestroy clears it.
        PosSdkConstants.POSOnFinishListener = this;

        insertRequest();
    }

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
                        // Any exception becomes "Error:..." so PostProcess treats it as a
                        // communication failure.
                        return new WebServices(IServiceUPosActivity.this).IserveUMatmRequest1(appManager.getUserKey(), appManager.getTPin(), TransCode, RequestJSON);
                    } catch (Exception e) {
                        return "Error:" + e;
                    }
                }

                @Override
                public void PostProcess(String result) {
                    // The button is re-enabled before any branch, so every outcome allows a retry.
                    isTransferButtonEnabled = true;
                    transfer.setEnabled(true);
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from insertRequest : " + result);
                    // Results starting with "Error" or "COMMERROR" give the same generic message,
                    // "Invalid TPin" is also shown as "Invalid Input", only an exact "1" starts
                    // the SDK, and any other text is shown as-is in a dialog.
                    if (result.startsWith("Error")) {
                        showSnackBar("Communication Error, Please try again later.", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar("Communication Error, Please try again later.", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.equals("1")) {
                        Intent intent =new Intent(IServiceUPosActivity.this, MorefunServiceActivity.class);
                        // The SDK gets the same JSON stored on the server, so its ClientRefID
                        // (TransCode) ties the two together.
                        intent.putExtra("data", RequestJSON);
                        startActivity(intent);
                    } else {
                        showErrorDialog("Error", result);
                    }
                }
            });
            myAsyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getBalanceVisiblity : " + e);
        }
    }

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
                        return new WebServices(IServiceUPosActivity.this).iServeUCredentials(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID());
                    } catch (Exception e) {
                        // Exceptions come back as "Error:..." so PostProcess's startsWith("Error")
                        // branch handles them and the screen closes.
                        return "Error:" + e;
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from credentials : " + result);
                    if (result.startsWith("Error")) {
                        // Without credentials no transfer can be built, so dismissing this dialog
                        // closes the screen.
                        showErrorDialogWithClick("Error", "Communication Error, Please try again later.", (dialog, which) -> finish());
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            // Status "0" is a failure carrying a description; any other status is
                            // treated as success, and all four keys must then be present. A
                            // missing key jumps to the catch with only a snackbar, which can leave
                            // earlier fields set, for example LoginID set but ClientSecret still
                            // empty.
                            if (status.equals("0")) {
                                showErrorDialogWithClick("Error", jsonObject.getString("description"), (dialog, which) -> finish());
                            } else {
                                LoginID = jsonObject.getString("LoginID");
                                ClientSecret = jsonObject.getString("ClientSecret");
                                ClientID = jsonObject.getString("ClientID");
                                UserName = jsonObject.getString("UserName");
                            }
                        } catch (Exception e) {
                            showSnackBar("Unable to read response from server.", mainLayout);
                        }
                    }
                }
            });
            myAsyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from credentials : " + e);
        }
    }

    private void broadcastMainActivity() {
        // RetailerMainActivity is instantiated only to read its BroadCastAction, and the "flag"
        // extra names the refresh to perform.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    @Override
    public void onPosSDKFinish(String orderId,
                               String terminalId,
                               String transType,
                               JSONObject result) {
        // Every finish triggers a balance refresh, whatever the result; none of the arguments are
        // read.
        broadcastMainActivity();
    }

    @Override
    public void onPosSDKError(String error) {
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this instance, so a registration made by a newer
        // instance stays in place.
        if (PosSdkConstants.POSOnFinishListener == this)
            PosSdkConstants.POSOnFinishListener = null;
        super.onDestroy();
    }

    /**
     * Payload serialized by Gson into RequestJSON, where its field names become the JSON keys, so
     * renaming a field changes the request format.
     */
    public class DataModel{

    String applicationType;
    String paramB;
    String paramC;
    private String clientRefID;
    private String clientID;
    private String clientSecret;
    /**
     * Boolean wrappers are used, so a value that was never set would be null and Gson would leave
     * the key out by default.
     */
    Boolean skipReceipt;
    String transactionAmount;
    String transactionType;

    String device_type;
    String device_name;
    String brand_name;
    String customer_mobile_number;
    String user_email;
    Boolean is_beta_user;
    String loginID;
    String shop_name;
    String apiUserName;

        public void setApiUserName(String apiUserName) {
            this.apiUserName = apiUserName;
        }

        public String getApiUserName() {
            return apiUserName;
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

    public Boolean getSkipReceipt() {
        return skipReceipt;
    }

    public void setSkipReceipt(Boolean skipReceipt) {
        this.skipReceipt = skipReceipt;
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

    public String getCustomer_mobile_number() {
        return customer_mobile_number;
    }

    public void setCustomer_mobile_number(String customer_mobile_number) {
        this.customer_mobile_number = customer_mobile_number;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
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

    public Boolean getIs_beta_user() {
        return is_beta_user;
    }

    public void setIs_beta_user(Boolean is_beta_user) {
        this.is_beta_user = is_beta_user;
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
}
}
