/*
 * Lets the user pick a start and end date, fetch wallet ledger rows for that range from the web
 * service, and list them. startDateString and endDateString hold "0" until a date is picked, and
 * both the search button and the date picker test for it. Search replaces aepsWalletArrayList,
 * checks the network and starts an AsyncTask that shows the loading dialog and calls the service
 * in the background. onPostExecute sorts the reply by exact text or prefix, and on a "100" prefix
 * hands the rest to getDataFromJSON. That method fills the shared list that the adapter reads on
 * every call.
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

public class AepsWalletLedger extends MyAppCompatActivity {
    /**
     * Prefix for every Log.e call in this activity, including the adapter's.
     */
    private String TAG = "AepsWalletLedger ";
    private TextView startDate, endDate, textMsg;
    private LinearLayout searchButton, mainLayout;
    /**
     * "0" means no date chosen yet; after a pick it holds dd/MM/yyyy as built by makeDate and is
     * sent to the service as is.
     */
    private String startDateString = "0";
    private String endDateString = "0";
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private ConstraintLayout noLog;

    private AepsWalletAdapter adpater;
    private ArrayList<AepsWallet> aepsWalletArrayList;
    private ListView logListView;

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

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);

        // The list is created before setAdapter, so the adapter's getCount never sees a null field
        // when the ListView first asks for its size.
        adpater = new AepsWalletAdapter(this);
        aepsWalletArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);

        startDate.setOnClickListener(v -> openDatePicker("startDate"));

        endDate.setOnClickListener(v -> openDatePicker("endDate"));

        // The start date is checked before the end date, so only the first missing one is
        // reported; their order is not compared.
        searchButton.setOnClickListener(v -> {
            hideSoftKeyBoard();
            if (startDateString.equals("0")) {
                showSnackBar("Please choose start date!", mainLayout);
            } else if (endDateString.equals("0")) {
                showSnackBar("Please choose end date!", mainLayout);
            } else {
                // A fresh list keeps a new search from appending to the previous results. The
                // adapter sees it through the field once notified, with no re-binding needed.
                aepsWalletArrayList = new ArrayList<>();
                adpater.notifyDataSetChanged();
                showAepsWalletLedger();
            }
        });


    }

    /**
     * The task checks the network again in the background, because it can drop between this check
     * and the call.
     */
    private void showAepsWalletLedger() {
        if (appManager.isNetworkAvailable()) {
            getAepsWalletLedger();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    /**
     * getCount, getItem and getView read the activity's aepsWalletArrayList field on each call, so
     * a replaced list shows up on the next notifyDataSetChanged without re-binding.
     */
    private class AepsWalletAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public AepsWalletAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return aepsWalletArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return aepsWalletArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * These are reassigned on every getView call and hold the views of the row bound most
         * recently.
         */
        TextView date, type, preBal, amount, afterBal;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                AepsWallet ledger = aepsWalletArrayList.get(i);

                // A recycled row view is reused; a new one is inflated only when the ListView
                // passes none.
                if (view == null)
                    view = inflater.inflate(R.layout.aeps_wallet_ledger_list_item, null);

                date = view.findViewById(R.id.value_time);
                type = view.findViewById(R.id.value_type);
                preBal = view.findViewById(R.id.value_prevBal);
                amount = view.findViewById(R.id.value_amount);
                afterBal = view.findViewById(R.id.value_afterBal);

                date.setText(ledger.getTimeStamp());
                // The type column shows the user id with the company name in brackets, e.g. "R100
                // (Shop)".
                type.setText(ledger.getUserID() + " (" + ledger.getCompanyName() + ")");
                // Each amount goes through getAfterDotDigit, so a value that is not numeric throws
                // and jumps to the catch after the earlier fields are already set.
                preBal.setText(getString(R.string.Rs) + " " + getAfterDotDigit(ledger.getPrevBal()));
                amount.setText(getString(R.string.Rs) + " " + getAfterDotDigit(ledger.getAmount()));
                afterBal.setText(getString(R.string.Rs) + " " + getAfterDotDigit(ledger.getAfterBal()));


            } catch (Exception e) {
                // The view is still returned so the ListView gets a row, even if only partly
                // filled.
                Log.e(TAG, " Error while AepsWalletAdapter (getView) : " + e.toString());
                return view;
            }
            return view;
        }
    }

    /**
     * One ledger entry, with every field kept as the raw string from the JSON; amounts are parsed
     * only at display time.
     */
    private class AepsWallet {
        private String TimeStamp;
        private String UserID;
        private String FirstName;
        private String LastName;
        private String CompanyName;
        private String PrevBal;
        private String Amount;
        private String AfterBal;
        private String Type;
        private String ActionFor;
        private String Reference;

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setActionFor(String actionFor) {
            ActionFor = actionFor;
        }

        public void setAfterBal(String afterBal) {
            AfterBal = afterBal;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public void setPrevBal(String prevBal) {
            PrevBal = prevBal;
        }

        public void setReference(String reference) {
            Reference = reference;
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

        public String getActionFor() {
            return ActionFor;
        }

        public String getAfterBal() {
            return AfterBal;
        }

        public String getAmount() {
            return Amount;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public String getPrevBal() {
            return PrevBal;
        }

        public String getReference() {
            return Reference;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getType() {
            return Type;
        }

        public String getUserID() {
            return UserID;
        }
    }

    private void getAepsWalletLedger() {
        try {
            AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
                // Carries the outcome from doInBackground to onPostExecute: the reply body, the
                // no-internet text, or an exception's text. doInBackground returns null, so
                // onPostExecute reads this field and not its parameter.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        if (appManager.isNetworkAvailable()) {
                            WebServices webServices = new WebServices(AepsWalletLedger.this);
                            result = webServices.DistGetAepsWalletLedger(appManager.getUserKey(), appManager.getTPin(),
                                    startDateString, endDateString);
                        } else {
                            // The same resource string is matched first in onPostExecute, giving a
                            // snackbar rather than the list.
                            result = getString(R.string.noInternet);
                        }
                    } catch (Exception e) {
                        // An exception's text starts with its class name, e.g.
                        // "java.net.SocketTimeoutException: ...", so it matches none of the checks
                        // below and ends up shown in textMsg by the last else.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getAepsWalletLedger : " + result);

                    // Exact matches and known prefixes are tested in this order; any reply that
                    // matches none of them falls into the list branch.
                    if (result.equals(getString(R.string.noInternet))) {
                        showSnackBar(result, mainLayout);
                    } else if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("NOTRANSACTION")) {
                        // The NOTRANSACTION reply swaps the list for the placeholder message.
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                        textMsg.setText("No any transaction found!");
                    } else {
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);

                        textMsg.setText("Please choose dates");

                        // A "100" prefix marks success: "100[{...}]" becomes "[{...}]" after
                        // substring(3) and is parsed.
                        if (result.startsWith("100")) {
                            result = result.substring(3);

                            getDataFromJSON(result);
                            logListView.smoothScrollToPosition(0);
                            super.onPostExecute(s);
                        } else {
                            // Any other reply text is shown as is in the placeholder area.
                            textMsg.setText(result);
                            noLog.setVisibility(View.VISIBLE);
                            logListView.setVisibility(View.GONE);
                        }
                    }
                }
            };

            asyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetValueReceived : " + e.toString());
        }
    }

    /**
     * Rows are appended to the current list, which the search handler has already replaced. A
     * missing key makes getString throw, which is caught below; rows added before that one stay in
     * the list and notifyDataSetChanged is not reached here.
     */
    private void getDataFromJSON(String result) {
        try {
            // Empty only when the reply was exactly "100".
            if (result.equals("")) {
                textMsg.setText("No any value received.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                noLog.setVisibility(View.GONE);
                logListView.setVisibility(View.VISIBLE);

                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    AepsWallet ledger = new AepsWallet();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    ledger.setTimeStamp(jsonObject.getString("TimeStamp"));
                    ledger.setUserID(jsonObject.getString("UserID"));
                    ledger.setFirstName(jsonObject.getString("FirstName"));
                    ledger.setLastName(jsonObject.getString("LastName"));
                    ledger.setCompanyName(jsonObject.getString("CompanyName"));
                    ledger.setPrevBal(jsonObject.getString("PrevBal"));
                    ledger.setAmount(jsonObject.getString("Amount"));
                    ledger.setAfterBal(jsonObject.getString("AfterBal"));
                    ledger.setType(jsonObject.getString("Type"));
                    ledger.setActionFor(jsonObject.getString("ActionFor"));
                    ledger.setReference(jsonObject.getString("Reference"));

                    aepsWalletArrayList.add(ledger);
                }
                // Logs how many rows the array held.
                Log.e(TAG, "getDataFromJSON length : " + jsonArray.length());
                adpater.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    private void showTotal(String total) {
        // The total is shown with the rupee string prefix in a snackbar that has an OK action.
        showSnackBarWithOk("Total amount is " + getString(R.string.Rs) + " " + total, mainLayout);
    }

    /**
     * whichDate picks which field is read and written; the dialog opens on the date already
     * chosen, or on today if none has been.
     */
    private void openDatePicker(final String whichDate) {
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);

        // A stored date is split on "/" as day, month and year. A month part "03" becomes index 2,
        // because Calendar and the picker count months from 0.
        if (!(whichDate.equals("startDate") ? startDateString : endDateString).equals("0")) {
            String[] dateStringArray = (whichDate.equals("startDate") ? startDateString : endDateString).split("/");

            currentDay = Integer.parseInt(dateStringArray[0]);
            currentMonth = Integer.parseInt(dateStringArray[1]) - 1;
            currentYear = Integer.parseInt(dateStringArray[2]);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    if (whichDate.equals("startDate")) {
                        startDateString = makeDate(dayOfMonth, monthOfYear, year);
                        startDate.setText(startDateString);
                    } else {
                        endDateString = makeDate(dayOfMonth, monthOfYear, year);
                        endDate.setText(endDateString);
                    }
                }, currentYear, currentMonth, currentDay);

        // calendar still holds the current time, so dates after today cannot be picked.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * The picker's month is 0-based, hence the +1: day 5 and month index 2 give "05/03/" followed
     * by the year. The year already has four digits, so %02d leaves it unchanged.
     */
    private String makeDate(int dayOfMonth, int monthOfYear, int year) {
        return String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1))
                + "/" + String.format("%02d", year);
    }

    /**
     * Cuts at the first dot and parses the rest, e.g. "150.75" gives 150. A value with no digits
     * before the dot, such as ".5", throws NumberFormatException.
     */
    private Integer getOnlyInteger(String amount) {
        if (amount.contains(".")) {
            amount = amount.substring(0, amount.indexOf("."));
        }
        return Integer.parseInt(amount);
    }

    /**
     * Always two decimals, e.g. "150.5" becomes "150.50". Parsing goes through float, so very
     * large amounts may lose precision.
     */
    private String getAfterDotDigit(String amount) {
        float value = Float.parseFloat(amount);
        return String.format("%.2f", value);
    }

    @Override
    protected int getLayoutResourceId() {
        // The views looked up in onCreate come from this layout.
        return R.layout.activity_value_received;
    }

}
