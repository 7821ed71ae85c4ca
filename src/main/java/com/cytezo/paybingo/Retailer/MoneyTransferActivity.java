/*
 * Takes a chosen beneficiary from the launching Intent, lets the user pick a transfer channel and
 * enter an amount, then asks the server to confirm the transfer. A valid amount starts an
 * AsyncTask that calls WebServices off the main thread. The reply is handled on the main thread:
 * known error strings become snackbars, and anything else is parsed as JSON. A successful parse
 * forwards the beneficiary details, the entered amount and the server's charges to
 * ConfirmMoneyTransferActivity and finishes this screen. The beneficiary fields filled in onCreate
 * are read again when the reply is parsed and the next Intent is built.
 */
package com.cytezo.paybingo.Retailer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyTransferActivity extends MyAppCompatActivity {
    private String TAG = "MoneyTransferActivity ";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private Sql sql;
    /**
     * Filled once from the launching Intent's extras in onCreate and read again in getDatafromJSON
     * to build the next Intent.
     */
    private String Name, Mobile, Account, Bank, RecipientId, CC, CustomerMobile,Ifsc,SenderName;
    private ArrayAdapter<String> adapter;
    private TextView account;
    private EditText amount;
    private Button transButton;
    private Spinner channel;
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_money_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "Name" extra acts as the marker that the beneficiary extras were sent; the other
        // extras are read without null checks.
        if (getIntent().getStringExtra("Name") != null) {
            Name = getIntent().getStringExtra("Name");
            Mobile = getIntent().getStringExtra("Mobile");
            Account = getIntent().getStringExtra("Account");
            Bank = getIntent().getStringExtra("Bank");
            RecipientId = getIntent().getStringExtra("RecipientId");
            CC = getIntent().getStringExtra("CC");
            Ifsc = getIntent().getStringExtra("Ifsc");
            CustomerMobile = getIntent().getStringExtra("CustomerMobile");
            SenderName=getIntent().getStringExtra("SenderName");
        }else {
            Log.e(TAG, "Extras not found");
            // Returning right after finish() skips the toolbar and view setup, which would need
            // Name, Bank and CC.
            finish();
            return;
        }
        getSupportActionBar().setTitle(Name);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        sql = new Sql(this);
        // Both overrides only return what the superclass gives, so the adapter behaves as a plain
        // ArrayAdapter of channel labels.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            @Override
            public int getCount() {
                int count = super.getCount();
                return count;
            }
        };
        mainLayout = findViewById(R.id.mainLayout);
        account = findViewById(R.id.recharge_operator);
        channel = findViewById(R.id.channel);
        amount = findViewById(R.id.trans_amount);
        transButton = findViewById(R.id.trans_button);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channel.setAdapter(adapter);
        // Credit-card beneficiaries, found either by "credit card" anywhere in the bank name or by
        // CC equal to "1", are offered NEFT only. Other beneficiaries get IMPS then NEFT, so IMPS
        // is the first entry and the one the spinner selects at first.
        if (Bank.toLowerCase().contains("credit card")||CC.equals("1")) {
            adapter.add(getString(R.string.neft));
        }else {
            adapter.add(getString(R.string.imps));
            adapter.add(getString(R.string.neft));
        }
        adapter.notifyDataSetChanged();
        account.setText(Account);
        transButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount.getText().toString().equals("")) {
                    showSnackBar("Please enter amount!", mainLayout);
                } else if (!amount.getText().toString().matches("\\d+\\.?\\d*") || Float.parseFloat(amount.getText().toString()) < 10) {
                    showSnackBar("Invalid amount!", mainLayout);
                } else {
                    hideSoftKeyBoard();
                    // The transaction PIN and user key come from AppManager, and the channel is
                    // the spinner's current label.
                    showConfirmation(appManager.getUserKey(),appManager.getTPin(),
                            CustomerMobile,RecipientId,Mobile,amount.getText().toString(),
                            Name,Bank,Account,channel.getSelectedItem().toString());
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void showConfirmation(String UserKey, String TPin, String CustomerMobile, String RecipientId,
                                  String Mobile, String Amount, String Name, String BankName, String Account,String Channel) {
        // The reply is stored in the task's own result field, and onPostExecute reads that field
        // rather than its s parameter, which is always null.
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                Log.e(TAG," Channel "+Channel);
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).EzyPayDMRShowConfirmation2(UserKey,TPin,CustomerMobile,RecipientId,Mobile,
                            Amount,"u@123",Name,BankName,Account,Channel);

                } catch (Exception e) {
                    // Prefixing the exception text with "Error" sends network or parsing failures
                    // into the first branch of onPostExecute.
                    result = "Error " + e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                loadingDialog.dismiss();
                Log.e(TAG, "Result from ShowConfirmation : " + result);
                // Branch order matters. Fixed failure strings are checked before the generic JSON
                // parse, so a plain-text reply never reaches JSONArray.
                if (result.startsWith("Error")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar(result, mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getResources().getString(R.string.unable_to_connect), mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar(result, mainLayout);
                }else if(result.endsWith("_SEP_0")){
                    result = result.replace("_SEP_0", "");
                    showSnackBar(result, mainLayout);
                } else {
                    getDatafromJSON(result,RecipientId,Mobile);
                    super.onPostExecute(s);
                }
            }
        }.execute();

    }

    /**
     * Reads only the first object of the JSON array. If "status" is "0", only its message is shown
     * and the user stays on this screen. Any missing required key or malformed JSON throws and
     * lands in the generic catch below.
     */
    private void getDatafromJSON(String result,String RecipientId,String Mobile) {
        try{
            JSONArray jsonArray = new JSONArray(result);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String Status = jsonObject.getString("status");
            String msg = jsonObject.getString("message");
            if (Status.equals("0")) {
                showSnackBar(msg, mainLayout);
            }  else {
                String beneficiaryName=jsonObject.getString("BeneficiaryName");
                beneficiaryName=Bank;
                String AccountNumber=jsonObject.getString("AccountNumber");
                String Amount=jsonObject.getString("Amount");
                String ServiceCharge=jsonObject.getString("ServiceCharge");
                String Deduction=jsonObject.getString("Deduction");
                String Channel=jsonObject.getString("Channel");
                String ChannelMessage=jsonObject.getString("ChannelMessage");
                // These three keys are optional and default to "No" or an empty string. The
                // required keys above use getString and throw if absent.
                String MultiPart=jsonObject.has("MultiPart")?jsonObject.getString("MultiPart"):"No";
                String MultipartMessage=jsonObject.has("MultipartMessage")?jsonObject.getString("MultipartMessage"):"";
                String MultipartAmounts=jsonObject.has("MultiPartAmounts")?jsonObject.getString("MultiPartAmounts"):"";
                // Normalises the flag so the next screen sees exactly "Yes" or "No"; for example
                // "YES" becomes "Yes", and "no" or a missing key become "No".
                if (MultiPart.toLowerCase().equals("yes")) {
                    MultiPart="Yes";
                    Log.e(TAG, "MultiPart : Yes");
                } else {
                    MultiPart = "No";
                    Log.e(TAG, "MultiPart : No");
                }

                Intent intent=new Intent(this,ConfirmMoneyTransferActivity.class);
                intent.putExtra("RemitterMobile",CustomerMobile);
                intent.putExtra("RecipientID",RecipientId);
                intent.putExtra("Mobile",Mobile);
                // Amount and Channel are taken from the screen's own fields, not from the server's
                // Amount and Channel values.
                intent.putExtra("Amount",amount.getText().toString());
                intent.putExtra("ServiceCharge",ServiceCharge);
                intent.putExtra("Deduction",Deduction);
                intent.putExtra("MultiPart",MultiPart);
                intent.putExtra("MultipartMessage",MultipartMessage);
                intent.putExtra("MultiPartAmounts",MultipartAmounts);
                intent.putExtra("SenderName",SenderName);
                intent.putExtra("Name",Name);
                // beneficiaryName holds this screen's Bank value at this point, so the "Bank"
                // extra is the bank name that was passed in.
                intent.putExtra("Bank",beneficiaryName);
                intent.putExtra("Account",Account);
                intent.putExtra("Ifsc",Ifsc);
                intent.putExtra("Channel",channel.getSelectedItem().toString());
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the confirmation
                // screen does not return to the amount entry.
                this.finish();
            }
        }catch (Exception e){
            Log.e(TAG," error while GetDatafromJSON : "+e.toString());
            showSnackBar("Something went wrong! Please try again.", mainLayout);
        }
    }
}
