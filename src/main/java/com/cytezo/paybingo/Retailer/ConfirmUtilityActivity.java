/*
 * Shows a confirmation screen for a utility bill payment, filled from the launching Intent's
 * extras, and submits the payment once the user enters a matching TPin. onCreate reads the extras
 * and finishes at once if AmountPayable is missing. setActivityValues then fills or hides each
 * row. A confirm tap checks the network, the amount and the TPin, in that order, before calling
 * payBill. payBill runs the web-service call off the main thread and turns the reply into either a
 * snackbar or a result dialog. A dialog that can't be shown because fragment state is already
 * saved is parked in pendingDialog until onResumeFragments.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

/**
 * Views are looked up right after super.onCreate with no setContentView here, and snackbars go
 * through the inherited showSnackBar.
 */
public class ConfirmUtilityActivity extends MyAppCompatActivity {
    private String TAG = "ConfirmUtilityActivity ";
    private LinearLayout mainLayout;
    private TextView rechargeType;
    private TextView rechargeTypeValue;
    private TextView amount;
    private TextView operator_value;
    private EditText amount_edit;
    private TextView operator;
    private TextView nameType;
    private TextView nameValue;
    private TextView dueDateType;
    private TextView dueDateValue;
    private TextView serviceChargeType;
    private TextView serviceChargeValue;
    private TextView deductionType;
    private TextView deductionValue;
    /**
     * Copied from the Intent in onCreate; in setActivityValues an empty Name, Amount, DueDate,
     * ServiceCharge or AmountPayable hides its row instead of showing it.
     */
    private String CaNumber;
    private String CustomerMobile;
    private String Amount;
    private String Operator;
    private String ProdKey;
    private String Name;
    private String DueDate;
    private String ServiceCharge;
    private String AmountPayable = "";
    /**
     * The four PIN fields in entry order, handed to OtpListner; otpListner.getText() is what gets
     * compared with the stored TPin.
     */
    private ArrayList<EditText> editViewArray;
    private Button cancel;
    private Button confirm;
    private EditText tPin2;
    private EditText tPin3;
    private EditText tPin4;
    private OtpListner otpListner;
    private EditText tPin1;
    private AppManager appManager;
    private TextView tPinHint;
    private LoadingDialog loadingDialog;
    /**
     * Result dialog held back while fragment state is saved; onResumeFragments shows it and clears
     * it.
     */
    private BingoAlertDialog pendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rechargeType = findViewById(R.id.recharge_type);
        rechargeTypeValue = findViewById(R.id.recharge_type_value);
        amount = findViewById(R.id.recharge_amount);
        operator = findViewById(R.id.recharge_operator);
        operator_value = findViewById(R.id.recharge_operator_value);
        amount_edit = findViewById(R.id.recharge_amount_edit);
        nameType = findViewById(R.id.name_type);
        nameValue = findViewById(R.id.name_value);
        dueDateType = findViewById(R.id.due_date_type);
        dueDateValue = findViewById(R.id.due_date_value);
        serviceChargeType = findViewById(R.id.service_charge_type);
        serviceChargeValue = findViewById(R.id.service_charge_value);
        deductionType = findViewById(R.id.deduction_type);
        deductionValue = findViewById(R.id.deduction_value);
        mainLayout = findViewById(R.id.mainLayout);

        tPin1 = findViewById(R.id.tPin1);
        tPin2 = findViewById(R.id.tPin2);
        tPin3 = findViewById(R.id.tPin3);
        tPin4 = findViewById(R.id.tPin4);
        tPinHint = findViewById(R.id.tPinHint);

        cancel = findViewById(R.id.cancel_btn);
        confirm = findViewById(R.id.confirm_btn);

        editViewArray = new ArrayList<>();
        editViewArray.add(tPin1);
        editViewArray.add(tPin2);
        editViewArray.add(tPin3);
        editViewArray.add(tPin4);

        otpListner = new OtpListner(this, tPinHint, editViewArray);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Only AmountPayable is checked, and its presence gates all the extras; the return after
        // finish keeps the listeners from being wired on a closing screen.
        if (getIntent().getStringExtra("AmountPayable") != null) {
            CaNumber = getIntent().getStringExtra("CaNumber");
            CustomerMobile = getIntent().getStringExtra("CustomerMobile");
            Amount = getIntent().getStringExtra("Amount");
            Operator = getIntent().getStringExtra("Operator");
            ProdKey = getIntent().getStringExtra("ProdKey");
            Name = getIntent().getStringExtra("Name");
            DueDate = getIntent().getStringExtra("DueDate");
            ServiceCharge = getIntent().getStringExtra("ServiceCharge");
            AmountPayable = getIntent().getStringExtra("AmountPayable");

        } else {
            Log.e(TAG, "Extras not found");
            finish();
            return;
        }

        setActivityValues();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }

                // An empty Amount extra means the user types the amount. The field is read again
                // on every tap.
                String payAmount = Amount;
                if (payAmount.equals("")) {
                    payAmount = amount_edit.getText().toString().trim();
                    if (payAmount.equals("")) {
                        showSnackBar("Please enter amount", mainLayout);
                        return;
                    }
                }
                // An empty TPin gets its own message before the comparison, so the user is told to
                // enter it rather than that it is wrong.
                if (otpListner.getText().toString().equals("")) {
                    showSnackBar(getString(R.string.enter_tpin), mainLayout);
                    return;
                }

                // The TPin is checked locally against the value AppManager holds; only a match
                // starts the network call.
                if (otpListner.getText().toString().equals(appManager.getTPin())) {
                    payBill(CaNumber, CustomerMobile, payAmount);
                } else {
                    showSnackBar(getString(R.string.invalid_tpin), mainLayout);
                }
            }
        });
    }

    private void setActivityValues() {
        Drawable drawable = new OperatorImageSwitcher(getApplicationContext()).GetOperatorImage(Operator);
        // The operator icon is a square scaled to the text: a line height of 40 px gives
        // round(68.0) = 68 px per side.
        int height = (int) Math.round(operator.getLineHeight() * 1.7);
        drawable.setBounds(0, 0, height, height);
        operator.setCompoundDrawables(drawable, null, null, null);

        rechargeTypeValue.setText(CaNumber);
        operator_value.setText(Operator);

        rechargeTypeValue.setText(CaNumber);
        // An empty Name hides both the label and the value, so no blank row is left.
        if (Name.equals("")) {
            nameType.setVisibility(View.GONE);
            nameValue.setVisibility(View.GONE);
        } else {
            nameValue.setText(Name);
        }
        // An empty Amount means a user-entered amount: the fixed amount text is hidden and
        // amount_edit stays visible for the confirm handler to read. Otherwise the amount is shown
        // with the currency prefix and the input is hidden.
        if (Amount.equals("")) {
            amount.setVisibility(View.GONE);
        } else {
            amount.setText(getResources().getString(R.string.Rs) + Amount);
            amount_edit.setVisibility(View.GONE);
        }
        if (DueDate.equals("")) {
            dueDateType.setVisibility(View.GONE);
            dueDateValue.setVisibility(View.GONE);
        } else {
            dueDateValue.setText(DueDate);
        }

        if (ServiceCharge.equals("")) {
            serviceChargeType.setVisibility(View.GONE);
            serviceChargeValue.setVisibility(View.GONE);
        } else {
            serviceChargeValue.setText(getResources().getString(R.string.Rs) + ServiceCharge);
        }
        // AmountPayable is known to be non-null here because onCreate already returned without it.
        if (AmountPayable.equals("")) {
            deductionType.setVisibility(View.GONE);
            deductionValue.setVisibility(View.GONE);
        } else {
            deductionValue.setText(getResources().getString(R.string.Rs) + AmountPayable);
        }
    }

    /**
     * Runs on the main thread; the dialog, the snackbars and finish all happen in onPostExecute,
     * after the background call ends.
     */
    private void payBill(final String caNumber, final String customerMob, final String amount) {

        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            // Carries the reply from doInBackground to onPostExecute; doInBackground returns null,
            // so the parameter s is not used.
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    final WebServices client = new WebServices(getApplicationContext());
                    Log.e(TAG, "doInBackground: " + caNumber + ", " + customerMob + ", " + ProdKey + ", " + amount);
                    // The TPin sent is the stored one from AppManager, which the confirm handler
                    // has already matched against the typed PIN.
                    result = client.payBill(appManager.getUserKey(), appManager.getTPin(), caNumber, customerMob, ProdKey, amount);
                } catch (Exception e) {
                    // Keeps a string result on failure, so onPostExecute still runs its checks. An
                    // exception text such as "java.io.IOException: ..." matches none of the checks
                    // and ends in the failure dialog.
                    result = e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from payBill : " + result);
                // The checks run in order: an "Error" prefix, then two exact replies, then a
                // "COMMERROR" prefix. These four end in a snackbar and leave the screen open; any
                // other reply produces a dialog.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    String action = "failure";
                    // A reply starting with "100" counts as success and loses that code: "100Bill
                    // paid" gives the title SUCCESS and the message "Bill paid". Any other reply
                    // is shown whole under FAILURE.
                    if (result.startsWith("100")) {
                        action = "success";
                        result = result.substring(3);
                    }

                    BingoAlertDialog alertDialog = new BingoAlertDialog();
                    alertDialog.setTitle(action.toUpperCase());
                    alertDialog.setMessage(result);
                    alertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    // The dialog can't be dismissed by tapping outside it; OK finishes the
                    // activity.
                    alertDialog.setCancelable(false);
                    // Showing a fragment dialog after the state is saved throws
                    // IllegalStateException, so the dialog waits for onResumeFragments instead.
                    if (getSupportFragmentManager().isStateSaved()) {
                        pendingDialog = alertDialog;
                    } else {
                        alertDialog.show(getSupportFragmentManager(), null);
                    }

                    // Sent for both the success and the failure dialog, but not for the snackbar
                    // outcomes.
                    broadcastMainActivity();
                }
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    private void broadcastMainActivity() {
        // Builds a RetailerMainActivity only to read its BroadCastAction; the "refreshBalance"
        // flag tells listeners of that action to reload the balance.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Clearing the field after showing means a parked dialog appears only once, even if
        // fragments resume again.
        if (pendingDialog != null) {
            pendingDialog.show(getSupportFragmentManager(), null);
            pendingDialog = null;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // The layout must contain every view id looked up in onCreate.
        return R.layout.activity_confirm_utility;
    }
}
