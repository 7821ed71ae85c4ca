/*
 * Collects a transfer amount and channel for one beneficiary whose details arrive as intent
 * extras, asks the server for a confirmation quote, and hands the parsed quote to
 * AciConfirmMoneyTransferActivity. onCreate reads the extras into fields, fills the channel
 * spinner from the bank name, the CC flag and the IsIMPS flag, and wires the button and the amount
 * watcher. A click validates the amount and a locally stored repeat-transaction timestamp.
 * showConfirmation then calls the web service off the main thread, and its onPostExecute screens
 * out known error replies before getDatafromJSON parses the rest. The extras kept in fields are
 * reused later, when the next screen's intent is built.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.NumberToWord;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AciMoneyTransferActivity extends MyAppCompatActivity {
    /**
     * Filled once from the intent extras in onCreate and read again when the confirmation intent
     * is built. Bank, CC and IsIMPS are dereferenced without null checks, so those extras must be
     * present.
     */
    private String Account, Bank,RecipientId,CC, Ifsc, CustomerMobile, SenderName;
    private String Name, Mobile, IsIMPS;
    private TextView account, amount_in_word,  impsMsg;
    private Button transButton;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private Spinner channel;
    private ArrayAdapter<String> adapter;
    private Sql sql;
    private LinearLayout mainLayout;
    private EditText amount;
    private String TAG = "AciMoneyTransferActivity ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the Name extra is tested; the other extras are read without checks of their own.
        if (getIntent().getStringExtra("Name") != null) {
            Name = getIntent().getStringExtra("Name");
            Mobile = getIntent().getStringExtra("Mobile");
            Account = getIntent().getStringExtra("Account");
            Bank = getIntent().getStringExtra("Bank");
            RecipientId = getIntent().getStringExtra("RecipientId");
            CC = getIntent().getStringExtra("CC");
            Ifsc = getIntent().getStringExtra("Ifsc");
            CustomerMobile = getIntent().getStringExtra("CustomerMobile");
            SenderName = getIntent().getStringExtra("SenderName");
            IsIMPS = getIntent().getStringExtra("IsIMPS");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }
        getSupportActionBar().setTitle(Name);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        sql = new Sql(this);
        // Both overrides only delegate to ArrayAdapter, so this behaves as a plain string adapter
        // for the channel spinner.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item) {
            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };
        mainLayout = findViewById(R.id.mainLayout);
        account = findViewById(R.id.recharge_operator);
        channel = findViewById(R.id.channel);
        amount = findViewById(R.id.trans_amount);
        amount_in_word = findViewById(R.id.trans_amount_words);
        transButton = findViewById(R.id.trans_button);
        impsMsg = findViewById(R.id.impsMsg);


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channel.setAdapter(adapter);
        impsMsg.setVisibility(View.GONE);
        // When the bank name contains "credit card" in any case, or CC is exactly "1", neft is
        // listed first and imps is added only for banks whose upper-cased name contains one of the
        // listed substrings. The spinner starts on the first entry, so the order of adds sets the
        // default channel.
        if (Bank.toLowerCase().contains("credit card")||CC.equals("1")) {
            adapter.add(getString(R.string.neft));
            if (Bank.toUpperCase().contains("HDFC BANK")) {
                adapter.add(getString(R.string.imps));
            }
            if (Bank.toUpperCase().contains("UTI") ||Bank.toUpperCase().contains("AXIS")) {
                adapter.add(getString(R.string.imps));
            }
        } else {
            // IsIMPS must be exactly "true"; values such as "True" or "1" take the else branch,
            // show the impsMsg notice and leave neft as the only channel.
            if (IsIMPS.equals("true"))
                adapter.add(getString(R.string.imps));
            else
                impsMsg.setVisibility(View.VISIBLE);

            adapter.add(getString(R.string.neft));
        }
        adapter.notifyDataSetChanged();
        account.setText(Account);

        transButton.setOnClickListener(v -> {
            String amt = amount.getText().toString();
            if (amt.equals("")) {
                showSnackBar("Please enter amount!", mainLayout);
                return;
            }
            // The minimum is compared as a float, so "9.99" is rejected and "10" passes.
            int default_min_trans_amt = 10;
            float amt_float = Float.parseFloat(amount.getText().toString());
            if (amt_float < default_min_trans_amt) {
                showSnackBar("Invalid amount!", mainLayout);
                return;
            }

            // The lookup is keyed by account and the exact amount text. A non-empty result is
            // treated as a millisecond timestamp, because it is subtracted from Date.getTime().
            String last_time_stamp = sql.getLastRepeatTxn(Account, amount.getText().toString());
            if (last_time_stamp != "") {
                long last_repeat = Long.valueOf(last_time_stamp);
                long difference_in_millis = new Date().getTime() - last_repeat;
                // The divisor is a float, so the quotient keeps fractional minutes: 179000 ms
                // gives about 2.98.
                float difference_in_min = difference_in_millis / (1000f * 60);
                // A transfer of 120000 ms ago gives 2.0 minutes and is blocked. One of 150000 ms
                // ago gives exactly 2.5 and is allowed through.
                if(difference_in_min < 2.5){
                    showSnackBar("Please wait for 2.5 minutes before sending same transaction.!", mainLayout);
                    return;
                }

                Log.e(TAG, "onClick: Difference min " + difference_in_min );
            }

            hideSoftKeyBoard();
            // CustomerMobile goes in as the remitter mobile and the intent's Mobile as the second
            // mobile. The channel is the spinner's current text, taken at click time.
            showConfirmation(appManager.getUserKey(), appManager.getTPin(), CustomerMobile, RecipientId, Mobile,
                    amount.getText().toString(), Name, Bank, Account, channel.getSelectedItem().toString());
        });


        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Integer.valueOf rejects decimals such as "10.5" and values beyond int range. The
                // catch then blanks the words, so fractional amounts show no words even though the
                // click handler accepts them.
                String amount_str = amount.getText().toString();
                if (amount_str.equals("")){
                    amount_in_word.setText("");
                }
                else {
                    try {
                        amount_in_word.setText(new NumberToWord().number2text(Integer.valueOf(amount_str)));
                    } catch (NumberFormatException e) {
                        amount_in_word.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void showConfirmation(String userKey, String tpin, String mobile,
                                  String recipientId, String mobile2, String amount,
                                  String senderName, String bank, String account_no,
                                  String channel) {
        new AsyncTask<String, Integer, String>() {
            // The reply is passed to onPostExecute through this field, not through the return
            // value of doInBackground. An exception is stored as its toString text, which starts
            // with the exception class name. That text passes every prefix check, fails JSON
            // parsing and ends as the unable_to_connect message.
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                Log.e(TAG, " Channel " + channel);
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    // The IFSC is taken from the activity field rather than from a parameter,
                    // unlike the other values.
                    result = new WebServices(getApplicationContext()).DMRShowConfirmationWithTDSNew(
                            userKey, tpin, mobile, recipientId, mobile2, amount, "u@123", senderName, bank,
                            account_no, channel,Ifsc);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ShowConfirmation : " + result);

                // Checks run in order. Replies starting with "Error" or "COMMERROR" show the
                // generic unable_to_connect text, and exact "Invalid Input" or "Invalid TPin" is
                // shown as is. A reply ending in "_SEP_0" has that suffix removed, so "Limit
                // exceeded_SEP_0" shows "Limit exceeded". Only a reply that passes every check is
                // parsed as JSON.
                if (result.startsWith("Error")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                if (result.equals("Invalid Input")) {
                    showSnackBar(result, mainLayout);
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                if (result.equals("Invalid TPin")) {
                    showSnackBar(result, mainLayout);
                    return;
                }
                if (result.endsWith("_SEP_0")) {
                    result = result.replace("_SEP_0", "");
                    showSnackBar(result, mainLayout);
                    return;
                }
                getDatafromJSON(result, recipientId, mobile2);
                super.onPostExecute(s);
            }
        }.execute();

    }

    /**
     * Expects a JSON array and reads only its first object. Status "0" shows the message and
     * stops. Any other status needs every key read with getString below, since a missing key
     * throws into the catch. ActualCharge, MultiPart, MultipartMessage and MultiPartAmounts are
     * optional and fall back to defaults.
     */
    private void getDatafromJSON(String json, String recID, String mobile) {

        try {
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            if (status.equals("0")) {
                showSnackBar(message, mainLayout);
                return;
            }
            String BeneficiaryName = jsonObject.getString("BeneficiaryName");
            String AccountNumber = jsonObject.getString("AccountNumber");
            String Amount = jsonObject.getString("Amount");
            String ServiceCharge = jsonObject.getString("ServiceCharge");
            String Deduction = jsonObject.getString("Deduction");
            String GST = jsonObject.getString("GST");
            String Channel = jsonObject.getString("Channel");
            String ChannelMessage = jsonObject.getString("ChannelMessage");
            String CCF = jsonObject.getString("CCF");
            String CommissionAmount = jsonObject.getString("CommissionAmount");
            String TDSOnCommission = jsonObject.getString("TDSOnCommission");
            String bank = Bank;
            String ActualCharge = "";
            if (jsonObject.has("ActualCharge"))
                ActualCharge = jsonObject.getString("ActualCharge");
            String MultiPart = "No";
            if (jsonObject.has("MultiPart"))
                MultiPart = jsonObject.getString("MultiPart");
            String MultipartMessage = "";
            if (jsonObject.has("MultipartMessage"))
                MultipartMessage = jsonObject.getString("MultipartMessage");
            String MultiPartAmounts = "";
            if (jsonObject.has("MultiPartAmounts"))
                MultiPartAmounts = jsonObject.getString("MultiPartAmounts");
            // MultiPart is reduced to "Yes" or "No" whatever its case: "YES" becomes "Yes", and
            // any other value, including the default, becomes "No".
            if (MultiPart.toLowerCase().equals("yes")) {
                MultiPart = "Yes";
                Log.e(TAG, "MultiPart : Yes" );
            } else {
                Log.e(TAG, "MultiPart : No"  );
                MultiPart = "No";
            }
            // The Amount and Channel extras are read from the current views, not from the server
            // reply. Bank, Account and Ifsc come from this activity's fields.
            Intent intent = new Intent(this, AciConfirmMoneyTransferActivity.class);
            intent.putExtra("RemitterMobile", CustomerMobile);
            intent.putExtra("RecipientID", recID);
            intent.putExtra("Mobile", mobile);
            intent.putExtra("Amount", amount.getText().toString());
            intent.putExtra("ServiceCharge", ServiceCharge);
            intent.putExtra("Deduction", Deduction);
            intent.putExtra("MultiPart", MultiPart);
            intent.putExtra("MultipartMessage", MultipartMessage);
            intent.putExtra("MultiPartAmounts", MultiPartAmounts);
            intent.putExtra("SenderName", SenderName);
            intent.putExtra("Name", Name);
            intent.putExtra("Bank", bank);
            intent.putExtra("Account", Account);
            intent.putExtra("Ifsc", Ifsc);
            intent.putExtra("Channel", channel.getSelectedItem().toString());
            intent.putExtra("ActualCharge", ActualCharge);
            intent.putExtra("Gst", GST);

            intent.putExtra("CCF", CCF);
            intent.putExtra("CommissionAmount", CommissionAmount);
            intent.putExtra("TDSOnCommission", TDSOnCommission);
            startActivity(intent);
            // Finishing here drops this screen from the back stack, so leaving the confirmation
            // screen does not return to the amount entry.
            finish();
        } catch (Exception e) {
            Log.e(TAG, " error while GetDatafromJSON : " + e.toString());
            showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_money_transfer;
    }


}
