/*
 * Frameless confirmation dialog that shows an Aadhaar value and two buttons whose handlers the
 * caller supplies. The value and listeners are plain fields read once in onCreateView, so they
 * must be set before the dialog is shown. A null value hides its row.
 */
package com.cytezo.paybingo.Util;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.R;

public class BingoRaltevikKycConfirmDialog extends DialogFragment {
    private String TAG = "BingoRaltevikKycConfirmDialog ";
    private String aadhaar = null;
    private View.OnClickListener positive_buttonlistener = null, negative_buttonlistener = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog window is created, hence onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    /**
     * Null, the default, hides the Aadhaar row. Otherwise the text is shown exactly as given.
     */
    public void setAadhaar(String aadhaar) {
        this.aadhaar = aadhaar;
    }

    /**
     * Button labels come from the layout, and this code never hides either button. A button
     * without a listener does nothing when tapped, and neither closes the dialog unless its
     * listener does.
     */
    public void setPositive(View.OnClickListener listener) {
        positive_buttonlistener = listener;
    }

    public void setNegative(View.OnClickListener listener) {
        negative_buttonlistener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.bingo_raltevik_kyc_confirm_dialog_layout, container, false);

            TextView alert_aadhaar = view.findViewById(R.id.alert_aadhaar);
            Button alert_positiveButton = view.findViewById(R.id.alert_positiveButton);
            Button alert_negativeButton = view.findViewById(R.id.alert_negativeButton);


            // The row hidden is the TextView's parent, which must be a LinearLayout. Otherwise the
            // cast throws and the catch below takes over.
            if (aadhaar != null) {
                alert_aadhaar.setText(aadhaar);
            } else {
                ((LinearLayout) alert_aadhaar.getParent()).setVisibility(View.GONE);
            }
            if (negative_buttonlistener != null) {
                alert_negativeButton.setOnClickListener(negative_buttonlistener);
            }
            if (positive_buttonlistener != null) {
                alert_positiveButton.setOnClickListener(positive_buttonlistener);
            }


            return view;
        } catch (Exception e) {
            // Errors are logged, and the base class's view is returned in place of the layout.
            Log.e(TAG, "onCreateView: " + e.toString());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
