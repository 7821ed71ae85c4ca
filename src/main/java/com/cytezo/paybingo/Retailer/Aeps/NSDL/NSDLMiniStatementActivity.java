/*
 * Displays a mini statement passed in as a JSON string extra, along with the customer's mobile
 * number, the bank name and the Aadhaar extra after it goes through AppManager.maskedAadaar.
 * onCreate binds the views, then extractDataFromJSON parses the array: the last object's Narration
 * becomes the balance text, and extractStatement turns each earlier object's Narration into a
 * StatementDetails row. The rows sit in statementDetailsArrayList, which the RecyclerViewAdapter
 * reads directly. That list is filled before the adapter is attached. The floating button shares a
 * screenshot of mainLayout.
 */
package com.cytezo.paybingo.Retailer.Aeps.NSDL;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class NSDLMiniStatementActivity extends MyAppCompatActivity {
    private final String TAG = "NSDLMiniStatementActivity ";
    private TextView custMobile, bankName, availableBalance, aadhaar;
    private LinearLayout mainLayout;
    /**
     * Filled once during onCreate and read by position in the adapter; it is complete before the
     * adapter is set, so no change notification is made.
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
        // Without the JSON extra, the header texts and balance keep their layout values and the
        // list is empty, but the adapter and share button are still set up below.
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
        fa_share.setOnClickListener(v -> new ShareScreenShot(NSDLMiniStatementActivity.this, "MiniStatement", "", false).shareNow(mainLayout));
    }

    private void extractDataFromJSON(String data) {
        // An empty string returns before parsing, so the balance is not set and no rows are added,
        // while the other extras are still shown by onCreate.
        if (data.equals(""))
            return;
        try {
            JSONArray jsonArray = new JSONArray(data);
            // The last array element carries the balance in its Narration field: with 6 objects,
            // index 5 gives the balance. An empty array has no last element, so this lookup throws
            // and the whole parse is only logged, leaving the list empty.
            String balance = jsonArray.getJSONObject(jsonArray.length() - 1).getString("Narration");
            availableBalance.setText(String.format("%s %s", getString(R.string.rupoee), balance));
            extractStatement(jsonArray);
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    private void extractStatement(JSONArray jsonArray) {
        try {
            // Stops before the final element, already shown as the balance, so 6 objects give rows
            // 0 to 4. A missing Narration field throws, ending the loop but keeping the rows added
            // so far.
            for (int i = 0; i < jsonArray.length() - 1; i++) {
                StatementDetails statementDetails = new StatementDetails();
                statementDetails.setTxn(jsonArray.getJSONObject(i).getString("Narration"));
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

    /**
     * Holds no copy of the rows; it reads statementDetailsArrayList by position, so the count it
     * reports always follows that list.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private Context context;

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
            private TextView translog_txn;

            public ViewHolder(View itemView) {
                super(itemView);
                translog_txn = itemView.findViewById(R.id.translog_txn);
            }

            public void bind(StatementDetails details) {
                translog_txn.setText(details.getTxn());
            }
        }
    }
}
