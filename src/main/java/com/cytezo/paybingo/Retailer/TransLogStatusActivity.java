/*
 * Displays an HTML status message for a transaction, taken from the "Message" intent extra, in a
 * WebView, with a done button that closes the screen.
 */
package com.cytezo.paybingo.Retailer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;

/**
 * This activity is used for showing status of our transaction.
 */
public class TransLogStatusActivity extends MyAppCompatActivity
{
    private String TAG = "TransLogStatusActivity ";

    private WebView statusWebView;
    private Button doneButton;

    private String Message;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.activity_trans_log_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        statusWebView = findViewById(R.id.statusWebView);
        doneButton = findViewById(R.id.done_button);

        // Without the extra, the case is only logged, and Message keeps its default null.
        if (getIntent().getStringExtra("Message") != null)
            Message = getIntent().getStringExtra("Message");
        else
            Log.e(TAG, "onCreate: extra data not found.");


        // With no base URL, the text is rendered as UTF-8 HTML as given.
        statusWebView.loadDataWithBaseURL(null, Message, "text/html", "utf-8", null);

        doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // finish() returns to whichever screen started this one.
                finish();
            }
        });
    }
}
