/*
 * Binds each SettlementPendingModel to a row, copying its timestamp, transaction amount, settled
 * amount and remarks into the row's text views. The list is held by reference, so changes to it
 * show only after updateTransactionList or another notify.
 */
package com.cytezo.paybingo.Model;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.databinding.SettlementPendingListItemsBinding;

import java.util.List;

/**
 * Shows pending settlements, one settlement_pending_list_items row each.
 */
public class SettlementPendingListAdapter extends RecyclerView.Adapter<SettlementPendingListAdapter.ViewHolder> {

    /**
     * May be null, and getItemCount then reports zero, so the adapter can be built before data
     * arrives.
     */
    private List<SettlementPendingModel> transactionList;

    public SettlementPendingListAdapter(List<SettlementPendingModel> transactionList) {
        this.transactionList = transactionList;
    }

    /**
     * The given list replaces the shown one (it may be the same list object).
     */
    public void updateTransactionList(List<SettlementPendingModel> transactionList) {
        this.transactionList = transactionList;
        // notifyDataSetChanged rebinds every row, which is needed when the same list object was
        // changed in place.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SettlementPendingListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each value goes to setText as it is, so a null field shows as empty text.
        SettlementPendingModel model = transactionList.get(position);
        holder.binding.addedOn.setText(model.timestamp);
        holder.binding.transAmount.setText(model.transactionAmount);
        holder.binding.amountSettled.setText(model.amountSettled);
        holder.binding.remark.setText(model.remarks);
    }

    @Override
    public int getItemCount() {
        return transactionList == null ? 0 : transactionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SettlementPendingListItemsBinding binding;

        ViewHolder(SettlementPendingListItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
