/*
 * Shows the Rennetix transactions that can be voided and carries out a void for a tapped row.
 * onCreate takes the login from the intent, binds one shared list to a HistoryAdapter and posts
 * getVoidTransactions, which fetches the void list through MosCallback and refills the list
 * through extractDataFromJSON. Tapping a row whose settlement status is "1" asks for confirmation.
 * On YES the row is turned into JSON and doVoid sends the void through MosCallback. Its result
 * goes to InsertRennetixVoidTxn, which reports it in an AsyncTask and shows the reply, and after a
 * SUCCESS reply, OK loads the void list again.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;
import com.rennetix.lib.MosCallback;
import com.rennetix.lib.ResultData;
import com.rennetix.lib.TransactionResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists Rennetix transactions that can be voided and voids a tapped one after confirmation. Each
 * void is then sent to the app's own server through WebServices.
 */
public class VoidTransactionActivity extends MyAppCompatActivity {
    private String TAG = "VoidTransactionActivity ";
    private String UserMob="", Pin="";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private FrameLayout frameContainer;

    private TextView cmdTextView;
    private ListView listView;
    /**
     * Shared with the adapter and indexed by the click handler, so a tapped position maps straight
     * to the row the adapter shows. extractDataFromJSON clears and refills it on each response.
     */
    private ArrayList<HistoryListItem> historyListItems;
    private HistoryAdapter historyAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_void_transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a "UserMob" extra is checked, so "Pin" can still be null. Without "UserMob" the
        // activity finishes and returns before the views and the void list request are set up.
        if(getIntent().getStringExtra("UserMob") != null){
            UserMob = getIntent().getStringExtra("UserMob");
            Pin = getIntent().getStringExtra("Pin");
        }else {
            finish();
            return;
        }

        appManager = new AppManager(getApplicationContext());
        loadingDialog = new LoadingDialog(VoidTransactionActivity.this, R.style.ThemeDialogCustom);

        historyListItems = new ArrayList<>();
        historyAdapter = new HistoryAdapter(historyListItems, VoidTransactionActivity.this);

        mainLayout =  findViewById(R.id.mainLayout);
        frameContainer =  findViewById(R.id.frameContainer);

        cmdTextView =  findViewById(R.id.cmdTextView);
        listView = findViewById(R.id.logListView);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String settlementStatus = historyListItems.get(position).getSettlementStatus();
            String txnId = historyListItems.get(position).getTransactionId();

            // Only a settlement status of "1" opens the confirmation. Any other value, including
            // the empty string left by an entry with fewer than 11 values, ignores the tap.
            if(settlementStatus.equals("1")){
                final BingoAlertDialog dialog = new BingoAlertDialog();
                dialog.setTitle("Confirmation!");
                dialog.setMessage("Are you sure you want to void this transaction?");
                // LATER only closes the dialog, and nothing is sent.
                dialog.setNegative("LATER", v -> {
                    dialog.dismiss();
                });
                dialog.setPositive("YES", v -> {
                    dialog.dismiss();
                    // The tapped row is serialised by Gson and travels to the server as
                    // voidTxnDetails, beside the transaction id read before the dialog opened.
                    String voidTxnDetails = new Gson().toJson(historyListItems.get(position));
                    doVoid(txnId, voidTxnDetails);
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        final Handler handler = new Handler();

        // Posting defers the first load until onCreate has returned and the list and click handler
        // are set.
        handler.post(() -> {
            getVoidTransactions();
        });
    }

    /**
     * Voids transID through Rennetix. Only a non-null result is passed on to the server, and
     * command messages are ignored here.
     */
    private void doVoid(String transID, String voidTxnDetails) {
        // The dialog shown here is dismissed in onResult, and InsertRennetixVoidTxn then shows it
        // again for the server call.
        loadingDialog.show();
        MosCallback callback = new MosCallback(VoidTransactionActivity.this);

        callback.initialise(UserMob, Pin, new TransactionResult() {
            @Override
            public void onResult(ResultData data) {
                loadingDialog.dismiss();
                if(data != null){
                    // The transaction data of the void result is passed on as voidResponse,
                    // together with the id and row JSON captured when the row was tapped.
                    InsertRennetixVoidTxn(transID, voidTxnDetails, data.getTransactionData());
                }
            }

            @Override
            public void onCommand(String data) {
            }
        });
        callback.setInternalUi(VoidTransactionActivity.this, false);

        // Issued last, once the listener and the setInternalUi call are in place.
        callback.doVoid(transID);
    }

    /**
     * Calls RennetixVoidTxn off the main thread. doInBackground returns null, and the outcome
     * travels through the result field instead. An exception becomes its toString text, so
     * onPostExecute sorts it like any other reply.
     */
    private void InsertRennetixVoidTxn(final String voidTxnID, final String voidTxnDetails, final String voidResponse) {
        new AsyncTask<String, Integer, String>() {
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }
            @Override
            protected String doInBackground(String... params) {
                try {
                    // The login for this server call comes from AppManager through getUserKey,
                    // getTPin and getUserID, not from the intent extras used for Rennetix.
                    result = new WebServices(getApplicationContext()).RennetixVoidTxn(appManager.getUserKey(),
                            appManager.getTPin(), appManager.getUserID(), voidTxnID, voidTxnDetails, voidResponse);
                } catch (Exception e) {
                    // An exception's text starts with its class name, for example
                    // "java.net.SocketTimeoutException: ...", which the first check in
                    // onPostExecute matches through its contains test.
                    result = e.toString();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getRennetixMAtmDeviceStatus : " + result);

                // The checks run in this order: timeout text, an "Error" prefix, the exact text
                // "Invalid Input", then a "COMMERROR" prefix. Anything else, including other
                // exception text such as "java.io.IOException: ...", is shown as a server reply in
                // the dialog below.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                }
                else if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                }
                else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                }
                else {
                    final BingoAlertDialog dialog = new BingoAlertDialog();
                    // A reply starting with "100" counts as success and loses those three
                    // characters, so "100Voided" shows "Voided" under SUCCESS. Every other reply
                    // is shown whole under FAILED.
                    if(result.startsWith("100")){
                        result = result.substring(3);
                        dialog.setTitle("SUCCESS");
                    }else {
                        dialog.setTitle("FAILED");
                    }

                    dialog.setMessage(result);
                    dialog.setPositive("OK", v -> {
                        dialog.dismiss();
                        // The title set above decides the action. After SUCCESS the void list is
                        // fetched again, so the list is rebuilt from a fresh Rennetix response;
                        // after FAILED, OK only closes.
                        if(dialog.getTitle().equals("SUCCESS")){
                            getVoidTransactions();
                        }
                    });
                    // Not cancelable, so the dialog closes only through OK, which is where the
                    // reload after SUCCESS happens.
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    super.onPostExecute(s);
                }
            }
        }.execute();
    }

    private void extractDataFromJSON(String data){
        try{
            // The list is cleared on every call, so this field holds only the rows from this
            // response.
            historyListItems.clear();
            JSONObject jsonObject = new JSONObject(data);
            // A reply other than "success" shows its "message". A missing key on either path
            // throws JSONException, and the generic snack bar is shown.
            if(jsonObject.getString("result").equals("success")){
                // Data is successful
                JSONArray historyArray = jsonObject.getJSONArray("history");
                for (int i = 0; i < historyArray.length(); i++){
                    JSONArray entry = historyArray.getJSONArray(i);
                    // Each entry is read as a JSON array. The first 13 values are copied by
                    // position, missing ones become empty, and quotes are stripped from each value.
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
                // Called once after the refill, so the adapter redraws with this response's rows.
                historyAdapter.notifyDataSetChanged();
            }else {
                showSnackBar(jsonObject.getString("message"), mainLayout);
            }
        }catch(JSONException ex){
            showSnackBar("Unable to read response from Partner.", mainLayout);
            Log.e(TAG, "dummyJSON: " + ex.toString());
        }
    }

    private void getVoidTransactions(){
        Handler handler = new Handler();

        // Posted so the dialog and the client call start in a later main-thread message. The same
        // method is also called from the OK button after a successful void.
        handler.post(() -> {
            loadingDialog.show();
            MosCallback callback = new MosCallback(VoidTransactionActivity.this);

            callback.initialise(UserMob, Pin, new TransactionResult() {
                @Override
                public void onResult(ResultData data) {
                    // Dismissed for every result, including null.
                    loadingDialog.dismiss();
                    if(data != null){
                        // The list is refilled first. The summary of result, reason code, reason,
                        // id and amount is then set on the main thread, and any exception while
                        // building it is shown as a toast.
                        extractDataFromJSON(data.getTransactionData());
                        VoidTransactionActivity.this.runOnUiThread(() -> {
                            try {
                                cmdTextView.setText("Result: " + data.getResult() + "\n" +
                                        "Reason code: " + data.getReasonCode() + "\n" +
                                        "Reason: " + data.getReason() + "\n" +
                                        "Tranaction Id: " + data.getTransactionId() + "\n" +
                                        "Transactin amount: " + data.getAmount());
                            } catch (Exception e) {
                                Toast.makeText(VoidTransactionActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // A null result clears the command text and leaves the list as it is.
                        cmdTextView.setText("");
                    }
                }

                @Override
                public void onCommand(String data) {
                    // Command text is shown as it arrives and can be replaced by the result
                    // summary once a non-null result comes in.
                    VoidTransactionActivity.this.runOnUiThread(() -> cmdTextView.setText(data));
                }
            });
            callback.setInternalUi(VoidTransactionActivity.this, false);

            // Issued last, after the listener is registered through initialise.
            callback.getVoidList();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs the code; other handling is left to the superclass.
        Log.e("Req Code for permission", "" + requestCode);
    }

    private String[] mPermission = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
