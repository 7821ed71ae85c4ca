/*
 * Builds an amount-entry screen in code under a heading for the current transaction type. Proceed
 * parses the typed rupees and rejects empty, malformed or non-positive input with a field error. A
 * valid amount goes to CommonPaymentActivity.startCardDetection in hundredths. For a balance
 * enquiry the field is hidden and Proceed starts detection with 0.
 */
package in.raltevik.payment.sdk;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Amount entry for in-app card payments: the amount in rupees (two decimals at most) starts card
 * detection with it in hundredths. Balance enquiries (type 8) go on without an amount.
 */
public class AmountFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires a CommonPaymentActivity host; any other activity throws
        // ClassCastException here.
        CommonPaymentActivity activity = (CommonPaymentActivity) requireActivity();
        // Read once when the view is created; the field's visibility and the click branch both use
        // this same value.
        int transactionType = PaymentManager.getInstance().getTransactionType();

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView heading = new TextView(activity);
        heading.setText(Utils.getTransactionTypeForHeading(transactionType));
        layout.addView(heading);

        EditText amount = new EditText(activity);
        amount.setHint("Amount");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Utils.AmountEditTextWatch(amount);
        if (transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY) amount.setVisibility(View.GONE);
        layout.addView(amount);

        Button proceed = new Button(activity);
        proceed.setText("Proceed");
        proceed.setOnClickListener(v -> {
            if (transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY) {
                activity.startCardDetection(false, 0);
                return;
            }
            double value;
            try {
                // Empty or malformed text throws NumberFormatException and falls back to 0, which
                // the check below then rejects.
                value = Double.parseDouble(amount.getText().toString().trim());
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value <= 0) {
                amount.setError("Enter a valid amount");
                return;
            }
            // Rounding, not truncating, matters: 0.29 * 100 is 28.999999999999996 in double
            // arithmetic, so a cast would send 28 while Math.round sends 29; 12.345 becomes 1234.5
            // and rounds to 1235.
            activity.startCardDetection(false, Math.round(value * 100));
        });
        layout.addView(proceed);
        return layout;
    }
}
