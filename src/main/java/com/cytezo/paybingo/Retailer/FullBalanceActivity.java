/*
 * Shows a remitter's money-transfer limits for the mobile number passed in the launching intent,
 * and lets the user turn on an extra limit through an OTP exchange. onCreate reads the extras and
 * uses the EkoNumber flag to choose which controls to show. One second later it fetches the
 * limits, which showLimits writes into four text views. The activate button either opens the OTP
 * form directly or first asks the server to generate an OTP; a verified OTP reveals the
 * extra-limit panel and fetches the limits again. Each server call runs in its own AsyncTask,
 * which shows the shared loading dialog before the call and dismisses it afterwards.
 */
package com.cytezo.paybingo.Retailer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

public class FullBalanceActivity extends MyAppCompatActivity {

    private String TAG = "FullBalanceActivity ";

    private TextView onlyImps, impsNeft, ekoLimit, totalLimit, showName;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * Values copied from the launching intent; mobile is sent with every server request made here,
     * and ekoNumber is a flag compared with "0", "-1" and "1" to decide which controls appear and
     * what the activate button does.
     */
    private String mobile = "", remitterName = "", ekoNumber = "";
    private Button ekoActivateBtn, resend_otp, submit_otp;
    /**
     * eko_layout and its divider eko_hr form the extra-limit panel; otp_layout holds the OTP field
     * together with its submit and resend buttons.
     */
    private LinearLayout mainLayout, eko_layout, otp_layout;
    private EditText otp;
    private View eko_hr;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_full_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = findViewById(R.id.mainLayout);
        eko_layout = findViewById(R.id.eko_layout);
        eko_hr = findViewById(R.id.eko_hr);
        otp_layout = findViewById(R.id.otp_layout);
        otp = findViewById(R.id.otp);
        ekoActivateBtn = findViewById(R.id.ekoActivateBtn);
        resend_otp = findViewById(R.id.resend_otp);
        submit_otp = findViewById(R.id.submit_otp);
        onlyImps = findViewById(R.id.onlyImps);
        impsNeft = findViewById(R.id.impsNeft);
        ekoLimit = findViewById(R.id.ekoLimit);
        totalLimit = findViewById(R.id.totalLimit);
        showName = findViewById(R.id.showName);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Only "Mobile" is checked. finish() does not stop the rest of onCreate, so it returns
        // when the extras are absent.
        if (getIntent().getStringExtra("Mobile") != null) {
            mobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            ekoNumber = getIntent().getStringExtra("EkoNumber");
            Log.e(TAG, "onCreate: ekoNumber " + ekoNumber);
        } else {
            Log.e(TAG, "Extras not found");
            finish();
            return;
        }

        // The OTP form starts hidden whatever the flag; only the activate button or a successful
        // OTP generation shows it.
        otp_layout.setVisibility(View.GONE);
        // With flag "0" the extra-limit panel stays visible and the activate button is hidden; any
        // other value hides the panel and its divider instead, leaving the button as the way to
        // reach them.
        if (ekoNumber.equals("0")) {
            ekoActivateBtn.setVisibility(View.GONE);
        } else {
            eko_layout.setVisibility(View.GONE);
            eko_hr.setVisibility(View.GONE);
        }

        getSupportActionBar().setTitle("+91-" + mobile);

        showName.setText("Hi " + remitterName + "! your full limits are given below.");

        // The limit request is posted on a Handler created on the main thread and runs one second
        // after creation; without a network only a snackbar appears, and nothing retries the
        // request later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appManager.isNetworkAvailable()) {
                    getCustomerLimit();
                } else {
                    showSnackBar(getString(R.string.noInternet), mainLayout);
                }
            }
        }, 1000);

        ekoActivateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag "-1" opens the OTP form with no server call; flag "1" first asks the server
                // for an OTP, and the form opens only if that reply is "1"; any other flag,
                // including "0", makes the click do nothing.
                if (ekoNumber.equals("-1")) {
                    ekoActivateBtn.setVisibility(View.GONE);
                    otp_layout.setVisibility(View.VISIBLE);
                } else if (ekoNumber.equals("1")) {
                    generateOTPCustomer();
                }
            }
        });

        submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty or blank field is rejected here; verifyOTPCustomer reads the field
                // again itself and sends the trimmed text as it is.
                if (otp.getText().toString().trim().isEmpty()) {
                    showSnackBar("Enter OTP", mainLayout);
                } else {
                    verifyOTPCustomer();
                }
            }
        });

        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOTPCustomer();
            }
        });

    }

    /**
     * Fetches the limits for mobile using the stored user key and transaction PIN; the reply is
     * one string whose fields are joined by the literal "_split_".
     */
    private void getCustomerLimit() {
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                loadingDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // An exception is stored as its toString text, so onPostExecute still gets a
                    // string to test; doInBackground returns null, and the reply travels in the
                    // task's result field instead.
                    result = new WebServices(getApplicationContext()).EzyPayDMRGetLimit2(appManager.getUserKey(), appManager.getTPin(), mobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetCustomerLimit : " + result);

                // Known error replies only set result to "0", and the views keep whatever they
                // showed before; any reply that matches none of these branches is likewise
                // ignored.
                if (result.startsWith("Error")) {
                    result = "0";
                } else if (result.startsWith("COMMERROR")) {
                    result = "0";
                } else if (result.equals("Invalid Input")) {
                    result = "0";
                } else if (result.equals("Invalid TPin")) {
                    result = "0";
                } else if (result.contains("_split_")) {
                    // The parts are read in the order IMPS, NEFT, extra limit, total; for example,
                    // "5000_split_0_split_2500_split_7500" shows 0 in red for NEFT and the other
                    // three values in the normal colour.
                    String[] res = result.split("_split_");
                    showLimits(res[0], res[1], res[2], res[3]);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Each value is shown exactly as received and coloured red only when it is exactly the string
     * "0"; any other text, such as "0.00", gets the theme's subtitle colour from appManager.
     */
    private void showLimits(String impsLimit, String neftLimit, String ekoLimitAmt, String total) {

        onlyImps.setText(impsLimit);
        impsNeft.setText(neftLimit);
        ekoLimit.setText(ekoLimitAmt);
        totalLimit.setText(total);

        if (impsLimit.equals("0")) {
            onlyImps.setTextColor(getResources().getColor(R.color.red));
        } else {
            onlyImps.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }

        if (neftLimit.equals("0")) {
            impsNeft.setTextColor(getResources().getColor(R.color.red));
        } else {
            impsNeft.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }

        if (ekoLimitAmt.equals("0")) {
            ekoLimit.setTextColor(getResources().getColor(R.color.red));
        } else {
            ekoLimit.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }

        if (total.equals("0")) {
            totalLimit.setTextColor(getResources().getColor(R.color.red));
        } else {
            totalLimit.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }
    }

    /**
     * Asks the server to send an OTP for mobile under remitterName. A reply of "1" swaps the
     * activate button for the OTP form, the error prefixes map to fixed snackbars, and any other
     * reply is shown verbatim.
     */
    private void generateOTPCustomer() {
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
                    result = new WebServices(getApplicationContext()).GenerateOTPCustomer(appManager.getUserKey(), appManager.getTPin(), mobile, remitterName);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GenerateOTPCustomer : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.equals("1")) {
                    ekoActivateBtn.setVisibility(View.GONE);
                    otp_layout.setVisibility(View.VISIBLE);
                } else {
                    showSnackBar(result, mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Sends the entered OTP for mobile and maps error replies the same way generateOTPCustomer
     * does.
     */
    private void verifyOTPCustomer() {
        new AsyncTask<String, Integer, String>() {
            String result, otpString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The OTP text is read here on the main thread, because doInBackground must not
                // touch views.
                otpString = otp.getText().toString().trim();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).VerifyOTPCustomer(appManager.getUserKey(), appManager.getTPin(), mobile, otpString);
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
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.equals("1")) {
                    Toast.makeText(getApplicationContext(), "Your other limits activated!", Toast.LENGTH_LONG).show();
                    otp_layout.setVisibility(View.GONE);
                    eko_hr.setVisibility(View.VISIBLE);
                    eko_layout.setVisibility(View.VISIBLE);
                    getCustomerLimit();
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Asks for the OTP to be sent again. Any unrecognised reply is shown to the user as it is.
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
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).ResendOTPCustomer(appManager.getUserKey(), appManager.getTPin(), mobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ResendOTPCustomer : " + result);
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to create OTP", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.equals("1")) {
                    showSnackBar("Resend OTP sent successfully!", mainLayout);
                } else {
                    showSnackBar(result, mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }
}
