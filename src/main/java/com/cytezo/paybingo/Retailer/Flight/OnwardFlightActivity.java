/*
 * Parses the stored search result once, in onCreate, into the flights list; the list adapter and
 * the item-click handler both read that list by position. The bottom sheet starts hidden.
 * showSheet fills it from one flight and expands it over the gray backdrop, and hideSheet hides
 * both again; tapping the backdrop or pressing Back calls it. The backdrop's visibility is what
 * onBackPressed uses to tell whether the sheet is open. If parsing throws, the error is logged,
 * the list stays empty and the no-flight view shows.
 */
package com.cytezo.paybingo.Retailer.Flight;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.databinding.ActivityOnwardFlightBinding;
import com.cytezo.paybingo.databinding.ChooseFlightBottomSheetLayoutBinding;
import com.cytezo.paybingo.databinding.FlightSearchListItemBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the onward flights of the search FlightsActivity stored (AppManager search result: the
 * SOAP reply as JSON, prefixes stripped: Envelope > Body > SearchFlightResponse > Flight). Tapping
 * a flight shows it in the bottom sheet.
 */
public class OnwardFlightActivity extends MyBaseActivity {
    private String TAG = "OnwardFlightActivity ";
    private ActivityOnwardFlightBinding binding;
    private ChooseFlightBottomSheetLayoutBinding sheet;
    private BottomSheetBehavior<View> sheetBehavior;
    private AppManager appManager;
    /**
     * Filled only in onCreate and never changed after, so a list position is also an index into
     * this list.
     */
    private final ArrayList<JSONObject> flights = new ArrayList<>();

    @Override
    protected ViewBinding getViewBinding() {
        // The binding is kept as a side effect of building the view, because onCreate and the
        // adapter reach every view through it.
        return binding = ActivityOnwardFlightBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        // The sheet layout is looked up by id inside the activity's own root and bound, not
        // inflated, so it is part of the screen already shown.
        sheet = ChooseFlightBottomSheetLayoutBinding.bind(binding.getRoot().findViewById(R.id.flightBottomSheet));
        sheetBehavior = BottomSheetBehavior.from(sheet.flightBottomSheet);
        // The sheet starts hidden, so it appears only after a flight is tapped.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.grayBg.setOnClickListener(v -> hideSheet());

        try {
            // If any of these levels is missing, getJSONObject throws; the catch below logs it and
            // leaves flights empty.
            JSONObject response = new JSONObject(appManager.getSearchResult())
                    .getJSONObject("Envelope").getJSONObject("Body").getJSONObject("SearchFlightResponse");
            getSupportActionBar().setTitle(response.optString("Origin") + " - " + response.optString("Destination"));
            getSupportActionBar().setSubtitle(response.optString("DepartureDate"));
            // A single flight arrives as an object, several as an array.
            JSONArray list = response.optJSONArray("Flight");
            // If Flight is absent or is neither an array nor an object, list stays null and
            // nothing is added.
            if (list == null && response.optJSONObject("Flight") != null) {
                list = new JSONArray().put(response.getJSONObject("Flight"));
            }
            // The null check sits in the loop condition, so a null list simply skips the loop.
            for (int i = 0; list != null && i < list.length(); i++) {
                flights.add(list.getJSONObject(i));
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "Search result not readable: " + e);
        }

        // Both views are switched from the same emptiness test, so exactly one of them is visible.
        binding.noFlight.setVisibility(flights.isEmpty() ? View.VISIBLE : View.GONE);
        binding.logListView.setVisibility(flights.isEmpty() ? View.GONE : View.VISIBLE);
        binding.logListView.setAdapter(new FlightAdapter());
        // The adapter serves flights in list order, so the tapped position picks the same flight
        // from flights.
        binding.logListView.setOnItemClickListener((parent, view, position, id) -> showSheet(flights.get(position)));
    }

    private void showSheet(JSONObject flight) {
        String code = flight.optString("AirlineCode");
        sheet.bottomAirlineImage.setImageDrawable(FlightLogic.GetAirlineImage(this, code));
        // The title joins the airline name, the code, a dash and the flight number; code AI with
        // number 101 gives the name followed by "AI-101".
        sheet.bottomFlightName.setText(FlightLogic.getAirlineName(code) + " " + code + "-" + flight.optString("FlightNumber"));
        sheet.bottomDepartureCode.setText(flight.optString("Origin"));
        sheet.bottomDepartureTime.setText(flight.optString("DepartureTime"));
        sheet.bottomArrivalCode.setText(flight.optString("Destination"));
        sheet.bottomArrivalTime.setText(flight.optString("ArrivalTime"));
        sheet.bottomFlightDuration.setText(flight.optString("Duration"));
        // optInt gives 0 when Stops is missing or not a number, so such a flight reads "Non Stop".
        sheet.bottomNoOfStops.setText(stops(flight.optInt("Stops")));
        binding.grayBg.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void hideSheet() {
        binding.grayBg.setVisibility(View.GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onBackPressed() {
        // showSheet and hideSheet always set the backdrop and the sheet together, so a visible
        // backdrop means the sheet is open and Back only closes it.
        if (binding.grayBg.getVisibility() == View.VISIBLE) {
            hideSheet();
        } else {
            super.onBackPressed();
        }
    }

    private static String stops(int stops) {
        // 0 gives "Non Stop", 1 gives "1 Stop", and 3 gives "3 Stops".
        return stops == 0 ? "Non Stop" : stops + (stops == 1 ? " Stop" : " Stops");
    }

    private class FlightAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return flights.size();
        }

        @Override
        public Object getItem(int position) {
            return flights.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again, and every field is set below
            // so no value is left over from an earlier flight.
            FlightSearchListItemBinding item = convertView == null
                    ? FlightSearchListItemBinding.inflate(getLayoutInflater(), parent, false)
                    : FlightSearchListItemBinding.bind(convertView);
            JSONObject flight = flights.get(position);
            String code = flight.optString("AirlineCode");
            item.airlineImage.setImageDrawable(FlightLogic.GetAirlineImage(OnwardFlightActivity.this, code));
            item.flightName.setText(FlightLogic.getAirlineName(code) + " " + code + "-" + flight.optString("FlightNumber"));
            item.departureCode.setText(flight.optString("Origin"));
            item.departureTime.setText(flight.optString("DepartureTime"));
            item.arrivalCode.setText(flight.optString("Destination"));
            item.arrivalTime.setText(flight.optString("ArrivalTime"));
            item.flightDuration.setText(flight.optString("Duration"));
            item.noOfStops.setText(stops(flight.optInt("Stops")));
            // The offer price takes 60% of the base fare over the airline discount off the total.
            FlightLogic.FlightPrice price = new FlightLogic().ActualPriceandOfferPrice(
                    flight.optString("TotalPrice", "0"), flight.optString("BaseFare", "0"), flight.optString("A2cDisc", "0"));
            // The actual price fills two views, actualFlightPrice and withoutShowcasePrice, and
            // each is prefixed with the rupee string resource.
            item.actualFlightPrice.setText(getString(R.string.Rs) + " " + AppManager.getRoundFigure(String.valueOf(price.getActualPrice())));
            item.offerFlightPrice.setText(getString(R.string.Rs) + " " + AppManager.getRoundFigure(String.valueOf(price.getOfferPrice())));
            item.withoutShowcasePrice.setText(getString(R.string.Rs) + " " + AppManager.getRoundFigure(String.valueOf(price.getActualPrice())));
            return item.getRoot();
        }
    }
}
