/*
 * Collects an STD code, landline number, operator and amount for a landline bill payment and
 * passes them to ConfirmRechargeActivity. BingoOperatorActivity opens right away in onCreate with
 * Direct set to Yes, and again whenever the operator field is tapped. The chosen operatorName and
 * prodKey come back as a broadcast on BroadCastAction, and the receiver stores them and moves
 * focus to the first empty field. A "destroy" flag in that broadcast closes this screen.
 */
package com.cytezo.paybingo.Retailer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;

public class LandlineActivity extends MyAppCompatActivity {

    private LinearLayout mainLayout;

    private String operatorName, prodKey;

    /**
     * Action the receiver filters on; the operator screen must broadcast with this exact string.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.LandlineActivity";
    private String TAG = "LandlineActivity ";

    private TextView operators;
    private EditText stdCode, landlineNumber, amount;
    private Button pay_btn;
    private AppManager appManager;
    /**
     * onResume runs each time the activity comes back to the front, so this flag keeps the
     * receiver from being registered more than once.
     */
    private boolean receiverRegistered = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_landline;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        mainLayout = findViewById(R.id.mainLayout);
        operators = findViewById(R.id.operators);
        stdCode = findViewById(R.id.stdCode);
        landlineNumber = findViewById(R.id.landLine);
        pay_btn = findViewById(R.id.pay_landline);
        amount = findViewById(R.id.amount);

        // Fields are checked in screen order and the first empty one stops the payment with a
        // snackbar; values are trimmed only when they are passed on.
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                if (stdCode.getText().toString().equals("")) {
                    showSnackBar("Please enter STD Code", mainLayout);
                } else if (landlineNumber.getText().toString().equals("")) {
                    showSnackBar("Please enter landline number", mainLayout);
                } else if (operators.getText().toString().equals("")) {
                    showSnackBar("Please choose operator", mainLayout);
                } else if (amount.getText().toString().equals("")) {
                    showSnackBar("Please enter amount", mainLayout);
                } else {
                    Intent intent = new Intent(LandlineActivity.this, ConfirmRechargeActivity.class);
                    intent.putExtra("Activity", "LandLine");
                    // STD code and number are joined with a hyphen, so "0441" and "2345678" become
                    // "0441-2345678".
                    intent.putExtra("Number", stdCode.getText().toString().trim()+"-"+landlineNumber.getText().toString().trim());
                    intent.putExtra("Amount", amount.getText().toString().trim());
                    intent.putExtra("Operator", operators.getText().toString().trim());
                    // prodKey is only set by the broadcast from the operator screen.
                    intent.putExtra("ProdKey", prodKey.trim());
                    intent.putExtra("RMN", "");
                    startActivity(intent);
                    // Finishing here means going back from the confirmation screen does not return
                    // to this form.
                    finish();
                }
            }
        });

        operators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LandlineActivity.this, BingoOperatorActivity.class);
                intent.putExtra("Activity", "Landline");
                intent.putExtra("Paid", "Landline");
                startActivity(intent);
            }
        });

        // Opens operator selection as soon as the form appears; unlike the tap path, it adds
        // Direct set to Yes.
        Intent intent = new Intent(LandlineActivity.this, BingoOperatorActivity.class);
        intent.putExtra("Activity", "Landline");
        intent.putExtra("Paid", "Landline");
        intent.putExtra("Direct", "Yes");
        startActivity(intent);

    }

    /**
     * Receives the operator choice, or a request to close. A null flag and any flag other than
     * "destroy" are both handled as a choice. The new value replaces operatorName and prodKey, and
     * focus moves to the STD code, then the number, then the amount, whichever is empty first.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {
                if (intent.getStringExtra("flag") != null) {
                    if (intent.getStringExtra("flag").equals("destroy")) {
                        finish();
                    } else {
                        operatorName = intent.getStringExtra("operatorName");
                        prodKey = intent.getStringExtra("prodKey");
                        operators.setText(operatorName);
                        if (stdCode.getText().toString().length() == 0) {
                            stdCode.requestFocus();
                        } else if (landlineNumber.getText().toString().length() == 0) {
                            landlineNumber.requestFocus();
                        } else {
                            amount.requestFocus();
                        }
                        Log.i(TAG, " broadcast operatorName : " + operatorName);
                        Log.i(TAG, " broadcast prodKey : " + prodKey);
                    }
                } else {
                    operatorName = intent.getStringExtra("operatorName");
                    prodKey = intent.getStringExtra("prodKey");
                    operators.setText(operatorName);
                    if (stdCode.getText().toString().length() == 0) {
                        stdCode.requestFocus();
                    } else if (landlineNumber.getText().toString().length() == 0) {
                        landlineNumber.requestFocus();
                    } else {
                        amount.requestFocus();
                    }
                    Log.i(TAG, " broadcast operatorName : " + operatorName);
                    Log.i(TAG, " broadcast prodKey : " + prodKey);
                }
            }
        }
    };


    @Override
    protected void onResume() {
        if (!receiverRegistered) {
            // On API 33 (TIRAMISU) and later the receiver is registered as not exported, so other
            // apps cannot send it operator choices.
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
        // Unregistering only in onDestroy, not onPause, keeps the receiver active while the
        // operator screen covers this one, which is when the choice is broadcast.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
