/*
 * Frameless help dialog that lists support contacts and up to two buttons set by the caller.
 * Tapping a phone row places a call through makeCall, and tapping the email row opens a chooser
 * through openEmail. makeCall checks the call permission first and, if it is missing, only asks
 * for it. onRequestPermissionsResult reacts only to a denial and does not retry the call, so after
 * granting, the user taps again. A dialog restored from saved state is dismissed at once.
 */
package com.cytezo.paybingo.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.R;

public class BingoHelpDialog extends DialogFragment {

    private final String TAG = "BingoHelpDialog ";
    private String positive_button_text = null;
    private String negative_button_text = null;
    private View.OnClickListener positive_buttonlistener = null, negative_buttonlistener = null;
    private Context context;
    /**
     * Request code that links the request in makeCall to its result in onRequestPermissionsResult.
     */
    private int PERMISSION_CALL_PHONE = 100;

    /**
     * The context is kept for convenience; the attached context is used at runtime.
     */
    public BingoHelpDialog(Context context) {
        this.context = context;
    }

    /**
     * No-argument constructor, which the fragment framework uses when it recreates the dialog.
     */
    public BingoHelpDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog window is created, so it is set here, ahead of
        // the restored-state check.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
        // The button listeners are not kept when the screen is recreated, so a restored dialog,
        // which would have no way to close, is closed.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public void setPositive(String text, View.OnClickListener listener) {
        positive_button_text = text;
        positive_buttonlistener = listener;
    }

    public void setNegative(String text, View.OnClickListener listener) {
        negative_button_text = text;
        negative_buttonlistener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.bingo_help_dialog_layout, container, false);

            LinearLayout southMobile = view.findViewById(R.id.southMobile);
            LinearLayout otherMobile = view.findViewById(R.id.otherMobile);
            LinearLayout emailLayout = view.findViewById(R.id.email);
            Button alert_negativeButton = view.findViewById(R.id.alert_negativeButton);
            Button alert_positiveButton = view.findViewById(R.id.alert_positiveButton);

            // Button text decides visibility, and the listener is attached on its own. Neither
            // button closes the dialog unless its listener does.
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
            if (negative_buttonlistener != null) {
                alert_negativeButton.setOnClickListener(negative_buttonlistener);
            }

            // Each phone row is tied to a fixed number. Permission handling and the call itself
            // happen in makeCall.
            southMobile.setOnClickListener(v -> {
                makeCall("+910000000001");
            });
            otherMobile.setOnClickListener(v -> {
                makeCall("+910000000002");
            });
            // The email row passes its fixed address to openEmail.
            emailLayout.setOnClickListener(v -> {
                String emailId = "support@helpdesk.example";
                openEmail(emailId);
            });


            return view;
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    private void openEmail(String emailId) {
        try {
            // ACTION_SEND with type message/rfc822 is offered to apps registered for that type.
            // EXTRA_EMAIL takes an array, hence the one-element array.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Email with"));
        } catch (Exception e) {
            Toast.makeText(getContext(), "Unable to open email inetent.", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeCall(String mobileNo) {
        // Uses getContext, so the dialog must still be attached when a row is tapped.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The fragment's requestPermissions sends the answer to this dialog's
            // onRequestPermissionsResult. No call is placed on this tap.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL_PHONE);
        } else {
            try {
                // ACTION_CALL dials at once without the dialer's confirmation step, which is why
                // the CALL_PHONE permission is checked first.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mobileNo));
                getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "makeCall: " + e.toString());
                Toast.makeText(getContext(), "Unable to make call.", Toast.LENGTH_SHORT).show();

            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial gives feedback. A grant does nothing here, and an empty result array is
        // ignored.
        if (requestCode == PERMISSION_CALL_PHONE && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "Until you grant the permission, we cannot make the call", Toast.LENGTH_SHORT).show();
        }
    }

}
