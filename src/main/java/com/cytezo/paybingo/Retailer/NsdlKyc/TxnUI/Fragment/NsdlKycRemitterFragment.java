/*
 * Looks up transactions by a remitter number and lists them, reusing the account-search layout
 * with a different hint. The search button refuses an empty field, then showTransactionLog sends
 * the user key, TPin and typed number to WebServices.nsdlkyc_SearchByRemitter. PostProcess routes
 * a reply starting with "100" to getJSONData, which builds the rows and binds a new adapter. Every
 * other reply is shown as a snackbar. The row list field is shared between these steps and
 * replaced at the start of each search.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.Fragment;

import android.content.Context;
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
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.NsdlKycItemRecyclerViewAdapter;
import com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI.NsdlKycTxnDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class NsdlKycRemitterFragment extends Fragment {
    private String TAG = "NsdlKycDateFragment";

    private View root;
    private RecyclerView recyclerView;
    private LinearLayout mainLayout;

    private LoadingDialog loadingDialog;
    private AppManager appManager;

    /**
     * Rows for the list. A fresh empty list is set by PreProcess on each search and filled by
     * getJSONData.
     */
    private ArrayList<NsdlKycTxnDetails> nsdlKycTxnDetailsArrayList;
    private NsdlKycItemRecyclerViewAdapter myPlansItemRecyclerViewAdapter;

    private EditText searchNumber;
    private LinearLayout searchButton;

    public NsdlKycRemitterFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The same layout as account search. Only the hint set below tells the two screens apart.
        root = inflater.inflate(R.layout.fragment_nsdlkyc_account, container, false);

        appManager = new AppManager(getActivity());
        loadingDialog = new LoadingDialog(getActivity(), R.style.ThemeDialogCustom);

        nsdlKycTxnDetailsArrayList = new ArrayList<>();

        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mainLayout = root.findViewById(R.id.mainLayout);

        searchNumber = root.findViewById(R.id.search_number);
        searchButton = root.findViewById(R.id.searchButton);

        searchNumber.setHint("Enter Remitter Number");

        myPlansItemRecyclerViewAdapter = new NsdlKycItemRecyclerViewAdapter(getContext(), nsdlKycTxnDetailsArrayList);
        recyclerView.setAdapter(myPlansItemRecyclerViewAdapter);

        searchButton.setOnClickListener(view -> {
            hideSoftKeyBoard();

            // Only an empty field is refused. Whitespace-only text counts as input and is sent
            // unchanged.
            if (searchNumber.getText().toString().length() < 1) {
                showSnackBar("Please enter Account Number!", mainLayout);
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
                // The bound adapter still holds the previous list, so old rows remain until
                // getJSONData installs a new adapter. Replies that end in a snackbar leave them
                // showing.
                nsdlKycTxnDetailsArrayList = new ArrayList<>();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // The field is read at the moment the request is built. An exception becomes
                    // its toString text, such as "java.io.IOException: ...". That text matches
                    // none of the prefixes below and is displayed by the last branch.
                    return new WebServices(getContext()).nsdlkyc_SearchByRemitter(
                            appManager.getUserKey(),
                            appManager.getTPin(),
                            searchNumber.getText().toString()
                    );
                } catch (Exception e) { return e.toString(); }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from showTransactionLog : " + result);

                // The tests run in this order. "Invalid Input" and "Invalid TPin" must be the
                // whole reply, or it falls to the final branch.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar("Unable to check remitter", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin", mainLayout);
                } else if (result.startsWith("100")) {
                    // Strips the three-character status code, so "100[{...}]" leaves "[{...}]".
                    String json = result.substring(3);
                    getJSONData(json);
                } else {
                    showSnackBar(result, mainLayout);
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

            // An empty array yields no rows and an empty adapter, without any message.
            for (int i = 0; i < jsonArray.length(); i++) {
                NsdlKycTxnDetails nsdlKycTxnDetails = new Gson().fromJson(jsonArray.getString(i), NsdlKycTxnDetails.class);
                nsdlKycTxnDetailsArrayList.add(nsdlKycTxnDetails);
            }

            myPlansItemRecyclerViewAdapter = new NsdlKycItemRecyclerViewAdapter(getContext(), nsdlKycTxnDetailsArrayList);
            recyclerView.setAdapter(myPlansItemRecyclerViewAdapter);

            myPlansItemRecyclerViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "getJSONData: " + e.toString());
            // Rows added before the exception are removed, so a partial result is never shown.
            nsdlKycTxnDetailsArrayList.clear();
            myPlansItemRecyclerViewAdapter = new NsdlKycItemRecyclerViewAdapter(getContext(), nsdlKycTxnDetailsArrayList);
            recyclerView.setAdapter(myPlansItemRecyclerViewAdapter);
            showSnackBar("Unable to load transactions", mainLayout);
        }
    }

    public void hideSoftKeyBoard() {
        // Nothing is done when no view has focus. The focused view's window token is needed to
        // close the keyboard.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Relies on appManager for the text and background colours, so it needs onCreateView to have
     * run first. The view argument anchors the snackbar.
     */
    public void showSnackBar(String msg, View view) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        sbView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only root is released. The other view fields are overwritten the next time onCreateView
        // runs.
        root = null;
    }
}
