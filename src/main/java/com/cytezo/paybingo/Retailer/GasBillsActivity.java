/*
 * Collects a gas bill's customer number and amount, fetches the bill from the server and hands the
 * reply to ConfirmGasBillsActivity. The operator is chosen in BingoOperatorActivity, which
 * onCreate opens at once and which a tap on the operator field opens again. This screen expects
 * the choice back as a broadcast on BroadCastAction carrying operatorName and prodKey, which it
 * stores and displays. The receiver is registered in onResume at most once and unregistered in
 * onDestroy. A fetch starts only after validate passes, and a reply starting with "100" opens the
 * confirmation screen and closes this one.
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
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

public class GasBillsActivity extends MyAppCompatActivity {

    private String TAG = "GasBillsActivity ";
    private TextView operator;
    private EditText caNumber, amount;
    private Button fetchBtn;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    /**
     * The action the receiver is registered for; onReceive checks it again before reading any
     * extras.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.GasBillsActivity";
    /**
     * Set only by the broadcast; ProdKey stays "" until an operator arrives, and validate checks
     * the operator text rather than ProdKey.
     */
    private String ProdKey = "", OperatorName = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_gas_bills;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        operator = findViewById(R.id.operator);
        caNumber = findViewById(R.id.ca_number);
        amount = findViewById(R.id.amount);
        fetchBtn = findViewById(R.id.fetch_btn);
        mainLayout = findViewById(R.id.mainLayout);

        operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(GasBillsActivity.this, BingoOperatorActivity.class);
                i.putExtra("Activity", "Gas");
                i.putExtra("Paid", "Gas");
                startActivity(i);
            }
        });

        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    fetchBill(caNumber.getText().toString(), ProdKey, amount.getText().toString());
                }
            }
        });

        // The picker opens straight away on creation with the extra Direct set to "Yes", which the
        // operator field's click path does not send.
        Intent i = new Intent(this, BingoOperatorActivity.class);
        i.putExtra("Activity", "Gas");
        i.putExtra("Paid", "Gas");
        i.putExtra("Direct", "Yes");
        startActivity(i);
    }

    private boolean validate() {
        hideSoftKeyBoard();
        // Checks run in order and stop at the first failure: an operator is shown, an amount is
        // entered if the amount field is visible, then a network is available.
        if (operator.getText().length() < 1) {
            showSnackBar("Please select operator", mainLayout);
            return false;
        } else if (amount.getVisibility() == View.VISIBLE && amount.getText().toString().length() < 1) {
            showSnackBar("Please enter amount", mainLayout);
            return false;
        } else if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        } else {
            return true;
        }
    }

    private void fetchBill(String caNumber, String prodKey, String amount) {
        new AsyncTask<String, Integer, String>() {

            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                Toast.makeText(getApplicationContext(), "Please wait! It may take a little long", Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Any exception is stored as its toString text, so onPostExecute still has a
                    // string to test and show.
                    result = new WebServices(getApplicationContext()).FetchGasBBPS(appManager.getUserKey(), appManager.getTPin(), caNumber, prodKey, amount);
                    Log.e(TAG, "fetchBill - doInBackground: " + caNumber + " " + prodKey + " " + amount);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from fetchBill : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input!", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    result = result.substring(3);
                    startNewActivity(result);
                } else {
                    showSnackBar(result, mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Passes the current form values, the chosen operator and the reply text on, then finishes so
     * back navigation skips this form.
     */
    private void startNewActivity(String res) {
        Intent intent = new Intent(GasBillsActivity.this, ConfirmGasBillsActivity.class);
        intent.putExtra("CaNumber", caNumber.getText().toString());
        intent.putExtra("Amount", amount.getText().toString());
        intent.putExtra("Operator", OperatorName);
        intent.putExtra("ProdKey", ProdKey);
        intent.putExtra("Response", res);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        // The flag prevents a second registration when onResume runs again; from API 33 the
        // receiver is registered as not exported, so broadcasts from other apps do not reach it.
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), Context.RECEIVER_NOT_EXPORTED);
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

    /**
     * Set after the first registration and never reset, so the receiver stays registered until
     * onDestroy.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {
                // A "flag" extra of "destroy" closes this screen without reading the operator
                // extras.
                if (intent.getStringExtra("flag") != null) {
                    if (intent.getStringExtra("flag").equals("destroy")) {
                        finish();
                        return;
                    }
                }

                OperatorName = intent.getStringExtra("operatorName");
                ProdKey = intent.getStringExtra("prodKey");
                operator.setText(OperatorName);
                Log.i(TAG, " broadcast operatorName : " + OperatorName);
                Log.i(TAG, " broadcast prodKey : " + ProdKey);

                hideShowViews(ProdKey);
            }
        }
    };


    /**
     * Choosing an operator clears both inputs, so values typed for a previous operator are not
     * sent with the new product key; pk itself is not read.
     */
    private void hideShowViews(String pk) {

        caNumber.getText().clear();
        amount.getText().clear();

    }
}
