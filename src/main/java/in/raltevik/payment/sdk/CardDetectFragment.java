/*
 * Builds the result screen in code from constructor values plus what setResult supplies: an
 * optional logo, the heading, the amount with its payment method, the status, a message, and any
 * transaction_id and rrn. close() is the only exit. On "success" it hands resultData to the
 * PaymentActivity and completes the transaction; otherwise it exits the activity with the status
 * text. setResult must run before the view is created, because onCreateView reads status and
 * resultData only once.
 */
package in.raltevik.payment.sdk;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Locale;

/**
 * The payment result screen: caller's logo, the transaction's heading, amount and status, and the
 * reference numbers of the result. A success closes by itself after the caller's
 * SUCCESS_DISMISS_TIMEOUT (or at once with Done) and returns the result to the caller.
 */
public class CardDetectFragment extends Fragment {

    private final String heading;
    private final double amount;
    private final String message;
    private final byte[] logo;
    private final PaymentActivity paymentActivity;
    private final String paymentMethod;

    /**
     * Starts empty, so the lookups in onCreateView work even if setResult is never called.
     */
    private HashMap<String, String> resultData = new HashMap<>();
    /**
     * Starts as "", so without setResult close() takes the non-success branch.
     */
    private String status = "";
    /**
     * Lets close() act once, whichever comes first, the Done tap or the delayed auto-close.
     */
    private boolean closed;

    public CardDetectFragment(String heading, double amount, String message, byte[] logo,
                              PaymentActivity paymentActivity, String paymentMethod) {
        this.heading = heading;
        this.amount = amount;
        this.message = message;
        this.logo = logo;
        this.paymentActivity = paymentActivity;
        this.paymentMethod = paymentMethod;
    }

    public void setResult(HashMap<String, String> resultData, String status) {
        // A null map becomes an empty one, so the later get calls cannot throw.
        this.resultData = resultData == null ? new HashMap<>() : resultData;
        this.status = status;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(paymentActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        if (logo != null) {
            ImageView image = new ImageView(paymentActivity);
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // empty.
            image.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.length));
            layout.addView(image);
        }
        addLine(layout, heading);
        // Example: amount 150.5 with method "card" shows "₹150.50 (CARD)". Locale.ROOT keeps '.'
        // as the decimal separator, and paymentMethod must not be null.
        addLine(layout, "\u20B9" + String.format(Locale.ROOT, "%.2f", amount) + " (" + paymentMethod.toUpperCase(Locale.ROOT) + ")");
        addLine(layout, Utils.toCamelCase(status));
        if (message != null && !message.isEmpty()) addLine(layout, message);
        // A missing key and a key mapped to null both skip the line.
        if (resultData.get("transaction_id") != null) addLine(layout, "Transaction ID: " + resultData.get("transaction_id"));
        if (resultData.get("rrn") != null) addLine(layout, "RRN: " + resultData.get("rrn"));

        Button done = new Button(paymentActivity);
        done.setText("Done");
        done.setOnClickListener(v -> close());
        layout.addView(done);

        // Only a success, matched case-insensitively, closes by itself; failures wait for Done.
        if ("success".equalsIgnoreCase(status)) {
            layout.postDelayed(this::close, RaltevikPaymentConstants.getInstance().SUCCESS_DISMISS_TIMEOUT);
        }
        return layout;
    }

    private void close() {
        // The isAdded check keeps a delayed close from calling into the activity after the
        // fragment has been removed.
        if (closed || !isAdded()) return;
        closed = true;
        if ("success".equalsIgnoreCase(status)) {
            // Stored on the activity before completeTransaction is called, so the activity already
            // holds the result when completion runs.
            paymentActivity.transactionSuccessResultData = resultData;
            paymentActivity.completeTransaction(0, false);
        } else {
            // The exit message is the status text passed through Utils.toCamelCase.
            paymentActivity.exitActivity(Utils.toCamelCase(status));
        }
    }

    private void addLine(LinearLayout layout, String text) {
        TextView line = new TextView(paymentActivity);
        line.setText(text);
        layout.addView(line);
    }
}
