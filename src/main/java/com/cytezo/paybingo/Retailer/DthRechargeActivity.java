/*
 * DTH recharge form that gathers an operator, subscriber number, customer mobile and amount, then
 * hands them to ConfirmRechargeActivity. onCreate immediately opens BingoOperatorActivity with
 * "Direct" set to "Yes", and tapping the operator label reopens it without that extra. The chosen
 * operatorName and prodKey arrive by broadcast on BroadCastAction, which fills the operator label
 * and moves focus. The pay button validates the form, starts the confirmation screen with the
 * values as extras and finishes this activity. A "destroy" flag on the broadcast also closes the
 * screen.
 */
package com.cytezo.paybingo.Retailer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;

public class DthRechargeActivity extends MyAppCompatActivity {

    private String TAG = "DthRechargeActivity ";

    private Button patDth;
    private LinearLayout mainLayout;
    private TextView operators;
    private EditText amount, dthNumber, custMob;
    private AppManager appManager;

    /**
     * Both are set only from the operator broadcast; prodKey is trimmed and passed on when the pay
     * button succeeds.
     */
    private String operatorName, prodKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);

        patDth = (Button) findViewById(R.id.pay_dth);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        operators = (TextView) findViewById(R.id.operators);
        amount = (EditText) findViewById(R.id.amount);
        dthNumber = (EditText) findViewById(R.id.dthNumber);
        custMob = (EditText) findViewById(R.id.custMob);

        patDth.setOnClickListener(view -> {

            hideSoftKeyBoard();

            String string_number, string_amount;

            String string_dth_number = dthNumber.getText().toString();
            String string_cust_mob = custMob.getText().toString();

            // Checks stop at the first failure. The subscriber number message uses the field's
            // hint in lower case, so a hint of "Subscriber ID" gives "Enter subscriber id". The
            // mobile number must be exactly 10 characters, and the amount is only checked for
            // being non-empty.
            if (operators.getText().toString().length() < 1)
                showSnackBar("Please DTH operator", mainLayout);
            else if (dthNumber.getText().toString().equals(""))
                showSnackBar("Enter " + dthNumber.getHint().toString().toLowerCase(), mainLayout);
            else if (custMob.getText().toString().equals(""))
                showSnackBar("Enter Customer Mobile Number", mainLayout);
            else if (custMob.getText().toString().length() != 10)
                showSnackBar("Enter 10 digit Customer Mobile Number", mainLayout);
            else if (amount.getText().length() < 1)
                showSnackBar("Please enter amount", mainLayout);
            else {
                if (!appManager.isNetworkAvailable())
                    showSnackBar(getString(R.string.noInternet), mainLayout);
                else {

                    // Number and amount are trimmed here, while the customer mobile is passed as
                    // typed.
                    string_number = string_dth_number.trim();
                    string_amount = amount.getText().toString().trim();

                    Intent intent = new Intent(this, ConfirmRechargeActivity.class);
                    intent.putExtra("Activity", "DTH");
                    intent.putExtra("Number", string_number);
                    intent.putExtra("Amount", string_amount);
                    intent.putExtra("Operator", operators.getText().toString().trim());
                    intent.putExtra("ProdKey", prodKey.trim());
                    intent.putExtra("RMN", string_cust_mob);
                    startActivity(intent);
                    // Finishing after startActivity means going back from the confirmation screen
                    // does not return to this form.
                    finish();
                }
            }
        });

        operators.setOnClickListener(view -> {
            Intent intent = new Intent(this, BingoOperatorActivity.class);
            intent.putExtra("Activity", "DTH");
            intent.putExtra("Paid", "DTH");
            startActivity(intent);
        });

        // Opens the operator picker right away, marked "Direct", so an operator is chosen before
        // the form is filled.
        Intent intent = new Intent(this, BingoOperatorActivity.class);
        intent.putExtra("Activity", "DTH");
        intent.putExtra("Paid", "DTH");
        intent.putExtra("Direct", "Yes");
        startActivity(intent);
    }

    public String BroadCastAction = "com.cytezo.paybingo.Retailer.DthRechargeActivity";
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {

                if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("destroy")) {
                    finish();
                    return;
                }

                operatorName = intent.getStringExtra("operatorName");
                prodKey = intent.getStringExtra("prodKey");

                operators.setText(operatorName);

                // Focus goes to the subscriber number if it is still empty, otherwise to the
                // amount.
                if (dthNumber.getText().toString().length() == 0)
                    dthNumber.requestFocus();
                else
                    amount.requestFocus();

                Log.i(TAG, " broadcast operatorName : " + operatorName);
                Log.i(TAG, " broadcast prodKey : " + prodKey);
            }
        }
    };

    @Override
    protected void onResume() {
        // Registered once across onResume calls; on API 33 and later it accepts only this app's
        // broadcasts.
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
        // Pairs with the registration in onResume.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dth_recharge;
    }
}
