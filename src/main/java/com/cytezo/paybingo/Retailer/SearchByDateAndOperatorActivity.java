/*
 * Lets the user pick an operator and a start and end date, then fetches and lists the matching
 * transactions page by page. On creation it sets both dates to the current date and requests the
 * operator list, whose names go into the spinner after a placeholder at position 0. The search
 * button checks the three inputs and starts a background request. The reply is screened for error
 * texts and otherwise parsed as a JSON array into the shared transaction list. A page of exactly
 * 50 rows adds a "Load More..." footer that requests the next page from the last row's SNo, and
 * those rows are appended to the same list.
 */
package com.cytezo.paybingo.Retailer;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.Model.TransLogAdpater;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByDateAndOperatorActivity extends MyAppCompatActivity {
    private TextView startDate, endDate;
    private LinearLayout searchButton;
    private ListView logListView;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private LoadingDialog loadingDialog;
    private TransLogAdpater adpater;
    private AppManager appManager;
    private ArrayList<TransactionDetails> transactionDetailsArrayList;
    private Button btnLoadExtra;
    private Spinner operatorSpinner;
    private ArrayAdapter<String> stringArrayAdapter;
    /**
     * Holds the operators in the order their names were added to the spinner, one slot behind it:
     * spinner position n maps to index n - 1 here, because position 0 is the placeholder.
     */
    private ArrayList<OperatorToShow> operatorToShowsList;
    private ArrayList<Products> productsArrayList;
    private LinearLayout mainLayout;
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.SearchByDateAndOperatorActivity";

    private final String TAG = "SearchByDateAndOperatorActivity ";
    /**
     * "0" marks a date not yet chosen, and both the search button and openDatePicker test for it.
     * Once set, a value is day/month/year separated by "/", which openDatePicker parses back.
     */
    private String startDateString = "0", endDateString = "0";
    /**
     * -1 stands for the placeholder selection. Otherwise it holds the numeric ProdKey of the
     * chosen operator, which is sent with every search and load-more request.
     */
    private int prodKey = -1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_by_date_and_operator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);

        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        searchButton = findViewById(R.id.searchButton);
        logListView = findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        // One dialog is shared by the operator, search and load-more requests. Each shows it in
        // PreProcess and dismisses it in PostProcess.
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);
        operatorSpinner = findViewById(R.id.operatorSpinner);

        transactionDetailsArrayList = new ArrayList<>();
        adpater = new TransLogAdpater(this, transactionDetailsArrayList, mainLayout);
        productsArrayList = new ArrayList<>();

        stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatorToShowsList = new ArrayList<>();
        // The placeholder is added before any operator names, so it stays at position 0 and the
        // names loaded later follow it in list order.
        stringArrayAdapter.add("Choose Operator");
        operatorSpinner.setAdapter(stringArrayAdapter);

        logListView.setAdapter(adpater);

        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder. For position 3, the operator is
                // operatorToShowsList.get(2) and its ProdKey text is parsed to an int. A
                // non-numeric ProdKey makes parseInt throw NumberFormatException.
                if (i == 0) {
                    prodKey = -1;
                } else {
                    prodKey = Integer.parseInt(operatorToShowsList.get(i - 1).ProdKey);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        startDate.setOnClickListener(view -> {
            openDatePicker("startDate");
        });
        endDate.setOnClickListener(view -> {
            openDatePicker("endDate");
        });

        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            // The checks run in the order operator, start date, end date. They stop at the first
            // missing input, so each tap shows only one message.
            if (operatorSpinner.getSelectedItemPosition() == 0) {
                showSnackBar("Please choose operator!", mainLayout);
                return;
            }
            if (startDateString.equals("0")) {
                showSnackBar("Please choose start date!", mainLayout);
                return;
            }
            if (endDateString.equals("0")) {
                showSnackBar("Please choose end date!", mainLayout);
                return;
            }
            // A fresh list keeps a new search from appending to the rows of an earlier one;
            // getDataFromJSON fills this list and passes it to the adapter.
            transactionDetailsArrayList = new ArrayList<>();
            showTransactionLog();
        });


        // Built in code because it is attached as a list footer only when a page comes back full,
        // and taken off otherwise.
        btnLoadExtra = new Button(this);
        btnLoadExtra.setText("Load More...");
        btnLoadExtra.setTextColor(getResources().getColor(android.R.color.white));
        btnLoadExtra.setBackgroundColor(appManager.getAttrColor(android.R.attr.colorPrimary));

        // The posted task runs on the main thread after onCreate returns. The "0" placeholders are
        // replaced by the current date before the operator request starts.
        Handler handler = new Handler();
        handler.post(() -> {
            startDateString = appManager.getDate(appManager.getCurrentMilli());
            startDate.setText(startDateString);
            endDateString = appManager.getDate(appManager.getCurrentMilli());
            endDate.setText(endDateString);

            getProdctsList();
        });
    }

    private void openDatePicker(String whichDate) {
        int yr, dt, mth;
        Calendar cal = Calendar.getInstance();

        yr = cal.get(Calendar.YEAR);
        mth = cal.get(Calendar.MONTH);
        dt = cal.get(Calendar.DAY_OF_MONTH);

        // The stored text is read as day/month/year. s[1] is 1-based, so 1 is subtracted to get
        // the 0-based month that Calendar and the picker use. While a date is still "0", the
        // picker opens on today.
        String date = whichDate.equals("startDate") ? startDateString : endDateString;
        if (!date.equals("0")) {
            String[] s = date.split("/");
            dt = Integer.parseInt(s[0]);
            mth = Integer.parseInt(s[1]) - 1;
            yr = Integer.parseInt(s[2]);
        }

        // The listener captures whichDate, so each dialog writes back only to the field that
        // opened it.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if (whichDate.equals("startDate")) {
                    startDateString = makeDate(dayOfMonth, monthOfYear, year);
                    startDate.setText(startDateString);
                } else {
                    endDateString = makeDate(dayOfMonth, monthOfYear, year);
                    endDate.setText(endDateString);
                }
            }
        }, yr, mth, dt);
        // cal still holds the current moment, so no date after today can be picked.
        datePickerDialog.setMaxDate(cal);

        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Pads day and month to two digits and turns the picker's 0-based month into 1-based text. For
     * example, date 5 and month 0 give "05/01/" followed by the year.
     */
    private String makeDate(int date, int month, int year) {
        String dateStr;
        dateStr = String.format("%02d", date) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", year);
        return dateStr;
    }

    /**
     * Only the first-page request checks connectivity; load-more requests go straight to
     * getMoreTransactions.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            getTransactions();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void getProdctsList() {
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    String str;
                    try {
                        str = new WebServices(SearchByDateAndOperatorActivity.this).OperatorForSearchByDate(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        str = e.toString();
                    }
                    return str;
                }

                @Override
                public void PostProcess(String result) {
                    // Dismissing before any check means every reply, including the error texts,
                    // closes the dialog.
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from GetTransactions : " + result);

                    // A thrown exception in DoOnBackground comes back as its toString text, which
                    // normally starts with the exception's class name and so matches none of these
                    // checks. It then falls through to JSON parsing, where the parse failure shows
                    // "Unable to load operators!".
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }

                    getDataFromJSONForOperator(result);

                }
            });
            myAsyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e);
        }
    }

    private void getDataFromJSONForOperator(String jsonData) {
        try {
            // Each element is read back as a string, mapped by Gson onto OperatorToShow, and its
            // ProdName is added to the spinner, keeping both lists in the same order. A failure
            // partway through keeps the operators added up to that point.
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                String o = jsonArray.getString(i);
                OperatorToShow operatorToShow = new Gson().fromJson(o, OperatorToShow.class);
                operatorToShowsList.add(operatorToShow);
                stringArrayAdapter.add(operatorToShow.ProdName);
            }
            stringArrayAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e);
            showSnackBar("Unable to load operators!", mainLayout);
        }
    }

    private void getTransactions() {
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    String str;
                    try {
                        // The first page sends Integer.MAX_VALUE where load-more sends the SNo of
                        // the last row shown. The dates and prodKey are the ones current when the
                        // background work runs.
                        str = new WebServices(SearchByDateAndOperatorActivity.this).SearchTransactionByDateAndOperator(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, String.valueOf(Integer.MAX_VALUE), prodKey);
                    } catch (Exception e) {
                        str = e.toString();
                    }
                    return str;
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from GetTransactions : " + result);

                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    // NOTRANSACTION swaps the list for the empty-state panel. Any reply that
                    // passes every check is taken as a JSON array of rows.
                    if (result.startsWith("NOTRANSACTION")) {
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                        return;
                    }
                    textMsg.setText(result);
                    noLog.setVisibility(View.GONE);
                    logListView.setVisibility(View.VISIBLE);
                    getDataFromJSON(result);
                }
            });
            myAsyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e);
        }
    }

    private void getDataFromJSON(String jsonData) {
        try {
            // An empty reply is treated like NOTRANSACTION. It shows the empty-state panel without
            // touching the list or the footer.
            if (jsonData.equals("")) {
                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
                return;
            }
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                TransactionDetails transactionDetails = new TransactionDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Every field except BenefName is required. getString throws JSONException on a
                // missing key, which ends the loop and reaches the outer catch. Rows parsed before
                // that point stay in the list, and the adapter is notified of them.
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

                // Both fields start as "", so rows from other sources carry empty values.
                transactionDetails.setRemitterNumber("");
                transactionDetails.setBankName("");
                if (transactionDetails.getRechargeSource().equals("EZY")) {
                    // EZY responses are '~'-separated; remitter number and bank name sit at fixed positions
                    String RESULTMSG = transactionDetails.getAPIResponse();
                    // With fewer than three "~" parts, s[2] throws and both fields stay empty.
                    // With three to ten parts, the remitter number is set, s[10] throws, and the
                    // bank name stays empty.
                    try {
                        String[] s = RESULTMSG.split("~");
                        transactionDetails.setRemitterNumber(s[2]);
                        transactionDetails.setBankName(s[10]);
                    } catch (Exception e) {

                    }
                }

                transactionDetailsArrayList.add(transactionDetails);
            }

            // Exactly 50 rows counts as a full page that may have more after it: 50 rows keep the
            // footer, while 37 rows remove it. Removing before adding keeps the footer from being
            // attached twice when several pages in a row are full.
            if (jsonArray.length() == 50) {
                // The lambda captures this page's jsonArray, so each tap asks for rows after the
                // last SNo of the most recent page. The footer comes off first so it cannot be
                // tapped again while the request runs.
                btnLoadExtra.setOnClickListener(view -> {
                    logListView.removeFooterView(btnLoadExtra);
                    String string;
                    try {
                        string = jsonArray.getJSONObject(jsonArray.length() - 1).getString("SNo");
                    } catch (Exception e) {
                        string = "Error " + e;
                        Log.e(TAG, " Error while GetDataFromJSON (loadmore) : " + e);
                    }
                    getMoreTransactions(string);
                });
                logListView.removeFooterView(btnLoadExtra);
                logListView.addFooterView(btnLoadExtra);
            } else {
                logListView.removeFooterView(btnLoadExtra);
            }

            // Rows from a load-more page are appended to the same list as the earlier pages, so
            // the adapter receives all of them together.
            adpater.notifyDataSetChanged(transactionDetailsArrayList);
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e);
            adpater.notifyDataSetChanged(transactionDetailsArrayList);
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Runs only from the footer. Unlike getTransactions, it leaves the empty-state panel as it is
     * on NOTRANSACTION and does not check connectivity first.
     */
    private void getMoreTransactions(String lastSrNo) {
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    String str;
                    try {
                        str = new WebServices(SearchByDateAndOperatorActivity.this).SearchTransactionByDateAndOperator(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, lastSrNo, prodKey);
                    } catch (Exception e) {
                        str = e.toString();
                    }
                    return str;
                }

                @Override
                public void PostProcess(String result) {
                    // As with the other requests, the dialog closes before any check, whatever the
                    // reply.
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from GetTransactionsLastFifty : " + result);

                    // The footer was taken off before this request; it comes back unless no page
                    // follows, so a failed request can be tried again.
                    if (!result.startsWith("NOTRANSACTION")) {
                        logListView.addFooterView(btnLoadExtra);
                    }

                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    }
                    if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    }
                    if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    }
                    // A NOTRANSACTION reply here means the previous full page was the last one.
                    // The rows already shown stay and no footer comes back.
                    if (result.startsWith("NOTRANSACTION")) {
                        return;
                    }
                    getDataFromJSON(result);
                }
            });
            myAsyncTask.execute();
        } catch (Exception e) {
            // Only exceptions thrown while building or starting the task reach this catch, and
            // they are logged without a message to the user.
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e);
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

    /**
     * Gson fills these fields by matching the JSON keys ProdKey, ProdName and ProdType. ProdKey is
     * kept as text and parsed to an int when its operator is selected, and ProdName becomes the
     * spinner label.
     */
    private class OperatorToShow {
        String ProdKey, ProdName, ProdType;
    }
}
