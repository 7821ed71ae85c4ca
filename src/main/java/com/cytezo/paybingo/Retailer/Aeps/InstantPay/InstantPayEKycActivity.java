/*
 * Runs a three-step Aadhaar eKYC for the retailer through WebServices. When the screen opens,
 * get2FaAadhaar fetches the retailer's Aadhaar number and company name. The send button validates
 * the screen and calls doEkycInstantPay, which requests an OTP, stores the returned otpReferenceID
 * and hash, and then reveals the OTP entry. The verify button calls verifyEkycInstantPay with that
 * OTP. The fields aadhaarNumber, aadhaarMobile, otpReferenceID and hash carry state between the
 * steps, so verification uses whatever the earlier calls stored. Each network call goes through
 * MyAsyncTask, which shows the loading dialog in PreProcess and dismisses it in PostProcess.
 */
package com.cytezo.paybingo.Retailer.Aeps.InstantPay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.AepsNewActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class InstantPayEKycActivity extends MyAppCompatActivity
{
    private String TAG = "InstantPayEKycActivity ";

    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private LinearLayout mainLayout;

    private LinearLayout retailer_layout;
    private TextView retailerName;
    private TextView retailerAadhaar;
    private EditText retailerAadhaarMobile;
    private Button sendotp;

    private LinearLayout otp_layout;
    private EditText otp;
    private Button otp_btn;

    private WebServices webServices;

    /**
     * Holds the six-character OTP that isValidOtp copies from the input; the verify click handler
     * passes it to verifyEkycInstantPay as its otp argument.
     */
    private  String Otp_Received = "";

    private String apiString = "INSTANTPAY";

    /**
     * Mobile number saved by isValidInputs; it is sent both when requesting the OTP and when
     * verifying it, so verification repeats the value used for the request.
     */
    private String aadhaarMobile = "";
    /**
     * otpReferenceID and hash come from the data object of a successful OTP request and are sent
     * back unchanged on verification; both stay empty until doEkycInstantPay succeeds.
     */
    private String otpReferenceID = "";
    private String hash = "";
    /**
     * Unmasked Aadhaar number from get2FaAadhaar; the screen shows only the masked form, while
     * both eKYC calls send this full value. It stays empty if the fetch fails.
     */
    private String aadhaarNumber = "";

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.instantpay_ekyc_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        mainLayout = findViewById(R.id.mainLayout);

        webServices = new WebServices(this);
        retailer_layout = findViewById(R.id.retailer_layout);
        retailerName = findViewById(R.id.retailerName);
        retailerAadhaar = findViewById(R.id.retailerAadhaar);
        retailerAadhaarMobile = findViewById(R.id.retailerAadhaarMobile);
        sendotp = findViewById(R.id.send_otp);
        otp_layout = findViewById(R.id.otp_layout);
        otp = findViewById(R.id.otp);
        otp_btn = findViewById(R.id.otp__btn);

        // Fetches the retailer's name and Aadhaar when the screen opens; the listeners below are
        // attached whether or not this fetch succeeds.
        get2FaAadhaar(apiString);

        retailerAadhaarMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reads the field itself rather than the change counts, so the keyboard closes as
                // soon as the text reaches exactly ten characters, whether typed or pasted.
                if(retailerAadhaarMobile.getText().toString().length() == 10)
                {
                    hideSoftKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // First step: validation stores aadhaarMobile, then the OTP request sends it.
        sendotp.setOnClickListener(view -> {
            if(isValidInputs())
            {
                doEkycInstantPay();
            }
        });

        // Second step: it uses the otpReferenceID and hash fields as they stand, which only hold
        // values after a successful OTP request.
        otp_btn.setOnClickListener(view -> {
            if(isValidOtp())
            {
                verifyEkycInstantPay(otpReferenceID,hash,Otp_Received);
            }
        });
    }

    /**
     * Checks the length only (exactly 6) and then network availability; on success it copies the
     * text into Otp_Received as a side effect the click handler relies on.
     */
    private boolean isValidOtp()
    {
        hideSoftKeyBoard();
        if(otp.getText().toString().length() != 6)
        {
            showSnackBar("Please enter a valid OTP.", mainLayout);
            return false;
        }
        else if(!appManager.isNetworkAvailable())
        {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }
        Otp_Received = otp.getText().toString();
        return true;
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows. Name and
     * Aadhaar are checked on the text the fetch placed on screen; for example, if the fetch failed
     * and the name view is empty, the name check fails first.
     */
    private boolean isValidInputs()
    {
        hideSoftKeyBoard();
        if(retailerName.getText().toString().length() < 2)
        {
            showSnackBar("Please enter your Retailer Name.", mainLayout);
            return false;
        }
        else if(retailerAadhaarMobile.getText().toString().length() != 10)
        {
            showSnackBar("Please enter valid mobile number.", mainLayout);
            return false;
        }
        else if(retailerAadhaar.getText().toString().length() != 12)
        {
            showSnackBar("Please enter valid aadhaar number.", mainLayout);
            return false;
        }
        else if(!appManager.isNetworkAvailable())
        {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return false;
        }
        // Only updated after every check passes, so a rejected number is never stored.
        aadhaarMobile = retailerAadhaarMobile.getText().toString();
        return true;
    }

    private void openOtpScreen()
    {
        otp_layout.setVisibility(View.VISIBLE);
        // INVISIBLE hides the retailer section but keeps its space in the layout; nothing in this
        // screen makes it visible again.
        retailer_layout.setVisibility(View.INVISIBLE);
    }

    private void get2FaAadhaar(String apiString)
    {
        new MyAsyncTask(new MyAsyncTaskListner()
        {
            @Override
            public void PreProcess()
            {
               loadingDialog.show();
            }

            @Override
            public String DoOnBackground()
            {
                try
                {
                    // Any exception becomes its toString text, which PostProcess matches by
                    // content; for example, a timeout's text contains SocketTimeoutException.
                    return  new WebServices(getApplicationContext()).fetchOnboardAadhaar(appManager.getUserKey(), appManager.getTPin());
                }
                catch (Exception e)
                {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String Result)
            {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getAadhaarDetails : " + Result);
                // Error strings are checked before JSON parsing. The timeout test comes first
                // because an exception's text does not start with Error and would otherwise reach
                // the parser.
                if(Result.contains("SocketTimeoutException") || Result.contains("timed out"))
                {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                    return;
                }
                else if (Result.startsWith("Error"))
                {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                    return;
                }
                else if (Result.equals("Invalid Input"))
                {
                    showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                else if (Result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                try
                {
                    Log.d(TAG, "JSON Response: "+Result);
                    JSONObject jsonObject = new JSONObject(Result);
                    // A status of "1" means success; any other value shows the server's
                    // description. A missing key throws into the catch below.
                    if (jsonObject.getString("status").equals("1"))
                    {
                        aadhaarNumber = jsonObject.getString("AadharCardNumber");
                        String CompanyName = jsonObject.getString("CompanyName");
                        retailerAadhaar.setText(AppManager.maskedAadaar(aadhaarNumber));
                        retailerName.setText(CompanyName);
                    }
                    else
                        showSnackBar(jsonObject.getString("description"), mainLayout);
                }
                catch (Exception loginExp)
                {
                    Log.e(TAG, "PostProcess: " + loginExp.toString());
                    showSnackBar("Unable to get aadhaar details", mainLayout);
                }
            }
        }).execute();
    }

    private void doEkycInstantPay()
    {
        new MyAsyncTask(new MyAsyncTaskListner()
        {
            // These defaults are sent when the stored location is "0".
            String Latitude = "0";
            String Longitude = "0";

            @Override
            public void PreProcess()
            {
                loadingDialog.show();
                // Otherwise the stored value is split on the comma; for example, "12.97,77.59"
                // gives Latitude "12.97" and Longitude "77.59".
                if(!appManager.getLatitudeAndLongitude().equals("0"))
                {
                    Latitude = appManager.getLatitudeAndLongitude().split(",")[0];
                    Longitude = appManager.getLatitudeAndLongitude().split(",")[1];
                }
            }

            @Override
            public String DoOnBackground()
            {
                try
                {
                    Log.d(TAG, "DoOnBackground: requesting eKYC OTP");
                    return  new WebServices(getApplicationContext())
                            .DoEkyc_instantPay(appManager.getUserKey(), appManager.getTPin(), Latitude, Longitude, aadhaarNumber, aadhaarMobile);
                }
                catch (Exception e)
                {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String Result)
            {
                loadingDialog.dismiss();
                Log.e(TAG, "doEkycInstantPay: " + Result);
                // There is no timeout test here, so an exception's text fails JSON parsing and
                // ends in the "Unable to send OTP" dialog.
                if (Result.startsWith("Error"))
                {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                    return;
                }
                else if (Result.equals("Invalid TPin"))
                {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }
                else if (Result.equals("Invalid Input"))
                {
                   showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                else if (Result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                try
                {
                    Log.e(TAG, "PostProcess1: " + Result);
                    JSONObject jsonObject = new JSONObject(Result);
                    // On success, the reference ID and hash are kept in fields for the verify call
                    // and the OTP entry is shown; any other status shows a dialog and leaves the
                    // retailer section in place.
                    if (jsonObject.getString("status").equals("1"))
                    {
                        String userMob = jsonObject.getString("userMob");
                        String aadhaar = jsonObject.getString("aadhaar");
                        JSONObject data = jsonObject.getJSONObject("data");
                        otpReferenceID = data.getString("otpReferenceID");
                        hash = data.getString("hash");

                        Log.e(TAG, "userMob: "+userMob);
                        Log.e(TAG, "aadhaar: "+aadhaar);
                        Log.e(TAG, "otpReferenceID: "+otpReferenceID);
                        Log.e(TAG, "hash: "+hash);
                        openOtpScreen();
                    }
                    else
                    {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                }
                catch (Exception loginExp)
                {
                    Log.e(TAG, "PostProcess: " + loginExp.toString());
                    showErrorDialog("Error", "Unable to send OTP");
                }
            }
        }).execute();
    }

    /**
     * The parameters shadow the fields of the same names, and the click handler passes those
     * fields in, so both hold the same values here.
     */
    private void verifyEkycInstantPay(String otpReferenceID, String hash, String otp)
    {

        new MyAsyncTask(new MyAsyncTaskListner()
        {
            @Override
            public void PreProcess()
            {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground()
            {
                try
                {
                    // Sends the OTP with the reference ID and hash from the request step, plus the
                    // same Aadhaar number and mobile used in that request.
                    return  new WebServices(getApplicationContext()).VerifyEkyc_instantPay(appManager.getUserKey(), appManager.getTPin(), otpReferenceID, hash, otp, aadhaarNumber, aadhaarMobile);
                }
                catch (Exception e)
                {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String Result)
            {
                loadingDialog.dismiss();
                if (Result.startsWith("Error"))
                {
                    showSnackBar("Unable to do 2FA!", mainLayout);
                    return;
                }
                else if (Result.equals("Invalid TPin"))
                {
                    showSnackBar("Invalid TPin!", mainLayout);
                    return;
                }
                else if (Result.equals("Invalid Input"))
                {
                   showSnackBar("Invalid Input", mainLayout);
                    return;
                }
                else if (Result.startsWith("COMMERROR"))
                {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                try
                {
                    JSONObject jsonObject = new JSONObject(Result);
                    // Success opens AepsNewActivity and finishes this activity, so Back does not
                    // return to the eKYC screen.
                    if (jsonObject.getString("status").equals("1"))
                    {
                        Intent intent = new Intent(InstantPayEKycActivity.this, AepsNewActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                }
                catch (Exception loginExp)
                {
                    Log.e(TAG, "PostProcess: " + loginExp.toString());
                    showErrorDialog("Error", "Unable to verify OTP");
                }
            }
        }).execute();
    }
}
