/*
 * Shows the retailer's recent transactions in a list and keeps a local copy for offline use. When
 * the network is up, a fetch of the last fifty transactions starts one second after opening, runs
 * in the background behind a loading dialog, and its reply is either mapped to a snackbar or
 * empty-state message, or parsed into TransactionDetails rows for the adapter and then stored with
 * the current time. When offline, the last stored reply is shown instead, with a snackbar giving
 * the last sync time whose action retries. The row list is shared between the parser and the
 * adapter and is rebuilt on every successful parse.
 */
package com.cytezo.paybingo.Retailer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransLogActivity extends MyAppCompatActivity
{
    private String TAG = "TransLogActivity ";

    private AppManager appManager;
    private Sql sql;
    private LoadingDialog loadingDialog;
    /**
     * Replaced by a new list on each parse, so the adapter only sees new rows through the
     * notifyDataSetChanged overload it is given.
     */
    private ArrayList<TransactionDetails> transactionDetailsArrayList;
    private TransLogAdpater adpater;

    private ListView listView;
    private LinearLayout mainLayout;
    private ConstraintLayout noLog;
    private TextView msg;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.activity_trans_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        listView = findViewById(R.id.translogListView);
        mainLayout = findViewById(R.id.mainLayout);
        noLog = findViewById(R.id.no_log);
        msg = findViewById(R.id.textView13);

        appManager = new AppManager(this);
        sql = new Sql(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        transactionDetailsArrayList = new ArrayList<>();
        // Starts with an empty list, so nothing is shown until either the fetch or the stored copy
        // is parsed.
        adpater = new TransLogAdpater(this, transactionDetailsArrayList,mainLayout);
        listView.setAdapter(adpater);
        showTransactionLog();
    }

    private void showTransactionLog()
    {
        if (appManager.isNetworkAvailable())
        {
            // Handler() binds to the looper of the thread that calls it, here the main thread. The
            // fetch therefore starts on the UI thread after a 1000 ms delay.
            new Handler().postDelayed(() -> getTransactionsLastFifty(),1000);
        }
        else
        {
            // The stored copy is drawn first, so old rows are visible under the no-internet
            // snackbar. An empty stored string shows the empty-state view.
            getDataFromJSON(sql.getLastTransLog());
            showNoInternet();
        }
    }

    private void getTransactionsLastFifty()
    {
        try
        {
            new AsyncTask<String, Integer, String>()
            {
                // Written in doInBackground and read in onPostExecute. doInBackground returns
                // null, so the parameter s carries nothing.
                String result = "";

                @Override
                protected void onPreExecute()
                {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings)
                {
                    try
                    {
                        result = new WebServices(TransLogActivity.this).GetTransactionsLastFifty(appManager.getUserKey(),appManager.getTPin());
                    }
                    catch (Exception e)
                    {
                        // An exception's text goes through the same checks as a server reply.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s)
                {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactionsLastFifty : " + result );
                    // Checks run in order and mix prefix and exact matches. For example,
                    // "COMMERROR..." shows the unable_to_connect string, and "NOTRANSACTION..."
                    // swaps the list for the empty-state view. Any other text is treated as
                    // transaction data.
                    if (result.startsWith("Error"))
                    {
                        showSnackBar("Unable to complete your transactions!",mainLayout);
                    }
                    else if (result.equals("Invalid TPin"))
                    {
                        showSnackBar("Invalid TPin!",mainLayout);
                    }
                    else if (result.equals("Invalid Input"))
                    {
                        showSnackBar("Invalid Input",mainLayout);
                    }
                    else if (result.startsWith("COMMERROR"))
                    {
                        showSnackBar(getString(R.string.unable_to_connect),mainLayout);
                    }
                    else if (result.startsWith("NOTRANSACTION"))
                    {
                        noLog.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        msg.setText("No transactions available.");
                    }
                    else
                    {
                        // If parsing fails, getDataFromJSON only logs, and the list keeps what it
                        // showed before.
                        getDataFromJSON(result);
                        // Stored with the current time, which the "Last Synced" text shows later.
                        // Only a reply that reads as a JSON array replaces the stored copy.
                        try
                        {
                            new JSONArray(result);
                            sql.InsertInTransLog(result,appManager.getCurrentMilli());
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "Reply not stored : " + e.toString());
                        }
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        }
        catch (Exception e)
        {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e.toString());
        }
    }

    /**
     * An empty string shows the empty-state view. Otherwise the text must be a JSON array of
     * objects, and each listed key is read with getString, which throws when the key is absent.
     * One incomplete object therefore stops the whole parse at the catch, and the adapter is not
     * notified. An empty array "[]" gives an empty list with the list view visible.
     */
    private void getDataFromJSON(String response)
    {
        try
        {
            if (response.equals(""))
            {
                noLog.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            else
            {
                transactionDetailsArrayList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    TransactionDetails transactionDetails = new TransactionDetails();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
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
                    // Preset to empty strings so rows from other sources never carry null for
                    // these two fields.
                    transactionDetails.setRemitterNumber("");
                    transactionDetails.setBankName("");

                    // BenefName is the only optional key; when it is absent, the setter is not
                    // called.
                    if (jsonObject.has("BenefName"))
                        transactionDetails.setBenefName(jsonObject.getString("BenefName"));

                    // For "EZY" rows, APIResponse is split on "~": the third part becomes the
                    // remitter number and the eleventh part the bank name. With only five parts,
                    // ack[2] is set and ack[10] throws, so the bank name stays "" and the remitter
                    // number is kept.
                    if (transactionDetails.getRechargeSource().equals("EZY"))
                    {
                        String apiResponse = transactionDetails.getAPIResponse();
                        try
                        {
                            String[] ack = apiResponse.split("~");
                            transactionDetails.setRemitterNumber(ack[2]);
                            transactionDetails.setBankName(ack[10]);
                        }
                        catch (Exception ignore){}
                    }

                    transactionDetailsArrayList.add(transactionDetails);
                }
                // The list view and empty-state view are only swapped after every element has been
                // parsed.
                adpater.notifyDataSetChanged(transactionDetailsArrayList);
                noLog.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    private void showNoInternet()
    {
        // With no stored sync time, no snackbar is shown at all.
        if (sql.getLastTransLogDate().equals(""))
            return;

        showSnackBarNoInternet("No Internet Connection! Last Synced : " + appManager.getDateTime(sql.getLastTransLogDate()), mainLayout, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The action checks the network again: online re-runs the delayed fetch, while
                // offline shows this same snackbar again.
                if (appManager.isNetworkAvailable())
                    showTransactionLog();
                else
                    showNoInternet();
            }
        });
    }
}
