/*
 * Collects the inputs for a utility bill payment and sends them to two web-service calls. onCreate
 * opens BingoOperatorActivity at once so an operator can be picked. A broadcast on BroadCastAction
 * then delivers the operator name and product key, which are stored in OperatorName and ProdKey
 * and used by hideShowViews to choose the visible fields. The fetch button runs fetchBill, whose
 * reply either fills the amount and swaps to the submit button, or goes straight to
 * ConfirmUtilityNewActivity. The submit button runs fetchUtilityCharges, and a reply containing
 * "_SEP_" also opens that confirmation screen.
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

public class UtilityNewActivity extends MyAppCompatActivity {

    /**
     * Log tag prefix; the trailing space separates it from the message text in each log call.
     */
    private String TAG = "UtilityNewActivity ";

    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private TextView operator;
    private EditText caNumber, billingUnits, subDivisionCode, amount;
    private Button submitBtn;
    private Button fetchBtn;
    private LinearLayout mainLayout;

    /**
     * The same string is used for the IntentFilter in onResume and for the action check in
     * onReceive, so a sender must use exactly this action to reach the receiver.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.UtilityNewActivity";

    /**
     * Empty until a broadcast arrives. It then selects the field layout in hideShowViews, the
     * branch in getDataFromJSON, and the key sent to both web calls and to the confirmation
     * screen.
     */
    private String ProdKey = "";
    private String OperatorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        operator = findViewById(R.id.operator);
        caNumber = findViewById(R.id.ca_number);
        billingUnits = findViewById(R.id.billingUnits);
        subDivisionCode = findViewById(R.id.subDivisionCode);
        amount = findViewById(R.id.amount);
        fetchBtn = findViewById(R.id.fetch_btn);
        submitBtn = findViewById(R.id.submit_btn);
        mainLayout = findViewById(R.id.mainLayout);

        // Tapping the operator label reopens the picker with the same extras as at startup, but
        // without the "Direct" extra.
        operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UtilityNewActivity.this, BingoOperatorActivity.class);
                intent.putExtra("Activity", "Utility");
                intent.putExtra("Paid", "Utility");
                startActivity(intent);
            }
        });

        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(validate()) {

                    // For operator 7072, hideShowViews hides billingUnits and shows
                    // subDivisionCode, so the sub-division code is sent in the billing-units
                    // parameter instead.
                    String BillingUnits = billingUnits.getText().toString();

                    if(subDivisionCode.getVisibility() == View.VISIBLE)
                        BillingUnits = subDivisionCode.getText().toString();

                    // Amount is usually empty here, because most product keys hide the amount
                    // field and validate only checks visible fields.
                    UtilityNewActivity.this.fetchBill(caNumber.getText().toString(), ProdKey, BillingUnits, amount.getText().toString());

                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(validate()) {
                    // Only the amount is sent. CA number, operator and the other fields are read
                    // back from the views later, in startNewActivity.
                    UtilityNewActivity.this.fetchUtilityCharges(amount.getText().toString());
                }
            }
        });

        // The picker is launched straight away with Direct=Yes, so an operator is chosen before
        // the form is used. The receiver registered in onResume stays registered until onDestroy,
        // so the broadcast can arrive while this screen is covered.
        Intent intent = new Intent(this, BingoOperatorActivity.class);
        intent.putExtra("Activity", "Utility");
        intent.putExtra("Paid", "Utility");
        intent.putExtra("Direct","Yes");
        startActivity(intent);

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown in a snackbar.
     * Fields whose view is not VISIBLE are skipped, and the network check comes last, so input
     * errors are reported even when offline.
     */
    private boolean validate()
    {
        hideSoftKeyBoard();

        // An empty operator label means no broadcast has set an operator yet.
        if (operator.getText().length() < 1)
        {
            showSnackBar("Please select operator", mainLayout);
            return false;
        }
        else if (caNumber.getText().toString().equals(""))
        {
            showSnackBar("Please enter CA Number", mainLayout);
            return false;
        }
        else if (billingUnits.getVisibility() == View.VISIBLE && billingUnits.getText().toString().length() < 1)
        {
            showSnackBar("Please enter billing units", mainLayout);
            return false;
        }
        else if (amount.getVisibility() == View.VISIBLE && amount.getText().toString().length() < 1)
        {
            showSnackBar("Please enter amount", mainLayout);
            return false;
        }
        else if (subDivisionCode.getVisibility() == View.VISIBLE && subDivisionCode.getText().toString().length() < 1)
        {
            showSnackBar("Please enter SubDivision Code", mainLayout);
            return false;
        }
        else if (appManager.isNetworkAvailable() == false)
        {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Runs the BBPS fetch off the UI thread. The reply is kept in the task's result field;
     * doInBackground returns null, so onPostExecute reads result rather than its s parameter.
     */
    private void fetchBill(String CANumber, String ProductKey, String BillingUnits, String Amount) {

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

                    result = new WebServices(getApplicationContext()).FetchUtiliyBBPS2(appManager.getUserKey(), appManager.getTPin(), CANumber, ProductKey, BillingUnits, Amount);

                    Log.e(TAG, "fetchBill - doInBackground: " + ProductKey);

                } catch (Exception e) {
                    // An exception's text such as "java.io.IOException: ..." matches none of the
                    // prefixes below, so it is shown as-is by the final else branch.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                loadingDialog.dismiss();

                Log.e(TAG, "Result from fetchBill : " + result);

                // Replies are matched in this order: error text, TPin and input rejections, then
                // connection failures, then success. Anything else is shown to the user verbatim.
                if (result.startsWith("Error"))
                {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                }
                else if (result.equals("Invalid TPin"))
                {
                    showSnackBar("Invalid TPin!", mainLayout);
                }
                else if (result.equals("Invalid Input"))
                {
                    showSnackBar("Invalid Input!", mainLayout);
                }
                else if(result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                }
                else if(result.startsWith("1_SEP_"))
                {
                    // "1_SEP_" is six characters, so a reply of "1_SEP_245.00" leaves "245.00" for
                    // getDataFromJSON.
                    result = result.substring(6);

                    getDataFromJSON(result);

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
     * Same task pattern as fetchBill, but only the amount is sent. A success reply is not
     * stripped; it is passed whole to the confirmation screen.
     */
    private void fetchUtilityCharges(String Amount) {

        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {

                    result = new WebServices(getApplicationContext()).FetchUtilityCharges(appManager.getUserKey(), appManager.getTPin(), Amount);

                    Log.e(TAG, "fetchUtilityCharges - doInBackground: " + Amount);

                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                loadingDialog.dismiss();

                Log.e(TAG, "Result from fetchUtilityCharges : " + result);

                if (result.startsWith("Error"))
                {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                }
                else if (result.equals("Invalid TPin"))
                {
                    showSnackBar("Invalid TPin!", mainLayout);
                }
                else if (result.equals("Invalid Input"))
                {
                    showSnackBar("Invalid Input!", mainLayout);
                }
                else if(result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                }
                else if(result.contains("_SEP_"))
                {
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
     * No parsing takes place: the response text is either used whole as the amount or forwarded
     * unchanged.
     */
    private void getDataFromJSON(String response){

        // For 7046 and 7036, hideShowViews hid the amount, so here the fetched value, e.g. "
        // 245.00 " trimmed to "245.00", is shown in the amount field. The button swap means the
        // next tap goes through fetchUtilityCharges instead of fetching again.
        if(ProdKey.equals("7046") || ProdKey.equals("7036"))
        {
            amount.setVisibility(View.VISIBLE);
            amount.setText(response.trim());
            amount.requestFocus();

            fetchBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        }
        else {
            startNewActivity(response);
        }
    }

    /**
     * Every field's text is forwarded, including hidden ones. Those hidden fields hold whatever
     * text they still contain, which after hideShowViews is empty for caNumber, billingUnits and
     * amount.
     */
    private void startNewActivity(String Response)
    {
        Intent intent = new Intent(UtilityNewActivity.this, ConfirmUtilityNewActivity.class);
        intent.putExtra("CaNumber", caNumber.getText().toString());
        intent.putExtra("Amount", amount.getText().toString());
        intent.putExtra("Operator", OperatorName);
        intent.putExtra("ProdKey", ProdKey);
        intent.putExtra("BillingUnits", billingUnits.getText().toString());
        intent.putExtra("SubDivisionCode", subDivisionCode.getText().toString());
        intent.putExtra("Response", Response);

        startActivity(intent);
        // Finishing removes this form from the back stack, so going back from the confirmation
        // screen does not return here.
        finish();
    }

    /**
     * The receiver has already reset the buttons to fetch mode and hidden subDivisionCode before
     * calling this, so each case only overrides what differs. subDivisionCode's text is not
     * cleared here, only its visibility is changed by the receiver and case 7072.
     */
    private void hideShowViews(String key)
    {
        caNumber.getText().clear();
        billingUnits.getText().clear();
        amount.getText().clear();

        // Keys listed with both fields hidden need only a CA number before fetching.
        switch (key){

            case "7034" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7042" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7040" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            // 7052 is the only listed key that also asks for billing units.
            case "7052" : billingUnits.setVisibility(View.VISIBLE);
                amount.setVisibility(View.GONE);
                break;

            case "7053" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7045" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7046" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7036" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7035" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7078" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7090" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7105" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7100" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7118" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            // 7110, 7111 and 7112 show the amount and the submit button directly, so these
            // operators skip fetchBill entirely.
            case "7110" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);
                fetchBtn.setVisibility(View.GONE);
                submitBtn.setVisibility(View.VISIBLE);
                break;

            case "7111" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);
                fetchBtn.setVisibility(View.GONE);
                submitBtn.setVisibility(View.VISIBLE);
                break;

            case "7112" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);
                fetchBtn.setVisibility(View.GONE);
                submitBtn.setVisibility(View.VISIBLE);
                break;

            case "7116" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7117" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7102" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7103" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7104" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7059" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7054" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7068" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            // 7072 asks for a sub-division code, which the fetch click handler sends in place of
            // billing units.
            case "7072" : billingUnits.setVisibility(View.GONE);
                subDivisionCode.setVisibility(View.VISIBLE);
                amount.setVisibility(View.GONE);
                break;

            case "7077" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7049" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7071" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7092" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7093" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7098" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7070" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7094" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7041" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7099" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7089" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            case "7088" : billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;

            // Any key not listed, including one not yet added to this switch, gets an amount field
            // with the fetch button still showing.
            default: billingUnits.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops onResume from registering the receiver again each time the activity returns to the
     * foreground.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals(BroadCastAction)) {

                // A "destroy" flag closes this screen. The null check comes first because the
                // extra is absent on ordinary operator-selection broadcasts.
                if(intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("destroy"))
                {
                    finish();
                }
                else{

                    // Each selection replaces the previous operator and key, and the form is
                    // rebuilt for the new key.
                    OperatorName = intent.getStringExtra("operatorName");
                    ProdKey = intent.getStringExtra("prodKey");

                    operator.setText(OperatorName);
                    // Returns to fetch mode, undoing any earlier switch to submit made by
                    // getDataFromJSON or by the 7110–7112 cases.
                    fetchBtn.setVisibility(View.VISIBLE);
                    submitBtn.setVisibility(View.GONE);

                    subDivisionCode.setVisibility(View.GONE);

                    Log.i(TAG, " broadcast operatorName : " + OperatorName);
                    Log.i(TAG, " broadcast prodKey : " + ProdKey);

                    hideShowViews(ProdKey);
                }

            }
        }
    };

    /**
     * Supplies this screen's layout resource to the base activity.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_utility_new;
    }

    @Override
    protected void onResume() {

        if (!receiverRegistered) {
            // From Android 13 (TIRAMISU) the RECEIVER_NOT_EXPORTED flag keeps broadcasts from
            // other apps out of this receiver; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction),  RECEIVER_NOT_EXPORTED);
            }
            else
            {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            }
            receiverRegistered = true;
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Registration happens once in onResume and the receiver lives until the activity is
        // destroyed, so this is its only unregister point.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
