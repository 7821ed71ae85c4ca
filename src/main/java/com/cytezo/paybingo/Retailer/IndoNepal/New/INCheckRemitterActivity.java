/*
 * Looks up an Indo-Nepal remitter by mobile number and opens the screen that matches the account's
 * state. On start, after an 800 ms delay, it fetches static data and stores it through AppManager.
 * Typing a 10-character number triggers CheckRemitter in the background, and getDataFromJSON reads
 * the first element of the response array to choose add-remitter, Aadhaar validation, document
 * upload or the beneficiary list. A verified remitter with pending onboarding first goes through
 * completeOnboarding, whose reply decides whether the beneficiary list opens with the original
 * check response.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONArray;
import org.json.JSONObject;

public class INCheckRemitterActivity extends MyAppCompatActivity {

    private String TAG = "INCheckRemitterActivity ";
    private EditText remitter_mobile_no;
    private LinearLayout mainLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_i_n_check_remitter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remitter_mobile_no = (EditText) findViewById(R.id.remitter_mobile_no);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);


        remitter_mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit that leaves the length at exactly 10, so typing an 11th
                // character does not check again but deleting back to 10 does; only the length is
                // tested.
                if (remitter_mobile_no.getText().toString().length() == 10){
                    checkRemitterNumber();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the delay rather than inside onCreate; the loading dialog is shown while the
        // request runs.
        new Handler().postDelayed(() -> getAllStaticData(), 800);
    }

    private void getAllStaticData() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            // Set on the background thread and read in PostProcess, so a thrown request can be
            // told apart from a reply.
            boolean failed;

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).GetAllStaticData();
                } catch (Exception e) {
                    failed = true;
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getAllStaticData : " + result);
                // The response is stored only when the request did not fail.
                if (failed || result.startsWith("Error")) {
                    showSnackBar("Something went wrong. Please try again later.",mainLayout);
                    return;
                }
                appManager.setIndoNepalStaticData(result);
            }
        }).execute();

    }

    private void checkRemitterNumber(){
        new MyAsyncTask(new MyAsyncTaskListner() {

            // Captured on the UI thread in PreProcess so the background call never reads the
            // EditText.
            String mobileString;

            @Override
            public void PreProcess() {
                loadingDialog.show();
                mobileString = remitter_mobile_no.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).CheckRemitter(
                            appManager.getUserKey(),appManager.getTPin(),
                            mobileString);
                } catch (Exception e) {
                    // The exception text becomes the result; getDataFromJSON then fails to parse
                    // it and shows the generic message, unless the text contains "Service
                    // Unavailable".
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemitterNumber : " + result);
                getDataFromJSON(result);
            }
        }).execute();
    }

    private void getDataFromJSON(String jsonData){
        try {

            // Checked as plain text before any parsing, so a match never reaches the JSON
            // branches.
            if (jsonData.contains("Service Unavailable")){
                showSnackBar("Service Unavailable",mainLayout);
                return;
            }

            JSONArray jsonArray = new JSONArray(jsonData);
            JSONObject jsonObject = jsonArray.getJSONObject(0);


            // Branches are tested in order and the first match wins. getString throws on a missing
            // key, and && reads keys only up to the first false test, so a reply lacking a key
            // that an earlier test reads ends in the catch even if a later branch would match.
            if (jsonObject.getString("code").equals("666") &&
                    jsonObject.getString("description").contains("No Record Found")){
                Intent intent = new Intent(this, INAddRemitterActivity.class);
                intent.putExtra("RemitterNumber",remitter_mobile_no.getText().toString());
                startActivity(intent);
                remitter_mobile_no.getText().clear();

            } else if (jsonObject.getString("status").equals("SUCCESS") &&
                    jsonObject.getString("code").equals("000") &&
                    jsonObject.getString("EKYCStatus").equals("Unverified")){

                // EKYCStatus is tested before customerStatus, so an unverified e-KYC opens
                // validation whatever the customer status is.
                Intent intent = new Intent(this, INAadhaarValidateActivity.class);
                intent.putExtra("remitterMobile",remitter_mobile_no.getText().toString());
                intent.putExtra("remitterJSON",jsonData);
                startActivity(intent);

            } else if (jsonObject.getString("status").equals("SUCCESS") &&
                    jsonObject.getString("code").equals("000") &&
                    jsonObject.getString("customerStatus").equals("Verified")){

                // Example: status SUCCESS, code 000, EKYCStatus not Unverified, customerStatus
                // Verified and OnboardingStatus Pending lead to completeOnboarding instead of
                // straight to the list.
                if (jsonObject.getString("OnboardingStatus").equals("Pending")){
                    completeOnboarding(jsonData,jsonObject.getString("customerId"),
                            jsonObject.getString("IncomeSource"));
                }else {
                    startActivityForRemitterRegistered(jsonData, remitter_mobile_no.getText().toString());
                }


            }else if (jsonObject.getString("status").equals("SUCCESS") &&
                    jsonObject.getString("code").equals("000") &&
                    (jsonObject.getString("customerStatus").equals("DocumentRequired") ||
                            jsonObject.getString("customerStatus").equals("Unverified")) &&
                    !jsonObject.getString("approveStatus").equals("Under Review")){
                // A reply whose approveStatus is Under Review fails this test but still matches
                // the next branch, which catches every remaining SUCCESS/000 reply and opens the
                // same screen.
                Intent intent = new Intent(this, INUploadDocumentsActivity.class);
                intent.putExtra("remitterMobile",remitter_mobile_no.getText().toString());
                intent.putExtra("remitterJSON",jsonData);
                startActivity(intent);

            } else if (jsonObject.getString("status").equals("SUCCESS") &&
                    jsonObject.getString("code").equals("000")){

                Intent intent = new Intent(this, INUploadDocumentsActivity.class);
                intent.putExtra("remitterMobile",remitter_mobile_no.getText().toString());
                intent.putExtra("remitterJSON",jsonData);
                startActivity(intent);

            }else {
                // Any other reply shows the server's own description.
                showSnackBar(jsonObject.getString("description"),mainLayout);
            }

            // Runs after every branch that did not throw, including the onboarding path, whose
            // request has already started when the field is cleared.
            if (jsonObject.getString("status").equals("SUCCESS")){
                remitter_mobile_no.getText().clear();
            }


        } catch (Exception e) {
            Log.e(TAG, "getDataFromJSON: " + e.toString());
            showSnackBar("Something went wrong. Please try again later.",mainLayout);
        }
    }

    private void startActivityForRemitterRegistered(String JSON, String remitterMobile){
        // The list screen needs the remitterMobile extra and closes without it.
        Intent intent = new Intent(this, INBeneficiaryListActivity.class);
        intent.putExtra("remitterMobile",remitterMobile);
        intent.putExtra("remitterJSON",JSON);
        startActivity(intent);
    }

    private void completeOnboarding(String JSON,String customerID, String incomeSource){
        // The input field is cleared before the request returns, so keep the number now
        final String remitterMobile = remitter_mobile_no.getText().toString();
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                    loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).indonepal_completeOnBoarding(
                            appManager.getUserKey(),customerID,
                            incomeSource);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from completeOnboarding : " + result);
                // Passes the original check response, not the onboarding reply, so the list shows
                // the remitter data from the lookup.
                getDataFromJSONToOnBoarding(JSON,result,remitterMobile);
            }
        }).execute();
    }
    private void getDataFromJSONToOnBoarding(String JSON,String jsonData,String remitterMobile){
        try {

            // Unlike the check response, this reply is parsed as a single object; status "1" opens
            // the list, any other status shows its description, and a non-JSON result such as
            // exception text ends in the catch.
            JSONObject jsonObject = new JSONObject(jsonData);

            if (jsonObject.getString("status").equals("1")) {
                startActivityForRemitterRegistered(JSON, remitterMobile);
            }else {
                showSnackBar(jsonObject.getString("description"),mainLayout);
            }


        } catch (Exception e) {
            Log.e(TAG, "getDataFromJSONToOnBoarding: " + e.toString());
            showSnackBar("Something went wrong. Please try again later.",mainLayout);
        }
    }
}
