/*
 * Shows a list of transaction menu entries, each with an icon and a label, and turns a tap on an
 * entry into a chosen transaction. onCreateViewHolder inflates a row, Holder caches its child
 * views, and onBindViewHolder fills them from the list entry at that position and hides the
 * divider under the last row. A tap reads the label back from the row, stores the matching
 * RaltevikPaymentConstants type on the PaymentManager singleton, and for 11 of the 17 labels then
 * calls HomeActivity.startPayment, always after the type is set.
 */
package in.raltevik.payment.sdk.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.HomeActivity;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.RaltevikPaymentConstants;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder>
{
    /**
     * Overwritten by every Holder constructor with its item view's context, so after the first row
     * is created the constructor's value is no longer used.
     */
    private Context context;
    /**
     * Kept by reference, so changes to the caller's list show up in getItemCount and the last-row
     * check without copying.
     */
    List<TransactionListResponse> subRecyList;
    /**
     * Receives startPayment calls from row taps.
     */
    HomeActivity homeActivity;

    public TransactionAdapter(Context context, List<TransactionListResponse> subRecyList, HomeActivity homeActivity)
    {
        this.context = context;
        this.subRecyList = subRecyList;
        this.homeActivity = homeActivity;
    }

    @NonNull
    @Override
    public TransactionAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_menu_adapter, parent, false);
        return new TransactionAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position)
    {
        // RecyclerView only binds positions from 0 to size minus 1, so this lookup stays in range
        // while the list matches the notified count.
        TransactionListResponse response = subRecyList.get(position);

        // getImage is used as a drawable resource id, resolved against the shared context field.
        holder.iconImg.setBackground(ContextCompat.getDrawable(context,response.getImage()));
        holder.subTitleText.setText(response.getText());

        // Only the final row hides its divider; with five entries, position 4 is invisible and
        // positions 0 to 3 are visible.
        if (position == (subRecyList.size()-1))
        {
            holder.view1.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Needed because holders are recycled: a holder that last showed the final row would
            // otherwise keep its divider hidden.
            holder.view1.setVisibility(View.VISIBLE);
        }

        // The label is read from the TextView at click time, not from the bound response object.
        holder.menuMainLay.setOnClickListener(v -> {

            String category = holder.subTitleText.getText().toString();
            // Matching is exact and case-sensitive; a label not listed here changes nothing and
            // starts no payment.
            switch (category) {

                case "Purchase":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.PURCHASE);
                    homeActivity.startPayment();
                    break;
                // This case sets the type but does not call startPayment, as do tip, preauth,
                // balance_update, balance_enquiry_ncmc and money_add.
                case "purchase_with_cashback":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK);
                    break;
                case "Cash At Pos":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.CASH_AT_POS);
                    homeActivity.startPayment();
                    break;
                case "Refund":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.REFUND);
                    homeActivity.startPayment();
                    break;
                case "Void":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.VOID);
                    homeActivity.startPayment();
                    break;
                case "Cash Withdrawal":
                    // The label "Cash Withdrawal" maps to the MICROATM type.
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.MICROATM);
                    homeActivity.startPayment();
                    break;
                case "tip":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.TIP);
                    break;
                case "preauth":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.PREAUTH);
                    break;
                case "Balance Enquiry":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.BALANCE_ENQUIRY);
                    homeActivity.startPayment();
                    break;
                case "balance_update":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.BALANCE_UPDATE);
                    break;
                case "balance_enquiry_ncmc":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.BALANCE_ENQUIRY_NCMC);
                    break;
                case "money_add":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.MONEY_ADD);
                    break;
                case "Generate Dynamic QR":
                    // The label "Generate Dynamic QR" maps to the UPI type.
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.UPI);
                    homeActivity.startPayment();
                    break;
                case "Aeps Balance Enquiry":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY);
                    homeActivity.startPayment();
                    break;
                case "Aeps Purchase":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_PURCHASE);
                    homeActivity.startPayment();
                    break;
                case "Aeps Cash Withdraw":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL);
                    homeActivity.startPayment();
                    break;
                case "Aeps Mini Statement":
                    PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_MINI_STATEMENT);
                    homeActivity.startPayment();
                    break;
            }
        });
    }



    @Override
    public int getItemCount()
    {
            // Follows the live list size, so an empty list shows no rows and binds nothing.
            return subRecyList.size();
    }

    /**
     * Declared non-static so the constructor can write the enclosing adapter's context field.
     */
    public class Holder extends RecyclerView.ViewHolder
    {
        ImageView iconImg;
        TextView subTitleText;
        ConstraintLayout menuMainLay;
        View view1;

        public Holder(@androidx.annotation.NonNull View itemView)
        {
            super(itemView);
            // Replaces the adapter's context, which onBindViewHolder then uses to load the icon
            // drawable.
            context = itemView.getContext();
            iconImg = (ImageView) itemView.findViewById(R.id.icon_img);
            subTitleText = (TextView) itemView.findViewById(R.id.sub_title_text);
            menuMainLay = (ConstraintLayout) itemView.findViewById(R.id.menu_main_lay);
            view1 = itemView.findViewById(R.id.view1);
        }
    }
}
