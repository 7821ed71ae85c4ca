/*
 * Shows an AEPS mini statement that arrives as a JSON array string in the "JSON" intent extra. The
 * last element's "Narration" is shown as the available balance, and each earlier element's
 * "Narration" becomes one row of a single-column list. onCreate fills the shared
 * statementDetailsArrayList before it builds the adapter, and the adapter reads that list
 * directly. A button shares a screenshot of the main layout.
 */
package com.cytezo.paybingo.Retailer.Aeps.Raltevik;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;

public class RaltevikMiniStatementActivity extends MyAppCompatActivity {

    private final String TAG = "RaltevikMiniStatementActivity ";

    private RecyclerView statementListView;
    private RecyclerViewAdapter recyclerViewAdapter;
    private ArrayList<StatementDetails> statementDetailsArrayList;

    private LinearLayout mainLayout;
    private FloatingActionButton fa_share;

    private TextView custMobile, bankName, availableBalance, aadhaar;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_paytm_mini_statement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statementDetailsArrayList = new ArrayList<>();

        statementListView = findViewById(R.id.statement_list_view);

        mainLayout = findViewById(R.id.mainLayout);

        fa_share = findViewById(R.id.fa_share);

        custMobile = findViewById(R.id.mobile);
        bankName = findViewById(R.id.bank);
        availableBalance = findViewById(R.id.balance);
        aadhaar = findViewById(R.id.aadhaar);

        // Data is filled in only when the "JSON" extra exists; otherwise the header views keep
        // their layout text and the list stays empty.
        if (getIntent().getStringExtra("JSON") != null) {
            extractDataFromJSON(getIntent().getStringExtra("JSON"));

            custMobile.setText(getIntent().getStringExtra("CustMob"));
            bankName.setText(getIntent().getStringExtra("BankName"));
            // The Aadhaar number passes through AppManager.maskedAadaar before it is shown.
            aadhaar.setText(AppManager.maskedAadaar(getIntent().getStringExtra("Aadhaar")));

        } else {
            Log.e(TAG, "onCreate: ComeFrom Extra String not available");
        }


        // The list is already filled at this point, so the adapter sees every row on its first
        // layout and no change notification is needed.
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        // A span count of 1 makes the grid a plain one-column list.
        statementListView.setLayoutManager(new GridLayoutManager(this, 1));
        statementListView.setAdapter(recyclerViewAdapter);

        // The screenshot covers mainLayout, so it includes the header fields and the visible rows.
        fa_share.setOnClickListener(view -> {
            new ShareScreenShot(this, "MiniStatement", "", false)
                    .shareNow(mainLayout);
        });

    }

    /**
     * An empty string returns early and leaves the balance text unchanged. An empty array makes
     * the index json.length() - 1 equal -1, so getJSONObject throws, and the catch shows a toast.
     */
    private void extractDataFromJSON(String output) {

        if (output.equals("")) {
            return;
        }

        try {
            JSONArray json = new JSONArray(output);
            // The balance comes from the last element. With 4 elements, index 3 gives the balance
            // and indices 0 to 2 are transactions.
            String balance = json.getJSONObject(json.length() - 1).getString("Narration");

            availableBalance.setText(String.format("%s %s", getString(R.string.rupoee), balance));

            extractStatement(json);
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
            Toast.makeText(this, "Unable to read mini statement", Toast.LENGTH_LONG).show();
        }
    }


    private void extractStatement(JSONArray json) {
        // If an element lacks "Narration", the loop stops at that element; rows already added
        // stay, and the error is only logged with no toast.
        try {
            // The bound json.length() - 1 leaves out the last element, which has already been used
            // as the balance.
            for (int txnInt = 0; txnInt < json.length() - 1; txnInt++) {
                StatementDetails statementDetails = new StatementDetails();
                statementDetails.setTxn(json.getJSONObject(txnInt).getString("Narration"));

                statementDetailsArrayList.add(statementDetails);
            }
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    /**
     * Holds one row's narration text.
     */
    private class StatementDetails {
        private String txn;

        public void setTxn(String txn) {
            this.txn = txn;
        }

        public String getTxn() {
            return txn;
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private Context context;

        public RecyclerViewAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.paytm_aeps_statement_list_item, parent, false);


            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {
            // The adapter position indexes straight into the activity's shared list.
            holder.bind(statementDetailsArrayList.get(position));
        }

        @Override
        public int getItemCount() {
            return statementDetailsArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView translog_txn;

            public ViewHolder(View itemView) {
                super(itemView);
                translog_txn = itemView.findViewById(R.id.translog_txn);
            }

            public void bind(StatementDetails statementDetails) {
                translog_txn.setText(statementDetails.getTxn());
            }
        }
    }
}
