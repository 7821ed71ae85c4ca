/*
 * Collects a new beneficiary for a remitter (name, bank, account number, IFSC code and an OTP) and
 * submits it to the server, either with no verification flag or, after a charge confirmation, with
 * it. On start it reads the remitter mobile and sender ID from the launching intent and, half a
 * second later, loads the bank list into BankJSON, which is handed to the bank picker screen.
 * Picking a bank sets BankCode and BankName, adjusts the account-length limit and the verify
 * button, and asks the server for an IFSC code. The OTP button must succeed first so that OTPState
 * is set, because validation refuses to submit without it. Each server call runs through
 * MyAsyncTask: failures come back as text starting with "Error", and replies are read on the UI
 * thread.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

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
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityOxyAddNewBeneficiaryBinding;

import org.json.JSONObject;

public class OxyAddNewBeneficiaryV2Activity extends MyBaseActivity {

    private String TAG = "OxyAddNewBeneficiaryV2Activity ";
    private ActivityOxyAddNewBeneficiaryBinding binding;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * BankJSON stays empty until GetAllBanks succeeds. OTPState stays empty until the OTP request
     * returns status "1", and inputsValidate blocks submission while it is empty.
     */
    private String BankCode = "", BankName = "Choose Bank", BankJSON = "", SenderID = "", OTPState = "";
    private String remitterMobile;
    /**
     * Request code matched in onActivityResult to recognise the bank picker's reply.
     */
    private int LAUNCH_BANK_ACTIVITY = 120;

    @Override
    protected ViewBinding getViewBinding() {
        binding = ActivityOxyAddNewBeneficiaryBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        // Only the remitter mobile extra decides whether the screen can run; the OTP request and
        // the add request both send that number.
        if (getIntent().getStringExtra("RemitterMob") != null) {
            remitterMobile = getIntent().getStringExtra("RemitterMob");
            SenderID = getIntent().getStringExtra("SenderID");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        // The OTP field and its send button are shown unconditionally, since validation needs both
        // a typed OTP and a stored OTPState.
        binding.otp.setVisibility(View.VISIBLE);
        binding.otpButton.setVisibility(View.VISIBLE);

        binding.benefBank.setOnClickListener(v -> {
            Intent intent = new Intent(OxyAddNewBeneficiaryV2Activity.this, DMTBankListActivity.class);
            intent.putExtra("BankJSON", BankJSON);
            startActivityForResult(intent, LAUNCH_BANK_ACTIVITY);
        });

        // This path sends the Verify flag "0". The other button sends "1", and only after the user
        // accepts the charge shown in the confirmation dialog.
        binding.addWithoutButton.setOnClickListener(v -> {
            if (inputsValidate()) {
                AddBeneficiary("0");
            }
        });

        binding.verifyAddButton.setOnClickListener(v -> {
            if (inputsValidate()) {
                final BingoAlertDialog alertDialog = new BingoAlertDialog();
                alertDialog.setTitle("Are you agree?");
                alertDialog.setMessage("A charge of Rs. 3/- will be deducted from your account.");
                alertDialog.setPositive("Yes, Add it!", v1 -> {
                    alertDialog.dismiss();
                    AddBeneficiary("1");
                });
                alertDialog.setNegative("Cancel", v2 -> alertDialog.dismiss());
                alertDialog.show(getSupportFragmentManager(), null);
            }
        });

        binding.otpButton.setOnClickListener(v -> getOtpState());

        // The bank list load is posted with a 500 ms delay on this thread's looper, so it starts
        // after onCreate returns. The picker receives whatever BankJSON holds when it is tapped,
        // which is empty if the load has not finished.
        new Handler().postDelayed(this::GetAllBanks, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply from the bank picker is handled; any other result leaves the
        // previous bank, limit and IFSC untouched.
        if (requestCode == LAUNCH_BANK_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                BankCode = data.getStringExtra("BankCode");
                BankName = data.getStringExtra("BankName");
                Log.i(TAG, " Bank Code : " + BankCode);
                Log.i(TAG, " Bank Nank : " + BankName);
                // The account filter and field clearing run before the IFSC lookup, so the new
                // bank's rules apply at once, and getIfsc reads the BankCode stored just above.
                binding.benefBank.setText(BankName);
                setMaxLengthAccount(BankName);
                showHideVerifyButton(BankName);
                getIfsc();
                hideSoftKeyBoard();
            }
        }
    }

    /**
     * Names starting with "CREDIT CARD" (any case) and the five listed names hide the verify
     * button, the two names in the empty case keep whatever visibility the previous pick left, and
     * any other name shows it. For example, picking a hidden-case bank and then one of the two
     * empty-case banks leaves the button hidden.
     */
    private void showHideVerifyButton(String bankName) {
        if (bankName.toUpperCase().startsWith("CREDIT CARD")) {
            binding.verifyAddButton.setVisibility(View.GONE);
        } else {
            switch (bankName) {
                case "The Thane District Central Co-Operative Bank Ltd":
                case "Thane Janata Sahakari Bank":
                case "Allahabad UP Grameen Bank":
                case "Prathama Bank":
                case "YES BANK - CMS ACCOUNT":
                    binding.verifyAddButton.setVisibility(View.GONE);
                    break;
                case "Canara Bank":
                case "Syndicate Bank":
                    // Visibility left unchanged for these banks
                    break;
                default:
                    binding.verifyAddButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Requests an OTP for the remitter and stores the returned STATE in OTPState, which
     * AddBeneficiary later sends with the typed OTP. A status other than "1" shows the server's
     * description. An unreadable reply only shows a toast; in both cases OTPState keeps its old
     * value.
     */
    private void getOtpState() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.oxy_sendOtpToDoSomething(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile
                    );
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getIfsc() : " + result);
                if (result.startsWith("Error")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("status").equals("1")) {
                            OTPState = jsonObject.getString("STATE");
                        } else {
                            showErrorDialog("Error", jsonObject.getString("description"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "PostProcess: " + e.toString());
                        Toast.makeText(getApplicationContext(), "Unable to read response from server.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }).execute();
    }

    /**
     * Asks the server for the IFSC code of the current BankCode and writes it into the IFSC field,
     * without showing the loading dialog. Replies are checked in order: connection error, bad
     * TPIN, "COMMERROR", then the "_SEP_" prefix. Any other reply is ignored.
     */
    private void getIfsc() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.CyteZoMoneyGetBANK(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            BankCode
                    );
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                Log.e(TAG, "Result from getIfsc() : " + result);

                // Failures from the background call come back as text starting with "Error".
                if (result.startsWith("Error")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), "Invalid TPin", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On "COMMERROR" the IFSC field is made visible, so it can still be filled in by
                // hand.
                if (result.startsWith("COMMERROR")) {
                    binding.benefIfsc.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.startsWith("_SEP_")) {
                    // replace removes every "_SEP_", not only the prefix: "_SEP_ABCD0123456"
                    // becomes "ABCD0123456". The msg view is then shown only when the remaining
                    // code is not blank.
                    String Result = result.replace("_SEP_", "");
                    binding.benefIfsc.setText(Result);

                    if (Result.trim().equals("")) {
                        binding.msg.setVisibility(View.GONE);
                    } else {
                        binding.msg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).execute();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a snackbar and
     * focuses the field at fault. The network check runs last, only after every field passes, and
     * true is returned only when all checks pass.
     */
    private Boolean inputsValidate() {

        hideSoftKeyBoard();

        if (binding.benefName.getText().toString().equals("")) {
            showSnackBar("Please enter name", binding.mainLayout);
            binding.benefName.requestFocus();
            return false;

        } else if (binding.benefName.getText().toString().length() < 3) {
            showSnackBar("Invalid name", binding.mainLayout);
            binding.benefName.requestFocus();
            return false;

        } else if (binding.benefBank.getText().toString().equals("")) {
            showSnackBar("Please select bank name", binding.mainLayout);
            binding.benefBank.requestFocus();
            return false;

        } else if (binding.benefAccount.getText().toString().equals("")) {
            showSnackBar("Please enter account number", binding.mainLayout);
            binding.benefAccount.requestFocus();
            return false;

        } else if (binding.benefIfsc.getText().toString().equals("")) {
            showSnackBar("Please enter IFSC code", binding.mainLayout);
            binding.benefIfsc.requestFocus();
            return false;

        } else if (isCorrectAccountLength(binding.benefBank.getText().toString(), binding.benefAccount.getText().toString())
                .equals(false)) {
            showSnackBar("Account number is not valid.", binding.mainLayout);
            binding.benefAccount.requestFocus();
            return false;

        } else if (binding.otp.getText().toString().equals("")) {
            showSnackBar("Please enter OTP", binding.mainLayout);
            binding.otp.requestFocus();
            return false;

        } else if (OTPState.equals("")) {
            showSnackBar("Please send OTP to the remitter's mobile", binding.mainLayout);
            binding.otp.requestFocus();
            return false;
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), binding.mainLayout);
            return false;
        }
        return true;
    }

    /**
     * Loads the bank list. For a reply starting with "100", those three characters are cut off and
     * the rest is kept in BankJSON: "100[...]" stores "[...]". Error, TPIN, COMMERROR and
     * invalid-input replies show a snackbar and leave BankJSON as it was, and other replies are
     * dropped silently.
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
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.CyteZoMoneyGetAllBanks(
                            appManager.getUserKey(),
                            appManager.getTPin());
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
                if (result.startsWith("100")) {
                    String Result = result.substring(3);
                    BankJSON = Result;
                }
            }
        }).execute();
    }

    /**
     * Verify is passed to the server unchanged as one of the request's arguments.
     */
    private void AddBeneficiary(String Verify) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            // Form values are copied in PreProcess, on the UI thread, so the background call never
            // reads the views. BankCode, BankName, SenderID and OTPState are instead read from the
            // activity's fields when the call runs.
            String Name, Account, IFSC, OTP;

            @Override
            public void PreProcess() {
                loadingDialog.show();
                Name = binding.benefName.getText().toString();
                Account = binding.benefAccount.getText().toString();
                IFSC = binding.benefIfsc.getText().toString();
                OTP = binding.otp.getText().toString();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.oxy_AddBenefWithOtp(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            Name,
                            BankCode,
                            IFSC,
                            Account,
                            remitterMobile,
                            BankName,
                            SenderID,
                            Verify,
                            OTP, OTPState);
                } catch (Exception e) {
                    return "Error " + e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "AddBeneficiary : " + result);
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
                // On success, the text after "100" is shown as the added beneficiary, the list
                // screen is sent a refresh broadcast, and tapping OK closes this screen.
                if (result.startsWith("100")) {
                    String Result = result.substring(3);
                    refreshBenefListView();

                    BingoAlertDialog alertDialog = new BingoAlertDialog();
                    alertDialog.setTitle("Success!");
                    alertDialog.setMessage(Result + " added as new Beneficiary.");
                    alertDialog.setPositive("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    alertDialog.show(getSupportFragmentManager(), null);
                    return;
                }

                // A reply that matches none of the cases above is shown to the user as it is.
                showSnackBar(result, binding.mainLayout);
            }
        }).execute();
    }

    /**
     * Sends a broadcast whose action is read from OxyBeneficiaryListActivity's BroadCastAction
     * field, with the extra flag set to "refresh".
     */
    private void refreshBenefListView() {
        Intent intent = new Intent(new OxyBeneficiaryListActivity().BroadCastAction);
        intent.putExtra("flag", "refresh");
        sendBroadcast(intent);
    }

    /**
     * Each rule is checked on its own, and any failing rule makes the result false; banks that
     * match no rule accept any length. Credit-card names need exactly 16 characters unless they
     * contain the issuer substring tested below, which allows 14 to 16. For example, a credit-card
     * name without that substring and a 15-character number returns false.
     */
    private Boolean isCorrectAccountLength(String BankName, String AccountNo) {
        Boolean result = true;

        if (BankName.toUpperCase().startsWith("CREDIT CARD")) {
            if (BankName.contains("HDFC")) {
                if (AccountNo.length() < 14 || AccountNo.length() > 16) {
                    result = false;
                }
            } else if (AccountNo.length() != 16) {
                result = false;
            }
        }

        if (BankName.equals("Allahabad UP Grameen Bank")) {
            if (AccountNo.length() != 15) {
                result = false;
            }
        }

        if (BankName.equals("Sarva UP Gramin Bank")) {
            if (AccountNo.length() != 14) {
                result = false;
            }
        }

        if (BankName.equals("Yes Bank")) {
            if (AccountNo.length() != 15) {
                result = false;
            }
        }

        if (BankName.equals("Aryavart Gramin Bank")) {
            if (AccountNo.length() < 14 || AccountNo.length() > 16) {
                result = false;
            }
        }

        if (BankName.equals("YES BANK - CMS ACCOUNT")) {
            if (AccountNo.length() < 14 || AccountNo.length() > 16) {
                result = false;
            }
        }

        return result;
    }

    /**
     * The default limit is 20 characters. Each matching rule replaces the filter and clears the
     * account field, so a later match overrides an earlier one. For example, a credit-card pick
     * sets the limit to 16 and empties any number already typed, while an unlisted bank gets 20
     * and keeps its text.
     */
    private void setMaxLengthAccount(String BankName) {
        int maxLength = 20;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);

        if (BankName.toUpperCase().startsWith("CREDIT CARD")) {
            maxLength = 16;
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.benefAccount.getText().clear();
        }

        if (BankName.equals("Allahabad UP Grameen Bank")) {
            maxLength = 15;
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.benefAccount.getText().clear();
        }

        if (BankName.equals("Sarva UP Gramin Bank")) {
            maxLength = 14;
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.benefAccount.getText().clear();
        }

        if (BankName.equals("Yes Bank")) {
            maxLength = 15;
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.benefAccount.getText().clear();
        }

        if (BankName.equals("YES BANK - CMS ACCOUNT")) {
            maxLength = 16;
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.benefAccount.getText().clear();
        }

        if (BankName.equals("Aryavart Gramin Bank")) {
            maxLength = 16;
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.benefAccount.getText().clear();
        }

        // setFilters replaces the field's existing filters, so switching banks drops the previous
        // limit.
        binding.benefAccount.setFilters(FilterArray);
    }
}
