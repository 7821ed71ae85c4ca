/*
 * Tab that looks up transactions by account number and lists them. onCreateView inflates the
 * layout, builds an adapter over an empty list and wires the search button. A click hides the
 * keyboard, checks that the field is not empty, then calls showTransactionLog. That method runs
 * the web call in MyAsyncTask and sorts the reply by its prefix or exact text. Only a reply
 * starting with "100" reaches getJSONData, which fills the shared list and attaches a fresh
 * adapter. Every other reply becomes a snackbar message.
 */
package com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import java.util.ArrayList;

import org.json.JSONArray;

public class PluginCustomerFragment extends Fragment {
    private String TAG = "PluginCustomerFragment";
    private View root;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout, searchButton;
    private EditText searchNumber;
    private ArrayList<CmsTxnDetails> cmsTxnDetailsArrayList;
    private RecyclerView recyclerView;
    private PluginRecyclerViewAdapter pluginRecyclerViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must hold recyclerView, mainLayout, search_number and searchButton, which are
        // looked up below.
        root = inflater.inflate(R.layout.fragment_nsdlkyc_account, container, false);
        appManager = new AppManager(getActivity());
        loadingDialog = new LoadingDialog(getActivity(), R.style.ThemeDialogCustom);
        // Starts empty so the first adapter shows no rows until a search succeeds.
        cmsTxnDetailsArrayList = new ArrayList<>();

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mainLayout = root.findViewById(R.id.mainLayout);
        searchNumber = root.findViewById(R.id.search_number);
        searchButton = root.findViewById(R.id.searchButton);


        /*
         * Setting Hint
         */
        searchNumber.setHint("Enter Account Number");


        /*
         * Creating Recycler Adapter
         */
        pluginRecyclerViewAdapter = new PluginRecyclerViewAdapter(getContext(), cmsTxnDetailsArrayList);
        recyclerView.setAdapter(pluginRecyclerViewAdapter);


        /*
         * Setting OnClickListener
         */
        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();
            // An empty field stops here, so no web call or loading dialog runs.
            if (searchNumber.getText().toString().length() < 1) {
                showSnackBar("Please enter Account Number!", mainLayout);
                return;
            }
            showTransactionLog();
        });

        return root;
    }

    /*
     * Search Transactions by Account Number
     */
    private void showTransactionLog() {
        // PreProcess runs first, then DoOnBackground, then PostProcess receives its string. The
        // dialog shown in PreProcess is closed at the start of PostProcess.
        MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
                // Swaps in a new list so that results from an earlier search are not mixed in. The
                // adapter made in onCreateView still holds the old list, so the rows only change
                // once getJSONData attaches a new adapter over this one.
                cmsTxnDetailsArrayList = new ArrayList<>();
            }

            @Override
            public String DoOnBackground() {
                String result = "";

                try {
                    WebServices webServices = new WebServices(getContext());
                    // Sends the user key, TPin and the typed account number.
                    result = webServices.airtelPlugin_SearchByAccount(appManager.getUserKey(), appManager.getTPin(), searchNumber.getText().toString());
                } catch (Exception e) {
                    // An exception's text becomes the result. Unless it matches one of the checks
                    // below, PostProcess shows it in its last branch.
                    result = e.toString();
                }
                return result;
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from showTransactionLog : " + result);
                // The checks run in order: the "Error" and "COMMERROR" prefixes first, then two
                // exact messages, then the "100" success prefix. Any other text is shown as it
                // stands.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.startsWith("100")) {
                    // Drops the three-character status so only the JSON array is left. For
                    // example, "100[{...}]" becomes "[{...}]".
                    result = result.substring(3);
                    getJSONData(result);

                } else {
                    showSnackBar(result, mainLayout);
                }
            }
        });
        myAsyncTask.execute();
    }

    /*
     * Get JSON Data
     */
    private void getJSONData(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                // A new Gson instance is made on each pass of the loop.
                Gson gson = new Gson();
                // Each element is read back as a JSON string and mapped onto CmsTxnDetails. A
                // failure on any element empties the list and shows a message.
                CmsTxnDetails cmsTxnDetails = gson.fromJson(jsonArray.getString(i), CmsTxnDetails.class);
                cmsTxnDetailsArrayList.add(cmsTxnDetails);
            }

            pluginRecyclerViewAdapter = new PluginRecyclerViewAdapter(getContext(), cmsTxnDetailsArrayList);
            recyclerView.setAdapter(pluginRecyclerViewAdapter);
            pluginRecyclerViewAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, "getJSONData: " + e.toString());
            cmsTxnDetailsArrayList.clear();
            pluginRecyclerViewAdapter = new PluginRecyclerViewAdapter(getContext(), cmsTxnDetailsArrayList);
            recyclerView.setAdapter(pluginRecyclerViewAdapter);
            showSnackBar("Unable to load transactions", mainLayout);
        }
    }

    /*
     * Hide KeyBoard
     */
    public void hideSoftKeyBoard() {
        // Only a view that currently has focus can close the keyboard through its window token, so
        // nothing happens when no view is focused.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     * Show Message to User with snackBar
     */
    public void showSnackBar(String message, View view) {
        Snackbar snackbar = Snackbar
                .make(view, message, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        // Colours come from theme attributes, so the snackbar follows the active theme.
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        snackbar.getView().setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the inflated view once the fragment's view is torn down.
        root = null;
    }
}
