/*
 * Lets the user move an amount from the AEPS settlement balance to one of their saved active bank
 * accounts and shows the list of recent settlements. onCreate wires the views and a broadcast
 * receiver, then posts a task that shows the balance and starts two background requests: one
 * appends settlement records to the list behind RedeemLogAdpater, the other fills the bank spinner
 * and keeps the matching JSON objects in bankJsonArray in the same order. The redeem button checks
 * the amount and bank choice, sends the selected bank's Srno, and on a reply starting with "100"
 * opens ConfirmSendToBankActivity with the amount, channel, reply and bank. Server replies are
 * plain strings sorted by prefix or exact match, and a "refreshList" broadcast clears and reloads
 * the settlement list.
 */
package com.cytezo.paybingo.Retailer.Aeps.Settlement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendToBankActivity extends MyAppCompatActivity {

    /**
     * Broadcasts must use exactly this action string to reach the receiver registered in onCreate.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.Aeps.Settlement.SendToBankActivity";
    private String TAG = "SendToTradingActivity ";
    private AppManager appManager;
    /**
     * Backing list shared with logAdpater; it is appended to by getDataFromJSON and cleared by the
     * receiver, and both of those run on the main thread (onPostExecute and onReceive), so the
     * adapter never sees it change mid-layout.
     */
    private ArrayList<RedeemLogAdpater.BankDetails> bankDetailsArrayList;
    private ListView listView;
    private LoadingDialog loadingDialog;
    private RedeemLogAdpater logAdpater;
    private Button redeem;
    private LinearLayout mainLayout;
    private Spinner channel, banks;
    private EditText amount;
    /**
     * Holds only the active banks, in the same order as spinner entries 1 to n, because spinner
     * entry 0 is the "Choose Bank" placeholder; it stays null until getSavedDataFromJSON runs.
     */
    private JSONArray bankJsonArray = null;
    private ArrayAdapter<String> adapter;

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

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        banks.setAdapter(adapter);

        // From Android 13 (API 33) a receiver registered at runtime must state an export flag, so
        // the three-argument form is used there and the older two-argument form below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction),
                    Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
        }

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyBoard();

                // Only the text length is checked, not its numeric value: "5" is rejected while
                // "10" or even "ab" passes on to the server.
                if (amount.getText().toString().length() < 2) {
                    showSnackBar("Please enter valid amount.", mainLayout);
                    return;
                }

                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getString(R.string.noInternet), mainLayout);
                    return;
                }
                // Fallback value sent only if reading Srno from the chosen bank object throws
                // below.
                String bankSrNo = "0";
                // Position 0 is the placeholder and an empty spinner returns -1, so both cases
                // stop here before bankJsonArray is indexed.
                if(banks.getSelectedItemPosition() <= 0){
                    showSnackBar("Please choose bank", mainLayout);
                    return;
                }

                try {
                    // The first spinner entry is the "Choose Bank" placeholder
                    JSONObject jsonObject = bankJsonArray.getJSONObject(banks.getSelectedItemPosition() - 1);
                    // Example: choosing spinner position 2 reads bankJsonArray index 1, the second
                    // active bank, and sends its Srno; if the key is missing the JSONException is
                    // only printed and tranfer is called with "0".
                    bankSrNo = jsonObject.getString("Srno");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "onClick: bankSrNo = " + bankSrNo);

                tranfer(bankSrNo);
            }
        });
        // Posting to this main-thread handler defers the balance snackbar and both requests until
        // after onCreate has returned.
        Handler handler = new Handler();
        handler.post(() -> {
            showSnackBarWithOk("Your AEPS wallet balance is " + getString(R.string.Rs) + " " + appManager.getAepsBalanceSettlement(), mainLayout);
            getTopTransfer();
            getSavedBankDetails();
        });
    }

    /**
     * The reply is kept in the task's result field; doInBackground returns null, so onPostExecute
     * reads that field and ignores its own parameter.
     */
    private void tranfer(String bankSrNo) {
        try {

            new AsyncTask<String, Integer, String>() {
                String result = "";
                String amountString, channelString;

                protected void onPreExecute() {

                    // Amount and channel are read on the main thread before the background step,
                    // so the request and the later confirmation intent use the same values even if
                    // the user edits the field meanwhile.
                    loadingDialog.show();
                    amountString = amount.getText().toString();
                    channelString = channel.getSelectedItem().toString();

                    super.onPreExecute();
                }

                protected String doInBackground(String... valores) {

                    try {

                        WebServices webServices = new WebServices(SendToBankActivity.this);
                        // Any exception is turned into its toString text, which then goes through
                        // the checks below; e.g. "java.io.IOException: ..." matches none of the
                        // prefixes and is shown to the user as a snackbar.
                        result = webServices.ConfirmRedeemToBank1(appManager.getUserKey(), appManager.getTPin(), amountString, channelString, bankSrNo);

                    } catch (Exception e) {

                        result = e.toString();

                    }

                    return null;
                }

                protected void onPostExecute(String result1) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from tranfer : " + result);

                    // Checks run in order and the first match wins; "Error" and "COMMERROR" are
                    // prefix tests, the TPin and input checks need the whole reply to match
                    // exactly.
                    if (result.startsWith("Error")) {

                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    } else if (result.equals("Invalid TPin")) {

                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    } else if (result.equals("Invalid Input")) {

                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    } else if (result.startsWith("COMMERROR")) {

                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    } else if (result.equals("Invalid Input")) {

                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    } else {

                        // A reply starting with "100" counts as success and the three-character
                        // code is cut off, e.g. "100xyz" passes "xyz" as the Response extra.
                        if (result.startsWith("100")) {
                            result = result.substring(3);

                            Intent intent = new Intent(SendToBankActivity.this, ConfirmSendToBankActivity.class);
                            intent.putExtra("Amount", amountString);
                            intent.putExtra("Channel", channelString);
                            intent.putExtra("Response", result);
                            intent.putExtra("BankSrNo", bankSrNo);
                            // The bank name extra is the spinner label, built as "accountNumber
                            // (bankName)" in getSavedDataFromJSON.
                            intent.putExtra("BankName", banks.getSelectedItem().toString());
                            startActivity(intent);
                            amount.getText().clear();

                        } else {


                            // Any unrecognised reply is shown to the user exactly as received.
                            showSnackBar(result, mainLayout);
                        }
                    }
                    super.onPostExecute(result1);
                }
            }.execute();

        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Loads recent settlements with no loading dialog; every non-success reply is dropped without
     * a message, leaving the list as it was.
     */
    private void getTopTransfer() {
        try {

            new AsyncTask<String, Integer, String>() {

                String result = "";

                protected void onPreExecute() {

                    super.onPreExecute();
                }

                protected String doInBackground(String... valores) {

                    try {

                        WebServices webServices = new WebServices(SendToBankActivity.this);
                        result = webServices.RedeemToBankGetTop(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {

                        result = e.toString();
                    }

                    return null;
                }

                protected void onPostExecute(String result1) {

                    Log.e(TAG, "Result from tranfer : " + result);

                    if (result.startsWith("Error")) {

                        return;
                    } else if (result.equals("Invalid TPin")) {

                        return;
                    } else if (result.startsWith("COMMERROR")) {

                        return;
                    } else if (result.equals("Invalid Input")) {

                        return;
                    } else {
                        if (result.startsWith("100")) {
                            result = result.substring(3);

                            // The payload after the "100" code is expected to be a JSON array of
                            // settlement objects.
                            getDataFromJSON(result);
                        }
                    }

                    super.onPostExecute(result1);
                }

            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    private void getDataFromJSON(String response) {
        try {

            // Every object must contain all thirteen keys read below; a missing key throws
            // JSONException, caught at the end, so records before the failing one stay in the list
            // but notifyDataSetChanged is not called for them.
            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                final RedeemLogAdpater.BankDetails bankDetails = new RedeemLogAdpater.BankDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                bankDetails.setUserKey(jsonObject.getString("UserKey"));
                bankDetails.setAmount(jsonObject.getString("Amount"));
                bankDetails.setAccountNumber(jsonObject.getString("AccountNumber"));
                bankDetails.setIFSCCode(jsonObject.getString("IFSCCode"));
                bankDetails.setBankName(jsonObject.getString("BankName"));
                bankDetails.setAccountType(jsonObject.getString("AccountType"));
                bankDetails.setAddedOn(jsonObject.getString("AddedOn"));
                bankDetails.setChannel(jsonObject.getString("Channel"));
                bankDetails.setAccountHolderName(jsonObject.getString("AccountHolderName"));
                bankDetails.setAEPSWalletBalance(jsonObject.getString("AEPSWalletBalance"));
                bankDetails.setSettlementAmount(jsonObject.getString("SettlementAmount"));
                bankDetails.setSettlementCharge(jsonObject.getString("SettlementCharge"));
                bankDetails.setGSTOnSettlementCharges(jsonObject.getString("GSTOnSettlementCharges"));

                // Records are appended, never replaced, so the receiver clears the list before
                // calling getTopTransfer again; two loads without that clear would show each
                // record twice.
                bankDetailsArrayList.add(bankDetails);
            }

            logAdpater.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    /**
     * Fetches saved bank accounts for the spinner; on any non-success reply the spinner keeps its
     * current entries, which at first is none, not even the placeholder.
     */
    private void getSavedBankDetails() {
        try {

            new AsyncTask<String, Integer, String>() {

                String result = "";

                protected void onPreExecute() {

                    super.onPreExecute();
                }

                protected String doInBackground(String... valores) {

                    try {

                        WebServices webServices = new WebServices(SendToBankActivity.this);
                        result = webServices.showBankDetails1(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {

                        result = e.toString();

                    }

                    return null;
                }

                protected void onPostExecute(String result1) {

                    Log.e(TAG, "Result from getSavedBankDetails : " + result);

                    if (result.startsWith("Error")) {


                        return;
                    } else if (result.equals("Invalid TPin")) {

                        return;
                    } else if (result.startsWith("COMMERROR")) {

                        return;
                    } else if (result.equals("Invalid Input")) {

                        return;
                    } else {
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            getSavedDataFromJSON(result);
                        }
                    }
                    super.onPostExecute(result1);
                }

            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    private void getSavedDataFromJSON(String response) {
        try {

            // The JSON holder and the spinner adapter are both reset so that spinner position p
            // keeps matching bankJsonArray index p - 1.
            bankJsonArray = new JSONArray();
            JSONArray jsonArray = new JSONArray(response);
            adapter.clear();
            adapter.add("Choose Bank");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String accountHolderName = jsonObject.getString("AccountHolderName");
                String accountNumber = jsonObject.getString("AccountNumber");
                String ifscCode = jsonObject.getString("IFSCCode");
                String accountType = jsonObject.getString("AccountType");
                String bankName = jsonObject.getString("BankName");
                String isActive = jsonObject.getString("IsActive");
                // Only IsActive exactly "1" is listed; e.g. accounts A, B, C with "1", "0", "1"
                // give spinner entries [Choose Bank, A, C] and bankJsonArray [A, C].
                if (isActive.equals("1")) {
                    adapter.add(accountNumber + " (" + bankName + ")");
                    bankJsonArray.put(jsonObject);
                }
            }
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, " Error while getSavedDataFromJSON : " + e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only an intent with this screen's action and flag "refreshList" reloads; any other flag
     * value, or none, is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {
                String value = intent.getStringExtra("flag");
                if ("refreshList".equals(value)) {
                    // Clearing first is needed because getDataFromJSON appends, and notifying
                    // right away stops the list view from reading rows that no longer exist while
                    // the request runs.
                    bankDetailsArrayList.clear();
                    logAdpater.notifyDataSetChanged();
                    getTopTransfer();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the receiver cannot fire
        // into a destroyed activity.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_send_to_bank;
    }
}
