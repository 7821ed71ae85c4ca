/*
 * Lets the user pick a start and end date, then fetches the transactions in that range on a
 * background task and lists them in a RecyclerView. onCreateView wires the views and click
 * listeners, and each date field opens a picker that writes a day/month/year string into
 * startDateString or endDateString. The search button calls showTransactionLog only once both
 * strings differ from the "0" placeholder. The task's result is routed by its prefix: text after a
 * "100" prefix is parsed as a JSON array by getJSONData, which binds a new adapter to the
 * refreshed list, and every other result shows a snackbar.
 */
package com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.CmsTxnDetails;
import com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.PluginRecyclerViewAdapter;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class PluginDateFragment extends  Fragment{

    private String TAG = "PluginDateFragment";
    private View root;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private RecyclerView recyclerView;
    private PluginRecyclerViewAdapter pluginRecyclerViewAdapter;
    private ArrayList<CmsTxnDetails> cmsTxnDetailsArrayList;

    private LinearLayout mainLayout;
    private LinearLayout searchButton;
    private TextView startDate;
    private TextView endDate;
    /**
     * "0" means no date has been picked yet; both the search button and OpenDatePicker test for
     * it, and makeDate never produces it, since its output always contains slashes.
     */
    private String startDateString = "0";
    private String endDateString = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_nsdlkyc_date, container, false);
        appManager  = new AppManager(getActivity());
        loadingDialog = new LoadingDialog(getActivity(), R.style.ThemeDialogCustom);

        cmsTxnDetailsArrayList = new ArrayList<>();

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mainLayout    = root.findViewById(R.id.mainLayout);
        startDate     = root.findViewById(R.id.startDate);
        endDate       = root.findViewById(R.id.endDate);
        searchButton  = root.findViewById(R.id.searchButton);

        // The adapter starts bound to the empty list. Later searches replace both the list and the
        // adapter rather than adding items to this one.
        pluginRecyclerViewAdapter = new PluginRecyclerViewAdapter(getContext(), cmsTxnDetailsArrayList);
        recyclerView.setAdapter(pluginRecyclerViewAdapter);

        startDate.setOnClickListener(view -> OpenDatePicker("startDate"));

        endDate.setOnClickListener(view -> OpenDatePicker("endDate"));

        // The start date is checked first, so when neither date is set only the start-date message
        // appears.
        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            if(startDateString.equals("0")){
                showSnackBar("Please choose start date!", mainLayout);
            }else if(endDateString.equals("0")){
                showSnackBar("Please choose end date!", mainLayout);
            }else{
                showTransactionLog();
            }
        });

        return root;
    }


    private void showTransactionLog(){

        // PreProcess swaps in a fresh list, so results from an earlier search never pile up. The
        // adapter still bound to the old list keeps showing it until a success response is handled.
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
                cmsTxnDetailsArrayList = new ArrayList<>();
            }

            @Override
            public String DoOnBackground() {
                try {

                    WebServices webServices = new WebServices(getContext());
                    String response = webServices.airtelPlugin_SearchByDate(
                            appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString, String.valueOf(Integer.MAX_VALUE) );
                    return response;
                } catch (Exception ex) {
                    // The exception text becomes the result, so PostProcess still runs. Text such
                    // as "java.io.IOException: ..." matches none of the prefixes and is shown
                    // as-is in the snackbar.
                    return ex.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from showTransactionLog : "+result);

                // The checks run in this order. Results starting with "Error" or "COMMERROR" get
                // the same message, while the two "Invalid" cases must match the whole string.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check remitter", mainLayout);

                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to check remitter", mainLayout);

                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);

                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);

                } else if (result.startsWith("100")) {
                    // This strips the three-character status code, so "100[{...}]" leaves
                    // "[{...}]" for parsing.
                    result = result.substring(3);
                    getJSONData(result);

                } else {
                    showSnackBar(result, mainLayout);
                }

            }
        });
        myAsyncTask.execute();
    }

    private void getJSONData(String result){

        try {
            // On any parse failure the error is logged, the list is emptied and a message is
            // shown.
            JSONArray jsonArray = new JSONArray(result);
            for(int i = 0; i < jsonArray.length(); i++){
                // getString returns each element's JSON text, which Gson then maps onto
                // CmsTxnDetails.
                CmsTxnDetails cmsTxnDetails = new Gson().fromJson(jsonArray.getString(i), CmsTxnDetails.class);
                cmsTxnDetailsArrayList.add(cmsTxnDetails);
            }

            // A new adapter is built because the old one still holds the list that PreProcess
            // replaced. Without it, the previous search's rows would stay on screen.
            pluginRecyclerViewAdapter = new PluginRecyclerViewAdapter(getContext(), cmsTxnDetailsArrayList);
            recyclerView.setAdapter(pluginRecyclerViewAdapter);
            pluginRecyclerViewAdapter.notifyDataSetChanged();

        }catch (Exception ex){
            Log.e(TAG, "getJSONData: "+ex.toString());
            // Clearing the list drops any items added before the failing element, so a partly
            // parsed response is never shown.
            cmsTxnDetailsArrayList.clear();
            pluginRecyclerViewAdapter = new PluginRecyclerViewAdapter(getContext(), cmsTxnDetailsArrayList);
            recyclerView.setAdapter(pluginRecyclerViewAdapter);
            showSnackBar("Unable to load transactions", mainLayout);
        }
    }

    public void hideSoftKeyBoard() {
        // The keyboard is hidden only when some view in the activity has focus, because its window
        // token is needed for the call.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The text and background colours come from theme attributes through appManager, so the
     * snackbar follows the current theme.
     */
    public void showSnackBar(String message, View layout){
        Snackbar snackbar = Snackbar.make(layout,message,Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        snackBarView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snackbar.show();
    }

    /**
     * The picker opens on the date already chosen for that field, or on today if none is set yet.
     */
    private void OpenDatePicker(String dateType){
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH); // Note: zero based!
        int day = now.get(Calendar.DAY_OF_MONTH);

        if(dateType.equals("startDate")){
            if(!startDateString.equals("0")){
                String myDate = startDateString;
                String[] myDateList = myDate.split("/");
                // 0 for day , 1 for month and 2 for year
                day = Integer.parseInt(myDateList[0]);
                // The stored month is one based (makeDate adds 1), so "03" becomes index 2, which
                // is the zero-based value Calendar and the picker expect.
                month = Integer.parseInt(myDateList[1]) - 1;
                year = Integer.parseInt(myDateList[2]);
            }
        }else{
            if(!endDateString.equals("0")){
                String myDate = endDateString;
                String[] myDateList = myDate.split("/");
                // 0 for day , 1 for month and 2 for year
                day = Integer.parseInt(myDateList[0]);
                month = Integer.parseInt(myDateList[1]) - 1;
                year = Integer.parseInt(myDateList[2]);
            }
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (view, year1, monthOfYear, dayOfMonth) -> {
                    if(dateType.equals("startDate")){
                        startDateString = makeDate(dayOfMonth, monthOfYear, year1);
                        startDate.setText(startDateString);
                    }else {
                        endDateString = makeDate(dayOfMonth, monthOfYear, year1);
                        endDate.setText(endDateString);
                    }
                }, year, month, day);

        // Days after today cannot be chosen for either field.
        dpd.setMaxDate(now);
        dpd.show(getActivity().getFragmentManager(), "DatePicker");
    }

    private String makeDate(int day, int month, int year){
        // Day and month are padded to two digits, so day 5 with month index 2 gives "05/03/"
        // followed by the year. The year already has four digits, so it is unchanged. This is the
        // format OpenDatePicker splits back apart.
        return (String.format("%02d", (day))
                + "/" + String.format("%02d", (month+1))
                + "/" + String.format("%02d", (year)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops the fragment from holding the inflated view tree after its
        // view is destroyed.
        root = null;
    }
}
