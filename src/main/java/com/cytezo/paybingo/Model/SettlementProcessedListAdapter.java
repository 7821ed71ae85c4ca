/*
 * Binds each SettlementProcessedModel to a row showing its transaction date, settled amount,
 * settle date and remarks. Unlike the pending list, it has no transaction amount column. The list
 * is held by reference and shown again only after a notify.
 */
package com.cytezo.paybingo.Model;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.databinding.SettlementProcessedListItemsBinding;

import java.util.List;

/**
 * Shows processed settlements, one settlement_processed_list_items row each.
 */
public class SettlementProcessedListAdapter extends RecyclerView.Adapter<SettlementProcessedListAdapter.ViewHolder> {

    /**
     * Null is allowed and counts as an empty list in getItemCount.
     */
    private List<SettlementProcessedModel> transactionList;

    public SettlementProcessedListAdapter(List<SettlementProcessedModel> transactionList) {
        this.transactionList = transactionList;
    }

    /**
     * The given list replaces the shown one (SettlementProcessedActivity passes the same list
     * object it built the adapter with).
     */
    public void updateTransactionList(List<SettlementProcessedModel> transactionList) {
        this.transactionList = transactionList;
        // When the same list is passed, swapping the reference changes nothing on screen, so this
        // full refresh is what redraws the rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SettlementProcessedListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so the index stays valid as
        // long as the list is never changed without a notify.
        SettlementProcessedModel model = transactionList.get(position);
        holder.binding.addedOn.setText(model.TransactionDate);
        holder.binding.amountSettled.setText(model.SettledAmount);
        holder.binding.processedDate.setText(model.SettleDate);
        holder.binding.remark.setText(model.Remarks);
    }

    @Override
    public int getItemCount() {
        return transactionList == null ? 0 : transactionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SettlementProcessedListItemsBinding binding;

        ViewHolder(SettlementProcessedListItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
