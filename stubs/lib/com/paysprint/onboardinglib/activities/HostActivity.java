// Stand-in for the PaySprint onboarding SDK (vendor app, not available): shows the merchant it was started for, checks the data, and answers with the status, response and message extras the caller reads.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Started for result with the extras pId, pApiKey, mCode, mobile, lat, lng, firm and email.
 * "Onboard" answers RESULT_OK with status true, response 200 and a message when every extra is
 * there, the mobile has 10 digits and lat/lng are a valid position; otherwise status false,
 * response 400 and the reason. "Cancel" or Back answer RESULT_CANCELED.
 */
public class HostActivity extends Activity {

    private static final String[] REQUIRED = {"pId", "pApiKey", "mCode", "mobile", "lat", "lng", "firm", "email"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Merchant onboarding");
        Intent in = getIntent();

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        screen.setPadding(pad, pad, pad, pad);

        TextView details = new TextView(this);
        details.setText("Firm: " + value(in, "firm")
                + "\nMerchant code: " + value(in, "mCode")
                + "\nMobile: " + value(in, "mobile")
                + "\nEmail: " + value(in, "email")
                + "\nLocation: " + value(in, "lat") + ", " + value(in, "lng"));
        screen.addView(details);

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button onboard = new Button(this);
        onboard.setText("Onboard");
        onboard.setOnClickListener(v -> answer(in));
        buttons.addView(cancel);
        buttons.addView(onboard);
        screen.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(screen);
    }

    private void answer(Intent in) {
        String problem = check(in);
        Intent data = new Intent();
        if (problem == null) {
            data.putExtra("status", true);
            data.putExtra("response", 200);
            data.putExtra("message", "Merchant " + value(in, "mCode") + " onboarded");
        } else {
            data.putExtra("status", false);
            data.putExtra("response", 400);
            data.putExtra("message", problem);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The reason the onboarding is refused, or null when the data is complete and valid. */
    private static String check(Intent in) {
        for (String key : REQUIRED) {
            if (TextUtils.isEmpty(in.getStringExtra(key))) return "Missing " + key;
        }
        if (!in.getStringExtra("mobile").matches("\\d{10}")) return "Invalid mobile number";
        try {
            double lat = Double.parseDouble(in.getStringExtra("lat"));
            double lng = Double.parseDouble(in.getStringExtra("lng"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return "Invalid location";
        } catch (NumberFormatException e) {
            return "Invalid location";
        }
        return null;
    }

    private static String value(Intent in, String key) {
        String v = in.getStringExtra(key);
        return v == null ? "" : v;
    }
}
