/*
 * Lets the user pick one retailer or all retailers and a date range, then fetches the matching
 * transfer records and lists them with a net forward total. On start it posts a delayed request
 * for the retailer list, which fills the searchable spinner with "First Last (UserID)" labels and
 * keeps the parsed records so the search handler can map a label back to a user key. Each web call
 * runs in an AsyncTask whose background step stores the reply in a field, and whose onPostExecute
 * branches on the reply's prefix, treating "100" followed by a JSON array as success. The
 * transaction list, the selected key, the chosen dates and the forward and reverse sums are
 * activity fields shared by the click handlers, the tasks and the adapter. A page of more than 750
 * rows gets a "Load More..." footer that requests the next page, using the last row's TransferID,
 * and appends it to the same list.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferRetailerActivrty extends MyAppCompatActivity {
    private String TAG = "TransferRetailerActivrty ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private TransLogAdpater adpater;
    private TextView startDate, endDate;
    private ListView logListView;
    private LinearLayout searchButton, mainLayout;
    /**
     * Backing list for TransLogAdpater, which reads this field on every call. Reassigning it, as
     * the search handler does, changes what the ListView shows once notifyDataSetChanged runs.
     */
    private ArrayList<Transactions> transactionsArrayList;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private Button btnLoadExtra;
    private SearchableSpinner retailers;
    /**
     * Parsed retailer records, in the same order as their labels in retailerList after its first
     * two entries. The search handler scans this list to turn the chosen spinner label back into a
     * UserKey.
     */
    private ArrayList<RetailerDetails> retailerDetailsArrayList;
    /**
     * Spinner labels. Index 0 is always Choose. After the retailer list loads, AllRet follows,
     * then one "First Last (UserID)" label per retailer.
     */
    private ArrayList<String> retailerList;

    private String Choose = "Choose Retailer";
    private String AllRet = "All Retailers";
    /**
     * Key sent to the transfers service. "0" is what the All Retailers choice sends. It changes
     * only when Search is pressed.
     */
    private String RetailerKey = "0";
    private ArrayAdapter<String> retailerAdapter;

    /**
     * Dates are held as dd/MM/yyyy text built by makeDate. "0" marks a date not yet chosen, and
     * both the search checks and openDatePicker test for it.
     */
    private String startDateString = "0";
    private String endDateString = "0";

    /**
     * Sums of whole units from forward and reverse amounts. getTransactions resets both to zero,
     * while load-more pages add onto them, so the shown net covers every row loaded so far.
     */
    private int TotalForwardAmount = 0, TotalReverseAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        searchButton = findViewById(R.id.searchButton);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        retailers = findViewById(R.id.retailers);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        adpater = new TransLogAdpater(this);
        transactionsArrayList = new ArrayList<>();
        retailerDetailsArrayList = new ArrayList<>();

        retailerList = new ArrayList<>();
        // The placeholder goes in first so the spinner has a selection before the retailer list
        // arrives. The search handler rejects it.
        retailerList.add(Choose);
        retailerAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, retailerList);
        retailerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        retailers.setAdapter(retailerAdapter);
        retailers.setTitle("Choose retailer");

        logListView.setAdapter(adpater);

        // Both date fields open the same picker. The string argument decides which field and which
        // date string the chosen day is written back to.
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker("startDate");
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker("endDate");
            }
        });

        // Search checks, in order, the retailer choice, the start date, the end date and the
        // network. The list is cleared and fetched only when all of them pass.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();

                // Matching is by label text, so this check and the ones below depend on the exact
                // strings put into retailerList.
                if (retailers.getSelectedItem().toString().equals(Choose)) {
                    showSnackBar("Please choose retailer", mainLayout);
                } else {
                    if (retailers.getSelectedItem().toString().equals(AllRet)) {
                        RetailerKey = "0";
                        Log.e(TAG, " Retailer Key " + RetailerKey);
                    } else {
                        // Rebuilds each label the same way getRetailerDataFromJSON did and takes
                        // the first match, so if two retailers share a label, the earlier one
                        // wins. If nothing matches, RetailerKey keeps its previous value.
                        for (int i = 0; i < retailerDetailsArrayList.size(); i++) {
                            if ((retailers.getSelectedItem().toString()).equals(retailerDetailsArrayList.get(i).getFirstName() + " " + retailerDetailsArrayList.get(i).getLastName() + " (" + retailerDetailsArrayList.get(i).getUserID() + ")")) {
                                RetailerKey = retailerDetailsArrayList.get(i).getUserKey();
                                Log.e(TAG, " Retailer Key " + RetailerKey);
                                break;
                            }
                        }
                    }
                    // RetailerKey is set before the date checks, so a search rejected for a
                    // missing date still leaves the key updated.
                    if (startDateString.equals("0")) {
                        showSnackBar("Please choose start date!", mainLayout);
                    } else if (endDateString.equals("0")) {
                        showSnackBar("Please choose end date!", mainLayout);
                    } else if (!appManager.isNetworkAvailable()) {
                        showSnackBar(getString(R.string.noInternet), mainLayout);
                    } else {
                        // A fresh empty list clears the rows on screen before the request. The
                        // adapter picks it up because it reads the field, not a saved reference.
                        transactionsArrayList = new ArrayList<>();
                        adpater.notifyDataSetChanged();
                        showTransactionLog();
                    }
                }
            }
        });
        // Runs the retailer request 500 ms after onCreate through a Handler on the main thread.
        // The task itself shows and dismisses the loading dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myRetailers();
            }
        }, 500);


        // init new button for loading
        btnLoadExtra = new Button(this);
        // Created once and reused as the ListView footer. getDataFromJSON attaches it and sets its
        // click action only when a page has more than 750 rows.
        btnLoadExtra.setText("Load More...");
        btnLoadExtra.setBackgroundColor(appManager.getAttrColor(R.attr.title_font_color));


    }

    private void myRetailers() {
        try {
            // The reply is kept in the task's own result field, not returned from doInBackground,
            // which returns null. onPostExecute reads that field.
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... args) {
                    try {
                        result = new WebServices(TransferRetailerActivrty.this)
                                .DistributorShowRetailersList(
                                        appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        // A thrown exception becomes its text, which is then checked against the
                        // same prefixes as a server reply.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String unused) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from MyRetailers : " + result);

                    // The error checks run before the "100" success check. Any reply that matches
                    // none of them is shown to the user as it is.
                    if (result.startsWith("Error")) {
                        // Showing Error Message
                        showSnackBar("Unable to complete your request!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        if (result.startsWith("100")) {
                            // Strips the three-character status code and leaves the JSON array, so
                            // "100[...]" becomes "[...]".
                            result = result.substring(3);
                            getRetailerDataFromJSON(result);
                            super.onPostExecute(unused);
                        } else {
                            showSnackBar(result, mainLayout);
                        }
                    }
                }
            };
            task.execute();

        } catch (Exception e) {
            Log.e(TAG, "error from MyRetailers : " + e.toString());
        }
    }

    private void getRetailerDataFromJSON(String response) {
        try {
            // An empty body after the code means no retailers, and the spinner then keeps only the
            // Choose entry.
            if (response.equals("")) {
                showSnackBar("No Retailer available", mainLayout);
            } else {
                JSONArray jsonArray = new JSONArray(response);
                // Added right after the JSONArray is built, so AllRet sits at index 1, just after
                // Choose. If the text fails to parse as an array, it is not added.
                retailerList.add(AllRet);
                for (int i = 0; i < jsonArray.length(); i++) {
                    RetailerDetails retailerDetails = new RetailerDetails();
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    // getString throws if a key is missing. That sends control to the catch below,
                    // with only the earlier retailers added and the spinner adapter not notified.
                    retailerDetails.setFirstName(jsonData.getString("FirstName"));
                    retailerDetails.setLastName(jsonData.getString("LastName"));
                    retailerDetails.setMobileNumber(jsonData.getString("MobileNumber"));
                    retailerDetails.setUserID(jsonData.getString("UserID"));
                    retailerDetails.setCurrentBalance(jsonData.getString("CurrentBalance"));
                    retailerDetails.setActivatedOn(jsonData.getString("ActivatedOn"));
                    retailerDetails.setUserKey(jsonData.getString("UserKey"));
                    retailerDetailsArrayList.add(retailerDetails);
                    // This label format must stay in step with the matching loop in the search
                    // handler.
                    retailerList.add(retailerDetails.getFirstName() + " " + retailerDetails.getLastName() + " (" + retailerDetails.getUserID() + ")");
                }
                retailerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    private void showTransactionLog() {
        // Repeats the network check the search handler has already made before the request starts.
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getTransactions() {
        try {
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... args) {
                    try {
                        // The last argument is the paging cursor. The first page sends this fixed
                        // value, and later pages send the TransferID of the last row already
                        // loaded.
                        result = new WebServices(TransferRetailerActivrty.this)
                                .DistributorGetValueTransfersRetailer(
                                        appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString
                                        , RetailerKey, "99999999");
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String unused) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);

                    if (result.startsWith("Error")) {
                        // Showing Error Message
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            noLog.setVisibility(View.GONE);
                            logListView.setVisibility(View.VISIBLE);
                            // The sums are reset here rather than in getDataFromJSON. Load-more
                            // pages call getDataFromJSON directly, so their amounts add to the
                            // first page's totals.
                            TotalReverseAmount = 0;
                            TotalForwardAmount = 0;
                            getDataFromJSON(result);
                            super.onPostExecute(unused);
                        } else {
                            // Any other reply is shown as a message in the empty-state panel, in
                            // place of the list.
                            noLog.setVisibility(View.VISIBLE);
                            logListView.setVisibility(View.GONE);
                            textMsg.setText(result);
                        }
                    }
                }
            };
            task.execute();

        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    private void getDataFromJSON(String response) {

        try {
            // Reached when the body after "100" is empty. On a load-more page this also hides the
            // rows already loaded.
            if (response.equals("")) {
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
                textMsg.setText("No Transaction available");
            } else {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Transactions transactions = new Transactions();
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    transactions.setUserID(jsonData.getString("UserID"));
                    transactions.setName(jsonData.getString("Name"));
                    transactions.setMobile(jsonData.getString("Mobile"));
                    transactions.setUserRole(jsonData.getString("UserRole"));
                    transactions.setPrevBal(jsonData.getString("PrevBal"));
                    transactions.setAmount(jsonData.getString("Amount"));
                    transactions.setAfterBal(jsonData.getString("AfterBal"));
                    transactions.setType(jsonData.getString("Type"));
                    transactions.setDate(jsonData.getString("Date"));
                    transactions.setMyBal(jsonData.getString("MyBal"));
                    transactions.setTransferID(jsonData.getString("TransferID"));

                    // Type is compared without regard to case. Rows of any other type are listed
                    // but count toward neither sum.
                    if (transactions.getType().toLowerCase().equals("forward")) {
                        TotalForwardAmount = TotalForwardAmount + getOnlyInteger(transactions.getAmount());
                    }
                    if (transactions.getType().toLowerCase().equals("reverse")) {
                        TotalReverseAmount = TotalReverseAmount + getOnlyInteger(transactions.getAmount());
                    }
                    transactionsArrayList.add(transactions);
                }
                // Example: a forward row of 500.75 adds 500, and a reverse row of 200 adds 200, so
                // the snackbar shows a net of 300.
                showTotal("" + (TotalForwardAmount - TotalReverseAmount));
                Log.i(TAG, "ArrayLength " + jsonArray.length());
                // A page of more than 750 rows is taken to mean more may follow, so the footer is
                // attached. At 750 rows or fewer it is not.
                if (jsonArray.length() > 750) {
                    btnLoadExtra.setOnClickListener(new View.OnClickListener() {


                        public void onClick(View v) {
                            // The footer is removed before each load so it is never attached
                            // twice. It comes back if the new page is also over 750 rows or the
                            // request fails.
                            logListView.removeFooterView(btnLoadExtra);
                            String TransferID;
                            try {
                                // The last row's TransferID is the cursor for the next page. With
                                // an empty list, get throws, and the catch shows a message instead
                                // of loading.
                                TransferID = transactionsArrayList.get(transactionsArrayList.size() - 1).getTransferID();
                            } catch (Exception e) {
                                showSnackBar("Unable to communicate. Please try again later.", mainLayout);
                                Log.e(TAG, " Error while GetDataFromJSON (loadmore) : " + e.toString());
                                return;
                            }
                            getMoreTransactions(TransferID);
                        }
                    });
                    // Removing the footer first keeps it from being added twice when this runs
                    // again for a later page.
                    logListView.removeFooterView(btnLoadExtra);
                    logListView.addFooterView(btnLoadExtra);
                }
                // Runs only when every row parsed. An exception midway skips it, although the rows
                // added before the exception stay in the list.
                adpater.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    /**
     * Same request as getTransactions, but with the given TransferID as the cursor. A successful
     * page goes to getDataFromJSON, which appends rows to the current list rather than replacing
     * it.
     */
    private void getMoreTransactions(String TransferID) {
        try {
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... args) {
                    try {
                        result = new WebServices(TransferRetailerActivrty.this)
                                .DistributorGetValueTransfersRetailer(
                                        appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString
                                        , RetailerKey, TransferID);

                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String unused) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetMoreTransactions : " + result);

                    if (result.startsWith("Error")) {
                        // Showing Error Message
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        logListView.addFooterView(btnLoadExtra);
                    } else {
                        // A reply starting with "NO" ends here, and the footer stays removed, so
                        // no further load is offered. A reply that matches none of the branches
                        // also leaves the footer off.
                        if (result.startsWith("NO")) {
                            return;
                        } else if (result.startsWith("100")) {
                            result = result.substring(3);
                            // Neither the list nor the sums are reset on this path, so the total
                            // shown afterwards covers every page loaded.
                            getDataFromJSON(result);
                        }
                        super.onPostExecute(unused);

                    }
                }
            };
            task.execute();

        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e.toString());
        }
    }

    private void showTotal(String amount) {
        // Shows the net as a snackbar with an OK action, prefixed with the currency string
        // resource.
        showSnackBarWithOk("Net Forward : " + getString(R.string.Rs) + " " + amount, mainLayout);
    }

    /**
     * Drops everything from the first "." on, without rounding, so "1250.99" gives 1250. Text with
     * nothing before the dot, or any non-numeric text, makes parseInt throw NumberFormatException,
     * which ends the row loop in getDataFromJSON.
     */
    private Integer getOnlyInteger(String stringAmount) {
        if (stringAmount.contains(".")) {
            stringAmount = stringAmount.substring(0, stringAmount.indexOf("."));
        }
        return Integer.parseInt(stringAmount);
    }

    private void openDatePicker(final String whichDate) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Opens the picker on the date already chosen for this field, if there is one.
        String getDate = (whichDate.equals("startDate") ? startDateString : endDateString);

        if (!getDate.equals("0")) {
            // Expects the dd/MM/yyyy text that makeDate produces. The month is stored counting
            // from 1, while Calendar and the picker count months from 0, hence the minus one.
            String[] parts = getDate.split("/");
            day = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            year = Integer.parseInt(parts[2]);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                        if (whichDate.equals("startDate")) {
                            startDateString = makeDate(dayOfMonth, monthOfYear, year);
                            startDate.setText(startDateString);
                        } else {
                            endDateString = makeDate(dayOfMonth, monthOfYear, year);
                            endDate.setText(endDateString);
                        }
                    }
                },
                year,
                month,
                day
        );
        // Today is the latest day the picker allows. c still holds the current date, because only
        // the local variables were overwritten above.
        dpd.setMaxDate(c);
        dpd.show(getFragmentManager(), "DatePicker");
    }

    private String makeDate(int d, int m, int y) {
        // Adds 1 back to the 0-based month and pads day and month to two digits. For example, d=5
        // and m=2 give "05/03/" followed by the year, which stays as it is when it has four
        // digits.
        return String.format("%02d", d) + "/" + String.format("%02d", (m + 1)) + "/" + String.format("%02d", y);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_transfer_retailer_activrty;
    }

    /**
     * Binds rows of transactionsArrayList to trans_to_ret_list_item views and reuses convertView
     * when the ListView supplies one.
     */
    private class TransLogAdpater extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * These view fields are reassigned on every getView call, so they only refer to the row
         * being bound at that moment.
         */
        TextView type, name, userId, userRole, pre, amount, after, date, bal, mobile;

        public TransLogAdpater(Context Context) {
            inflater = (LayoutInflater) Context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return transactionsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return transactionsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            try {
                final Transactions transactions = transactionsArrayList.get(i);
                if (convertView == null) {
                    // Inflated without a parent, so the layout params on the item's root view in
                    // the XML are not applied.
                    convertView = inflater.inflate(R.layout.trans_to_ret_list_item, null);
                }
                date = (TextView) convertView.findViewById(R.id.date);
                amount = (TextView) convertView.findViewById(R.id.amount);
                name = (TextView) convertView.findViewById(R.id.name);
                userId = (TextView) convertView.findViewById(R.id.userID);
                mobile = (TextView) convertView.findViewById(R.id.mobile);
                userRole = (TextView) convertView.findViewById(R.id.userRole);
                pre = (TextView) convertView.findViewById(R.id.prevBal);
                after = (TextView) convertView.findViewById(R.id.afterBal);
                type = (TextView) convertView.findViewById(R.id.type);
                bal = (TextView) convertView.findViewById(R.id.bal);


                date.setText(transactions.getDate());
                // Amounts and balances are shown as the raw strings from the reply, behind the
                // currency string resource.
                amount.setText(getString(R.string.Rs) + " " + transactions.getAmount());
                name.setText(transactions.getName());
                userId.setText(transactions.getUserID());
                mobile.setText(transactions.getMobile());
                userRole.setText(transactions.getUserRole());
                pre.setText(getString(R.string.Rs) + " " + transactions.getPrevBal());
                after.setText(getString(R.string.Rs) + " " + transactions.getAfterBal());
                type.setText(transactions.getType());
                bal.setText(getString(R.string.Rs) + " " + transactions.getMyBal());

                return convertView;

            } catch (Exception e) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e.toString());
            }
            return null;
        }
    }

    /**
     * One entry of the retailer list reply, filled field by field in getRetailerDataFromJSON.
     */
    private class RetailerDetails {
        String UserID, LastName, ActivatedOn, CompanyName, CurrentBalance, FirstName, MobileNumber, UserKey;

        public void setUserID(String userID) {
            UserID = userID;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public void setActivatedOn(String activatedOn) {
            ActivatedOn = activatedOn;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setCurrentBalance(String currentBalance) {
            CurrentBalance = currentBalance;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public void setMobileNumber(String mobileNumber) {
            MobileNumber = mobileNumber;
        }

        public void setUserKey(String userKey) {
            UserKey = userKey;
        }


        public String getUserKey() {
            return UserKey;
        }

        public String getUserID() {
            return UserID;
        }

        public String getLastName() {
            return LastName;
        }

        public String getActivatedOn() {
            return ActivatedOn;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCurrentBalance() {
            return CurrentBalance;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }
    }

    /**
     * One transfer row from the transactions reply. Every value is kept as a string, and Amount is
     * turned into a number only for the totals, through getOnlyInteger.
     */
    private class Transactions {
        String AfterBal, Amount, Date, Mobile, MyBal, Name,
                PrevBal, TransferID, Type, UserID, UserRole;

        public void setDate(String date) {
            Date = date;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }


        public void setAfterBal(String afterBal) {
            AfterBal = afterBal;
        }


        public void setMobile(String mobile) {
            Mobile = mobile;
        }


        public void setMyBal(String myBal) {
            MyBal = myBal;
        }


        public void setName(String name) {

            Name = name;
        }


        public void setPrevBal(String prevBal) {
            PrevBal = prevBal;
        }


        public void setTransferID(String transferID) {
            TransferID = transferID;
        }


        public void setType(String type) {
            Type = type;
        }


        public void setUserID(String userID) {
            UserID = userID;
        }


        public void setUserRole(String userRole) {
            UserRole = userRole;
        }


        public String getDate() {
            return Date;
        }


        public String getAmount() {
            return Amount;
        }


        public String getAfterBal() {
            return AfterBal;
        }


        public String getMobile() {
            return Mobile;
        }


        public String getMyBal() {
            return MyBal;
        }


        public String getName() {

            return Name;
        }


        public String getPrevBal() {
            return PrevBal;
        }


        public String getTransferID() {
            // Used as the paging cursor when the next page of transfers is requested.
            return TransferID;
        }


        public String getType() {
            return Type;
        }


        public String getUserID() {
            return UserID;
        }


        public String getUserRole() {
            return UserRole;
        }
    }
}
