/*
 * Lets the user pick a start date and an end date, then lists the processed settlements between
 * them. Both dates are kept as dd/MM/yyyy strings, with "0" meaning not chosen yet, and the search
 * button won't query until both are set. settlement_processed sends both strings with the user key
 * and T-PIN to the web service. It then parses a "100"-prefixed JSON array into models appended to
 * transactionModelList. After every request, successful or not, it hands that list to the adapter.
 */
package com.cytezo.paybingo;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.Model.SettlementProcessedListAdapter;
import com.cytezo.paybingo.Model.SettlementProcessedModel;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.databinding.ActivitySettlementProcessedBinding;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettlementProcessedActivity extends MyBaseActivity {
    private ActivitySettlementProcessedBinding binding;
    private WebServices webServices;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private SettlementProcessedListAdapter transactionListAdapter;
    private List<SettlementProcessedModel> transactionModelList = new ArrayList<>();
    /**
     * startDateString and endDateString stay "0" until a date is picked; after that they hold
     * makeDate output and are sent to the server unchanged.
     */
    private String TAG = "SettlementProcessedActivity ", startDateString = "0", endDateString = "0";


    @Override
    protected ViewBinding getViewBinding() {
        binding = ActivitySettlementProcessedBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(getApplicationContext());
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);
        appManager = new AppManager(this);


        binding.startDate.setOnClickListener(view -> {
            openDatePicker("startDate");
        });
        binding.endDate.setOnClickListener(view -> {
            openDatePicker("endDate");
        });

        binding.searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            if (startDateString.equals("0"))
                showSnackBar("Please choose start date!", binding.mainLayout);
            else if (endDateString.equals("0"))
                showSnackBar("Please choose end date!", binding.mainLayout);
            else {
                // Each search starts a new list, so the results of one search don't pile up on the
                // previous ones. The adapter sees the new list only when PostProcess calls
                // updateTransactionList.
                transactionModelList = new ArrayList<>();
                settlement_processed();
            }
        });

        // No request runs at startup, so the list stays empty until the first valid search.
        setupRecyclerView();
    }

    /**
     * Opens a date picker for the start field when whichDate is "startDate", and for the end field
     * for any other value.
     */
    private void openDatePicker(String whichDate) {
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR), month = cal.get(Calendar.MONTH), day = cal.get(Calendar.DAY_OF_MONTH);

        String tempDateString;
        if (whichDate.equals("startDate"))
            tempDateString = startDateString;
        else
            tempDateString = endDateString;

        // Start from the previously chosen date (dd/MM/yyyy), if any
        if (!tempDateString.equals("0")) {
            // Reopens the picker on the previously chosen date. The month is turned back into
            // Calendar's 0-based index, so "05/03/…" gives day 5 and month index 2.
            String[] date = tempDateString.split("/");
            day = Integer.parseInt(date[0]);
            month = Integer.parseInt(date[1]) - 1;
            year = Integer.parseInt(date[2]);
        }

        // The picker reports a 0-based month, which makeDate shifts back to 1-based before storing
        // and displaying it.
        DatePickerDialog dpd = DatePickerDialog.newInstance((datePickerDialog, year1, month1, day1) -> {
            String date = " ";

            if (whichDate.equals("startDate")) {
                date = makeDate(day1, month1, year1);
                startDateString = date;
                binding.startDate.setText(date);
            } else {
                date = makeDate(day1, month1, year1);
                endDateString = date;
                binding.endDate.setText(date);
            }

        }, year, month, day);
        // cal is still the current date, so future days can't be picked.
        dpd.setMaxDate(cal);
        dpd.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Zero-pads the day and the 1-based month; for example, day 5 with month index 2 gives
     * "05/03/" followed by the year, which %02d leaves unchanged at four digits.
     */
    private String makeDate(int day, int month, int year) {
        return String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", year);
    }

    private void setupRecyclerView() {
        transactionListAdapter = new SettlementProcessedListAdapter(transactionModelList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(transactionListAdapter);
    }

    private void settlement_processed() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.settlement_processed(appManager.getUserKey(), appManager.getTPin(), startDateString, endDateString);
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                Log.d("settlement_pending", "Raw response: " + result);
                // Same success rule as the pending list: the "100" prefix is stripped and the rest
                // is parsed as a JSON array, and any other reply is shown as the error text.
                if (result.startsWith("100")) {
                    try {
                        String jsonPart = result.substring(3);
                        JSONArray response = new JSONArray(jsonPart);
                        SettlementProcessedModel model;

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject transactionJson = response.getJSONObject(i);

                            model = new SettlementProcessedModel();
                            model.TransactionDate = transactionJson.optString("TransactionDate", "N/A");
                            model.SettledAmount = getString(R.string.rupoee) + " " + transactionJson.optString("SettledAmount", "0");
                            // Missing keys get defaults, so a missing SettleDate shows as "0" and
                            // a missing SettledAmount shows as the currency string followed by "
                            // 0".
                            model.SettleDate = transactionJson.optString("SettleDate", "0");
                            model.Remarks = transactionJson.optString("Remarks", "No remarks");


                            // Items are appended to the field list that the last search reset, so
                            // a parse failure partway through keeps the items added before it.
                            transactionModelList.add(model);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "PostProcess: " + e.toString());
                        showErrorDialog("Error", "Data parsing error.");
                    }

                } else {
                    showErrorDialog("Error", result);
                }
                // This runs after success, a server error and a parse failure alike, so the
                // adapter always receives this search's list, even when it is empty or only partly
                // filled.
                transactionListAdapter.updateTransactionList(transactionModelList);
            }


        }).execute();


    }

}
