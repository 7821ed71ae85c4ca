/*
 * Shows a frameless dialog with one text field and two buttons, and passes the button clicks to
 * listeners supplied by the caller. The listeners are attached only when the view is built, so
 * setPositive and setNegative must be called before the dialog is shown; later calls have no
 * effect on the buttons. The caller reads the typed text through getInputValue.
 */
package com.cytezo.paybingo.Util;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.R;

public class ResetMpinDialog extends DialogFragment {
    private EditText otp_ev = null;
    private String TAG = "ResetMpinDialog ";
    private View.OnClickListener positive_buttonlistener = null;
    private View.OnClickListener negative_buttonlistener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
    }

    public void setPositive(View.OnClickListener listener) {
        positive_buttonlistener = listener;
    }

    public void setNegative(View.OnClickListener listener) {
        negative_buttonlistener = listener;
    }

    /**
     * Returns an empty string until onCreateView has found the text field.
     */
    public String getInputValue() {
        if (otp_ev != null)
            return otp_ev.getText().toString();
        else
            return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View content = inflater.inflate(R.layout.reset_mpin_dialog_layout, container, false);
            otp_ev = content.findViewById(R.id.otp);
            Button negative = content.findViewById(R.id.alert_negativeButton);
            Button positive = content.findViewById(R.id.alert_positiveButton);

            // A button with no listener set has no handler, so tapping it does nothing and does
            // not dismiss the dialog.
            if (positive_buttonlistener != null)
                positive.setOnClickListener(positive_buttonlistener);

            if (negative_buttonlistener != null)
                negative.setOnClickListener(negative_buttonlistener);

            return content;

        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.toString());
        }

        // Reached only when inflating or wiring the layout threw; the error is logged and the base
        // class's view is returned instead.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
