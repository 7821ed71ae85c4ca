/*
 * Runs the retailer's choice screen for an Indo-Nepal transfer, either an account deposit or a
 * cash payment, and gets the service charges before handing off to IndoServicesChargesActivity.
 * Tapping account deposit fetches the bank list in the background and fills the bank spinner. It
 * also caches the raw rows, which each bank selection then filters into the branch spinner.
 * Tapping cash payment skips the bank section and shows the input form at once. On verify, the
 * inputs are checked and the chosen branch is resolved back to its BranchID, or "0" for cash
 * payment. The service charge request is then sent. Choosen_Txn_Type must be set by one of the two
 * choice taps before validate or showLayoutByChoosenTxnType reads it.
 */
package com.cytezo.paybingo.Retailer.IndoNepal;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseIndoNepalActivity extends MyAppCompatActivity {

    /**
     * Used as the prefix for every Log.e call in this activity.
     */
    private String TAG = "ChooseIndoNepalActivity ";

    private LinearLayout accountDeposit_layout;
    private LinearLayout cashPayment_layout;
    private RelativeLayout choose_layout;
    private LinearLayout input_layout;
    private LinearLayout bank_layout;
    private EditText mobileNumber;
    private EditText amount;
    private SearchableSpinner bankSpinner;
    private SearchableSpinner bankBranchSpinner;
    private Button verify_btn;

    private TextView bottomMsg;

    private AppManager appManager;
    private LinearLayout mainLayout;
    private LoadingDialog loadingDialog;

    /**
     * Placeholder shown as the first bank entry; validate compares the selection against this
     * exact text to detect that no bank was picked.
     */
    private String ChooseBank = "Choose Bank";
    /**
     * Placeholder put first in the branch list each time it is rebuilt; validate uses it the same
     * way to detect that no branch was picked.
     */
    private String ChooseBankBranch = "Choose Bank Branch";

    private ArrayAdapter<String> bankNameAdapter;
    private ArrayAdapter<String> bankBranchNameAdapter;

    /**
     * Raw rows from the bank list response, one per branch, each read for BankName, BranchName,
     * District and BranchID. Set in getDataFromJSON and read by both branch lookups.
     */
    private JSONArray IndoNepalBankJsonArray;

    /**
     * Holds "Account Deposit" or "Cash Payment", as set by the two choice listeners. It is also
     * forwarded to the next screen as the TxnType extra.
     */
    private String Choosen_Txn_Type;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_choose_indo_nepal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountDeposit_layout = (LinearLayout) findViewById(R.id.accountDeposit_layout);
        cashPayment_layout = (LinearLayout) findViewById(R.id.cashPayment_layout);
        choose_layout = (RelativeLayout) findViewById(R.id.choose_layout);
        input_layout = (LinearLayout) findViewById(R.id.input_layout);
        bank_layout = (LinearLayout) findViewById(R.id.bank_layout);

        mobileNumber = (EditText) findViewById(R.id.mobileNumber);
        amount = (EditText) findViewById(R.id.amount);
        bankSpinner = (SearchableSpinner) findViewById(R.id.bankName);
        bankBranchSpinner = (SearchableSpinner) findViewById(R.id.branchName);
        verify_btn = (Button) findViewById(R.id.verify_btn);

        bottomMsg = (TextView) findViewById(R.id.bottomMsg);

        appManager = new AppManager(this);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        bankNameAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        // The placeholder takes position 0, and fetched bank names are appended after it.
        bankNameAdapter.add(ChooseBank);
        bankSpinner.setAdapter(bankNameAdapter);

        bankBranchNameAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        // Starts empty; getBranchByBankName fills it when a bank is selected.
        bankBranchSpinner.setAdapter(bankBranchNameAdapter);

        accountDeposit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is not shown here: getDataFromJSON shows it only after the bank list
                // loads successfully, so a failed fetch leaves the chooser on screen.
                Choosen_Txn_Type = "Account Deposit";
                getBankList();
            }
        });

        cashPayment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cash payment needs no bank data, so the form is shown immediately.
                Choosen_Txn_Type = "Cash Payment";
                showLayoutByChoosenTxnType();
            }
        });

        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection, the placeholder included, rebuilds the branch list from the
                // cached rows. No row carries the placeholder name, so that choice leaves only the
                // branch placeholder.
                String choosenBank = bankSpinner.getSelectedItem().toString();
                getBranchByBankName(choosenBank);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        String text = "<b>Important Note :-</b> We request you to courier hard copy of Indo Nepal KYC documents to below mentioned " +
                "Acme Head office address in between <b>15 days</b> of service activation. " +
                "If hard copy not received then your service will be deactivated on auto mode. " +
                "Please ignore if hard copy already sent." +
                "<br/><br/><br/>Head Office Address :- Shop No: 1, Example Street, Sample City 000000";

        // Html.fromHtml renders the <b> and <br/> tags as bold text and line breaks.
        bottomMsg.setText(Html.fromHtml(text));

    }


    /**
     * The web call runs in doInBackground and stores its text in the task's result field; the
     * returned null is ignored. onPostExecute, on the UI thread, reads that field. An exception is
     * stored as its toString text, for example "java.io.IOException: ...". That text matches none
     * of the error prefixes, so it reaches getDataFromJSON, fails to parse and shows "Unable to
     * get Bank List".
     */
    private void getBankList() {
        try {
            new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(getApplicationContext()).IndoNepalGetBankList();
                    } catch (Exception e) {
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getBankList : " + result);
                    // Known plain-text error replies are matched first, by prefix or exact text,
                    // so only the remaining replies are parsed as JSON.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        getDataFromJSON(result);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    private void getDataFromJSON(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // This reply is checked under the lowercase key "status"; any value other than
            // "SUCCESS" shows the server's Description.
            if (jsonObject.get("status").equals("SUCCESS")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Result");

                // Only consecutive repeats are skipped, so rows are expected to arrive grouped by
                // bank. For example, banks A, A, B, A would add A, B, A to the spinner.
                String bankNameString = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    String bankName = jsonArray.getJSONObject(i).getString("BankName");
                    if (!bankName.equals(bankNameString)) {
                        bankNameAdapter.add(bankName);
                        bankNameString = bankName;
                    }
                }
                showLayoutByChoosenTxnType();
                bankNameAdapter.notifyDataSetChanged();
                // The full array is kept, not just the names, because branch listing and BranchID
                // lookup both scan it later.
                IndoNepalBankJsonArray = jsonArray;
            } else {
                showSnackBar(jsonObject.getString("Description"), mainLayout);
            }
        } catch (Exception e) {
            showSnackBar("Unable to get Bank List", mainLayout);
        }

    }

    private void getBranchByBankName(String choosenBank) {
        // The list is cleared first so that branches of a previously chosen bank don't remain.
        bankBranchNameAdapter.clear();

        bankBranchNameAdapter.add(ChooseBankBranch);

        try {
            // Each row whose BankName equals the chosen bank adds one entry, in array order.
            for (int i = 0; i < IndoNepalBankJsonArray.length(); i++) {
                String bankName = IndoNepalBankJsonArray.getJSONObject(i).getString("BankName");
                if (bankName.equals(choosenBank)) {
                    String branchName = IndoNepalBankJsonArray.getJSONObject(i).getString("BranchName");
                    String District = IndoNepalBankJsonArray.getJSONObject(i).getString("District");
                    // This "BranchName (District)" format is what getBranchIdByBranchName matches
                    // back in full.
                    bankBranchNameAdapter.add(branchName + " (" + District + ")");
                }
            }
        } catch (Exception e) {
            // A row missing a key ends the scan at that row; entries added before it stay in the
            // list.
            showSnackBar("Unable to get Bank branch List", mainLayout);
        }
        bankBranchNameAdapter.notifyDataSetChanged();
    }

    // Spinner entries are "BranchName (District)", so match on the whole entry within the chosen bank
    private String getBranchIdByBranchName(String branchIdWithDistrict) {
        // The empty string is returned when no row matches or the scan throws, and validate passes
        // it on as the branch id.
        String BranchID = "";

        try {
            for (int i = 0; i < IndoNepalBankJsonArray.length(); i++) {
                JSONObject row = IndoNepalBankJsonArray.getJSONObject(i);
                String branchName = row.getString("BranchName");
                // Spinner entries are "BranchName (District)", so a row matches when it belongs
                // to the selected bank and its "BranchName (District)" equals the entry; the
                // first such row in array order wins.
                if (row.getString("BankName").equals(bankSpinner.getSelectedItem().toString())
                        && branchIdWithDistrict.equals(branchName + " (" + row.getString("District") + ")")) {
                    // Example: with bank X selected and entry "Main (Kathmandu)", the first row
                    // having BankName X, BranchName Main and District Kathmandu supplies its
                    // BranchID.
                    BranchID = IndoNepalBankJsonArray.getJSONObject(i).getString("BranchID");
                    return BranchID;
                }
            }
        } catch (Exception e) {
            showSnackBar("Unable to get Bank branch ID", mainLayout);
        }

        return BranchID;
    }

    private void showLayoutByChoosenTxnType() {
        // Swaps the chooser for the input form.
        choose_layout.setVisibility(View.GONE);
        input_layout.setVisibility(View.VISIBLE);

        // Only the exact text "Cash Payment" hides the bank section; any other value shows it.
        if (Choosen_Txn_Type.equals("Cash Payment")) {
            bank_layout.setVisibility(View.GONE);
        } else {
            bank_layout.setVisibility(View.VISIBLE);
        }
    }

    private void validate() {
        // The checks run in order, and the first failing one shows its message and stops.
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
        } else if (mobileNumber.getText().toString().length() != 10) {
            showSnackBar("Please enter mobile number", mainLayout);
        } else if (amount.getText().length() < 1) {
            showSnackBar("Please enter amount", mainLayout);

        } else {
            // "0" is the branch id sent for cash payment, since the bank checks below apply only
            // to account deposit.
            String choosenBranchId = "0";
            if (Choosen_Txn_Type.equals("Account Deposit")) {
                // Comparing against the placeholders catches a bank or branch that was never
                // chosen.
                if (bankSpinner.getSelectedItem().toString().equals(ChooseBank)) {
                    showSnackBar("Please choose Bank name", mainLayout);
                    return;
                } else if (bankBranchSpinner.getSelectedItem().toString().equals(ChooseBankBranch)) {
                    showSnackBar("Please choose Bank branch name", mainLayout);
                    return;
                }
                choosenBranchId = getBranchIdByBranchName(bankBranchSpinner.getSelectedItem().toString());
                Log.e(TAG, "validate: Choosen Branch ID "+choosenBranchId+ " "+bankBranchSpinner.getSelectedItem().toString());
            }
            getServiceCharges(amount.getText().toString(), Choosen_Txn_Type, choosenBranchId);
        }
    }

    /**
     * Mirrors getBankList, but also sends the user key and TPin from AppManager. The parameters
     * are final so the anonymous task can read them on the background thread.
     */
    private void getServiceCharges(final String AMOUNT, final String TXNTYPE, final String BRANCHID) {
        try {
            new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(getApplicationContext()).IndoNepalGetServiceCharge(
                                appManager.getUserKey(),
                                appManager.getTPin(),
                                AMOUNT,
                                TXNTYPE,
                                BRANCHID
                        );
                    } catch (Exception e) {
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getServiceCharges : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to get service charges!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        // BRANCHID is passed along so it reaches the next screen.
                        convertJSONforServiceCharges(result, BRANCHID);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getServiceCharges : " + e.toString());
        }
    }

    private void convertJSONforServiceCharges(String result, String BranchID) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // This reply uses the capitalised key "Status". If the key is missing, the exception
            // is caught and the generic charges message is shown.
            String Status = jsonObject.getString("Status");
            if (Status.equals("SUCCESS")) {
                Intent intent = new Intent(this, IndoServicesChargesActivity.class);
                // The whole raw response is forwarded for the next screen to read.
                intent.putExtra("SERVICEJSON", result);
                // Mobile and amount are read from the fields again at this point, not taken from
                // the values sent in the request.
                intent.putExtra("Mobile", mobileNumber.getText().toString());
                intent.putExtra("Amount", amount.getText().toString());
                intent.putExtra("BranchID", BranchID);
                intent.putExtra("TxnType", Choosen_Txn_Type);
                startActivity(intent);
                // Removes this screen, so going back from the charges screen skips it.
                finish();
            } else {
                showSnackBar(jsonObject.getString("Description"), mainLayout);
            }
        } catch (Exception e) {
            showSnackBar("Unable to get service charges", mainLayout);
            Log.e(TAG, "convertJSONforServiceCharges: " + e.toString());
        }
    }
}
