package in.raltevik.payment.sdk.custom_views.circular_button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The login button: startAnimation turns it into a busy state (disabled, "Please wait...") while
 * the request runs; revertAnimation brings back its label and enables it again.
 */
public class CircularProgressButton extends AppCompatButton {

    private CharSequence label;
    private boolean animating;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (animating) return;
        animating = true;
        label = getText();
        setEnabled(false);
        setText("Please wait...");
    }

    public void revertAnimation() {
        if (!animating) return;
        animating = false;
        setText(label);
        setEnabled(true);
    }
}
