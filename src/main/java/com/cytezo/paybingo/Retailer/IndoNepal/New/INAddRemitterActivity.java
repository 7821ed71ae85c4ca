/*
 * Runs a two-step form that registers a remitter whose mobile number arrives in the
 * "RemitterNumber" intent extra. Step one checks name, date of birth, ID type and ID number, then
 * asks a web service to send an OTP. On success it keeps the returned process ID, locks those
 * fields and shows the second section. Step two checks the remaining fields and the OTP, then
 * submits everything together with that process ID. ID type, gender, nationality and income-source
 * options come from static JSON held by AppManager, while states and districts are fetched from a
 * web service once a nationality is chosen.
 */
package com.cytezo.paybingo.Retailer.IndoNepal.New;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields below are shared between the click handlers and the AsyncTask callbacks, which all run
 * against this one activity instance.
 */
public class INAddRemitterActivity extends MyAppCompatActivity {
    private String TAG = "INAddRemitterActivity ";
    /**
     * RemitterNumber is set once from the intent extra; OTPProcessID stays null until the OTP
     * request succeeds and is then sent back with the registration.
     */
    private String RemitterNumber,OTPProcessID;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private TextView resendOtp,senderDOB;
    private Button sendOtp_btn,cancel_bt, register_bt;
    private EditText otp,senderMobile, senderName, senderIdNumber, senderEmailID, senderCity, senderEmployer, senderAddress;
    private Spinner senderIdType, senderNationality, senderGender,senderIncomeSource;
    private SearchableSpinner senderState,senderDistrict;
    /**
     * Adapters hold the labels the user sees; each spinner keeps a placeholder at position 0, and
     * the validation checks treat position 0 as "nothing chosen".
     */
    private ArrayAdapter<String> idTypeArrayAdapter,genderArrayAdapter,nationalityArrayAdapter,stateArrayAdapter,districtArrayAdapter,incomeSourceArrayAdapter;
    /**
     * Each list holds the value submitted for the adapter entry at the same position, so index 0
     * is the placeholder and index n matches adapter position n; state and district have no such
     * list because their displayed text is submitted directly.
     */
    private ArrayList<String> idTypeArrayList,genderArrayList,nationalityArrayList,incomeSourceArrayList;

    /**
     * Holds the Data array from the last successful state/district fetch, one object per
     * State/District row; getDistrict filters it locally instead of calling the service again.
     */
    private JSONArray stateDistrictJsonArray;

    /**
     * addRemitterStep2 is revealed only after an OTP has been sent successfully.
     */
    private LinearLayout mainLayout, addRemitterStep2;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_i_n_add_remitter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Data from Layout
        senderMobile = findViewById(R.id.senderMobile);
        senderName = findViewById(R.id.senderName);
        senderIdNumber = findViewById(R.id.senderIdNumber);
        senderEmailID = findViewById(R.id.senderEmail);
        otp = findViewById(R.id.senderOtp);

        senderCity = findViewById(R.id.senderCity);
        senderEmployer = findViewById(R.id.senderEmployer);
        senderAddress = findViewById(R.id.senderAddress);

        senderIdType = findViewById(R.id.senderIDType);
        senderNationality = findViewById(R.id.senderNationality);
        senderIncomeSource = findViewById(R.id.senderIncomeSource);
        senderGender = findViewById(R.id.senderGender);
        senderState = findViewById(R.id.senderState);
        senderDistrict = findViewById(R.id.senderDistrict);

        register_bt = findViewById(R.id.submit_btn);
        cancel_bt = findViewById(R.id.cancel_btn);
        sendOtp_btn = findViewById(R.id.sendOtp_btn);
        resendOtp = findViewById(R.id.resendOtp);

        mainLayout = findViewById(R.id.mainLayout);
        addRemitterStep2 = findViewById(R.id.addRemitterStep2);

        //Date
        senderDOB = findViewById(R.id.senderDOB);

        //App Manager
        appManager = new AppManager(INAddRemitterActivity.this);

        //LoadingDialog
        this.loadingDialog = new LoadingDialog(INAddRemitterActivity.this, R.style.ThemeDialogCustom);

        //SpinnerAdapter
        idTypeArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        // Adding the placeholder before any real entries is what makes position 0 mean "not
        // chosen" for every spinner.
        idTypeArrayAdapter.add("Choose Remitter ID Type");
        senderIdType.setAdapter(idTypeArrayAdapter);

        genderArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        genderArrayAdapter.add("Choose Remitter Gender");
        senderGender.setAdapter(genderArrayAdapter);

        nationalityArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        nationalityArrayAdapter.add("Choose Nationality");
        senderNationality.setAdapter(nationalityArrayAdapter);

        stateArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        stateArrayAdapter.add("Choose Remitter State");
        senderState.setAdapter(stateArrayAdapter);

        districtArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        districtArrayAdapter.add("Choose Remitter District");
        senderDistrict.setAdapter(districtArrayAdapter);

        incomeSourceArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        incomeSourceArrayAdapter.add("Choose Income Source");
        senderIncomeSource.setAdapter(incomeSourceArrayAdapter);

        //ArrayList
        idTypeArrayList = new ArrayList<>();
        // The lists start with the same placeholder as their adapters so positions stay aligned
        // once setIndoNepalStaticData appends Value/Label pairs in matching order.
        idTypeArrayList.add("Choose Remitter ID Type");

        genderArrayList = new ArrayList<>();
        genderArrayList.add("Choose Remitter Gender");

        nationalityArrayList = new ArrayList<>();
        nationalityArrayList.add("Choose Nationality");

        incomeSourceArrayList = new ArrayList<>();
        incomeSourceArrayList.add("Choose Income Source");


        // Without a number there is nothing to register, so the activity closes; finish() does not
        // end onCreate, so the listeners and static data below are still set up.
        if(getIntent().getStringExtra("RemitterNumber") != null){
            RemitterNumber = getIntent().getStringExtra("RemitterNumber");
            senderMobile.setText(RemitterNumber);
        }else {
            Log.e(TAG, "Extras not found");
            finish();
        }

        senderDOB.setOnClickListener(v -> openDatePicker());

        cancel_bt.setOnClickListener(v -> finish());

        register_bt.setOnClickListener(v -> registerRemitter());

        // Spinner reports its first selection, position 0, when it is laid out; GetStateDistrict
        // returns early in that case, so only a real nationality choice triggers a fetch.
        senderNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GetStateDistrict();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any state change rebuilds the district list, including a switch back to the placeholder,
        // which leaves only the district placeholder.
        senderState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getDistrict();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Send and resend share one path, so a resend re-runs the step-one checks before
        // requesting a new OTP.
        sendOtp_btn.setOnClickListener(v -> verifyToSendRegisterRemitterOTP());

        resendOtp.setOnClickListener(v -> verifyToSendRegisterRemitterOTP());


        // Runs last because it appends to the lists and adapters created above.
        setIndoNepalStaticData();
    }

    /**
     * Sends the step-one details and the remitter number to request an OTP; the response is passed
     * through the task's result field rather than the return value, and onPostExecute reads it
     * from there.
     */
    private void AddNewRemitterSendOTP(){

        new AsyncTask<String, Integer, String>() {
            String result;
            String mobileString;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The number is copied on the UI thread before the background call starts.
                mobileString = RemitterNumber;
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    WebServices ws = new WebServices(getApplicationContext());
                    result = ws.AddNewRemitterSendOTPNew(appManager.getUserKey(), appManager.getTPin(), mobileString, senderDOB.getText().toString(),  senderIdNumber.getText().toString(),
                            senderName.getText().toString());

                } catch (Exception e) {
                    // The exception text is not JSON, so parsing it in onPostExecute throws and
                    // the generic error snackbar is shown.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from AddNewRemitterSendOTP : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A successful response carries otpProcessID, which registerRemitter must send
                    // later; the step-one fields are then locked, and the date picker's click
                    // listener is removed, so the identity submitted cannot differ from the one
                    // the OTP was requested for.
                    if(jsonObject.getString("Status").equals("SUCCESS")){
                        showSnackBar("OTP sent successfully!", mainLayout);
                        OTPProcessID = jsonObject.getString("otpProcessID");
                        sendOtp_btn.setVisibility(View.GONE);
                        addRemitterStep2.setVisibility(View.VISIBLE);
                        senderName.setEnabled(false);
                        senderDOB.setOnClickListener(null);
                        senderIdType.setEnabled(false);
                        senderIdNumber.setEnabled(false);
                        // Gender stays editable only while still on the placeholder: with position
                        // 0 it is enabled, but if the user had already picked, for example,
                        // position 1 it becomes disabled.
                        senderGender.setEnabled(senderGender.getSelectedItemPosition() == 0);


                    } else {
                        showSnackBar(jsonObject.getString("message"), mainLayout);
                    }
                }catch (Exception e){
                    Log.e(TAG, "getDataFromJSON: " + e.toString());
                    showSnackBar("Something went wrong. Please try again later.", mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Applies the step-one checks in order and stops at the first failure with a snackbar. Name
     * and ID number need at least 3 and 5 characters, and the ID type must not be the placeholder.
     * DOB needs at least 9 characters, which a date from makeDate meets, for example "1990-04-07"
     * is 10.
     */
    private void verifyToSendRegisterRemitterOTP(){

        if(senderName.getText().toString().length() < 3){
            showSnackBar("Please enter remitter name", mainLayout);
            return;
        } else if(senderDOB.getText().toString().length() < 9){
            showSnackBar("Please choose remitter DOB", mainLayout);
            return;
        } else if(senderIdType.getSelectedItemPosition() == 0){
            showSnackBar("Please choose remitter ID Type", mainLayout);
            return;
        } else if(senderIdNumber.getText().toString().length() < 5){
            showSnackBar("Please enter Remitter ID Number", mainLayout);
            return;
        }

        AddNewRemitterSendOTP(); //if all condition met then send OTP

    }

    /**
     * Checks each step-two field in order and stops at the first failure. Spinners must be off the
     * placeholder; email needs at least 5 characters, and city, employer, address and OTP at least
     * 3. It then submits all fields with OTPProcessID from step one.
     */
    private void registerRemitter(){
        if(senderGender.getSelectedItemPosition() == 0){
            showSnackBar("Please choose remitter gender", mainLayout);
            return;
        } else if(senderEmailID.getText().toString().length() < 5){
                showSnackBar("Please enter Remitter Email ID", mainLayout);
                return;
        } else if(senderNationality.getSelectedItemPosition() == 0){
            showSnackBar("Please choose Remitter nationality", mainLayout);
            return;
        } else if(senderState.getSelectedItemPosition() == 0){
            showSnackBar("Please choose remitter state", mainLayout);
            return;
        } else if(senderDistrict.getSelectedItemPosition() == 0){
            showSnackBar("Please choose remitter district", mainLayout);
            return;
        } else if(senderCity.getText().toString().length() < 3){
            showSnackBar("Please enter Remitter city", mainLayout);
            return;
        }  else if(senderEmployer.getText().toString().length() < 3){
            showSnackBar("Please enter Remitter employer", mainLayout);
            return;
        } else if(senderIncomeSource.getSelectedItemPosition() == 0){
            showSnackBar("Please choose remitter income source", mainLayout);
            return;
        }  else if(senderAddress.getText().toString().length() < 3){
            showSnackBar("Please enter remitter address", mainLayout);
            return;
        } else if(otp.getText().toString().length() < 3){
            showSnackBar("Please enter OTP", mainLayout);
            return;
        }


        // Values are looked up by spinner position in the parallel lists: if position 2 is chosen,
        // idTypeArrayList.get(2) is the Value of the second DataList entry, since index 0 is the
        // placeholder.
        String IDType = idTypeArrayList.get(senderIdType.getSelectedItemPosition());
        String Nationality = nationalityArrayList.get(senderNationality.getSelectedItemPosition());
        // State and district are sent as their displayed text, taken from the fetched rows.
        String State = senderState.getSelectedItem().toString();
        String District = senderDistrict.getSelectedItem().toString();
        String IncomeSource = incomeSourceArrayList.get(senderIncomeSource.getSelectedItemPosition());
        String Gender = genderArrayList.get(senderGender.getSelectedItemPosition());

        try {
            new AsyncTask<String, Integer, String>(){
                // result starts as "Error", so if it were never replaced, JSON parsing would fail
                // and the generic error snackbar would appear.
                String result = "Error";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try{
                        WebServices webServices = new WebServices(getApplicationContext());
                        result = webServices.AddNewRemitter(appManager.getUserKey(),appManager.getTPin(),senderAddress.getText().toString(), senderCity.getText().toString(),District,State, senderDOB.getText().toString(), "",
                                senderEmployer.getText().toString(), Gender, IDType, senderIdNumber.getText().toString(), IncomeSource, RemitterNumber,senderName.getText().toString(),
                                Nationality, otp.getText().toString(), OTPProcessID);
                    }catch (Exception e){
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from registerRemitter : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // On SUCCESS a non-cancelable dialog shows the Description, and its OK
                        // button closes the activity; any other status shows the Description in a
                        // snackbar and keeps the form open for another try.
                        if(jsonObject.getString("Status").equals("SUCCESS")){
                            BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                            bingoAlertDialog.setTitle("SUCCESS");
                            bingoAlertDialog.setMessage(jsonObject.getString("Description"));
                            bingoAlertDialog.setPositive("OK", v -> finish());
                            bingoAlertDialog.setCancelable(false);
                            bingoAlertDialog.show(getSupportFragmentManager(), null);
                        }else{
                            showSnackBar(jsonObject.getString("Description"), mainLayout);
                        }
                    }catch (Exception e){
                        showSnackBar("Unable to add remitter, Please try again later.", mainLayout);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        }catch (Exception e){
            Log.e(TAG, "error from registerRemitter : " + e.toString());
        }



    }

    /**
     * Loads the state/district rows after a nationality is chosen and fills the state spinner with
     * their distinct states; the placeholder selection is ignored.
     */
    private void GetStateDistrict() {

        if(senderNationality.getSelectedItemPosition() == 0)
            return;

        senderNationality.getSelectedItem().toString();

        final String Country = "India"; //state and district data is always fetched for India

        try {
            new AsyncTask<String, Integer, String>(){
                String result = "Error";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try{
                        WebServices webServices = new WebServices(getApplicationContext());
                        result = webServices.GetStateDistrict(Country);

                    }catch (Exception e){
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetStateDistrict : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // This service reports success through "Message" equal to "Success",
                        // unlike the other calls, which check "Status".
                        if(jsonObject.getString("Message").equals("Success")){
                            //if response is success then

                            JSONArray dataJsonArray = jsonObject.getJSONArray("Data");

                            String state = "";

                            // The state list is rebuilt from scratch on each fetch, so choosing
                            // another nationality replaces the states rather than appending to
                            // them.
                            stateArrayAdapter.clear();
                            stateArrayAdapter.add("Choose Remitter State");

                            // A state is added only when it differs from the previous row's state,
                            // so duplicates are removed only when rows come grouped by state. For
                            // example, rows with states A, A, B, A yield A, B, A.
                            for(int i=0;i < dataJsonArray.length(); i++){
                                if(!state.equals(dataJsonArray.getJSONObject(i).getString("State"))){
                                    stateArrayAdapter.add(dataJsonArray.getJSONObject(i).getString("State"));
                                    state = dataJsonArray.getJSONObject(i).getString("State");
                                }

                            }

                            // Stored only after the loop finishes, for getDistrict to filter by
                            // the selected state.
                            stateDistrictJsonArray = dataJsonArray;

                            stateArrayAdapter.notifyDataSetChanged();
                        }else{
                            showSnackBar(jsonObject.getString("Message"), mainLayout);
                        }
                    }catch (Exception e){
                        showSnackBar("Unable to add remitter, Please try again later.", mainLayout);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        }catch (Exception e){
            Log.e(TAG, "error from GetStateDistrict : " + e.toString());
        }
    }

    /**
     * Resets the district spinner to its placeholder, then, if a state is chosen, adds the
     * District of every stored row whose State equals the selected text, in row order. Any error
     * while reading rows is logged, and whatever was added before the error stays in the list.
     */
    private void getDistrict(){
        districtArrayAdapter.clear();

        districtArrayAdapter.add("Choose Remitter District");

        if(senderState.getSelectedItemPosition() == 0){
            return;
        }

            try {
                for (int i = 0; i < stateDistrictJsonArray.length() ; i++){
                    if(senderState.getSelectedItem().toString().equals(stateDistrictJsonArray.getJSONObject(i).getString("State"))){
                        districtArrayAdapter.add(stateDistrictJsonArray.getJSONObject(i).getString("District"));
                    }
                }
            }catch (Exception e){
                Log.e(TAG, "error from GetStateDistrict : " + e.toString());
            }

        districtArrayAdapter.notifyDataSetChanged();
    }

    /**
     * Expects JSON with IDType, Gender, Nationality and IncomeSource objects, each holding a
     * DataList of Value/Label entries. Each Label goes into the adapter and each Value into the
     * list at the same index. A parse failure stops at that point, so the groups after it keep
     * only their placeholder, and a snackbar reports the problem.
     */
    private void setIndoNepalStaticData(){
        try {
            JSONObject jsonObject = new JSONObject(appManager.getIndoNepalStaticData());
            JSONArray idTypeArray = jsonObject.getJSONObject("IDType").getJSONArray("DataList");
            for (int i = 0; i < idTypeArray.length(); i++){
                idTypeArrayList.add(idTypeArray.getJSONObject(i).getString("Value"));
                idTypeArrayAdapter.add(idTypeArray.getJSONObject(i).getString("Label"));
            }

            idTypeArrayAdapter.notifyDataSetChanged();

            JSONArray genderArray = jsonObject.getJSONObject("Gender").getJSONArray("DataList");
            for (int i = 0; i < genderArray.length(); i++){
                genderArrayList.add(genderArray.getJSONObject(i).getString("Value"));
                genderArrayAdapter.add(genderArray.getJSONObject(i).getString("Label"));
            }

            genderArrayAdapter.notifyDataSetChanged();

            JSONArray nationalityArray = jsonObject.getJSONObject("Nationality").getJSONArray("DataList");
            for (int i = 0; i < nationalityArray.length(); i++){
                nationalityArrayList.add(nationalityArray.getJSONObject(i).getString("Value"));
                nationalityArrayAdapter.add(nationalityArray.getJSONObject(i).getString("Label"));
            }

            nationalityArrayAdapter.notifyDataSetChanged();

            JSONArray incomeSourceArray = jsonObject.getJSONObject("IncomeSource").getJSONArray("DataList");
            for (int i = 0; i < incomeSourceArray.length(); i++){
                incomeSourceArrayList.add(incomeSourceArray.getJSONObject(i).getString("Value"));
                incomeSourceArrayAdapter.add(incomeSourceArray.getJSONObject(i).getString("Label"));
            }

            incomeSourceArrayAdapter.notifyDataSetChanged();
        }catch (Exception e){
            showSnackBar("Unable to set static data", mainLayout);
        }
    }

    /**
     * Opens a date picker that starts at today, or at the date already in the field, and writes
     * the picked date back through makeDate.
     */
    private void openDatePicker() {

        final Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        String dob = senderDOB.getText().toString();
        // A non-empty field is parsed back from year-month-day with the month made 0-based:
        // "1990-04-07" gives year 1990, month 3, day 7.
        if(!dob.equals("")) {
            String params[] = dob.split("-");
            day = Integer.parseInt(params[2]);
            month = Integer.parseInt(params[1]) - 1;
            year = Integer.parseInt(params[0]);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                senderDOB.setText(makeDate(dayOfMonth, monthOfYear, year));
            }


        }, year, month, day);

        // Capping at the current date keeps a future date of birth from being picked.
        dpd.setMaxDate(now);

        dpd.show(getFragmentManager(), "DatePicker");
    }

    // Formats as year-month-day with the month shifted from 0-based to 1-based
    private String makeDate(int day, int month, int year) {
        // For example, makeDate(7, 3, 1990) returns "1990-04-07"; %02d only pads, so a four-digit
        // year is kept whole.
        return String.format("%02d", year) + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
    }


}
