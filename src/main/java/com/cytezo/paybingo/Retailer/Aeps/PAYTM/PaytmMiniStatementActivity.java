/*
 * Shows a mini statement received as a JSON string extra, with the customer's mobile number, the
 * bank name and the Aadhaar extra after it goes through AppManager.maskedAadaar. Here the array
 * holds plain strings: extractDataFromJSON takes the last string as the balance, then
 * extractStatement wraps each earlier string in a StatementDetails row. The RecyclerViewAdapter
 * and the StatementAdapter both read the shared statementDetailsArrayList by position. That list
 * is filled in onCreate before the RecyclerView gets its adapter. The floating button shares a
 * screenshot of mainLayout.
 */
package com.cytezo.paybingo.Retailer.Aeps.PAYTM;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;

public class PaytmMiniStatementActivity extends MyAppCompatActivity {
    private final String TAG = "PaytmMiniStatementActivity ";
    private TextView custMobile, bankName, availableBalance, aadhaar;
    private LinearLayout mainLayout;
    /**
     * Shared by both adapters; it is filled before the RecyclerView gets its adapter, so no change
     * notification is needed.
     */
    private ArrayList<StatementDetails> statementDetailsArrayList;
    private RecyclerViewAdapter recyclerViewAdapter;
    private RecyclerView statementListView;
    private FloatingActionButton fa_share;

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
        // When the JSON extra is absent, the balance and header texts keep their layout values and
        // the list stays empty, yet the list view and share button are still wired below.
        if (getIntent().getStringExtra("JSON") != null) {
            String data = getIntent().getStringExtra("JSON");
            extractDataFromJSON(data);
            custMobile.setText(getIntent().getStringExtra("CustMob"));
            bankName.setText(getIntent().getStringExtra("BankName"));
            aadhaar.setText(AppManager.maskedAadaar(getIntent().getStringExtra("Aadhaar")));
        } else {
            Log.e(TAG, "onCreate: ComeFrom Extra String not available");
        }
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        statementListView.setLayoutManager(new GridLayoutManager(this, 1));
        statementListView.setAdapter(recyclerViewAdapter);
        fa_share.setOnClickListener(v -> new ShareScreenShot(PaytmMiniStatementActivity.this, "MiniStatement", "", false).shareNow(mainLayout));
    }

    private void extractDataFromJSON(String data) {
        // An empty string skips parsing entirely, so the balance text is not set and no rows are
        // created.
        if (data.equals(""))
            return;
        try {
            JSONArray jsonArray = new JSONArray(data);
            // The balance is the raw last string, shown after the rupoee string resource: for a
            // 4-element array, index 3 is the balance. An empty array makes this index -1, which
            // throws and is only logged.
            String balance = jsonArray.getString(jsonArray.length() - 1);
            availableBalance.setText(String.format("%s %s", getString(R.string.rupoee), balance));
            // Reached only after the balance read succeeded, so a failed balance read also leaves
            // the list empty.
            extractStatement(jsonArray);
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }

    }

    private void extractStatement(JSONArray jsonArray) {
        try {
            // The loop stops before the last element, which is the balance, so it is not listed as
            // a row: 6 entries give 5 rows. If an element fails part way, the rows added before it
            // are kept.
            for (int i = 0; i < jsonArray.length() - 1; i++) {
                StatementDetails statementDetails = new StatementDetails();
                statementDetails.setTxn(jsonArray.getString(i));
                statementDetailsArrayList.add(statementDetails);
            }
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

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
        private final LayoutInflater inflater;
        private final Context context;

        public RecyclerViewAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        // inflates the row layout from xml when needed
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.paytm_aeps_statement_list_item, parent, false);
            return new ViewHolder(view);
        }

        // binds the data to the view in each row
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(statementDetailsArrayList.get(position));
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return statementDetailsArrayList.size();
        }

        // stores and recycles views as they are scrolled off screen
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView translog_txn;

            public ViewHolder(View itemView) {
                super(itemView);
                translog_txn = itemView.findViewById(R.id.translog_txn);
            }

            public void bind(StatementDetails details) {
                translog_txn.setText(details.getTxn());
            }
        }
    }

    /**
     * A BaseAdapter over the same list for AdapterView-style widgets; unlike the RecyclerView
     * adapter, it trims each row's text before showing it.
     */
    private class StatementAdapter extends BaseAdapter {
        /**
         * Reassigned on every getView call, so it only points at the text view of the row bound
         * last.
         */
        TextView translog_txn;
        Context context;
        LayoutInflater inflater;

        public StatementAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return statementDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return statementDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0, so only positions tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            try {
                // A recycled view is reused as it is; only a fresh row is inflated, and with no
                // parent passed, layout params from a parent are not applied to it.
                if (view == null) {
                    view = inflater.inflate(R.layout.paytm_aeps_statement_list_item, null);
                }
                translog_txn = view.findViewById(R.id.translog_txn);
                // trim() throws if a row's text is null, which drops into the catch below.
                translog_txn.setText(statementDetailsArrayList.get(i).getTxn().trim());
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e);
                // On any failure in binding, null is returned in place of a row view.
                return null;
            }
            return view;
        }
    }
}
