/*
 * Binds a list of transaction history records to rows of a list view, one row per record. getView
 * fetches the record by position, reuses a recycled row when one is passed in, and fills its text
 * views from the record. The three lookup methods turn numeric type and status codes into readable
 * labels. The TextView fields are shared across calls and only hold the views of the row bound
 * last. Status labels are tinted green when their code is "2" and in a neutral color otherwise.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytezo.paybingo.R;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

    private String TAG = "HistoryAdapter";
    /**
     * Held by reference, not copied, so getCount and getItem always read the caller's current
     * list.
     */
    private ArrayList<HistoryListItem> historyListItems;
    private Context context;
    LayoutInflater inflater;
    TextView translog_time, amount, transactionType, cardType, referenceNumber, holderName,
            transaction_status, settlement_status;

    public HistoryAdapter(ArrayList<HistoryListItem> data, Context context) {
        historyListItems = data;
        this.context = context;
        // The inflater is fetched once here so getView can create rows without asking the system
        // service on every call.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return historyListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return historyListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            final HistoryListItem item = historyListItems.get(position);

            // A new row is inflated only when no recycled one is given; a recycled row has the
            // same layout, so the lookups below work on either.
            if (view == null)
                view = inflater.inflate(R.layout.history_list_item_layout, null);

            // The ids are looked up again on every call because the shared fields are not tied to
            // one row; each call points them at the row being filled.
            translog_time = view.findViewById(R.id.translog_time);
            amount = view.findViewById(R.id.amount);
            transactionType = view.findViewById(R.id.transactionType);
            cardType = view.findViewById(R.id.cardType);
            referenceNumber = view.findViewById(R.id.referenceNumber);
            holderName = view.findViewById(R.id.holderName);
            transaction_status = view.findViewById(R.id.transaction_status);
            settlement_status = view.findViewById(R.id.settlement_status);


            translog_time.setText(item.getTransactionDate() + " " + item.getTransactionTime());
            // The currency label comes from a string resource and is joined with the raw amount
            // text by a single space.
            amount.setText(context.getResources().getText(R.string.Rs) + " " + item.getTransactionAmount());
            transactionType.setText(getTransactionsType(item.getTransactionType()));
            cardType.setText(item.getCardName() + " (" + item.getCardNumber() + ")");
            referenceNumber.setText(item.getTransactionId());
            holderName.setText(item.getCardHolderName());
            transaction_status.setText(getTransactionsStatus(item.getTransactionStatus()));
            settlement_status.setText(getSettlementStatus(item.getSettlementStatus()));

            // Code "2" is the one getSettlementStatus maps to "Settled", so settled rows get green
            // and "1" or unknown codes get the other color. Both branches set a color because a
            // recycled row may still carry the previous record's background.
            if (item.getSettlementStatus().equals("2")) {
                settlement_status.setBackgroundColor(context.getResources().getColor(R.color.colorAccent_green));
            } else {
                settlement_status.setBackgroundColor(context.getResources().getColor(R.color.blur_font_color));
            }

            // The same rule applies to the transaction status: "2" maps to "Approved" and gets
            // green.
            if (item.getTransactionStatus().equals("2")) {
                transaction_status.setBackgroundColor(context.getResources().getColor(R.color.colorAccent_green));
            } else {
                transaction_status.setBackgroundColor(context.getResources().getColor(R.color.blur_font_color));
            }

        } catch (Exception e) {
            // Any failure while binding is logged here and null is returned for the row, including
            // a null status code reaching equals or a switch.
            Log.e(TAG, " Error while HistoryAdapter (getView) : " + e.toString());
            return null;
        }

        return view;
    }

    /**
     * Public and static, so type codes can be labelled without an adapter instance. The code must
     * match a case exactly: "10" gives "CASH", while an unlisted code such as "4" comes back
     * unchanged. A null code throws, because a switch on a String calls hashCode.
     */
    public static String getTransactionsType(String transactionType) {

        switch (transactionType) {

            case "1":
                return "SALE";
            case "2":
                return "VOID";
            case "3":
                return "SETTLEMENT";
            case "7":
                return "TIP";
            case "8":
                return "PREAUTH";
            case "10":
                return "CASH";
            case "11":
                return "CHEQUE";
            case "13":
                return "PWCB (Purchase Without Cash Back)";
            case "14":
                return "CBWP(Cash Back Without Purchase)";
            case "29":
                return "BALANCE ENQUIRY";
            case "36":
                return "CASH WITHDRAWAL";
            default:
                return transactionType;
        }
    }

    //For transaction status
    private String getTransactionsStatus(String transactionType) {
        // Codes "5" and "8" both give "Reversed". An unlisted code such as "9" is returned as it
        // is, so the row shows the raw number.
        switch (transactionType) {
            case "1":
                return "In process";

            case "2":
                return "Approved";
            case "3":
                return "Declined";
            case "4":
                return "Settled";
            case "5":
            case "8":
                return "Reversed";
            case "6":
                return "Settlement Failed";
            case "7":
                return "Signature Pending/transaction successful";
            default:
                return transactionType;
        }
    }

    //For settlement status
    private String getSettlementStatus(String settlementType) {
        // Only "1" and "2" have labels, and "2" is also the value the tint check in getView tests
        // for.
        switch (settlementType) {
            case "1":
                return "Unsettled";
            case "2":
                return "Settled";
            default:
                return settlementType;
        }
    }
}
