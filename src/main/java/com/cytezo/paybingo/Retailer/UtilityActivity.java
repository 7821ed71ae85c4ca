/*
 * Takes a utility bill account number ("CA number") plus a second field whose meaning depends on
 * the chosen operator, fetches the bill from the web service, and opens ConfirmUtilityActivity
 * with the details before finishing. Operator picking starts straight away in onCreate. The chosen
 * operator name and product key arrive as a broadcast carrying this activity's action string,
 * handled by a receiver registered in onResume and kept until onDestroy. The receiver sets the
 * second field's hint, which the submit handler reads to choose its length rules. The receiver
 * also stores ProdKey and OperatorName, which fetchBill and the confirm screen use later.
 */
package com.cytezo.paybingo.Retailer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import org.json.JSONObject;

public class UtilityActivity extends MyAppCompatActivity
{
    private String TAG = "UtilityActivity ";

    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private TextView operator;
    private EditText caNumber,customerNumber;
    private Button submitBtn;

    private LinearLayout mainLayout;

    /**
     * Used both as the receiver's filter and in the extra action check inside onReceive.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.UtilityActivity";
    /**
     * Start as empty strings, so a bill can be requested before any operator broadcast has set
     * them.
     */
    private String ProdKey = "",OperatorName="";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_utility;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);

        operator = findViewById(R.id.operator);
        caNumber = findViewById(R.id.ca_number);
        customerNumber = findViewById(R.id.customer_number);
        submitBtn = findViewById(R.id.submit_btn);
        mainLayout = findViewById(R.id.mainLayout);

        customerNumber.addTextChangedListener(CustomerMobileWatcher);
        caNumber.addTextChangedListener(CustomerMobileWatcher);

        operator.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(UtilityActivity.this, BingoOperatorActivity.class);
                intent.putExtra("Activity","Utility");
                intent.putExtra("Paid","Utility");
                startActivity(intent);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The hint decides the rules. AMOUNT needs both fields longer than 1 character,
                // SUBDIVISION CODE needs more than 2 and more than 5, and otherwise the mobile
                // number must be exactly 10 with a CA number longer than 1. Failing lengths return
                // silently. For example, amount "5" does nothing, while "50" with CA "12" goes on
                // to the operator check.
                if (customerNumber.getHint().toString().equals("AMOUNT"))
                {
                    if (customerNumber.getText().length() > 1 && caNumber.getText().length() > 1)
                    {
                        hideSoftKeyBoard();
                        if (operator.getText().length() < 1)
                        {
                            showSnackBar("Please select operator",mainLayout);
                            return;
                        }
                    }
                    else
                        return;
                }
                else if (customerNumber.getHint().toString().equals("SUBDIVISION CODE"))
                {
                    if (customerNumber.getText().length() > 2 && caNumber.getText().length() > 5)
                    {
                        hideSoftKeyBoard();
                        if (operator.getText().length() < 1)
                        {
                            showSnackBar("Please select operator",mainLayout);
                            return;
                        }
                    }
                    else
                        return;
                }
                else
                {
                    if (customerNumber.getText().length() == 10 && caNumber.getText().length() > 1)
                    {
                        hideSoftKeyBoard();
                        if (operator.getText().length() < 1)
                        {
                            showSnackBar("Please select operator",mainLayout);
                            return;
                        }
                    }
                    else
                        return;
                }

                fetchBill(customerNumber.getText().toString(),caNumber.getText().toString());
            }
        });

        // Opens operator selection at once, marked with the "Direct" extra that the click handler
        // above does not send.
        Intent intent = new Intent(this,BingoOperatorActivity.class);
        intent.putExtra("Activity","Utility");
        intent.putExtra("Paid","Utility");
        intent.putExtra("Direct","Yes");
        startActivity(intent);
    }

    private void fetchBill(String customerMob,String caNumberStr)
    {
        new AsyncTask<String, Integer, String>()
        {
            String result;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                loadingDialog.show();
                Toast.makeText(getApplicationContext(),"Please wait! It may take a little long",Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... strings)
            {
                try
                {
                    // ProdKey is read from the field when the task runs, so it uses the last
                    // operator received.
                    result = new WebServices(getApplicationContext()).UtilityBill(appManager.getUserKey(),appManager.getTPin(),caNumberStr,customerMob, ProdKey);
                    Log.e(TAG, "doInBackground: " + ProdKey );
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
                Log.e(TAG, "Result from UtilityBill : " + result );
                if (result.startsWith("Error"))
                {
                    showSnackBar("Unable to complete your transactions!",mainLayout);
                }
                else if (result.equals("Invalid TPin"))
                {
                    showSnackBar("Invalid TPin!",mainLayout);
                }
                else if (result.equals("Invalid Input"))
                {
                    showSnackBar("Invalid Input!",mainLayout);
                }
                else if (result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect),mainLayout);
                }
                else if (result.startsWith("101"))
                {
                    // Only the leading "101" code is removed; the rest of the message is kept.
                    result = result.substring(3);
                    if (result.startsWith("Unable to"))
                    {
                        // A message starting "Unable to" still moves on to the confirm screen,
                        // with amount, name, due date and charges left blank. It reads the
                        // customer field's current text rather than the value passed in.
                        startConfirmScreen(caNumberStr,customerNumber.getText().toString(),"",OperatorName,ProdKey,"","","","");
                        Toast.makeText(UtilityActivity.this,result,Toast.LENGTH_LONG).show();
                    }
                    else
                        showSnackBar(result,mainLayout);
                }
                else
                {
                    // The raw reply is shown in a snackbar before it is parsed as bill data.
                    showSnackBar(result,mainLayout);
                    getDataFromJSON(result);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Only the first element of the array is used. An empty array, non-JSON text or any missing
     * key throws, which leads to the unable_to_connect snackbar.
     */
    private void getDataFromJSON(String result)
    {
        try
        {
            JSONArray array = new JSONArray(result);
            JSONObject jsonObject = array.getJSONObject(0);
            String name = jsonObject.getString("name");
            // The value is discarded; the call only makes "billNo" a required key.
            jsonObject.getString("billNo");
            String amount = jsonObject.getString("amount");
            String billDuedate = jsonObject.getString("dueDate");
            String serviceCharges = jsonObject.getString("serviceCharges");
            String amountPayable = jsonObject.getString("amountPayable");

            startConfirmScreen(caNumber.getText().toString(),customerNumber.getText().toString(),
                    amount,OperatorName,ProdKey,name,billDuedate,serviceCharges,amountPayable);
        }
        catch (Exception e)
        {
            Log.e(TAG, "GetDataFromJSON " + e.toString() );
            showSnackBar(getString(R.string.unable_to_connect),mainLayout);
        }
    }

    private void startConfirmScreen(String caNumber,String customerNumber,String amount,String operatorName,String prodKey,String name,String dueDate,String serviceCharges,String amountPayable)
    {
        Intent intent = new Intent(this, ConfirmUtilityActivity.class);
        intent.putExtra("CaNumber",caNumber);
        intent.putExtra("CustomerMobile",customerNumber);
        intent.putExtra("Amount",amount);
        intent.putExtra("Operator",operatorName);
        // The product key is trimmed for the confirm screen only; the field keeps any surrounding
        // spaces.
        intent.putExtra("ProdKey",prodKey.trim());
        intent.putExtra("Name",name);
        intent.putExtra("DueDate",dueDate);
        intent.putExtra("ServiceCharge",serviceCharges);
        intent.putExtra("AmountPayable",amountPayable);
        startActivity(intent);
        // Finishing removes this screen, so going back from the confirm screen does not return
        // here.
        finish();
    }

    @Override
    protected void onResume()
    {
        // Registered only once per instance and not undone in onPause, so broadcasts still arrive
        // while another screen is on top. On API 33 and above, RECEIVER_NOT_EXPORTED keeps other
        // apps' broadcasts out.
        if (!receiverRegistered)
        {
            if (Build.VERSION.SDK_INT >= 33)
            {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            }
            receiverRegistered = true;
        }
        super.onResume();
    }

    private boolean receiverRegistered = false;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(BroadCastAction))
            {
                // A "destroy" flag closes the screen without touching the fields.
                if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("destroy"))
                {
                    finish();
                    return;
                }

                OperatorName = intent.getStringExtra("operatorName");
                ProdKey = intent.getStringExtra("prodKey");

                operator.setText(OperatorName);
                // Focus goes to the first field still empty, starting with the CA number.
                if (caNumber.getText().toString().length() == 0)
                    caNumber.requestFocus();
                else
                    customerNumber.requestFocus();

                Log.i(TAG, " broadcast operatorName : " + OperatorName);
                Log.i(TAG, " broadcast prodKey : " + ProdKey);

                // Each watcher is removed before being added, so a field never holds it twice.
                // AMOUNT keys drop it from both fields. "7052" keeps it only on the CA field and
                // leaves the customer field's watcher as it was. Any other key attaches it once to
                // each field.
                if (toChangeMobileToAmount(ProdKey))
                {
                    customerNumber.setHint("AMOUNT");
                    customerNumber.removeTextChangedListener(CustomerMobileWatcher);
                    caNumber.removeTextChangedListener(CustomerMobileWatcher);
                }
                else if (ProdKey.equals("7052"))
                {
                    customerNumber.setHint("SUBDIVISION CODE");
                    caNumber.removeTextChangedListener(CustomerMobileWatcher);
                    caNumber.addTextChangedListener(CustomerMobileWatcher);
                }
                else
                {
                    customerNumber.setHint("CUSTOMER MOBILE NUMBER");
                    customerNumber.removeTextChangedListener(CustomerMobileWatcher);
                    caNumber.removeTextChangedListener(CustomerMobileWatcher);
                    customerNumber.addTextChangedListener(CustomerMobileWatcher);
                    caNumber.addTextChangedListener(CustomerMobileWatcher);
                }
            }
        }
    };

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private boolean toChangeMobileToAmount(String prodKey)
    {
        switch (prodKey)
        {
            case "7041":
            case "7042":
            case "7053":
            case "7054":
                return true;
            default:
                return false;
        }
    }

    /**
     * Shared by both fields, and every check looks at the customer field. The keyboard hides only
     * when that field moves to 10 characters from any other length. For example, typing the tenth
     * digit hides it, while edits in the CA field never do.
     */
    public TextWatcher CustomerMobileWatcher = new TextWatcher()
    {
        boolean isMobileNumber = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            isMobileNumber = customerNumber.getText().length() == 10;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (!isMobileNumber)
                if (customerNumber.getText().length() == 10)
                    hideSoftKeyBoard();
        }

        @Override
        public void afterTextChanged(Editable editable)
        {

        }
    };
}
