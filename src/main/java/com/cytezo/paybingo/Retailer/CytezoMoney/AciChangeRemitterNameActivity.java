/*
 * Renames a remitter in two server steps confirmed by OTP. The user enters a first and last name,
 * which are checked locally. A register call then returns a code that the verify and resend calls
 * send back. RemitterMobile, RemitterName and OtpCode are fields shared between the click handlers
 * and the background tasks, so OtpCode stays empty until generateOTPCustomer gets a success reply.
 * A verified OTP broadcasts a beneficiary-list refresh and returns to AciCheckRemitterNoActivity
 * with the mobile number prefilled.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

public class AciChangeRemitterNameActivity extends MyAppCompatActivity {
    private String TAG = "AciCheckRemitterNoActivity ";
    private EditText remitter_name, lremitter_name, otp;
    private Button submitButton_name, submitButton_otp, resendButton_otp;
    /**
     * State shared across the steps: the mobile comes from the launching intent, the name is
     * joined from both fields on submit, and the OTP code is cut from the register reply and
     * reused by both verify and resend.
     */
    String RemitterMobile = "", RemitterName = "", OtpCode = "";
    private LinearLayout mainLayout;
    private ConstraintLayout remitterName_layout, otp_layout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private TextView remitter_mobile_display;

    /**
     * Layout id supplied to the MyAppCompatActivity base; onCreate looks up its views only after
     * super.onCreate has returned.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_change_remitter_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remitter_mobile_display = findViewById(R.id.remitter_mobile_display);
        remitter_name = findViewById(R.id.remitter_name);
        lremitter_name =  findViewById(R.id.lremitter_name);
        otp =  findViewById(R.id.otp);
        submitButton_name = findViewById(R.id.suubmit_remitterName);
        submitButton_otp = findViewById(R.id.submit_otp);
        resendButton_otp = findViewById(R.id.resend_otp);
        mainLayout = findViewById(R.id.mainLayout);
        remitterName_layout = findViewById(R.id.remitterName_layout);
        otp_layout = findViewById(R.id.otp_layout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        // The checks run in a fixed order and stop at the first failure: empty first name, first
        // name shorter than 3, the same two checks for the last name, equal names, then network.
        // For example "Al" fails on length. "Ravi" and "Ravi" fail as equal, but "Ravi" and "ravi"
        // pass because String.equals is case-sensitive.
        submitButton_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remitter_name.getText().toString().trim().equals("")) {
                    showSnackBar("Enter Remitter's first name", mainLayout);
                    return;
                } else if (remitter_name.getText().toString().trim().length() < 3) {
                    showSnackBar("Invalid Remitter's first name", mainLayout);
                    return;
                } else if (lremitter_name.getText().toString().trim().equals("")) {
                    showSnackBar("Enter Remitter's last name", mainLayout);
                    return;
                } else if (lremitter_name.getText().toString().trim().length() < 3) {
                    showSnackBar("Invalid Remitter's last name", mainLayout);
                    return;
                } else if (remitter_name.getText().toString().trim().equals(lremitter_name.getText().toString().trim())) {
                    showSnackBar("The first and last names cannot be the same", mainLayout);
                    return;
                } else if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                // Trimmed parts joined by one space, so " Ravi " and "Kumar" become "Ravi Kumar".
                RemitterName = remitter_name.getText().toString().trim()+ " "+lremitter_name.getText().toString().trim();
                generateOTPCustomer();
                // The keyboard is hidden after the task is queued; the request itself runs
                // asynchronously.
                hideSoftKeyBoard();
            }
        });

        submitButton_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; any length or format of OTP is passed on to the
                // server as typed.
                if (otp.getText().toString().trim().equals("")) {
                    showSnackBar("Enter OTP", mainLayout);
                    return;
                } else if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                verifyOTPCustomer();
            }
        });

        resendButton_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    return;
                }
                resendOTPCustomer();
            }
        });

        // The Mobile extra is read and shown only after a 500 ms delay, and RemitterMobile stays
        // empty until the runnable runs. Without the extra, nothing is shown and the mobile stays
        // empty.
        if(this.getIntent().getStringExtra("Mobile")!= null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RemitterMobile = getIntent().getStringExtra("Mobile");
                    // The display adds a "+91-" prefix, but RemitterMobile keeps the bare number
                    // that is sent to the server and passed back on success.
                    remitter_mobile_display.setText("+91-" + RemitterMobile);
                }
            }, 500);
        }
    }

    /**
     * Sends the user key, TPin, mobile and joined name to the register service. doInBackground
     * returns null, and the reply travels through the task's own result field, which onPostExecute
     * reads on the UI thread.
     */
    private void generateOTPCustomer() {
        @SuppressLint("StaticFieldLeak")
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
                    result = (new WebServices(getApplicationContext())).CyteZoMoneyRemitterRegister(
                            appManager.getUserKey(), appManager.getTPin(),
                            RemitterMobile, RemitterName);
                } catch (Exception exp) {
                    // A thrown exception becomes its toString text, which starts with the
                    // exception class name. It usually misses the "Error" and "COMMERROR" prefixes
                    // and falls through to the later branches.
                    result = exp.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GenerateOTPCustomer : " + result);
                // Both error prefixes get the same generic message; the two exact-match strings
                // are shown as-is.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                    return;
                } else if (result.endsWith("1")) {
                    result = result.replace("_SEP_1", "");
                    OtpCode = result;
                    // The name form is hidden and the OTP form shown only on success; every
                    // failure leaves the name form in place.
                    remitterName_layout.setVisibility(View.GONE);
                    otp_layout.setVisibility(View.VISIBLE);
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    /**
     * Sends the saved OtpCode together with the OTP the user typed, authenticated with the user
     * key and TPin.
     */
    private void verifyOTPCustomer() {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            String result, otpString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The EditText is read here on the UI thread, because doInBackground runs off it
                // and must not touch views.
                otpString = otp.getText().toString();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = (new WebServices(getApplicationContext())).CyteZoMoneyVerifyRemitterOTP(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            OtpCode,
                            otpString);
                } catch (Exception exp) {
                    result = exp.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from VerifyOTPCustomer : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                } else if (result.equals("Invalid OTP")) {
                    showSnackBar("Invalid OTP", mainLayout);
                    return;
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                    return;
                } else if (result.equals("1")) {
                    refreshBenefListView();
                    final BingoAlertDialog successDialog = new BingoAlertDialog();
                    successDialog.setTitle("Success!");
                    successDialog.setMessage("Remitter name changed successfully!");
                    successDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the remitter lookup screen with the number under
                            // "AutoFillNumber" and then finishes this activity, so Back does not
                            // return to the completed OTP form.
                            Intent intent = new Intent(AciChangeRemitterNameActivity.this, AciCheckRemitterNoActivity.class);
                            intent.putExtra("AutoFillNumber", RemitterMobile);
                            startActivity(intent);
                            successDialog.dismiss();
                            finish();
                        }
                    });
                    // A null tag is passed, so the dialog is shown without a fragment tag.
                    successDialog.show(getSupportFragmentManager(), null);
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    /**
     * Asks the server to resend the OTP for the saved OtpCode. A success reply leaves OtpCode
     * unchanged, so verify keeps using the same code.
     */
    private void resendOTPCustomer() {
        @SuppressLint("StaticFieldLeak")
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
                    result = (new WebServices(getApplicationContext())).CyteZoMoneyResendOTP(
                            appManager.getUserKey(), appManager.getTPin(), OtpCode);
                } catch (Exception exp) {
                    // An exception's text is routed to onPostExecute the same way as in the other
                    // two tasks.
                    result = exp.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ResendOTPCustomer : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                    return;
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                    return;
                } else if (result.equals("1")) {
                    showSnackBar("Resend OTP sent successfully!", mainLayout);
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    /**
     * Reads the action string from the BroadCastAction field of a new AciBeneficiaryListActivity
     * instance and sends a broadcast with flag "refresh". Any receiver registered for that action
     * gets it.
     */
    private void refreshBenefListView() {
        Intent new_intent = new Intent(new AciBeneficiaryListActivity().BroadCastAction);
        new_intent.putExtra("flag", "refresh");
        sendBroadcast(new_intent);
    }
}
