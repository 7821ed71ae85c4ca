/*
 * Shows the user's current DMT pipe and lets them switch it between two options through the
 * server. onCreate wires the two switch buttons and, half a second later, starts getDMTPreference,
 * whose reply sets both the on-screen label and the IsAllowed flag. Button clicks go through
 * updateDMTPreference, which reads that flag before contacting the server. When the server
 * confirms a change, setPreference updates the label and shows a toast. Network work runs in
 * AsyncTasks that show the shared loading dialog while they run.
 */
package com.cytezo.paybingo.Retailer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

public class DmtPreferenceActivity extends MyAppCompatActivity implements View.OnClickListener {

    private String TAG = "DmtPreferenceActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private LinearLayout mainLayout;
    private TextView currentPipe;
    private Button switchPaytmBank, switchAirtelBank;

    /**
     * Gate for updateDMTPreference: only the exact string "1" permits a change. It starts as "0",
     * so clicks made before the first fetch returns are refused. It is then replaced by the second
     * field of the fetch reply.
     */
    private String IsAllowed = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        currentPipe = (TextView) findViewById(R.id.currentPipe);

        switchPaytmBank = (Button) findViewById(R.id.switchPaytmBank);
        switchAirtelBank = (Button) findViewById(R.id.switchAirtelBank);

        switchPaytmBank.setOnClickListener(this);
        switchAirtelBank.setOnClickListener(this);

        // Runs getDMTPreference 500 ms after onCreate, posted to this thread's looper, instead of
        // calling it inline.
        new Handler(Looper.myLooper()).postDelayed(this::getDMTPreference, 500);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchPaytmBank:
                // Each button sends its own pipe code to the server. setPreference later shows the
                // first label for any code that starts with "PAYTM" and the second label for
                // anything else.
                updateDMTPreference("PAYTM2");
                break;
            case R.id.switchAirtelBank:
                updateDMTPreference("AIRTEL");
        }
    }

    private void getDMTPreference() {
        try {
            // doInBackground stores the reply, or an exception's text, in the field result and
            // returns null, so onPostExecute reads that field and ignores its parameter.
            AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(DmtPreferenceActivity.this);
                        result = webServices.DMTPreference(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception exception) {
                        result = exception.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from getDMTPreference : " + result);

                    loadingDialog.dismiss();

                    // A reply such as "100_SEP_1_SEP_X" splits on "_SEP_" into ["100", "1", "X"].
                    // IsAllowed becomes "1" and "X" is passed to setPreference without a toast.
                    if (result.startsWith("100")) {
                        String[] values = result.split("_SEP_");
                        String isAllowed = values[1];
                        String DMTPipe = values[2];

                        IsAllowed = isAllowed;
                        setPreference(DMTPipe, false);
                    } else {
                        // Any other reply, including the text of a caught exception, is toasted
                        // and the screen closes.
                        Toast.makeText(DmtPreferenceActivity.this, result, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    super.onPostExecute(s);
                }
            };
            asyncTask.execute();
        } catch (Exception exception) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + exception.toString());
        }
    }

    private void updateDMTPreference(final String preference) {
        // Not allowed means no request is made; the user only gets a snackbar.
        if (!IsAllowed.equals("1")) {
            showSnackBar("You are not allowed for this service", mainLayout);
        } else {
            AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
                String result;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(getApplicationContext());
                        result = webServices.UpdateDMTPreference(appManager.getUserKey(), appManager.getTPin(), preference);
                    } catch (Exception exception) {
                        result = exception.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "Result from updateDMTPreference : " + result);
                    // Prefix checks and exact matches are tried in this order. Only an exact reply
                    // of "1" applies the change, with a toast. Any other unmatched reply is shown
                    // verbatim in a snackbar.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        if (result.equals("1")) {
                            setPreference(preference, true);
                        } else {
                            showSnackBar(result, mainLayout);
                        }
                    }

                    super.onPostExecute(s);
                }
            };
            asyncTask.execute();
        }

    }

    /**
     * Chooses the label by prefix only, so an empty or unknown code falls to the second label.
     * flag is true only after a confirmed update, which is what adds the success toast.
     */
    private void setPreference(String DMTPipe, boolean flag) {
        if (DMTPipe.startsWith("PAYTM")) {
            if (flag)
                Toast.makeText(this, "DMT Preference successfully changed into PAYTM Bank", Toast.LENGTH_SHORT).show();
            currentPipe.setText("PAYTM Bank");
        } else {
            if (flag)
                Toast.makeText(this, "DMT Preference successfully changed into AIRTEL Bank", Toast.LENGTH_SHORT).show();
            currentPipe.setText("AIRTEL Bank");
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dmt_preference;
    }
}
