/*
 * Lets a retailer send an entered amount from the AEPS wallet to a distributor through a web
 * service, and lists recent transfer records below the form. Half a second after creation it shows
 * the stored AEPS balance and fetches the record list in the background. The reply is parsed into
 * RedeemDetails objects in the shared redeemDetailsArrayList, which the inner adapter reads on
 * every redraw. The redeem button checks the input length and the network, then runs the transfer
 * task. That task maps the service's reply string to a dialog or snackbar and, on success,
 * broadcasts a balance refresh before a dialog that closes the screen.
 */
package com.cytezo.paybingo.Retailer.Aeps.Settlement;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendToDistributorActivity extends MyAppCompatActivity {

    private LinearLayout mainLayout;
    private EditText amount;

    private Button redeem;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * Log tag for every Log.e call in this class, including those in the inner tasks and the
     * adapter.
     */
    private String TAG = "SendToDistributorActivity ";
    /**
     * Backing list for the log adapter, created in onCreate. Only getDataFromJSON adds to it, and
     * getCount and getView read it directly.
     */
    private ArrayList<RedeemDetails> redeemDetailsArrayList;
    private ListView listView;
    private RedeemLogAdpater logAdpater;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_send_to_distributor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
        amount = (EditText)findViewById(R.id.amount);

        redeem = (Button)findViewById(R.id.redeem);

        listView = (ListView)findViewById(R.id.logListView);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);
        // The list must exist before the adapter is attached, because the ListView may call
        // getCount on it as soon as setAdapter runs.
        redeemDetailsArrayList = new ArrayList<>();
        logAdpater = new RedeemLogAdpater(this);
        listView.setAdapter(logAdpater);

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only the character count, so "5" is rejected while "50" passes and goes
                // on to the network check.
                if(amount.getText().toString().length()<2){
                    showSnackBar("Please enter valid amount.",mainLayout);
                }else{
                    if(!appManager.isNetworkAvailable()){
                        showSnackBar(getString(R.string.noInternet),mainLayout);
                    }else{
                        tranfer();
                    }
                }
            }
        });

        // Handler is built on the main thread's looper, so this runnable runs on the UI thread 500
        // ms after onCreate. It shows the balance and then starts the log fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The balance comes from what AppManager has stored; nothing is fetched from the
                // server here.
                showSnackBarWithOk("Your AEPS wallet balance is " + getString(R.string.Rs) + " " + appManager.getAepsBalanceSettlement(),mainLayout);
                getTopTransfer();
            }
        },500);
    }

    private void tranfer() {
        try{
            // onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a
            // worker thread. The reply travels in the result field rather than in the return
            // value.
            new AsyncTask<String,Integer,String>(){
                String result = "";
                String amountString;

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    // The amount is read on the UI thread before the worker starts. The request
                    // therefore uses the text as it was when the task started, and the worker
                    // never touches the EditText.
                    amountString = amount.getText().toString();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try{

                        // Any exception becomes its toString text, so a timeout reaches
                        // onPostExecute as a string containing "SocketTimeoutException" and is
                        // matched like a server reply.
                        result = new WebServices(SendToDistributorActivity.this).RedeemToDistributor(appManager.getUserKey(),appManager.getTPin(),amountString);

                    }catch (Exception e){
                        result = e.toString();
                    }
                    // Returns null, so the parameter s in onPostExecute is always null; only the
                    // result field carries data.
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG,"Result from tranfer : " + result);

                    // Checks run in this order: timeout text, an "Error" prefix, "Invalid TPin", a
                    // "COMMERROR" prefix, "Invalid Input", then "1". Any other reply is shown
                    // unchanged in a snackbar. The timeout case comes first and uses substring
                    // matching because the outcome is unknown, so the user is told to check the
                    // log. The non-cancellable dialog's OK button closes the screen.
                    if(result.contains("SocketTimeoutException") || result.contains("timed out")){
                        //no response in time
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
                        dialog.show(getSupportFragmentManager(),null);
                    }
                    else if(result.startsWith("Error")){
                        //error result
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
                        dialog.show(getSupportFragmentManager(),null);
                    }
                    else if(result.equals("Invalid TPin")){
                        // Exact match only. The screen stays open so the user can retry.
                        showSnackBar("Invalid TPin!",mainLayout);

                    }
                    else if(result.startsWith("COMMERROR")){
                        //unable to connect
                        showSnackBar(getString(R.string.unable_to_connect),mainLayout);

                    }
                    else if(result.equals("Invalid Input")){
                        showSnackBar("Invalid Input!",mainLayout);

                    }
                    else if(result.equals("1")){
                        //success redeem done
                        broadcastMainActivity();
                        // Reached only when the reply is exactly "1". The refresh broadcast goes
                        // out before the dialog, and the dialog's OK button finishes the activity.
                        BingoAlertDialog dialog = new BingoAlertDialog();
                        dialog.setTitle("Success");
                        dialog.setMessage("Redemption Successful");
                        dialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(),null);

                    }
                    else{
                        //error
                        showSnackBar(result,mainLayout);
                    }
                    super.onPostExecute(s);
                }
            }.execute();

        }catch (Exception e){
            // Catches only exceptions thrown while creating or starting the task. Failures inside
            // doInBackground are already turned into result text.
            Log.e(TAG,"error from GetTransactions : " + e.toString());
        }
    }

    private void getTopTransfer() {
        try{
            new AsyncTask<String,Integer,String>(){
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try{

                        // Uses the same user key and TPin as the transfer, but no amount.
                        result = new WebServices(SendToDistributorActivity.this).RedeemToDistributorGetTop(appManager.getUserKey(),appManager.getTPin());

                    }catch (Exception e){
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG,"Result from tranfer : " + result);

                    // Failure replies are ignored here with no message, so the log list stays as
                    // it was.
                    if(result.startsWith("Error")){
                        //error result

                    }
                    else if(result.equals("Invalid TPin")){
                        //incorrect tpin
                    }
                    else if(result.startsWith("COMMERROR")){
                        //unable to connect
                    }
                    else if(result.equals("Invalid Input")){
                        //incompatible input
                    }
                    else{
                        // A successful reply is "100" followed by a JSON array. For example,
                        // "100[{...}]" becomes "[{...}]" after substring(3). A reply without the
                        // prefix is silently dropped.
                        if(result.startsWith("100")){
                            result = result.substring(3);
                            getDataFromJSON(result);
                        }
                    }
                    super.onPostExecute(s);
                }
            }.execute();

        }catch (Exception e){
            Log.e(TAG,"error from GetTransactions : " + e.toString());
        }
    }

    private void getDataFromJSON(String result) {
        try{
            // Each element must have all six keys. A missing key makes getString throw, which
            // skips the remaining elements and the notifyDataSetChanged call. Entries added before
            // the failure stay in the list.
            JSONArray jsonArray = new JSONArray(result);
            for(int j=0;j<jsonArray.length();j++){
                RedeemDetails rd = new RedeemDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                rd.setUserKey(jsonObject.getString("UserKey"));
                rd.setBalanceBefore(jsonObject.getString("BalanceBefore"));
                rd.setAmount(jsonObject.getString("Amount"));
                rd.setBalanceAfter(jsonObject.getString("BalanceAfter"));
                rd.setTimeStamp(jsonObject.getString("TimeStamp"));
                rd.setAEPSWalletBalance(jsonObject.getString("AEPSWalletBalance"));
                redeemDetailsArrayList.add(rd);
            }
            // Makes the ListView re-query getCount and rebuild its rows from the updated list.
            logAdpater.notifyDataSetChanged();

        }catch (Exception e){
            Log.e(TAG," Error while GetDataFromJSON : " + e.toString());
        }
    }

    /**
     * Adapter over the outer activity's list. It calls getString, so it needs the enclosing
     * activity instance.
     */
    private class RedeemLogAdpater extends BaseAdapter{
        LayoutInflater inflater;

        /**
         * These fields only hold the views of the row being bound in the current getView call and
         * are overwritten on the next call.
         */
        TextView time,amount,beforeBal,afterBal;
        LinearLayout step2;

        public RedeemLogAdpater(Context context) {
            super();
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return redeemDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return redeemDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Returns 0 for every position, so item ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try{
                final RedeemDetails rd = redeemDetailsArrayList.get(i);
                View v = view;
                // Reuses a recycled row when the ListView passes one and inflates a new row only
                // when view is null. The null parent means the root layout params are not taken
                // from the ListView.
                if (v == null) {
                    v = inflater.inflate(R.layout.send_to_trading_list_item,null);
                }
                time = (TextView)v.findViewById(R.id.translog_time);
                amount = (TextView)v.findViewById(R.id.translog_amount);
                beforeBal = (TextView)v.findViewById(R.id.translog_beforeBal);
                afterBal = (TextView)v.findViewById(R.id.translog_afterBal);
                step2 = (LinearLayout)v.findViewById(R.id.step2);
                // The step2 section of the row layout is hidden for every row on this screen.
                step2.setVisibility(View.GONE);
                time.setText(rd.getTimeStamp());
                // Each amount is shown as the currency string, a space, and the value exactly as
                // received from the server.
                amount.setText(getString(R.string.Rs) + " " + rd.getAmount());
                beforeBal.setText(getString(R.string.Rs) + " " + rd.getBalanceBefore());
                afterBal.setText(getString(R.string.Rs) + " " + rd.getBalanceAfter());

                return v;
            }catch (Exception e){
                Log.e(TAG, " Error while RedeemLogAdpater (getView) : " + e.toString());
                // Any exception while binding, such as an out-of-range index, is logged and yields
                // a null row.
                return null;
            }
        }
    }

    /**
     * Holds one record from the service as plain strings, filled field by field in getDataFromJSON
     * with no parsing or validation.
     */
    private class RedeemDetails{
        String UserKey;
        String Amount;
        String TimeStamp;
        String AEPSWalletBalance;
        String BalanceAfter;
        String BalanceBefore;

        public void setUserKey(String userKey) {
            UserKey = userKey;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public void setAEPSWalletBalance(String AEPSWalletBalance) {
            this.AEPSWalletBalance = AEPSWalletBalance;
        }

        public void setBalanceAfter(String balanceAfter) {
            BalanceAfter = balanceAfter;
        }

        public void setBalanceBefore(String balanceBefore) {
            BalanceBefore = balanceBefore;
        }

        public String getUserKey() {
            return UserKey;
        }

        public String getAmount() {
            return Amount;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getAEPSWalletBalance() {
            return AEPSWalletBalance;
        }

        public String getBalanceAfter() {
            return BalanceAfter;
        }

        public String getBalanceBefore() {
            return BalanceBefore;
        }
    }

    private void broadcastMainActivity(){
        // The action string is read from the BroadCastAction field of a newly constructed
        // RetailerMainActivity object. Receivers registered for that action get the extra flag
        // "refreshBalance".
        Intent i = new Intent(new RetailerMainActivity().BroadCastAction);
        i.putExtra("flag","refreshBalance");
        sendBroadcast(i);
    }
}
