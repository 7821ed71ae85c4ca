/*
 * Collects a PayTM mobile number and an amount, sends them to the server through WebServices on a
 * background AsyncTask, and routes the reply. onCreate wires the button to validate, which gates
 * PaytmWalletMethod1SendOTP. That task's onPostExecute first matches known plain-text error
 * replies and hands anything else to getDataFromJSON. A SUCCESS status forwards the raw response
 * to ConfirmPaytmWalletTopupActivity and closes this screen, while appManager supplies the user
 * key and TPin for the request.
 */
package com.cytezo.paybingo.Retailer;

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
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class PaytmWalletTopupActivity extends MyAppCompatActivity {

    private String TAG = "UtilityNewActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private Button fetchBtn;
    private EditText mobile, amount;
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_paytm_wallet_topup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // initialize all Ui
        mainLayout = findViewById(R.id.mainLayout);
        mobile = findViewById(R.id.mobileNumber);
        amount = findViewById(R.id.amount);
        fetchBtn = findViewById(R.id.fetch_btn);

        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    PaytmWalletMethod1SendOTP(amount.getText().toString(), mobile.getText().toString());
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so a bad mobile number is reported even
     * when the amount is also empty. The mobile must be exactly 10 characters, so "98765" fails,
     * and the amount only needs one character; neither field is checked for digits here.
     */
    private boolean validate() {
        hideSoftKeyBoard();
        if (mobile.getText().toString().length() != 10) {
            showSnackBar("Please enter PayTM Mobile number", mainLayout);
            return false;
        } else if (amount.getText().toString().length() < 1) {
            showSnackBar("Please enter amount to transfer", mainLayout);
            return false;
        }
        return true;
    }

    private void PaytmWalletMethod1SendOTP(final String amount, final String paytmNumber) {
        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            // Holds the reply across threads: doInBackground stores it here and returns null, so
            // onPostExecute reads this field and ignores its s argument.
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    // With no network no request is made, and result is set to the noInternet
                    // string, which onPostExecute matches exactly and shows as is.
                    if (appManager.isNetworkAvailable()) {
                        WebServices webServices = new WebServices(getApplicationContext());
                        result = webServices.PaytmWalletMethod1SendOTP(appManager.getUserKey(),
                                appManager.getTPin(), amount, paytmNumber);
                        Log.e(TAG, "PaytmWalletMethod1SendOTP - doInBackground: " + amount + " " + paytmNumber);
                    } else {
                        result = getString(R.string.noInternet);
                    }
                } catch (Exception e) {
                    // An exception's text, a class name plus message, matches none of the known
                    // error strings, so it reaches getDataFromJSON, fails to parse there and shows
                    // the general failure message.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from PaytmWalletMethod1SendOTP : " + result);
                // The exact and prefix checks run before any JSON parsing, so plain-text replies
                // such as "Invalid TPin", or anything starting with "Error" or "COMMERROR", never
                // reach getDataFromJSON.
                if (result.equals(getString(R.string.noInternet))) {
                    showSnackBar(result, mainLayout);
                } else if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);

                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input!", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    getDataFromJSON(result);
                    super.onPostExecute(s);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * A Status of "SUCCESS" moves to the confirm screen, and any other status shows Description.
     * Bad JSON or missing keys show a general failure message.
     */
    private void getDataFromJSON(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            if (jsonObject.getString("Status").equals("SUCCESS")) {
                startNewActivity(str);
            } else {
                showSnackBar(jsonObject.getString("Description"), mainLayout);
            }
        } catch (Exception e) {
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    private void startNewActivity(String str) {
        try {
            // The full JSON reply travels as the "Response" extra, and finish() removes this
            // screen so that going back from the confirm screen skips the entry form.
            Intent intent = new Intent(this, ConfirmPaytmWalletTopupActivity.class);
            intent.putExtra("Response", str);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
