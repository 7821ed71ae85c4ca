/*
 * Lets a retailer pick a start and end date, fetch the transactions in that range from a web
 * service on a background task, and list them with a paged "Load More" footer. Both dates are kept
 * as strings split on "/" into day, month and year, with "0" meaning not chosen, and the date
 * pickers and the search button read and write them. A successful reply is parsed by
 * getDataFromJSON, which appends rows to the shared list and hands that list to the adapter. When
 * a page comes back with exactly 50 rows, the footer button appears, and its click asks for the
 * rows after the last row's SNo through getMoreTransactions, which feeds the reply back into the
 * same parser.
 */
package com.cytezo.paybingo.Retailer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.TransLogAdpater;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByDateActivity extends MyAppCompatActivity {

    public String BroadCastAction = "com.cytezo.paybingo.Retailer.SearchByDateActivity";
    private TextView startDate, endDate;
    private LinearLayout searchButton, mainLayout;
    private String TAG = "SearchByDateActivity ";
    /**
     * "0" is the marker for a date not yet chosen; the search click refuses to run while either
     * field still holds it, and openDatePicker falls back to today for that field.
     */
    private String startDateString = "0", endDateString = "0";
    private LoadingDialog loadingDialog;
    private ListView logListView;
    private Button btnLoadExtra;
    /**
     * The list getDataFromJSON appends to. A new search replaces it with an empty list, while Load
     * More keeps appending to the current one, so pages add up under a single search.
     */
    private ArrayList<TransactionDetails> transactionDetailsArrayList;
    private TransLogAdpater adpater;
    private ArrayList<Products> productsArrayList;
    private AppManager appManager;
    private ConstraintLayout noLog;
    private TextView textMsg;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_by_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        startDate = (TextView) findViewById(R.id.startDate);
        endDate = (TextView) findViewById(R.id.endDate);
        searchButton = (LinearLayout) findViewById(R.id.searchButton);
        logListView = (ListView) findViewById(R.id.logListView);
        noLog = (ConstraintLayout) findViewById(R.id.no_log);
        textMsg = (TextView) findViewById(R.id.text_msg);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = (ListView) findViewById(R.id.logListView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        transactionDetailsArrayList = new ArrayList<>();
        // The adapter starts with the first list; later lists reach it through
        // notifyDataSetChanged(list) after each parse.
        adpater = new TransLogAdpater(this, transactionDetailsArrayList, mainLayout);
        productsArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);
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

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Start date is checked before end date, so only one message shows even when both
                // are missing.
                if (startDateString.equals("0")) {
                    showSnackBar("Please choose start date!", mainLayout);
                } else if (endDateString.equals("0")) {
                    showSnackBar("Please choose end date!", mainLayout);
                } else {
                    // A fresh list drops rows from the previous search before the new request
                    // fills it.
                    transactionDetailsArrayList = new ArrayList<>();
                    showTransactionLog();
                }
            }
        });

        // A single footer button is built here and reused: getDataFromJSON and getMoreTransactions
        // add and remove it as pages arrive.
        btnLoadExtra = new Button(this);
        btnLoadExtra.setText("Load More...");
        btnLoadExtra.setTextColor(getResources().getColor(android.R.color.white));
        btnLoadExtra.setBackgroundColor(appManager.getAttrColor(android.R.attr.colorPrimary));

        // The runnable is queued on the main thread and runs after onCreate returns. It fills both
        // dates with appManager's text for the current time, so neither field holds "0" once it
        // has run.
        new Handler().post(() -> {
            String showFromDate = appManager.getDate(appManager.getCurrentMilli());
            startDateString = showFromDate ;
            startDate.setText( showFromDate);
            String showToDate = appManager.getDate(appManager.getCurrentMilli());
            endDateString = showToDate;
            endDate.setText( showToDate);

        });
    }

    /**
     * Opens a date picker for the field named by whichDate ("startDate" or anything else for the
     * end date). It is preset to that field's stored date, or to today while the field is "0", and
     * it writes the picked date back to the matching string and TextView.
     */
    private void openDatePicker(String whichDate) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (whichDate.equals("startDate")) {
            if (!startDateString.equals("0")) {
                // The stored text is read as day/month/year. Calendar months count from 0, so a
                // stored month of 3 becomes index 2 for the picker; text with fewer than three
                // parts or with non-numeric parts throws here.
                String[] dateData = startDateString.split("/");
                day = Integer.parseInt(dateData[0]);
                month = Integer.parseInt(dateData[1]) - 1;
                year = Integer.parseInt(dateData[2]);
            }
        } else {
            if (!endDateString.equals("0")) {
                String[] dateData = endDateString.split("/");
                day = Integer.parseInt(dateData[0]);
                month = Integer.parseInt(dateData[1]) - 1;
                year = Integer.parseInt(dateData[2]);
            }
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
                if (whichDate.equals("startDate")) {
                    startDateString = makeDate(dayOfMonth, month, year);
                    startDate.setText(startDateString);
                } else {
                    endDateString = makeDate(dayOfMonth, month, year);
                    endDate.setText(endDateString);
                }
            }
        }, year, month, day);
        // calendar still holds the current time, so the picker blocks dates after today.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * month arrives 0-based from the picker, so 1 is added back. For example, day 5, month index 2
     * and a four-digit year give "05/03/" followed by the year, since %02d pads only values below
     * 10 and leaves a four-digit year as it is.
     */
    private String makeDate(int dayOfMonth, int month, int year) {
        return String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", (year));
    }

    private void showTransactionLog() {
        // The request runs only with a network connection; otherwise only the no-internet snackbar
        // shows and the list is left as it is.
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getTransactions() {
        try {

            // The reply is kept in the field result instead of the return value; doInBackground
            // returns null and onPostExecute reads the field. A thrown exception becomes its
            // toString text, which starts with the exception's class name, so unless it matches a
            // check below it reaches the final branch, where JSON parsing fails and
            // getDataFromJSON's catch shows the error snackbar.
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(SearchByDateActivity.this).SearchTransactionByDate(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);
                    // The checks run in order: "Error" and "COMMERROR" match as prefixes, while
                    // "Invalid TPin" and "Invalid Input" must match the whole reply.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("NOTRANSACTION")) {
                        // NOTRANSACTION swaps the list for the empty-state panel with a fixed
                        // message.
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    } else {
                        textMsg.setText(result);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);
                    }
                    super.onPostExecute(s);
                }
            };
            task.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Parses a JSON array of transaction objects, appends one TransactionDetails per object to
     * transactionDetailsArrayList, then updates the footer and the adapter. An empty string shows
     * the empty-state panel instead and leaves the footer and the adapter untouched.
     */
    private void getDataFromJSON(String result) {
        try {
            if (result.equals("")) {
                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                JSONArray data;
                data = new JSONArray(result);
                // Every key except BenefName is read with getString, which throws if the key is
                // absent. That ends the loop at the outer catch: earlier rows stay in the list,
                // and the adapter is refreshed with them.
                for (int i = 0; i < data.length(); i++) {
                    TransactionDetails transactionDetails = new TransactionDetails();
                    JSONObject jsonObject = data.getJSONObject(i);
                    transactionDetails.setSNo(jsonObject.getString("SNo"));
                    transactionDetails.setTransID(jsonObject.getString("TransID"));
                    transactionDetails.setTransCode(jsonObject.getString("TransCode"));
                    transactionDetails.setCustomerNumber(jsonObject.getString("CustomerNumber"));
                    transactionDetails.setRechargeAmount(jsonObject.getString("RechargeAmount"));
                    transactionDetails.setMarginKey(jsonObject.getString("MarginKey"));
                    transactionDetails.setMarginPercent(jsonObject.getString("MarginPercent"));
                    transactionDetails.setMarginAmount(jsonObject.getString("MarginAmount"));
                    transactionDetails.setAmountDeducted(jsonObject.getString("AmountDeducted"));
                    transactionDetails.setUserKey(jsonObject.getString("UserKey"));
                    transactionDetails.setUserMob(jsonObject.getString("UserMob"));
                    transactionDetails.setUserID(jsonObject.getString("UserID"));
                    transactionDetails.setUserBalBefore(jsonObject.getString("UserBalBefore"));
                    transactionDetails.setUserBalAfter(jsonObject.getString("UserBalAfter"));
                    transactionDetails.setProdKey(jsonObject.getString("ProdKey"));
                    transactionDetails.setOurProdCode(jsonObject.getString("OurProdCode"));
                    transactionDetails.setRechargeSource(jsonObject.getString("RechargeSource"));
                    transactionDetails.setProdCodeSend(jsonObject.getString("ProdCodeSend"));
                    transactionDetails.setAPIResponse(jsonObject.getString("APIResponse"));
                    transactionDetails.setOurResponse(jsonObject.getString("OurResponse"));
                    transactionDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
                    transactionDetails.setStatus(jsonObject.getString("Status"));
                    transactionDetails.setComingFrom(jsonObject.getString("ComingFrom"));
                    transactionDetails.setSMSKey(jsonObject.getString("SMSKey"));
                    transactionDetails.setProdName(jsonObject.getString("ProdName"));
                    transactionDetails.setOperatorID(jsonObject.getString("OperatorID"));
                    transactionDetails.setNewStatus(jsonObject.getString("NewStatus"));
                    transactionDetails.setRefundTime(jsonObject.getString("RefundTime"));

                    transactionDetails.setIsIndoNepalImageUploaded(jsonObject.getString("IsIndoNepalImageUploaded"));
                    if (jsonObject.has("BenefName")) {
                        transactionDetails.setBenefName(jsonObject.getString("BenefName"));
                    }
                    // Remitter number and bank name default to empty, so rows that are not EZY, or
                    // whose response cannot be split far enough, still carry non-null values.
                    transactionDetails.setRemitterNumber("");
                    transactionDetails.setBankName("");
                    if (transactionDetails.getRechargeSource().equals("EZY")) {
                        String apiResponse = transactionDetails.getAPIResponse();

                        try {
                            // The API response is split on "~"; part 2 is taken as the remitter
                            // number and part 10 as the bank name. With, say, 5 parts, the
                            // remitter number is set and reading part 10 throws, which is
                            // swallowed, so the bank name stays empty.
                            String[] tempResult = apiResponse.split("~");
                            transactionDetails.setRemitterNumber(tempResult[2]);
                            transactionDetails.setBankName(tempResult[10]);
                        } catch (Exception e) {
                        }
                    }
                    transactionDetailsArrayList.add(transactionDetails);
                }
                // A page of exactly 50 rows is taken as full, so another page may follow; any
                // other count removes the footer. The listener captures this page's array, so the
                // cursor sent is the SNo of this page's last row.
                if (data.length() == 50) {
                    btnLoadExtra.setOnClickListener(v -> {
                        // The footer comes off before the request; getMoreTransactions adds it
                        // back unless the reply is NOTRANSACTION.
                        logListView.removeFooterView(btnLoadExtra);
                        String lastSrNo = "";
                        try {
                            lastSrNo = data.getJSONObject(data.length() - 1).getString("SNo");
                        } catch (Exception e) {
                            // If the last SNo cannot be read, the error text itself is sent as the
                            // cursor.
                            lastSrNo = "Error " + e.toString();
                            Log.e(TAG, " Error while GetDataFromJSON (loadmore) : " + e.toString());
                        }
                        getMoreTransactions(lastSrNo);

                    });
                    // Removing before adding keeps the button from being attached twice when
                    // several full pages arrive in a row.
                    logListView.removeFooterView(btnLoadExtra);
                    logListView.addFooterView(btnLoadExtra);
                } else {
                    logListView.removeFooterView(btnLoadExtra);
                }
                adpater.notifyDataSetChanged(transactionDetailsArrayList);
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            // Rows parsed before the failure are still pushed to the adapter, so a partly read
            // page stays visible beside the error snackbar.
            adpater.notifyDataSetChanged(transactionDetailsArrayList);
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Fetches the page after lastSrNo for the same stored date range. The rows go through
     * getDataFromJSON and are appended to the current list, since only a new search resets it.
     */
    private void getMoreTransactions(String lastSrNo) {
        try {
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // The dates are read when the task runs, so changing a date after the
                        // search but before Load More changes the range of the next page.
                        result = new WebServices(SearchByDateActivity.this).SearchTransactionByDateShowMore(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, lastSrNo);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactionsLastFifty : " + result);
                    // The footer was taken off before this request; it comes back unless no page
                    // follows, so a failed request can be tried again.
                    if (!result.startsWith("NOTRANSACTION")) {
                        logListView.addFooterView(btnLoadExtra);
                    }
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("NOTRANSACTION")) {
                    } else {
                        // A NOTRANSACTION reply falls through the empty branch above and leaves
                        // the rows already listed unchanged; any other reply is parsed and
                        // appended to them.
                        getDataFromJSON(result);
                    }
                    super.onPostExecute(s);
                }
            };
            task.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
