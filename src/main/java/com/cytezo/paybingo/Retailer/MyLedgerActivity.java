/*
 * Shows a retailer's ledger for a chosen date range as a list. Two date fields open a picker that
 * writes day/month/year strings into shared fields, and a message posted from onCreate sets both
 * fields to today. The search button checks both dates and resets the totals and the row list. It
 * then starts a background fetch whose text reply is routed by prefix to an error message, an
 * empty-state panel or JSON parsing. Parsed rows fill the list that the inner adapter reads
 * through the field, and a dismissible message reports the summed credit and debit.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLedgerActivity extends MyAppCompatActivity {

    private String TAG = "MyLedgerActivity ";
    private AppManager appManager;
    private TextView startDate, endDate;
    private LinearLayout searchButton, hideMe, mainLayout;
    private ListView logListView;
    private TransLogAdpater adpater;
    private ConstraintLayout noLog;
    private TextView textMsg;
    /**
     * "0" marks a date not yet chosen, and both the search click and openDatePicker test for it.
     * Once set, each field holds a slash-separated day/month/year string.
     */
    private String startDateString = "0", endDateString = "0";
    private LoadingDialog loadingDialog;
    /**
     * The adapter reads this field on every call, so a newly assigned list is shown on the next
     * notifyDataSetChanged.
     */
    private ArrayList<MyLedgerDetails>myLedgerDetailsArrayList;
    /**
     * Running sums over every row parsed since the last search click. getDataFromJSON adds to
     * them, and only the search click resets them to zero.
     */
    private Float totalCredit = 0F, totalDebit = 0F;
    private ArrayList<Products>productsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        startDate  = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        searchButton = findViewById(R.id.searchButton);
        logListView = findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        hideMe = findViewById(R.id.hideMe);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);
        adpater = new TransLogAdpater(this);
        myLedgerDetailsArrayList = new ArrayList<>();
        productsArrayList = new ArrayList<>();

        logListView.setAdapter(adpater);

        startDate.setOnClickListener(view -> openDatePicker("startDate"));

        endDate.setOnClickListener(view -> openDatePicker("endDate"));

        // Validation stops at the first unset date, so only one message shows at a time.
        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            if(startDateString.equals("0")){
                showSnackBar("Please choose start date!", mainLayout);
                return;
            }
            if(endDateString.equals("0")){
                showSnackBar("Please choose end date!", mainLayout);
                return;
            }
            // Totals and rows are cleared before the fetch so that a new range does not add to the
            // previous one. Notifying here also blanks the list while the request runs.
            totalCredit = totalDebit = 0F;
            myLedgerDetailsArrayList = new ArrayList<>();
            adpater.notifyDataSetChanged();
            showTransactionLog();
        });

        // Posting defers the default dates until after onCreate returns. Both fields get the same
        // current-day value from AppManager, so a search works without opening the picker.
        Handler handler = new Handler();
        handler.post(() -> {
            startDateString = appManager.getDate(appManager.getCurrentMilli());
            startDate.setText(startDateString);

            endDateString = appManager.getDate(appManager.getCurrentMilli());
            endDate.setText(endDateString);
        });

    }

    private void openDatePicker(final String whichDate){
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // A date already chosen reopens the picker on that day. The split assumes day/month/year
        // order, and the month is turned back into the picker's zero-based form. With no date
        // chosen, the picker opens on today.
        String dateString = whichDate.equals("startDate")?startDateString:endDateString;
        if(!dateString.equals("0")){
            String[] dates = dateString.split("/");
            day = Integer.parseInt(dates[0]);
            month = Integer.parseInt(dates[1]) - 1;
            year = Integer.parseInt(dates[2]);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        if(whichDate.equals("startDate")){
                            startDateString = makeDate(dayOfMonth, monthOfYear, year);
                            startDate.setText(startDateString);
                        }else{
                            endDateString = makeDate(dayOfMonth, monthOfYear, year);
                            endDate.setText(endDateString);
                        }
                    }
                },
                year,
                month,
                day
        );
        // c still holds the current time, so days after today can't be picked.
        datePickerDialog.setMaxDate(c);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Builds dd/MM/yyyy from the picker's zero-based month, so day 5 with monthOfYear 0 gives the
     * prefix "05/01/". %02d pads but never truncates, so a four-digit year passes through
     * unchanged.
     */
    private String makeDate(int day, int month, int year){
        return String.format("%02d", day) + "/" + String.format("%02d", (month+1)) + "/" + String.format("%02d", year);
    }

    /**
     * Without a network nothing is fetched, and the list keeps the empty state that the search
     * click left. The product parse runs on the UI thread right after the fetch starts, so it
     * finishes before the ledger reply arrives.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            getTransactions();
            getOperatorsFromJSON(appManager.getProducts());
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }

    }

    private void getTransactions() {
        try {
            AsyncTask<String, Integer, String> getTransaction = new AsyncTask<String, Integer, String>() {

                // The reply is kept in this field rather than returned. doInBackground returns
                // null, so onPostExecute reads the field, and its s parameter is always null.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                            // Sends the stored user key and TPin with the two date strings as they
                            // stand. Any exception becomes its toString text, which onPostExecute
                            // then matches like a server reply.
                            result = new WebServices(MyLedgerActivity.this).GetMyLedger(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString);
                        Log.e(TAG, "doInBackground: " + startDateString+ ", "+ endDateString);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }


                @Override
                protected void onPostExecute(String s) {
                    // The dialog is dismissed before the branching, so it closes on every outcome.
                    loadingDialog.dismiss();
                    Log.e(TAG , "Result from GetTransactions : " + result );

                    // Checks run top-down, and the last branch treats any unmatched text as ledger
                    // JSON. An exception text from doInBackground that matches no prefix lands
                    // there and ends in the read-failure message.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if(result.startsWith("NOTRANSACTION")){
                        textMsg.setText("No any transaction available.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    }else {
                        textMsg.setText(result);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);
                        super.onPostExecute(s);
                    }
                }
            }.execute();
        } catch (Exception ex) {
            // Only failures while creating or starting the task reach this catch. Errors inside
            // the task are handled in its own methods.
            Log.e(TAG, "error from GetTransactions : " + ex.toString());
        }
    }

    private void getDataFromJSON(String result) {
        try {
            // An empty reply is shown as no transactions rather than parsed, since an empty string
            // is not a valid JSON array.
            if(result.equals("")){
                textMsg.setText("No any transaction available.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
                return;
            }

            // A fresh list replaces the one being shown. Its rows appear only when
            // notifyDataSetChanged runs below or in the catch.
            myLedgerDetailsArrayList = new ArrayList<>();
            JSONArray jmyLeder = new JSONArray(result);
            for(int i=0; i<jmyLeder.length(); i++){
                MyLedgerDetails myLedger = new MyLedgerDetails();
                // Each field is read with getString, so a missing key throws. That ends the loop
                // and skips the totals message. Rows added before it stay in the
                // list.
                JSONObject jobjectLedger = jmyLeder.getJSONObject(i);
                myLedger.setTimeStamp(jobjectLedger.getString("TimeStamp"));
                myLedger.setUserID(jobjectLedger.getString("UserID"));
                myLedger.setPrevBal(jobjectLedger.getString("PrevBal"));
                myLedger.setAmount(jobjectLedger.getString("Amount"));
                myLedger.setAfterBal(jobjectLedger.getString("AfterBal"));
                myLedger.setType(jobjectLedger.getString("Type"));
                myLedger.setOpName(jobjectLedger.getString("OpName"));
                myLedger.setCustNo(jobjectLedger.getString("CustNo"));
                myLedger.setTDS(jobjectLedger.getString("TDS"));
                myLedger.setTransType(jobjectLedger.getString("TransType"));

                // Only exact DEBIT or CREDIT types are summed. An Amount that isn't a number is
                // left out of the totals, but the row is still added.
                try {
                    if (myLedger.getTransType().equals("DEBIT")) {
                        totalDebit = totalDebit + Float.parseFloat(jobjectLedger.getString("Amount"));
                    }
                    if (myLedger.getTransType().equals("CREDIT")) {
                        totalCredit = totalCredit + Float.parseFloat(jobjectLedger.getString("Amount"));
                    }
                }catch (Exception ignore){}
                myLedgerDetailsArrayList.add(myLedger);
            }

            adpater.notifyDataSetChanged();
            // Credit and debit are added, not netted: a CREDIT of 100 and a DEBIT of 40 give
            // "Total Amount:140.0, Total Credit:100.0, Total Debit:40.0".
            Float totalAmount = totalCredit + totalDebit;
            showSnackBarWithOk("Total Amount:"+totalAmount+", Total Credit:"+totalCredit+", Total Debit:"+totalDebit, mainLayout);
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            // Notifying here shows any rows parsed before the failure.
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to read the ledger!", mainLayout);
        }

    }

    /**
     * Reads the stored product JSON into productsArrayList, appending without clearing it first. A
     * bad entry ends the loop while earlier entries stay, and the error is only logged.
     */
    private void getOperatorsFromJSON(String result){
        try{
            JSONArray jsonArray = new JSONArray(result);
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Products products = new Products();
                products.setProdKey(jsonObject.getString("ProdKey"));
                products.setPayBingoProdCode(jsonObject.getString("PayBingoProdCode"));
                products.setProdName(jsonObject.getString("ProdName"));
                products.setProdSource(jsonObject.getString("ProdSource"));
                products.setAddedOn(jsonObject.getString("AddedOn"));
                products.setIsActive(jsonObject.getString("IsActive"));
                products.setProdType(jsonObject.getString("ProdType"));
                products.setProdCategory(jsonObject.getString("ProdCategory"));
                products.setProductMajor(jsonObject.getString("ProductMajor"));
                productsArrayList.add(products);
            }
        }catch (Exception e){
            Log.e(TAG, "Error when convert operator json"+e.toString());
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_ledger;
    }

    /**
     * Holds no copy of the rows. Each call reads the activity's current list field, so it follows
     * whichever list the activity last assigned.
     */
    private class TransLogAdpater extends BaseAdapter {

        LayoutInflater inflater;
        TextView time, prevBal, custNo, amount, opName, afterBal, userID, type, tds, transType;
        ImageView operatorImage;

        public TransLogAdpater(Context context){
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myLedgerDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return myLedgerDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids don't tell rows apart.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                MyLedgerDetails myLedgerDetails = myLedgerDetailsArrayList.get(i);
                // A recycled row is reused, and a row is inflated only when none is passed in. The
                // view lookups below still run on every bind.
                if (view == null) {
                    view = inflater.inflate(R.layout.my_ledger_list_item, null);
                }

                time = view.findViewById(R.id.translog_time);
                prevBal = view.findViewById(R.id.translog_prevBal);
                custNo = view.findViewById(R.id.translog_custNo);
                amount = view.findViewById(R.id.translog_amount);
                opName = view.findViewById(R.id.translog_opName);
                afterBal = view.findViewById(R.id.translog_afterBal);
                operatorImage = view.findViewById(R.id.operatorImage);
                userID = view.findViewById(R.id.translog_userID);
                type = view.findViewById(R.id.translog_type);
                tds = view.findViewById(R.id.translog_tds);
                transType = view.findViewById(R.id.translog_transType);

                time.setText(myLedgerDetails.getTimeStamp());
                prevBal.setText(getString(R.string.Rs)+" "+myLedgerDetails.getPrevBal());
                custNo.setText(myLedgerDetails.getCustNo());
                amount.setText(getString(R.string.Rs)+" "+myLedgerDetails.getAmount());
                opName.setText(myLedgerDetails.getOpName());
                afterBal.setText(getString(R.string.Rs)+" "+myLedgerDetails.getAfterBal());
                userID.setText(myLedgerDetails.getUserID());
                type.setText(myLedgerDetails.getType());
                tds.setText(getString(R.string.Rs)+" "+myLedgerDetails.getTDS());
                transType.setText(myLedgerDetails.getTransType());

                // Colour is set only for DEBIT and CREDIT. A recycled row with another type keeps
                // the colour from its previous bind.
                if(myLedgerDetails.getTransType().equals("DEBIT")){
                    transType.setTextColor(getResources().getColor(R.color.red));
                }
                if(myLedgerDetails.getTransType().equals("CREDIT")){
                    transType.setTextColor(getResources().getColor(R.color.green_text));
                }

                // The operator icon is chosen by operator name through a new switcher built for
                // each row.
                OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());

                operatorImage.setImageDrawable(operatorImageSwitcher.GetOperatorImage(myLedgerDetails.getOpName()));

                return view;
            } catch (Exception ex) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + ex.toString());
                // On a bind failure the row is returned as it is, or an empty view if there was
                // none, so this path does not hand the list null.
                return view != null ? view : new View(viewGroup.getContext());
            }
        }

    }

    /**
     * Holds one ledger row as the raw strings from the reply. Amounts stay unparsed and are shown
     * as received.
     */
    private class MyLedgerDetails{
        String TimeStamp, UserID, PrevBal, Amount, AfterBal, Type, OpName, CustNo, TDS, TransType;

        public String getTransType() {
            return TransType;
        }

        public void setTransType(String transType) {
            TransType = transType;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setPrevBal(String prevBal) {
            PrevBal = prevBal;
        }

        public void setAfterBal(String afterBal) {
            AfterBal = afterBal;
        }

        public void setCustNo(String custNo) {
            CustNo = custNo;
        }

        public void setOpName(String opName) {
            OpName = opName;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getUserID() {
            return UserID;
        }

        public String getAmount() {
            return Amount;
        }

        public String getAfterBal() {
            return AfterBal;
        }

        public String getCustNo() {
            // AEPS customer numbers are masked, only the last four digits are shown
            if(OpName.equals("AEPS")){
                // A CustNo shorter than four characters is shown whole after the mask. For
                // example, "123456789012" is shown as " XXXXXXXX9012".
                return " XXXXXXXX"+CustNo.substring(Math.max(0, CustNo.length() - 4));
            }
            return CustNo;
        }

        public String getOpName() {
            return OpName;
        }

        public String getPrevBal() {
            return PrevBal;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getType() {
            return Type;
        }

        public void setTDS(String TDS) {
            this.TDS = TDS;
        }

        public String getTDS() {
            return TDS;
        }
    }

}
