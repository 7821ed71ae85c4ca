/*
 * Looks up transactions for a remitter number that the user types in, and lists them. Tapping the
 * search button checks the field, hides the keyboard and checks the network. It then runs an
 * AsyncTask that calls the web service with the stored user key, the TPin and the number. The
 * task's onPostExecute turns the known reply strings into snackbar messages or the empty view. Any
 * other reply goes to getDataFromJSON, which builds TransactionDetails rows and hands them to the
 * adapter. The list view and the no-log layout are switched so that only one of them is visible.
 */
package com.cytezo.paybingo.Retailer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.TransLogAdpater;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByRemitterActivity extends MyAppCompatActivity {

    private String TAG = "SearchByRemitterActivity ";
    private LinearLayout mainLayout;
    private AppManager appManager;
    private ArrayList<Products> productsArrayList;
    private ListView logListView;
    private LoadingDialog loadingDialog;
    private TextView textMsg;
    private ConstraintLayout noLog;
    /**
     * Replaced by a new list on each parse; the adapter is built with this first, empty instance
     * and receives later lists through notifyDataSetChanged(list).
     */
    private ArrayList<TransactionDetails> transactionDetailsArrayList;
    private TransLogAdpater adpater;
    private EditText searcNumber;
    private LinearLayout searchButton;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_by_remitter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        productsArrayList = new ArrayList<>();

        searchButton = (LinearLayout) findViewById(R.id.searchButton);
        searcNumber = (EditText) findViewById(R.id.search_number);
        logListView = (ListView) findViewById(R.id.logListView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        noLog = (ConstraintLayout) findViewById(R.id.no_log);
        textMsg = (TextView) findViewById(R.id.text_msg);
        transactionDetailsArrayList = new ArrayList<>();
        adpater = new TransLogAdpater(this, transactionDetailsArrayList, mainLayout);
        logListView.setAdapter(adpater);

        searchButton.setOnClickListener(view -> {
            // Only an exactly empty field is rejected; a value made only of spaces passes and is
            // sent as it is.
            if (searcNumber.getText().toString().equals("")) {
                showSnackBar("Please enter remitter number!", mainLayout);
            } else {
                hideSoftKeyBoard();
                showTransactionLog();
            }
        });

        searcNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Fires on every edit and hides the keyboard only when the text is exactly 10
                // characters long, so a shorter or longer entry leaves the keyboard open.
                if(searcNumber.getText().toString().length()==10){
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    private void showTransactionLog() {
        // Without a network the request is not started and the current list stays on screen.
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getTransactions() {
        try {
            AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {

                String result = "";
                String numberString;

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    // The number is read here on the UI thread so that doInBackground never
                    // touches the EditText; the value sent is what the field held when the task
                    // started.
                    numberString=searcNumber.getText().toString();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // The reply is kept in the task's field and doInBackground returns null,
                        // so onPostExecute reads this field and its parameter s is always null.
                        result = new WebServices(SearchByRemitterActivity.this).SearchTransactionByRemitter(appManager.getUserKey(), appManager.getTPin(),numberString);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);

                    // The order of these checks matters. Exception text from doInBackground
                    // matches none of these branches, so it reaches getDataFromJSON, where the
                    // failed parse is caught and reported.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("NOTRANSACTION")) {
                        // A reply starting with NOTRANSACTION hides the list and shows the
                        // empty-state layout with this message.
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    } else {
                        textMsg.setText(result);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        // Any reply not caught by the earlier checks is treated as a JSON array of
                        // transactions.
                        getDataFromJSON(result);
                        super.onPostExecute(s);
                    }
                }
            };

            // Runs with no arguments; doInBackground ignores its parameters and uses the field
            // values.
            asyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    private void getDataFromJSON(String result) {
        try {
            // An empty reply reaches this point through the final branch of onPostExecute and
            // switches back to the empty view that the caller had just hidden.
            if (result.equals("")) {
                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                TransactionDetails transactionDetails;
                // A fresh list on each call, so rows from an earlier search are never mixed with
                // the new ones.
                transactionDetailsArrayList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {

                    transactionDetails = new TransactionDetails();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws if a key is missing. That ends the whole parse before the
                    // adapter is updated, so the previous rows stay shown and the catch block
                    // shows the snackbar.
                    transactionDetails.setSNo(jsonObject.getString("SNo"));
                    transactionDetails.setTransID(jsonObject.getString("TransID"));
                    transactionDetails.setTransCode(jsonObject.getString("TransCode"));
                    transactionDetails.setCustomerNumber(jsonObject.getString("CustomerNumber"));
                    transactionDetails.setRechargeAmount(jsonObject.getString("RechargeAmount"));
                    transactionDetails.setMarginKey(jsonObject.getString("MarginKey"));
                    transactionDetails.setMarginPercent(jsonObject.getString("MarginPercent"));
                    transactionDetails.setMarginAmount(jsonObject.getString("MarginAmount"));
                    transactionDetails.setAmountDeducted(jsonObject.getString("AmountDeducted"));
                    transactionDetails.setUserKey(jsonObject.getString("UserKey"));
                    transactionDetails.setUserMob(jsonObject.getString("UserMob"));
                    transactionDetails.setUserID(jsonObject.getString("UserID"));
                    transactionDetails.setUserBalBefore(jsonObject.getString("UserBalBefore"));
                    transactionDetails.setUserBalAfter(jsonObject.getString("UserBalAfter"));
                    transactionDetails.setProdKey(jsonObject.getString("ProdKey"));
                    transactionDetails.setOurProdCode(jsonObject.getString("OurProdCode"));
                    transactionDetails.setRechargeSource(jsonObject.getString("RechargeSource"));
                    transactionDetails.setProdCodeSend(jsonObject.getString("ProdCodeSend"));
                    transactionDetails.setAPIResponse(jsonObject.getString("APIResponse"));
                    transactionDetails.setOurResponse(jsonObject.getString("OurResponse"));
                    transactionDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
                    transactionDetails.setStatus(jsonObject.getString("Status"));
                    transactionDetails.setComingFrom(jsonObject.getString("ComingFrom"));
                    transactionDetails.setSMSKey(jsonObject.getString("SMSKey"));
                    transactionDetails.setProdName(jsonObject.getString("ProdName"));
                    transactionDetails.setOperatorID(jsonObject.getString("OperatorID"));
                    transactionDetails.setNewStatus(jsonObject.getString("NewStatus"));
                    transactionDetails.setRefundTime(jsonObject.getString("RefundTime"));
                    // Set to empty first so that non-EZY rows and short EZY responses still have a
                    // value here.
                    transactionDetails.setRemitterNumber("");
                    transactionDetails.setBankName("");
                    // BenefName is the only optional key; when it is absent, whatever default
                    // TransactionDetails holds is kept.
                    if (jsonObject.has("BenefName")) {
                        transactionDetails.setBenefName(jsonObject.getString("BenefName"));
                    }
                    if(transactionDetails.getRechargeSource().equals("EZY")){
                        // The EZY response is split on "~", with index 2 taken as the remitter
                        // number and index 10 as the bank. For "a~b~c", the remitter becomes "c"
                        // and the read at index 10 throws, so the bank stays empty.
                        String temp=transactionDetails.getAPIResponse();
                        try {
                            String splitS[]=temp.split("~");
                            transactionDetails.setRemitterNumber(splitS[2]);
                            transactionDetails.setBankName(splitS[10]);
                        }catch (Exception e){
                            // Response without remitter or bank fields keeps the empty values
                        }
                    }
                    transactionDetailsArrayList.add(transactionDetails);
                }
                // The list is passed only after every row has been parsed, so a failure part way
                // through never shows a partial list.
                adpater.notifyDataSetChanged(transactionDetailsArrayList);
            }
        } catch (Exception e) {
            // Also reached when the reply is text that is not a JSON array, for example a JSON
            // object.
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            showSnackBar("Something went wrong! Please try again.", mainLayout);
        }
    }
}
