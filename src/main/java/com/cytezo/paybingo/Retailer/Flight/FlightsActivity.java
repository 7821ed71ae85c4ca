/*
 * Runs the flight search form: it loads airport codes from a web service, lets the user pick
 * origin and destination airports, trip type, dates, passenger counts, cabin class and preferred
 * airline, then sends a search request. onCreate binds the views, sets today as the departure
 * date, wires every listener and, half a second later, starts the airport-code task whose success
 * reveals the search form. The form's choices live in activity fields such as departureFullDate,
 * returnFullDate, isReturnFlight and the passenger counts, and the findFlight task reads them all.
 * A successful search is converted from XML to JSON, stored through AppManager and written to a
 * file before the next screen opens and this one finishes. The date helpers share one "dd/MM/yyyy"
 * string format that both makeDate writes and the return-date logic parses back.
 */
package com.cytezo.paybingo.Retailer.Flight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class FlightsActivity extends MyAppCompatActivity {
    private String TAG="FlightsActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout,loadingLayout,fromLayout,destinationLayout,searchLayout,departDateLayout,
    returnDateLayout,travellersLayout,flightClassLayout,airlineLayout;
    private TextView loadingMsg,fromCode,fromCodeName,destinationCode,destinationCodeName,departDate,
            departDay,returnDate,returnDay,travellers,flightClassTextView,airlineTextView;
    private RadioGroup tripType;
    private RadioButton returnType;
    private ImageView swipeImage;
    private Button serachFlight;
    /**
     * True only while the round-trip option is selected; findFlight turns it into the RoundTrip
     * flag "1" or "0".
     */
    private Boolean isReturnFlight=false;
    /**
     * Both hold "dd/MM/yyyy" strings built by makeDate; an empty returnFullDate means no return
     * date is chosen, and it is sent to the search in that state for one-way trips.
     */
    private String departureFullDate="",returnFullDate="";
    /**
     * One request code serves both airport pickers; the "FROM" extra sent back in the result tells
     * onActivityResult which side to fill. Counts start at one adult and no children or infants.
     */
    private int airportCodeRequestCode=1,NoOfAdult=1,NoOfChildren=0,NoOfInfants=0;
    private String FlightClass="A",PreferredAirline="-1";
    /**
     * Holds the airport-code payload after its three-character status prefix is removed; being
     * static, it outlives this instance and can be read without a reference to it.
     */
    public static String AirportCodesJSON="";
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_flights;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager=new AppManager(this);
        loadingDialog=new LoadingDialog(this,R.style.ThemeDialogCustom);
        mainLayout =findViewById(R.id.mainLayout);
        loadingLayout=findViewById(R.id.loadingLayout);
        searchLayout=findViewById(R.id.searchLayout);
        loadingMsg=findViewById(R.id.loadingMsg);
        fromLayout=findViewById(R.id.fromLayout);
        destinationLayout=findViewById(R.id.destinationLayout);
        fromCode=findViewById(R.id.fromCode);
        fromCodeName=findViewById(R.id.fromCodeName);
        destinationCode=findViewById(R.id.destinationCode);
        destinationCodeName=findViewById(R.id.destinationCodeName);
        tripType=findViewById(R.id.tripType);
        returnType=findViewById(R.id.returnType);
        swipeImage=findViewById(R.id.swipeImage);
        departDateLayout=findViewById(R.id.departDateLayout);
        departDate=findViewById(R.id.departDate);
        departDay=findViewById(R.id.departDay);
        returnDateLayout=findViewById(R.id.returnDateLayout);
        returnDate=findViewById(R.id.returnDate);
        returnDay=findViewById(R.id.returnDay);
        travellersLayout=findViewById(R.id.travellersLayout);
        travellers=findViewById(R.id.travellers);
        flightClassLayout=findViewById(R.id.flightClassLayout);
        flightClassTextView=findViewById(R.id.flightClassTextView);
        airlineLayout=findViewById(R.id.airlineLayout);
        airlineTextView=findViewById(R.id.airlineTextView);
        serachFlight=findViewById(R.id.serachFlight);
        // Handler() uses the current thread's looper, so the task starts on the main thread about
        // 500 ms after onCreate returns; its onPreExecute then shows the loading dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new getAirportCode().execute();
            }
        },500);
        // Must run before any date picker or round-trip selection, because those split
        // departureFullDate on "/" and read index 2, which fails on an empty string.
        setTodayDate();
        onLoadAllClicksAndChanges();


    }
    private void onLoadAllClicksAndChanges(){
        fromLayout.setOnClickListener(view -> {
            Intent intent=new Intent(FlightsActivity.this,AirportSearchActivity.class);
            intent.putExtra("FROM","FROM");
            startActivityForResult(intent,airportCodeRequestCode);
        });
        destinationLayout.setOnClickListener(view -> {
            Intent intent=new Intent(FlightsActivity.this,AirportSearchActivity.class);
            intent.putExtra("FROM","DESTINATION");
            startActivityForResult(intent,airportCodeRequestCode);
        });
        // Swaps origin and destination by exchanging both the code and the name text, so the two
        // views on each side stay paired.
        swipeImage.setOnClickListener(view -> {
            String destinationCode1=destinationCode.getText().toString();
            String destinationCodeName1=destinationCodeName.getText().toString();

            String fromCode1=fromCode.getText().toString();
            String fromCodeName1=fromCodeName.getText().toString();

            destinationCode.setText(fromCode1);
            destinationCodeName.setText(fromCodeName1);

            fromCode.setText(destinationCode1);
            fromCodeName.setText(destinationCodeName1);
        });
        // The trip type is chosen by comparing the checked button's label with "One way"; any
        // other label counts as a return trip and gets a default return date of departure plus one
        // day.
        tripType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            RadioButton rb=(RadioButton)findViewById(checkedId);
            if(rb.getText().toString().equals("One way")){
                isReturnFlight=false;
                returnDate.setText("Select date");
                returnDay.setText("book return");
                returnFullDate="";
            }else{
                isReturnFlight=true;
                setReturnDateAccordingToDepartDate();
            }
        });
        departDateLayout.setOnClickListener(view -> {
            openDatePicker("depart");
        });
        returnDateLayout.setOnClickListener(view -> {
           openDatePicker("return");
        });
        travellersLayout.setOnClickListener(view -> {
            // The dialog is seeded with the current counts so reopening it shows the previous
            // choice.
            PassengersFragment inputDialog = PassengersFragment.newInstance(NoOfAdult,NoOfChildren,NoOfInfants);
            inputDialog.setPositive_buttonlistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder tvPlace=new StringBuilder();
                    NoOfAdult=inputDialog.getAdultNumber();
                    NoOfChildren=inputDialog.getChildrenNumber();
                    NoOfInfants=inputDialog.getInfantsNumber();
                    // Builds a label with singular or plural words and omits zero categories; for
                    // example 2 adults, 1 child and 0 infants give "2 Adults, 1 Child".
                    if(NoOfAdult>1){
                        tvPlace.append(NoOfAdult+" Adults");
                    }else{
                        tvPlace.append(NoOfAdult+" Adult");
                    }
                    if(NoOfChildren>0){
                        if(NoOfChildren>1){
                            tvPlace.append(", "+NoOfChildren+" Children");
                        }else{
                            tvPlace.append(", "+NoOfChildren+" Child");
                        }
                    }
                    if(NoOfInfants>0){
                        if(NoOfInfants>1){
                            tvPlace.append(", "+NoOfInfants+" Infants");
                        }else{
                            tvPlace.append(", "+NoOfInfants+" Infant");
                        }
                    }
                    travellers.setText(tvPlace.toString());
                    inputDialog.dismiss();
                }
            });
            inputDialog.show(getSupportFragmentManager(), null);
        });
        flightClassLayout.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(FlightsActivity.this);
            // The name and value arrays are read as parallel lists: the tapped index picks the
            // display name from one and the code sent to the search from the other, so both arrays
            // must have the same order and length.
            final String[] listName=getResources().getStringArray(R.array.flight_class_name);
            builder.setItems(listName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String[] listValue=getResources().getStringArray(R.array.flight_class_value);
                    FlightClass=listValue[which];
                    flightClassTextView.setText(listName[which]);
                }
            });
            builder.show();
        });
        airlineLayout.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(FlightsActivity.this);
            // Same parallel-array lookup as the class picker, storing the chosen value in
            // PreferredAirline and its name in the label.
            final String[] listName=getResources().getStringArray(R.array.flight_preferred_airline_name);
            builder.setItems(listName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String[] listValue=getResources().getStringArray(R.array.flight_preferred_airline_value);
                    PreferredAirline=listValue[which];
                    airlineTextView.setText(listName[which]);
                }
            });
            builder.show();
        });
        serachFlight.setOnClickListener(view -> {
            new findFlight().execute();
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // If data is null, the first getStringExtra call throws inside the try and the
            // exception is only logged, leaving both airports unchanged.
            if(requestCode==airportCodeRequestCode){
                String from=data.getStringExtra("FROM");
                String airportAir=data.getStringExtra("AIRPORT");
                String airportCode=data.getStringExtra("AIRCODE");
                data.getStringExtra("AIRCOUNTRY");
                // A pick that equals the airport code already on the other side is rejected with a
                // toast, so origin and destination never hold the same code through this path.
                if(from.equals("DESTINATION")){
                    if(airportCode.equals(fromCode.getText().toString())){
                        Toast.makeText(FlightsActivity.this,"From and Destination airport cannot be same",Toast.LENGTH_SHORT).show();
                    }else{
                        destinationCode.setText(airportCode);
                        destinationCodeName.setText(airportAir);
                    }
                }else{
                    if(airportCode.equals(destinationCode.getText().toString())){
                        Toast.makeText(FlightsActivity.this,"From and Destination airport cannot be same",Toast.LENGTH_SHORT).show();
                    }else{
                        fromCode.setText(airportCode);
                        fromCodeName.setText(airportAir);
                    }

                }
            }
        }catch (Exception e){
            Log.e(TAG, "onActivityResult: "+e.toString() );
        }

    }
    private void setTodayDate() {
        // Calendar.MONTH is zero-based; makeDate adds one when it builds the "dd/MM/yyyy" string.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        CustomDate customDate=makeDate(day,month,year);
        departureFullDate=customDate.getFullDate();
        departDate.setText(customDate.getModifiedDate());
        departDay.setText(customDate.getDayeOfWeek());
    }
    private void setReturnDateAccordingToDepartDate() {
        Calendar c = Calendar.getInstance();
        String departdate[]=departureFullDate.split("/");
        // Return date defaults to the day after departure, rolling over month and year ends
        c.set(Integer.parseInt(departdate[2]), Integer.parseInt(departdate[1])-1, Integer.parseInt(departdate[0]));
        c.add(Calendar.DAY_OF_MONTH, 1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        CustomDate customDate=makeDate(day,month,year);
        returnFullDate=customDate.getFullDate();
        returnDate.setText(customDate.getModifiedDate());
        returnDay.setText(customDate.getDayeOfWeek());
    }
    //Opens the date picker for the departure or return date
    private void openDatePicker(final String whichDate) {
        // For a departure, c stays at today and becomes the picker's minimum date; for a return, c
        // is moved to the departure date below.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        String FlightDate="";
        if(whichDate.equals("depart")){
            FlightDate=departureFullDate;
        }else{
            FlightDate=returnFullDate;
            // With no return date chosen yet, the picker opens on the departure date.
            if(FlightDate.equals("")){
                FlightDate=departureFullDate;
            }
            // Return date cannot be earlier than the departure date
            String departdate[]=departureFullDate.split("/");
            c.set(Calendar.YEAR,Integer.parseInt(departdate[2]));
            c.set(Calendar.MONTH, Integer.parseInt(departdate[1])-1);
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(departdate[0]));
        }

        // The picker's initial selection comes from the stored date string when there is one,
        // otherwise from today's values read above.
        if (!FlightDate.equals("")){
            String[] FlightDateList= FlightDate.split("/");
            year=Integer.parseInt(FlightDateList[2]);
            month=(Integer.parseInt(FlightDateList[1]))-1;
            day=Integer.parseInt(FlightDateList[0]);
        }

        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
               CustomDate customDate=makeDate(dayOfMonth,monthOfYear,year);
               if(whichDate.equals("depart")){
                   departureFullDate=customDate.getFullDate();
                   departDate.setText(customDate.getModifiedDate());
                   departDay.setText(customDate.getDayeOfWeek());
                   // Picking a new departure on a round trip resets the return date to the day
                   // after it, so the return cannot stay before the departure.
                   if(isReturnFlight){
                       setReturnDateAccordingToDepartDate();
                   }
               }else{
                   returnFullDate=customDate.getFullDate();
                   returnDate.setText(customDate.getModifiedDate());
                   returnDay.setText(customDate.getDayeOfWeek());
                   // Clicking the round-trip button checks it if one way was selected, which fires
                   // the trip-type listener; if it is already checked, no change event fires.
                   returnType.performClick();
               }
            }
        }, year, month, day);
        datePickerDialog.setMinDate(c);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }
    private CustomDate makeDate(int day,int month,int year) {
        // The full date is built straight from the arguments with a one-based month; for example
        // day 5 and month index 2 give "05/03/" followed by the four-digit year.
        String subDate = String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", year);
        // The weekday and display strings come from two Date objects made with the deprecated
        // year, month, day constructor, the weekday one built with day minus one; only the full
        // date string uses the arguments directly.
        Date date = new Date(year, month, day-1);
        Date date2 = new Date(year, month, day);
        String dayOfTheWeek = (String) DateFormat.format("EEEE", date);
        String modifiedDate = (String) DateFormat.format("dd MMM yy", date2);
        CustomDate customDate=new CustomDate();
        customDate.setFullDate(subDate);
        customDate.setDayeOfWeek(dayOfTheWeek);
        customDate.setModifiedDate(modifiedDate);
        return customDate;
    }
    /**
     * Carries one date in three forms: FullDate for parsing and sending to the service,
     * ModifiedDate for the date label and DayeOfWeek for the weekday label.
     */
    public class CustomDate{
        public String FullDate;
        public String DayeOfWeek;
        public String ModifiedDate;

        public String getDayeOfWeek() {
            return DayeOfWeek;
        }

        public String getFullDate() {
            return FullDate;
        }

        public void setDayeOfWeek(String dayeOfWeek) {
            DayeOfWeek = dayeOfWeek;
        }

        public void setFullDate(String fullDate) {
            FullDate = fullDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }
    }
    /**
     * Writes sBody to a new file in an "XML" folder under the app's external Downloads directory;
     * createTempFile adds a generated suffix to the name, so each call makes a separate ".txt"
     * file and none is overwritten.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "XML");
            if (!root.exists()) {
                // mkdir creates only this last folder, so it relies on the external files
                // directory already existing; if it fails, createTempFile throws and the
                // IOException is only printed.
                root.mkdir();
            }
            File gpxfile = File.createTempFile(sFileName,".txt",root);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes str to app-private internal storage; MODE_PRIVATE replaces any existing file of that
     * name. The stream is closed in finally whether or not the write succeeded.
     */
    public void saveTextFile(String str,String filename){
        FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = openFileOutput(filename, Context.MODE_PRIVATE);
                fileOutputStream.write(str.getBytes());
                Toast.makeText(this,"Saved",Toast.LENGTH_LONG).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream!=null)
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
    }

    /**
     * Reads the whole private file in 100-character chunks, appends them to one string and logs
     * it; any failure, such as a missing file, is only printed.
     */
    public void readTextFile(String filename){
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = openFileInput(filename);
            InputStreamReader streamReader=new InputStreamReader(fileInputStream);
            char[] input= new char[100];
            String temp="";
            int ld=0;
            while((ld=streamReader.read(input))>0){
                String readstring=String.copyValueOf(input,0,ld);
                temp+=readstring;
            }
            streamReader.close();
            Toast.makeText(this,"Readed",Toast.LENGTH_LONG).show();
            Log.i(TAG, "readTextFile: "+temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the airport-code list off the main thread; doInBackground returns null and hands its
     * reply to onPostExecute through the result field instead.
     */
    private class getAirportCode extends AsyncTask<String, Integer, String> {

        String result;

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                result=new WebServices(getApplicationContext()).AirportCode();
            }catch (Exception e){
                // An exception's text becomes the result, so it is shown to the user by the final
                // else branch rather than crashing the task.
                result=e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.i(TAG, "Result from getAirportCode "+result );
            // Replies are checked in order: an "Error" prefix, "Invalid Input" or "COMMERROR" are
            // shown as messages, and only a reply starting with "100" counts as success.
            if(result.startsWith("Error")){
                loadingMsg.setText(result);
                return;
            }
            if(result.equals("Invalid Input")){
                loadingMsg.setText(result);
                return;
            }
            if(result.equals("COMMERROR")){
                loadingMsg.setText(getString(R.string.unable_to_connect));
                return;
            }
            if(result.startsWith("100")){
                // Drops the three-character status code; for example "100" followed by a payload
                // leaves only the payload, which is stored and the search form is shown in place
                // of the loading layout.
                String subResult=result.substring(3);
                loadingLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                AirportCodesJSON=subResult;
            }else{
                loadingMsg.setText(result);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Sends the current form state to the flight search service. Like the airport task, it returns
     * null from doInBackground and passes the reply through the result field.
     */
    private class findFlight extends AsyncTask<String, Integer, String> {

        String result,RoundTrip="0";

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            // RoundTrip is fixed when the task starts, from the trip type selected at that moment.
            if(isReturnFlight){
                RoundTrip="1";
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Airport names, codes, dates and counts are read from the views and fields as
                // they are when the task runs; the counts are sent as decimal strings.
                result=new WebServices(getApplicationContext()).searchFlight(appManager.getUserKey(),appManager.getTPin(),fromCodeName.getText().toString(),destinationCodeName.getText().toString(),
                        fromCode.getText().toString(),destinationCode.getText().toString(),departureFullDate,returnFullDate,RoundTrip,
                        String.valueOf(NoOfAdult),String.valueOf(NoOfChildren),String.valueOf(NoOfInfants),FlightClass,PreferredAirline);
            }catch (Exception e){
                result=e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.i(TAG, "Result from findFlight "+result );
            if(result.startsWith("Error")){
                loadingMsg.setText(result);
                return;
            }
            if(result.equals("Invalid Input")){
                loadingMsg.setText(result);
                return;
            }
            if(result.equals("COMMERROR")){
                loadingMsg.setText(getString(R.string.unable_to_connect));
                return;
            }
            if(result.startsWith("100")){
                String subResult=result.substring(3);
                try {
                    // If the XML cannot be converted, the exception is only printed and the raw
                    // payload continues through the same steps below.
                    JSONObject json = XML.toJSONObject(subResult);
                    subResult = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Removing these namespace prefixes turns keys such as "soapenv:Envelope" into
                // "Envelope" in the stored JSON text.
                subResult=subResult.replace("soapenv:","");
                subResult=subResult.replace("ns1:","");
                // The stored result is saved and written to a file before the next screen starts;
                // finish() then removes this form from the back stack.
                appManager.setSearchResult(subResult);
                generateNoteOnSD(FlightsActivity.this,"SearchJSON",subResult);
                startActivity(new Intent(FlightsActivity.this, OnwardFlightActivity.class));
                finish();
            }else{
                loadingMsg.setText(result);
            }
            super.onPostExecute(s);
        }
    }
}
