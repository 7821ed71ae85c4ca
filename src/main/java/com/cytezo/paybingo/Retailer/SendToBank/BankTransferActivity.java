/*
 * Lets the user send an amount to one of their saved bank accounts and shows a log of past
 * transfers. onCreate wires the views and posts getSavedBankDetails. That call fills the bank
 * spinner with active, approved accounts, then starts getBankTransferTxn to load the log. The
 * redeem button checks the amount, the network and the bank choice, maps the spinner position back
 * into bankJsonArray to get the account's Srno, and calls tranfer. On a "100"-prefixed reply,
 * tranfer opens ConfirmBankTransferActivity. A broadcast carrying the flag "refreshList" clears
 * and reloads the log.
 */
package com.cytezo.paybingo.Retailer.SendToBank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.Settlement.RedeemLogAdpater;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankTransferActivity extends MyAppCompatActivity {
    private LinearLayout mainLayout;
    private RedeemLogAdpater logAdpater;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private EditText amount;
    private Spinner channel;
    private Button redeem;
    private Spinner banks;
    private ListView listView;
    /**
     * Backing list shared with logAdpater. Any change to it needs a notifyDataSetChanged call on
     * logAdpater before the ListView shows it.
     */
    private ArrayList<RedeemLogAdpater.BankDetails> bankDetailsArrayList;
    /**
     * Spinner entries. Index 0 is always the "Choose Bank" prompt, so entry i stands for
     * bankJsonArray index i - 1.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Action string the broadcast receiver filters on. A sender must use this exact value and put
     * "refreshList" in the "flag" extra to trigger a reload.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.SendToBank.BankTransferActivity";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_bank_transfer;
    }
    private String TAG = "BankTransferActivity ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = findViewById(R.id.mainLayout);
        amount = findViewById(R.id.amount);
        redeem = findViewById(R.id.redeem);
        listView = findViewById(R.id.logListView);
        channel = findViewById(R.id.channel);
        banks = findViewById(R.id.banks);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        bankDetailsArrayList = new ArrayList<>();
        logAdpater = new RedeemLogAdpater(this, bankDetailsArrayList);
        listView.setAdapter(logAdpater);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        banks.setAdapter(adapter);
        String fetchedLimit = getIntent().getStringExtra("FetchedLimit");
        // A present but empty extra becomes "0". A missing extra leaves fetchedLimit null.
        if (getIntent().getStringExtra("FetchedLimit") != null) {
            if (String.valueOf(fetchedLimit).equals("")) {
                fetchedLimit = "0";
            }
        }

        redeem.setOnClickListener(v -> {
            hideSoftKeyBoard();
            // Only emptiness is checked here. The text is passed to the service exactly as typed.
            if (amount.getText().toString().length() < 1) {
                showSnackBar("Please enter valid amount.", mainLayout);
                return;
            }
            if (!appManager.isNetworkAvailable()) {
                showSnackBar(getString(R.string.noInternet), mainLayout);
                return;

            }
            // Position 0 is the prompt added by getSavedDataFromJSON, not an account.
            if (banks.getSelectedItemPosition() == 0) {
                showSnackBar("Please choose bank", mainLayout);
                return;
            }
            // Stays "0" if reading the selected account's JSON throws a JSONException.
            String bankSrNo = "0";
            // Example: with the spinner showing [Choose Bank, A, C] and C selected, position 2
            // reads bankJsonArray index 1, which is C.
            try {
                // The spinner's first entry is the "Choose Bank" prompt, hence the offset
                JSONObject jsonObject = bankJsonArray.getJSONObject(banks.getSelectedItemPosition() - 1);
                bankSrNo = jsonObject.getString("Srno");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e(TAG, "onClick: bankSrNo = " + bankSrNo);
            tranfer(bankSrNo);
        });

        // Posting to the main-thread Handler runs the bank fetch after onCreate returns, not
        // inside it.
        Handler mHandler = new Handler();
        mHandler.post(this::getSavedBankDetails);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bank_transfer_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only nav_msg is handled here. Every item, handled or not, is still passed to super.
        if (id == R.id.nav_msg) {
            BingoAlertDialog alertDialog = new BingoAlertDialog();
            alertDialog.setTitle("Note");
            // The note is built with <b> and <br/> tags, and setMessage receives true alongside
            // it.
            String msg =  "<b>1) </b> Daily 5 transaction of settlement will be allowed to retailer for send to bank.<br/><br/>" +
                    "<b>2) </b> Minimum Amount of Rs. 1/- is required for Send to Bank option.<br/><br/>" +
                    "<b>3) </b> User may use \"Send to Bank\" facility any time in 24 hours.<br/><br/>";
            alertDialog.setMessage(msg,true);
            alertDialog.setMessageGravity(Gravity.LEFT);
            alertDialog.setPositive("OK", view -> alertDialog.dismiss());
            alertDialog.setCancelable(false);
            alertDialog.show(getSupportFragmentManager(), null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs one ConfirmBankTransfer call off the UI thread. The reply is kept in the task's result
     * field, and onPostExecute reads that field rather than its own parameter.
     */
    private void tranfer(String bankSrNo) {
        try {
            AsyncTask<String, Integer, String> updateDetlas = new AsyncTask<String, Integer, String>() {
                String result = "";
                String amountString = "", channelString = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    // The amount and channel are read on the UI thread before the background work
                    // starts, so doInBackground never touches views.
                    amountString = amount.getText().toString();
                    channelString = channel.getSelectedItem().toString();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        WebServices webServices = new WebServices(BankTransferActivity.this);
                        // Sends the user key and TPin from appManager together with the captured
                        // amount, channel and bank Srno.
                        result = webServices.ConfirmBankTransfer(appManager.getUserKey(), appManager.getTPin(), amountString, channelString, bankSrNo);
                    } catch (Exception e) {
                        // Exception text becomes the reply, for example "java.io.IOException:
                        // ...". It matches none of the known prefixes and so ends in the error
                        // dialog.
                        result = e.toString();
                    }
                    // Always returns null, because the reply travels through the result field
                    // instead.
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from tranfer : " + result);
                    // The checks run in order, so a reply starting with "Error" is handled here
                    // even if it also matches a later test.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("100")) {
                        result = result.substring(3);

                        Intent confirmActivity = new Intent(BankTransferActivity.this, ConfirmBankTransferActivity.class);
                        confirmActivity.putExtra("Amount", amountString);
                        confirmActivity.putExtra("Channel", channelString);
                        confirmActivity.putExtra("Response", result);
                        confirmActivity.putExtra("BankSrNo", bankSrNo);
                        // The bank name is the spinner's display text, "accountNumber (bankname)".
                        confirmActivity.putExtra("BankName", banks.getSelectedItem().toString());
                        startActivity(confirmActivity);
                        // The amount field is cleared only after the confirm screen has been
                        // launched.
                        amount.getText().clear();
                    } else {
                        showErrorDialog("Error", result);
                    }
                    super.onPostExecute(s);
                }
            };
            updateDetlas.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Fetches the transferable balance. The four known error replies return silently. A "100"
     * reply is shown in a snackbar with an OK action, and any other text is shown as a plain
     * snackbar.
     */
    private void getBankTransferLimit() {
        try {
            AsyncTask<String, Integer, String> updateDetlas = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        WebServices webServices = new WebServices(BankTransferActivity.this);
                        result = webServices.GetBankTransferLimit(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from getBankTransferLimit : " + result);
                    if (result.startsWith("Error")) {
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        return;
                    } else if (result.equals("Invalid Input")) {
                        return;
                    } else if (result.startsWith("100")) {
                        result = result.substring(3);
                        // Example: "100250.00" becomes "250.00" and is shown after the R.string.Rs
                        // text.
                        showSnackBarWithOk("Your Transfer balance is " + getString(R.string.Rs) + " " + result, mainLayout);
                    } else showSnackBar(result, mainLayout);
                    super.onPostExecute(s);
                }
            };
            updateDetlas.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Loads the transfer log. Only a "100" reply is parsed, and error replies leave the list as it
     * was. Because getDataFromJSON appends, a caller that wants a fresh list must clear
     * bankDetailsArrayList first, as the receiver does.
     */
    private void getBankTransferTxn() {
        try {
            AsyncTask<String, Integer, String> updateDetlas = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        WebServices webServices = new WebServices(BankTransferActivity.this);
                        result = webServices.GetBankTransferTxn(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from getBankTransferTxn : " + result);
                    if (result.startsWith("Error")) {
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        return;
                    } else if (result.equals("Invalid Input")) {
                        return;
                    } else if (result.startsWith("100")) {
                        result = result.substring(3);
                        getDataFromJSON(result);
                    }
                    super.onPostExecute(s);
                }
            };
            updateDetlas.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Expects a JSON array of objects carrying every key read below. getString throws on a missing
     * key, and the catch then skips notifyDataSetChanged, while rows added before that entry stay
     * in the list.
     */
    private void getDataFromJSON(String jsonResponse) {
        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                RedeemLogAdpater.BankDetails redeemLog = new RedeemLogAdpater.BankDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                redeemLog.setUserKey(jsonObject.getString("UserKey"));
                redeemLog.setAmount(jsonObject.getString("Amount"));
                redeemLog.setAccountNumber(jsonObject.getString("AccountNumber"));
                redeemLog.setIFSCCode(jsonObject.getString("IFSCCode"));
                redeemLog.setBankName(jsonObject.getString("BankName"));
                redeemLog.setAccountType(jsonObject.getString("AccountType"));
                // The server's "TimeStamp" field is stored as the row's added-on value.
                redeemLog.setAddedOn(jsonObject.getString("TimeStamp"));
                redeemLog.setChannel(jsonObject.getString("Channel"));
                redeemLog.setAccountHolderName(jsonObject.getString("AccountHolderName"));
                redeemLog.setSettlementAmount(jsonObject.getString("SettlementAmount"));
                redeemLog.setSettlementCharge(jsonObject.getString("SettlementCharge"));
                redeemLog.setGSTOnSettlementCharges(jsonObject.getString("GSTOnSettlementCharge"));

                bankDetailsArrayList.add(redeemLog);
            }
            logAdpater.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    /**
     * Fetches the user's saved bank accounts, showing the loading dialog until the reply arrives.
     * A "100" reply is handed to getSavedDataFromJSON.
     */
    private void getSavedBankDetails() {
        try {
            AsyncTask<String, Integer, String> getSavedBankDetails = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        WebServices ob = new WebServices(BankTransferActivity.this);
                        result = ob.showBankDetails1(appManager.getUserKey(), appManager.getTPin());

                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    // The log load starts before the reply is checked, so it runs even when the
                    // account fetch fails.
                    getBankTransferTxn();
                    Log.e(TAG, "Result from getSavedBankDetails : " + result);
                    if (result.startsWith("Error")) {
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        return;
                    } else if (result.equals("Invalid Input")) {
                        return;
                    } else if (result.startsWith("100")) {
                        result = result.substring(3);
                        getSavedDataFromJSON(result);
                    }
                    super.onPostExecute(s);
                }
            };
            getSavedBankDetails.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Holds the selectable accounts in spinner order, offset by the prompt. It stays null until a
     * reply has been handled by getSavedDataFromJSON.
     */
    private JSONArray bankJsonArray = null;

    /**
     * Rebuilds the spinner and bankJsonArray together so that their positions stay aligned.
     */
    private void getSavedDataFromJSON(String result) {
        try {
            // A fresh array on each load keeps indices in step with the adapter after clear().
            bankJsonArray = new JSONArray();
            JSONArray jsonArray = new JSONArray(result);
            adapter.clear();
            // The prompt always takes position 0, which the redeem check and the index offset both
            // rely on.
            adapter.add("Choose Bank");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("AccountHolderName");
                String accountNumber = jsonObject.getString("AccountNumber");
                String IFSCCode = jsonObject.getString("IFSCCode");
                String accountType = jsonObject.getString("AccountType");
                String bankname = jsonObject.getString("BankName");
                String isActive = jsonObject.getString("IsActive");
                String status = jsonObject.getString("Status");
                // Only active, approved accounts can be chosen
                if (isActive.equals("1")) {
                    if (status.equals("APPROVED")) {
                        adapter.add(accountNumber + " (" + bankname + ")");
                        bankJsonArray.put(jsonObject);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while getSavedDataFromJSON : " + e.toString());
        }
    }


    /**
     * Keeps onResume, which runs every time the screen returns to the foreground, from registering
     * the same receiver more than once.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onResume() {
        if (!receiverRegistered) {
            // On Android 13 and later the receiver is registered with RECEIVER_EXPORTED, so
            // matching broadcasts from outside the app are delivered as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), RECEIVER_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            }
            receiverRegistered = true;
        }
        super.onResume();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {
                String message = intent.getStringExtra("flag");
                // Comparing from the constant side also handles a missing "flag" extra, which
                // yields null.
                if ("refreshList".equals(message)) {
                    // Clearing first is needed because getBankTransferTxn appends to the list.
                    bankDetailsArrayList.clear();
                    logAdpater.notifyDataSetChanged();
                    getBankTransferTxn();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Matches the single registration made in onResume.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
