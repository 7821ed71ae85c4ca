/*
 * Shows the stored ticker message in a text view. The base class gets this activity's layout from
 * getLayoutResourceId. With network available, the text is filled after a 500 ms delay; without
 * it, a snackbar reports no connection and the text stays unset.
 */
package com.cytezo.paybingo;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytezo.paybingo.Util.AppManager;

public class TickerActivity extends MyAppCompatActivity {

    private String TAG = "TickerActivity ";
    private AppManager appManager;
    private RelativeLayout mainLayout;
    private TextView tickerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        tickerText = (TextView) findViewById(R.id.tickerText);
        appManager = new AppManager(this);
        if (appManager.isNetworkAvailable()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTicker();
                }
            }, 500);
        } else {
            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }

    private void setTicker() {
        String msg = appManager.getTicker();
        // An empty stored ticker is replaced with a default welcome line.
        msg = msg.equals("") ? "Welcome to PayBingo." : msg;
        if (msg.contains("_SEP_")) {
            // Splits on "_SEP_" and adds two newlines after each piece, so "A_SEP_B" becomes
            // "A\n\nB\n\n". split drops trailing empty strings, so "A_SEP_" gives only "A\n\n".
            String arr[] = msg.split("_SEP_");
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < arr.length; ++i) {
                result.append(arr[i] + "\n\n");
            }
            tickerText.setText(result.toString());
        } else {
            tickerText.setText(msg);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ticker;
    }
}
