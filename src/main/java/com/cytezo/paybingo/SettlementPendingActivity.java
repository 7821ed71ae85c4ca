/*
 * Fetches and lists the pending settlements for the stored user. onCreate creates the helpers,
 * attaches an adapter to the RecyclerView, then runs a single request built from the user key and
 * T-PIN. PreProcess shows the loading dialog, DoOnBackground calls the web service, and
 * PostProcess dismisses the dialog and either fills the list or shows an error. Nothing here
 * repeats the request after onCreate.
 */
package com.cytezo.paybingo;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.Model.SettlementPendingListAdapter;
import com.cytezo.paybingo.Model.SettlementPendingModel;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.databinding.ActivitySettlementPendingBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettlementPendingActivity extends MyBaseActivity {
    private ActivitySettlementPendingBinding binding;
    private WebServices webServices;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private SettlementPendingListAdapter transactionListAdapter;
    /**
     * The adapter is built over this empty list; results go to the adapter as a separate new list
     * and are never added here.
     */
    private List<SettlementPendingModel> transactionModelList = new ArrayList<>();
    private String TAG = "SettlementPendingActivity ";


    @Override
    protected ViewBinding getViewBinding() {
        binding = ActivitySettlementPendingBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(getApplicationContext());
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        webServices = new WebServices(this);
        appManager = new AppManager(this);

        setupRecyclerView();
        settlement_pending();
    }

    private void setupRecyclerView() {
        transactionListAdapter = new SettlementPendingListAdapter(transactionModelList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(transactionListAdapter);
    }

    private void settlement_pending() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                return webServices.settlement_pending(appManager.getUserKey(), appManager.getTPin());
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                Log.d("settlement_pending", "Raw response: " + result);
                // A reply starting with "100" counts as success, and the text after those three
                // characters is parsed as a JSON array. For example, "100[]" gives an empty array,
                // so the adapter receives an empty list. Any other reply is shown word for word in
                // an error dialog.
                if (result.startsWith("100")) {
                    try {
                        String jsonPart = result.substring(3);
                        JSONArray response = new JSONArray(jsonPart);
                        List<SettlementPendingModel> transactionList = new ArrayList<>();

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject transactionJson = response.getJSONObject(i);

                            SettlementPendingModel model = new SettlementPendingModel();
                            // Missing keys fall back to defaults, so an item with no
                            // TransactionAmount shows the currency string followed by " 0".
                            model.timestamp = transactionJson.optString("Timestamp", "N/A");
                            model.transactionAmount = getString(R.string.rupoee) + " " + transactionJson.optString("TransactionAmount", "0");
                            model.amountSettled = getString(R.string.rupoee) + " " + transactionJson.optString("AmounSettled", "0");
                            model.remarks = transactionJson.optString("Remarks", "No remarks");


                            transactionList.add(model);
                        }
                        // The adapter is updated only after every item has parsed, so a failure
                        // partway through leaves the previous contents on screen.
                        transactionListAdapter.updateTransactionList(transactionList);

                    } catch (Exception e) {
                        // Any failure, whether malformed JSON or a non-object element, is logged,
                        // and the user sees only a generic message.
                        Log.e(TAG, "PostProcess: " + e.toString());
                        showErrorDialog("Error", "Data parsing error.");
                    }

                } else {
                    showErrorDialog("Error", result);
                }
            }


        }).execute();


    }

}
