/*
 * Collects a vehicle number, an operator and an optional amount, then fetches a FASTag bill
 * through WebServices and passes a successful response to ConfirmFastagActivity. On creation it
 * opens BingoOperatorActivity at once with "Direct" set. The operator choice comes back as a
 * broadcast on BroadCastAction, which the receiver registered in onResume uses to fill
 * OperatorName and ProdKey and to clear the inputs. The fetch button runs validate and then
 * fetchBill in an AsyncTask. Its onPostExecute turns known error strings into snackbar messages
 * and sends anything else to startNewActivity for JSON parsing.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastagActivity extends MyAppCompatActivity {

    private String TAG = "LipActivity ";
    /**
     * The receiver is registered for this action, and onReceive acts on an intent only when its
     * action equals this exact string.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.FastagActivity";

    private LinearLayout mainLayout;
    private TextView operator;
    private EditText vNumber, amount;
    private Button fetchBtn;
    private AppManager appManager;
    private LoadingDialog loadingDialog;

    /**
     * Both start empty and are replaced only by the broadcast receiver. fetchBill calls the
     * service only when ProdKey is "7115".
     */
    private String ProdKey = "", OperatorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        operator = (TextView) findViewById(R.id.operator);
        vNumber = (EditText) findViewById(R.id.ca_number);
        amount = (EditText) findViewById(R.id.amount);
        fetchBtn = (Button) findViewById(R.id.fetch_btn);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the operator field reopens the picker so the choice can be changed. It
                // sends the same extras as the launch in onCreate, but without "Direct".
                Intent operator = new Intent(FastagActivity.this, BingoOperatorActivity.class);
                operator.putExtra("Activity", "Fastag");
                operator.putExtra("Paid", "Fastag");
                startActivity(operator);
            }
        });

        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    String CANo = vNumber.getText().toString();
                    String Amount = amount.getText().toString();
                    fetchBill(CANo, ProdKey, Amount);
                }
            }
        });

        // The picker opens as soon as this screen is created, so an operator is normally chosen
        // before anything is typed.
        Intent intent = new Intent(FastagActivity.this, BingoOperatorActivity.class);
        intent.putExtra("Activity", "Fastag");
        intent.putExtra("Paid", "Fastag");
        intent.putExtra("Direct", "Yes");
        startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fastag;
    }

    //Validation
    private boolean validate() {
        hideSoftKeyBoard();

        // The first failing check wins and shows its message. The amount is required only while
        // its field is visible. The network is checked last, so field errors appear before the
        // offline message.
        if (vNumber.getText().toString().equals("")) {
            showSnackBar("Please enter Vehicle Number", mainLayout);
            return false;
        } else if (operator.getText().length() < 1) {
            showSnackBar("Please select operator", mainLayout);
            return false;
        } else if (((amount.getVisibility() == View.VISIBLE)) && amount.getText().toString().length() < 1) {
            showSnackBar("Please enter amount", mainLayout);
            return false;
        } else if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }
        return true;
    }

    private void fetchBill(final String vNumber, final String ProKey, final String Amount) {

        new AsyncTask<String, Integer, String>() {
            // If ProKey is not "7115", this default stays in place. It matches no error prefix, so
            // startNewActivity tries to parse it, gets a JSONException and shows "Unable get
            // response from Biller end."
            String result = "Not found ProdKey";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                Toast.makeText(getApplicationContext(), "Please wait! It may take a little long", Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {

                    WebServices ws = new WebServices(getApplicationContext());

                    // FastagFetch
                    if (ProKey.equals("7115")) {
                        result = ws.HDFCBankFastagFetch(appManager.getUserKey(), vNumber, Amount);
                    }
                } catch (Exception e) {
                    // An exception's text starts with its class name, so it usually matches none
                    // of the prefixes below and also ends in the JSON-parse snackbar.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from fetchBill : " + result);
                // Error prefixes and exact strings are tested before the fallthrough. Any other
                // text is treated as a JSON response.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input!", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    startNewActivity(result);
                }

                super.onPostExecute(s);
            }

        }.execute();
    }

    private void startNewActivity(String Result) {

        try {
            // The response must be a JSON array whose first object carries "Status". "1" opens the
            // confirm screen, and any other value shows that object's "Message".
            JSONObject jo = new JSONArray(Result).getJSONObject(0);
            String status = jo.getString("Status");

            if (status.equals("1")) {

                Intent intent = new Intent(FastagActivity.this, ConfirmFastagActivity.class);
                intent.putExtra("vNumber", vNumber.getText().toString());
                intent.putExtra("Amount", amount.getText().toString());
                intent.putExtra("Operator", OperatorName);
                intent.putExtra("ProdKey", ProdKey);
                intent.putExtra("Response", Result);
                startActivity(intent);
                // Finishing removes this form from the back stack once the confirm screen takes
                // over.
                finish();
            } else {
                showSnackBar(jo.getString("Message"), mainLayout);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            showSnackBar("Unable get response from Biller end.", mainLayout);
        }

    }

    private void hideShowViews(String prodkey) {

        // Inputs typed for the previous operator are cleared so they are not sent with the new
        // ProdKey.
        vNumber.getText().clear();
        amount.getText().clear();
    }

    /**
     * Stops repeated onResume calls from registering the same receiver more than once.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals(BroadCastAction)) {

                // A "flag" extra of "destroy" closes this screen without touching the operator
                // fields.
                if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("destroy")) {
                    finish();
                    return;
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

    @Override
    protected void onResume() {

        if (!receiverRegistered) {
            // From API 33, RECEIVER_NOT_EXPORTED keeps the receiver from receiving broadcasts sent
            // by other apps. Older versions use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction),RECEIVER_NOT_EXPORTED);
            else
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            receiverRegistered = true;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Pairs with the registration made in onResume.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
