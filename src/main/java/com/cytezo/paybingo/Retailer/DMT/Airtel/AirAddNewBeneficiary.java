/*
 * Collects a beneficiary's name, bank, account number and IFSC for a remitter passed in through
 * the intent, then adds that beneficiary either directly or through an OTP-confirmed transfer. On
 * startup the bank list is fetched and cached as JSON for the bank-picker activity. Picking a bank
 * sets the account length limit and may look up the IFSC. The verified path runs in a fixed order:
 * confirmation dialog, then sendOTPCustomer (stores otpToken and resets both guards), then
 * verifyOTPWithTransferMoney, whose reply supplies the name passed to AddBeneficiaryWithoutVerify
 * with the verified flag. Every network call goes through MyAsyncTask, which returns a plain
 * string that PostProcess checks against the same reply prefixes and values.
 */
package com.cytezo.paybingo.Retailer.DMT.Airtel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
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
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityAirAddNewBeneficiaryBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class AirAddNewBeneficiary extends MyBaseActivity {

    private ActivityAirAddNewBeneficiaryBinding binding;
    private String TAG = "AirAddNewBeneficiary ";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    /**
     * BankCode stays empty until the picker returns a bank, and it is sent on every add call.
     * BankJSON stays empty until GetAllBanks gets a reply starting with "100", and it is passed to
     * the picker as-is.
     */
    private String BankCode = "", BankName = "Choose Bank", BankJSON = "", remitterMobile, remitterName = "";
    /**
     * Prefilled beneficiary values from the intent. A non-empty BenefName switches on autofill
     * mode in isAutoFill, which skips both the duplicate check and the IFSC lookup.
     */
    private String BenefName = "", BenefAccount = "", BenedIfsc = "";
    /**
     * Request code for the bank picker. onActivityResult only handles results that carry this
     * code.
     */
    private int LAUNCH_BANK_ACTIVITY = 120;
    /**
     * Account numbers already in the remitter's list. inputsValidate uses an exact string match
     * against these to refuse duplicates.
     */
    private ArrayList<String> extraAccounts;
    
    /**
     * Token from the last successful OTP send. It is passed unchanged to the transfer request and
     * stays empty until the first OTP send succeeds.
     */
    private String otpToken = "";
    
    /**
     * Set to true inside the transfer task's DoOnBackground. It is set back to false only when
     * sendOTPCustomer succeeds.
     */
    private boolean isTxnAlreadyProcessing = false;
    
    /**
     * One-shot counter for verifyOTPWithTransferMoney. Zero means no transfer has been started
     * since the last OTP was sent.
     */
    int index = 0;
    
    @Override
    protected ViewBinding getViewBinding() {
        // Stores the inflated binding in the field, because every other method reaches the views
        // through it.
        binding = ActivityAirAddNewBeneficiaryBinding.inflate(getLayoutInflater());
        return binding;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(AirAddNewBeneficiary.this);
        loadingDialog = new LoadingDialog(AirAddNewBeneficiary.this, R.style.ThemeDialogCustom);
        
        //region Getting Extras
        if (getIntent().getStringExtra("Mobile") != null) {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            extraAccounts = (ArrayList<String>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");

            // "AddName" marks a prefilled beneficiary. These values reach the input fields only
            // later, in the delayed task.
            if (getIntent().getStringExtra("AddName") != null) {
                BenefName = getIntent().getStringExtra("AddName");
                BenefAccount = getIntent().getStringExtra("AddAccount");
                BenedIfsc = getIntent().getStringExtra("AddIfsc");
            }
        } else {
            Log.e(TAG, "Extras not found");
            // finish() does not return from onCreate, so the listeners below are still attached
            // and the delayed task is still posted.
            finish();
        }
        //endregion
        
        //region onClicks and Listeners
        binding.benefBank.setOnClickListener(v -> {
            // Sends the cached bank JSON, which is empty if GetAllBanks has not finished yet. The
            // chosen bank comes back in onActivityResult.
            startActivityForResult(new Intent(AirAddNewBeneficiary.this, DMTBankListActivity.class).putExtra("BankJSON", BankJSON), LAUNCH_BANK_ACTIVITY);
        });

        binding.addWithoutButton.setOnClickListener(view -> {
            if (inputsValidate()) {
                // Direct add. It sends the typed values with the verified flag set to false, so
                // the name goes out with "_SEP_0" appended.
                AddBeneficiaryWithoutVerify(binding.benefName.getText().toString(), binding.benefAccount.getText().toString(), binding.benefIfsc.getText().toString(),false);
            }
        });

        // A resend goes through the same sendOTPCustomer. On success that method resets index and
        // isTxnAlreadyProcessing, which allows one more submit.
        binding.resendOtp.setOnClickListener(view -> sendOTPCustomer());

        binding.submitOtp.setOnClickListener(view -> verifyOTPWithTransferMoney());

        // Verified path. Nothing is added here. After the user confirms, only an OTP is sent. The
        // beneficiary is added later, once the transfer reply returns a name.
        binding.verifyAddButton.setOnClickListener(view -> {
            if (inputsValidate()) {
                BingoAlertDialog dialog = new BingoAlertDialog();
                dialog.setTitle("Are you agree?");
                dialog.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                dialog.setPositive("Yes, Add it!", view1 -> {
                    dialog.dismiss();
                    sendOTPCustomer();
                });
                dialog.setNegative("Cancel", view1 -> dialog.dismiss());
                dialog.show(getSupportFragmentManager(), null);
            }
        });
        //endregion
        
        //region Network Calls
        new Handler().postDelayed(() -> {
            GetAllBanks();
            binding.benefName.setText(BenefName);
            binding.benefAccount.setText(BenefAccount);
            binding.benefIfsc.setText(BenedIfsc);
            isAutoFill();
        }, 500);
        //endregion
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_BANK_ACTIVITY) {
            // Cancelled picks are ignored, and the previous BankCode and BankName stay in place.
            if (resultCode==RESULT_OK) {
                BankCode = data.getStringExtra("BankCode");
                BankName = data.getStringExtra("BankName");
                Log.i(TAG, " Bank Code : " + BankCode);
                Log.i(TAG, " Bank Nank : " + BankName);
                binding.benefBank.setText(BankName);
                // setMaxLengthAccount clears the account field for the listed banks. After that, a
                // prefilled account no longer matches, isAutoFill turns false, and getIfsc runs.
                // For example, picking a credit-card entry empties the field, so the IFSC is
                // fetched even in autofill mode.
                setMaxLengthAccount(BankName);
                showHideVerifyButton(BankName);
                // For banks that do not clear the field, a prefilled account that is still
                // unchanged keeps the prefilled IFSC, and no lookup is made.
                if (!isAutoFill()) {
                    getIfsc();
                }
                hideSoftKeyBoard();
            }
        }
    }

    private void showHideVerifyButton(String bankName){
        if(bankName.toUpperCase().startsWith("CREDIT CARD")){
            return;
        }
        switch (bankName) {
            case "IDFC BANK": case "HDFC Bank":
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the IFSC for the current BankCode without showing the loading dialog. Replies that
     * match none of the checks below are ignored, and the IFSC field is left as it was.
     */
    private void getIfsc() {

        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {

            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).CyteZoMoneyGetBANK(appManager.getUserKey(), appManager.getTPin(), BankCode);
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {

                Log.e(TAG, "Result from getIfsc() : " + result);

                // Checked first because DoOnBackground turns any exception into text starting with
                // "Error".
                if (result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                if (result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), "Invalid TPin", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (result.startsWith("COMMERROR")) {
                    // On a COMMERROR reply the IFSC field is made visible so the user can type the
                    // code by hand.
                    binding.benefIfsc.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (result.startsWith("_SEP_")) {
                    // Every "_SEP_" marker is removed, so the reply "_SEP_X1" fills the field with
                    // "X1". The hint view msg is shown only when the remaining code is not blank.
                    String ifsc = result.replace("_SEP_", "");
                    binding.benefIfsc.setText(ifsc);
                    if (ifsc.trim().equals("")) {
                        binding.msg.setVisibility(View.GONE);
                    } else {
                        binding.msg.setVisibility(View.VISIBLE);
                    }
                }

            }
        }).execute();
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure shows a message and
     * moves focus to the field at fault. For example, the name "Al" passes the empty check but
     * fails the three-character minimum.
     */
    private Boolean inputsValidate() {
        hideSoftKeyBoard();
        if (binding.benefName.getText().toString().equals("")) {
            showSnackBar("Please enter name", binding.mainLayout);
            binding.benefName.requestFocus();
            return false;
        }
        if(binding.benefName.getText().toString().length()<3) {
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

        // The length rules depend on the bank text shown in the field, not on BankCode.
        if (!isCorrectAccountLength(binding.benefBank.getText().toString(), binding.benefAccount.getText().toString())) {
            showSnackBar("Account number is not valid.", binding.mainLayout);
            binding.benefAccount.requestFocus();
            return false;
        }

        // The duplicate check is skipped in autofill mode. It compares the whole account text
        // exactly, so "0123" and "123" count as different accounts.
        if (!isAutoFill() && extraAccounts.contains(binding.benefAccount.getText().toString())) {
            showSnackBar("Beneficiary is already added in your list", binding.mainLayout);
            binding.benefAccount.requestFocus();
            return false;
        }

        if(!appManager.isNetworkAvailable()){
            showSnackBar(getString(R.string.noInternet),binding.mainLayout);
        }
        
        return true;
    }

    /**
     * True only when a prefilled name exists and the account field still holds exactly the
     * prefilled account. For example, with a prefilled account "123", typing a "4" to make "1234"
     * turns autofill off.
     */
    private boolean isAutoFill() {
        return !BenefName.equals("") && binding.benefAccount.getText().toString().equals(BenefAccount);
    }

    /**
     * Fetches the bank list once, behind the loading dialog. Only a reply starting with "100"
     * updates BankJSON. Every other reply leaves it unchanged and shows a message or does nothing.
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
                    return new WebServices(getApplicationContext()).CyteZoMoneyGetAllBanks(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from GetAllBanks : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", binding.mainLayout);
                    return;
                }

                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", binding.mainLayout);
                    return;
                }

                //region All Bank List Result
                if (result.startsWith("100")) {
                    // The three-character status prefix is dropped, so the reply "100[...]" caches
                    // "[...]".
                    String json = result.substring(3);
                    BankJSON = json;
                }
                //endregion

            }

        }).execute();
    }
    
    /**
     * The verified flag travels inside the name: "_SEP_1" is appended when verified and "_SEP_0"
     * otherwise. For example, "Ravi" becomes "Ravi_SEP_0". Success is detected only by a reply
     * ending in "100". Any other reply is shown to the user as-is. Replies starting with "Error"
     * show a connection message.
     */
    private void AddBeneficiaryWithoutVerify(String Name, String Account, String IFSC, boolean isVerified){
        // This method serves both paths. The direct button passes the typed name, and the transfer
        // reply passes the name returned by the bank.
        String finalToSendBenefName;
        
        if(isVerified){
            finalToSendBenefName = Name + "_SEP_1";
        }else{
            finalToSendBenefName = Name + "_SEP_0";
        }
        
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // BankCode comes from field state rather than from a parameter, so it reflects
                    // the last bank picked.
                    return new WebServices(getApplicationContext()).CyteZoMoneyAddRecepient(appManager.getUserKey(), appManager.getTPin(), finalToSendBenefName, BankCode, IFSC, Account, remitterMobile);
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                Log.e(TAG, "AddBeneficiaryWithoutVerify : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", binding.mainLayout);
                    return;
                }

                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", binding.mainLayout);
                    return;
                }

                // Success is tested by suffix, so a reply such as "OK100" counts. The list screen
                // is told to refresh before the dialog appears, and pressing OK closes this
                // screen.
                if (result.endsWith("100")) {
                    refreshBenefListView();
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("Success!");
                    dialog.setMessage(Name + " added as new Beneficiary.");
                    dialog.setPositive("OK", view -> AirAddNewBeneficiary.this.finish());
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showSnackBar(result, binding.mainLayout);
                }
            }
        }).execute();

    }

    /**
     * The reply is parsed as JSON. Exception text is returned here without an "Error" prefix, so
     * it fails the parse and lands in the catch, which shows the generic dialog.
     */
    private void sendOTPCustomer() {

        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).Airtel_sendOtp(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    return e.toString();
                }

            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                Log.e(TAG, "Result from resendOTPCustomer : " + result);

                try {
                    JSONObject object = new JSONObject(result);
                    // Only a status of "1" counts as sent. The token is kept for the transfer,
                    // both one-shot guards are cleared, and the OTP layout replaces the add form.
                    if(object.getString("status").equals("1")){
                        otpToken = object.getString("token");
                        index = 0;
                        isTxnAlreadyProcessing = false;
                        showSnackBar("OTP sent successfully!", binding.mainLayout);
                        binding.addLayout.setVisibility(View.GONE);
                        binding.otpLayout.setVisibility(View.VISIBLE);
                    }else{
                        // Any other status shows the server's own description.
                        showErrorDialog("Error", object.getString("description"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error", "Unable to send otp again!. Please try again later.");
                }
            }
        }).execute();

    }

    /**
     * index is reset only when a new OTP is sent, so the OTP submit can start at most one transfer
     * per OTP. Further taps return here without a request until another OTP is sent.
     */
    private void verifyOTPWithTransferMoney() {

        if(index!=0){
            return;
        }
        // The counter is raised before the task starts, so a second tap is turned away at once,
        // even while the first request is still running.
        index++;
        
        new MyAsyncTask(new MyAsyncTaskListner() {
            // The transaction code is made once in PreProcess and reused for the single request
            // this task sends.
            String TransCode;
            @Override
            public void PreProcess() {
                loadingDialog.show();
                TransCode = getTransCode();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // The returned message must stay identical to the one PostProcess compares
                    // with equals.
                    if (!appManager.isNetworkAvailable()) {
                        return getResources().getString(R.string.noInternet);
                    }

                    // This second guard is set on the background thread and also stays set until a
                    // new OTP is sent. Any later attempt that gets past the index
                    // check gets the "already in process" message.
                    if (isTxnAlreadyProcessing) {
                        return "Transaction already in process.";
                    } else {
                        isTxnAlreadyProcessing = true;
                    }

                    // Field values are read at request time. The typed OTP is sent together with
                    // otpToken from the last successful send.
                    return new WebServices(getApplicationContext()).Airtel_TransferMoney(appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile,
                            remitterName,
                            "0",
                            binding.benefName.getText().toString(),
                            "1",
                            binding.benefAccount.getText().toString(),
                            "IMPS",
                            binding.benefIfsc.getText().toString(),
                            BankName,
                            otpToken,
                            binding.otp.getText().toString(), TransCode);
                } catch (Exception e) {
                    // The exception is returned as its toString text with no "Error" prefix. For
                    // example, "java.net.SocketTimeoutException: timeout" matches the first check
                    // in PostProcess.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                // The add form comes back before the reply is examined, so the OTP form is hidden
                // whatever the outcome.
                binding.otpLayout.setVisibility(View.GONE);
                binding.addLayout.setVisibility(View.VISIBLE);

                Log.e(TAG, "Result from TransferMoney No : " + result);

                // Timeouts are handled first, with a dialog that cannot be cancelled and whose OK
                // button closes the screen. The transfer may still have gone through.
                if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
                    dialog.setBenef(binding.benefName.getText().toString());
                    dialog.setNumber(binding.benefAccount.getText().toString());
                    dialog.setPositive("OK", view -> finish());
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    return;
                }

                if (result.equals(getResources().getString(R.string.noInternet))) {
                    showSnackBar(getResources().getString(R.string.noInternet), binding.mainLayout);
                    return;
                }

                if (result.equals("Transaction already in process.")) {
                    showSnackBar("Transaction already in process.", binding.mainLayout);
                    return;
                }

                // At this point the reply starts with "Error" but was not caught as a timeout. It
                // gets the same non-cancellable dialog, which closes the screen.
                if (result.startsWith("Error")) {
                    // This is not SocketTimeoutException
                    BingoStatusDialog dialog = new BingoStatusDialog();
                    dialog.setTitle("Information");
                    dialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                    dialog.setBenef(binding.benefName.getText().toString());
                    dialog.setNumber(binding.benefAccount.getText().toString());
                    dialog.setPositive("OK", view -> finish());
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), null);
                    return;
                }

                if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", binding.mainLayout);
                    return;
                }

                if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", binding.mainLayout);
                    return;
                }

                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                try {
                    JSONObject object = new JSONObject(result);

                    // Status "1" with a non-empty BenefName adds the beneficiary under that
                    // returned name with the verified flag, so the request carries "_SEP_1". The
                    // local variable hides the field of the same name.
                    if (object.getString("status").equals("1")) {
                        String BenefName = object.getString("BenefName");
                        if (BenefName.equals("")) {
                            showErrorDialog("Error", "Invalid Account. Beneficiary Name not fetched.");
                        } else {
                            AddBeneficiaryWithoutVerify(BenefName, binding.benefAccount.getText().toString(), binding.benefIfsc.getText().toString(),true);
                        }
                    } else {
                        // Any other status shows the server's description. Text that is not JSON
                        // falls to the catch below.
                        showErrorDialog("Error", object.getString("description"));
                    }

                } catch (Exception e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showSnackBar("Something went wrong from our side. Please check in transactions log.", binding.mainLayout);
                }
            }
        }).execute();
    }

    /**
     * Builds "A" + user key + shifted milliseconds. For example, the key "K1" at 1000 ms gives
     * "AK1" + "19801000", which is "AK119801000".
     */
    private String getTransCode() {
        // Current time shifted by +5:30 (19800000 ms)
        return "A" + appManager.getUserKey() + String.valueOf(System.currentTimeMillis()+ 19800000L);
    }

    private void AddBeneficiaryWithVerification() {

        new MyAsyncTask(new MyAsyncTaskListner() {
            String Name, Account, IFSC;
            BingoAlertDialog bingoAlertDialog;
            @Override
            public void PreProcess() {
                loadingDialog.show();
                // The field values are copied on the main thread before the background call uses
                // them.
                Name = binding.benefName.getText().toString();
                Account = binding.benefAccount.getText().toString();
                IFSC = binding.benefIfsc.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(getApplicationContext()).CyteZoMoneyAddRecepientWithVerification(appManager.getUserKey(), appManager.getTPin(), Name, BankCode, IFSC, Account, remitterMobile, remitterName);
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                bingoAlertDialog.dismiss();

                Log.e(TAG, "Result from AddBeneficiaryWithVerify : " + result);

                if (result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                if (result.startsWith("Error")) {
                    return;
                }

                if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", binding.mainLayout);
                    return;
                }

                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
                    return;
                }

                if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", binding.mainLayout);
                    return;
                }

                // A verified reply carries the name before "_SEP_1". A "*" marks a name that the
                // bank did not supply, and every "*" is removed. For example, "Ravi*_SEP_1"
                // becomes "Ravi*" and then "Ravi", with a toast.
                if (result.endsWith("_SEP_1")) {
                    String actualBenefName = result.replace("_SEP_1", "");
                    if (actualBenefName.endsWith("*")) {
                        actualBenefName = actualBenefName.replace("*", "");
                        Toast.makeText(AirAddNewBeneficiary.this, "Bank has not provided Beneficiary Name", Toast.LENGTH_LONG).show();
                    }
                    refreshBenefListView();
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("Success!");
                    dialog.setMessage(actualBenefName + " added as new Beneficiary.");
                    dialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AirAddNewBeneficiary.this.finish();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    showSnackBar(result, binding.mainLayout);
                }
            }
        }).execute();

    }

    /**
     * Sends a broadcast tagged "refresh". Its action string is read from the BroadCastAction field
     * of a newly built list activity object, so any receiver registered for that action sees it.
     */
    private void refreshBenefListView() {
        Intent intent = new Intent(new AirBeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag", "refresh");
        sendBroadcast(intent);
    }

    /**
     * Credit-card entries are matched by a case-insensitive prefix, and the other banks only by
     * exact, case-sensitive name. Unlisted banks always pass. For example, a 15-digit number fails
     * for a credit-card entry without the checked substring, which needs exactly 16 digits, but
     * passes for one with it, which allows 14 to 16.
     */
    private Boolean isCorrectAccountLength(String bankName, String account) {
        if (bankName.toUpperCase().startsWith("CREDIT CARD")) {
            if(bankName.contains("HDFC")){
                if (account.length() < 14 || account.length() > 16) {
                    return false;
                } else {
                    return true;
                }
            } else {
                if (account.length() != 16) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        if (bankName.equals("Allahabad UP Grameen Bank")) {
            if (account.length() != 15) {
                return false;
            } else {
                return true;
            }
        }
        if (bankName.equals("Sarva UP Gramin Bank")) {
            if (account.length() != 14) {
                return false;
            } else {
                return true;
            }
        }
        if (bankName.equals("Yes Bank")) {
            if (account.length() != 15) {
                return false;
            } else {
                return true;
            }
        }
        if (bankName.equals("Aryavart Gramin Bank")) {
            if (account.length() < 14 || account.length() > 16) {
                return false;
            } else {
                return true;
            }
        }
        if (bankName.equals("YES BANK - CMS ACCOUNT")) {
            if (account.length() < 14 || account.length() > 16) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Starts from a 20-character limit. For each listed bank it lowers the limit to that bank's
     * maximum length (16, 15 or 14) and clears the field. Unlisted banks keep any typed text under
     * the 20 limit. setFilters replaces all of the field's existing input filters with this single
     * one.
     */
    private void setMaxLengthAccount(String bankName) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(20);
        if(bankName.toUpperCase().startsWith("CREDIT CARD")){
            FilterArray[0] = new InputFilter.LengthFilter(16);
            binding.benefAccount.getText().clear();
        }
        if (bankName.equals("Allahabad UP Grameen Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(15);
            binding.benefAccount.getText().clear();
        }
        if (bankName.equals("Sarva UP Gramin Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(14);
            binding.benefAccount.getText().clear();
        }
        if (bankName.equals("Yes Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(15);
            binding.benefAccount.getText().clear();
        }
        if (bankName.equals("YES BANK - CMS ACCOUNT")) {
            FilterArray[0] = new InputFilter.LengthFilter(16);
            binding.benefAccount.getText().clear();
        }
        if (bankName.equals("Aryavart Gramin Bank")) {
            FilterArray[0] = new InputFilter.LengthFilter(16);
            binding.benefAccount.getText().clear();
        }
        binding.benefAccount.setFilters(FilterArray);
    }
}
