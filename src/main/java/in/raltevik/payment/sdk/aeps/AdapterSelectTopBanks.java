package in.raltevik.payment.sdk.aeps;

import android.content.Context;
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
 * Same binding as AdapterSelectBank, but it uses adapter_select_top_banks and reports taps through
 * OnItemClickListenerNew.
 */
public class AdapterSelectTopBanks extends RecyclerView.Adapter<AdapterSelectTopBanks.ViewHolder> {

    OnItemClickListenerNew listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgBank;
        public TextView txtBank;
        public ConstraintLayout cardView;
        public ViewHolder(View view) {
            super(view);
            imgBank=view.findViewById(R.id.img_bank_logo);
            txtBank=view.findViewById(R.id.txt_bank_name);
            cardView=view.findViewById(R.id.card_bank);
        }
    }

    List<AepsBankData> dataList;
    private Context ctx;

    public AdapterSelectTopBanks(Context ctx, List<AepsBankData> dataSet, OnItemClickListenerNew listener) {
        this.ctx = ctx;
        // The list is held by reference, so the caller must notify the adapter after changing it.
        this.dataList = dataSet;
        this. listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdapterSelectTopBanks.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_top_banks, parent, false);
        AdapterSelectTopBanks.ViewHolder vh = new AdapterSelectTopBanks.ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(AdapterSelectTopBanks.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.txtBank.setText(dataList.get(position).getBankName());
        Picasso.with(ctx)
                .load(dataList.get(position).bankLogo)
                .into(holder.imgBank);
        // The logo is made visible on every bind, whether or not the Picasso load has finished.
        holder.imgBank.setVisibility(View.VISIBLE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is indexed at tap time with the position captured at bind. If the list
                // shrinks before a rebind, this can go out of range.
                listener.onItemClick(dataList.get(position));
            }
        });
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return dataList.size();
    }
}
