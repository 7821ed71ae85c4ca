/*
 * Collects a transfer amount and channel for one saved beneficiary, asks the server for a
 * confirmation, and hands that reply to the confirm screen. onCreate reads the beneficiary and
 * remitter details from the launching Intent, fills the channel spinner from the bank name and the
 * credit-card and IMPS flags, and wires the amount field and the transfer button. A valid tap runs
 * showConfirmation on a background task. A reply with status "1" goes through getDatafromJSON,
 * which starts AirConfirmMoneyTransferNewActivity with the raw JSON and closes this screen.
 */
package com.cytezo.paybingo.Retailer.DMT.Airtel;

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
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.NumberToWord;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class AirMoneyTransferActivity extends MyAppCompatActivity{

    private String TAG = "AirMoneyTransferActivity ";
    /**
     * Filled only from Intent extras in onCreate; IsCreditCard is compared with "1" and IsIMPS
     * with "true" as text, so any other value takes the other branch.
     */
    private String BeneficiaryName, Account, Bank, BeneficiaryID, IsCreditCard, Ifsc, RemitterName, RemitterMobile, IsIMPS;
    private AppManager appManager;
    private Sql sql;
    private ArrayAdapter<String> adapter;
    private LinearLayout mainLayout;
    private TextView account, amount_in_word, impsMsg;
    private EditText amount;
    private Spinner channel;
    private Button transButton;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BeneficiaryName alone decides whether extras are present; the other extras are read
        // without their own checks.
        if (getIntent().getStringExtra("BeneficiaryName") != null) {
            BeneficiaryName = getIntent().getStringExtra("BeneficiaryName");
            Account = getIntent().getStringExtra("Account");
            Bank = getIntent().getStringExtra("Bank");
            BeneficiaryID = getIntent().getStringExtra("BeneficiaryID");
            IsCreditCard = getIntent().getStringExtra("IsCreditCard");
            Ifsc = getIntent().getStringExtra("Ifsc");
            RemitterName = getIntent().getStringExtra("RemitterName");
            RemitterMobile = getIntent().getStringExtra("RemitterMobile");
            IsIMPS = getIntent().getStringExtra("IsIMPS");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        getSupportActionBar().setTitle(BeneficiaryName);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        sql = new Sql(this);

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

        // Credit cards always offer NEFT; IMPS only for the listed banks
        if (Bank.toLowerCase().contains("credit card") || IsCreditCard.equals("1")) {
            adapter.add(getString(R.string.neft));
            if (Bank.toUpperCase().contains("HDFC BANK")) {
                adapter.add(getString(R.string.imps));
            }

            if (Bank.toUpperCase().contains("UTI") || Bank.toUpperCase().contains("AXIS")) {
                adapter.add(getString(R.string.imps));
            }
        } else {
            // When IMPS is not enabled, only NEFT is offered and the message explaining why is
            // shown.
            if (IsIMPS.equals("true")) {
                adapter.add(getString(R.string.imps));
            } else {
                impsMsg.setVisibility(View.VISIBLE);
            }
            adapter.add(getString(R.string.neft));
        }

        adapter.notifyDataSetChanged();

        account.setText(Account);

        // The amount is checked as a float, so "9.5" is rejected as below 10 and "10" passes; the
        // raw text and the selected channel label are sent unchanged.
        transButton.setOnClickListener(view -> {
            if(amount.getText().toString().equals("")){
                showSnackBar("Please enter amount!",mainLayout);
            }else if(Float.parseFloat(amount.getText().toString())<10){
                showSnackBar("Invalid amount!",mainLayout);
            }else {
                hideSoftKeyBoard();
                showConfirmation(amount.getText().toString(),channel.getSelectedItem().toString());
            }
        });

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amt = amount.getText().toString();
                if (amt.equals("")) {
                    amount_in_word.setText("");
                } else {
                    // Words are built from the integer value of the field, and cleared when the
                    // field is empty or does not hold a whole number in int range.
                    try {
                        // For example "250" is shown in words, while "12.5" fails Integer.valueOf
                        // and clears the words line.
                        amount_in_word.setText(new NumberToWord().number2text(Integer.valueOf(amt)));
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

    /**
     * The channel label chosen in the spinner is passed to the service as the imps argument.
     */
    private void showConfirmation(String amt,String imps) {

        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try{
                    // Any exception is returned as its text in place of a server reply;
                    // PostProcess then cannot parse it as JSON and shows the generic error dialog.
                    return new WebServices(getApplicationContext()).Airtel_ShowConfirmation25K(appManager.getUserKey(),appManager.getTPin(),RemitterMobile,
                            BeneficiaryID,amt,BeneficiaryName,Bank,Account,imps,Ifsc);
                }catch(Exception e){
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String data) {
                loadingDialog.dismiss();
                // The loading dialog is dismissed before parsing, so it closes on success and on
                // every failure.
                Log.e(TAG,"Result from ShowConfirmation : " + data);
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    // Only status "1" moves on; any other status shows the server's own
                    // description as the error.
                    if(jsonObject.getString("status").equals("1")){
                        getDatafromJSON(data);
                        Toast.makeText(AirMoneyTransferActivity.this,jsonObject.getString("description"),Toast.LENGTH_SHORT).show();
                    }else{
                        showErrorDialog("Error",jsonObject.getString("description"));
                    }
                }catch (Exception e){
                    Log.e(TAG,"PostProcess: "+e.toString());
                    showErrorDialog("Error","Unable to show confirmation. Please try again later.");
                }
            }
        }).execute();
    }

    /**
     * Forwards the whole confirmation reply as the "JSON" extra, together with the remitter name
     * and mobile (as "RemitterMob"), and finishes this screen so Back does not return to the
     * amount form.
     */
    private void getDatafromJSON(String JSON){
        try {
            Intent intent = new Intent(this,AirConfirmMoneyTransferNewActivity.class);
            intent.putExtra("JSON",JSON);
            intent.putExtra("RemitterName",RemitterName);
            intent.putExtra("RemitterMob",RemitterMobile);
            startActivity(intent);
            finish();
        }catch (Exception e){
            Log.e(TAG," error while GetDatafromJSON : "+e.toString());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_air_money_transfer;
    }
}
