/*
 * Lets a retailer choose a water-bill operator, fetch the bill for a consumer number and pass the
 * result to a confirmation screen. On creation it opens the operator picker at once. An operator
 * choice arrives later as a broadcast on BroadCastAction, which sets OperatorName and ProdKey,
 * shows the name and clears the inputs. The fetch button validates the form and runs a background
 * web call. A reply starting with "100" is forwarded with the form values to ConfirmWaterActivity,
 * which replaces this screen, and any other reply becomes a snackbar message.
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

public class WaterActivity extends MyAppCompatActivity {

    private TextView operator ;
    private EditText caNumber,amount;
    private Button fetchBtn ;
    private LinearLayout mainLayout ;
    private String TAG = "WaterActivity ";
    private LoadingDialog loadingDialog ;
    private AppManager appManager ;
    /**
     * Action string that the broadcast receiver is registered for and checks again in onReceive.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.WaterActivity" ;
    /**
     * Empty until a broadcast sets it from the prodKey extra, which is null if that extra is
     * absent. Both the fetch call and the confirmation screen receive it.
     */
    private  String ProdKey = "" ;
    private String OperatorName = "" ;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_water;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(WaterActivity.this);
        loadingDialog = new LoadingDialog(WaterActivity.this,R.style.ThemeDialogCustom);

        operator = (TextView)findViewById(R.id.operator);
        caNumber = (EditText)findViewById(R.id.ca_number);
        amount = (EditText)findViewById(R.id.amount);
        fetchBtn = (Button)findViewById(R.id.fetch_btn);
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        // Tapping the operator field reopens the picker with the same extras as the automatic
        // launch, minus "Direct".
        operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(WaterActivity.this,BingoOperatorActivity.class);
                i.putExtra("Activity","Water");
                i.putExtra("Paid","Water");
                startActivity(i);
            }
        });

        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()){
                    fetchBill(caNumber.getText().toString(),ProdKey,amount.getText().toString());
                }
            }
        });

        // Open operator selection right away
        Intent i = new Intent(WaterActivity.this,BingoOperatorActivity.class);
        i.putExtra("Activity","Water");
        i.putExtra("Paid","Water");
        // Only this automatic launch adds Direct=Yes.
        i.putExtra("Direct","Yes");
        startActivity(i);
    }

    /**
     * Checks run in order and stop at the first failure with a snackbar: an operator name must be
     * shown, the amount must be filled only while its field is visible, and a network must be
     * available.
     */
    private boolean validate(){
        hideSoftKeyBoard();
        if (operator.getText().length()<1){
            showSnackBar("Please select operator",mainLayout);
            return false;
        }
        if (amount.getVisibility() == View.VISIBLE){
            if (amount.getText().toString().length()<1){
                showSnackBar("Please enter amount",mainLayout);
                return false;
            }
        }
        if (!appManager.isNetworkAvailable()){
            showSnackBar(getString(R.string.noInternet),mainLayout);
            return false;
        }
        return true;
    }

    /**
     * The arguments are captured by the anonymous task. execute() is called with no parameters, so
     * the task's varargs stay empty.
     */
    private void fetchBill(String caNumber,  String prodKey,String amount){
        new AsyncTask<String,Integer,String>(){
            // Shared between the background and UI callbacks. doInBackground returns null, so
            // onPostExecute reads this field rather than its parameter s.
            String result ;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                Toast.makeText(getApplicationContext(),"Please wait! It may take a little long",Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result= new WebServices(getApplicationContext()).FetchWaterBBPS(appManager.getUserKey(),appManager.getTPin(),
                            caNumber,prodKey,amount);
                    Log.e(TAG, "fetchBill - doInBackground: "+caNumber+" "+prodKey+" "+amount );

                }catch (Exception e){
                    // An exception's text goes through the same checks below. For example,
                    // "java.io.IOException: ..." matches none of the prefixes and is shown as-is
                    // in the snackbar.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from fetchBill : "+result);
                // The order matters: the "Error" prefix, then the exact "Invalid TPin" and
                // "Invalid Input" replies, then the "COMMERROR" prefix, and only then the success
                // code.
                if (result.startsWith("Error")){
                    showSnackBar("Unable to complete your transactions!",mainLayout);
                }else if (result.equals("Invalid TPin")){
                    showSnackBar("Invalid TPin!",mainLayout);
                }else  if (result.equals("Invalid Input")){
                    showSnackBar("Invalid Input!",mainLayout);
                }else  if (result.startsWith("COMMERROR")){
                    showSnackBar(getString(R.string.unable_to_connect),mainLayout);
                }else {
                    // A reply "100" followed by data is a successful fetch. substring(3) drops the
                    // code, so "100ABC" forwards "ABC".
                    if (result.startsWith("100")){
                        result = result.substring(3);
                        startNewActivity(result);
                    }else {
                        showSnackBar(result,mainLayout);
                    }
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Reads the consumer number and amount from the fields as they are now. finish() removes this
     * screen, so Back from the confirmation screen skips it.
     */
    private void startNewActivity(String response){
        Intent i = new Intent(WaterActivity.this,ConfirmWaterActivity.class);
        i.putExtra("CaNumber",caNumber.getText().toString());
        i.putExtra("Amount",amount.getText().toString());
        i.putExtra("Operator",OperatorName);
        i.putExtra("ProdKey",ProdKey);
        i.putExtra("Response",response);
        startActivity(i);
        finish();
    }

    /**
     * Clears both inputs after each operator selection. The prodKey argument is not read.
     */
    private void hideShowViews(String prodKey){
        caNumber.getText().clear();
        amount.getText().clear();
    }

    /**
     * Set once and never cleared, so the receiver stays registered from the first onResume until
     * onDestroy. That includes the time this screen is paused behind the operator picker.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)){
                // A "destroy" flag closes this screen and leaves the operator state untouched.
                if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("destroy")){
                    finish();
                    return;
                }
                OperatorName = intent.getStringExtra("operatorName");
                ProdKey = intent.getStringExtra("prodKey");
                operator.setText(OperatorName);
                Log.i(TAG, " broadcast operatorName : "+OperatorName);
                Log.i(TAG, " broadcast prodKey : "+ProdKey);
                hideShowViews(ProdKey);
            }
        }
    };

    @Override
    protected void onResume() {

        if (!receiverRegistered) {
            // From Android 13 (TIRAMISU) the export flag can be passed, and RECEIVER_NOT_EXPORTED
            // accepts only broadcasts from inside the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction),Context.RECEIVER_NOT_EXPORTED);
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
}
