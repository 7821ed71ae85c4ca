/*
 * Runs the money-transfer entry screen for a beneficiary. onCreate reads the beneficiary and
 * remitter details from intent extras into fields, and uses the bank name to decide whether the
 * IMPS channel is offered. It then checks the typed amount and, through Sql, blocks a repeat of
 * the same account and amount within 2.5 minutes. showConfirmation asks WebServices for a charge
 * quote on a background task, and getDatafromJSON reads the reply. On status "1", the quote and
 * the stored fields go to NsdlConfirmMoneyTransferActivity and this screen closes.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc;

import android.content.Intent;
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
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.NumberToWord;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import java.util.Date;

import org.json.JSONObject;

public class NsdlMoneyTransferActivity extends MyAppCompatActivity {
    private final String TAG = "NsdlMoneyTransferActivity ";

    //For User Interface
    private TextView account;
    private TextView impsMsg;
    private TextView amount_in_word;
    private EditText amount;
    private Spinner channel;
    private Button transButton;
    private TextView dailyLimitMsg;
    private LinearLayout mainLayout;
    private ArrayAdapter<String> adapter;
    private Sql sql;

    /**
     * Set only from intent extras in onCreate, then read by showConfirmation and getDatafromJSON.
     * They are passed on unchanged to the server and to the confirm screen.
     */
    private String BenefName;
    private String Account;
    private String Bank;
    private String Ifsc;
    private String RemitterMob;
    private String RemitterName;
    private String SenderID;
    /**
     * Used only to build the "available limit" message; the entered amount is not compared with it
     * here.
     */
    private String DailyLimit;
    private String BeneficiaryID;
    private String BankCode;


    private LoadingDialog loadingDialog;
    private AppManager appManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the "Name" extra decides whether the screen opens; the other extras are read
        // without being checked.
        if (getIntent().getStringExtra("Name") != null) {
            BenefName = getIntent().getStringExtra("Name");
            Account = getIntent().getStringExtra("Account");
            Bank = getIntent().getStringExtra("Bank");
            BankCode = getIntent().getStringExtra("BankCode");
            BeneficiaryID = getIntent().getStringExtra("BeneficiaryID");
            Ifsc = getIntent().getStringExtra("Ifsc");
            RemitterName = getIntent().getStringExtra("RemitterName");
            RemitterMob = getIntent().getStringExtra("RemitterMob");
            SenderID = getIntent().getStringExtra("SenderID");
            DailyLimit = getIntent().getStringExtra("DailyLimit");
        } else {
            Log.e(TAG, "Extras not found");
            // The return after finish() stops onCreate from binding views or reading Bank for a
            // screen that has no data.
            finish();
            return;
        }

        getSupportActionBar().setTitle(BenefName);
        loadingDialog = new LoadingDialog(NsdlMoneyTransferActivity.this, R.style.ThemeDialogCustom);
        appManager = new AppManager(NsdlMoneyTransferActivity.this);
        sql = new Sql(NsdlMoneyTransferActivity.this);
        // Both overrides only call super, so this acts as a plain ArrayAdapter. It starts empty
        // and gets at most one item below.
        adapter = new ArrayAdapter<String>(NsdlMoneyTransferActivity.this, android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public int getCount() {
                return super.getCount();
            }
        };

        // Layout Items
        mainLayout = findViewById(R.id.mainLayout);
        account = findViewById(R.id.recharge_operator);
        channel = findViewById(R.id.channel);
        amount = findViewById(R.id.trans_amount);
        amount_in_word = findViewById(R.id.trans_amount_words);
        transButton = findViewById(R.id.trans_button);
        impsMsg = findViewById(R.id.impsMsg);
        dailyLimitMsg = findViewById(R.id.dailyLimit);

        //Spinner View Adapter
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channel.setAdapter(adapter);

        // The message stays hidden unless the bank rules below rule out IMPS.
        impsMsg.setVisibility(View.GONE);
        // For credit cards, IMPS is added only when the upper-case name contains one of the listed
        // issuer substrings. Matching is by substring, so "AXIS BANK CREDIT CARD" contains both
        // "credit card" and "AXIS" and gets IMPS. Otherwise the message is shown and the button
        // hidden.
        if (Bank.toLowerCase().contains("credit card")){
            if (Bank.toUpperCase().contains("UTI") || Bank.toUpperCase().contains("AXIS") || Bank.toUpperCase().contains("HDFC BANK") || Bank.toUpperCase().contains("INDUSIND") || Bank.toUpperCase().contains("BANK OF INDIA") || Bank.toUpperCase().contains("UTI") || Bank.toUpperCase().contains("KOTAK MAHINDRA") || Bank.toUpperCase().contains("IDFC") || Bank.toUpperCase().contains("CANARA") || Bank.toUpperCase().contains("YES") || Bank.toUpperCase().contains("SBI") || Bank.toUpperCase().contains("STATE BANK OF INDIA") || Bank.toUpperCase().contains("CITIBANK") || Bank.toUpperCase().contains("AMERICAN") ){
                    adapter.add(getString(R.string.imps));
            }else {
                impsMsg.setVisibility(View.VISIBLE);
                impsMsg.setText("Oops! IMPS not supported for this Credit Card.");
                transButton.setVisibility(View.GONE);
            }
        }else if (Bank.toLowerCase().contains("allahabad up grameen bank") || Bank.toLowerCase().contains("aryavart gramin bank") || Bank.toLowerCase().contains("the thane district central co-operative bank ltd")){
            impsMsg.setVisibility(View.VISIBLE);
            transButton.setVisibility(View.GONE);
        } else {
            adapter.add(getString(R.string.imps));
        }

        adapter.notifyDataSetChanged();

        account.setText(Account);
        dailyLimitMsg.setText("Today available limit "+getString(R.string.rupoee)+DailyLimit);

        transButton.setOnClickListener(view -> {
            // Checks run in order: empty, then one to nine digits with a value of at least 10. The
            // nine-digit cap keeps parseInt within int range, since 999,999,999 is below
            // 2,147,483,647. For example, "5" and "10.5" are rejected, and "10" passes.
            if (amount.getText().toString().equals("")){
                showSnackBar("Please enter amount!", mainLayout);
            } else if (!amount.getText().toString().matches("\\d{1,9}") || Integer.parseInt(amount.getText().toString()) < 10){
                showSnackBar("Invalid amount!", mainLayout);
            } else if (Float.parseFloat(amount.getText().toString()) < 10f){
                showSnackBar("Invalid amount!", mainLayout);
            } else {
                // Looks up the last time the same account and amount were sent. A returned value
                // is parsed as epoch milliseconds and compared with now.
                String time = sql.getLastRepeatTxn(Account,amount.getText().toString());
                if (time!=""){
                    Date date = new Date();
                    long current_time = date.getTime();
                    long last_time = Long.valueOf(time);
                    // Converts milliseconds to minutes. For example, a gap of 90,000 ms gives 1.5,
                    // which is under 2.5, so the click is refused.
                    float difference_time = (float) (current_time - last_time)/(1000*60);
                    if (difference_time < 2.5000){
                        showSnackBar("Please wait for 2.5 minutes before sending same transaction.!", mainLayout);
                        return;
                    } else {
                        Log.e(TAG, "onClick: Difference min "+difference_time);
                    }
                }
                hideSoftKeyBoard();
                // The button is visible only in the branches that added IMPS, so getSelectedItem
                // has an item here.
                showConfirmation(amount.getText().toString(), channel.getSelectedItem().toString());
            }
        });

        // Rewrites the amount in words on every change. Text that Integer.valueOf cannot parse
        // clears the words instead of throwing.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = amount.getText().toString();
                if (text.equals("")) {
                    amount_in_word.setText("");
                } else {
                    NumberToWord numberToWord = new NumberToWord();
                    try {
                        // For example, "1500" is passed to number2text as the int 1500.
                        amount_in_word.setText(numberToWord.number2text(Integer.valueOf(text)));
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

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_oxy_money_transfer;
    }

    /**
     * The amount and channel parameters shadow the fields of the same names. Inside the task they
     * are the strings captured at click time.
     */
    private void showConfirmation(final String amount, final String channel) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                // The dialog is shown before the request and dismissed first thing in PostProcess,
                // whatever the result.
                loadingDialog.show();
                Log.e(TAG, " Channel " + channel);
            }

            @Override
            public String DoOnBackground() {
                String data = "";
                try {
                    // Sends the stored user key and TPin from AppManager along with the remitter
                    // and beneficiary details and the chosen amount and channel.
                    data = new WebServices(getApplicationContext())
                            .nsdlKyc_ShowConfirmation(appManager.getUserKey(),
                                    appManager.getTPin(),
                                    RemitterMob,
                                    amount,
                                    BenefName,
                                    Bank,
                                    Account,
                                    channel,
                                    Ifsc,
                                    BankCode,
                                    RemitterName);

                } catch (Exception e) {
                    // The exception text is returned as the result. It matches none of the
                    // plain-text checks, so it goes on to JSON parsing, and that failure is
                    // reported to the user.
                    data = e.toString();
                }
                return data;
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ShowConfirmation : " + result);

                // Plain-text replies are handled before JSON: replies starting with "Error" or
                // "COMMERROR" show the connection message, and exact "Invalid Input" or "Invalid
                // TPin" replies are shown as they are.
                if (result.startsWith("Error")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar(result, mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar(result, mainLayout);
                } else {
                    // Getting data from JSON
                    getDatafromJSON(result);
                }
            }

        }).execute();
    }

    //Getting data from JSON
    private void getDatafromJSON(String result) {
        // A status of "1" means a quote arrived in DATA. Any other status shows the server's
        // "description". A parse error is logged and the user sees a connection message.
        try {
            JSONObject job = new JSONObject(result);

            String status = job.getString("status");
            if (status.equals("1")) {

                // DATA holds a JSON string, so it is parsed a second time. A missing key makes
                // getString throw, which ends in the catch below.
                JSONObject dataObject = new JSONObject(job.getString("DATA"));
                String ccf_chanrges = dataObject.getString("CCF");
                String commission = dataObject.getString("Commission");
                String tds = dataObject.getString("TDS");
                String charges = dataObject.getString("Charges");
                String deduction = dataObject.getString("Deduction");
                String channelDesc = dataObject.getString("ChannelMessage");
                // Channel and amount are read again from the views rather than from the values
                // sent in the request.
                String channel1 = channel.getSelectedItem().toString();

                Intent intent = new Intent(NsdlMoneyTransferActivity.this, NsdlConfirmMoneyTransferActivity.class);
                intent.putExtra("BeneficiaryName",BenefName);
                intent.putExtra("AccountNumber",Account);
                intent.putExtra("Amount",amount.getText().toString());
                intent.putExtra("Charges",charges);
                intent.putExtra("CCF",ccf_chanrges);
                intent.putExtra("Deduction",deduction);
                intent.putExtra("Channel",channel1);
                intent.putExtra("ChannelMessage",channelDesc);
                intent.putExtra("Commission",commission);
                intent.putExtra("TDS",tds);
                intent.putExtra("SenderID",SenderID);
                intent.putExtra("BeneficiaryID",BeneficiaryID);
                intent.putExtra("RemitterMobile",RemitterMob);
                intent.putExtra("RemitterName",RemitterName);
                intent.putExtra("Bank",Bank);
                intent.putExtra("BankCode",BankCode);
                intent.putExtra("Ifsc",Ifsc);
                startActivity(intent);
                // Finishing here means going back from the confirm screen does not return to this
                // form.
                finish();

            } else {
                String msg = job.getString("description");
                showSnackBar(msg, mainLayout);
            }


        } catch (Exception e) {
            Log.e(TAG, " error while GetDatafromJSON : " + e);
            showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
        }
    }
}
