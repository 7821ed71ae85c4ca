/*
 * Collects customer details and a chosen plan for a new DTH connection and submits them to the
 * server. As soon as onCreate runs, it fetches the plan list into AppManager and then opens
 * DthSubscriptionActivity with "Direct" set to "Yes". A broadcast on BroadCastAction carrying
 * PlanName, PlanAmount and PlanId fills the plan fields; a "destroy" flag on it closes the screen.
 * makeDTHConnection sends the form with the stored PlanId, shows the outcome in a dialog and
 * broadcasts a balance refresh. The receiver is registered once in onResume and removed in
 * onDestroy.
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
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

public class DthConnectionActivity extends MyAppCompatActivity {

    private String TAG = "DthConnectionActivity ";

    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private LinearLayout mainLayout;

    private TextView subscription;
    private EditText subscriptionAmount, name, mobile, address, pinCode, landMark;
    private Button recharge;

    /**
     * Set only by the broadcast receiver; they stay null until a plan broadcast arrives.
     * makeDTHConnection sends whatever PlanId holds at that moment.
     */
    private String PlanId, PlanName, PlanAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        subscription = (TextView) findViewById(R.id.subscription);
        subscriptionAmount = (EditText) findViewById(R.id.subscriptionAmount);
        name = (EditText) findViewById(R.id.name);
        mobile = (EditText) findViewById(R.id.mobileNumber);
        address = (EditText) findViewById(R.id.address);
        pinCode = (EditText) findViewById(R.id.pinCode);
        landMark = (EditText) findViewById(R.id.landMark);
        recharge = (Button) findViewById(R.id.recharge_dth);

        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyBoard();

                // Checks stop at the first failure and show one message. The pin code must be
                // exactly 6 characters, so "56001" passes the empty check but fails the length
                // check.
                if (name.getText().toString().length() < 1)
                    showSnackBar("Please enter name", mainLayout);
                else if (mobile.getText().toString().equals(""))
                    showSnackBar("Please enter mobile number", mainLayout);
                else if (address.getText().toString().equals(""))
                    showSnackBar("Please enter address", mainLayout);
                else if (pinCode.getText().toString().equals(""))
                    showSnackBar("Please enter pin code", mainLayout);
                else if (pinCode.getText().toString().length() != 6)
                    showSnackBar("Please enter valid pin code", mainLayout);
                else if (landMark.getText().toString().equals(""))
                    showSnackBar("Please enter any landmark", mainLayout);
                else {
                    // The network check runs only after the form is valid, so the offline message
                    // never hides a form error.
                    if (!appManager.isNetworkAvailable())
                        showSnackBar(getString(R.string.noInternet), mainLayout);
                    else
                        makeDTHConnection(name.getText().toString(), mobile.getText().toString(), address.getText().toString(), pinCode.getText().toString(), landMark.getText().toString());
                }
            }
        });

        // Tapping the plan label reopens the plan screen without the "Direct" extra used by the
        // automatic launch below.
        subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DthConnectionActivity.this, DthSubscriptionActivity.class);
                startActivity(intent);
            }
        });

        // The plan list screen reads the plans stored here, so they are fetched before it opens.
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                return new WebServices(getApplicationContext()).GetDTHConnectionPlans(appManager.getUserKey(), appManager.getTPin());
            }

            @Override
            protected void onPostExecute(String result) {
                // Only a reply starting with "[" replaces the stored plan list; any other reply
                // leaves the earlier list in place. The plan screen opens either way.
                if (result.startsWith("[")) appManager.setDTHConnectionSubscriptionList(result);
                Intent subscriptionIntent = new Intent(DthConnectionActivity.this, DthSubscriptionActivity.class);
                subscriptionIntent.putExtra("Direct", "Yes");
                startActivity(subscriptionIntent);
            }
        }.execute();
    }

    /**
     * The form values arrive as parameters, and PlanId is read from the field when the task runs.
     * The reply or exception text is kept in result for onPostExecute.
     */
    private void makeDTHConnection(final String name, final String mobile, final String address, final String pinCode, final String landMark) {

        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.DTHConnection(appManager.getUserKey(), appManager.getTPin(), PlanId, name, mobile, address, pinCode, landMark);
                } catch (Exception exception) {
                    result = exception.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from MakeDTHConnection : " + result);

                // Error replies are matched first and shown as snackbars; the activity stays open
                // and no broadcast is sent.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {

                    String status = "failure";
                    // A reply starting with "100" is a success and loses those three characters.
                    // For example, "100Booked" gives the title "SUCCESS" and the message "Booked".
                    // Any other reply gives "FAILURE" with the full text.
                    if (result.startsWith("100")) {
                        status = "success";
                        result = result.substring(3);
                    }

                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle(status.toUpperCase());
                    bingoAlertDialog.setMessage(result);
                    // The dialog is non-cancelable, so the OK handler, which closes this screen,
                    // is the way out.
                    bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    bingoAlertDialog.setCancelable(false);
                    bingoAlertDialog.show(getSupportFragmentManager(), null);

                    // Sent for both success and failure dialogs, but not for the error branches
                    // above.
                    broadcastMainActivity();
                }
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    private void broadcastMainActivity() {
        // The action string comes from the BroadCastAction field of a new RetailerMainActivity
        // object, and the flag "refreshBalance" rides along.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * The action the receiver filters on; plan choices and the "destroy" request arrive under it.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.DthConnectionActivity";
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {
                // "destroy" closes the screen before any plan extras are read.
                if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("destroy")) {
                    finish();
                    return;
                }

                PlanName = intent.getStringExtra("PlanName");
                PlanAmount = intent.getStringExtra("PlanAmount");
                PlanId = intent.getStringExtra("PlanId");

                subscription.setText(PlanName);
                subscriptionAmount.setText(PlanAmount);

                // After a plan arrives, focus moves to the first customer field.
                name.requestFocus();

                Log.i(TAG, " broadcast Plan Name : " + PlanName);
                Log.i(TAG, " broadcast Plan Amount : " + PlanAmount);
                Log.i(TAG, " broadcast Plan ID : " + PlanId);
            }
        }
    };

    @Override
    protected void onResume() {
        // receiverRegistered makes repeated onResume calls register only once. On API 33 and
        // later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
        // Matches the registration made in onResume.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dth_connection;
    }
}
