/*
 * Lets the user pick a start date and an end date and lists the transactions between them. Each
 * date box opens a picker through openDatePicker. Its callback stores the choice in
 * startDateString or endDateString as day/month/year and writes it into the box. The search button
 * waits until both strings differ from "0", then showTransactionLog sends them to
 * WebServices.nsdlkyc_SearchByDate. Replies starting with "100" are parsed by getJSONData into a
 * new adapter, and any other reply is shown as a snackbar.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.Fragment;

import android.content.Context;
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
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.NsdlKycItemRecyclerViewAdapter;
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.NsdlKycTxnDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class NsdlKycDateFragment extends Fragment {
    private String TAG = "NsdlKycDateFragment";

    private View root;
    private RecyclerView recyclerView;
    private LinearLayout mainLayout;

    private LoadingDialog loadingDialog;
    private AppManager appManager;

    /**
     * Rows for the list. PreProcess replaces this with an empty list on each search, and
     * getJSONData fills whichever list is current.
     */
    private ArrayList<NsdlKycTxnDetails> nsdlKycTxnDetailsArrayList;
    private NsdlKycItemRecyclerViewAdapter myPlansItemRecyclerViewAdapter;

    private TextView startDate, endDate;
    private LinearLayout searchButton;

    /**
     * "0" marks a date not yet chosen, and both the search check and openDatePicker test for it.
     * makeDate's output always contains slashes, so a picked date never equals "0".
     */
    private String startDateString = "0", endDateString = "0";

    public NsdlKycDateFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_nsdlkyc_date, container, false);

        appManager = new AppManager(getActivity());
        loadingDialog = new LoadingDialog(getActivity(), R.style.ThemeDialogCustom);

        nsdlKycTxnDetailsArrayList = new ArrayList<>();

        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mainLayout = root.findViewById(R.id.mainLayout);

        startDate = root.findViewById(R.id.startDate);
        endDate = root.findViewById(R.id.endDate);
        searchButton = root.findViewById(R.id.searchButton);

        // An empty adapter is bound at once so the list has one before any search returns.
        myPlansItemRecyclerViewAdapter = new NsdlKycItemRecyclerViewAdapter(getContext(), nsdlKycTxnDetailsArrayList);
        recyclerView.setAdapter(myPlansItemRecyclerViewAdapter);

        // Each box passes its own key. openDatePicker treats "startDate" as the start and any
        // other key as the end.
        startDate.setOnClickListener(view -> openDatePicker("startDate"));
        endDate.setOnClickListener(view -> openDatePicker("endDate"));

        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();

            // The start date is checked first, so when neither date is chosen only the start-date
            // message appears.
            if (startDateString.equals("0")) {
                showSnackBar("Please choose start date!", mainLayout);
                return;
            }

            if (endDateString.equals("0")) {
                showSnackBar("Please choose end date!", mainLayout);
                return;
            }

            showTransactionLog();
        });

        return root;
    }

    private void showTransactionLog() {
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
                // The bound adapter keeps the old list, so previous rows stay visible until
                // getJSONData binds a new adapter. A reply that only produces a snackbar leaves
                // them in place.
                nsdlKycTxnDetailsArrayList = new ArrayList<>();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Both date strings go out in the day/month/year form that makeDate builds. An
                    // exception is returned as its toString text, such as "java.io.IOException:
                    // ...". That text matches no prefix below and is shown by the last branch.
                    return new WebServices(getContext()).nsdlkyc_SearchByDate(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            startDateString,
                            endDateString,
                            String.valueOf(Integer.MAX_VALUE)
                    );
                } catch (Exception e) { return e.toString(); }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from showTransactionLog : " + result);

                // The prefix tests run in order. The two "Invalid" replies must match the whole
                // string, so a longer reply falls to the final branch.
                if (result.startsWith("Error")) {
                    showSnackBar( "Unable to check remitter", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar( "Unable to check remitter", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar( "Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar( "Invalid TPin", mainLayout);
                } else if (result.startsWith("100")) {
                    // Drops the three-character status code, so "100[{...}]" leaves "[{...}]".
                    String json = result.substring(3);
                    getJSONData(json);
                } else {
                    showSnackBar( result, mainLayout);
                }
            }
        });

        myAsyncTask.execute();
    }

    private void getJSONData(String json) {
        try {
            // Each element is turned back into a string and mapped by Gson. If any step throws,
            // the rows are cleared and a message is shown.
            JSONArray jsonArray = new JSONArray(json);

            // An empty array binds an empty adapter and shows no message.
            for (int i = 0; i < jsonArray.length(); i++) {
                NsdlKycTxnDetails nsdlKycTxnDetails = new Gson().fromJson(jsonArray.getString(i), NsdlKycTxnDetails.class);
                nsdlKycTxnDetailsArrayList.add(nsdlKycTxnDetails);
            }

            myPlansItemRecyclerViewAdapter = new NsdlKycItemRecyclerViewAdapter(getContext(), nsdlKycTxnDetailsArrayList);
            recyclerView.setAdapter(myPlansItemRecyclerViewAdapter);

            myPlansItemRecyclerViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "getJSONData: " + e.toString());
            // Clears any rows added before the failure, so a partly parsed reply is never shown.
            nsdlKycTxnDetailsArrayList.clear();
            myPlansItemRecyclerViewAdapter = new NsdlKycItemRecyclerViewAdapter(getContext(), nsdlKycTxnDetailsArrayList);
            recyclerView.setAdapter(myPlansItemRecyclerViewAdapter);
            showSnackBar("Unable to load transactions", mainLayout);
        }
    }

    public void hideSoftKeyBoard() {
        // Does nothing when no view has focus. Otherwise the focused view's window token lets the
        // input method manager close the keyboard.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads theme colours through appManager, so it relies on onCreateView having run. The view
     * argument anchors the snackbar.
     */
    public void showSnackBar(String msg, View view) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        sbView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snackbar.show();
    }

    private void openDatePicker(final String which) {
        // calendar stays at the current moment, because the parsing below changes only the local
        // ints. setMaxDate therefore always caps the picker at today.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DATE);
        String date = (which.equals("startDate"))? this.startDateString : this.endDateString;
        // A stored string is split back into day, month and year so the picker opens on the
        // earlier choice. For "05/01/..." the day is 5 and the month is 1 - 1 = 0, the picker's
        // zero-based first month. Without a stored date the picker opens on today.
        if (!date.equals("0")) {
            String[] dateSplit = date.split("/");

            dayOfMonth = Integer.parseInt(dateSplit[0]);
            month = Integer.parseInt(dateSplit[1]) - 1;
            year = Integer.parseInt(dateSplit[2]);
        }

        // The callback receives a zero-based month. The key captured when the picker opened
        // decides which string and box it updates.
        DatePickerDialog dpd = DatePickerDialog.newInstance((view, year1, monthOfYear, dayOfMonth1) -> {
            if (which.equals("startDate")) {
                this.startDateString = makeDate(dayOfMonth1, monthOfYear, year1);
                startDate.setText(startDateString);
            } else {
                this.endDateString = makeDate(dayOfMonth1, monthOfYear, year1);
                endDate.setText(endDateString);
            }
        }, year, month, dayOfMonth);

        dpd.setMaxDate(calendar);
        dpd.show(getActivity().getFragmentManager(), "DatePicker");
    }

    /**
     * Pads day and month to two digits and shifts the month to one-based. Day 5 with month 0
     * becomes "05/01/" followed by the year, and %02d leaves a four-digit year whole. The
     * day/month/year order must match the split in openDatePicker.
     */
    private String makeDate(int day, int month, int year) {
        return String.format("%02d", day)
                + "/" + String.format("%02d", (month + 1))
                + "/" + String.format("%02d", year);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only root is cleared. The other view fields are reassigned the next time onCreateView
        // runs.
        root = null;
    }
}
