/*
 * Lets the user pick an airport and hands the choice back to the screen that opened it.
 * setAllCodeFormJSON fills a master list once from FlightsActivity.AirportCodesJSON.
 * setPopularCities or searchAirport then rebuilds a second, visible list from that master list.
 * The adapter and the click handler both read the visible list directly, so each rebuild ends with
 * notifyDataSetChanged. A tap returns the FROM tag it was opened with, plus the airport name, code
 * and country, then closes the screen.
 */
package com.cytezo.paybingo.Retailer.Flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportSearchActivity extends MyAppCompatActivity {

    private EditText searchAirport;
    private ListView logListView;
    /**
     * FROM is copied from the launching intent and sent back unchanged, so the caller can tell
     * which of its fields the result belongs to.
     */
    private String TAG = "AirportSearchActivity ", FROM = "";
    private AppManager appManager;
    private LinearLayout mainLayout;
    /**
     * mainAirportDetailsArrayList holds every parsed airport and is only added to.
     * airportDetailsArrayList is the filtered subset shown on screen, and list positions index
     * into it.
     */
    private ArrayList<AirportDetails> airportDetailsArrayList,mainAirportDetailsArrayList;
    private AirportCodeAdpater adpater;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_airport_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(AirportSearchActivity.this);
        searchAirport = (EditText) findViewById(R.id.searchAirport);
        logListView = (ListView) findViewById(R.id.logListView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // Both lists must exist before setAdapter below, because the adapter's getCount and
        // getView read airportDetailsArrayList.
        adpater = new AirportCodeAdpater(AirportSearchActivity.this);
        airportDetailsArrayList = new ArrayList<>();
        mainAirportDetailsArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);
        // With no FROM extra the screen asks to close. finish() only schedules that, so the rest
        // of onCreate still runs.
        if (getIntent().getStringExtra("FROM") != null) {
            FROM = getIntent().getStringExtra("FROM");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
        }
        // position is taken from the visible filtered list, not the master list. The result code
        // is RESULT_FIRST_USER, so the caller must test for that value rather than RESULT_OK.
        logListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("FROM",FROM);
            returnIntent.putExtra("AIRPORT",airportDetailsArrayList.get(position).getAirportName());
            returnIntent.putExtra("AIRCODE",airportDetailsArrayList.get(position).getAirprtCode());
            returnIntent.putExtra("AIRCOUNTRY",airportDetailsArrayList.get(position).getCountryName());
            setResult(RESULT_FIRST_USER,returnIntent);
            finish();
        });


        searchAirport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty text is searched on each keystroke. Clearing the field brings back
                // the popular-airport list instead of an empty list.
                if (searchAirport.getText().length() > 0) {
                    searchAirport(searchAirport.getText().toString());
                } else {
                    setPopularCities();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the adapter and listeners are wired, so the popular list shown at the end of
        // parsing appears straight away.
        setAllCodeFormJSON();
    }


    /**
     * Each JSON element needs AirportName, AirportCode and CountryName, and each value is trimmed.
     * If one element lacks a key, the JSONException ends the loop. Airports parsed before it stay
     * in the master list, but setPopularCities is skipped and the screen stays empty until the
     * user types.
     */
    private void setAllCodeFormJSON() {
        try {
            JSONArray airportCodeArray = new JSONArray(FlightsActivity.AirportCodesJSON);
            for (int i = 0; i < airportCodeArray.length(); i++) {
                JSONObject airportObj = airportCodeArray.getJSONObject(i);

                AirportDetails airportDetails = new AirportDetails();
                airportDetails.setAirportName(airportObj.getString("AirportName").trim());
                airportDetails.setAirprtCode(airportObj.getString("AirportCode").trim());
                airportDetails.setCountryName(airportObj.getString("CountryName").trim());

                mainAirportDetailsArrayList.add(airportDetails);

            }

            setPopularCities();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display order follows the master list, not the order of these codes. Matching is exact and
     * case-sensitive against the trimmed codes, and a code missing from the JSON is skipped.
     */
    private void setPopularCities() {
        ArrayList<String> airportCodes = new ArrayList<>();
        airportCodes.add("BOM");
        airportCodes.add("DEL");
        airportCodes.add("CCU");
        airportCodes.add("HYD");
        airportCodes.add("PNQ");
        airportCodes.add("GOI");
        airportCodes.add("MAA");
        airportCodes.add("AMD");
        airportCodes.add("COK");
        airportCodes.add("JAI");
        airportCodes.add("LKO");

        airportDetailsArrayList.clear();
        for (int i = 0; i < mainAirportDetailsArrayList.size(); i++) {
            if (airportCodes.contains(mainAirportDetailsArrayList.get(i).getAirprtCode())) {
                airportDetailsArrayList.add(mainAirportDetailsArrayList.get(i));
            }
        }
        adpater.notifyDataSetChanged();
    }

    /**
     * The query is lowercased, and each field is lowercased before comparing. Only a query of
     * exactly 3 characters is matched against codes, and those hits come first. Name and country
     * matches are then appended. For "del", an airport coded DEL is listed first, followed by any
     * airport whose name or country contains "del". For "de", codes are never checked.
     */
    private void searchAirport(String searchQuery) {

        searchQuery = searchQuery.toLowerCase();
        airportDetailsArrayList.clear();
        if(searchQuery.length()==3) {
            for (int i = 0; i < mainAirportDetailsArrayList.size(); i++) {
                if (mainAirportDetailsArrayList.get(i).getAirprtCode().toLowerCase().contains(searchQuery)) {
                    airportDetailsArrayList.add(mainAirportDetailsArrayList.get(i));
                }
            }
        }

        for (int i = 0; i < mainAirportDetailsArrayList.size(); i++) {
            // contains here compares references, because AirportDetails does not override equals.
            // This works because both lists share the same instances, and it keeps a code hit from
            // being listed twice.
            if (!airportDetailsArrayList.contains(mainAirportDetailsArrayList.get(i)) &&
            (mainAirportDetailsArrayList.get(i).getAirportName().toLowerCase().contains(searchQuery) ||
            mainAirportDetailsArrayList.get(i).getCountryName().toLowerCase().contains(searchQuery))) {
                airportDetailsArrayList.add(mainAirportDetailsArrayList.get(i));
            }
        }
        adpater.notifyDataSetChanged();
    }

    /**
     * Holds the three trimmed strings for one airport. Equality is by object identity, which the
     * duplicate check in searchAirport relies on.
     */
    public class AirportDetails {


        public String AirportName;
        public String AirprtCode;
        public String CountryName;

        public void setAirportName(String airportName) {
            AirportName = airportName;
        }

        public void setAirprtCode(String airprtCode) {
            AirprtCode = airprtCode;
        }

        public void setCountryName(String countryName) {
            CountryName = countryName;
        }

        public String getAirportName() {
            return AirportName;
        }

        public String getAirprtCode() {
            return AirprtCode;
        }

        public String getCountryName() {
            return CountryName;
        }
    }

    /**
     * Reads the enclosing activity's visible list directly rather than holding its own copy.
     */
    private class AirportCodeAdpater extends BaseAdapter {

        LayoutInflater inflater;
        TextView airport_code, airport_country, airport_state;


        public AirportCodeAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return airportDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return airportDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the click handler uses position, not id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                AirportDetails airportDetails = airportDetailsArrayList.get(i);
                if (view == null) {
                    // A recycled row view is reused as is. Only a new row is inflated.
                    view = inflater.inflate(R.layout.airport_list_item, null);
                }
                // The TextView fields are reassigned on every call, so they only ever point at the
                // row currently being bound.
                airport_code = (TextView) view.findViewById(R.id.airport_code);
                airport_country = (TextView) view.findViewById(R.id.airport_country);
                airport_state = (TextView) view.findViewById(R.id.airport_state);

                airport_code.setText(airportDetails.getAirprtCode());
                airport_country.setText(airportDetails.getCountryName());
                airport_state.setText(airportDetails.getAirportName());

                return view;
            } catch (Exception e) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e.toString());
                return null;
            }
        }
    }
}
