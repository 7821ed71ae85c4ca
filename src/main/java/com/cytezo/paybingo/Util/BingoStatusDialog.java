package com.cytezo.paybingo.Util;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cytezo.paybingo.R;
import com.cytezo.paybingo.databinding.BingoStatusDialogLayoutBinding;

/**
 * The outcome of a request: a title, a message, and for transfers the beneficiary and account
 * number, with one button. Any part that is not set is hidden. Values are read in onCreateView.
 */
public class BingoStatusDialog extends DialogFragment {
    private String TAG = "BingoStatusDialog ";
    private String title = null, message = null, benef = null, number = null, positive_button_text = null;
    private View.OnClickListener positive_buttonlistener = null;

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
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBenef(String benef) {
        this.benef = benef;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPositive(String text, View.OnClickListener listener) {
        positive_button_text = text;
        positive_buttonlistener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            BingoStatusDialogLayoutBinding binding = BingoStatusDialogLayoutBinding.inflate(inflater, container, false);

            setOrHide(binding.alertTitle, title);
            setOrHide(binding.alertMsg, message);
            setOrHide(binding.alertBenef, benef);
            setOrHide(binding.alertNumber, number);

            if (positive_button_text != null) {
                binding.alertPositiveButton.setText(positive_button_text);
            } else {
                binding.alertPositiveButton.setVisibility(View.GONE);
            }
            if (positive_buttonlistener != null) {
                binding.alertPositiveButton.setOnClickListener(positive_buttonlistener);
            }
            // No negative action is offered by this dialog.
            binding.alertNegativeButton.setVisibility(View.GONE);

            return binding.getRoot();
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    private void setOrHide(TextView view, String value) {
        if (value != null) {
            view.setText(value);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
