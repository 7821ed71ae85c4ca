/*
 * Shows a balance and a list of account transactions received from the launching screen. onCreate
 * reads a JSON string and customer details from the intent, parses the balance and each
 * transaction into statementDetailsArrayList, then attaches a RecyclerView adapter that reads that
 * shared list directly for its count and rows. Parsing has to finish before the adapter is
 * attached, because the adapter is never notified of later changes. A floating button hands the
 * main layout to ShareScreenShot.
 */
package com.cytezo.paybingo.Retailer.Aeps;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AepsMiniStatementActvity extends MyAppCompatActivity {

    private final String TAG = "AepsMiniStatementActvity ";
    private RecyclerView statementListView;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Filled only by extractStatement during onCreate and read by RecyclerViewAdapter; anything
     * added after the adapter is set would not appear until the list is rebound.
     */
    private ArrayList<StatementDetails> statementDetailsArrayList;
    private LinearLayout mainLayout;
    private FloatingActionButton fa_share;
    private TextView custMobile, bankName, availableBalance, aadhaar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statementListView = findViewById(R.id.statement_list_view);
        // Must exist before extractDataFromJSON runs, since extractStatement appends to it.
        statementDetailsArrayList = new ArrayList<>();
        mainLayout = findViewById(R.id.mainLayout);
        fa_share = findViewById(R.id.fa_share);
        custMobile = findViewById(R.id.mobile);
        bankName = findViewById(R.id.bank);
        availableBalance = findViewById(R.id.balance);
        aadhaar = findViewById(R.id.aadhaar);
        // Without the JSON extra no parsing happens, the list stays empty and no rows are shown;
        // the customer, bank, balance and Aadhaar views keep whatever the layout gives them.
        if (getIntent().getStringExtra("JSON") != null) {
            extractDataFromJSON(getIntent().getStringExtra("JSON"));
            custMobile.setText(getIntent().getStringExtra("CustMob"));
            bankName.setText(getIntent().getStringExtra("BankName"));
            aadhaar.setText(AppManager.maskedAadaar(getIntent().getStringExtra("Aadhaar")));
        } else {
            Log.e(TAG, "onCreate: ComeFrom Extra String not available");
        }
        // Created after parsing so getItemCount already sees every parsed entry on the first
        // layout pass.
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        statementListView.setLayoutManager(new GridLayoutManager(this, 1));
        statementListView.setAdapter(recyclerViewAdapter);
        fa_share.setOnClickListener(view -> {
            new ShareScreenShot(AepsMiniStatementActvity.this, "MiniStatement", "", false).shareNow(mainLayout);
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_mini_statement_actvity;
    }

    /**
     * Expects an object with "balanceamount" and "ministatement". getString turns a nested array
     * or a number into its text form, which is why the statement array is re-parsed from a string
     * in extractStatement. A missing key or malformed JSON throws, is only logged, and stops
     * parsing; if the balance was read but "ministatement" is absent, the balance stays on screen
     * with no rows.
     */
    private void extractDataFromJSON(String JString) {
        if (JString.equals(""))
            return;
        try {
            JSONObject jsonObject = new JSONObject(JString);
            String balance = jsonObject.getString("balanceamount");
            // The balance is shown as received, prefixed with the rupee string resource and a
            // space, with no numeric formatting.
            availableBalance.setText(String.format("%s %s", getString(R.string.rupoee), balance));
            String statementArrayString = jsonObject.getString("ministatement");
            extractStatement(statementArrayString);
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    /**
     * Each array element must be an object with date, txnType, amount and narration. A missing key
     * throws partway through the loop, so earlier entries stay in the list and later ones are
     * lost: if the third of five entries lacks "narration", only two rows appear.
     */
    private void extractStatement(String JString) {
        if (JString.equals(""))
            return;
        try {
            JSONArray jsonArray = new JSONArray(JString);
            Log.e(TAG, "extractStatement: Length " + jsonArray.length());
            for (int count = 0; count < jsonArray.length(); count++) {
                StatementDetails details = new StatementDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(count);
                details.setDate(jsonObject.getString("date"));
                details.setTxnType(jsonObject.getString("txnType"));
                details.setAmount(jsonObject.getString("amount"));
                details.setNarration(jsonObject.getString("narration"));
                statementDetailsArrayList.add(details);
            }
        } catch (Exception e) {
            Log.e(TAG, "extractStatement: " + e);
        }
    }

    /**
     * Rows are built from the outer activity's list and resources; the stored context is used only
     * to create the inflater.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private final Context context;
        private final LayoutInflater inflater;


        public RecyclerViewAdapter(@NonNull Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView date, type, amount, narration;
            private final ColorStateList typeDefaultColors, amountDefaultColors;

            public ViewHolder(@NonNull View view) {
                super(view);
                date = view.findViewById(R.id.translog_time);
                type = view.findViewById(R.id.translog_type);
                amount = view.findViewById(R.id.translog_amount);
                narration = view.findViewById(R.id.translog_narration);
                // Captured once when the holder is created, before any bind recolours the views,
                // so a recycled holder that last showed a debit or credit can be reset for an
                // unrecognised type.
                typeDefaultColors = type.getTextColors();
                amountDefaultColors = amount.getTextColors();
            }

            /**
             * Matching is exact and case-sensitive after trimming: " D " becomes Debit in red, but
             * "dr" falls to the last branch and is shown as "dr" in the default colours.
             */
            public void bind(StatementDetails details) {
                this.date.setText(details.getDate().trim());
                // Both the short and long debit and credit codes are accepted. Any other code is
                // shown as received, untrimmed, in the layout's default colours.
                if (details.getTxnType().trim().equals("Dr") || details.getTxnType().trim().equals("D")) {
                    this.type.setText("Debit");
                    this.type.setTextColor(getResources().getColor(R.color.red));
                    this.amount.setTextColor(getResources().getColor(R.color.red));
                } else if (details.getTxnType().trim().equals("Cr") || details.getTxnType().trim().equals("C")) {
                    this.type.setText("Credit");
                    this.type.setTextColor(getResources().getColor(R.color.green));
                    this.amount.setTextColor(getResources().getColor(R.color.green));
                } else {
                    this.type.setText(details.getTxnType());
                    this.type.setTextColor(typeDefaultColors);
                    this.amount.setTextColor(amountDefaultColors);
                }
                // The amount is kept as text, e.g. "150.00 " is shown as the rupee string, a
                // space, then "150.00".
                this.amount.setText(getResources().getString(R.string.rupoee) + " " + details.getAmount().trim());
                this.narration.setText(details.getNarration().trim());
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed only so the row's layout params are resolved.
            View view = inflater.inflate(R.layout.aeps_statement_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position indexes straight into the shared list, which getItemCount also sizes,
            // so the two stay in step as long as the list is not changed after binding.
            holder.bind(statementDetailsArrayList.get(position));
        }

        @Override
        public int getItemCount() {
            return statementDetailsArrayList.size();
        }
    }

    /**
     * Plain holder for one transaction; every field is the raw string from the JSON, with no
     * parsing of the date or the amount.
     */
    private class StatementDetails {
        private String date, txnType, amount, narration;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNarration(String narration) {
            this.narration = narration;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getNarration() {
            return narration;
        }

        public String getTxnType() {
            return txnType;
        }
    }

    private class StatementAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        TextView date, type, amount, narration;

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
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                if (view == null) {
                    view = inflater.inflate(R.layout.aeps_statement_list_item, null);
                }
                date = view.findViewById(R.id.translog_time);
                type = view.findViewById(R.id.translog_type);
                amount = view.findViewById(R.id.translog_amount);
                narration = view.findViewById(R.id.translog_narration);
                date.setText(statementDetailsArrayList.get(i).getDate().trim());
                if (statementDetailsArrayList.get(i).getTxnType().trim().equals("Dr")) {
                    type.setText("Debit");
                    type.setTextColor(getResources().getColor(R.color.red));
                    amount.setTextColor(getResources().getColor(R.color.red));
                } else if (statementDetailsArrayList.get(i).getTxnType().trim().equals("Cr")) {
                    type.setText("Credit");
                    type.setTextColor(getResources().getColor(R.color.green));
                    amount.setTextColor(getResources().getColor(R.color.green));
                }
                amount.setText(getResources().getString(R.string.rupoee) + " " + statementDetailsArrayList.get(i).getAmount().trim());
                narration.setText(statementDetailsArrayList.get(i).getNarration().trim());
                return view;
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e);
                return null;
            }
        }
    }
}
