/*
 * Binds each CmsTxnDetails to a transaction log row. onBindViewHolder sets the basic fields, then
 * works out the net service charge as commission minus TDS. It then parses
 * APIResponseAtTransactionUpdate in a way that depends on Aggregator, to build a "refNo #txn_id
 * #otherInfo" line. The print and share buttons appear only for SUCCESS rows, and the status
 * colour follows the status text. The list is the one passed in by the caller, so the caller's
 * changes to it show up after a notify call.
 */
package com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.ShareScreenShot;

import java.util.ArrayList;

import org.json.JSONObject;

public class PluginRecyclerViewAdapter extends RecyclerView.Adapter<PluginRecyclerViewAdapter.ViewHolder> {

    /**
     * The same list object the fragment passes in; getItemCount and binding read it directly.
     */
    private final ArrayList<CmsTxnDetails> cmsTxnDetailsArrayList;
    /**
     * Stays null unless setOnItemClickListener is called; row clicks do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;
    private final Context mContext;

    public PluginRecyclerViewAdapter(Context context, ArrayList<CmsTxnDetails> dataSet) {
        this.cmsTxnDetailsArrayList = dataSet;
        this.mContext = context;
    }


    @NonNull
    @Override
    public PluginRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trans_log_list_item, parent, false);
        return new PluginRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PluginRecyclerViewAdapter.ViewHolder holder, int position) {
        final CmsTxnDetails data = cmsTxnDetailsArrayList.get(position);


        // getAdapterPosition is read at click time, so the position is still correct after rows
        // move.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), view);
            }
        });


        holder.time.setText(data.TimeStampDeduction);
        holder.transID.setText(data.TransCode);
        holder.custNo.setText(data.MobileNumber);
        holder.recharge.setText(mContext.getString(R.string.Rs) + " " + data.Amount);
        holder.product.setText("CMS V2");
        float comm, tds;

        // Both values are parsed from text. For example, "10" and "0.5" give 9.5, which is passed
        // to getRoundFigure as "9.5".
        comm = Float.valueOf(data.ChargeCommission);
        tds = Float.valueOf(data.TDS);

        holder.servCharge.setText(mContext.getString(R.string.Rs) + " " + AppManager.getRoundFigure(String.valueOf(comm - tds)));


        // Defaults used when the response is missing a field or cannot be read: txn_id falls back
        // to the mobile number and the other two stay empty.
        String refNo = "";
        String txn_id = data.MobileNumber;
        String otherInfo = "";
        try {
            JSONObject jsonObject = new JSONObject(data.APIResponseAtTransactionUpdate);
            // Each aggregator keeps its values under different keys. PAYSPRINT has param.uniqueid;
            // MOBIKWIK has loanid and custName at the top level. FINGPAY packs them into a
            // comma-separated remarks string, and any other aggregator uses a nested data object.
            if (data.Aggregator.equals("PAYSPRINT")) {
                JSONObject newJsonObject = jsonObject.getJSONObject("param");
                otherInfo = newJsonObject.getString("uniqueid");
            } else if (data.Aggregator.equals("MOBIKWIK")) {
                otherInfo = jsonObject.getString("loanid");
                refNo = jsonObject.getString("custName");
            } else if (data.Aggregator.equals("FINGPAY")) {
                String remarks = jsonObject.getString("remarks");
                // Remarks with no comma leave all three defaults in place. For "R1,T2,O3" the
                // values become refNo R1, txn_id T2 and otherInfo O3, and the length checks cover
                // shorter lists.
                if (remarks.contains(",")) {
                    String[] list = remarks.split(",");
                    if (list.length > 0)
                        refNo = list[0];
                    if (list.length > 1)
                        txn_id = list[1];
                    if (list.length > 2)
                        otherInfo = list[2];
                }
            } else {
                JSONObject newJsonObject = jsonObject.getJSONObject("data");
                txn_id = newJsonObject.getString("txnId");
                otherInfo = newJsonObject.getString("assistCustId");
                refNo = newJsonObject.getString("refFields");
            }


        } catch (Exception e) {
            // Unreadable response: the values read so far are shown
        } finally {
            // Because this runs in finally, the line is set whether or not parsing succeeded. With
            // nothing parsed it reads " #<mobile> #".
            String remitterAtt = refNo + " #" + txn_id + " #" + otherInfo;
            holder.remitterNumber.setText(remitterAtt);
            holder.bankName.setText(data.BillerName);
            holder.operatorImage.setImageDrawable(new OperatorImageSwitcher(mContext).GetOperatorImage(data.BillerName));

            // Only successful transactions can be printed. PrintActivity gets the transaction ID
            // and the type "CMSV2".
            if (data.Status.equalsIgnoreCase("SUCCESS")) {
                holder.print.setVisibility(View.VISIBLE);
                holder.print.setOnClickListener(view -> {
                    Intent printIntent = new Intent(mContext, PrintActivity.class);
                    printIntent.putExtra("transID", data.TransID);
                    printIntent.putExtra("TYPE", "CMSV2");
                    mContext.startActivity(printIntent);
                });

            } else
                holder.print.setVisibility(View.GONE);


            holder.operatorID.setText(data.OperatorID);
            holder.status.setText(data.Status);
            if (data.Status.equalsIgnoreCase("SUCCESS")) {
                holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary_green));
            } else if (data.Status.equalsIgnoreCase("FAILED")) {
                holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (data.Status.equalsIgnoreCase("REFUND")) {
                holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent_orange));
                // For refunds this replaces the operator ID set just above with the refund time.
                holder.operatorID.setText("\nRefund On:" + data.RefundTime);
            } else {
                holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent_orange));
            }
        }


        // Complaint and both status-check controls are always hidden for this product.
        holder.complaint.setVisibility(View.GONE);
        holder.balance.setText("Bal. " + mContext.getString(R.string.Rs) + " " + AppManager.getRoundFigure(data.BalAfter));

        holder.getStatus.setVisibility(View.GONE);
        holder.checkStatus.setVisibility(View.GONE);
        // Share copies the print button's visibility, so it shows only for SUCCESS rows.
        holder.share.setVisibility(holder.print.getVisibility());

        // The row's root view is captured so that the share action takes a screenshot of the whole
        // row.
        final View finelView = holder.itemView;
        holder.share.setOnClickListener(view -> {
            ShareScreenShot shareScreenShot = new ShareScreenShot(mContext, data.TransCode, data.BillerID, true);
            shareScreenShot.shareNow(finelView);
        });


    }

    @Override
    public int getItemCount() {
        return cmsTxnDetailsArrayList.size();
    }


    /**
     * Looks up every row view once, when the holder is created. otherInfo is found here but is not
     * set during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, transID, custNo, recharge, product, servCharge, status, balance, operatorID,
                bankName, remitterNumber, getStatus, checkStatus, complaint, otherInfo;
        ImageView operatorImage, print, share;

        public ViewHolder(View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.translog_time);
            transID = itemView.findViewById(R.id.translog_transID);
            custNo = itemView.findViewById(R.id.translog_custNo);
            recharge = itemView.findViewById(R.id.translog_recharge);
            product = itemView.findViewById(R.id.translog_product);
            servCharge = itemView.findViewById(R.id.translog_serviceCharge);
            operatorImage = itemView.findViewById(R.id.operatorImage);
            status = itemView.findViewById(R.id.translog_status);
            balance = itemView.findViewById(R.id.translog_balance);
            operatorID = itemView.findViewById(R.id.translog_operatorID);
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


    /**
     * Callback given the clicked row's adapter position and the row view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }
}
