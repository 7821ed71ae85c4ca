/*
 * Frameless dialog that reports a transaction result. It can show a title with a status icon, a
 * message, mobile, bank name, RRN, amount, available balance, up to two buttons and a print link.
 * Callers fill fields through setters before showing it, and onCreateView reads each field once,
 * showing it when set and hiding its row when null. show still adds the dialog after state has
 * been saved. Fields and listeners are plain members, not saved state, so a recreated dialog comes
 * back with every row and button hidden.
 */
package com.cytezo.paybingo.Util;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cytezo.paybingo.R;

import java.util.Locale;

public class BingoAepsStatusDialog extends DialogFragment {
    private String TAG = "BingoAepsStatusDialog ";
    /**
     * Every text field defaults to null, and null means its row or button is hidden.
     */
    private String title = null, message = null, positive_button_text = null, negative_button_text = null, mobile = null, bankName = null, bankRrn = null, amount = null, availableBalance = null;
    /**
     * The dialog closes on a button or print tap only if the given listener closes it.
     */
    private View.OnClickListener print_buttonlistener = null, positive_buttonlistener = null, negative_buttonlistener = null;

    /**
     * A reply can come after the user has left the screen and its state is saved, when a plain show
     * throws; the dialog is then added anyway and shows when the screen comes back.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog window is created, hence onCreate. No frame means
        // the layout and DialogTheme supply the look.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public void setBankRrn(String bankRrn) {
        this.bankRrn = bankRrn;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    /**
     * Text and listener are set together. The text decides whether the button shows, and the
     * listener is attached even when the text is null.
     */
    public void setPositive(String text, View.OnClickListener listener) {
        positive_button_text = text;
        positive_buttonlistener = listener;
    }

    public void setNegative(String text, View.OnClickListener listener) {
        negative_button_text = text;
        negative_buttonlistener = listener;
    }

    /**
     * Without a print listener the print link is hidden.
     */
    public void setPrint(View.OnClickListener listener) {
        print_buttonlistener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.bingo_aeps_status_dialog_layout, container, false);

            TextView alert_title = view.findViewById(R.id.alert_title);
            TextView alert_msg = view.findViewById(R.id.msg);
            TextView alert_mobile = view.findViewById(R.id.mobile);
            TextView alert_bank = view.findViewById(R.id.bank);
            TextView alert_bankRrn = view.findViewById(R.id.bankRrn);
            TextView alert_amount = view.findViewById(R.id.amount);
            TextView alert_balance = view.findViewById(R.id.balance);
            TextView print = view.findViewById(R.id.printReceipt);
            Button alert_negativeButton = view.findViewById(R.id.alert_negativeButton);
            Button alert_positiveButton = view.findViewById(R.id.alert_positiveButton);
            ImageView statusImage = view.findViewById(R.id.statusImage);

            // With a null title the whole parent row, status icon included, is hidden. Each detail
            // TextView must sit directly in a LinearLayout, or the cast throws and the catch below
            // takes over.
            if (title != null) {
                alert_title.setText(title);
                statusImage.setVisibility(View.VISIBLE);
                // Case is folded with Locale.ROOT so the match does not depend on the device
                // language. For example, "SUCCESS" becomes "success" and shows ic_check, while
                // "FAILURE" shows ic_close. Any other title, such as "Pending", keeps the icon
                // visible with whatever image the layout gives it.
                if(title.toLowerCase(Locale.ROOT).equals("success")){
                    statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_check));
                }
                if(title.toLowerCase(Locale.ROOT).equals("failure")){
                    statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                }
            } else {
                ((LinearLayout) alert_title.getParent()).setVisibility(View.GONE);
            }

            // Each remaining detail follows the same rule: set the text when non-null, otherwise
            // hide the parent row.
            if (message != null) {
                alert_msg.setText(message);
            } else {
                ((LinearLayout) alert_msg.getParent()).setVisibility(View.GONE);
            }
            if (mobile != null) {
                alert_mobile.setText(mobile);
            } else {
                ((LinearLayout) alert_mobile.getParent()).setVisibility(View.GONE);
            }
            if (bankName != null) {
                alert_bank.setText(bankName);
            } else {
                ((LinearLayout) alert_bank.getParent()).setVisibility(View.GONE);
            }
            if (bankRrn != null) {
                alert_bankRrn.setText(bankRrn);
            } else {
                ((LinearLayout) alert_bankRrn.getParent()).setVisibility(View.GONE);
            }
            if (amount != null) {
                alert_amount.setText(amount);
            } else {
                ((LinearLayout) alert_amount.getParent()).setVisibility(View.GONE);
            }
            if (availableBalance != null) {
                alert_balance.setText(availableBalance);
            } else {
                ((LinearLayout) alert_balance.getParent()).setVisibility(View.GONE);
            }
            // Button text controls visibility. The listener below is attached on its own, even to
            // a hidden button.
            if (positive_button_text != null) {
                alert_positiveButton.setText(positive_button_text);
            } else {
                alert_positiveButton.setVisibility(View.GONE);
            }
            if (positive_buttonlistener != null) {
                alert_positiveButton.setOnClickListener(positive_buttonlistener);
            }

            if (negative_button_text != null) {
                alert_negativeButton.setText(negative_button_text);
            } else {
                alert_negativeButton.setVisibility(View.GONE);
            }
            if(negative_buttonlistener!=null) {
                alert_negativeButton.setOnClickListener(negative_buttonlistener);
            }

            // Unlike the buttons, the print link's visibility depends on its listener, not on any
            // text.
            if (print_buttonlistener != null) {
                print.setOnClickListener(print_buttonlistener);
            } else {
                print.setVisibility(View.GONE);
            }

            return view;
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.toString());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
