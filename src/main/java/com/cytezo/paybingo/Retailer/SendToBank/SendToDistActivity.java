/*
 * Sends an entered amount to a distributor and shows a log of earlier such transfers. A click on
 * the redeem button checks the input and the network, then tranfer calls
 * WebServices.SendToDistributor on a background thread and maps the returned text to a dialog or a
 * snackbar. Half a second after creation, getTopTransfer fetches the transfer log, and
 * getDataFromJSON appends its entries to redeemDetailsArrayList. RedeemLogAdpater draws its rows
 * straight from that list. A result of "1" also triggers a broadcast flagged to refresh the
 * balance.
 */
package com.cytezo.paybingo.Retailer.SendToBank;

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

public class SendToDistActivity extends MyAppCompatActivity {

    /**
     * Tag for every Log call in this class, including the inner adapter, so its trailing space
     * appears in each log line.
     */
    private String TAG = "SendToDistActivity ";
    private Button redeem;
    private LinearLayout mainLayout;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private EditText amount;

    private ListView listView;

    /**
     * Shared between getDataFromJSON, which only appends to it, and RedeemLogAdpater, which reads
     * it by position; it has no other writers here.
     */
    private ArrayList<RedeemDetails> redeemDetailsArrayList;
    private RedeemLogAdpater logAdpater;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_send_to_dist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        amount = (EditText)findViewById(R.id.amount);
        redeem = (Button) findViewById(R.id.redeem);
        listView = (ListView) findViewById(R.id.logListView);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // The list must exist before the adapter is attached, because getCount reads its size as
        // soon as the ListView asks.
        redeemDetailsArrayList = new ArrayList<>();
        logAdpater = new RedeemLogAdpater(this);
        listView.setAdapter(logAdpater);

        redeem.setOnClickListener(v -> {

            // Only the text length is checked: "5" is rejected while "50" passes, and the value is
            // sent as the raw string.
            if (amount.getText().toString().length() < 2){
                showSnackBar("Please enter valid amount.", mainLayout);
                return;
            }
            if (!appManager.isNetworkAvailable()){
                showSnackBar(getString(R.string.noInternet), mainLayout);
                return;
            }

            tranfer();
        });

        // A no-argument Handler created in onCreate posts to the main thread, so the log fetch
        // starts about 500 ms after creation.
        new Handler().postDelayed(() -> getTopTransfer(), 500);
    }

    /**
     * Runs the transfer as an AsyncTask whose outcome travels through the result field rather than
     * the return value; doInBackground always returns null.
     */
    private void tranfer() {

        try {
            AsyncTask<String, Integer, String> transferAsync = new AsyncTask<String, Integer, String>() {

                String amountString;
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    // The amount is read here on the UI thread, before doInBackground starts, so
                    // later edits to the field do not change what is sent.
                    amountString = amount.getText().toString();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(SendToDistActivity.this).SendToDistributor(appManager.getUserKey(),
                                appManager.getTPin(), amountString);
                    } catch (Exception e) {
                        // An exception becomes its toString text. For example, a
                        // SocketTimeoutException yields a string holding its class name, which the
                        // timeout branch below matches.
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from tranfer : " + result);

                    // The timeout check runs before the "Error" prefix check. In both cases the
                    // outcome is unknown, so the dialog cannot be cancelled and its OK button
                    // closes the screen with finish.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")){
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

                        // The TPin, "COMMERROR" and "Invalid Input" cases only show a snackbar and
                        // leave the screen open so the user can retry.
                        showSnackBar("Invalid TPin!", mainLayout);

                    } else if (result.startsWith("COMMERROR")) {

                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);

                    } else if (result.equals("Invalid Input")) {

                        showSnackBar("Invalid Input!", mainLayout);

                    } else {

                        // Only the exact string "1" counts as success. Any other text that matched
                        // none of the branches above is shown to the user as it came back.
                        if (result.equals("1")){

                            // The balance-refresh broadcast is sent before the success dialog
                            // appears, so it does not wait for the user to press OK.
                            broadcastMainActivity();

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
                            dialog.show(getSupportFragmentManager(), null);

                        } else {
                            showSnackBar(result, mainLayout);
                        }
                    }
                    super.onPostExecute(s);
                }
            };
            // Started with no parameters; the params argument of doInBackground is never read.
            transferAsync.execute();

        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Fetches the transfer log without a loading dialog. Every recognised failure string is
     * ignored silently and the list stays as it was.
     */
    private void getTopTransfer() {

        try {
            AsyncTask<String, Integer, String> transferAsync = new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(SendToDistActivity.this).GetSendToDistributorTxn(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    Log.e(TAG, "Result from tranfer : " + result);

                    if (result.startsWith("Error")) {

                        // Each failure branch returns before super.onPostExecute, which is reached
                        // only when the response falls through to the last else branch.
                        return;

                    } else if (result.equals("Invalid TPin")) {

                        return;

                    } else if (result.startsWith("COMMERROR")) {

                        return;

                    } else if (result.equals("Invalid Input")) {
                        return;

                    } else {

                        // Only responses starting with "100" are parsed. For example, "100[{...}]"
                        // becomes "[{...}]" after substring(3) and is passed on as a JSON array
                        // string.
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            getDataFromJSON(result);
                        }
                    }
                    super.onPostExecute(s);
                }
            };
            transferAsync.execute();

        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Every element must carry all eight keys, because getString throws on a missing one. The
     * catch then stops parsing, so rows already added stay in the list and notifyDataSetChanged is
     * not reached.
     */
    private void getDataFromJSON(String result) {

        try {

            JSONArray jsonArray = new JSONArray(result);

            for (int i = 0; i < jsonArray.length(); i++) {

                RedeemDetails sendDetails;
                sendDetails = new RedeemDetails();

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                sendDetails.setUserKey(jsonObject.getString("UserKey"));
                sendDetails.setDistrKey(jsonObject.getString("DistrKey"));
                sendDetails.setDistrBalanceBefore(jsonObject.getString("DistrBalanceBefore"));
                sendDetails.setAmount(jsonObject.getString("Amount"));
                sendDetails.setDistrBalanceAfter(jsonObject.getString("DistrBalanceAfter"));
                sendDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
                sendDetails.setUserBalanceBefore(jsonObject.getString("UserBalanceBefore"));
                sendDetails.setUserBalanceAfter(jsonObject.getString("UserBalanceAfter"));

                // Entries are appended to whatever the list already holds; nothing clears it
                // first.
                redeemDetailsArrayList.add(sendDetails);
            }
            logAdpater.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    /**
     * Holds one log entry's values exactly as the server sent them, all as strings with no number
     * parsing.
     */
    private class RedeemDetails {

        private String UserKey;
        private String TimeStamp;
        private String Amount;
        private String DistrBalanceAfter;
        private String DistrBalanceBefore;
        private String DistrKey;
        private String UserBalanceAfter;
        private String UserBalanceBefore;

        public void setUserKey(String userKey) {
            UserKey = userKey;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setDistrBalanceAfter(String distrBalanceAfter) {
            DistrBalanceAfter = distrBalanceAfter;
        }

        public void setDistrBalanceBefore(String distrBalanceBefore) {
            DistrBalanceBefore = distrBalanceBefore;
        }

        public void setDistrKey(String distrKey) {
            DistrKey = distrKey;
        }

        public void setUserBalanceAfter(String userBalanceAfter) {
            UserBalanceAfter = userBalanceAfter;
        }

        public void setUserBalanceBefore(String userBalanceBefore) {
            UserBalanceBefore = userBalanceBefore;
        }

        public String getUserKey() {
            return UserKey;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getAmount() {
            return Amount;
        }

        public String getDistrBalanceAfter() {
            return DistrBalanceAfter;
        }

        public String getDistrBalanceBefore() {
            return DistrBalanceBefore;
        }

        public String getDistrKey() {
            return DistrKey;
        }

        public String getUserBalanceAfter() {
            return UserBalanceAfter;
        }

        public String getUserBalanceBefore() {
            return UserBalanceBefore;
        }
    }

    /**
     * Adapter reading the outer activity's list directly, so it needs no copy of the data and sees
     * every append.
     */
    private class RedeemLogAdpater extends BaseAdapter {

        /**
         * These view references are overwritten on each getView call and only point to the row
         * bound most recently.
         */
        TextView time, amount, beforeBal, afterBal;

        LayoutInflater inflater;
        LinearLayout step2;

        public RedeemLogAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return redeemDetailsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return redeemDetailsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {

                RedeemDetails details = redeemDetailsArrayList.get(position);

                // A recycled row is reused as it is, and only a missing one is inflated. Every
                // field below is set again on each call, so stale values from the reused row do
                // not remain.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.send_to_trading_list_item, null);
                }

                time = convertView.findViewById(R.id.translog_time);
                amount = convertView.findViewById(R.id.translog_amount);
                beforeBal = convertView.findViewById(R.id.translog_beforeBal);
                afterBal = convertView.findViewById(R.id.translog_afterBal);
                step2 = convertView.findViewById(R.id.step2);
                // The step2 section is hidden in every row of this list.
                step2.setVisibility(View.GONE);

                time.setText(details.getTimeStamp());
                // Each money value is prefixed with the R.string.Rs text and a space. The row
                // shows the user's own balances before and after, not the distributor's.
                amount.setText(getString(R.string.Rs)+ " "+details.getAmount());
                beforeBal.setText(getString(R.string.Rs)+ " "+details.getUserBalanceBefore());
                afterBal.setText(getString(R.string.Rs)+ " "+details.getUserBalanceAfter());

                return convertView;

            } catch (Exception e) {
                Log.e(TAG, " Error while RedeemLogAdpater (getView) : " + e.toString());
            }

            // Null is returned only when binding threw, for example when a row layout lacks one of
            // the looked-up ids.
            return null;
        }
    }

    /**
     * Builds a new RetailerMainActivity instance only to read its BroadCastAction field, then
     * broadcasts that action with the extra "flag" set to "refreshBalance".
     */
    private void broadcastMainActivity() {

        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }
}
