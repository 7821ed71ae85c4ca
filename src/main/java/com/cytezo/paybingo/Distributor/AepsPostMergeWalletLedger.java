/*
 * Shows a date-bounded ledger of wallet entries. The user picks a start and an end date, and the
 * search button fetches the ledger from WebServices on a background AsyncTask. The reply is sorted
 * by its text prefix into an error snackbar, an empty-state message or a JSON array to parse.
 * Parsed AepsWallet rows go into aepsWalletArrayList, which AepsWalletAdapter reads directly on
 * every call, so that field plus notifyDataSetChanged decide what the ListView shows. Both dates
 * are kept as dd/MM/yyyy strings that use "0" for not chosen, and the search will not run until
 * both are set.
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

public class AepsPostMergeWalletLedger extends MyAppCompatActivity {

    private AppManager appManager;
    private String TAG = "AepsPostMergeWalletLedger ";
    private LoadingDialog loadingDialog;
    /**
     * Both hold "0" until a date is picked, then the dd/MM/yyyy text from makeDate. The search
     * click and openDatePicker test for "0", and the strings are sent to the server as they are.
     */
    private String startDateString = "0", endDateString = "0";
    private TextView startDate, endDate, textMsg;
    private LinearLayout searchButton,mainLayout;
    private ListView logListView;
    private ConstraintLayout noLog;
    /**
     * Shared with the adapter, which reads this field in getCount, getItem and getView, so
     * reassigning it changes what the list shows once the adapter is notified.
     */
    private ArrayList<AepsWallet> aepsWalletArrayList;
    private AepsWalletAdapter adpater;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_value_received;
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
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);
        // The list the adapter reads is assigned on the next line, before setAdapter lets the
        // ListView query it.
        adpater = new AepsWalletAdapter(this);
        aepsWalletArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker("startDate");
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker("endDate");
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();

                // The checks stop at the first date still "0", so only one missing-date message
                // appears at a time.
                if (startDateString.equals("0")) {
                    showSnackBar("Please choose start date!", mainLayout);

                } else if (endDateString.equals("0")) {
                    showSnackBar("Please choose end date!", mainLayout);

                } else {
                    // Replacing the list and notifying empties the visible rows before the fetch,
                    // so rows from an earlier search are not mixed with the new ones that
                    // getDataFromJSON appends.
                    aepsWalletArrayList = new ArrayList<>();
                    adpater.notifyDataSetChanged();
                    showAepsWalletLedger();
                }
            }
        });


    }


    /**
     * Checks connectivity on the UI thread before starting the task, so an offline tap shows the
     * message without opening the loading dialog.
     */
    private void showAepsWalletLedger() {
        if (appManager.isNetworkAvailable()) {
            getAepsWalletLedger();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    /**
     * Runs the ledger request off the UI thread. The reply is kept in the task's result field
     * rather than returned, and onPostExecute reads that field.
     */
    private void getAepsWalletLedger() {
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
                        // Connectivity is checked again because it can change between the click
                        // and this background run. The stored no-internet text makes
                        // onPostExecute's first branch match.
                        if (appManager.isNetworkAvailable()) {
                            WebServices webServices = new WebServices(AepsPostMergeWalletLedger.this);
                            result = webServices.DistGetAepsPostMergeWalletLedger(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString);

                        } else {
                            result = getString(R.string.noInternet);
                        }
                    } catch (Exception e) {
                        // The exception text becomes the result and then goes through the same
                        // prefix checks in onPostExecute.
                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getAepsWalletLedger : " + result);

                    // The exact-match and prefix tests run first. The final branch treats anything
                    // else as either a "100"-prefixed success or a message to show in the
                    // empty-state text.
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
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                        textMsg.setText("No any transaction found!");
                    } else {
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        textMsg.setText("Please choose dates");

                        // A success reply is "100" followed by a JSON array, and substring(3)
                        // drops the code. "100[]" leaves "[]", which parses to zero rows, while a
                        // bare "100" leaves an empty string, which getDataFromJSON shows as the
                        // empty-state text.
                        if (result.startsWith("100")) {
                            result = result.substring(3);

                            getDataFromJSON(result);
                            logListView.smoothScrollToPosition(0);
                            super.onPostExecute(s);
                        } else {
                            // Any other reply, such as a server message without a known prefix, is
                            // shown word for word in place of the list.
                            textMsg.setText(result);
                            noLog.setVisibility(View.VISIBLE);
                            logListView.setVisibility(View.GONE);
                        }

                    }
                }
            }.execute();
        } catch (Exception e) {
            // Only catches failures in creating or starting the task. Errors inside the task are
            // handled by its own try and by the result checks.
            Log.e(TAG, "error from GetValueReceived : " + e.toString());
        }
    }

    /**
     * Appends one AepsWallet per array element to the shared list, then refreshes the adapter. An
     * empty response shows the empty-state text instead.
     */
    private void getDataFromJSON(String response) {
        try {
            if (response.equals("")) {
                // no value received, show layout text
                textMsg.setText("No any value received.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);

            } else {
                noLog.setVisibility(View.GONE);
                logListView.setVisibility(View.VISIBLE);

                // Every element needs all eleven keys read below. A missing key or bad JSON stops
                // parsing; the list is then emptied and an error shown.
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    AepsWallet aepsWallet = new AepsWallet();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    aepsWallet.setTimeStamp(jsonObject.getString("TimeStamp"));
                    aepsWallet.setUserID(jsonObject.getString("UserID"));
                    aepsWallet.setFirstName(jsonObject.getString("FirstName"));
                    aepsWallet.setLastName(jsonObject.getString("LastName"));
                    aepsWallet.setCompanyName(jsonObject.getString("CompanyName"));
                    aepsWallet.setPrevBal(jsonObject.getString("PrevBal"));
                    aepsWallet.setAmount(jsonObject.getString("Amount"));
                    aepsWallet.setAfterBal(jsonObject.getString("AfterBal"));
                    aepsWallet.setType(jsonObject.getString("Type"));
                    aepsWallet.setActionFor(jsonObject.getString("ActionFor"));
                    aepsWallet.setReference(jsonObject.getString("Reference"));

                    aepsWalletArrayList.add(aepsWallet);
                }

                Log.e(TAG, "getDataFromJSON length : " + jsonArray.length());
                adpater.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            // Clearing here also removes rows parsed before the failing element, so a half-read
            // reply does not stay on screen.
            aepsWalletArrayList.clear();
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Prefixes the total with the currency string from resources and shows it through
     * showSnackBarWithOk.
     */
    private void showTotal(String total) {
        showSnackBarWithOk("Total amount is " + getString(R.string.Rs) + " " + total, mainLayout);
    }

    /**
     * Opens a date picker at the stored date if one is set, otherwise at today. The picked date is
     * written back to the matching string and TextView.
     */
    private void openDatePicker(String whichDate) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH), day = calendar.get(Calendar.DAY_OF_MONTH);

        // Any value other than "startDate" is treated as the end date.
        String choosenDate = whichDate.equals("startDate") ? startDateString : endDateString;

        if (!choosenDate.equals("0")) {
            // Parses the dd/MM/yyyy form written by makeDate. The month is stored 1-based but the
            // picker uses 0-based months, hence the minus one, so "05/03/..." opens on month index
            // 2.
            String[] dateInString = choosenDate.split("/");
            day = Integer.parseInt(dateInString[0]);
            month = Integer.parseInt(dateInString[1]) - 1;
            year = Integer.parseInt(dateInString[2]);
        }

        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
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
        // calendar still holds the current time, because the parse above only changes local ints,
        // so days after today cannot be picked.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Builds dd/MM/yyyy from the picker's 0-based month. Day 5 and month index 0 give "05/01/"
     * followed by the year; %02d only pads, so a four-digit year is unchanged.
     */
    private String makeDate(int day, int month, int year) {
        return (String.format("%02d", day)) + "/" + (String.format("%02d", (month + 1))) + "/" + (String.format("%02d", year));
    }

    /**
     * Drops everything from the first dot and parses the rest: "125.75" gives 125 and "40" gives
     * 40. A non-numeric or empty part throws NumberFormatException.
     */
    private Integer getOnlyInteger(String amount) {
        String numberString = amount;

        if (amount.contains(".")) {
            int index = amount.indexOf(".");
            numberString = amount.substring(0, index);
        }

        Integer integer = Integer.parseInt(numberString);

        return integer;
    }

    /**
     * Rounds an amount string to two decimals through a float: "12.5" gives "12.50" and "3.456"
     * gives "3.46". The decimal separator follows the default locale, and a non-numeric string
     * throws NumberFormatException.
     */
    private String getAfterDotDigit(String amount) {
        amount = String.format("%.2f", Float.parseFloat(amount));

        return amount;
    }


    /**
     * One ledger entry with every value kept as the raw JSON string. The adapter formats the
     * balances when it draws a row.
     */
    private class AepsWallet {
        private String TimeStamp, UserID, FirstName, LastName, CompanyName, PrevBal, Amount, AfterBal, Type, ActionFor, Reference;

        public void setActionFor(String actionFor) {
            ActionFor = actionFor;
        }

        public void setAfterBal(String afterBal) {
            AfterBal = afterBal;
        }

        public void setAmount(String amount) {
            Amount = amount;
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

    /**
     * Feeds aepsWalletArrayList to the ListView, reading the outer field on every call rather than
     * keeping its own reference.
     */
    private class AepsWalletAdapter extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * These row views are shared fields reassigned in each getView call, so they only refer to
         * the row drawn most recently.
         */
        TextView amount, date, type, preBal, afterBal;

        public AepsWalletAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return aepsWalletArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return aepsWalletArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                final AepsWallet aepsWallet = aepsWalletArrayList.get(position);
                // Reuses a recycled row when the ListView supplies one. Inflating with a null
                // parent means the item root's layout params are not applied.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.aeps_wallet_ledger_list_item, null);

                date = convertView.findViewById(R.id.value_time);
                type = convertView.findViewById(R.id.value_type);
                preBal = convertView.findViewById(R.id.value_prevBal);
                amount = convertView.findViewById(R.id.value_amount);
                afterBal = convertView.findViewById(R.id.value_afterBal);

                date.setText(aepsWallet.getTimeStamp());
                // The type column shows the user id followed by the company name in parentheses.
                type.setText(aepsWallet.getUserID() + " (" + aepsWallet.getCompanyName() + ")");
                // Each balance goes through getAfterDotDigit. A non-numeric value throws there,
                // and the catch below returns the row partly filled.
                preBal.setText(getString(R.string.Rs) +" "+ getAfterDotDigit(aepsWallet.getPrevBal()));
                amount.setText(getString(R.string.Rs) +" "+ getAfterDotDigit(aepsWallet.getAmount()));
                afterBal.setText(getString(R.string.Rs) +" "+ getAfterDotDigit(aepsWallet.getAfterBal()));

                return convertView;

            } catch (Exception e) {
                Log.e(TAG, " Error while AepsWalletAdapter (getView) : " + e.toString());
            }
            // If the failure came before inflation, such as a bad position, convertView is still
            // null, so an empty View is returned instead of null.
            return convertView != null ? convertView : new View(parent.getContext());
        }
    }


}
