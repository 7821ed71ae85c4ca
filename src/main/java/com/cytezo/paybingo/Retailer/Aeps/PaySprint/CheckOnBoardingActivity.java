/*
 * Checks with the backend whether the logged-in retailer is on-boarded with PaySprint, then routes
 * the user. onCreate reads the target flow from the "API" extra and posts callAPI_forOnBoarding,
 * which runs the check through MyAsyncTask and hands the response string to
 * readJSON_forOnBoarding. A status of "1" without a LINK key opens the AEPS or Aadhaar Pay screen.
 * With LINK, callSdkForOnboarding launches the PaySprint HostActivity through the result launcher,
 * whose callback reports the outcome. Errors are shown in dialogs whose button finishes this
 * activity.
 */
package com.cytezo.paybingo.Retailer.Aeps.PaySprint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.AadhaarPay.AadhaarPaySprintActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.paysprint.onboardinglib.activities.HostActivity;

import org.json.JSONObject;

public class CheckOnBoardingActivity extends MyAppCompatActivity {
    
    private final String TAG = "CheckOnBoardingActivity ";
    
    private WebServices webServices;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    
    private LinearLayout mainLayout;
    
    /**
     * Selects the screen opened after a successful check. Only "AEPS" and "AADHAARPAY" lead to a
     * screen, and the value stays "AEPS" when no API extra is passed.
     */
    private String FOR_ACTIVITY = "AEPS";
    
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_check_on_boarding;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        webServices = new WebServices(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        
        
        mainLayout = findViewById(R.id.mainLayout);
        
        // The null check keeps the "AEPS" default when the caller passes no API extra.
        if (getIntent().getStringExtra("API") != null) {
            FOR_ACTIVITY = getIntent().getStringExtra("API");
        }
        
        (new Handler()).post(this::callAPI_forOnBoarding);
        
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    
    private void callAPI_forOnBoarding() {
        // The loading dialog shown in PreProcess is dismissed in PostProcess before the response
        // is parsed, so it does not sit over any dialog the parser opens.
        MyAsyncTask myAsyncTask = (new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }
            
            @Override
            public String DoOnBackground() {
                return webServices.paysprint_checkOnBoarding(
                        appManager.getUserKey(),
                        appManager.getTPin()
                );
            }
            
            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "PostProcess: response received");
                
                readJSON_forOnBoarding(result);
                
            }
        }));
        
        myAsyncTask.execute();
    }
    
    
    /**
     * A non-JSON result, or a missing status or description key, throws into the catch below,
     * which shows a generic error dialog.
     */
    private void readJSON_forOnBoarding(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            
            if (jsonObject.getString("status").equals("1")) {
    
                // A success response carrying LINK sends the user to the SDK, and this activity
                // stays open to receive its result. Without LINK the user is forwarded straight to
                // the payment screen.
                if (jsonObject.has("LINK")) {
                    callSdkForOnboarding(jsonObject);
                }
                else{
                    // An unrecognised FOR_ACTIVITY value starts no screen, but the activity still
                    // finishes.
                    if (FOR_ACTIVITY.equals("AEPS")) {
                        startActivity(new Intent(this, PaySprintAepsActivity.class));
                    } else if (FOR_ACTIVITY.equals("AADHAARPAY")) {
                        startActivity(new Intent(this, AadhaarPaySprintActivity.class));
                    }
    
                    finish();
                }
                
            } else {
                
                String errorTitle = "Error";
                
                // A NEWSTATUS of WARNING only changes the dialog title to Information. Any other
                // value, or no NEWSTATUS at all, keeps the title Error.
                if (jsonObject.has("NEWSTATUS")) {
                    if (jsonObject.getString("NEWSTATUS").equals("WARNING")) {
                        errorTitle = "Information";
                    }
                }
                
                showErrorDialogWithClick(errorTitle, jsonObject.getString("description"), (view, dialog) -> {
                    dialog.dismiss();
                    finish();
                });
                
            }
            
            
        } catch (Exception e) {
            Log.e(TAG, "readJSON: " + e.toString());
            showErrorDialogWithClick("Error", "Unable to onboard, Please try again later.", (view, dialog) -> {
                dialog.dismiss();
                finish();
            });
        }
    }
    
    
    private void callSdkForOnboarding(JSONObject jsonObject) {
        try {
            
            // A stored location of "0,0" stops here with a GPS error before any SDK intent is
            // built.
            if (appManager.getLatitudeAndLongitude().equals("0,0")) {
                
                showErrorDialogWithClick("Error", "GPS location not found!", (view, dialog) -> {
                    dialog.dismiss();
                    finish();
                });
                
                return;
            }
            
            String latitude = appManager.getLatitudeAndLongitude();
            // The stored value is split on the comma, so "28.6,77.2" gives lat "28.6" and lng
            // "77.2". A value without a comma throws ArrayIndexOutOfBoundsException at the next
            // line, which the catch below handles.
            String lat = latitude.split(",")[0];
            String lng = latitude.split(",")[1];
            
            
            Intent intent = new Intent(this, HostActivity.class);
            // getString throws if any of these keys is absent from the response, which also ends
            // in the catch.
            intent.putExtra("pId", jsonObject.getString("pId"));
            intent.putExtra("pApiKey", jsonObject.getString("pApiKey"));
            intent.putExtra("mCode", jsonObject.getString("mCode"));
            intent.putExtra("mobile", jsonObject.getString("mobile"));
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("firm", jsonObject.getString("firm"));
            intent.putExtra("email", jsonObject.getString("email"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            
            
            // A separate copy of the extras is built only for the log line, with pApiKey replaced
            // by a mask so the key itself is not written to the log.
            JSONObject jObj = new JSONObject();
            jObj.put("pId", intent.getStringExtra("pId"));
            jObj.put("pApiKey", "****");
            jObj.put("mCode", intent.getStringExtra("mCode"));
            jObj.put("mobile", intent.getStringExtra("mobile"));
            jObj.put("lat", intent.getStringExtra("lat"));
            jObj.put("lng", intent.getStringExtra("lng"));
            jObj.put("firm", intent.getStringExtra("firm"));
            jObj.put("email", intent.getStringExtra("email"));
            
            Log.e(TAG, "callSdkForOnboarding: " + jObj.toString());
            
            // Results come back in the launcher callback declared below, not through
            // onActivityResult.
            intentActivityResultLauncher.launch(intent);
            
            
            
        } catch (Exception e) {
            
            Log.e(TAG, "callSdkForOnboarding: " + e.toString());
            
            showErrorDialogWithClick("Error", "Unable to call onboarding intent", (view, dialog) -> {
                dialog.dismiss();
                finish();
            });
            
            
        }
    }
    
    
    /**
     * Registered as a field initializer, so registration happens during construction. The Activity
     * Result API requires registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                
                // A cancelled or otherwise non-OK result closes this activity without any message.
                if (result.getResultCode() != RESULT_OK) {
                    finish();
                    return;
                }
                if (result.getResultCode() == RESULT_OK) {
                    
                    // Reads status, response code and message from the SDK's result intent. When
                    // these extras are absent, status falls back to false and response to 0.
                    Boolean status = result.getData().getBooleanExtra("status", false);
                    int resp = result.getData().getIntExtra("response", 0);
                    String msg = result.getData().getStringExtra("message");
                    
                    String responseMessage = "Status: " + status + "\n" +
                            " Response: " + resp + "\n" +
                            " Message: " + msg;
                    
                    // A false status shows a fixed retry message, and a true status shows the
                    // three values on separate lines. Dismissing the dialog finishes the activity
                    // either way.
                    showErrorDialogWithClick("Info",
                            (!status ? "On-boarding failed, Please try after sometimes." : responseMessage),
                            (view, dialog) -> {
                                dialog.dismiss();
                                finish();
                            }
                    );
                    
                }
                
            }
            
    );
    
    
}
