/*
 * Shows a remitter's transfer limits for the mobile number passed in the launching intent, and
 * runs the OTP steps that unlock further limits. onCreate first renders the reply cached by
 * AppManager, then fetches fresh limits after a one-second delay. Each accepted reply goes through
 * splitJSONfullBalance into showLimits and is cached again. Every server call runs in its own
 * AsyncTask sharing one LoadingDialog, and most map the replies "Error…", "COMMERROR…", "Invalid
 * Input" and "Invalid TPin" to messages, with "1" meaning success. Two OTP flows share one panel:
 * generate/verify/resend wired in onCreate, and the BankIT add-remitter send/confirm, which takes
 * over the buttons once bankitCheckRemitter replies "0".
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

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

public class AciFullBalanceActivity extends MyAppCompatActivity {
    private String TAG = "AciFullBalanceActivity ";
    private AppManager appManager;
    /**
     * One dialog shared by every request; each task shows it before its call and dismisses it in
     * onPostExecute, so tasks that overlap share its visible state.
     */
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    // txtview
    private TextView currentPipe;
    private TextView onlyImps;
    private TextView impsNeft;
    private TextView ekoLimit;
    private TextView totalLimit;
    private TextView showName;
    // linearLayout
    private LinearLayout eko_layout;
    private EditText otp;

    /**
     * Remitter's number from the "Mobile" extra; it is sent with every server call in this class
     * and shown in the action bar title.
     */
    private String mobile = "";
    /**
     * From the "RemitterName" extra, read only when "Mobile" is present, so it is null if that
     * extra alone is missing; used in the greeting and passed to the generate-OTP and BankIT
     * confirm calls.
     */
    private String remitterName = "";
    private LinearLayout otp_layout;
    private Button ekoActivateBtn;
    private Button resend_otp;
    private Button submit_otp;
    private LinearLayout onluImps_layout;
    private LinearLayout impsNeft_layout;
    private View eko_hr;
    private View onluImps_hr;
    /**
     * Starts as "0"; onCreate compares it with "0" to choose between hiding the activate button
     * and hiding the eko row, and the onCreate activate listener acts only on "-1" or "1".
     */
    private String ekoNumber = "0";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_full_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        eko_layout = (LinearLayout) findViewById(R.id.eko_layout);
        eko_hr = (View) findViewById(R.id.eko_hr);
        onluImps_hr = (View) findViewById(R.id.onluImps_hr);
        otp_layout = (LinearLayout) findViewById(R.id.otp_layout);
        onluImps_layout = (LinearLayout) findViewById(R.id.onluImps_layout);
        impsNeft_layout = (LinearLayout) findViewById(R.id.impsNeft_layout);

        // editText
        otp = (EditText) findViewById(R.id.otp);
        // txtview
        currentPipe = (TextView) findViewById(R.id.currentPipe);
        ekoActivateBtn = (Button) findViewById(R.id.ekoActivateBtn);
        resend_otp = (Button) findViewById(R.id.resend_otp);
        submit_otp = (Button) findViewById(R.id.submit_otp);
        impsNeft = (TextView) findViewById(R.id.impsNeft);
        onlyImps = (TextView) findViewById(R.id.onlyImps);
        ekoLimit = (TextView) findViewById(R.id.ekoLimit);
        totalLimit = (TextView) findViewById(R.id.totalLimit);
        showName = (TextView) findViewById(R.id.showName);

        appManager = new AppManager(this);
        // LoadingDialog Object
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);


        if (getIntent().getStringExtra("Mobile") != null){
            mobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            Log.e(TAG, "onCreate: ekoNumber "+ekoNumber );

        } else {
            Log.e(TAG, "Extras not found");
            // finish() does not return from onCreate, so return here to skip the rest of it.
            finish();
            return;
        }

        // The OTP panel starts hidden; a successful generate-OTP reply, a successful BankIT send,
        // or an activate tap while ekoNumber is "-1" reveals it.
        otp_layout.setVisibility(View.GONE);
        // With ekoNumber at "0" the activate button is hidden and the eko row is left for
        // showLimits to decide; bankitCheckRemitter can show the button again later.
        if (ekoNumber.equals("0")){
            ekoActivateBtn.setVisibility(View.GONE);
        } else {
            eko_layout.setVisibility(View.GONE);
            eko_hr.setVisibility(View.GONE);
        }

        // The "+91-" prefix is for display only; requests use the bare number.
        getSupportActionBar().setTitle("+91-"+mobile);
        showName.setText("Hi "+remitterName+"! your full limits are given below.");

        // Renders the cached reply at once so the screen is filled before the network call; an
        // empty or "0" cache leaves the views as laid out.
        splitJSONfullBalance(appManager.getRemitterFullBalance());
        // The network check runs when the 1000 ms delay ends, not at creation, so a connection
        // that appears during the delay still gets the fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appManager.isNetworkAvailable()) {
                    // Get customer limits
                    getCustomerLimit();
                } else {
                    showSnackBar(getString(R.string.noInternet),mainLayout);
                }

            }
        },1000);

        // Listeners
        ekoActivateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "-1" and "1" act here; for any other ekoNumber the tap does nothing.
                if (ekoNumber.equals("-1")) {
                    ekoActivateBtn.setVisibility(View.GONE);
                    otp_layout.setVisibility(View.VISIBLE);

                } else if (ekoNumber.equals("1")) {
                    generateOTPCustomer();
                }
            }
        });

        // A blank or all-space OTP is rejected before any request; verifyOTPCustomer sends the
        // trimmed text, so " 1234 " goes out as "1234".
        submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otp.getText().toString().trim().equals("")) {
                    showSnackBar("Enter OTP",mainLayout);
                } else {
                    verifyOTPCustomer();
                }
            }
        });
        // bankitAddRemitterOTPSend swaps this for a BankIT resend after a successful send.
        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOTPCustomer();
            }
        });
    }

    /**
     * Starts two tasks: the remitter check first, then the limit fetch. execute() queues both on
     * AsyncTask's serial executor, so their background calls run in that order, while both
     * onPreExecute calls show the shared dialog at once.
     */
    private void getCustomerLimit() {
        bankitCheckRemitter();
        new AsyncTask<String, Integer, String>() {
            // The reply travels in this field rather than through doInBackground's return value,
            // so onPostExecute's parameter s is always null; every task below uses the same
            // pattern.
            String result;

            @Override
            protected void onPreExecute() {
                loadingDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // A thrown exception's text is stored as the reply instead, so failures reach
                    // onPostExecute as strings.
                    result = webServices.CyteZoMoneyGetLimit(appManager.getUserKey(),appManager.getTPin(),mobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetCustomerLimit : "+result);
                // The four error forms only reset the local result to "0"; nothing is shown and
                // the views keep the cached limits.
                if (result.startsWith("Error")) {
                    result = "0";
                } else if (result.startsWith("COMMERROR")) {
                    result = "0";
                } else if (result.equals("Invalid Input")) {
                    result = "0";
                } else if (result.equals("Invalid TPin")) {
                    result = "0";
                } else {
                    // Any other reply lands here and is cached, including exception text such as
                    // "java.io.IOException: ..."; a reply without the "_split_" delimiter leaves
                    // the screen unchanged now and when the cache is read on the next open.
                    splitJSONfullBalance(result);
                    appManager.setgetRemitterFullBalance(result);
                }

                super.onPostExecute(s);
            }
        }.execute();

    }

    /**
     * Parses a plain delimited string, not JSON, and skips empty or "0" input. It expects at least
     * five "_split_"-separated parts in the order onlyImps, impsNeft, ekoLimit, totalLimit,
     * currentPipe; extra parts are ignored. Example:
     * "5000_split_25000_split_0_split_30000_split_paytm2" gives onlyImps 5000, impsNeft 25000,
     * ekoLimit 0, totalLimit 30000 and pipe paytm2.
     */
    private void splitJSONfullBalance(String result1){
        if (!result1.equals("") && !result1.equals("0")) {
            if (result1.contains("_split_")) {
                String[] results = result1.split("_split_");
                    showLimits(
                            results[0],  // onlyImps
                            results[1], // impsNeft
                            results[2], //ekoLimit
                            results[3], //totalLimit
                            results[4]  //currentPipe
                    );

            }
        }
    }

    /**
     * Fills the four limit rows and picks which rows show for the pipe. A limit of exactly "0" is
     * shown as "Not available" in red; any other value is shown as given, in the theme's
     * sub_title_font_color.
     */
    private void showLimits(String onlyImps,String impsNeft,String ekoLimit,String totalLimit,String currentPipe){
        // Lower-casing lets "PAYTM2" and "paytm2" match alike, both for the label and for the row
        // choice below.
        String currentPipes = currentPipe.toLowerCase();
        // Any pipe not starting with "paytm" is labelled AIRTEL Bank, including values that name
        // neither bank.
        if (currentPipes.startsWith("paytm")){
            this.currentPipe.setText("PAYTM Bank");
        } else {
            this.currentPipe.setText("AIRTEL Bank");
        }

        if (!onlyImps.equals("0")){
            this.onlyImps.setText(onlyImps);
        } else {
            this.onlyImps.setText("Not available");
        }
        if (!impsNeft.equals("0")){
            this.impsNeft.setText(impsNeft);
        } else {
            this.impsNeft.setText("Not available");
        }
        if (!ekoLimit.equals("0")){
            this.ekoLimit.setText(ekoLimit);
        } else {
            this.ekoLimit.setText("Not available");
        }
        if (!totalLimit.equals("0")){
            this.totalLimit.setText(totalLimit);
        } else {
            this.totalLimit.setText("Not available");
        }
        if (onlyImps.equals("0")){
            this.onlyImps.setTextColor(getResources().getColor(R.color.red));
        } else {
            this.onlyImps.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }
        if (impsNeft.equals("0")){
            this.impsNeft.setTextColor(getResources().getColor(R.color.red));
        } else {
            this.impsNeft.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }
        if (ekoLimit.equals("0")){
            this.ekoLimit.setTextColor(getResources().getColor(R.color.red));
        } else {
            this.ekoLimit.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }
        if (totalLimit.equals("0")){
            this.totalLimit.setTextColor(getResources().getColor(R.color.red));
        } else {
            this.totalLimit.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
        }
        // Show all limit rows, then hide the ones the current pipe does not use
        onluImps_hr.setVisibility(View.VISIBLE);
        onluImps_layout.setVisibility(View.VISIBLE);
        eko_hr.setVisibility(View.VISIBLE);
        eko_layout.setVisibility(View.VISIBLE);
        impsNeft_layout.setVisibility(View.VISIBLE);
        // Paytm through paytm4 keep only the IMPS+NEFT row, and "airtel" keeps only the IMPS-only
        // row. Anything else, e.g. "paytm5", keeps only the eko row, although its label still
        // reads PAYTM Bank. The total row is not touched here, and both divider views end up
        // hidden in every case.
        if (currentPipes.equals("paytm") || currentPipes.equals("paytm2") || currentPipes.equals("paytm3") || currentPipes.equals("paytm4")){
            onluImps_hr.setVisibility(View.GONE);
            onluImps_layout.setVisibility(View.GONE);
            eko_hr.setVisibility(View.GONE);
            eko_layout.setVisibility(View.GONE);
        } else if (currentPipes.equals("airtel")){
            impsNeft_layout.setVisibility(View.GONE);
            onluImps_hr.setVisibility(View.GONE);
            eko_hr.setVisibility(View.GONE);
            eko_layout.setVisibility(View.GONE);
        } else {
            impsNeft_layout.setVisibility(View.GONE);
            onluImps_hr.setVisibility(View.GONE);
            onluImps_layout.setVisibility(View.GONE);
            eko_hr.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server to send an OTP to the remitter's mobile, passing the remitter name. On "1"
     * the activate button gives way to the OTP panel. The error forms get fixed messages, and any
     * other reply, including exception text, is shown as it is.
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
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.GenerateOTPCustomer(appManager.getUserKey(),appManager.getTPin(),mobile,remitterName);
                }  catch (Exception e) {
                    result = e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GenerateOTPCustomer : "+result);
                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input",mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin",mainLayout);
                } else if (result.equals("1")) {
                    // success
                    ekoActivateBtn.setVisibility(View.GONE);
                    otp_layout.setVisibility(View.VISIBLE);
                } else {
                    showSnackBar(result,mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

   // verifyOTP
    private void verifyOTPCustomer() {
        // Sends the typed OTP for verification. A reply of "1" reveals the eko row and refetches
        // limits, and that refetch may hide the row again depending on the pipe. An unlisted reply
        // is shown verbatim.
        new AsyncTask<String, Integer, String>() {
            String result;
            String inputString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The OTP is read here on the UI thread because doInBackground must not touch
                // views; the value sent is the one present when the task starts.
                inputString = otp.getText().toString().trim();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.VerifyOTPCustomer(appManager.getUserKey(),appManager.getTPin(),mobile,inputString);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from VerifyOTPCustomer : "+result);
                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input",mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin",mainLayout);
                } else if (result.equals("1")) {
                    Toast.makeText(getApplicationContext(), "Your other limits activated!", Toast.LENGTH_LONG).show();
                    // If status=1 then success;
                    otp_layout.setVisibility(View.GONE);
                    eko_hr.setVisibility(View.VISIBLE);
                    eko_layout.setVisibility(View.VISIBLE);
                    getCustomerLimit();
                } else {
                    showSnackBar(result,mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }
    /**
     * Asks the server to resend the OTP for the stored mobile. Only the error forms and "1"
     * produce a message; any other reply is logged and otherwise ignored.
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
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.ResendOTPCustomer(appManager.getUserKey(),appManager.getTPin(),mobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from ResendOTPCustomer : "+result);
                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input",mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin",mainLayout);
                } else if (result.equals("1")) {
                    showSnackBar("Resend OTP sent successfully!",mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    // BankIT
    /*
    BankIT
    AddRemitter flow
First bankit check remitter
if customer not exist send otp to customer for registration
then confirm the otp from customer
and get the limits successfully
     */


    private void bankitCheckRemitter() {

        // Checks the remitter with BankIT. Only a reply of exactly "0" shows the activate button
        // and points it at the add-remitter OTP send, replacing its onCreate listener; any other
        // reply, including error text, changes nothing.
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.BankitCheckRemitter(appManager.getUserKey(),appManager.getTPin(),mobile);

                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from bankitCheckRemitter : "+result);
                if (result.equals("0")) {
                    ekoActivateBtn.setVisibility(View.VISIBLE);
                    ekoActivateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankitAddRemitterOTPSend();
                        }
                    });
                }

                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Sends the registration OTP for the stored mobile. On "1" it opens the OTP panel and rewires
     * both panel buttons to the BankIT flow, so later resend and submit taps no longer reach the
     * onCreate handlers.
     */
    private void bankitAddRemitterOTPSend(){
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.BankitAddRemitterOTPSend(appManager.getUserKey(),appManager.getTPin(),mobile);

                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from bankitAddRemitterOTPSend : "+result);
                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input",mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin",mainLayout);
                } else if (result.equals("1")) {
                    ekoActivateBtn.setVisibility(View.GONE);
                    otp_layout.setVisibility(View.VISIBLE);
                    showSnackBar("OTP send successfully.",mainLayout);
                    // A resend repeats this same send, and a successful reply rewires the buttons
                    // again to the same handlers.
                    resend_otp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankitAddRemitterOTPSend();
                        }
                    });
                    // This replaces the onCreate submit listener, so it repeats the empty-OTP check
                    // before a confirm is sent.
                    submit_otp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (otp.getText().toString().trim().equals("")) {
                                showSnackBar("Enter OTP",mainLayout);
                            } else {
                                bankitAddRemitterOTPConfirm();
                            }
                        }
                    });
                } else {
                    // error
                    showSnackBar(result,mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }
    /**
     * Confirms the registration with the typed OTP, the mobile and the remitter name. On "1" it
     * hides the OTP panel and refetches limits; because that refetch reruns bankitCheckRemitter,
     * the activate button returns only if the check still replies "0".
     */
    private void bankitAddRemitterOTPConfirm(){
        new AsyncTask<String, Integer, String>() {
            String result;
            String inputString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                inputString = otp.getText().toString().trim();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.BankitAddRemitterOTPConfirm(appManager.getUserKey(),appManager.getTPin(),mobile,inputString,remitterName);

                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from bankitAddRemitterOTPConfirm : "+result);
                if (result.startsWith("Error")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    // error
                    showSnackBar("Unable to create OTP",mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input",mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin",mainLayout);
                } else if (result.equals("1")) {
                    // success
                    Toast.makeText(getApplicationContext(), "Your other limits activated!", Toast.LENGTH_LONG).show();
                    // If status=1 then success;
                    otp_layout.setVisibility(View.GONE);
                    getCustomerLimit();
                } else {
                    // error
                    showSnackBar(result,mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }

}
