/*
 * Collects a policy number, operator, email, date of birth and optional amount, asks the server to
 * fetch the bill, and hands the reply to ConfirmLipActivity. On creation it immediately launches
 * BingoOperatorActivity. The chosen operator comes back as a broadcast on BroadCastAction, which
 * sets OperatorName and ProdKey and clears the entry fields. The fetch button runs validate and
 * then fetchBill; a reply starting with "100" is forwarded together with the entered values, and
 * this screen then finishes. The receiver is registered on resume and unregistered on destroy, and
 * a broadcast whose flag is "destroy" closes the screen.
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
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class LipActivity extends MyAppCompatActivity {


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_lip;
    }

    private String TAG = "LipActivity ";
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private AppManager appManager;
    private Button fetchBtn;
    private TextView operator, dob;
    private EditText caNumber, amount, email;

    /**
     * The action string is used both in the receiver's IntentFilter and in the check inside
     * onReceive.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.LipActivity";

    /**
     * ProdKey and OperatorName stay empty until a broadcast delivers a chosen operator.
     */
    private String ProdKey = "";
    private String OperatorName = "";

    /**
     * "0" means no date has been chosen yet. Otherwise the field holds dd/MM/yyyy as built by
     * makeDate, and openDatePicker splits it on "/" in that order.
     */
    private String DobString = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        appManager = new AppManager(LipActivity.this);
        loadingDialog = new LoadingDialog(LipActivity.this, R.style.ThemeDialogCustom);


        operator = (TextView) findViewById(R.id.operator);
        caNumber = (EditText) findViewById(R.id.ca_number);
        amount = (EditText) findViewById(R.id.amount);
        email = (EditText) findViewById(R.id.ca_email);
        fetchBtn = (Button) findViewById(R.id.fetch_btn);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        dob = (TextView) findViewById(R.id.dob);

        dob.setOnClickListener(view -> openDatePicker());


        operator.setOnClickListener(view -> {
            Intent operatorIntent = new Intent(LipActivity.this, BingoOperatorActivity.class);
            operatorIntent.putExtra("Activity", "LIP");
            operatorIntent.putExtra("Paid", "LIP");
            startActivity(operatorIntent);
        });


        fetchBtn.setOnClickListener(view -> {
            if (validate()) {
                // The three strings are read from the fields when the button is pressed; DobString
                // is read from the field inside the background call.
                fetchBill(caNumber.getText().toString(), ProdKey, amount.getText().toString(), email.getText().toString());
            }
        });


        // Opens the operator picker straight away
        Intent intent = new Intent(LipActivity.this, BingoOperatorActivity.class);
        intent.putExtra("Activity", "LIP");
        intent.putExtra("Paid", "LIP");
        // Only this automatic launch carries Direct = Yes; the operator label's click listener
        // sends the same extras without it.
        intent.putExtra("Direct", "Yes");
        startActivity(intent);


    }

    /**
     * Checks run in a fixed order and return at the first failure, so the user sees one message at
     * a time.
     */
    private boolean validate() {
        hideSoftKeyBoard();

        if (caNumber.getText().toString().equals("")) {
            showSnackBar("Please enter Policy Number", mainLayout);
            return false;
        }

        // The operator label only gets text from the broadcast receiver, so an empty label means
        // no operator has been chosen yet.
        if (operator.getText().length() < 1) {
            showSnackBar("Please select operator", mainLayout);
            return false;
        }

        if (email.getText().toString().length() < 5) {
            showSnackBar("Please enter valid email address", mainLayout);
            return false;
        }


        // A missing date of birth is reported in a dialog instead of a snackbar.
        if (DobString.equals("0")) {
            showErrorDialog("Error", "Please choose date of birth");
            return false;
        }


        // Amount is required only while its field is visible; a hidden field is skipped.
        if (amount.getVisibility() == View.VISIBLE) {
            if (amount.getText().toString().length() < 1) {
                showSnackBar("Please enter amount", mainLayout);
                return false;
            }
        }


        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }

        return true;
    }


    /**
     * The parameters shadow the EditText fields of the same names, so inside this method caNumber,
     * amount and email are the plain strings captured when the button was pressed.
     */
    private void fetchBill(String caNumber, String prodKey, String amount, String email) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();

                Toast.makeText(getApplicationContext(), "Please wait! It may take a little long", Toast.LENGTH_LONG).show();
            }

            @Override
            public String DoOnBackground() {
                String result = "";
                try {

                    WebServices webServices = new WebServices(getApplicationContext());

                    result = webServices.FetchLIP3(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            caNumber,
                            prodKey,
                            amount
                            ,
                            email,
                            DobString
                    );

                } catch (Exception e) {
                    // An exception becomes its toString text, which then goes through the same
                    // reply checks in PostProcess.
                    result = e.toString();
                }

                return result;
            }

            @Override
            public void PostProcess(String result) {

                loadingDialog.dismiss();


                Log.e(TAG, "Result from fetchBill : " + result);


                // Replies are tested top to bottom, so a prefix match such as "Error" wins before
                // the exact-match branches are reached.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);

                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {

                    showSnackBar("Invalid Input!", mainLayout);

                } else if (result.startsWith("COMMERROR")) {

                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    // Successful responses carry a "100" prefix before the payload
                    result = result.substring(3);
                    // startNewActivity reads the EditTexts again instead of using the strings sent
                    // to the server; for a reply "100X" it receives "X".
                    startNewActivity(result);
                } else {
                    showSnackBar(result, mainLayout);
                }

            }
        }).execute();


    }


    /**
     * Opens the picker on today's date or on the saved date. The maximum is set to the moment the
     * picker opens, so no future date can be chosen.
     */
    private void openDatePicker() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Preselect the previously chosen date (dd/MM/yyyy)
        if (!DobString.equals("0")) {
            String[] arrOfStr = DobString.split("/");

            // For example, "05/03/1990" becomes day 5, month index 2 (the picker counts months
            // from 0) and year 1990.
            day = Integer.parseInt(arrOfStr[0]);
            month = Integer.parseInt(arrOfStr[1]) - 1;
            year = Integer.parseInt(arrOfStr[2]);
        }


        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year1, monthOfYear, dayOfMonth) -> {
                    DobString = makeDate(dayOfMonth, monthOfYear, year1);
                    dob.setText(DobString);
                },
                year,
                month,
                day
        );


        // This is the same Calendar instance read above, still holding the current date and time.
        datePickerDialog.setMaxDate(calendar);

        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }


    /**
     * Converts the picker's zero-based month back to 1–12 and pads each part to two digits; for
     * example, (5, 2, 1990) gives "05/03/1990".
     */
    private String makeDate(int day, int month, int year) {
        return String.format("%02d", day) + "/" + String.format("%02d", month + 1) + "/" + String.format("%02d", year);
    }


    /**
     * Passes every entered value plus the stripped server reply to ConfirmLipActivity, then
     * finishes so that Back does not return to this screen.
     */
    private void startNewActivity(String result) {
        Intent i = new Intent(LipActivity.this, ConfirmLipActivity.class);
        i.putExtra("CaNumber", caNumber.getText().toString());
        i.putExtra("Amount", amount.getText().toString());
        i.putExtra("Operator", OperatorName);
        i.putExtra("ProdKey", ProdKey);
        i.putExtra("Response", result);
        i.putExtra("Email", email.getText().toString());
        i.putExtra("DOB", DobString);
        startActivity(i);
        finish();
    }


    /**
     * Clears the policy number and amount each time the receiver reports an operator.
     */
    private void hideShowViews(String prodCode) {
        caNumber.getText().clear();
        amount.getText().clear();
    }


    @Override
    protected void onResume() {

        // receiverRegistered stops later onResume calls from registering the same receiver again.
        if (!receiverRegistered) {
            // On API 33 and above, RECEIVER_NOT_EXPORTED stops broadcasts from other apps from
            // reaching this receiver.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), RECEIVER_NOT_EXPORTED);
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


    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)) {

                // A "destroy" flag closes the screen; any other broadcast on this action is
                // treated as an operator selection.
                if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("destroy")) {
                    finish();
                } else {

                    // A missing extra leaves these fields null, and setText(null) shows an empty
                    // operator label.
                    OperatorName = intent.getStringExtra("operatorName");
                    ProdKey = intent.getStringExtra("prodKey");

                    operator.setText(OperatorName);

                    Log.i(TAG, " broadcast operatorName : " + OperatorName);
                    Log.i(TAG, " broadcast prodKey : " + ProdKey);


                    hideShowViews(ProdKey);
                }

            }
        }
    };
}
