/*
 * Collects an amount to send to one beneficiary and hands the details on to
 * OxyConfirmMoneyTransferActivity. onCreate reads the beneficiary and remitter details from intent
 * extras into fields and decides from the bank name whether IMPS is offered. It then checks the
 * amount and blocks the same account and amount within 2.5 minutes of the time stored by Sql. The
 * send button runs showConfirmation, which calls the web service off the main thread. A reply
 * starting with "100" goes to getDatafromJSON, which opens the confirm screen and finishes this
 * one; any other reply shows a snackbar and leaves this screen open.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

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

public class OxyMoneyTransferActivity extends MyAppCompatActivity {
    private Spinner channel;
    private TextView account;
    private EditText amount;
    private TextView amount_in_word,impsMsg;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private AppManager appManager;

    private Sql sql;
    private ArrayAdapter<String> adapter;

    /**
     * Set once in onCreate from intent extras; showConfirmation sends them to the server and
     * getDatafromJSON passes them on to the confirm screen.
     */
    private String Name, Account, Bank, BankCode, BeneficiaryID, Ifsc, RemitterName, RemitterMob, SenderID;

    private String TAG = "OxyMoneyTransferActivity ";
    private Button transButton;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_money_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only "Name" is checked, and the other extras are read as given. Without it the screen
        // finishes, and the return skips all view setup.
        if (getIntent().getStringExtra("Name") != null) {
            Name = getIntent().getStringExtra("Name");

            Account = getIntent().getStringExtra("Account");
            Bank = getIntent().getStringExtra("Bank");

            BankCode = getIntent().getStringExtra("BankCode");
            BeneficiaryID = getIntent().getStringExtra("BeneficiaryID");

            Ifsc = getIntent().getStringExtra("Ifsc");

            RemitterName = getIntent().getStringExtra("RemitterName");
            RemitterMob = getIntent().getStringExtra("RemitterMob");

            SenderID = getIntent().getStringExtra("SenderID");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
            return;
        }
        getSupportActionBar().setTitle(Name);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        sql = new Sql(this);

        // Starts empty and gets at most one item below, depending on Bank; the two overrides only
        // call super.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public int getCount() {
                return super.getCount();
            }
        };

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        account = (TextView) findViewById(R.id.recharge_operator);
        channel = (Spinner) findViewById(R.id.channel);
        amount = (EditText) findViewById(R.id.trans_amount);
        amount_in_word = (TextView) findViewById(R.id.trans_amount_words);
        transButton = (Button) findViewById(R.id.trans_button);

        impsMsg = (TextView) findViewById(R.id.impsMsg);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channel.setAdapter(adapter);

        impsMsg.setVisibility(View.GONE);

        // Bank is matched by substring. A credit card gets IMPS only if its upper-cased name holds
        // one of the listed issuer names, so "HDFC BANK CREDIT CARD" gets IMPS. A credit card from
        // any other issuer shows the message and hides the button. The two named banks hide the
        // button, and every other bank gets IMPS.
        if(Bank.toLowerCase().contains("credit card")) {
            if(Bank.toUpperCase().contains("UTI") || Bank.toUpperCase().contains("AXIS") || Bank.toUpperCase().contains("HDFC BANK")
                    || Bank.toUpperCase().contains("INDUSIND") || Bank.toUpperCase().contains("BANK OF INDIA")
                    || Bank.toUpperCase().contains("UTI") || Bank.toUpperCase().contains("KOTAK MAHINDRA")
                    || Bank.toUpperCase().contains("IDFC") || Bank.toUpperCase().contains("CANARA")
                    || Bank.toUpperCase().contains("YES") || Bank.toUpperCase().contains("SBI") || Bank.toUpperCase().contains("STATE BANK OF INDIA")
                    || Bank.toUpperCase().contains("CITIBANK") || Bank.toUpperCase().contains("AMERICAN")) {
                adapter.add(getString(R.string.imps));
            }else {
                impsMsg.setVisibility(View.VISIBLE);
                impsMsg.setText("Oops! IMPS not supported for this Credit Card.");
                transButton.setVisibility(View.GONE);
            }
        }else if(Bank.toLowerCase().contains("allahabad up grameen bank")
            || Bank.toLowerCase().contains("the thane district central co-operative bank ltd")) {
                impsMsg.setVisibility(View.VISIBLE);
                transButton.setVisibility(View.GONE);
        }else {
            adapter.add(getString(R.string.imps));
        }

        // Refreshes the spinner after the item is added, so the channel shows as selected.
        adapter.notifyDataSetChanged();

        account.setText(Account);

        transButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked first so that an empty field gets its own message rather than "Invalid
                // amount!".
                if (amount.getText().toString().equals("")) {
                    showSnackBar("Please enter amount!", mainLayout);
                    return;
                }
                // The amount must be a whole number and at least 10. For example, "9" and "10.5"
                // are rejected and "10" passes.
                int amountVal = amount.getText().toString().matches("\\d{1,9}") ? Integer.parseInt(amount.getText().toString()) : 0;
                // amountVal is 0 whenever the text is not 1 to 9 digits, so signs, decimals and
                // letters are rejected here too. The 9-digit cap keeps parseInt within int range:
                // 999999999 is below 2147483647.
                if (amountVal < 10) {
                    showSnackBar("Invalid amount!", mainLayout);
                    return;
                }
                if (Float.parseFloat(amount.getText().toString()) < 10) {
                    showSnackBar("Invalid amount!", mainLayout);
                    return;
                }

                /*If same transaction repeat within 3 minute limit*/
                long timeStamp;
                // Looks up the last send to this account with this exact amount text, so "10" and
                // "010" are keyed apart. The result is parsed as epoch milliseconds below, and ""
                // is treated as no earlier send.
                String isRepeatTxn = sql.getLastRepeatTxn(Account, amount.getText().toString());

                if (isRepeatTxn != "") {
                    timeStamp = Long.valueOf(isRepeatTxn);
                    // Compared with Date.getTime(), so the stored value must also be in epoch
                    // milliseconds.
                    long difference = new Date().getTime() - timeStamp;
                    // minutes elapsed
                    float min = difference / (60 * 1000f);

                    // For example, 149000 ms gives about 2.48 and is blocked, while 150000 ms gives
                    // 2.5 and is allowed.
                    final float MIN_DIFF_TO_SKIP = (float) 2.5;

                    if (min < MIN_DIFF_TO_SKIP) {
                        showSnackBar("Please wait for " + MIN_DIFF_TO_SKIP + " minutes before sending same transaction.!", mainLayout);
                        return;
                    }
                    Log.e(TAG, "onClick: Difference min " + min);
                }
                hideSoftKeyBoard();
                // The spinner always has a selected item here, because in each case where no
                // channel is added the button is hidden. The raw amount text is sent, not
                // amountVal.
                showConfirmation(amount.getText().toString(), channel.getSelectedItem().toString());
            }
        });

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. Integer.valueOf throws on decimals or values above int
                // range, and that clears the words rather than showing a partial value.
                String amt = amount.getText().toString();
                if (amt.equals("")) {
                    amount_in_word.setText("");
                } else {
                    NumberToWord convertor = new NumberToWord();
                    try {
                        amount_in_word.setText(convertor.number2text(Integer.valueOf(amt)));
                    } catch (NumberFormatException e) {
                        amount_in_word.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void showConfirmation(final String amount, final String channel) {
        // A one-element array lets doInBackground hand its text to onPostExecute, since
        // doInBackground returns null and the s parameter is not used.
        final String[] result = new String[1];
        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                Log.e(TAG, " Channel " + channel);
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // The user key and TPin from AppManager go with the beneficiary and amount.
                    // Any exception is turned into its toString text, which then meets the same
                    // checks in onPostExecute as a server reply.
                    result[0] = new WebServices(getApplicationContext()).oxy_ShowConfirmation(appManager.getUserKey(), appManager.getTPin(), RemitterMob, amount, Name, Bank, Account, channel, Ifsc, BankCode);
                } catch (Exception e) {
                    result[0] = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ShowConfirmation : " + result[0]);
                // Transport errors and known rejections are matched first. Only a reply starting
                // with "100" counts as success, and those three characters are cut off before
                // parsing, so "100[{...}]" becomes "[{...}]". Any other text is shown to the user
                // as it came.
                if (result[0].startsWith("Error")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                if (result[0].equals("Invalid Input")) {
                    showSnackBar(result[0], mainLayout);
                    return;
                }
                if (result[0].startsWith("COMMERROR")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                if (result[0].equals("Invalid TPin")) {
                    showSnackBar(result[0], mainLayout);
                    return;
                }
                if (result[0].startsWith("100")) {
                    result[0] = result[0].substring(3);
                    getDatafromJSON(result[0]);
                } else {
                    showSnackBar(result[0], mainLayout);
                }
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    /**
     * Expects a JSON array whose first object has every key read below. Any missing key throws,
     * gets logged, and leaves this screen open with a connection message.
     */
    private void getDatafromJSON(String result) {
        try {
            // Only the first element of the array is used; an empty array throws and ends in the
            // catch below.
            JSONArray jsonArray = new JSONArray(result);
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            String BeneficiaryName = jsonObject.getString("BeneficiaryName");
            String AccountNumber = jsonObject.getString("AccountNumber");
            String Amount = jsonObject.getString("Amount");
            String Charges = jsonObject.getString("Charges");
            String GST = jsonObject.getString("GST");
            String Deduction = jsonObject.getString("Deduction");
            String Channel = jsonObject.getString("Channel");
            String ChannelMessage = jsonObject.getString("ChannelMessage");
            String Margin = jsonObject.getString("Margin");
            String TDS = jsonObject.getString("TDS");
            String StateFromOTP  = jsonObject.getString("StateFromOTP");

            Intent intent = new Intent(this, OxyConfirmMoneyTransferActivity.class);
            intent.putExtra("BeneficiaryName", BeneficiaryName);
            intent.putExtra("AccountNumber", AccountNumber);
            intent.putExtra("Amount", Amount);
            intent.putExtra("Charges", Charges);
            intent.putExtra("GST", GST);
            intent.putExtra("Deduction", Deduction);
            intent.putExtra("Channel", Channel);
            intent.putExtra("ChannelMessage", ChannelMessage);
            intent.putExtra("Margin", Margin);
            intent.putExtra("TDS", TDS);
            // From SenderID onward the values come from this screen's extras, not the reply. The
            // remitter number is passed under the key "RemitterMobile".
            intent.putExtra("SenderID", SenderID);
            intent.putExtra("BeneficiaryID", BeneficiaryID);
            intent.putExtra("RemitterMobile", RemitterMob);
            intent.putExtra("Bank", Bank);
            intent.putExtra("BankCode", BankCode);
            intent.putExtra("Ifsc", Ifsc);
            intent.putExtra("StateFromOTP", StateFromOTP);
            startActivity(intent);
            // Finishing removes this screen from the back stack once the confirm screen opens; on
            // a parse failure the screen stays open so the user can try again.
            finish();
        } catch (Exception e) {
            Log.e(TAG, " error while GetDatafromJSON : " + e.toString());
            showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
        }
    }
}
