/*
 * Shows a transaction receipt in a frameless dialog with one button. Each setter only stores a
 * string. onCreateView inflates the layout and passes every value to setOrHide, which either
 * writes the value into its TextView or hides the row it sits in, so all values must be set before
 * the dialog is shown. The print button in the layout is always hidden, and the positive button
 * runs only the caller's listener.
 */
package com.cytezo.paybingo.Util;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.R;
import com.cytezo.paybingo.databinding.BingoMicroAtmStatusDialogLayoutBinding;

/**
 * The receipt of a micro-ATM / card transaction: status title, customer mobile, type, amount,
 * balance, bank RRN, message, bank, card number, type and holder, with one button. A detail left
 * null hides its row (its horizontal LinearLayout, or the value alone otherwise). Values are read
 * in onCreateView.
 */
public class BingoMicroAtmStatusDialog extends DialogFragment {
    private String TAG = "BingoMicroAtmStatusDialog ";
    /**
     * Every detail is a plain string that the caller has already formatted. Only null hides a row,
     * so an empty string still shows the row with a blank value.
     */
    private String title = null, mobile = null, txnType = null, amount = null, availableBalance = null,
            bankRrn = null, message = null, bankName = null, cardNumber = null, cardType = null,
            cardHolderName = null, positive_button_text = null;
    private View.OnClickListener positive_buttonlistener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBankRrn(String bankRrn) {
        this.bankRrn = bankRrn;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setPositive(String text, View.OnClickListener listener) {
        positive_button_text = text;
        positive_buttonlistener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The binding is kept local because nothing reads the views after creation; there is
            // no input to fetch back.
            BingoMicroAtmStatusDialogLayoutBinding binding = BingoMicroAtmStatusDialogLayoutBinding.inflate(inflater, container, false);
            View root = binding.getRoot();

            // The root view is passed along so setOrHide can tell a row layout apart from the
            // dialog's own top-level layout.
            setOrHide(root, binding.alertTitle, title);
            setOrHide(root, binding.mobile, mobile);
            setOrHide(root, binding.txnType, txnType);
            setOrHide(root, binding.amount, amount);
            setOrHide(root, binding.balance, availableBalance);
            setOrHide(root, binding.bankRrn, bankRrn);
            setOrHide(root, binding.msg, message);
            setOrHide(root, binding.bankName, bankName);
            setOrHide(root, binding.cardNumber, cardNumber);
            setOrHide(root, binding.cardType, cardType);
            setOrHide(root, binding.cardHolderName, cardHolderName);

            if (positive_button_text != null) {
                binding.alertPositiveButton.setText(positive_button_text);
            } else {
                binding.alertPositiveButton.setVisibility(View.GONE);
            }
            if (positive_buttonlistener != null) {
                binding.alertPositiveButton.setOnClickListener(positive_buttonlistener);
            }
            // No print action is offered from this dialog.
            binding.printReceipt.setVisibility(View.GONE);

            return root;
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * For a null value, the parent decides what disappears. Example: if the amount TextView sits
     * in a horizontal LinearLayout next to its label, that whole row is hidden, label included. If
     * its parent is vertical, is some other layout, or is the root itself, only the value view is
     * hidden.
     */
    private void setOrHide(View root, TextView view, String value) {
        if (value != null) {
            view.setText(value);
            return;
        }
        View parent = (View) view.getParent();
        // The parent != root test keeps a missing value from hiding the entire dialog when the
        // root is itself a horizontal LinearLayout.
        if (parent != root && parent instanceof LinearLayout
                && ((LinearLayout) parent).getOrientation() == LinearLayout.HORIZONTAL) {
            parent.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
