/*
 * Lets the user pick a POS or micro ATM flow, asks the server for the user's onboarding state, and
 * routes on the answer to a KYC screen, an inline device-registration form, or the matching
 * transaction screen with merchant credentials. Both server calls use the same MyAsyncTask
 * pattern: the loading dialog is shown first, the web call runs in DoOnBackground and returns
 * either the response text or the exception's text, and PostProcess dismisses the dialog and sorts
 * that string into a timeout, error or JSON case. Both calls send the user key and TPin held by
 * AppManager. A successful device registration closes the activity.
 */
package com.cytezo.paybingo.Retailer.Matm.RalteVik;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONObject;

public class ChooseRalteVikActivity extends MyAppCompatActivity {
    private String TAG = "ChooseRalteVikActivity ";
    /**
     * chooseLayout holds the two choice tiles and matmDeviceLayout holds the serial number form;
     * only one of them is meant to be visible at a time.
     */
    private LinearLayout qPos_layout,mircoAtm_layout,matmDeviceLayout,chooseLayout,
            mainLayout;
    private Button matmSubmitDevice;
    private EditText deviceSerialNumber;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private WebServices webServices;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_choose_raltevik;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog= new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        // These lookups run after super.onCreate and use ids from the layout returned by
        // getLayoutResourceId.
        mainLayout = findViewById(R.id.mainLayout);
        webServices = new WebServices(this);
        qPos_layout = findViewById(R.id.qPos_layout);
        mircoAtm_layout = findViewById(R.id.mircoAtm_layout);
        matmDeviceLayout = findViewById(R.id.matmDeviceLayout);
        chooseLayout = findViewById(R.id.chooseLayout);
        matmSubmitDevice = findViewById(R.id.matmSubmitDevice);
        deviceSerialNumber = findViewById(R.id.deviceSerialNumber);

        // Both tiles run the same onboarding check. The type string only matters when the server
        // reports description "1", where it picks the activity to open.
        qPos_layout.setOnClickListener(v -> {
            checkRalteVikOnbaording("pos");
        });
        mircoAtm_layout.setOnClickListener(v -> {
            checkRalteVikOnbaording("matm");
        });
        // The submit button lives in matmDeviceLayout, which is made visible only after a check
        // returns description "-1".
        matmSubmitDevice.setOnClickListener(v -> {

            registerDevice();
        });

    }

    /**
     * Sends no transaction type to the server. txnType is captured by the listener and used only
     * while routing the response.
     */
    private void checkRalteVikOnbaording(String txnType) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {

                    return webServices.RalteVikCheckMatmPosOnboarding(
                            appManager.getUserKey(),
                            appManager.getTPin()
                    );

                } catch (Exception ex) {
                    // Returning the exception text instead of throwing lets PostProcess match it
                    // by substring, for example a text containing "SocketTimeoutException".
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                // The response may carry login credentials, so it is not written to the log
                Log.e(TAG, "Result from checkRalteVikOnbaording received");
                // The order of tests matters: the timeout test runs first so that timeout text is
                // reported as a delay. Only strings that fail all four tests are parsed as JSON.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
                } else if (result.startsWith("Error")) {
                    showSnackBar("Communication Error, Please try again later.", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else {
                    try {
                         // A response that is not JSON, or that lacks "status" or "description",
                         // lands in the catch below, which shows the raw result.
                         JSONObject jsonObject = new JSONObject(result);
                        // With status "1", description is a state code: "0" means KYC is not done,
                        // "-1" means no device is registered, and "1" means the user is ready.
                        // Other codes leave the screen unchanged.
                        if (jsonObject.getString("status").equals("1")){

                            if (jsonObject.getString("description").equals("0")){
                                //no kyc done
                                startActivity(new Intent(ChooseRalteVikActivity.this, RaltevikKycByUrlActivity.class));
                            }else if (jsonObject.getString("description").equals("-1")){
                                //no device added
                                chooseLayout.setVisibility(View.GONE);
                                // Switches to the registration form on the same screen instead of
                                // opening another activity.
                                matmDeviceLayout.setVisibility(View.VISIBLE);
                            }else if (jsonObject.getString("description").equals("1")){
                                    if (txnType.equals("matm")){
                                        // merchantID, loginID and password must all be present in
                                        // the JSON. A missing key throws and ends in the
                                        // raw-result error dialog.
                                        startActivity(new Intent(ChooseRalteVikActivity.this, RalteVikMatmActivity.class)
                                                .putExtra("merchantID",jsonObject.getString("merchantID"))
                                                .putExtra("loginID",jsonObject.getString("loginID"))
                                                .putExtra("password",jsonObject.getString("password"))
                                                .putExtra("txnType",txnType)
                                        );
                                    }else if (txnType.equals("pos")){
                                        startActivity(new Intent(ChooseRalteVikActivity.this, RalteVikPosActivity.class)
                                                .putExtra("merchantID",jsonObject.getString("merchantID"))
                                                .putExtra("loginID",jsonObject.getString("loginID"))
                                                .putExtra("password",jsonObject.getString("password"))
                                                .putExtra("txnType",txnType)
                                        );
                                    }else {
                                        // Reached only if txnType is neither "matm" nor "pos". The
                                        // click handlers in onCreate pass only those two values.
                                        showErrorDialog("Info", jsonObject.getString("description"));
                                    }


                            }
                        }else {
                            // Any status other than "1" shows the server's description as an
                            // error.
                            showErrorDialog("Error", jsonObject.getString("description"));
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "PostProcess: " + ex.toString());
                        showErrorDialog("Error", result);
                    }
                }
            }
        }).execute();
    }


    /**
     * Sends the text of the serial number field as it is, empty or not. The server's reply decides
     * success.
     */
    private void registerDevice() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {

                    return webServices.RalteVikUpdateTerminalStatus(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            deviceSerialNumber.getText().toString()
                    );

                } catch (Exception ex) {
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from registerDevice : " + result);
                // Uses the same result classification as the onboarding check, but shows dialogs
                // instead of snackbars.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    showErrorDialog("Error", "Getting response too late! Please try after sometime.");
                } else if (result.startsWith("Error")) {
                    showErrorDialog("Error", "Communication Error, Please try again later.");
                } else if (result.equals("Invalid Input")) {
                    showErrorDialog("Error", "Invalid Input");
                } else if (result.startsWith("COMMERROR")) {
                    showErrorDialog("Error", getString(R.string.unable_to_connect));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equals("1")){
                            // The success dialog's click handler dismisses it and then calls
                            // finish(), so the user leaves this screen only after acknowledging
                            // the result.
                            showErrorDialogWithClick("SUCCESS", jsonObject.getString("description"),
                                    (view, dialog) -> {
                                        dialog.dismiss();
                                        finish();
                                    });
                        }else {
                            showErrorDialog("Error", jsonObject.getString("description"));
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "PostProcess: " + ex.toString());
                        // Here too, a reply that cannot be parsed is shown in full as the error
                        // text.
                        showErrorDialog("Error", result);
                    }
                }
            }
        }).execute();
    }
}
