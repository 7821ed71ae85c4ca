/*
 * Android screen where a retailer picks a start and end date, fetches earnings for that range from
 * a web service on a background task, and lists each product's volume and earning. Each date
 * picker stores its choice as a "dd/MM/yyyy" string in startDateString or endDateString, where "0"
 * means not chosen. The search button checks that both dates are set, replaces the shared result
 * list, checks the network, then runs the fetch. The reply's prefix decides the outcome; a "100"
 * reply carries a JSON array that is parsed into EarningDetails rows, which the adapter reads
 * straight from the activity's list.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.cytezo.paybingo.Util.Sql;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyEarningsActivity extends MyAppCompatActivity {
    private String TAG = "MyEarningsActivity ";
    private TextView startDate, endDate;
    private LinearLayout searchButton;
    private AppManager appManager;
    private Sql sql;
    /**
     * "0" means no date chosen yet; the search handler rejects it, and openDatePicker uses it to
     * decide whether to open the picker at a saved date or at today.
     */
    private String startDateString = "0";
    private String endDateString = "0";
    private ListView logListView;
    private TextView msgText;
    /**
     * Shared between getDataFromJSON, which appends to it, and the adapter, which reads it; both
     * run on the main thread, because onPostExecute runs there.
     */
    private ArrayList<EarningDetails> earningDetailsArrayList;
    private MyEarningLogAdpater adpater;
    private ConstraintLayout noLog;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        sql = new Sql(this);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        searchButton = findViewById(R.id.searchButton);
        logListView = findViewById(R.id.logListView);
        noLog = findViewById(R.id.no_log);
        msgText = findViewById(R.id.text_msg);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        mainLayout = findViewById(R.id.mainLayout);
        adpater = new MyEarningLogAdpater(this);
        // The list must exist before setAdapter, since the ListView may call getCount, which reads
        // this field, as soon as it has an adapter.
        earningDetailsArrayList = new ArrayList<>();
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
                // The start date is checked first, so with neither date set only the start-date
                // message appears.
                if (startDateString.equals("0")) {
                    showSnackBar("Please choose start date!", mainLayout);
                } else if (endDateString.equals("0")) {
                    showSnackBar("Please choose end date!", mainLayout);
                } else {
                    // Start with a fresh list so a new search doesn't add rows to the previous
                    // results. The adapter reads this field on each call, so replacing the
                    // reference and notifying the adapter is enough for it to see the new list.
                    earningDetailsArrayList = new ArrayList<>();
                    adpater.notifyDataSetChanged();
                    showTransactionLog();
                }
            }
        });
    }    

    private void showTransactionLog(){
        // Without a network the task is never started and the list stays empty from the reset in
        // the search handler.
        if (appManager.isNetworkAvailable()) {
            showEarnings();
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void showEarnings() {
        try {
            // The reply is kept in the task's own result field rather than passed through the
            // return value, so onPostExecute reads that field and ignores its parameter.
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
                        WebServices webServices = new WebServices(MyEarningsActivity.this);
                        result = webServices.ShowEarnings(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString);
                    } catch (Exception e) {
                        // A thrown exception becomes its toString text, which matches none of the
                        // known prefixes below and so lands in the final branch, shown both in the
                        // empty-state message and in a snackbar.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from ShowEarnings : " + result);
                    // Exact replies and prefixes are tested in this order, and the first match
                    // wins; any reply not matched falls through to the last branch.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("NODATA")) {
                        msgText.setText("No earning.");
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                    } else if (result.startsWith("100")) {
                        // Drops the three-character "100" status, so "100[{...}]" leaves just
                        // "[{...}]" for the JSON parser.
                        result = result.substring(3);
                        noLog.setVisibility(View.GONE);
                        logListView.setVisibility(View.VISIBLE);
                        getDataFromJSON(result);
                        super.onPostExecute(s);
                    } else {
                        noLog.setVisibility(View.VISIBLE);
                        logListView.setVisibility(View.GONE);
                        msgText.setText(result);
                        showSnackBar(result, mainLayout);
                    }
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from ShowEarnings : " + e.toString());
        }
    }

    /**
     * An empty string here means the reply was just "100", which is treated the same as NODATA.
     * Rows are appended to the current list, so the caller must have replaced it first.
     */
    private void getDataFromJSON(String result) {
        try {
            if (result.equals("")) {
                msgText.setText("No earning.");
                noLog.setVisibility(View.VISIBLE);
                logListView.setVisibility(View.GONE);
            } else {
                JSONArray transactionArray = new JSONArray(result);
                for (int i = 0; i < transactionArray.length(); i++) {
                    EarningDetails earningDetails = new EarningDetails();
                    JSONObject object = transactionArray.getJSONObject(i);
                    earningDetails.setProdName(object.getString("ProdName"));
                    earningDetails.setVolume(object.getString("Volume"));
                    earningDetails.setEarning(object.getString("Earning"));
                    // If a later object lacks one of the three keys, getString throws; the rows
                    // added before it stay in the list and are still shown by the notify in the
                    // catch block.
                    earningDetailsArrayList.add(earningDetails);
                }
                adpater.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
            adpater.notifyDataSetChanged();
            showSnackBar("Unable to complete your transactions!", mainLayout);
        }
    }

    /**
     * Holds one row exactly as the server sent it, all as strings; Earning may carry a leading
     * minus sign.
     */
    private class EarningDetails {
        String ProdName;
        String Earning;
        String Volume;

        public EarningDetails() {
        }

        public String getEarning() {
            return Earning;
        }

        public String getProdName() {
            return ProdName;
        }

        public String getVolume() {
            return Volume;
        }

        public void setEarning(String earning) {
            Earning = earning;
        }

        public void setProdName(String prodName) {
            ProdName = prodName;
        }

        public void setVolume(String volume) {
            Volume = volume;
        }
    }


    /**
     * Reads the activity's earningDetailsArrayList field on each call rather than keeping its own
     * copy, so assigning a new list and calling notifyDataSetChanged is enough to switch the rows.
     */
    private class MyEarningLogAdpater extends BaseAdapter {

        LayoutInflater inflater;
        TextView earning, recharge, product;
        ImageView operatorImage;

        public MyEarningLogAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return earningDetailsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return earningDetailsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                final EarningDetails earningDetails = earningDetailsArrayList.get(position);
                if (convertView == null) {
                    // A recycled row view is reused as is; only a new row is inflated, with no
                    // parent, so its views are looked up again below either way.
                    convertView = inflater.inflate(R.layout.my_earning_list_item, null);
                }
                // These adapter fields are overwritten for each row, so they only refer to the
                // current row within this call.
                earning = convertView.findViewById(R.id.earning_earning);
                recharge = convertView.findViewById(R.id.earning_recharge);
                product = convertView.findViewById(R.id.earning_product);
                operatorImage = convertView.findViewById(R.id.earning_operator_image);

                recharge.setText(getString(R.string.Rs)+" "+earningDetails.getVolume());
                product.setText(earningDetails.getProdName());
                // A negative earning is drawn in red with every minus sign removed, so "-12.50" is
                // shown as the currency string followed by "12.50".
                if (earningDetails.getEarning().startsWith("-")){
                    earning.setTextColor(getResources().getColor(R.color.red));
                    earning.setText(getString(R.string.Rs)+" "+earningDetails.getEarning().replace("-", ""));
                } else {
                    earning.setTextColor(appManager.getAttrColor(R.attr.sub_title_font_color));
                    earning.setText(getString(R.string.Rs)+" "+earningDetails.getEarning());
                }
                // The operator icon is chosen from the product name.
                operatorImage.setImageDrawable(new OperatorImageSwitcher(getApplicationContext()).GetOperatorImage(earningDetails.getProdName()));
            } catch (Exception e) {
                Log.e(TAG, " Error while MyEarningLogAdpater (getView) : " + e.toString());
                return null;
            }
            return convertView;
        }
    }

    /**
     * whichDate must be "startDate" to act on the start date; any other value is treated as the
     * end date.
     */
    private void openDatePicker(final String whichDate) {
        Calendar datePicker = Calendar.getInstance();

        int year = datePicker.get(Calendar.YEAR);
        int month = datePicker.get(Calendar.MONTH);
        int day = datePicker.get(Calendar.DAY_OF_MONTH);

        String dateString;
        if (whichDate.equals("startDate")){
            dateString = startDateString;
        } else {
            dateString = endDateString;
        }

        // Reopens the picker at the date chosen before by splitting the "dd/MM/yyyy" text that
        // makeDate builds; the month field is 1-based text, so a month part of 3 becomes Calendar
        // index 2.
        if (!dateString.equals("0")){
            String[] parts = dateString.split("/");
            day = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            year = Integer.parseInt(parts[2]);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if (whichDate.equals("startDate")){
                    startDateString = makeDate(dayOfMonth, monthOfYear, year);
                    startDate.setText(startDateString);
                } else {
                    endDateString = makeDate(dayOfMonth, monthOfYear, year);
                    endDate.setText(endDateString);
                }
            }
        }, year, month, day);

        // Caps the picker at the current day, so neither date can be in the future.
        datePickerDialog.setMaxDate(datePicker);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Turns the picker's 0-based month into a 1-based month and pads day and month to two digits,
     * so day 5 and month index 2 give "05/03/" plus the year. This is the same slash-separated
     * format that openDatePicker splits when reopening.
     */
    private String makeDate(int day, int month, int year){
        return String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", year);
    }
}
