/*
 * Collects an account id and amount for a cash-drop product chosen through BingoOperatorActivity,
 * and fetches its details before moving on to confirmation. onCreate immediately opens the picker
 * with "Direct" set to "Yes". The picker answers with a broadcast to BroadCastAction, which the
 * receiver turns into OperatorName, ProdKey and field hints, or into finish() when the flag is
 * "destroy". The fetch button validates the form, then an AsyncTask calls the WebServices method
 * chosen by ProdKey. A response that parses as JSON without a "FAILED" status opens
 * ComfirmEmiCollection.
 */
package com.cytezo.paybingo.Retailer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class CashDropActivity extends MyAppCompatActivity {

    private EditText accountNumber, reaccountNumber, amount;
    private TextView operator;
    private Button fetchBtn;

    private String TAG = "UtilityNewActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    /**
     * Public because BingoOperatorActivity reads it to address its broadcast; the same string is
     * the receiver's intent filter, so both sides must keep it identical.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.CashDropActivity";
    /**
     * Set only by the picker broadcast; validate checks the operator label rather than these
     * fields.
     */
    private String OperatorName = "", ProdKey = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        accountNumber = findViewById(R.id.ca_number);
        reaccountNumber = findViewById(R.id.re_ca_number);
        amount = findViewById(R.id.amount);
        operator = findViewById(R.id.operator);
        fetchBtn = findViewById(R.id.fetch_btn);
        mainLayout = findViewById(R.id.mainLayout);

        operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened without the "Direct" extra, so backing out of this picker does not close
                // this screen.
                Intent intent=new Intent(CashDropActivity.this,BingoOperatorActivity.class);
                intent.putExtra("Activity","CASHDROP");
                intent.putExtra("Paid","CASHDROP");
                startActivity(intent);
            }
        });

        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validate()) {

                    fetchAirtelCMS(accountNumber.getText().toString(), amount.getText().toString());
                }
            }
        });

        // Opened automatically with "Direct" set to "Yes", so if the user leaves the picker
        // without choosing, it sends "destroy" and this screen closes too.
        Intent intent=new Intent(this,BingoOperatorActivity.class);
        intent.putExtra("Activity","CASHDROP");
        intent.putExtra("Paid","CASHDROP");
        intent.putExtra("Direct","Yes");
        startActivity(intent);

    }


    /**
     * Checks run in order and stop at the first failure with a snackbar. Messages use the current
     * hint, so after key "7087" an empty field reports "Please enter Driver ID".
     */
    private boolean validate() {

        hideSoftKeyBoard();
        if (operator.getText().length() < 1) {
            showSnackBar("Please select operator", mainLayout);
            return false;
        }

        if (accountNumber.getText().toString().length() < 1) {
            showSnackBar("Please enter "+accountNumber.getHint(), mainLayout);
            return false;
        }

        if (reaccountNumber.getText().toString().length() < 1) {
            showSnackBar("Please re-enter "+accountNumber.getHint(), mainLayout);
            return false;
        }

        // Exact string comparison, so "123 " and "123" count as a mismatch.
        if (!reaccountNumber.getText().toString().equals(accountNumber.getText().toString())) {
            showSnackBar(accountNumber.getHint()+" does not match", mainLayout);
            return false;
        }


        if (amount.getText().toString().length() < 1) {
            showSnackBar("Please enter amount", mainLayout);
            return false;
        }

        if(!appManager.isNetworkAvailable()){
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        return true;
    }


    /**
     * The task keeps its outcome in the result field. doInBackground returns null, and
     * onPostExecute reads the field rather than its parameter.
     */
    private void fetchAirtelCMS(final String loanAccount, final String amountCollected) {

        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices service = new WebServices(getApplicationContext());

                    // ProdKey decides which fetch call is made; only "7086" and "7087" lead to a
                    // request.
                    if(ProdKey.equals("7086"))
                        result = service.SwiggyFetchDetails(appManager.getUserKey(), loanAccount,amountCollected, appManager.getTPin());

                    if(ProdKey.equals("7087"))
                        result = service.ZomatoFetchDetails(appManager.getUserKey(), loanAccount,amountCollected, appManager.getTPin());

                } catch (Exception e){
                    // An exception's text becomes the result. Text such as "java.io.IOException:
                    // ..." passes the checks below, fails JSON parsing and ends in the generic
                    // failure snackbar.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG,"Result from fetchAirtelCMS : " + result );
                // Known error strings are checked as prefixes ("Error", "COMMERROR") or exact
                // values before anything is treated as JSON.
                if(result.startsWith("Error")){
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                    return;
                }
                if(result.equals("Invalid TPin")){
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }

                if(result.equals("Invalid Input")){
                    showSnackBar("Invalid Input!", mainLayout);
                    return;
                }

                if(result.startsWith("COMMERROR")){
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }

                getDataFromJSON_AirtelCMS(result);
                super.onPostExecute(s);

            }
        };
        task.execute();
    }

    private void getDataFromJSON_AirtelCMS(String result) {

        try {
            JSONObject lv = new JSONObject(result);
            // Only a "Status" of "FAILED" shows the server's "Description"; any other status
            // proceeds. A missing "Status" key throws and shows the generic message.
            if(lv.getString("Status").equals("FAILED")){
                showSnackBar(lv.getString("Description"), mainLayout);
            }else{
                startNewActivity(result);
            }
        } catch (Exception e){
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    private void startNewActivity(String result){

        try {
            // Hands the account, an empty loan type, the picked operator, its key and the raw
            // response to the confirmation screen, then finishes so back does not return to this
            // form.
            Intent intent = new Intent(CashDropActivity.this, ComfirmEmiCollection.class);
            intent.putExtra("LoanAccount", accountNumber.getText().toString());
            intent.putExtra("LoanType", "");
            intent.putExtra("Operator", OperatorName);
            intent.putExtra("ProdKey", ProdKey);
            intent.putExtra("Response", result);
            startActivity(intent);
            finish();
        } catch (Exception e){

        }
    }

    /**
     * Guards against registering twice, because onResume runs again each time the screen returns
     * to the front.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {
                // Sent by the picker's finishPrevious when it was opened directly and the user
                // left without choosing.
                if(intent.getStringExtra("flag") != null){
                    if(intent.getStringExtra("flag").equals("destroy")){
                        finish();
                        return;
                    }
                }

                OperatorName = intent.getStringExtra("operatorName");
                ProdKey = intent.getStringExtra("prodKey");
                operator.setText(OperatorName);
                // The key decides what the id field asks for: "7086" asks for a depositor id and
                // "7087" for a driver id.
                if(ProdKey.equals("7086")){
                    accountNumber.setHint("Depositor ID");
                    reaccountNumber.setHint("Re-enter Depositor ID");
                }
                if(ProdKey.equals("7087")){
                    accountNumber.setHint("Driver ID");
                    reaccountNumber.setHint("Re-enter Driver ID");
                }

                Log.i(TAG, " broadcast operatorName : "+OperatorName);
                Log.i(TAG, " broadcast prodKey : "+ProdKey);
            }
        }
    };

    @Override
    protected void onResume() {

        // Registered once and kept until onDestroy, so the receiver still gets the picker's
        // broadcast while the picker covers this screen.
        if (!receiverRegistered) {
            // On TIRAMISU and later the receiver must declare its export state;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), RECEIVER_NOT_EXPORTED);

            } else {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            }
            receiverRegistered = true;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {

        return R.layout.activity_cash_drop;
    }

}
