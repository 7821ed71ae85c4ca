/*
 * Lets a distributor pick one of their retailers and a day, then fetches and lists that retailer's
 * transactions for that day. Half a second after start it asks the web service for the retailer
 * list, parses it into RetailerDetails records and spinner labels of the form "First Last
 * (UserID)". The search button turns the selected label back into a retailer key by rebuilding the
 * same label for each record, checks that a date was picked, and requests transactions with the
 * user key, TPin, retailer key and date string. Replies come back as plain strings: a "100" prefix
 * marks a JSON array, which is parsed into Transactions rows shown through TransLogAdpater, and
 * other known replies become snackbar messages. RetailerKey and dateString are shared fields that
 * hold "0" until a choice is made.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Products;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByRetailerActivity extends MyAppCompatActivity {

    private LinearLayout mainLayout, searchButton;
    private ListView logListView;
    private ArrayList<Products> productsArrayList;
    private TransLogAdpater adpater;
    private ArrayList<Transactions> transactionsArrayList;
    private final String TAG = "SearchByRetailerActivity ";
    /**
     * Placeholder label that sits at spinner position 0; the search handler rejects a search by
     * comparing the selected text with this exact string.
     */
    private final String Choose = "Choose Retailer";
    private TextView chooseDate, textMsg;
    private AppManager appManager;
    /**
     * Both start as "0", meaning nothing chosen yet. dateString is later set by makeDate in
     * day/month/year form, and openDatePicker parses it back by splitting on "/".
     */
    private String RetailerKey = "0", dateString = "0";
    private LoadingDialog loadingDialog;
    private ConstraintLayout noLog;
    private SearchableSpinner retailers;
    private ArrayAdapter<String> retailerAdapter;
    private ArrayList<String> retailerList;
    /**
     * Filled in the same order as retailerList, but retailerList is offset by one because its
     * index 0 holds the placeholder. The search handler avoids index arithmetic by matching on
     * label text instead.
     */
    private ArrayList<RetailerDetails> retailerDetailsArrayList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_by_retailer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        productsArrayList = new ArrayList<>();
        searchButton = findViewById(R.id.searchButton);
        chooseDate = findViewById(R.id.date);
        retailers = findViewById(R.id.retailers);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);

        // The adapter reads the transactionsArrayList field on every call rather than holding its
        // own copy, so reassigning that field (as the search handler does) changes what the list
        // shows after the next notify.
        adpater = new TransLogAdpater(this);
        transactionsArrayList = new ArrayList<>();
        retailerDetailsArrayList = new ArrayList<>();

        retailerList = new ArrayList<>();
        // Added before any data arrives so the spinner shows the placeholder while the retailer
        // request is still running.
        retailerList.add(Choose);
        retailerAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, retailerList);
        retailerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        retailers.setAdapter(retailerAdapter);

        logListView.setAdapter(adpater);

        chooseDate.setOnClickListener(v -> openDatePicker());

        searchButton.setOnClickListener(v -> {
            hideSoftKeyBoard();
            // Text comparison, so this depends on the placeholder label never equalling a real
            // retailer label built in getRetailerDataFromJSON.
            if (retailers.getSelectedItem().toString().equals(Choose)) {
                showSnackBar("Please choose retailer", mainLayout);
                return;
            }

            // Rebuilds each retailer's label exactly as getRetailerDataFromJSON does and stops at
            // the first match. If two retailers produce the same label, the first one wins. If
            // nothing matches, RetailerKey keeps its earlier value, which is "0" before the first
            // successful search.
            for (int i = 0; i < retailerDetailsArrayList.size(); i++) {
                if (retailers.getSelectedItem().toString()
                        .equals(
                                retailerDetailsArrayList.get(i).getFirstName() + " " +
                                        retailerDetailsArrayList.get(i).getLastName() + " " +
                                        "(" + retailerDetailsArrayList.get(i).getUserID() + ")")) {
                    RetailerKey = retailerDetailsArrayList.get(i).getUserKey();
                    Log.e(TAG, " Retailer Key " + RetailerKey);
                    break;
                }
            }

            // The date check comes after the key lookup, so RetailerKey is already updated even
            // when the search is refused here.
            if (dateString.equals("0")) {
                showSnackBar("Please choose date!", mainLayout);
                return;
            }


            // A fresh empty list plus a notify clears the old rows from the screen before the
            // request starts; getDataFromJSON then appends into this new list.
            transactionsArrayList = new ArrayList<>();
            adpater.notifyDataSetChanged();
            showTransactionLog();
        });

        // Loads the retailer list once, 500 ms after creation. The no-argument Handler posts to
        // the looper of the thread running onCreate, so myRetailers starts on the main thread, as
        // AsyncTask.execute requires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myRetailers();
            }
        }, 500);
    }

    /**
     * Only the transaction search is gated on connectivity; myRetailers calls the service without
     * this check.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    /**
     * One retailer as parsed from the list reply. The search flow reads only the names, UserID and
     * UserKey.
     */
    private class RetailerDetails {
        String FirstName;
        String LastName;
        String MobileNumber;
        String CompanyName;
        String UserKey;
        String CurrentBalance;
        String ActivatedOn;
        String UserID;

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
     * Fetches the distributor's retailers on a background thread. The reply is kept in the task's
     * own result field, not in the return value (doInBackground returns null), and onPostExecute
     * reads that field on the main thread. A thrown exception is turned into its toString text,
     * which starts with the exception class name, so it usually falls through to the last branch
     * and is shown as-is.
     */
    private void myRetailers() {
        try {

            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {

                    try {

                        result = new WebServices(SearchByRetailerActivity.this).DistributorShowRetailersList(
                                appManager.getUserKey(),
                                appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from MyRetailers : " + result);
                    // The branches are tried in order, and the first matching prefix or exact
                    // string decides the message. The exact-match cases must stay ahead of the
                    // catch-all else.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your request!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        // the JSON payload follows the "100" success prefix
                        result = result.substring(3);

                        getRetailerDataFromJSON(result);

                        super.onPostExecute(s);
                    } else {
                        showSnackBar(result, mainLayout);
                    }

                }
            }.execute();

        } catch (Exception ex) {
            Log.e(TAG, "error from MyRetailers : " + ex);
        }
    }

    /**
     * Appends one RetailerDetails and one spinner label per array element and does not clear
     * either list first, so each call adds to what is already there. Every element must carry all
     * seven keys read below; a missing key makes getString throw JSONException. Elements parsed
     * before the failure stay in both lists, and the notify in the catch block shows them.
     */
    private void getRetailerDataFromJSON(String result) {
        try {
            if (result.equals("")) {
                showSnackBar("No Retailer available", mainLayout);
            } else {

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {

                    RetailerDetails retailerDetails = new RetailerDetails();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    retailerDetails.setFirstName(jsonObject.getString("FirstName"));
                    retailerDetails.setLastName(jsonObject.getString("LastName"));
                    retailerDetails.setMobileNumber(jsonObject.getString("MobileNumber"));
                    retailerDetails.setUserID(jsonObject.getString("UserID"));
                    retailerDetails.setCurrentBalance(jsonObject.getString("CurrentBalance"));
                    retailerDetails.setActivatedOn(jsonObject.getString("ActivatedOn"));
                    retailerDetails.setUserKey(jsonObject.getString("UserKey"));
                    retailerDetailsArrayList.add(retailerDetails);

                    // This label format must stay in step with the matching loop in the search
                    // handler. For example FirstName "A", LastName "B" and UserID "7" give "A B
                    // (7)".
                    retailerList.add(retailerDetails.getFirstName() + " " +
                            retailerDetails.getLastName() + " " +
                            "(" + retailerDetails.getUserID() + ")");

                }
                retailerAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, " Error while GetDataFromJSON : " + ex);
            retailerAdapter.notifyDataSetChanged();
            showSnackBar("Unable to complete your request!", mainLayout);
        }
    }

    /**
     * Same request pattern as myRetailers, but it calls the transaction search. RetailerKey and
     * dateString are read on the background thread when the task runs, so they hold the values set
     * by the search handler just before.
     */
    private void getTransactions() {

        try {

            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {

                    try {

                        result = new WebServices(SearchByRetailerActivity.this)
                                .DistributorSearchTransactionByRetailerAndDate(
                                        appManager.getUserKey(),
                                        appManager.getTPin(),
                                        RetailerKey, dateString);
                    } catch (Exception e) {
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("Invalid Date.")) {
                        showSnackBar("Invalid Date", mainLayout);
                    } else if (result.startsWith("100")) {
                        // the JSON payload follows the "100" success prefix
                        result = result.substring(3);
                        // The list is made visible before parsing, and getDataFromJSON switches
                        // back to the empty-state panel if the payload is empty.
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);

                        super.onPostExecute(s);
                    } else {
                        // Any reply not recognised above, including exception text from
                        // doInBackground, is shown verbatim in the empty-state panel instead of as
                        // a snackbar.
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                        textMsg.setText(result);
                    }

                }
            }.execute();

        } catch (Exception ex) {
            Log.e(TAG, "error from GetTransactions : " + ex);
        }
    }

    /**
     * Parses the transaction array into transactionsArrayList, which the search handler has just
     * replaced with an empty list. Each element needs all twelve keys read below, or getString
     * throws and the catch block shows an error, keeping the rows already added.
     */
    private void getDataFromJSON(String result) {
        try {
            if (result.equals("")) {
                textMsg.setText("No Transaction available");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {

                    Transactions transactions = new Transactions();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    transactions.setTimeStamp(jsonObject.getString("TimeStamp"));
                    transactions.setFirstName(jsonObject.getString("FirstName"));
                    transactions.setLastName(jsonObject.getString("LastName"));
                    transactions.setCompanyName(jsonObject.getString("CompanyName"));
                    transactions.setUserID(jsonObject.getString("UserID"));
                    transactions.setCustomerNumber(jsonObject.getString("CustomerNumber"));
                    transactions.setProdName(jsonObject.getString("ProdName"));
                    transactions.setAmount(jsonObject.getString("Amount"));
                    transactions.setTransCode(jsonObject.getString("TransCode"));
                    transactions.setStatus(jsonObject.getString("Status"));
                    transactions.setBalance(jsonObject.getString("Balance"));
                    transactions.setOperatorID(jsonObject.getString("OperatorID"));
                    transactionsArrayList.add(transactions);

                }
                Log.i(TAG, "ArrayLength " + jsonArray.length());
                adpater.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, " Error while GetDataFromJSON : " + ex);
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Binds each Transactions row to a list item. The view fields are shared and are reassigned on
     * every getView call, so they point at the row being bound only during that call. The share
     * listener captures the local transactions and finalView instead, so it keeps the right row.
     */
    private class TransLogAdpater extends BaseAdapter {

        LayoutInflater inflater;
        TextView recharge, time, status, balance, transID, cust, companyName, retailerName,
                operatorID, product, userId;
        ImageView share;
        ImageView operatorImage;

        public TransLogAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
            // Every row reports the same id, so nothing may rely on item ids to tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            try {
                final Transactions transactions = transactionsArrayList.get(position);

                // Reuses a recycled row when the ListView offers one. Because of this, every
                // visibility and colour below is set in both branches, so no state is left over
                // from a previous row.
                if (view == null)
                    view = inflater.inflate(R.layout.dist_trans_log_list_item, null);

                time = view.findViewById(R.id.translog_time);
                transID = view.findViewById(R.id.translog_transID);
                cust = view.findViewById(R.id.translog_mobile);
                recharge = view.findViewById(R.id.translog_recharge);
                companyName = view.findViewById(R.id.translog_companyName);
                retailerName = view.findViewById(R.id.translog_retailerName);
                operatorImage = view.findViewById(R.id.operatorImage);
                status = view.findViewById(R.id.translog_status);
                balance = view.findViewById(R.id.translog_balance);
                operatorID = view.findViewById(R.id.translog_operatorID);
                product = view.findViewById(R.id.translog_product);
                userId = view.findViewById(R.id.translog_userID);
                share = view.findViewById(R.id.share);

                time.setText(transactions.getTimeStamp());
                transID.setText(transactions.getTransCode());
                cust.setText(transactions.getCustomerNumber());
                product.setText(transactions.getProdName());
                // R.string.Rs is placed before the raw amount string, which is shown exactly as
                // received without number formatting.
                recharge.setText(getString(R.string.Rs)
                        + " " + transactions.getAmount());
                companyName.setText(transactions.getCompanyName());
                retailerName.setText(transactions.getFirstName() + " " +
                        transactions.getLastName());
                userId.setText(transactions.getUserID());
                status.setText(transactions.getStatus());
                balance.setText("Bal. " + getString(R.string.Rs)
                        + " " + transactions.getBalance());
                operatorID.setText(transactions.getOperatorID());

                OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
                operatorImage.setImageDrawable(operatorImageSwitcher.GetOperatorImage(transactions.getProdName()));


                // A SUCCESS whose operator id reads "initiated" is treated as PENDING. setStatus
                // changes the stored object, so the colour and share checks below see PENDING, and
                // so does every later bind of this row.
                if (transactions.getOperatorID().toLowerCase().equals("initiated")
                        && transactions.getStatus().toUpperCase().equals("SUCCESS")) {
                    transactions.setStatus("PENDING");
                }

                // Colour mapping: SUCCESS is green, FAILED is red, and any status containing
                // REFUND is orange with its text shortened, so "REFUNDED" shows as "REFUND".
                // Everything else, including PENDING, is orange with its text unchanged.
                if (transactions.getStatus().equalsIgnoreCase("SUCCESS"))
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_green));
                else if (transactions.getStatus().equalsIgnoreCase("FAILED"))
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                else if (transactions.getStatus().toUpperCase().contains("REFUND")) {
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_orange));
                    status.setText("REFUND");
                } else
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_orange));

                // Hides the company line for an empty name. VISIBLE has to be set explicitly in
                // the else branch because a recycled row may have been hidden.
                if (transactions.getCompanyName().equals(""))
                    companyName.setVisibility(View.GONE);
                else
                    companyName.setVisibility(View.VISIBLE);

                // Sharing is offered only for successful rows; a PENDING row from the check above
                // gets no share button.
                if (transactions.getStatus().toUpperCase().equals("SUCCESS")) {
                    share.setVisibility(View.VISIBLE);

                    // A lambda can capture only effectively final locals, so the reassigned view
                    // parameter is copied here. The screenshot is taken of this row's view.
                    View finalView = view;
                    share.setOnClickListener(v -> {
                        new ShareScreenShot(
                                SearchByRetailerActivity.this,
                                transactions.getTransCode(),
                                transactions.getCustomerNumber(),
                                true)
                                .shareNow(finalView);
                    });
                } else {
                    share.setVisibility(View.GONE);
                }

                return view;

            } catch (Exception e) {
                // Any binding error is only logged, and null is returned for that position.
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e);
                return null;
            }
        }
    }

    /**
     * One transaction row. Every value is kept as the string the service sent, with no parsing.
     */
    private class Transactions {
        String TimeStamp;
        String FirstName;
        String LastName;
        String CompanyName;
        String UserID;
        String CustomerNumber;
        String ProdName;
        String Amount;
        String TransCode;
        String Status;
        String Balance;
        String OperatorID;

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setBalance(String balance) {
            Balance = balance;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setCustomerNumber(String customerNumber) {
            CustomerNumber = customerNumber;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public void setOperatorID(String operatorID) {
            OperatorID = operatorID;
        }

        public void setProdName(String prodName) {
            ProdName = prodName;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public void setTransCode(String transCode) {
            TransCode = transCode;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getAmount() {
            return Amount;
        }

        public String getBalance() {
            return Balance;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCustomerNumber() {
            return CustomerNumber;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public String getOperatorID() {
            return OperatorID;
        }

        public String getProdName() {
            return ProdName;
        }

        public String getStatus() {
            return Status;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getTransCode() {
            return TransCode;
        }

        public String getUserID() {
            return UserID;
        }
    }

    /**
     * Opens the picker on today's date, or on the date chosen earlier if one exists, parsed from
     * the dd/MM/yyyy text. The text month is 1-based while the picker and Calendar use 0-based
     * months, so one is subtracted; for example "05/03/…" opens on day 5, month index 2.
     */
    private void openDatePicker() {

        Calendar today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DATE);

        if (!dateString.equals("0")) {
            String[] split = dateString.split("/");
            day = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]) - 1;
            year = Integer.parseInt(split[2]);
        }

        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view,
                                  int year,
                                  int monthOfYear,
                                  int dayOfMonth) {
                // The listener overwrites the shared dateString that the search handler checks and
                // sends; the label shows the same text.
                dateString = makeDate(dayOfMonth, monthOfYear, year);
                chooseDate.setText(dateString);
            }
        }
                , year, month, day);

        // Dates after today cannot be picked.
        dialog.setMaxDate(today);
        dialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Builds the day/month/year text used by the search request and the label. The picker gives a
     * 0-based month, so 1 is added: month index 2 with day 5 becomes "05/03". %02d pads only
     * values below 10, so a four-digit year is written unchanged.
     */
    private String makeDate(int day, int month, int year) {
        return String.format("%02d", day)
                + "/"
                + String.format("%02d", (month + 1))
                + "/"
                + String.format("%02d", year);
    }
}
