/*
 * Backs a drop-down of bank suggestions with BankInfo entries and shows each bank's name. It keeps
 * its own items list instead of ArrayAdapter's internal one, and getCount, getItem and getView all
 * read that list, so callers fill items directly. Its filter never narrows the list; it only
 * decides whether the drop-down is refreshed or invalidated.
 */
package com.pos.possdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class BankSuggestionAdapter extends ArrayAdapter {
    /**
     * Callers add entries here. Entries added through ArrayAdapter.add would not show, because
     * every override reads this list.
     */
    public ArrayList<BankInfo> items = new ArrayList<>();
    public int layoutResId;

    public BankSuggestionAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        layoutResId = textViewResourceId;
    }

    /**
     * Returns the whole BankInfo at a position, while getItem returns only its name.
     */
    public BankInfo getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).bankName;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence seq) {
                FilterResults filterResults = new FilterResults();
                if (seq != null) {
                    filterResults.values = items;
                    filterResults.count = items.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when one is given. The layout passed to the constructor must
        // contain R.id.bank_name_suggestion.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            v = vi.inflate(layoutResId, parent, false);
        }
        TextView tvName = v.findViewById(R.id.bank_name_suggestion);

        BankInfo bankInfo = items.get(position);
        tvName.setText(bankInfo.bankName);

        return v;
    }
}
