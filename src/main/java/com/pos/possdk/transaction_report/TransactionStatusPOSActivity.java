/*
 * Builds its receipt in code: a status line, one "label: value" row per result extra that is
 * present, and an OK button that closes it, all inside a scroll view. The show and handle methods
 * may be called from any thread because each dialog is posted to the UI thread.
 */
package com.pos.possdk.transaction_report;

import static com.pos.possdk.constant.StringConstant.*;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pos.possdk.MessageListener;
import com.pos.possdk.ProgressDialogHelper;
import com.pos.possdk.R;

/**
 * Receipt of a POS sale: the result extras the sale screen copied from the POS service app. As a
 * BluetoothMessageReader's listener it also shows the messages the Bluetooth device sends.
 */
public class TransactionStatusPOSActivity extends AppCompatActivity implements MessageListener {
    public ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: at density 2.0 this gives 32, and at 2.75 the cast drops the
        // fraction, giving 44.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        TextView status = new TextView(this);
        // Calling equalsIgnoreCase on the literal makes a missing flag count as not success
        // instead of throwing.
        boolean success = "success".equalsIgnoreCase(getIntent().getStringExtra(FLAG));
        // On failure the status code extra becomes the heading; a missing one leaves it empty.
        status.setText(success ? getString(R.string.success) : getIntent().getStringExtra(STATUS_CODE));
        layout.addView(status);

        // Each pair is a label and the extra key it reads; the array order is the row order.
        String[][] rows = {
                {"Transaction ID", TXN_ID}, {"Type", TRANSACTION_TYPE}, {"Amount", TRANSACTION_AMOUNT},
                {"RRN", RRN_NO}, {"Approval code", APPR_CODE}, {"Card", CARD_NUMBER}, {"Card type", CARD_TYPE},
                {"Bank", BANK_NAME}, {"MID", MID}, {"TID", TID}, {"Invoice", INVOICE}, {"Date", DATE},
                {"Status", STATUS_CODE}};
        for (String[] row : rows) {
            String value = getIntent().getStringExtra(row[1]);
            // Absent extras are skipped, so the receipt lists only what the result carried.
            if (value == null) continue;
            TextView line = new TextView(this);
            line.setText(row[0] + ": " + value);
            layout.addView(line);
        }

        Button close = new Button(this);
        close.setText(getString(R.string.ok));
        close.setOnClickListener(v -> finish());
        layout.addView(close);

        // A ScrollView takes one child, so all rows go into the LinearLayout first.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    public final void showSuccessDialog(String message) {
        showDialog(getString(R.string.success), message);
    }

    public final void showFailureDialog(String message) {
        showDialog(getString(R.string.alert), message);
    }

    public final void showErrorDialog(String message) {
        showDialog(getString(R.string.alert), message);
    }

    /**
     * A whole "~...^" frame from the device, handed over on the reader's thread: shows the text
     * between the marks.
     */
    public final void handleFramedMessage(String message) {
        // Drops the first and last characters, so "~PIN OK^" becomes "PIN OK".
        showDialog(getString(R.string.alert), message.substring(1, message.length() - 1));
    }

    /** A 9-character message ending in '^' from the device: shows the 8 characters before the '^'. */
    public final void handleShortMessage(String message) {
        // Drops the trailing '^', so "ABCDEFGH^" becomes "ABCDEFGH".
        showDialog(getString(R.string.alert), message.substring(0, message.length() - 1));
    }

    private void showDialog(String title, String message) {
        // runOnUiThread is needed because the reader calls in on its own thread. The dialog cannot
        // be cancelled, so only OK closes it.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                .show());
    }
}
