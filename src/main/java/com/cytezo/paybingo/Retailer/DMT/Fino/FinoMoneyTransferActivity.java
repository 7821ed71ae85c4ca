/*
 * Collects a transfer amount and channel for a chosen beneficiary, asks the server to confirm the
 * transfer, and on success hands the server's JSON to the confirmation screen. onCreate reads
 * beneficiary and remitter details from the launching intent, fills the channel spinner from the
 * bank name and the IMPS flag, and wires up the amount field and the button. A button press
 * validates the amount. showConfirmation then runs the web call in the background through
 * MyAsyncTask. When the status is "1", getDatafromJSON starts the next activity and closes this
 * one.
 */
package com.cytezo.paybingo.Retailer.DMT.Fino;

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

public class FinoMoneyTransferActivity extends MyAppCompatActivity {

    private String TAG = "FinoMoneyTransferActivity ";

    private LinearLayout mainLayout;
    private TextView account, amount_in_word, impsMsg;
    private Spinner channel;
    private EditText amount;
    private Button transButton;

    private ArrayAdapter<String> adapter;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private Sql sql;

    /**
     * source is sent unchanged as the source argument of each confirmation request.
     */
    private String BeneficiaryName, Account, Bank, BeneficiaryID, IsCreditCard, source = "Android";
    private String Ifsc, RemitterName, RemitterMobile, IsIMPS;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fino_money_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presence of BeneficiaryName is taken to mean all the other extras were sent, so they
        // are read without checks of their own.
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
        loadingDialog = new LoadingDialog(FinoMoneyTransferActivity.this,
                R.style.ThemeDialogCustom);
        appManager = new AppManager(this);
        sql = new Sql(this);

        // Both overrides only delegate to ArrayAdapter, so the spinner behaves like a plain
        // adapter over the channel labels added below.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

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

        // Hidden by default and shown only for a non-card beneficiary whose IsIMPS extra is not
        // "true".
        impsMsg.setVisibility(View.GONE);

        // Card beneficiaries get NEFT first and IMPS only when the bank name matches one of the
        // listed banks, so "HDFC BANK CREDIT CARD" yields NEFT then IMPS, with NEFT as the default
        // selection. Other beneficiaries get IMPS first when allowed, then NEFT.
        if (Bank.toLowerCase().contains("credit card") || IsCreditCard.equals("1")) {
            adapter.add(getString(R.string.neft));
            if (Bank.toUpperCase().contains("HDFC BANK")) {
                adapter.add(getString(R.string.imps));
            }
            if (Bank.toUpperCase().contains("UTI") ||
                    Bank.toUpperCase().contains("AXIS")) {
                adapter.add(getString(R.string.imps));
            }

        } else {
            // IsIMPS must be exactly "true". Any other value, including "TRUE", leaves IMPS out
            // and shows the message instead.
            if (IsIMPS.equals("true")) {
                adapter.add(getString(R.string.imps));
            }else{
                impsMsg.setVisibility(View.VISIBLE);
            }
            adapter.add(getString(R.string.neft));
        }
        adapter.notifyDataSetChanged();

        account.setText(Account);

        transButton.setOnClickListener(v -> {

            // Empty text is caught first, so parseFloat below never sees an empty string. Amounts
            // under 10 are rejected: 9.5 fails and 10 passes.
            if (amount.getText().toString().equals("")) {
                showSnackBar("Please enter amount!", mainLayout);
                return;
            } else if (Float.parseFloat(amount.getText().toString()) < 10) {
                showSnackBar("Invalid amount!", mainLayout);
                return;
            } else {
                hideSoftKeyBoard();
                // The selected spinner label, the NEFT or IMPS string resource, is passed as the
                // channel, so the server receives the displayed text.
                showConfirmation(amount.getText().toString(),
                        channel.getSelectedItem().toString());
            }

        });

        amount.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Keeps the words label in step with the field. The value is truncated to an int
            // before conversion, so 125.75 is spelled as 125, and text that does not parse clears
            // the label instead of throwing.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String SAmount = amount.getText().toString();
                if (SAmount.equals("")) {
                    amount_in_word.setText("");
                } else {
                    try {
                        int mAmount = (int) Double.parseDouble(SAmount);
                        amount_in_word.setText(new NumberToWord().number2text(mAmount));
                    } catch (NumberFormatException e) {
                        amount_in_word.setText("");
                    }
                }
            }
        });

    }

    private void showConfirmation(String amount, String channel) {
        Log.e(TAG, "showConfirmation: " + channel);
        MyAsyncTask showConfirmation = new MyAsyncTask(new MyAsyncTaskListner() {
            String mobileNumber;
            // The location is read once, when the listener is built before the background call
            // starts, so the request carries the position at the time of the button press.
            String geoLoc = appManager.getLatitudeAndLongitude();

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                // Any exception from the web call is returned as its text and reaches PostProcess
                // as the result. Parsing that text as JSON then fails, and the generic error
                // dialog is shown.
                try {
                    return new WebServices(getApplicationContext()).Fino_ShowConfirmation25k(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            source,
                            RemitterMobile,
                            BeneficiaryID,
                            mobileNumber,
                            amount,
                            BeneficiaryName,
                            Bank,
                            Account,
                            channel,
                            Ifsc,
                            geoLoc,
                            RemitterName);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            // Runs after the background call and first dismisses the loading dialog shown in
            // PreProcess, whatever the outcome.
            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ShowConfirmation : " + result);
                try {
                    JSONObject jsonResponse = new JSONObject(result);
                    // Only a status of "1" proceeds, and any other value shows the server's
                    // description. A missing field or an unparseable body falls into the catch
                    // below.
                    if (jsonResponse.getString("status").equals("1")) {
                        // The whole response string, not the parsed object, is forwarded to the
                        // next screen as the JSON extra.
                        getDatafromJSON(result);
                        Toast.makeText(FinoMoneyTransferActivity.this,
                                jsonResponse.getString("description"),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        showErrorDialog("Error",
                                jsonResponse.getString("description"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error",
                            "Unable to show confirmation. Please try again later.");
                }
            }
        });
        showConfirmation.execute();
    }

    /**
     * Passes the full server response and the remitter's name and mobile to the confirmation
     * activity. It then finishes this activity, so going back skips the amount screen.
     */
    private void getDatafromJSON(String result) {
        try {
            Intent intent = new Intent(FinoMoneyTransferActivity.this,
                    FinoConfirmMoneyTransferNewctivity.class);
            intent.putExtra("JSON", result);
            intent.putExtra("RemitterName", RemitterName);
            intent.putExtra("RemitterMob", RemitterMobile);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e(TAG, " error while GetDatafromJSON : " + e.toString());
        }
    }

}
