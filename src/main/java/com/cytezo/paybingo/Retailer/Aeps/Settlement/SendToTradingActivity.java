/*
 * Lets the user submit an amount through WebServices.RedeemToTrading and shows a log of earlier
 * transfers fetched through RedeemToTradingGetTop. onCreate wires the views and the button, then
 * after a 500 ms delay shows the AEPS balance held by AppManager and starts getTopTransfer.
 * getTopTransfer hands the response to getDataFromJSON, which fills redeemDetailsArrayList and
 * refreshes RedeemLogAdpater. tranfer runs the submit call on a background thread and maps the
 * reply to a dialog or snackbar. isStopped and pendingResult hold back that reply's handling while
 * the activity is stopped and replay it in onResume.
 */
package com.cytezo.paybingo.Retailer.Aeps.Settlement;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendToTradingActivity extends MyAppCompatActivity {

    /**
     * The trailing space separates the tag from the message text in log lines.
     */
    private String TAG = "SendToTradingActivity ";
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private EditText amount;
    private Button redeem;
    private ListView listView;
    private RedeemLogAdpater logAdpater;
    private ArrayList<RedeemDetails> redeemDetailsArrayList;
    private AppManager appManager;
    /**
     * True from onSaveInstanceState or onStop until the next onResume. While it is set, tranfer
     * parks its result handling because showing a DialogFragment after state is saved can throw
     * IllegalStateException.
     */
    private boolean isStopped;
    /**
     * Holds at most one deferred result handler. A later deferral overwrites an earlier one.
     */
    private Runnable pendingResult;

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
        // The field is cleared before the handler runs so it cannot run twice. Because isStopped
        // is already false, the replayed onPostExecute handles the result instead of deferring it
        // again.
        if (pendingResult != null) {
            Runnable r = pendingResult;
            pendingResult = null;
            r.run();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set here as well as in onStop because state can be saved before onStop is called.
        isStopped = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_send_to_trading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        amount = (EditText) findViewById(R.id.amount);
        redeem = (Button) findViewById(R.id.redeem);
        listView = (ListView) findViewById(R.id.logListView);

        appManager = new AppManager(SendToTradingActivity.this);
        loadingDialog = new LoadingDialog(SendToTradingActivity.this, R.style.ThemeDialogCustom);
        redeemDetailsArrayList = new ArrayList<>();
        logAdpater = new RedeemLogAdpater(SendToTradingActivity.this);
        listView.setAdapter(logAdpater);

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text length is checked and nothing is parsed, so "5" is refused while
                // "10" or "ab" passes on to the network check.
                if (amount.getText().toString().length() < 2) {
                    showSnackBar("Please enter valid amount.", mainLayout);
                } else if (!appManager.isNetworkAvailable()) {
                    showSnackBar(getString(R.string.noInternet), mainLayout);
                } else {
                    tranfer();
                }
            }
        });

        // Runs on the main thread 500 ms after onCreate. It shows the balance snackbar and starts
        // the transfer-log fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSnackBarWithOk("Your AEPS wallet balance is " + getString(R.string.Rs) + " " + appManager.getAepsBalanceSettlement(), mainLayout);
                getTopTransfer();
            }
        }, 500);

    }

    /**
     * Submits the entered amount with the stored user key and TPin. The reply is kept in the
     * task's result field, and its text chooses between a finishing dialog, a snackbar or the
     * success path.
     */
    private void tranfer() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";
                String amountString;

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    // The amount is read here on the UI thread, because doInBackground must not
                    // touch views.
                    amountString = amount.getText().toString();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        // On failure the exception text becomes the result, so for example
                        // "java.net.SocketTimeoutException: timeout" reaches the timeout branch
                        // below. doInBackground returns null, so onPostExecute works from the
                        // result field and never from s.
                        result = new WebServices(SendToTradingActivity.this).RedeemToTrading(appManager.getUserKey(), appManager.getTPin(), amountString);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    // While stopped, the loading dialog stays up and this same method is wrapped
                    // to run again from onResume.
                    if (isStopped) {
                        final String deferred = s;
                        pendingResult = new Runnable() {
                            @Override
                            public void run() {
                                onPostExecute(deferred);
                            }
                        };
                        return;
                    }
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from tranfer : " + result);
                    // Timeouts are tested first, by substring, so they get their own dialog before
                    // the prefix checks run. Other exception texts such as "java.io.IOException:
                    // ..." do not start with "Error" and end up in the final snackbar.
                    if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
                        BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                        bingoStatusDialog.setTitle("Information");
                        bingoStatusDialog.setMessage("Getting response too late! Please confirm transaction in log.");
                        bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        bingoStatusDialog.setCancelable(false);
                        bingoStatusDialog.show(getSupportFragmentManager(), null);
                    } else if (result.startsWith("Error")) {
                        BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                        bingoStatusDialog.setTitle("Information");
                        bingoStatusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
                        bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        bingoStatusDialog.setCancelable(false);
                        bingoStatusDialog.show(getSupportFragmentManager(), null);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.equals("1")) {
                        broadcastMainActivity();
                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        bingoAlertDialog.setTitle("Success");
                        bingoAlertDialog.setMessage("Redemption Successful");
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    } else
                        showSnackBar(result, mainLayout);
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Loads the recent transfer log with the stored user key and TPin. There is no loading dialog
     * and no isStopped deferral here. Error replies are ignored without any message, and only
     * replies prefixed "100" are parsed.
     */
    private void getTopTransfer() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(SendToTradingActivity.this).RedeemToTradingGetTop(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from tranfer : " + result);
                    if (result.startsWith("Error")) {

                    } else if (result.equals("Invalid TPin")) {

                    } else if (result.startsWith("COMMERROR")) {

                    } else if (result.equals("Invalid Input")) {

                    } else if (result.startsWith("100")) {
                        // Drops the three-character "100" status prefix, so "100[{...}]" becomes
                        // "[{...}]" before JSON parsing.
                        result = result.substring(3);
                        getDataFromJSON(result);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactions : " + e.toString());
        }
    }

    /**
     * Expects a JSON array of objects. Each object is appended to the shared list without clearing
     * it first. getString throws on a missing key, and then rows added before the failure remain
     * in the list but notifyDataSetChanged is not reached.
     */
    private void getDataFromJSON(String s) {
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                RedeemDetails redeemDetails = new RedeemDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                redeemDetails.setUserKey(jsonObject.getString("UserKey"));
                redeemDetails.setBalanceBefore(jsonObject.getString("BalanceBefore"));
                redeemDetails.setAmount(jsonObject.getString("Amount"));
                redeemDetails.setBalanceAfter(jsonObject.getString("BalanceAfter"));
                redeemDetails.setTimeStamp(jsonObject.getString("TimeStamp"));
                redeemDetails.setAEPSWalletBalance(jsonObject.getString("AEPSWalletBalance"));
                redeemDetailsArrayList.add(redeemDetails);
            }
            logAdpater.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetDataFromJSON : " + e.toString());
        }
    }

    private void broadcastMainActivity() {
        // The action string is read from the BroadCastAction field of a new RetailerMainActivity
        // instance. The "flag" extra set to "refreshBalance" tells receivers what to do.
        Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
        intent.putExtra("flag", "refreshBalance");
        sendBroadcast(intent);
    }

    /**
     * A holder for one log entry, with every field kept as the string taken from the JSON. The
     * adapter displays only the time, amount and the before and after balances.
     */
    private class RedeemDetails {
        String UserKey, Amount, TimeStamp, AEPSWalletBalance, BalanceAfter, BalanceBefore;

        public void setUserKey(String userKey) {
            UserKey = userKey;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public void setAEPSWalletBalance(String AEPSWalletBalance) {
            this.AEPSWalletBalance = AEPSWalletBalance;
        }

        public void setBalanceAfter(String balanceAfter) {
            BalanceAfter = balanceAfter;
        }

        public void setBalanceBefore(String balanceBefore) {
            BalanceBefore = balanceBefore;
        }

        public String getUserKey() {
            return UserKey;
        }

        public String getAmount() {
            return Amount;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getAEPSWalletBalance() {
            return AEPSWalletBalance;
        }

        public String getBalanceAfter() {
            return BalanceAfter;
        }

        public String getBalanceBefore() {
            return BalanceBefore;
        }
    }

    /**
     * Reads redeemDetailsArrayList of the enclosing activity directly, so the row count always
     * matches the list's current size.
     */
    private class RedeemLogAdpater extends BaseAdapter {
        LayoutInflater inflater;
        /**
         * These fields are reassigned on every getView call and are valid only for the row
         * currently being bound.
         */
        TextView time, amount, beforeBal, afterBal;

        public RedeemLogAdpater(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return redeemDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return redeemDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                RedeemDetails redeemDetails = redeemDetailsArrayList.get(i);
                // Reuses the recycled row view when the ListView supplies one and inflates a new
                // row only when it is null.
                if (view == null)
                    view = inflater.inflate(R.layout.send_to_trading_list_item, null);
                time = (TextView) view.findViewById(R.id.translog_time);
                amount = (TextView) view.findViewById(R.id.translog_amount);
                beforeBal = (TextView) view.findViewById(R.id.translog_beforeBal);
                afterBal = (TextView) view.findViewById(R.id.translog_afterBal);
                time.setText(redeemDetails.getTimeStamp());
                // Money values are shown after the R.string.Rs symbol and a space.
                amount.setText(getString(R.string.Rs) + " " + redeemDetails.getAmount());
                beforeBal.setText(getString(R.string.Rs) + " " + redeemDetails.getBalanceBefore());
                afterBal.setText(getString(R.string.Rs) + " " + redeemDetails.getBalanceAfter());
                return view;
            } catch (Exception e) {
                Log.e(TAG, " Error while RedeemLogAdpater (getView) : " + e.toString());
            }
            return null;
        }
    }
}
