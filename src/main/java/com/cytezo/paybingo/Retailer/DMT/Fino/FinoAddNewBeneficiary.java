/*
 * Collects a new beneficiary (name, bank, account number, IFSC) for the remitter passed in the
 * intent extras, checks the form, and sends it to a web service. A bank list is fetched into
 * BankJSON and handed to a bank picker activity; the picked code and name set the account length
 * cap and may trigger an IFSC lookup. The add request goes out either unverified ("0") or as a
 * charged verification ("1"). The charged path returns an OTP request id, switches to an OTP
 * layout and completes through verifyAddBeneficiary. BankCode, BankName and otpRequestId are
 * shared across these requests, and every successful add broadcasts a list refresh and closes the
 * screen.
 */
package com.cytezo.paybingo.Retailer.DMT.Fino;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.CytezoMoney.DMTBankListActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityFinoAddNewBeneficiaryBinding;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network call runs through MyAsyncTask: PreProcess and PostProcess touch the views and the
 * loading dialog, and DoOnBackground only calls WebServices and returns its raw string.
 */
public class FinoAddNewBeneficiary extends MyBaseActivity {

    private ActivityFinoAddNewBeneficiaryBinding binding;

    /**
     * Log tag for every Log call here; it ends with a space, so messages read
     * "FinoAddNewBeneficiary <text>".
     */
    private String TAG = "FinoAddNewBeneficiary ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * BankCode and BankName hold the picker's result and are sent with every add request. BankJSON
     * stays empty until GetAllBanks stores a successful response, so the picker opened before then
     * receives an empty string.
     */
    private String BankCode = "", BankName = "Choose Bank", BankJSON = "";
    /**
     * BenefName, BenefAccount and BenedIfsc hold the optional prefill values from the intent;
     * isAutoFill compares the account field against BenefAccount to decide whether the form is
     * still showing them.
     */
    private String remitterMobile, remitterName = "", source = "Android", BenefName = "", BenefAccount = "", BenedIfsc = "";
    /**
     * Account numbers already on the remitter's list, taken from the intent bundle; inputsValidate
     * rejects an exact match unless the form is still autofilled.
     */
    private ArrayList<String> extraAccounts;
    /**
     * Request code for the bank picker; onActivityResult acts only on results carrying this value
     * (120).
     */
    private int LAUNCH_BANK_ACTIVITY = 120;
    private boolean isTxnAlreadyProcessing = false;

    /**
     * Set by a successful verified add or by resendOTPCustomer, and sent back with the OTP in
     * verifyAddBeneficiary.
     */
    private String otpRequestId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(FinoAddNewBeneficiary.this);
        loadingDialog = new LoadingDialog(FinoAddNewBeneficiary.this, R.style.ThemeDialogCustom);

        // A "Mobile" extra marks a valid launch; without it the activity logs and finishes.
        if (getIntent().getStringExtra("Mobile") != null) {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            // The existing accounts arrive as a Serializable list under "ARRAYLIST" inside the
            // "BUNDLE" extra, and the cast to ArrayList<String> is unchecked.
            extraAccounts = (ArrayList<String>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");

            // An "AddName" extra switches on prefill mode, which also reads "AddAccount" and
            // "AddIfsc".
            if (getIntent().getStringExtra("AddName") != null) {
                BenefName = getIntent().getStringExtra("AddName");
                BenefAccount = getIntent().getStringExtra("AddAccount");
                BenedIfsc = getIntent().getStringExtra("AddIfsc");
            }

        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // The picker gets whatever BankJSON holds at click time, and its result comes back to
        // onActivityResult under LAUNCH_BANK_ACTIVITY.
        binding.benefBank.setOnClickListener(view ->
                startActivityForResult(new Intent(FinoAddNewBeneficiary.this, DMTBankListActivity.class)
                .putExtra("BankJSON", BankJSON), LAUNCH_BANK_ACTIVITY));

        binding.resendOtp.setOnClickListener(v -> {
            resendOTPCustomer();
        });

        binding.submitOtp.setOnClickListener(v -> {
            verifyOTPWithTransferMoney();
        });

        // "0" asks the service to add the beneficiary without account verification.
        binding.addWithoutButton.setOnClickListener(view -> {
            if (inputsValidate()) {
                addBeneficiary("0");
            }
        });
        // "1" requests the charged verification, sent only after the user confirms the charge
        // dialog.
        binding.verifyAddButton.setOnClickListener(view -> {
            if (inputsValidate()) {
                BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                bingoAlertDialog.setTitle("Are you agree?");
                bingoAlertDialog.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                bingoAlertDialog.setPositive("Yes, Add it!", v -> {
                    bingoAlertDialog.dismiss();
                    addBeneficiary("1");
                });
                bingoAlertDialog.setNegative("Cancel", v -> bingoAlertDialog.dismiss());
                bingoAlertDialog.show(getSupportFragmentManager(), null);
            }
        });


        // Half a second after creation the bank list request starts and the prefill values are
        // written into the fields; without prefill these are empty strings. isAutoFill's result is
        // not used here.
        new Handler().postDelayed(() -> {
            GetAllBanks();
            binding.benefName.setText(BenefName);
            binding.benefAccount.setText(BenefAccount);
            binding.benefIfsc.setText(BenedIfsc);
            isAutoFill();
        }, 500);
    }

    /**
     * Sends the add request with verify "0" or "1". A status of "1" either finishes with a success
     * dialog ("0") or moves to OTP entry ("1"), and any other status shows the service's
     * description as a toast while the form stays open.
     */
    private void addBeneficiary(String verify) {
        new MyAsyncTask(new MyAsyncTaskListner() {

            // These initializers run when the listener is built on the UI thread, so the location
            // and field values are captured at click time. They shadow the activity fields of the
            // same names.
            String geoLoc = appManager.getLatitudeAndLongitude();
            String account = binding.benefAccount.getText().toString().trim();
            String BenefName = binding.benefName.getText().toString();
            String BenedIfsc = binding.benefIfsc.getText().toString();

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    String str = new WebServices(FinoAddNewBeneficiary.this.getApplicationContext()).Fino_AddBeneficiary(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            source,
                            remitterName,
                            BenefName,
                            BankCode,
                            BenedIfsc,
                            account,
                            remitterMobile,
                            BankName,
                            geoLoc,
                            verify
                    );

                    // Log the request values (credentials excluded) and the response
                    Log.d(TAG, "Source: " + source);
                    Log.d(TAG, "SenderName: " + remitterName);
                    Log.d(TAG, "BenefName: " + BenefName);
                    Log.d(TAG, "BankCode: " + BankCode);
                    Log.d(TAG, "BenefIfsc: " + BenedIfsc);
                    Log.d(TAG, "Account: " + account);
                    Log.d(TAG, "RemitterMobile: " + remitterMobile);
                    Log.d(TAG, "BankName: " + BankName);
                    Log.d(TAG, "geoLoc: " + geoLoc);
                    Log.d(TAG, "verify: " + verify);
                    Log.d(TAG, "Response from web service: " + str);

                    return str;
                } catch (Exception e) {
                    // The exception text is not JSON, so PostProcess lands in the JSONException
                    // branch, which logs it and shows a failure message.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String Result) {
                loadingDialog.dismiss();
                try {
                    // A non-JSON result, such as the exception text from DoOnBackground, throws
                    // here and lands in the catch below.
                    JSONObject json = new JSONObject(Result);
                    String status = json.optString("status");
                    String description = json.optString("description");

                    if (status.equals("1")) {
                        if ("1".equals(verify)) {
                            otpRequestId = json.optString("OtpRequestId");
                            // With an empty OTP request id the failure is only logged and the add
                            // form stays visible.
                            if (!otpRequestId.isEmpty()) {
                                binding.addLayout.setVisibility(View.GONE);
                                binding.otpLayout.setVisibility(View.VISIBLE);
                                // Passes the same verify value ("1") on to verifyAddBeneficiary.
                                binding.submitOtp.setOnClickListener(v -> verifyAddBeneficiary(verify));
                            } else {
                                Log.e(TAG, "OTP Request ID is missing.");
                            }
                        } else if ("0".equals(verify)) {
                            String beneficiaryName = json.optString("benefName");
                            Log.d(TAG, "Beneficiary Name: " + beneficiaryName);
                            // optString returns "" for a missing "benefName", so the message would
                            // then start with " added".
                            showErrorDialogWithClick("SUCCESS",beneficiaryName + " added as new Beneficiary.", (view, dialog) -> {
                                refreshBenefListView();
                                finish();
                            });
                        }
                    } else {
                        // optString returns "" for a missing "description", so a failure without
                        // it shows an empty toast.
                        Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "JSON Parsing Error: " + e.getMessage());
                    Toast.makeText(getApplicationContext(), "Unable to add beneficiary.", Toast.LENGTH_SHORT).show();
                }
                // Logged after both the success and the failure branch.
                Log.d(TAG, "Result from addBeneficiary : " + Result);
            }
        }).execute();
    }


    /**
     * Completes a verified add by sending the form again with the entered OTP and the stored
     * otpRequestId. Unlike addBeneficiary, a failed status or unparsable reply also closes the
     * screen once its dialog is clicked.
     */
    private void verifyAddBeneficiary(String verify) {
        new MyAsyncTask(new MyAsyncTaskListner() {

            String geoLoc = appManager.getLatitudeAndLongitude();
            // The location must be "lat,lng" with two numeric parts. Otherwise split indexing or
            // parseDouble throws while the listener is built, before the task starts. Each part is
            // rounded to four decimals with Locale.US so the separator is a dot, e.g.
            // "12.971598,77.594566" becomes "12.9716,77.5946".
            String[] Location = geoLoc.split(",");
            double latitude = Double.parseDouble(Location[0]);
            double longitude = Double.parseDouble(Location[1]);
            String formattedLatitude = String.format(Locale.US, "%.4f", latitude);
            String formattedLongitude = String.format(Locale.US, "%.4f", longitude);

            String account = binding.benefAccount.getText().toString().trim();
            String BenefName = binding.benefName.getText().toString();
            String BenedIfsc = binding.benefIfsc.getText().toString();
            // The OTP is read as typed, without trimming.
            String otp = binding.otp.getText().toString();

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(FinoAddNewBeneficiary.this.getApplicationContext()).Fino_VerifyAddBeneficiary(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            source,
                            remitterName,
                            BenefName,
                            BankCode,
                            BenedIfsc,
                            account,
                            remitterMobile,
                            BankName,
                            formattedLatitude + "," + formattedLongitude,
                            verify,
                            otp,
                            otpRequestId
                    );
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String Result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from verifyAddBeneficiary : " + Result);

                try {
                    JSONObject jsonObject = new JSONObject(Result);
                    String status = jsonObject.optString("status");
                    String description = jsonObject.optString("description");

                    // Success broadcasts a refresh to the beneficiary list before closing.
                    if (status.equals("1")) {
                        String beneficiaryName = jsonObject.optString("benefName");
                        showErrorDialogWithClick("SUCCESS",beneficiaryName + " added as new Beneficiary.", (view, dialog) -> {
                            refreshBenefListView();
                            finish();
                        });
                    } else {
                        showErrorDialogWithClick("FAILED", description, (view, dialog) -> finish());
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "JSON Parsing Error: " + e.getMessage());
                    showErrorDialogWithClick("FAILED", "Unable to add beneficiary.", (view, dialog) -> finish());
                }
            }
        }).execute();
    }



    @Override
    protected ViewBinding getViewBinding() {
        // onCreate uses binding right after super.onCreate, so binding must be set by this method
        // before then.
        binding = ActivityFinoAddNewBeneficiaryBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the current bank unchanged.
        if (requestCode==LAUNCH_BANK_ACTIVITY && resultCode==RESULT_OK){
            BankCode = data.getStringExtra("BankCode");
            BankName = data.getStringExtra("BankName");

            Log.i(TAG, " Bank Code : "+BankCode);
            Log.i(TAG, " Bank Nank : "+BankName);

            binding.benefBank.setText(BankName);
            // For the specially handled bank names this also clears the account field, so the
            // isAutoFill check below is then false unless the prefilled account was empty.
            setMaxLengthAccount(BankName);
            showHideVerifyButton(BankName);

            // IFSC lookup is skipped while the prefilled account is still in place, so the
            // prefilled IFSC is kept.
            if (!isAutoFill()){
                getIfsc();
            }

            hideSoftKeyBoard();
        }
    }

    private void showHideVerifyButton(String bankName) {
        if (bankName.toUpperCase().startsWith("CREDIT CARD")) {
            return;
        }
        switch (bankName){
            default:
                break;
        }

    }

    /**
     * Looks up the IFSC for BankCode and reads the reply by its prefix: "Error" (exception),
     * "Invalid TPin", "COMMERROR", or "_SEP_" followed by the code. Any other reply is ignored and
     * the field is left as it is.
     */
    private void getIfsc() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {

            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(FinoAddNewBeneficiary.this.getApplicationContext()).CyteZoMoneyGetBANK(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            BankCode
                    );
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String Result) {
                Log.e(TAG, "Result from getIfsc() : " + Result);

                if (Result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                } else {
                    if (Result.equals("Invalid TPin")) {
                        Toast.makeText(FinoAddNewBeneficiary.this.getApplicationContext(), "Invalid TPin", Toast.LENGTH_SHORT).show();
                    } else if (Result.startsWith("COMMERROR")) {
                        // On a communication error the IFSC field is made visible so it can be
                        // typed in by hand.
                        binding.benefIfsc.setVisibility(View.VISIBLE);
                        Toast.makeText(FinoAddNewBeneficiary.this.getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                    } else if (Result.startsWith("_SEP_")) {
                        // Every "_SEP_" marker is removed, so "_SEP_" plus a code leaves just the
                        // code in the field.
                        Result = Result.replace("_SEP_", "");
                        binding.benefIfsc.setText(Result);
                        // The message view appears only when a non-blank IFSC was returned.
                        if (Result.trim().equals("")) {
                            binding.msg.setVisibility(View.GONE);
                        }else {
                            binding.msg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }).execute();
    }

    /**
     * Runs the checks in order and returns false at the first failure, moving focus to that field:
     * name present and at least 3 characters (e.g. "Al" fails), bank, account and IFSC present,
     * then account length for the bank, duplicates, and network.
     */
    private Boolean inputsValidate() {
        hideSoftKeyBoard();
        if (binding.benefName.getText().toString().equals("")) {
            showSnackBar("Please enter name", binding.mainLayout);
            binding.benefName.requestFocus();
            return false;
        }
        if (binding.benefName.getText().toString().length() < 3) {
            showSnackBar("Invalid name", binding.mainLayout);
            binding.benefName.requestFocus();
            return false;
        }
        if (binding.benefBank.getText().toString().equals("")) {
            showSnackBar("Please select bank name", binding.mainLayout);
            binding.benefBank.requestFocus();
            return false;
        }

        if (binding.benefAccount.getText().toString().equals("")) {
            showSnackBar("Please enter account number", binding.mainLayout);
            binding.benefAccount.requestFocus();
            return false;
        }

        if (binding.benefIfsc.getText().toString().equals("")) {
            showSnackBar("Please enter IFSC code", binding.mainLayout);
            binding.benefIfsc.requestFocus();
            return false;
        }

        // The bank field text, set from the picker's BankName, selects the length rule.
        if (!isCorrectAccountLength(binding.benefBank.getText().toString(), binding.benefAccount.getText().toString())) {
            showSnackBar("Account number is not valid.", binding.mainLayout);
            binding.benefAccount.requestFocus();
            return false;
        }

        // When the account still equals the prefilled value, the duplicate check against
        // extraAccounts is skipped.
        if (!isAutoFill()) {
            // The comparison is an exact string match on the untrimmed field text.
            if (extraAccounts.contains(binding.benefAccount.getText().toString())) {
                showSnackBar("Beneficiary is already added in your list", binding.mainLayout);
                binding.benefAccount.requestFocus();
                return false;
            }
        }

        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), binding.mainLayout);
            return false;
        }

        return true;
    }

    /**
     * True only in prefill mode (non-empty BenefName) and while the account field text still
     * equals BenefAccount exactly.
     */
    private boolean isAutoFill() {
        if (!BenefName.equals("")) {
            if (binding.benefAccount.getText().toString().equals(BenefAccount)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the bank list for the picker. Only a reply starting with "100" is kept: the
     * three-character prefix is cut off and the rest stored in BankJSON, e.g. "100[...]" becomes
     * "[...]". Error replies leave BankJSON as it was.
     */
    private void GetAllBanks() {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(FinoAddNewBeneficiary.this.getApplicationContext()).CyteZoMoneyGetAllBanks(
                            appManager.getUserKey(),
                            appManager.getTPin()
                    );
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String Result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetAllBanks : " + Result);

                if (Result.startsWith("Error")) {
                    Toast.makeText(FinoAddNewBeneficiary.this.getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                } else {
                    if (Result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin", binding.mainLayout);
                    } else if (Result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    } else if (Result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", binding.mainLayout);
                    } else if (Result.startsWith("100")) {
                        Result = Result.substring(3);
                        BankJSON = Result;
                    }
                }
            }
        }).execute();
    }

    private void showSnackBar(String str, LinearLayout mainLayout) {

    }

    private void verifyOTPWithTransferMoney() {

    }

    /**
     * Asks the service to send the OTP again and, on status "1", replaces otpRequestId with the
     * new one.
     */
    private void resendOTPCustomer() {
        // Location and name are read on the UI thread before the task starts.
        String geoLoc = appManager.getLatitudeAndLongitude();
        String benefName = binding.benefName.getText().toString();
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(FinoAddNewBeneficiary.this.getApplicationContext()).Fino_resendOTPForRemitterRegister(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            source,
                            remitterMobile,
                            benefName,
                            geoLoc
                    );
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from resendOTPCustomer : " + result);

                try {
                    // getString throws on a missing key, so a reply without "status",
                    // "OtpRequestID" or "description" falls into the catch and its generic error
                    // dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                        otpRequestId = jsonObject.getString("OtpRequestID");
                        showSnackBar("OTP sent successfully!", binding.mainLayout);
                    } else {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error", "Unable to send otp again!. Please try again later.");
                }

            }
        }).execute();
    }

    /**
     * Broadcasts with the action string held in FinoBeneficiaryListActivity's BroadCastAction
     * field and a "flag" extra of "refresh".
     */
    private void refreshBenefListView() {
        Intent intent = new Intent(new FinoBeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag", "refresh");
        sendBroadcast(intent);
    }

    /**
     * Each rule applies independently and all must pass; names not listed accept any length. Bank
     * names starting with "CREDIT CARD" in any case need exactly 16 digits, or 14 to 16 when the
     * name also contains the checked bank code. A few exact bank names need 15, 14, or 14 to 16
     * characters. E.g. a credit-card name without that code and a 15-character account returns
     * false.
     */
    private Boolean isCorrectAccountLength(String BankName, String account) {

        if (BankName.toUpperCase().startsWith("CREDIT CARD")) {
            if (BankName.contains("HDFC")) {
                if (account.length() < 14 || account.length() > 16) {
                    return false;
                }
            } else {
                if (account.length() != 16) {
                    return false;
                }
            }
        }
        // These bank-name comparisons are exact and case-sensitive, unlike the credit-card prefix
        // check above.
        if (BankName.equals("Allahabad UP Grameen Bank")) {
            if (account.length() != 15) {
                return false;
            }
        }
        if (BankName.equals("Sarva UP Gramin Bank")) {
            if (account.length() != 14) {
                return false;
            }
        }
        if (BankName.equals("Yes Bank")) {
            if (account.length() != 15) {
                return false;
            }
        }

        if (BankName.equals("Aryavart Gramin Bank")) {
            if (account.length() < 14 || account.length() > 16) {
                return false;
            }
        }

        if (BankName.equals("YES BANK - CMS ACCOUNT")) {
            if (account.length() < 14 || account.length() > 16) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sets the account field's typing cap for the chosen bank: 20 by default, and 14, 15 or 16 for
     * the names also checked in isCorrectAccountLength. Each of those names also clears the field,
     * so a value typed under an older cap is not kept. The cap only limits typing; lower bounds
     * are enforced by isCorrectAccountLength.
     */
    private void setMaxLengthAccount(String BankName) {
        InputFilter[] filter = new InputFilter[1];

        filter[0] = new InputFilter.LengthFilter(20);

        if (BankName.toUpperCase().startsWith("CREDIT CARD")) {
            filter[0] = new InputFilter.LengthFilter(16);
            binding.benefAccount.getText().clear();
        }
        if (BankName.equals("Allahabad UP Grameen Bank")) {
            filter[0] = new InputFilter.LengthFilter(15);
            binding.benefAccount.getText().clear();
        }
        if (BankName.equals("Sarva UP Gramin Bank")) {
            filter[0] = new InputFilter.LengthFilter(14);
            binding.benefAccount.getText().clear();
        }
        if (BankName.equals("Yes Bank")) {
            filter[0] = new InputFilter.LengthFilter(15);
            binding.benefAccount.getText().clear();
        }
        if (BankName.equals("YES BANK - CMS ACCOUNT")) {
            filter[0] = new InputFilter.LengthFilter(16);
            binding.benefAccount.getText().clear();
        }
        if (BankName.equals("Aryavart Gramin Bank")) {
            filter[0] = new InputFilter.LengthFilter(16);
            binding.benefAccount.getText().clear();
        }
        // setFilters replaces every filter on the field with this single length filter.
        binding.benefAccount.setFilters(filter);
    }

}
