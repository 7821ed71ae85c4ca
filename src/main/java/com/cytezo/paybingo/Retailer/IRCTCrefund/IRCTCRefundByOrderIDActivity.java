/*
 * Looks up IRCTC refund records for one order ID and lists them. The search button checks that an
 * ID was typed and that the network is up. An AsyncTask then calls the web service with the user
 * key, TPin and order ID while a loading dialog is shown. Back on the main thread, the reply
 * string is sorted by its prefix. Error texts become snackbars, a reply starting with "100" is
 * parsed as a JSON array into the list, and any other text is shown in the no-records panel.
 */
package com.cytezo.paybingo.Retailer.IRCTCrefund;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IRCTCRefundByOrderIDActivity extends MyAppCompatActivity {

    private String TAG = "IRCTCRefundByOrderIDActivity ";
    private TextView orderID;
    private LinearLayout searchButton;
    private ListView logListView;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private AppManager appManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        orderID = (TextView)findViewById(R.id.orderID);
        searchButton = (LinearLayout)findViewById(R.id.searchButton);
        logListView = (ListView)findViewById(R.id.logListView);
        noLog = (ConstraintLayout)findViewById(R.id.no_log);
        textMsg = (TextView)findViewById(R.id.text_msg);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);
        logListView = (ListView)findViewById(R.id.logListView);
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            // An empty order ID stops the search before any network check.
            if(orderID.getText().toString().length()<1){
                showSnackBar("Please enter Order ID",mainLayout);
            }else {
                showTransactionLog();
            }
        });
    }

    private void showTransactionLog() {
        // Without a connection no task is started, and only a snackbar is shown.
        if (appManager.isNetworkAvailable())
            getTransactions();
        else showSnackBar(getString(R.string.noInternet),mainLayout);

    }

    private void getTransactions() {
        try{
            new AsyncTask<String,Integer, String>(){
                // The reply is kept in this field rather than returned from doInBackground, so
                // onPostExecute reads result and ignores its parameter.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {

                    try {
                        result = new WebServices(IRCTCRefundByOrderIDActivity.this).IRCTCRefundsOrderID(appManager.getUserKey(),appManager.getTPin(),orderID.getText().toString());
                    } catch (Exception e) {
                        // An exception's text becomes the result and goes through the same prefix
                        // checks in onPostExecute as a server reply.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : "+result);
                    // Order of checks matters: the prefix and exact-match error texts are handled
                    // first, and only then is "100" treated as success. A reply that matches none
                    // of them ends in the last branch and is shown as the message.
                    if(result.startsWith("Error")){
                        showSnackBar("Unable to complete your transactions!",mainLayout);
                    }else if(result.equals("Invalid TPin")){
                        showSnackBar("Invalid TPin!",mainLayout);
                    }else if (result.equals("Invalid Input")){
                        showSnackBar("Invalid Input!",mainLayout);
                    }else  if(result.startsWith("COMMERROR")){
                        showSnackBar(getString(R.string.unable_to_connect),mainLayout);

                    }else {
                        if(result.startsWith("100")){
                            noLog.setVisibility(View.GONE);
                            logListView.setVisibility(View.VISIBLE);
                            // The first three characters are the status code, so a reply of
                            // "100[...]" leaves "[...]" for the JSON parser.
                            getDataFromJSON(result.substring(3));                        }else {
                            textMsg.setText(result);
                            noLog.setVisibility(View.VISIBLE);
                            logListView.setVisibility(View.GONE);
                        }
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        }catch (Exception e){
            Log.e(TAG, "error from GetTransactions : "+e.toString());

        }
    }

    private void getDataFromJSON(String s) {

        ArrayList<IrctcRefundDetails> irctcRefundDetailsArrayList = new ArrayList<>();
        try{
            // Each object must carry all fifteen keys. One missing key makes getString throw, and
            // the catch below then drops the whole list instead of showing part of it.
            JSONArray jsonArray = new JSONArray(s);
            for(int a=0; a<(jsonArray.length());a++){
                IrctcRefundDetails detail = new IrctcRefundDetails();
                JSONObject obj = jsonArray.getJSONObject(a);
                detail.setUserKey(obj.getString("UserKey"));
                detail.setTransCode(obj.getString("TransCode"));
                detail.setTransID(obj.getString("TransID"));
                detail.setStatus(obj.getString("Status"));
                detail.setOrderID(obj.getString("OrderID"));
                detail.setOPTransID(obj.getString("OPTransID"));
                detail.setAmount(obj.getString("Amount"));
                detail.setRefundType(obj.getString("RefundType"));
                detail.setAddedOn(obj.getString("AddedOn"));
                detail.setRefundStatus(obj.getString("RefundStatus"));
                detail.setBalBeforeRefund(obj.getString("BalBeforeRefund"));
                detail.setRefundAmount(obj.getString("RefundAmount"));
                detail.setBalAfterRefund(obj.getString("BalAfterRefund"));
                detail.setRefundTime(obj.getString("RefundTime"));
                detail.setRefundedBy(obj.getString("RefundedBy"));

                irctcRefundDetailsArrayList.add(detail);

            }
            // An empty array gives an adapter with no rows, while the list stays visible and the
            // no-records panel stays hidden.
            IrctcRefundAdpater adpater = new IrctcRefundAdpater(this,irctcRefundDetailsArrayList);
            logListView.setAdapter(adpater);
            adpater.notifyDataSetChanged();
        }catch (Exception e){
            Log.e(TAG, " Error while GetDataFromJSON : "+e.toString());
            // The list was made visible before parsing, so it is hidden again on failure.
            logListView.setVisibility(View.GONE);
            showSnackBar("Unable to complete your transactions!",mainLayout);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_irctcrefund_by_order_idactivity;
    }
}
