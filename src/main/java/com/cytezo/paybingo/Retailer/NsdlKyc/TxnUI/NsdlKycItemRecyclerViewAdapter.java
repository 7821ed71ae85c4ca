/*
 * Binds a list of NsdlKycTxnDetails records into transaction-log rows. Each bind fills the text
 * fields and works out a display status. It shows print and share only for SUCCESS rows and
 * computes the service charge from the record's amounts. Row taps go to an optional
 * OnItemClickListener.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.ShareScreenShot;

import java.util.ArrayList;

public class NsdlKycItemRecyclerViewAdapter extends RecyclerView.Adapter<NsdlKycItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, so the caller must notify the adapter after changing
     * it.
     */
    private final ArrayList<NsdlKycTxnDetails> mNsdlKycTxnDetailsArrayList;
    private final Context mContext;

    public NsdlKycItemRecyclerViewAdapter(Context context, ArrayList<NsdlKycTxnDetails> nsdlKycTxnDetails) {
        mNsdlKycTxnDetailsArrayList = nsdlKycTxnDetails;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trans_log_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NsdlKycTxnDetails nsdlKycTxnDetails = mNsdlKycTxnDetailsArrayList.get(position);
        // The position is read when the row is clicked, so it stays correct after items move.
        // Row clicks are ignored until setOnItemClickListener is called.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), view);
            }
        });
        holder.time.setText(nsdlKycTxnDetails.AddedOn);
        holder.transID.setText(nsdlKycTxnDetails.TransCode);
        holder.custNo.setText(nsdlKycTxnDetails.AccountNumber);
        holder.recharge.setText(mContext.getString(R.string.Rs) + " " + nsdlKycTxnDetails.Amount);
        // "KYC" is joined to the channel with no space between them.
        holder.product.setText("KYC"+nsdlKycTxnDetails.Channel);
        // Builds a line such as "+91-<number> #<name> #<IFSC>".
        final String mobBenefName = "+91-"+nsdlKycTxnDetails.RemitterNumber + " #"+nsdlKycTxnDetails.BenefName + " #"+nsdlKycTxnDetails.IFSC;
        holder.remitterNumber.setText(mobBenefName);
        holder.bankName.setText(nsdlKycTxnDetails.BankName);

        holder.operatorImage.setImageDrawable(new OperatorImageSwitcher(mContext).GetOperatorImage(nsdlKycTxnDetails.Channel));

        // The empty string is written back into the record, so later binds and the checks below
        // never see null.
        if (nsdlKycTxnDetails.RRN == null)
            nsdlKycTxnDetails.RRN = "";

        // A SUCCESS record without an RRN is stored back as PENDING. On this and every later bind
        // it gets the orange badge and no print or share.
        if (nsdlKycTxnDetails.RRN.equalsIgnoreCase("") && nsdlKycTxnDetails.Status.equalsIgnoreCase("SUCCESS")){
            nsdlKycTxnDetails.Status = "PENDING";
        }

        if (nsdlKycTxnDetails.Status.equalsIgnoreCase("SUCCESS")) {
            holder.print.setVisibility(View.VISIBLE);
            holder.print.setOnClickListener(view -> {
                Intent i = new Intent(mContext, PrintActivity.class);
                i.putExtra("transID", nsdlKycTxnDetails.TransID);
                i.putExtra("TYPE", "NSDLKYC");
                mContext.startActivity(i);
            });
        } else {
            holder.print.setVisibility(View.GONE);
        }

        if (nsdlKycTxnDetails.Status.equalsIgnoreCase("SUCCESS")) {
            holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary_green));
            holder.status.setText(nsdlKycTxnDetails.Status);
        } else if (nsdlKycTxnDetails.Status.equalsIgnoreCase("FAILED")) {
            holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            holder.status.setText(nsdlKycTxnDetails.Status);
        } else {
            holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent_orange));
            holder.status.setText(nsdlKycTxnDetails.Status);
        }

        holder.complaint.setVisibility(View.GONE);

        holder.balance.setText("Bal. " + mContext.getString(R.string.Rs)+" "+nsdlKycTxnDetails.BalAfter);


        holder.operatorID.setText(nsdlKycTxnDetails.RRN);

        holder.getStatus.setVisibility(View.GONE);

        holder.checkStatus.setVisibility(View.GONE);

        // Share follows print, so only SUCCESS rows can be shared.
        holder.share.setVisibility(holder.print.getVisibility());
        // The screenshot is taken of this row's own view.
        View view = holder.itemView;

        holder.share.setOnClickListener(v -> {

            //Taking screenshot

            new ShareScreenShot(mContext, nsdlKycTxnDetails.TransCode, nsdlKycTxnDetails.AccountNumber,true).shareNow(view);

        });

        // The charge is RetailerDeduction minus Amount; for example, 1010 − 1000 shows as 10.00.
        // parseDouble throws on null or non-numeric text.
        double transAmount = Double.parseDouble(nsdlKycTxnDetails.Amount);
        double deduction = Double.parseDouble(nsdlKycTxnDetails.RetailerDeduction);
        double charges = deduction - transAmount;
        holder.servCharge.setText(mContext.getString(R.string.Rs)+" "+String.format("%.2f",charges));
        holder.servCharge.setTextColor(mContext.getResources().getColor(R.color.red));

    }

    @Override
    public int getItemCount() {
        return mNsdlKycTxnDetailsArrayList.size();
    }

    /**
     * The listener can be set at any time, because the click handler reads it only when a row is
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView transID;
        TextView custNo;
        TextView recharge;
        TextView product;
        TextView servCharge;
        ImageView operatorImage;
        TextView status;
        TextView balance;
        TextView operatorID;
        TextView bankName;
        TextView remitterNumber;
        TextView getStatus;
        TextView checkStatus;
        TextView complaint;
        TextView otherInfo;
        ImageView print;
        ImageView share;

        public ViewHolder(View itemView) {
            super(itemView);


            time = (TextView) itemView.findViewById(R.id.translog_time);
            transID = (TextView) itemView.findViewById(R.id.translog_transID);
            custNo = (TextView) itemView.findViewById(R.id.translog_custNo);
            recharge = (TextView) itemView.findViewById(R.id.translog_recharge);
            product = (TextView) itemView.findViewById(R.id.translog_product);
            servCharge = (TextView) itemView.findViewById(R.id.translog_serviceCharge);
            operatorImage = (ImageView) itemView.findViewById(R.id.operatorImage);
            status = (TextView) itemView.findViewById(R.id.translog_status);
            balance = (TextView) itemView.findViewById(R.id.translog_balance);
            operatorID = (TextView) itemView.findViewById(R.id.translog_operatorID);
            bankName = itemView.findViewById(R.id.translog_bankName);
            remitterNumber = itemView.findViewById(R.id.translog_remitterNumber);
            getStatus = itemView.findViewById(R.id.translog_getStatus);
            checkStatus = itemView.findViewById(R.id.translog_checkStatus);
            complaint = itemView.findViewById(R.id.translog_complaint);
            otherInfo = itemView.findViewById(R.id.translog_otherInfo);
            print = itemView.findViewById(R.id.print);
            share = itemView.findViewById(R.id.share);

        }

    }
}
