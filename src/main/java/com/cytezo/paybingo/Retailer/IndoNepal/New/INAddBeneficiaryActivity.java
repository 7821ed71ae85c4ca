/*
 * Adds a receiver for an India-to-Nepal remitter in two server steps. It first validates the name
 * and payment details and requests an OTP, then collects the remaining receiver details and
 * registers them with that OTP. Spinner options come from cached static data held by AppManager
 * and from a bank list fetched once the screen opens. The bank list JSON is kept so that bank and
 * branch spinner choices can be resolved to a branch ID. State shared between steps includes
 * OtpProcessID, branchID and selectedBankName: registerBeneficiary only works after
 * verifyBeneficiary has succeeded and stored an OTP process ID.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class INAddBeneficiaryActivity extends MyAppCompatActivity {

    private final String TAG = "INAddBeneficiaryActivity ";
    private EditText receiverName, receiverMobile, receiverAddress, receiverAccount, receiverOtp;
    private Spinner relationship, receiverGender, paymentMode;
    /**
     * Parallel to the adapters: each list holds the values sent to the server, while the matching
     * adapter holds the labels shown on screen. Both start with one placeholder entry, so a
     * spinner position indexes straight into its list.
     */
    private ArrayList<String> paymentModeArrayList, genderArrayList, relationShipArrayList, bankArrayList, branchArrayList;
    private ArrayAdapter<String> paymentModeArrayAdapter, genderArrayAdapter, relationShipArrayAdapter, bankArrayAdapter, branchArrayAdapter;
    private SearchableSpinner nepalBank, bankBranch;
    private String RemitterMobile = "";
    private String CustomerID = "";
    /**
     * Full bank rows from the server, with one row per branch carrying BankName, BranchName,
     * District and BranchID. It stays null until getDataFromBankListJSON succeeds.
     */
    private JSONArray IndoNepalBankJsonArray;
    /**
     * branchID stays "0" unless the Deposit path resolves a real branch. OtpProcessID is set by
     * each successful OTP request and sent with the registration.
     */
    private String OtpProcessID = "", branchID = "0", selectedBankName = "";
    private TextView title, subTitle, resend_otp;
    private LinearLayout mainLayout, accountDetails_layout, input_layout;
    private Button verify, registerNow, cancel_btn;
    private LoadingDialog loadingDialog;
    private AppManager appManager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_i_n_add_beneficiary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        receiverName = findViewById(R.id.receiverName);
        receiverMobile = findViewById(R.id.receiverMobile);
        receiverAddress = findViewById(R.id.receiverAddress);
        receiverAccount = findViewById(R.id.receiverAccount);
        relationship = findViewById(R.id.relationship);
        receiverGender = findViewById(R.id.receiverGender);
        paymentMode = findViewById(R.id.paymentMode);
        receiverOtp = findViewById(R.id.receiverOtp);
        nepalBank = findViewById(R.id.nepalBank);
        bankBranch = findViewById(R.id.bankBranch);

        title = findViewById(R.id.title);
        subTitle = findViewById(R.id.subTitle);
        resend_otp = findViewById(R.id.resend_otp);

        mainLayout = findViewById(R.id.mainLayout);
        accountDetails_layout = findViewById(R.id.accountDetails_layout);
        input_layout = findViewById(R.id.input_layout);

        verify = findViewById(R.id.verify_btn);
        registerNow = findViewById(R.id.submit_btn);
        cancel_btn = findViewById(R.id.cancel_btn);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        paymentModeArrayList = new ArrayList<String>();
        paymentModeArrayList.add("Choose Payment Mode");

        genderArrayList = new ArrayList<String>();
        genderArrayList.add("Choose Receiver Gender");

        relationShipArrayList = new ArrayList<String>();
        relationShipArrayList.add("Choose Receiver relationship");

        bankArrayList = new ArrayList<String>();
        bankArrayList.add("Choose Nepal Bank");

        branchArrayList = new ArrayList<String>();
        branchArrayList.add("Choose Nepal bank branch");


        paymentModeArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        paymentModeArrayAdapter.add("Choose Payment mode");
        paymentMode.setAdapter(paymentModeArrayAdapter);

        genderArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        genderArrayAdapter.add("Choose Receiver Gender");
        receiverGender.setAdapter(genderArrayAdapter);

        relationShipArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        relationShipArrayAdapter.add("Choose Receiver relationship");
        relationship.setAdapter(relationShipArrayAdapter);

        bankArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        bankArrayAdapter.add("Choose Nepal bank");
        nepalBank.setAdapter(bankArrayAdapter);

        branchArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        branchArrayAdapter.add("Choose Nepal bank branch");
        bankBranch.setAdapter(branchArrayAdapter);

        // The final visibility depends only on the "Deposit" check. Any selection whose label
        // lacks "Deposit", including the placeholder, hides the bank, branch and account fields.
        paymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (paymentMode.getSelectedItemPosition() == 0)
                    accountDetails_layout.setVisibility(View.GONE);
                if (paymentMode.getSelectedItem().toString().contains("Deposit"))
                    accountDetails_layout.setVisibility(View.VISIBLE);
                else
                    accountDetails_layout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A CustomerID extra is required; without it the screen closes. The customer ID and
        // remitter mobile are passed to every OTP and registration request.
        if (getIntent().getStringExtra("CustomerID") != null) {
            CustomerID = getIntent().getStringExtra("CustomerID");
            RemitterMobile = getIntent().getStringExtra("RemitterMobile");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        cancel_btn.setOnClickListener(v -> finish());

        verify.setOnClickListener(v -> verifyBeneficiary());

        registerNow.setOnClickListener(v -> registerBeneficiary());

        // Choosing any real bank, not the placeholder at position 0, stores its name and rebuilds
        // the branch list from the cached bank rows, so no further network call is made.
        nepalBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (nepalBank.getSelectedItemPosition() != 0) {
                    selectedBankName = nepalBank.getSelectedItem().toString();
                    getBranchByBankName();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        resend_otp.setOnClickListener(v -> reverifyBeneficiary());


        // Static options are filled synchronously first. The bank list request is posted to the
        // main thread's queue, so it starts only after onCreate has returned.
        setIndoNepalStaticData();
        new Handler().post(this::getBankList);
    }

    /**
     * Uses the MyAsyncTask pattern seen throughout this class: the loading dialog is shown before
     * the call, the web service runs in DoOnBackground, and the dialog is dismissed in
     * PostProcess. A thrown exception becomes an "Error : ..." string, which is not JSON, so
     * parsing fails and the user sees "Unable to get Bank List".
     */
    private void getBankList() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        return new WebServices(getApplicationContext()).GetBankList();
                    } catch (Exception e) {
                        return "Error : " + e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getBankList : " + result);
                    getDataFromBankListJSON(result);
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getBankList : " + e);
        }
    }

    /*
     * Fill the branch spinner with the branches of the selected bank,
     * shown as "BranchName (District)".
     * */
    private void getBranchByBankName() {
        // Clearing removes the previous bank's branches and the placeholder, so the placeholder is
        // re-added to keep position 0 meaning "nothing chosen".
        branchArrayAdapter.clear();
        branchArrayAdapter.add("Choose Nepal bank branch");
        try {
            // Every row of the selected bank adds one entry, so a bank with three branch rows
            // shows four items including the placeholder. If the bank list never loaded, the null
            // array throws and only the snackbar is shown.
            for (int i = 0; i < IndoNepalBankJsonArray.length(); i++) {
                if (IndoNepalBankJsonArray.getJSONObject(i).getString("BankName").equals(selectedBankName)) {
                    String BranchName = IndoNepalBankJsonArray.getJSONObject(i).getString("BranchName");
                    String District = IndoNepalBankJsonArray.getJSONObject(i).getString("District");
                    branchArrayAdapter.add(BranchName + " (" + District + ")");
                }
            }
        } catch (Exception e) {
            showSnackBar("Unable to get Bank branch List", mainLayout);
        }
        branchArrayAdapter.notifyDataSetChanged();
    }

    private String getBranchIdByBranchName(String branchName) {
        try {
            for (int i = 0; i < IndoNepalBankJsonArray.length(); i++) {
                String BranchName = IndoNepalBankJsonArray.getJSONObject(i).getString("BranchName");
                String District = IndoNepalBankJsonArray.getJSONObject(i).getString("District");
                // Branch spinner items read "BranchName (District)", so the row of the selected
                // bank whose rebuilt label equals the spinner text is the match. Returns ""
                // when nothing matches or the bank list was never loaded.
                if (IndoNepalBankJsonArray.getJSONObject(i).getString("BankName").equals(selectedBankName) && branchName.equals(BranchName + " (" + District + ")")) {
                    return IndoNepalBankJsonArray.getJSONObject(i).getString("BranchID");
                }
            }
        } catch (Exception e) {
            showSnackBar("Unable to get Bank branch ID", mainLayout);
        }
        return "";
    }

    /**
     * Expects a JSON object whose lowercase "status" is "SUCCESS" and whose "Result" array holds
     * the bank rows. Any other status shows the server's "Description" instead.
     */
    private void getDataFromBankListJSON(String result) {
        try {
            JSONObject object = new JSONObject(result);

            if (object.get("status").equals("SUCCESS")) {
                JSONArray jsonArray = object.getJSONArray("Result");

                // Add BankName to Adapter, skipping consecutive duplicate names
                String last = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    String BankName = jsonArray.getJSONObject(i).getString("BankName");
                    // Only adjacent repeats are dropped, which relies on rows for one bank
                    // arriving together. For example, names A, A, B, A give the spinner entries A,
                    // B, A.
                    if (BankName.equals(last))
                        continue;
                    else bankArrayAdapter.add(BankName);
                    last = BankName;
                }
                bankArrayAdapter.notifyDataSetChanged();

                // Add All Data to IndoNepalBankJsonArray JsonArray
                IndoNepalBankJsonArray = jsonArray;
            } else {
                showSnackBar(object.getString("Description"), mainLayout);
            }
        } catch (Exception e) {
            showSnackBar("Unable to get Bank List", mainLayout);
        }
    }


    /**
     * Step one of the flow. It validates the name and payment details, then asks the server to
     * send an OTP. On success, the inputs used for the OTP are locked so that the registration
     * sends the same values.
     */
    private void verifyBeneficiary() {
        // Names shorter than 3 characters are rejected. Otherwise the name may contain only
        // letters, spaces and dots: "Ram K. Shah" passes, while "Ram1" is rejected because the
        // digit is found by the negated character class.
        if (receiverName.getText().toString().length() < 3) {
            showSnackBar("Please enter Receiver Name", mainLayout);
            return;
        } else {
            Pattern pattern = Pattern.compile("[^a-zA-Z. ]");
            Matcher matcher = pattern.matcher(receiverName.getText().toString());
            if (matcher.find())
                if (!receiverName.getText().toString().matches("^[a-zA-Z. ]*$")) {
                    showSnackBar("Receiver name contains only alphabetical characters, space and DOT[.]", mainLayout);
                    return;
                }
        }

        if (paymentMode.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose Payment mode", mainLayout);
            return;
        }
        // The Deposit check uses the displayed label, the same text the listener uses to show the
        // account fields. Bank, branch and an account number of at least 3 characters are required
        // only on this path.
        if (paymentMode.getSelectedItem().toString().contains("Deposit")) {
            if (nepalBank.getSelectedItemPosition() == 0) {
                showSnackBar("Please choose nepal bank", mainLayout);
                return;
            }
            if (bankBranch.getSelectedItemPosition() == 0) {
                showSnackBar("Please choose nepal bank branch", mainLayout);
                return;
            }
            if (receiverAccount.getText().toString().length() < 3) {
                showSnackBar("Please enter receiver account number", mainLayout);
                return;
            }

            // Maps the "BranchName (District)" label back to its BranchID. The result is "" if no
            // row matches.
            branchID = getBranchIdByBranchName(bankBranch.getSelectedItem().toString());

        } else branchID = "0";

        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        // Sends the selected payment mode label text, not the value stored in
                        // paymentModeArrayList. The account number and branchID are sent even for
                        // non-deposit modes, where branchID is "0".
                        return new WebServices(getApplicationContext()).AddBeneficiarySendOTP(appManager.getUserKey(), appManager.getTPin(), RemitterMobile, CustomerID, receiverName.getText().toString(), paymentMode.getSelectedItem().toString(), receiverAccount.getText().toString(), branchID);
                    } catch (Exception e) {
                        return "Error: " + e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from verifyBeneficiary : " + result);

                    try {
                        JSONObject object = new JSONObject(result);

                        // Unlike the bank list, this response uses a capitalised "Status" key and
                        // a "message" key for errors. A non-JSON "Error: ..." result falls into
                        // the catch block.
                        if (object.getString("Status").equals("SUCCESS")) {
                            OtpProcessID = object.getString("otpProcessID");
                            // Disabling these fields keeps the name, mode, account, bank and
                            // branch unchanged between the OTP request and registration. Showing
                            // input_layout and swapping the verify button for the register button
                            // exposes step two.
                            receiverName.setEnabled(false);
                            paymentMode.setEnabled(false);
                            receiverAccount.setEnabled(false);
                            nepalBank.setEnabled(false);
                            bankBranch.setEnabled(false);
                            verify.setVisibility(View.GONE);
                            registerNow.setVisibility(View.VISIBLE);
                            input_layout.setVisibility(View.VISIBLE);
                            title.setText("Wooah! Add new receiver");
                            subTitle.setText("Fill out below details to register");
                        } else {
                            showSnackBar(object.getString("message"), mainLayout);
                        }
                    } catch (Exception e) {
                        showSnackBar("Unable to verify, Please try again later.", mainLayout);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from verifyBeneficiary : " + e);
        }
    }

    /**
     * Repeats the OTP request with the same inputs, which were locked by the first successful
     * verify. On success, it replaces OtpProcessID so that registration uses the newest OTP
     * process.
     */
    private void reverifyBeneficiary() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        return new WebServices(getApplicationContext()).AddBeneficiarySendOTP(appManager.getUserKey(), appManager.getTPin(), RemitterMobile, CustomerID, receiverName.getText().toString(), paymentMode.getSelectedItem().toString(), receiverAccount.getText().toString(), branchID);
                    } catch (Exception e) {
                        return "Error: " + e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from reverifyBeneficiary : " + result);

                    try {
                        JSONObject object = new JSONObject(result);

                        if (object.getString("Status").equals("SUCCESS")) {
                            OtpProcessID = object.getString("otpProcessID");
                            showSnackBar("OTP sent successfully!", mainLayout);
                        } else {
                            showSnackBar(object.getString("message"), mainLayout);
                        }
                    } catch (Exception e) {
                        showSnackBar("Unable to verify, Please try again later.", mainLayout);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from verifyBeneficiary : " + e);
        }
    }

    /**
     * Step two of the flow. It checks that a gender and relationship are chosen, the mobile number
     * has at least 9 characters (an 8-digit number is rejected), the address has at least 3
     * characters and some OTP has been entered. It then registers the receiver using the OTP
     * process ID from the last send.
     */
    private void registerBeneficiary() {

        if (receiverGender.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose receiver gender", mainLayout);
            return;
        }
        if (receiverMobile.getText().toString().length() < 9) {
            showSnackBar("Please enter receiver nepal mobile number", mainLayout);
            return;
        }
        if (relationship.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose relationship with remitter", mainLayout);
            return;
        }
        if (receiverAddress.getText().toString().length() < 3) {
            showSnackBar("Please enter receiver address", mainLayout);
            return;
        }
        if (receiverOtp.getText().toString().length() < 1) {
            showSnackBar("Please enter OTP", mainLayout);
            return;
        }
        // Spinner positions index the parallel value lists, so the server gets the Value field and
        // not the shown Label. These values are read here on the UI thread before the background
        // task starts.
        String ReceiverGender = genderArrayList.get(receiverGender.getSelectedItemPosition());
        String ReceiverRelationship = relationShipArrayList.get(relationship.getSelectedItemPosition());

        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        // Carries OtpProcessID from the latest verify or resend together with the
                        // branchID resolved during verify.
                        return new WebServices(getApplicationContext()).AddBeneficiary(appManager.getUserKey(), appManager.getTPin(), CustomerID, receiverName.getText().toString(), ReceiverGender, receiverMobile.getText().toString(), ReceiverRelationship, receiverAddress.getText().toString(), OtpProcessID, receiverOtp.getText().toString(), paymentMode.getSelectedItem().toString(), receiverAccount.getText().toString(), branchID);
                    } catch (Exception e) {
                        return "Error: " + e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from registerBeneficiary : " + result);

                    try {
                        JSONObject object = new JSONObject(result);

                        // On success, the register button is hidden so the request cannot be sent
                        // again. The dialog cannot be dismissed by back or outside taps, so the
                        // screen closes only through OK. Failures show the server's "Description".
                        if (object.getString("Status").equals("SUCCESS")) {
                            registerNow.setVisibility(View.GONE);
                            BingoAlertDialog dialog = new BingoAlertDialog();
                            dialog.setTitle("SUCCESS");
                            dialog.setMessage(object.getString("Description"));
                            dialog.setPositive("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show(getSupportFragmentManager(), null);
                        } else {
                            showSnackBar(object.getString("Description"), mainLayout);
                        }
                    } catch (Exception e) {
                        showSnackBar("Unable to verify, Please try again later.", mainLayout);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from verifyBeneficiary : " + e);
        }
    }

    /**
     * Reads the cached static JSON, which has PaymentMode, Gender and RelationShip objects, each
     * with a DataList of Value/Label pairs. One try block covers all three, so a parse failure in
     * an earlier group leaves the later spinners with only their placeholder.
     */
    private void setIndoNepalStaticData() {
        try {
            JSONObject object = new JSONObject(appManager.getIndoNepalStaticData());

            JSONArray jsonArray = object.getJSONObject("PaymentMode").getJSONArray("DataList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // The value and label are appended together so that list index and adapter
                // position stay aligned. For example, the first DataList entry lands at position 1
                // in both, after the placeholder.
                paymentModeArrayList.add(jsonArray.getJSONObject(i).getString("Value"));
                paymentModeArrayAdapter.add(jsonArray.getJSONObject(i).getString("Label"));
            }
            paymentModeArrayAdapter.notifyDataSetChanged();

            JSONArray jsonArray_Gender = object.getJSONObject("Gender").getJSONArray("DataList");
            for (int i = 0; i < jsonArray_Gender.length(); i++) {
                genderArrayList.add(jsonArray_Gender.getJSONObject(i).getString("Value"));
                genderArrayAdapter.add(jsonArray_Gender.getJSONObject(i).getString("Label"));
            }
            genderArrayAdapter.notifyDataSetChanged();

            JSONArray jsonArray_RelationShip = object.getJSONObject("RelationShip").getJSONArray("DataList");
            for (int i = 0; i < jsonArray_RelationShip.length(); i++) {
                relationShipArrayList.add(jsonArray_RelationShip.getJSONObject(i).getString("Value"));
                relationShipArrayAdapter.add(jsonArray_RelationShip.getJSONObject(i).getString("Label"));
            }
            relationShipArrayAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            showSnackBar("Unable to set static data", mainLayout);
        }
    }
}
