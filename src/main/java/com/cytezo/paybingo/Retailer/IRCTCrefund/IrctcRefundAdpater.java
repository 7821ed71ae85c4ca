/*
 * Binds a list of refund records to the rows of a ListView. getView inflates the row layout only
 * when no recycled view is passed in. It then fills seven TextViews from the record at that
 * position, prefixing the balance and amount fields with the currency string resource. The list
 * given to the constructor is kept as the backing data, and the activity builds a new adapter for
 * each search.
 */
package com.cytezo.paybingo.Retailer.IRCTCrefund;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytezo.paybingo.R;

import java.util.ArrayList;

public class IrctcRefundAdpater extends BaseAdapter {

    private String TAG = "IrctcRefundAdpater ";
    LayoutInflater inflater;
    ArrayList<IrctcRefundDetails> irctcRefundDetailsArrayList;
    Context context;

    /**
     * Row views are held in fields and reassigned on every getView call, so they point only at the
     * row being bound at that moment.
     */
    TextView refundType, amount, transID, orderID, refundTime, balBefore, balAfter ;

    public IrctcRefundAdpater(Context context, ArrayList<IrctcRefundDetails> irctcRefundDetailsArrayList) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.irctcRefundDetailsArrayList = irctcRefundDetailsArrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return irctcRefundDetailsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return irctcRefundDetailsArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports ID 0, so item IDs do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        try{
            IrctcRefundDetails irctcRefundDetails = irctcRefundDetailsArrayList.get(i);

            // A recycled row is reused: its views are looked up again and all seven texts
            // overwritten, so no value from the earlier record stays.
            if(view == null){
                view = inflater.inflate(R.layout.irctc_refund_list_item,null);
            }

            transID = (TextView) view.findViewById(R.id.refund_transID);
            orderID = (TextView) view.findViewById(R.id.refund_orderID);
            balBefore = (TextView) view.findViewById(R.id.refund_balBefore);
            amount = (TextView) view.findViewById(R.id.refund_amount);
            balAfter = (TextView) view.findViewById(R.id.refund_balAfter);
            refundType = (TextView) view.findViewById(R.id.refund_type);
            refundTime = (TextView) view.findViewById(R.id.refund_time);


            // The transaction ID view is filled from the TransCode field.
            transID.setText(irctcRefundDetails.getTransCode());
            orderID.setText(irctcRefundDetails.getOrderID());
            balBefore.setText("Bal.Before.: "+context.getString(R.string.Rs)+" "+irctcRefundDetails.getBalBeforeRefund());
            amount.setText(context.getString(R.string.Rs)+" "+irctcRefundDetails.getAmount());
            balAfter.setText("Bal.After.: "+context.getString(R.string.Rs)+" "+irctcRefundDetails.getBalAfterRefund());
            refundType.setText(irctcRefundDetails.getRefundType());
            refundTime.setText(irctcRefundDetails.getRefundTime());

            Log.e(TAG, "getView: "+irctcRefundDetails.getTransCode() );
            return view;

        }catch (Exception e){
            Log.e(TAG, " Error while AppLogAdpater (getView) : "+e.toString());
            // On any error the message is logged, and null is returned in place of a row view.
            return null;
        }
    }
}
