/*
 * Lets a distributor pick one calendar day, fetch that day's transactions from a web service on a
 * background task, and show them as a list. The date picker stores the chosen day in dateString,
 * using "0" to mean nothing has been chosen yet. The search button empties the list and starts the
 * fetch. A successful reply carries a "100" prefix; the rest is parsed as JSON into
 * transactionsArrayList and the adapter is told to redraw. The adapter reads that list field on
 * every call, colours each row by status and offers a screenshot share only on successful rows.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistSearchByDateActivity extends MyAppCompatActivity {

    private final String TAG = "DistSearchByDateActivity ";
    private LinearLayout mainLayout;
    private AppManager appManager;
    private TextView chooseDate;
    private LinearLayout searchButton;
    private ListView logListView;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private LoadingDialog loadingDialog;
    /**
     * Shared between getDataFromJSON, which appends to it, and the adapter, which reads the field
     * on every call. Swapping in a new list object is therefore enough for the adapter to see the
     * change.
     */
    private ArrayList<Transactions> transactionsArrayList;
    private TransLogAdpater adpater;
    /**
     * "0" is the only marker for no date chosen. Otherwise it holds dd/MM/yyyy as built by
     * makeDate, and openDatePicker parses that same format back.
     */
    private String dateString = "0";
    private Button btnLoadExtra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built first because the network check, credential lookups and theme colour lookups below
        // all go through it.
        appManager = new AppManager(this);

        chooseDate = findViewById(R.id.date);
        searchButton = findViewById(R.id.searchButton);
        logListView = findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);


        adpater = new TransLogAdpater(this);
        // The list must exist before the adapter is attached, since getCount dereferences it as
        // soon as the ListView asks.
        transactionsArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);

        chooseDate.setOnClickListener(view -> openDatePicker());

        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            // Guards against searching before a day is picked, so the service is never called with
            // the "0" marker.
            if (dateString.equals("0")) {
                showSnackBar("Please choose date!", mainLayout);
            } else {
                // A fresh list stops a second search from appending to the previous day's rows.
                // Notifying right away blanks the screen while the new request loads.
                transactionsArrayList = new ArrayList<>();
                adpater.notifyDataSetChanged();
                showTransactionLog();
            }
        });


        btnLoadExtra = new Button(this);
        btnLoadExtra.setText("Load More...");
        btnLoadExtra.setTextColor(getResources().getColor(android.R.color.white));
        btnLoadExtra.setBackgroundColor(appManager.getAttrColor(android.R.attr.colorPrimary));
    }

    /**
     * The background task is only started when a network is reported; otherwise the user just gets
     * a snackbar.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getTransactions() {
        try {
            new AsyncTask<String, Integer, String>() {
                // Carries the service reply from doInBackground to onPostExecute. The task's own
                // return value is null, so the onPostExecute parameter is always null and this
                // field holds the real data.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    try {
                        WebServices webServices = new WebServices(DistSearchByDateActivity.this);
                        // Any exception is turned into its toString text. That text matches none
                        // of the known error strings or the "100" prefix, so it ends up shown in
                        // the empty-state panel.
                        result = webServices.DistributorGetTransactionsByDate(appManager.getUserKey(), appManager.getTPin(), dateString);
                    } catch (Exception e) {
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    // Dismissed before any branching so the loading dialog closes whatever the
                    // reply was.
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);

                    // Replies are classified in order: prefix checks for "Error" and "COMERROR",
                    // plus exact matches for the TPin and input messages. Only text that passes
                    // all of them is treated as data or a message.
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
                    } else {

                        // "100" marks success, and substring(3) strips exactly those three
                        // characters. For example, "100[{...}]" leaves "[{...}]", while a bare
                        // "100" leaves "", which getDataFromJSON shows as no transactions.
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            noLog.setVisibility(View.GONE);
                            logListView.setVisibility(View.VISIBLE);
                            getDataFromJSON(result);
                            super.onPostExecute(s);
                        } else {
                            // Any other reply text, such as a service message or an exception
                            // string, is shown verbatim in the empty-state panel.
                            noLog.setVisibility(View.VISIBLE);
                            logListView.setVisibility(View.GONE);
                            textMsg.setText(result);
                        }
                    }
                }
            }.execute();
        } catch (Exception e) {
            // Only catches failures while the task is being started, including onPreExecute, which
            // execute() runs synchronously. doInBackground has its own catch, and onPostExecute
            // runs later, outside this try.
            Log.e(TAG, "error from GetTransactions : " + e);
        }
    }

    /**
     * The row view fields are members rather than a per-row holder and are rebound on every
     * getView call, so they only ever point at the row currently being bound.
     */
    private class TransLogAdpater extends BaseAdapter {
        LayoutInflater inflater;
        TextView time;
        TextView transID;
        TextView cust;
        TextView recharge;
        TextView companyName;
        TextView retailerName;
        ImageView operatorImage;
        ImageView share;
        TextView status;
        TextView balance;
        TextView operatorID;
        TextView product;
        TextView userId;

        public TransLogAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return transactionsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return transactionsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so no per-row identity is available from the adapter.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                final Transactions rowItem = transactionsArrayList.get(position);
                // Recycled rows are reused as-is; a new row is inflated without a parent only when
                // the ListView has none to offer.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.dist_trans_log_list_item, null);
                }
                // Lookups are repeated on every bind because nothing caches them on the recycled
                // view.
                time = convertView.findViewById(R.id.translog_time);
                transID = convertView.findViewById(R.id.translog_transID);
                cust = convertView.findViewById(R.id.translog_mobile);
                recharge = convertView.findViewById(R.id.translog_recharge);
                companyName = convertView.findViewById(R.id.translog_companyName);
                retailerName = convertView.findViewById(R.id.translog_retailerName);
                operatorImage = convertView.findViewById(R.id.operatorImage);
                share = convertView.findViewById(R.id.share);
                status = convertView.findViewById(R.id.translog_status);
                balance = convertView.findViewById(R.id.translog_balance);
                operatorID = convertView.findViewById(R.id.translog_operatorID);
                product = convertView.findViewById(R.id.translog_product);
                userId = convertView.findViewById(R.id.translog_userID);
                time.setText(rowItem.getTimeStamp());
                transID.setText(rowItem.getTransCode());
                cust.setText(rowItem.getCustomerNumber());
                product.setText(rowItem.getProdName());
                recharge.setText(getString(R.string.Rs) + " " + rowItem.getAmount());
                companyName.setText(rowItem.getCompanyName());
                retailerName.setText(rowItem.getFirstName() + " " + rowItem.getLastName());
                userId.setText(rowItem.getUserID());

                status.setText(rowItem.getStatus());
                balance.setText("Bal. " + getString(R.string.Rs) + " " + rowItem.getBalance());
                operatorID.setText(rowItem.getOperatorID());
                operatorImage.setImageDrawable(new OperatorImageSwitcher(getApplicationContext()).GetOperatorImage(rowItem.getProdName()));

                // A SUCCESS whose operator ID is "initiated" is stored back on the item as
                // PENDING. The colour choice below, and any later binding of this row, therefore
                // read PENDING.
                if (rowItem.getOperatorID().toLowerCase().equals("initiated") && rowItem.getStatus().toUpperCase().equals("SUCCESS")) {
                    rowItem.setStatus("PENDING");
                }

                // SUCCESS maps to green and FAILED to red. Any status containing REFUND turns
                // orange with its text cut to "REFUND", so "PARTIAL REFUND" displays as "REFUND".
                // Everything else is orange.
                if (rowItem.getStatus().equalsIgnoreCase("SUCCESS")) {
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_green));
                } else if (rowItem.getStatus().equalsIgnoreCase("FAILED")) {
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (rowItem.getStatus().toUpperCase().contains("REFUND")) {
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_orange));
                    status.setText("REFUND");
                } else {
                    status.setBackgroundColor(getResources().getColor(R.color.colorPrimary_orange));
                }

                // The listener is reassigned on every bind, so a recycled row always shares the
                // item and view it currently shows. The final copies let the lambda capture them.
                if (rowItem.getStatus().toUpperCase().equals("SUCCESS")) {
                    share.setVisibility(View.VISIBLE);
                    final View rowView = convertView;
                    share.setOnClickListener(view -> {
                        ShareScreenShot sc = new ShareScreenShot(DistSearchByDateActivity.this, rowItem.getTransCode(), rowItem.getCustomerNumber(), true);
                        sc.shareNow(rowView);
                    });
                } else {
                    share.setVisibility(View.GONE);
                }
                return convertView;
            } catch (Exception e) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e, e);
                // Returns the existing or a blank view so a binding failure never hands the
                // ListView a null row.
                return convertView != null ? convertView : new View(parent.getContext());
            }
        }
    }

    /**
     * Plain holder for one transaction row; each of the twelve fields is a string taken directly
     * from the JSON reply.
     */
    private class Transactions {
        private String TimeStamp;
        private String FirstName;
        private String LastName;
        private String CompanyName;
        private String UserID;
        private String CustomerNumber;
        private String ProdName;
        private String Amount;
        private String TransCode;
        private String Status;
        private String Balance;
        private String OperatorID;

        public void setTimeStamp(String time) {
            this.TimeStamp = time;
        }

        public void setFirstName(String name) {
            this.FirstName = name;
        }

        public void setLastName(String name) {
            this.LastName = name;
        }

        public void setCompanyName(String name) {
            this.CompanyName = name;
        }

        public void setUserID(String id) {
            this.UserID = id;
        }

        public void setCustomerNumber(String number) {
            this.CustomerNumber = number;
        }

        public void setProdName(String name) {
            this.ProdName = name;
        }

        public void setAmount(String amount) {
            this.Amount = amount;
        }

        public void setTransCode(String code) {
            this.TransCode = code;
        }

        public void setStatus(String status) {
            this.Status = status;
        }

        public void setBalance(String balance) {
            this.Balance = balance;
        }

        public void setOperatorID(String id) {
            this.OperatorID = id;
        }

        public String getTimeStamp() {
            return this.TimeStamp;
        }

        public String getFirstName() {
            return this.FirstName;
        }

        public String getLastName() {
            return this.LastName;
        }

        public String getCompanyName() {
            return this.CompanyName;
        }

        public String getUserID() {
            return this.UserID;
        }

        public String getCustomerNumber() {
            return this.CustomerNumber;
        }

        public String getProdName() {
            return this.ProdName;
        }

        public String getAmount() {
            return this.Amount;
        }

        public String getTransCode() {
            return this.TransCode;
        }

        public String getStatus() {
            return this.Status;
        }

        public String getBalance() {
            return this.Balance;
        }

        public String getOperatorID() {
            return this.OperatorID;
        }

    }

    /**
     * Every array element must contain all twelve keys, because getString throws on a missing one.
     * The catch then notifies the adapter, so elements parsed before the bad one stay visible
     * alongside the error snackbar.
     */
    private void getDataFromJSON(String jsonString) {
        try {
            // Only the empty string takes the no-transactions branch. A reply of "[]" instead
            // leaves the list visible but with no rows.
            if (!jsonString.equals("")) {

                JSONArray jsonArray = new JSONArray(jsonString);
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

                    // Appends rather than replaces, relying on the search handler having reset the
                    // list first.
                    transactionsArrayList.add(transactions);
                }

                Log.i(TAG, "ArrayLength " + jsonArray.length());

                adpater.notifyDataSetChanged();

            } else {
                textMsg.setText("No Transaction available");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e);
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }


    /**
     * Opens the picker on today, or on the previously chosen day if one exists, and lets the user
     * pick any day up to today.
     */
    private void openDatePicker() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Splits dd/MM/yyyy back into numbers; with dd=05 and MM=03 this gives day 5 and month
        // index 2, since Calendar months count from 0. A string in any other format would make
        // parseInt or the array index throw.
        if (!dateString.equals("0")) {
            String[] parts = dateString.split("/");
            dayOfMonth = Integer.parseInt(parts[0]);
            monthOfYear = Integer.parseInt(parts[1]) - 1;
            year = Integer.parseInt(parts[2]);

        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                dateString = makeDate(day, month, year);
                chooseDate.setText(dateString);
            }
        }, year, monthOfYear, dayOfMonth);
        // calendar still holds the current moment, not the parsed date, so future days cannot be
        // chosen.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    private String makeDate(int dayOfMonth, int monthOfYear, int year) {
        // The picker's month is 0-based, hence the +1, and %02d pads to two digits; day 5 with
        // month index 2 becomes "05/03/" followed by the year. A four-digit year is unaffected by
        // the padding.
        return String.format("%02d", dayOfMonth) + "/" + String.format("%02d", monthOfYear + 1) + "/" + String.format("%02d", year);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_search_by_date;
    }
}
