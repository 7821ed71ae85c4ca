/*
 * Runs a two-step remitter registration: a name step, then an OTP step. The remitter mobile comes
 * from the "Mobile" intent extra. A name is submitted with it, and a reply ending in "1" yields a
 * reference stored in OtpCode, after which the name layout is replaced by the OTP layout. OtpCode
 * is shared by verifyOTPCustomer and resendOTPCustomer; it stays empty until generateOTPCustomer
 * succeeds. A verify reply of exactly "1" sends a "finish" broadcast and shows a success dialog
 * whose OK button opens AciCheckRemitterNoActivity with the number prefilled.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

public class IncreaseLimitActivity extends MyAppCompatActivity {

    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private LinearLayout name_layout;
    private LinearLayout otp_layout;
    private EditText otp;
    private EditText name;
    private Button nameBtn;
    private Button resend_otp;
    private Button submit_otp;
    private String TAG = "IncreaseLimitActivity ";

    /**
     * remitter_mobile is set once from the intent. OtpCode is the server reference set by the
     * generate step and sent by verify and resend.
     */
    private String remitter_mobile = "", OtpCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        name_layout = (LinearLayout) findViewById(R.id.name_layout);
        otp_layout = (LinearLayout) findViewById(R.id.otp_layout);
        otp = (EditText) findViewById(R.id.otp);
        name = (EditText) findViewById(R.id.name);
        nameBtn = (Button) findViewById(R.id.namebtn);
        resend_otp = (Button) findViewById(R.id.resend_otp);
        submit_otp = (Button) findViewById(R.id.submit_otp);

        appManager = new AppManager(IncreaseLimitActivity.this);
        loadingDialog = new LoadingDialog(IncreaseLimitActivity.this, R.style.ThemeDialogCustom);

        // finish() does not stop onCreate, so the listeners below are still attached when the
        // extra is missing.
        if (getIntent().getStringExtra("Mobile") != null) {
            remitter_mobile = getIntent().getStringExtra("Mobile");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        nameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check trims the text, but the length check does not. " ab" has length
                // 3, so it passes, while "ab" is rejected.
                if (name.getText().toString().trim().equals("")) {
                    showSnackBar("Enter Remitters's name", mainLayout);
                } else if (name.getText().toString().length() < 3) {
                    showSnackBar("Invalid Remitters's name", mainLayout);
                } else {
                    if (appManager.isNetworkAvailable()) {
                        // Starts the async register call first, then hides the keyboard. The
                        // call's result arrives later in onPostExecute.
                        generateOTPCustomer();
                        hideSoftKeyBoard();
                    } else {
                        showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    }
                }
            }
        });

        submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP is only checked for being non-empty; no length or digit rule is applied
                // here.
                if (otp.getText().toString().trim().equals("")) {
                    showSnackBar("Enter OTP", mainLayout);
                } else {
                    if (appManager.isNetworkAvailable()) {
                        verifyOTPCustomer();
                    } else {
                        showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                    }
                }
            }
        });
        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appManager.isNetworkAvailable()) {
                    resendOTPCustomer();
                } else {
                    showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
                }
            }
        });
    }

    private void generateOTPCustomer() {
        new AsyncTask<String, Integer, String>() {

            String result;
            String nameString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The name is read on the UI thread before the background call, which sends the
                // user key, TPin, mobile and this name.
                nameString = name.getText().toString();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.CyteZoMoneyRemitterRegisterEZY(appManager.getUserKey(), appManager.getTPin(),
                            remitter_mobile, nameString);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GenerateOTPCustomer : " + result);
                // The prefix and exact-text checks run before the endsWith("1") test, so known
                // error replies never count as success.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin", mainLayout);
                else if (result.endsWith("1")) {
                    // Removes every "_SEP_1" marker from the reply, and the rest is the OTP
                    // reference. For example, "AB12_SEP_1" stores "AB12". A reply ending in "1"
                    // without the marker, such as "X1", is stored whole.
                    result = result.replace("_SEP_1", "");
                    OtpCode = result;
                    // Swaps the name step for the OTP step. Verify and resend use the OtpCode
                    // stored just above.
                    name_layout.setVisibility(View.GONE);
                    otp_layout.setVisibility(View.VISIBLE);
                } else {
                    showSnackBar(result, mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Verifies the entered OTP against the stored reference. Only an exact "1" counts as success;
     * replies matching no branch are shown to the user as received.
     */
    private void verifyOTPCustomer() {
        new AsyncTask<String, Integer, String>() {

            String result;
            String otpString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                otpString = otp.getText().toString();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // Sends the stored OtpCode reference together with the OTP the user typed.
                    result = webServices.CyteZoMoneyVerifyRemitterOTPEZY(appManager.getUserKey(), appManager.getTPin(), OtpCode, otpString);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from VerifyOTPCustomer : " + result);
                if (result.startsWith("Error")) {
                    // Error and COMMERROR replies show the same message as in the generate step.
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.equals("Invalid OTP"))
                    showSnackBar("Invalid OTP", mainLayout);
                else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin", mainLayout);
                else if (result.equals("1")) {
                    openCheckRemitterActivity();
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Tells another screen to close, then blocks on a success dialog before moving on to the
     * remitter lookup.
     */
    private void openCheckRemitterActivity() {
        // The action string comes from the BroadCastAction field of a new
        // AciBeneficiaryListActivity instance. The receiver is sent the extra flag "finish".
        Intent intent = new Intent(new AciBeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag", "finish");
        sendBroadcast(intent);

        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle("Success");
        bingoAlertDialog.setMessage("Wallet opened successfully!");
        // The dialog cannot be dismissed by back or an outside tap, so OK is the only way forward.
        bingoAlertDialog.setCancelable(false);
        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the lookup screen with the number under "AutoFillNumber", then closes the
                // dialog and this activity.
                Intent intent = new Intent(IncreaseLimitActivity.this, AciCheckRemitterNoActivity.class);
                intent.putExtra("AutoFillNumber", remitter_mobile);
                startActivity(intent);
                bingoAlertDialog.dismiss();
                finish();
            }
        });
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Asks the server to resend the OTP for the current OtpCode. OtpCode itself is not changed.
     */
    private void resendOTPCustomer() {
        new AsyncTask<String, Integer, String>() {

            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.CyteZoMoneyResendOTPEZY(appManager.getUserKey(), appManager.getTPin(), OtpCode);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ResendOTPCustomer : " + result);
                // Only "1" gives a confirmation. Unlike the other two tasks, a reply matching no
                // branch is only logged, with no snackbar.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input"))
                    showSnackBar("Invalid Input", mainLayout);
                else if (result.equals("Invalid TPin"))
                    showSnackBar("Invalid TPin", mainLayout);
                else if (result.equals("1")) {
                    showSnackBar("Resend OTP sent successfully!", mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Layout resource for this screen, returned to the MyAppCompatActivity base through this
     * override.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_increase_limit;
    }
}
