/*
 * Frameless dialog that shows a banner image with two buttons. Callers set the click listeners and
 * a source ImageView before showing it. onCreateView reads these fields once, when it builds the
 * view, so setters called after the view exists do not change it.
 */
package com.cytezo.paybingo.Util;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.R;

public class BannerDialog extends DialogFragment {
    private String TAG = "BannerDialog ";
    private ImageView bannerImageView;
    private Button alert_positiveButton, alert_negativeButton;
    private View.OnClickListener positive_buttonlistener = null, negative_buttonlistener = null;
    /**
     * Source view whose current drawable is copied into the banner. Only its drawable is used, and
     * the view itself is not added to this layout.
     */
    private ImageView getBannerImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog window is created, which is why it is called in
        // onCreate. STYLE_NO_FRAME leaves the look to the layout and DialogTheme.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.banner_dialog_layout,container,false);
            bannerImageView = view.findViewById(R.id.bannerImageView);
            alert_positiveButton = view.findViewById(R.id.alert_positiveButton);
            alert_negativeButton = view.findViewById(R.id.alert_negativeButton);
            // A button with no listener gets no handler, and neither button closes the dialog
            // unless its listener does so.
            if (positive_buttonlistener != null) {
                alert_positiveButton.setOnClickListener(positive_buttonlistener);
            }
            if (negative_buttonlistener != null) {
                alert_negativeButton.setOnClickListener(negative_buttonlistener);
            }
            // The banner shares the drawable object instead of loading the image again. With no
            // source view, the layout's own image stays.
            if (getBannerImageView != null) {
                bannerImageView.setImageDrawable(getBannerImageView.getDrawable());
            }
            return view;
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.toString() );
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    public void setPositive(View.OnClickListener positive_buttonlistener) {
        this.positive_buttonlistener = positive_buttonlistener;
    }

    public void setNegative(View.OnClickListener negative_buttonlistener) {
        this.negative_buttonlistener = negative_buttonlistener;
    }

    /**
     * Stores the source view and returns that same view, so the call can be used inline.
     */
    public ImageView setImageView(ImageView getBannerImageView){
        this.getBannerImageView = getBannerImageView;
        return getBannerImageView;
    }

}
