/*
 * Shows a list of past card transactions fetched through the Rennetix MosCallback client. onCreate
 * takes the login from the intent, binds one shared ArrayList to a HistoryAdapter and posts
 * getTransactionsHistory to the main thread. That method shows the loading dialog, gives
 * MosCallback the login and a TransactionResult listener, and then asks for the history. Command
 * text from the listener goes to cmdTextView. The final result is parsed by extractDataFromJSON,
 * which appends rows to the shared list and tells the adapter to redraw.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.rennetix.lib.MosCallback;
import com.rennetix.lib.ResultData;
import com.rennetix.lib.TransactionResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the Rennetix transaction history for the login passed in the "UserMob" and "Pin" extras.
 */
public class TransactionHistoryActivity extends MyAppCompatActivity {
    private String TAG = "TransactionHistoryActivity ";
    private String UserMob="", Pin="";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private FrameLayout frameContainer;

    private TextView cmdTextView;
    private ListView listView;
    /**
     * The same list object is handed to the adapter, so rows added to it appear after
     * notifyDataSetChanged. No code here clears it, so a second result would be appended after the
     * first.
     */
    private ArrayList<HistoryListItem> historyListItems;
    private HistoryAdapter historyAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_transaction_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a "UserMob" extra is checked, so "Pin" can still be null here. Without "UserMob" the
        // activity finishes and returns before the views and the history request are set up.
        if(getIntent().getStringExtra("UserMob") != null){
            UserMob = getIntent().getStringExtra("UserMob");
            Pin = getIntent().getStringExtra("Pin");
        }else {
            finish();
            return;
        }

        appManager = new AppManager(getApplicationContext());
        loadingDialog = new LoadingDialog(TransactionHistoryActivity.this, R.style.ThemeDialogCustom);

        historyListItems = new ArrayList<>();
        historyAdapter = new HistoryAdapter(historyListItems, TransactionHistoryActivity.this);

        mainLayout =  findViewById(R.id.mainLayout);
        frameContainer =  findViewById(R.id.frameContainer);

        cmdTextView =  findViewById(R.id.cmdTextView);
        listView = findViewById(R.id.logListView);
        listView.setAdapter(historyAdapter);

        // A Handler made here is bound to the main thread's looper, so the posted request runs
        // after onCreate has returned and the views are in place.
        final Handler handler = new Handler();

        handler.post(() -> getTransactionsHistory());
    }

    /**
     * Each "history" entry is read as a JSON array. Fields are taken by position, and a value
     * missing from a shorter entry is left empty. Quotes are stripped, so ["T1","SALE","100.00",...]
     * gives T1, SALE, 100.00.
     */
    private void extractDataFromJSON(String data){
        try{
            JSONObject jsonObject = new JSONObject(data);
            // A missing "result" key, or a missing "message" key on the failure branch, throws
            // JSONException and ends in the generic snack bar below.
            if(jsonObject.getString("result").equals("success")){
                // Data is successful
                JSONArray historyArray = jsonObject.getJSONArray("history");
                for (int i = 0; i < historyArray.length(); i++){
                    // An entry that is not itself an array throws JSONException here, which is
                    // handled by the catch below.
                    JSONArray entry = historyArray.getJSONArray(i);
                    // The first 13 values are copied by position; missing ones become empty.
                    String[] dataArray = new String[13];
                    for (int k = 0; k < dataArray.length; k++) {
                        dataArray[k] = entry.optString(k);
                    }
                    HistoryListItem histroyItem = new HistoryListItem();
                    histroyItem.setTransactionId(dataArray[0].replace("\"", ""));
                    histroyItem.setTransactionType(dataArray[1].replace("\"", ""));
                    histroyItem.setTransactionAmount(dataArray[2].replace("\"", ""));
                    histroyItem.setTransactionDate(dataArray[3].replace("\"", ""));
                    histroyItem.setTransactionTime(dataArray[4].replace("\"", ""));
                    histroyItem.setRRN(dataArray[5].replace("\"", ""));
                    histroyItem.setTransactionStatus(dataArray[6].replace("\"", ""));
                    histroyItem.setCardNumber(dataArray[7].replace("\"", ""));
                    histroyItem.setCardName(dataArray[8].replace("\"", ""));
                    histroyItem.setCardHolderName(dataArray[9].replace("\"", ""));
                    histroyItem.setSettlementStatus(dataArray[10].replace("\"", ""));
                    histroyItem.setBankInvoiceNo(dataArray[11].replace("\"", ""));
                    histroyItem.setBillNo(dataArray[12].replace("\"", ""));
                    historyListItems.add(histroyItem);
                }
                // Called once after all entries are added, so the list redraws a single time per
                // response.
                historyAdapter.notifyDataSetChanged();
            }else {
                showSnackBar(jsonObject.getString("message"), mainLayout);
            }
        }catch(JSONException ex){
            showSnackBar("Unable to read response from Partner.", mainLayout);
            Log.e(TAG, "dummyJSON: " + ex.toString());
        }
    }

    private void getTransactionsHistory(){
        Handler handler = new Handler();

        // The work is posted again, so the dialog and the client call start in a later main-thread
        // message than this call.
        handler.post(() -> {
            loadingDialog.show();
            MosCallback callback = new MosCallback(TransactionHistoryActivity.this);

            // The listener is registered through initialise before the request below is issued,
            // and this class reads the outcome only through it.
            callback.initialise(UserMob, Pin, new TransactionResult() {
                @Override
                public void onResult(ResultData res) {
                    // The dialog is dismissed for every result, including null, and a null result
                    // leaves the list unchanged.
                    loadingDialog.dismiss();
                    if(res != null){
                        extractDataFromJSON(res.getTransactionData());
                    }
                }

                @Override
                public void onCommand(String data) {
                    // The text is set through runOnUiThread, so the view is updated on the main
                    // thread whichever thread delivers the command.
                    TransactionHistoryActivity.this.runOnUiThread(() -> cmdTextView.setText(data));
                }
            });
            callback.setInternalUi(TransactionHistoryActivity.this, false);

            callback.getTransactionHistory("100");
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs the code; any other handling is left to the superclass.
        Log.e("Req Code for permission", "" + requestCode);
    }
}
