/*
 * Collects one line of text in a frameless dialog. The setters only store values in fields;
 * onCreateView inflates the layout, applies them and keeps the binding, which getInputValue later
 * reads. So everything must be set before the dialog is shown, and the text can only be read after
 * it is shown. Button clicks run only the caller's listener, and nothing here dismisses the
 * dialog, so a listener that should close it has to call dismiss itself.
 */
package com.cytezo.paybingo.Util;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.R;
import com.cytezo.paybingo.databinding.BingoInputDialogLayoutBinding;

/**
 * A dialog with a title, a message, one input field and two buttons, e.g. to type an OTP. As in
 * the other dialogs, a part that is not set is hidden, and values are read in onCreateView.
 */
public class BingoInputDialog extends DialogFragment {
    private String TAG = "BingoInputDialog ";
    /**
     * A null field means that part was never set, and onCreateView hides the matching view instead
     * of filling it.
     */
    private String title = null, message = null, positive_button_text = null, negative_button_text = null;
    private View.OnClickListener positive_buttonlistener = null, negative_buttonlistener = null;
    private BingoInputDialogLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so the appearance comes from DialogTheme
        // and the inflated layout.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositive(String text, View.OnClickListener listener) {
        positive_button_text = text;
        positive_buttonlistener = listener;
    }

    public void setNegative(String text, View.OnClickListener listener) {
        negative_button_text = text;
        negative_buttonlistener = listener;
    }

    /**
     * The text typed in the input field, or "" before the dialog is shown.
     */
    public String getInputValue() {
        // binding is only assigned in onCreateView, so a call made before the dialog is created
        // gets an empty string rather than a NullPointerException.
        if (binding == null) {
            return "";
        }
        return binding.mobile.getText().toString();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            binding = BingoInputDialogLayoutBinding.inflate(inflater, container, false);

            if (title != null) {
                binding.alertTitle.setText(title);
            } else {
                binding.alertTitle.setVisibility(View.GONE);
            }

            if (message != null) {
                binding.alertMsg.setText(message);
            } else {
                // The whole msgScroll container is hidden, not just the text, so no empty scroll
                // area is left behind.
                binding.msgScroll.setVisibility(View.GONE);
            }

            if (positive_button_text != null) {
                binding.alertPositiveButton.setText(positive_button_text);
            } else {
                binding.alertPositiveButton.setVisibility(View.GONE);
            }
            // Text and listener are applied separately: a button with text but no listener still
            // shows, and a tap on it does nothing.
            if (positive_buttonlistener != null) {
                binding.alertPositiveButton.setOnClickListener(positive_buttonlistener);
            }

            if (negative_button_text != null) {
                binding.alertNegativeButton.setText(negative_button_text);
            } else {
                binding.alertNegativeButton.setVisibility(View.GONE);
            }
            if (negative_buttonlistener != null) {
                binding.alertNegativeButton.setOnClickListener(negative_buttonlistener);
            }

            return binding.getRoot();
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
