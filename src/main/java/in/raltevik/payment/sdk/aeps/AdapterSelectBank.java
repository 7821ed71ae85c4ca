package in.raltevik.payment.sdk.aeps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.raltevik.payment.sdk.R;

import java.util.List;

/**
 * Lists banks for selection. A tap passes the bound AepsBankData to the listener.
 */
public class AdapterSelectBank extends RecyclerView.Adapter<AdapterSelectBank.ViewHolder> {

    List<AepsBankData> dataList;
    OnItemClickListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBank;
        TextView txtBank;
        ConstraintLayout cardView;
        public ViewHolder(View view) {
            super(view);
            imgBank=view.findViewById(R.id.img_bank_logo);
            txtBank=view.findViewById(R.id.txt_bank_name);
            cardView=view.findViewById(R.id.card_bank);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdapterSelectBank(List<AepsBankData> dataSet, OnItemClickListener listener) {
        // The list is kept by reference. Changes made by the caller appear only after a notify
        // call.
        this.dataList = dataSet;
        this.listener=listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdapterSelectBank.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_bank, parent, false);
        AdapterSelectBank.ViewHolder vh = new AdapterSelectBank.ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(AdapterSelectBank.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.txtBank.setText(dataList.get(position).getBankName());
        // Picasso loads the logo asynchronously. Loading into the same ImageView replaces any
        // earlier request, so a recycled row does not get a stale logo.
        Picasso.with(holder.imgBank.getContext())
                .load(dataList.get(position).getBankLogo())
                .into(holder.imgBank);
        holder.imgBank.setVisibility(View.VISIBLE);
        // The position is fixed when the row is bound and looked up again at tap time. If the list
        // changes without a rebind, the tap reports whatever now sits at that index.
        holder.cardView.setOnClickListener(view -> listener.onItemClick(dataList.get(position)));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
