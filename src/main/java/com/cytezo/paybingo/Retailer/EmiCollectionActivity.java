/*
 * Collects a loan account number or application ID for a chosen operator, fetches the loan's
 * details, and hands them to ComfirmEmiCollection. onCreate wires the views and immediately opens
 * BingoOperatorActivity with Direct set to "Yes"; the choice comes back as a broadcast on
 * BroadCastAction carrying operatorName and prodKey, which the receiver stores and uses to adjust
 * the form. The fetch button runs validate and then fetchDetails, which sends product key 7080
 * down one web-service path and every other key down a per-key path. A successful reply starts the
 * confirmation screen and closes this one; a "destroy" flag on the same action also closes it.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class EmiCollectionActivity extends MyAppCompatActivity {

    private AppManager appManager;

    private AppCompatSpinner loan_type;
    private EditText accountNumber;
    private ImageView bharatBillPayImage;
    private TextView operator;
    private Button fetchBtn;

    private LoadingDialog loadingDialog;
    private String TAG = "UtilityNewActivity ";
    private LinearLayout mainLayout;
    /**
     * Action string used both for the receiver's filter and by other screens when they broadcast
     * here; it must match on both sides.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.EmiCollectionActivity";

    /**
     * ProdKey and OperatorName start empty and are set only by the receiver. LOAN_TYPE is "-1"
     * when no type is chosen, "1" for a loan account number and "2" for an application ID.
     */
    private String ProdKey = "", LOAN_TYPE = "-1", OperatorName = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_emi_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        loan_type = findViewById(R.id.loan_type);
        accountNumber = findViewById(R.id.ca_number);
        operator = findViewById(R.id.operator);
        fetchBtn = findViewById(R.id.fetch_btn);
        mainLayout = findViewById(R.id.mainLayout);
        bharatBillPayImage = findViewById(R.id.bharatBillPayImage);

        operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(EmiCollectionActivity.this, BingoOperatorActivity.class);
                intent.putExtra("Activity", "EMI");
                intent.putExtra("Paid", "EMI");
                startActivity(intent);

            }
        });

        loan_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Maps the spinner's visible text to the type code by exact match, so any other
                // entry resets LOAN_TYPE to "-1".
                String select = loan_type.getSelectedItem().toString();

                if (select.equals("Loan Account Number")) {
                    LOAN_TYPE = "1";
                    accountNumber.setHint("Loan Account Number");
                }
                else if (select.equals("Application ID")) {
                    LOAN_TYPE = "2";
                    accountNumber.setHint("Application ID");
                }
                else
                    LOAN_TYPE = "-1";

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(validate())
                fetchDetails();

            }
        });

        // Opens operator selection as soon as the screen is created, passing Direct "Yes"; the
        // result arrives later through broadcastReceiver.
        Intent intent = new Intent(this, BingoOperatorActivity.class);
        intent.putExtra("Activity", "EMI");
        intent.putExtra("Paid", "EMI");
        intent.putExtra("Direct", "Yes");
        startActivity(intent);


    }

    /**
     * Checks run in order and stop at the first failure with a snackbar: operator chosen, type
     * chosen when the type spinner is visible, account text entered, network available.
     */
    private boolean validate() {

        hideSoftKeyBoard();

        if (operator.getText().length() < 1) {
            showSnackBar("Please select operator", mainLayout);
            return false;
        }

        // The type is demanded only when the spinner is shown, which the receiver does only for
        // product key 7083.
        if ((loan_type.getVisibility() == View.VISIBLE) && LOAN_TYPE.equals("-1")) {
            showSnackBar("Please choose Type", mainLayout);
            return false;
        }

        if (accountNumber.getText().toString().length() < 1) {
            // The message reuses the field's current hint, so it names whatever the receiver or
            // the spinner last set, e.g. "Please enter Application ID".
            showSnackBar("Please enter " + accountNumber.getHint(), mainLayout);
            return false;
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        return true;
    }

    private void fetchDetails() {
        // The receiver sets ProdKey in the same step as the operator text that validate checks.
        if(ProdKey.equals("7080")) {
            fetchBbpsBill(accountNumber.getText().toString(), ProdKey, "", "");
        } else {
            fetchAirtelCMS(accountNumber.getText().toString());
        }

    }

    /**
     * Runs the web-service fetch off the main thread with an empty billing unit and amount. The
     * outcome is kept in the task's result field; doInBackground returns null, so onPostExecute
     * reads the field, not its parameter.
     */
    private void fetchBbpsBill(final String caNumber, final String prodKey, final String billingUnit, final String amount) {

        new AsyncTask<String, Integer, String>()
        {
            String result;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                loadingDialog.show();
                Toast.makeText(getApplicationContext(),
                        "Please wait! It may take a little long",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... voids)
            {
                try
                {
                    final WebServices webServices = new WebServices(getApplicationContext());

                    result = webServices.FetchUtiliyBBPS2(appManager.getUserKey(), appManager.getTPin(), caNumber, prodKey, billingUnit, amount);

                    Log.e(TAG, "fetchBill - doInBackground: " + caNumber+" "+prodKey+" "+billingUnit+" "+amount);
                }
                catch (Exception e)
                {
                    // A thrown exception becomes its toString text, which is then handled like any
                    // other reply text.
                    result = e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s)
            {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from fetchBill : " + result);

                // Replies are checked in this order: an "Error" prefix, the exact texts "Invalid
                // TPin" and "Invalid Input", and a "COMMERROR" prefix each show a message and
                // stop.
                if (result.startsWith("Error"))
                {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                    return;
                }

                if (result.equals("Invalid TPin"))
                {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }

                if (result.equals("Invalid Input"))
                {
                    showSnackBar("Invalid Input!", mainLayout);
                    return;
                }

                if (result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }

                // A success reply is "1_SEP_" followed by the payload; substring(6) drops those
                // six characters, so "1_SEP_{...}" passes "{...}" on. Any other reply is shown as
                // the message itself.
                if (result.startsWith("1_SEP_"))
                {
                    result = result.substring(6);
                    startNewActivity(result);
                }
                else
                {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Handles product keys other than 7080 by calling the web-service method for that key; keys
     * 7079, 7081 and 7082 send only the account text, while 7083 also sends the split loan number
     * or application ID and LOAN_TYPE.
     */
    private void fetchAirtelCMS(final String LOANACCOUNT) {

        new AsyncTask<String, Integer, String>()
        {
            String result;
            String LOANNUMBER = "", APPLICATIONID = "";

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();

                // Runs on the main thread before the background call, so the account text is split
                // using LOAN_TYPE as it stands when the button was pressed: type "1" fills
                // LOANNUMBER and leaves APPLICATIONID empty, and type "2" does the reverse.
                if(LOAN_TYPE.equals("1"))
                    LOANNUMBER = LOANACCOUNT;

                if(LOAN_TYPE.equals("2"))
                    APPLICATIONID = LOANACCOUNT;

                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... voids)
            {
                try
                {
                    final WebServices webServices = new WebServices(getApplicationContext());

                    if(ProdKey.equals("7079"))
                        result = webServices.HomeCreditFetchDetails(appManager.getUserKey(), LOANACCOUNT, appManager.getTPin());

                    if(ProdKey.equals("7081"))
                        result = webServices.LnTFinancialServicesFetchDetails(appManager.getUserKey(), LOANACCOUNT, appManager.getTPin());

                    if(ProdKey.equals("7082"))
                        result = webServices.HeroFincorpAgentFetchDetails(appManager.getUserKey(), LOANACCOUNT, appManager.getTPin());

                    if(ProdKey.equals("7083"))
                        result = webServices.HeroFincorpCustomerFetchDetails(appManager.getUserKey(), LOANNUMBER, APPLICATIONID, LOAN_TYPE, appManager.getTPin());
                }
                catch (Exception e)
                {
                    result = e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s)
            {
                loadingDialog.dismiss();

                // Same error checks as fetchBbpsBill; anything else, including exception text,
                // goes to JSON parsing, where a parse failure shows the general failure message.
                Log.e(TAG, "Result from fetchHomeCreditFetchDetails : " + result);

                if (result.startsWith("Error"))
                {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                    return;
                }

                if (result.equals("Invalid TPin"))
                {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }

                if (result.equals("Invalid Input"))
                {
                    showSnackBar("Invalid Input!", mainLayout);
                    return;
                }

                if (result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }

                getDataFromJSON_AirtelCMS(result);
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void getDataFromJSON_AirtelCMS(String response)
    {
        try
        {
            final JSONObject object = new JSONObject(response);

            // Only Status "FAILED" stops here and shows the Description. Any other status
            // continues. Parse errors show a general failure message.
            if(object.getString("Status").equals("FAILED"))
            {
                showSnackBar(object.getString("Description"), mainLayout);
                return;
            }

            // The full JSON text, not the parsed object, is passed on as the Response extra.
            startNewActivity(response);

        }
        catch (Exception e) {
            Log.e(TAG, "getDataFromJSON_AirtelCMS: " + e);
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Passes the account text, the spinner's selected text, operator name, product key and
     * response to the confirmation screen, then finishes so this form is not left behind it. The
     * LoanType extra is the spinner's text even when the spinner is hidden.
     */
    private void startNewActivity(String response) {

        try {

            Intent intent = new Intent(this, ComfirmEmiCollection.class);
            intent.putExtra("LoanAccount", accountNumber.getText().toString());
            intent.putExtra("LoanType", loan_type.getSelectedItem().toString());
            intent.putExtra("Operator", OperatorName);
            intent.putExtra("ProdKey", ProdKey);
            intent.putExtra("Response", response);
            startActivity(intent);

            finish();

        } catch (Exception e) {}
    }

    /**
     * Keeps onResume from registering the same receiver again on each return to the screen.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A "destroy" flag only closes the activity; any other broadcast on this action is
            // treated as an operator choice.
            if (intent.getAction().equals(BroadCastAction)) {

                if (intent.getStringExtra("flag") != null)
                    if (intent.getStringExtra("flag").equals("destroy")) {
                        finish();
                        return;
                    }

                OperatorName = intent.getStringExtra("operatorName");
                ProdKey = intent.getStringExtra("prodKey");

                operator.setText(OperatorName);

                // Each choice first resets the hint and hides the type spinner, then applies the
                // key's differences: 7080 shows the extra image, 7081 widens the hint, and 7083
                // shows the type spinner.
                accountNumber.setHint("Loan Account Number");
                loan_type.setVisibility(View.GONE);
                if(ProdKey.equals("7080")) {
                    bharatBillPayImage.setVisibility(View.VISIBLE);
                } else {
                    bharatBillPayImage.setVisibility(View.GONE);
                }
                if(ProdKey.equals("7081"))
                    accountNumber.setHint("Loan Account Number/Agreement Number");
                if(ProdKey.equals("7083"))
                    loan_type.setVisibility(View.VISIBLE);

                Log.i(TAG, " broadcast operatorName : " + OperatorName);
                Log.i(TAG, " broadcast prodKey : " + ProdKey);

            }
        }
    };

    @Override
    protected void onResume() {

        if (!receiverRegistered) {
            // From API 33 the receiver is registered as not exported, so only broadcasts sent by
            // this app reach it; older versions use the plain call.
            if (Build.VERSION.SDK_INT >= 33)
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), RECEIVER_NOT_EXPORTED);
            else
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            receiverRegistered = true;
        }

        super.onResume();

    }

    @Override
    protected void onDestroy() {

        // Pairs with the registration in onResume.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
