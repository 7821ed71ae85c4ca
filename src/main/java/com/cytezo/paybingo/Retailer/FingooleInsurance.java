/*
 * Lets a retailer choose an insurance scheme and a policy length, enter a customer name, a mobile
 * number and a start date, and then submit them for confirmation. onCreate fills the month spinner
 * from setMonth and, one second later, getInsurancePlans loads the schemes. jsonParser appends
 * each scheme after the "Choose Scheme" placeholder and keeps policySchemeJsonArray, so spinner
 * position p maps to array index p-1. The selection listeners copy the chosen scheme name into
 * Scheme and the day count into Month. validation checks these along with the text fields.
 * confirmInsuranceDetails then posts everything and, on a "100"-prefixed reply, opens
 * ConfirmFingooleInsurance. The menu item opens FingooleInsuranceList.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FingooleInsurance extends MyAppCompatActivity {

    private String TAG = "FingooleInsurance ";
    private Spinner plans, month;
    private EditText name, mobile;
    private TextView date;
    private Button confirm_btn;
    private LinearLayout mainLayout;

    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * Kept parallel to monthAdapter: setMonth adds to both in the same order, so a spinner index
     * selects the matching Months entry.
     */
    private ArrayList<Months> monthsArrayList;
    private ArrayAdapter<String> schemeAdapter, monthAdapter;
    /**
     * Holds the schemes exactly as parsed, so a selection can read "SchemeName" while the spinner
     * shows "SchemeDetails".
     */
    private JSONArray policySchemeJsonArray;
    /**
     * Month "0" means no policy length is chosen, which validation rejects. Scheme stays empty
     * until a scheme other than the placeholder is picked.
     */
    private String Month = "0", Scheme = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        plans = (Spinner) findViewById(R.id.plans);
        month = (Spinner) findViewById(R.id.month);
        name = (EditText) findViewById(R.id.name);
        mobile = (EditText) findViewById(R.id.mobile);
        date = (TextView) findViewById(R.id.date);
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        monthsArrayList = new ArrayList<>();
        schemeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);

        // The placeholder sits at index 0. validation compares the selected text to it, and the
        // plans listener skips that position.
        schemeAdapter.add("Choose Scheme");
        plans.setAdapter(schemeAdapter);
        month.setAdapter(monthAdapter);

        // add months to spinner
        setMonth();

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openDatePicker();
            }
        });

        month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index i works for both the spinner and the list. For example, i = 2 gives "1
                // Months", and Month becomes "30".
                Months month = monthsArrayList.get(i);
                Month = month.getNoOfDays();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        plans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // position 0 is the "Choose Scheme" placeholder
                if (position != 0) {
                    try {
                        // The placeholder shifts positions by one. Spinner position 1 reads array
                        // index 0.
                        Scheme = policySchemeJsonArray.getJSONObject(position - 1).getString("SchemeName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validation();
            }
        });

        // get insurance
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getInsurancePlans();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fingoole_insurance;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.aci_check_remitter_no_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_old_benef) {
            Intent startIntent = new Intent(FingooleInsurance.this, FingooleInsuranceList.class);
            startActivity(startIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    private void getInsurancePlans() {

        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {

                    try {

                        WebServices ws = new WebServices(FingooleInsurance.this);
                        result = ws.getInsurancePlans(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getInsurancePlans : " + result);
                    // Each recognised error closes the screen, since no scheme could be chosen.
                    // Unrecognised non-JSON text is only shown, and the screen stays open.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                        finish();
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        finish();
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        finish();
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        finish();
                    } else if (result.startsWith("{")) {
                        jsonParser(result);
                    } else {
                        showSnackBar(result, mainLayout);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from getInsurancePlans : " + e.toString());
        }

    }

    // jsonParser
    private void jsonParser(String result) {

        try {

            JSONObject mainObject = new JSONObject(result);
            // "lstScheme" is read as a string and then parsed as an array. Each entry needs
            // "SchemeDetails" for display here, and "SchemeName" is read later on selection.
            policySchemeJsonArray = new JSONArray(mainObject.getString("lstScheme"));
            for (int i = 0; i < policySchemeJsonArray.length(); i++) {
                JSONObject mainObject1 = policySchemeJsonArray.getJSONObject(i);
                schemeAdapter.add(mainObject1.getString("SchemeDetails"));
            }
            schemeAdapter.notifyDataSetChanged();

        } catch (Exception e) {

        }
    }

    // Validation
    private void validation() {

        // Checks run in screen order and stop at the first missing value. The network is checked
        // only after every field passes.
        if (plans.getSelectedItem().toString().equals("Choose Scheme")) {
            showSnackBar("Please choose scheme", mainLayout);
        } else if (Month.equals("0")) {
            showSnackBar("Please choose policy month.", mainLayout);
        } else if (name.getText().toString().trim().equals("")) {
            showSnackBar("Please enter name.", mainLayout);
        } else if (mobile.getText().toString().trim().equals("")) {
            showSnackBar("Please enter mobile number.", mainLayout);
        } else if (date.getText().toString().trim().equals("")) {
            showSnackBar("Please choose policy start date.", mainLayout);
        } else {
            if (appManager.isNetworkAvailable()){

                confirmInsuranceDetails();
            }else {
                showSnackBar(getString(R.string.noInternet), mainLayout);
            }
        }
    }

    // confirmInsuranceDetails
    private void confirmInsuranceDetails() {

        try {
            new AsyncTask<String, Integer, String>() {
                // The field values are copied in onPreExecute on the UI thread, so doInBackground
                // works from plain strings rather than reading views.
                String result = "", Name, Mobile, PolicyDate;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                    Name = name.getText().toString();
                    Mobile = mobile.getText().toString();
                    PolicyDate = date.getText().toString();
                }

                @Override
                protected String doInBackground(String... strings) {

                    try {

                        WebServices ws = new WebServices(FingooleInsurance.this);
                        result = ws.confirmInsuranceDetails(appManager.getUserKey(), appManager.getTPin()
                                , Name, Mobile, Scheme, Month, PolicyDate);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from confirmInsuranceDetails : " + result);

                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {

                        result = result.substring(3);
                        String[] confirmResponse = result.split("_SEP_");
                        startConfirmScreen(confirmResponse[0], confirmResponse[1]);
                    } else {

                        showSnackBar(result, mainLayout);
                    }

                    super.onPostExecute(s);
                }

            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from confirmInsuranceDetails : " + e.toString());
        }
    }

    private void startConfirmScreen(String confirmResponse, String deduction) {

        // Sends the form values and both server parts to the confirm screen. Finishing keeps this
        // form out of the back stack.
        Intent startIntent = new Intent(FingooleInsurance.this, ConfirmFingooleInsurance.class);
        startIntent.putExtra("PolicyPlan", Scheme);
        startIntent.putExtra("NoOfDays", Month);
        startIntent.putExtra("Name", name.getText().toString());
        startIntent.putExtra("Mobile", mobile.getText().toString());
        startIntent.putExtra("PolicyDate", date.getText().toString());
        startIntent.putExtra("ConfirmResponse", confirmResponse);
        startIntent.putExtra("Deduction", deduction);
        startActivity(startIntent);
        finish();
    }

    /**
     * The picker opens on today's date, or on the date already shown in the field, read back as
     * day/month/year. Days before tomorrow cannot be selected.
     */
    private void openDatePicker() {

        Calendar now = Calendar.getInstance();
        int yy = now.get(Calendar.YEAR);
        int mm = now.get(Calendar.MONTH);
        int dd = now.get(Calendar.DAY_OF_MONTH);
        String strDate = "0";

        if (!date.getText().toString().equals("")) {

            strDate = date.getText().toString();
        }

        if (!strDate.equals("0")) {

            String str[] = strDate.split("/");
            dd = Integer.parseInt(str[0]);
            // The text holds a 1-based month, while the picker and Calendar use 0-based months, so
            // one is subtracted here and added back in makeDate.
            mm = Integer.parseInt(str[1]) - 1;
            yy = Integer.parseInt(str[2]);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        date.setText(makeDate(dayOfMonth, monthOfYear, year));
                    }
                }, yy, mm, dd);
        // The day is added only after yy, mm and dd are read, so it changes just the minimum date
        // and not the initial one.
        now.add(Calendar.DAY_OF_MONTH, 1);
        dpd.setMinDate(now);
        dpd.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Builds the dd/MM/yyyy text that openDatePicker parses back. For example, dayOfMonth 5 and
     * monthOfYear 0 give "05/01/" followed by the year. %02d sets a two-digit minimum, so a
     * four-digit year prints in full.
     */
    private String makeDate(int dayOfMonth, int monthOfYear, int year) {

        return (String.format("%02d", dayOfMonth) + "/" +
                String.format("%02d", (monthOfYear + 1)) + "/" + String.format("%02d", year));
    }

    private void setMonth() {

        // Index 0 is the "Choose Month" placeholder with "0" days. Index 1 is "1 Day" with "1".
        // Every later entry counts n months as n × 30 days, so "12 Months" is "360".
        Months months = new Months();
        months.setMonthName("Choose Month");
        months.setNoOfDays("0");
        monthAdapter.add(months.getMonthName());
        monthsArrayList.add(months);

        Months months1 = new Months();
        months1.setMonthName("1 Day");
        months1.setNoOfDays("1");
        monthAdapter.add(months1.getMonthName());
        monthsArrayList.add(months1);

        Months months2 = new Months();
        months2.setMonthName("1 Months");
        months2.setNoOfDays("30");
        monthAdapter.add(months2.getMonthName());
        monthsArrayList.add(months2);

        Months months3 = new Months();
        months3.setMonthName("2 Months");
        months3.setNoOfDays("60");
        monthAdapter.add(months3.getMonthName());
        monthsArrayList.add(months3);

        Months months4 = new Months();
        months4.setMonthName("3 Months");
        months4.setNoOfDays("90");
        monthAdapter.add(months4.getMonthName());
        monthsArrayList.add(months4);

        Months months5 = new Months();
        months5.setMonthName("4 Months");
        months5.setNoOfDays("120");
        monthAdapter.add(months5.getMonthName());
        monthsArrayList.add(months5);

        Months months6 = new Months();
        months6.setMonthName("5 Months");
        months6.setNoOfDays("150");
        monthAdapter.add(months6.getMonthName());
        monthsArrayList.add(months6);

        Months months7 = new Months();
        months7.setMonthName("6 Months");
        months7.setNoOfDays("180");
        monthAdapter.add(months7.getMonthName());
        monthsArrayList.add(months7);

        Months months8 = new Months();
        months8.setMonthName("7 Months");
        months8.setNoOfDays("210");
        monthAdapter.add(months8.getMonthName());
        monthsArrayList.add(months8);

        Months months9 = new Months();
        months9.setMonthName("8 Months");
        months9.setNoOfDays("240");
        monthAdapter.add(months9.getMonthName());
        monthsArrayList.add(months9);

        Months months10 = new Months();
        months10.setMonthName("9 Months");
        months10.setNoOfDays("270");
        monthAdapter.add(months10.getMonthName());
        monthsArrayList.add(months10);

        Months months11 = new Months();
        months11.setMonthName("10 Months");
        months11.setNoOfDays("300");
        monthAdapter.add(months11.getMonthName());
        monthsArrayList.add(months11);

        Months months12 = new Months();
        months12.setMonthName("11 Months");
        months12.setNoOfDays("330");
        monthAdapter.add(months12.getMonthName());
        monthsArrayList.add(months12);

        Months months13 = new Months();
        months13.setMonthName("12 Months");
        months13.setNoOfDays("360");
        monthAdapter.add(months13.getMonthName());
        monthsArrayList.add(months13);

        monthAdapter.notifyDataSetChanged();
    }

    /**
     * A spinner label paired with the day count that is sent as Month. Both are kept as strings,
     * matching how they are compared and passed on.
     */
    public class Months {

        public String MonthName, NoOfDays;

        public String getMonthName() {
            return MonthName;
        }

        public String getNoOfDays() {
            return NoOfDays;
        }

        public void setMonthName(String monthName) {
            MonthName = monthName;
        }

        public void setNoOfDays(String noOfDays) {
            NoOfDays = noOfDays;
        }
    }
}
