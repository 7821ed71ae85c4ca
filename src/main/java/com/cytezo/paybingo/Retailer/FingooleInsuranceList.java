/*
 * Loads insurance transaction records from a web service and lists them: a default set shortly
 * after start, then any range the user picks with two date pickers. Each request runs in an
 * AsyncTask. Its background step calls WebServices, and its UI step reads the raw reply: it shows
 * a snackbar for the error forms, or strips the "100" prefix and passes the JSON array to
 * getDataFromJSON. That method rebuilds fingooleInsuranceDetailsArrayList, which the inner adapter
 * reads on every call, so replacing the field and notifying the adapter refreshes the list. A
 * scroll listener slides the header panel away and moves the list's top margin to match.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds all screen state in fields shared by the click handlers, the two fetch tasks, the JSON
 * parser and the inner adapter, and all of these run on the main thread except the two
 * doInBackground bodies.
 */
public class FingooleInsuranceList extends MyAppCompatActivity {

    private AppManager appManager;
    private String TAG = "SearchByDateActivity ";

    private LinearLayout searchButton;
    private TextView startDate, endDate;
    /**
     * "0" marks a date the user has not picked yet. Once picked, each string holds dd/MM/yyyy text
     * from makeDate, and the search click and openDatePicker both test for this marker.
     */
    private String startDateString = "0", endDateString = "0";
    private ListView logListView;
    /**
     * The adapter reads this field directly rather than keeping its own copy, so whenever the
     * field is replaced with a new list, the next notifyDataSetChanged shows the new contents.
     */
    private ArrayList<FingooleInsuranceDetails> fingooleInsuranceDetailsArrayList;
    private ArrayList<Products> productsArrayList;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private TransLogAdpater adpater;
    /**
     * Header panel holding the date fields and search button. The scroll listener moves it by
     * translationY and sizes the list's top margin from its height.
     */
    private LinearLayout hideMe;
    private LoadingDialog loadingDialog;
    private FrameLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fingoole_insurance_list;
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
        hideMe = (LinearLayout) findViewById(R.id.hideMe);

        loadingDialog = new LoadingDialog(FingooleInsuranceList.this, R.style.ThemeDialogCustom);

        logListView = (ListView) findViewById(R.id.logListView);

        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);

        // The adapter is built before the list field is assigned below, which works because
        // getCount and getView only read the field once the ListView asks for rows.
        adpater = new TransLogAdpater(FingooleInsuranceList.this);

        fingooleInsuranceDetailsArrayList = new ArrayList<>();
        productsArrayList = new ArrayList<>();
        // From here on the ListView calls getCount, which now sees an empty list and draws no rows
        // until a fetch fills it.
        logListView.setAdapter(adpater);

        // The first fetch runs 1000 ms after onCreate, on the main thread's looper, unless the
        // screen is finishing by then. The loading dialog therefore appears only after that pause.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    getTransactions();
                }
            }
        }, 1000);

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
        // Show Transaction by date.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Both dates must be picked before a search, and the start date is checked first,
                // so with neither picked only the start-date message appears.
                if (startDateString.equals("0")) {
                    showSnackBar("Please choose start date!", mainLayout);
                } else if (endDateString.equals("0")) {
                    showSnackBar("Please choose end date!", mainLayout);
                } else {
                    // Clearing the field and notifying the adapter empties the visible rows before
                    // the request starts, so an earlier result is not left on screen while the
                    // loading dialog runs or if the request fails.
                    fingooleInsuranceDetailsArrayList = new ArrayList<>();
                    adpater.notifyDataSetChanged();
                    showTransactionLog();
                }
            }
        });

        logListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top of the list the header comes back only when the first row's top edge
                // is exactly 0, that is, fully scrolled up. A missing child counts as offset 0.
                if (firstVisibleItem == 0) {
                    View v = logListView.getChildAt(0);
                    int offset = (v == null) ? 0 : v.getTop();
                    if (offset == 0) {
                        toolbarAnimateShow();
                    }
                } else if (totalItemCount - visibleItemCount == firstVisibleItem) {
                    View v = logListView.getChildAt(totalItemCount - 1);
                    int offset = (v == null) ? 0 : v.getTop();
                } else {
                    // Anywhere in the middle with more rows below, the header is slid away. For
                    // example, with 20 rows, 6 visible and the first at 3, 14 > 3 hides it.
                    if (totalItemCount - visibleItemCount > firstVisibleItem) {
                        toolbarAnimateHide();
                    }
                }
            }

            // Moves the header back to its resting place over 180 ms and gives the list a top
            // margin of the header height plus 7 so the first row starts below it.
            private void toolbarAnimateShow() {
                hideMe.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(180);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, and getHeight is the header's measured height, which is 0
                // before the first layout pass, giving a top margin of 7.
                params.setMargins(7, hideMe.getHeight() + 7, 7, 7);
                logListView.setLayoutParams(params);
            }

            // Slides the header up by its own height so it leaves the top edge, and shrinks the
            // list's top margin to 7 so rows fill the freed space.
            private void toolbarAnimateHide() {
                hideMe.animate().translationY(-hideMe.getHeight()).setInterpolator(new LinearInterpolator()).setDuration(180);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(7, 7, 7, 7);
                logListView.setLayoutParams(params);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

    }

    // open date picker.
    private void openDatePicker(final String whichDate) {

        // This calendar is today and also becomes the picker's maximum date below. Parsing a saved
        // date only changes the local year, month and day, not the calendar.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String date = "";
        if (whichDate.equals("startDate")) {
            date = startDateString;
        } else {
            date = endDateString;
        }
        // A date picked earlier reopens the picker on that day instead of today. The split relies
        // on the dd/MM/yyyy order from makeDate, so "05/01/" plus a year gives day 5 and month
        // index 0.
        if (!date.equals("0")) {
            String[] dateArray = date.split("/");
            day = Integer.parseInt(dateArray[0]);
            // The stored text counts months from 1, but the picker counts from 0, hence the minus
            // one, matching the plus one in makeDate.
            month = Integer.parseInt(dateArray[1]) - 1;
            year = Integer.parseInt(dateArray[2]);
        }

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
        }, year, month, day);

        // Limits choices to today or earlier, and this applies to both start and end. Nothing here
        // checks that the start date falls before the end date.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    // method makeDate & return date as dd/MM/yyyy
    private String makeDate(int day, int monthOfYear, int year) {
        // Pads day and month to two digits and turns the zero-based month into a one-based one, so
        // day 5 with monthOfYear 0 gives "05/01/" followed by the year. A four-digit year is left
        // unchanged by %02d.
        String date = String.format("%02d", day) + "/" + String.format("%02d", monthOfYear + 1) + "/" + String.format("%02d", year);
        return date;
    }

    private void showTransactionLog() {
        // Only the date search checks connectivity first. The initial fetch from onCreate goes
        // straight to the web service.
        if (appManager.isNetworkAvailable()) {
            getTransactionsByDate();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    /**
     * Fetches the default transaction set with the stored user key and TPin, and shows or hides
     * the list and empty-state panel from the reply.
     */
    private void getTransactions() {

        try {
            new AsyncTask<String, Integer, String>() {

                // The reply travels from doInBackground to onPostExecute through this field, not
                // through the task's return value, which is null. Each task instance gets its own
                // field.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    try {
                        WebServices ws = new WebServices(FingooleInsuranceList.this);
                        // Any exception becomes its text, for example "java.io.IOException: ...".
                        // Such text matches none of the prefixes tested later, so it ends in the
                        // empty-state branch.
                        result = ws.getInsuranceTopTxn(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetTransactions : " + result);

                    // The order of checks matters: prefix checks for "Error" and "COMMERROR",
                    // exact matches for the two Invalid replies, then "100" for success. Any other
                    // reply counts as no data.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        // Each error branch returns before the list or empty-state panel is
                        // touched, so whatever was shown before stays visible.
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    } else if (result.startsWith("100")) {
                        // Drops the three-character success code and keeps the JSON text, so
                        // "100[...]" becomes "[...]", and a bare "100" becomes "", which
                        // getDataFromJSON treats as no records.
                        result = result.substring(3);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);
                    } else {
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from GetTransactions : " + ex.toString());
        }
    }

    /**
     * Same flow as getTransactions but with a different service call that also sends the two
     * picked dates as dd/MM/yyyy strings. The search button guarantees both were picked before
     * this runs.
     */
    private void getTransactionsByDate() {

        try {
            new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    try {
                        WebServices ws = new WebServices(FingooleInsuranceList.this);
                        // The date fields are read on the background thread when the call runs.
                        // Picking a new date while the dialog is showing could therefore change
                        // what is sent.
                        result = ws.getInsuranceTxnByDate(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString);
                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    loadingDialog.dismiss();
                    // The reply handling below repeats getTransactions branch for branch, so a
                    // change to the reply format has to be made in both places.
                    Log.e(TAG, "Result from getTransactionsByDate : " + result);

                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    } else if (result.startsWith("100")) {
                        result = result.substring(3);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);
                    } else {
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from getTransactionsByDate : " + ex.toString());
        }
    }

    /**
     * Turns the JSON array text into row objects, replaces the adapter's list field and notifies
     * the adapter. Empty text shows the empty-state panel instead.
     */
    private void getDataFromJSON(String s) {
        try {
            // Only an exactly empty string counts as no data. An empty array "[]" passes through,
            // leaves an empty list and shows a blank list rather than the panel.
            if (s.equals("")) {
                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                // A fresh list is assigned before parsing, so rows from an earlier result never
                // mix with the new ones.
                fingooleInsuranceDetailsArrayList = new ArrayList<>();

                // Each element must be an object holding every key read below. getString throws on
                // a missing key, and the catch then ends parsing before notifyDataSetChanged runs.
                JSONArray jArray = new JSONArray(s);
                for (int i = 0; i < jArray.length(); i++) {
                    FingooleInsuranceDetails getter = new FingooleInsuranceDetails();
                    JSONObject jObj = jArray.getJSONObject(i);
                    // Every value is kept as a string, so numbers such as amounts and balances
                    // reach the adapter exactly as the server formatted them.
                    getter.setSrNo(jObj.getString("SrNo"));
                    getter.setTransID(jObj.getString("TransID"));
                    getter.setTransCode(jObj.getString("TransCode"));
                    getter.setMobile(jObj.getString("Mobile"));
                    getter.setName(jObj.getString("Name"));
                    getter.setEmail(jObj.getString("Email"));
                    getter.setPolicyScheme(jObj.getString("PolicyScheme"));
                    getter.setPolicyStartDate(jObj.getString("PolicyStartDate"));
                    getter.setNoOfDays(jObj.getString("NoOfDays"));
                    getter.setPolicyAmount(jObj.getString("PolicyAmount"));
                    getter.setDoInsureApiResponse(jObj.getString("DoInsureApiResponse"));
                    getter.setRefNo(jObj.getString("RefNo"));
                    getter.setCOINO(jObj.getString("COINO"));
                    getter.setCOIURL(jObj.getString("COIURL"));
                    getter.setSaveDataApiResponse(jObj.getString("SaveDataApiResponse"));
                    getter.setUserBalBefore(jObj.getString("UserBalBefore"));
                    getter.setUserAmountDeducted(jObj.getString("UserAmountDeducted"));
                    getter.setUserBalAfter(jObj.getString("UserBalAfter"));
                    getter.setComingFrom(jObj.getString("ComingFrom"));
                    getter.setTimeStamp(jObj.getString("TimeStamp"));
                    getter.setStatus(jObj.getString("Status"));
                    getter.setNewStatus(jObj.getString("NewStatus"));
                    fingooleInsuranceDetailsArrayList.add(getter);
                }
                adpater.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, " Error while GetDataFromJSON : " + ex.toString());
        }
    }

    /**
     * Binds each FingooleInsuranceDetails row to the insurance_log_list_item layout, reading the
     * activity's list field for counts and items.
     */
    private class TransLogAdpater extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * These view references are overwritten on every getView call and only hold the row
         * currently being bound. No other method uses them, so a holder pattern or locals would
         * behave the same.
         */
        TextView time, custNo, status, amount, name, policy, refNo, txnID, coiNo, noOfDays, balBefore, deduction, balAfter, policyDate;
        ImageView operatorImage;

        public TransLogAdpater(Context ctx) {
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return fingooleInsuranceDetailsArrayList.size();
        }

        public Object getItem(int position) {
            return fingooleInsuranceDetailsArrayList.get(position);
        }

        /**
         * Every row reports id 0. Nothing in this screen relies on item ids.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int pos, View v, ViewGroup p) {

            try {
                final FingooleInsuranceDetails fingooleInsuranceDetails = fingooleInsuranceDetailsArrayList.get(pos);

                // Recycled rows are reused as they come, so every field and listener below must be
                // set on each call, or a row would keep the values of the record it showed before.
                if (v == null) {
                    v = inflater.inflate(R.layout.insurance_log_list_item, null);
                }

                time = (TextView) v.findViewById(R.id.translog_time);
                custNo = (TextView) v.findViewById(R.id.translog_custNo);
                operatorImage = (ImageView) v.findViewById(R.id.operatorImage);
                status = (TextView) v.findViewById(R.id.translog_status);
                amount = (TextView) v.findViewById(R.id.translog_amuount);
                name = (TextView) v.findViewById(R.id.translog_Name);
                policy = (TextView) v.findViewById(R.id.translog_policy);
                refNo = (TextView) v.findViewById(R.id.translog_refNo);
                txnID = (TextView) v.findViewById(R.id.translog_transID);
                coiNo = (TextView) v.findViewById(R.id.translog_coiNo);
                noOfDays = (TextView) v.findViewById(R.id.translog_NoOfDays);
                policyDate = (TextView) v.findViewById(R.id.translog_policyDate);
                balBefore = (TextView) v.findViewById(R.id.translog_balBefore);
                deduction = (TextView) v.findViewById(R.id.translog_deducted);
                balAfter = (TextView) v.findViewById(R.id.translog_balAfter);

                time.setText(fingooleInsuranceDetails.getTimeStamp());
                custNo.setText(fingooleInsuranceDetails.getMobile());

                String s = fingooleInsuranceDetails.getStatus();
                // equals(null) is false for any non-null string, so a non-null NewStatus always
                // replaces Status here, whatever its text.
                if (!fingooleInsuranceDetails.getNewStatus().equals(null)) {
                    s = fingooleInsuranceDetails.getNewStatus();
                }
                status.setText(s);
                // Matching ignores case, so "Failed" and "FAILED" both get the red background.
                if (s.toLowerCase().equals("failed")) {
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    // The background is cleared for every other status so a recycled row that was
                    // red for a failed record does not stay red.
                    status.setBackground(null);
                }

                amount.setText(getString(R.string.Rs) + " " + fingooleInsuranceDetails.getPolicyAmount());
                name.setText(fingooleInsuranceDetails.getName());
                policy.setText(fingooleInsuranceDetails.getPolicyScheme());
                refNo.setText(fingooleInsuranceDetails.getRefNo());
                txnID.setText(fingooleInsuranceDetails.getTransID());
                coiNo.setText(fingooleInsuranceDetails.getCOINO());
                noOfDays.setText("Days: " + fingooleInsuranceDetails.getNoOfDays());
                policyDate.setText(fingooleInsuranceDetails.getPolicyStartDate());
                balBefore.setText(getString(R.string.Rs) + " " + fingooleInsuranceDetails.getUserBalBefore());
                deduction.setText(getString(R.string.Rs) + " " + fingooleInsuranceDetails.getUserAmountDeducted());
                balAfter.setText(getString(R.string.Rs) + " " + fingooleInsuranceDetails.getUserBalAfter());


                // Opens the certificate of insurance URL.
                v.findViewById(R.id.print).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The final local captured here is the record for this call's
                            // position. Resetting the listener on each bind keeps a recycled row's
                            // button pointing at its current record.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fingooleInsuranceDetails.getCOIURL()));
                            startActivity(i);
                        } catch (Exception ex) {
                        }
                    }
                });

                // Rows are returned whole or not at all. If an exception happens while binding, it
                // is logged and null is returned in its place.
                return v;
            } catch (Exception ex) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + ex.toString());
                return null;
            }
        }
    }

    /**
     * Plain holder for one transaction record. Each field is the server's string value for the
     * JSON key of the same name, set once by getDataFromJSON and read by the adapter.
     */
    public class FingooleInsuranceDetails {
        /**
         * Fields are public and also reached through getters and setters. Both paths touch the
         * same values, and the code here only uses the methods.
         */
        public String TransID, Mobile, PolicyAmount, Name, PolicyScheme, PolicyStartDate, RefNo, UserBalAfter, COINO,
                Status, NewStatus, DoInsureApiResponse, ComingFrom, TimeStamp, Email, SrNo, SaveDataApiResponse,
                NoOfDays, TransCode, UserBalBefore, UserAmountDeducted, COIURL;

        public void setNoOfDays(String noOfDays) {
            NoOfDays = noOfDays;
        }

        public void setCOINO(String COINO) {
            this.COINO = COINO;
        }

        public void setDoInsureApiResponse(String doInsureApiResponse) {
            DoInsureApiResponse = doInsureApiResponse;
        }

        public void setCOIURL(String cOIURL) {
            this.COIURL = cOIURL;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPolicyAmount(String policyAmount) {
            PolicyAmount = policyAmount;
        }

        public void setPolicyScheme(String policyScheme) {
            PolicyScheme = policyScheme;
        }

        public void setPolicyStartDate(String policyStartDate) {
            PolicyStartDate = policyStartDate;
        }

        public void setRefNo(String refNo) {
            this.RefNo = refNo;
        }

        public void setSaveDataApiResponse(String saveDataApiResponse) {
            SaveDataApiResponse = saveDataApiResponse;
        }

        public void setSrNo(String srNo) {
            SrNo = srNo;
        }

        public void setTransCode(String transCode) {
            TransCode = transCode;
        }

        public void setTransID(String transID) {
            TransID = transID;
        }

        public void setUserAmountDeducted(String userAmountDeducted) {
            UserAmountDeducted = userAmountDeducted;
        }

        public void setUserBalBefore(String userBalBefore) {
            UserBalBefore = userBalBefore;
        }

        public void setComingFrom(String comingFrom) {
            ComingFrom = comingFrom;
        }

        public void setUserBalAfter(String userBalAfter) {
            UserBalAfter = userBalAfter;
        }

        public void setNewStatus(String newStatus) {
            NewStatus = newStatus;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public String getNoOfDays() {
            return NoOfDays;
        }

        public String getCOINO() {
            return COINO;
        }

        public String getCOIURL() {
            return COIURL;
        }

        public String getComingFrom() {
            return ComingFrom;
        }

        public String getDoInsureApiResponse() {
            return DoInsureApiResponse;
        }

        public String getEmail() {
            return Email;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getName() {
            return Name;
        }

        public String getPolicyAmount() {
            return PolicyAmount;
        }

        public String getPolicyScheme() {
            return PolicyScheme;
        }

        public String getPolicyStartDate() {
            return PolicyStartDate;
        }

        public String getRefNo() {
            return RefNo;
        }

        public String getSaveDataApiResponse() {
            return SaveDataApiResponse;
        }

        public String getSrNo() {
            return SrNo;
        }

        public String getTransCode() {
            return TransCode;
        }

        public String getTransID() {
            return TransID;
        }

        public String getNewStatus() {
            return NewStatus;
        }

        public String getUserAmountDeducted() {
            return UserAmountDeducted;
        }

        public String getUserBalBefore() {
            return UserBalBefore;
        }

        public String getStatus() {
            return Status;
        }

        public String getUserBalAfter() {
            return UserBalAfter;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }
    }

}
