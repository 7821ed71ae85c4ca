/*
 * Shows the saved beneficiaries of one remitter, fetched from a web service. A tap on a row opens
 * a money transfer for it, a long press offers to delete it, and the menu opens the
 * add-beneficiary and full-limit screens. onCreate reads the remitter extras, then one second
 * later runs the showcase and starts two background requests, one for the list and one for the
 * remitter's limit. Every reply is a plain string sorted by its prefix; a "100" reply carries a
 * JSON array that getJSONFromRecipient appends to recipientListArrayList, and the inner adapter
 * reads that field directly. A deletion reloads the list by clearing it and fetching again, while
 * a "refresh" broadcast reloads it by swapping in a new list.
 */
package com.cytezo.paybingo.Retailer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.RecipientList;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class BeneficiaryListActivity extends MyAppCompatActivity {

    /**
     * Layout shown in place of the list when the list request answers with a reply starting "No".
     */
    private ConstraintLayout noBeneficiary;
    private ListView beneficary_listView;
    /**
     * Shared by the adapter, both list listeners and the parser, so a ListView position is always
     * an index into whichever list this field holds at that moment.
     */
    private ArrayList<RecipientList> recipientListArrayList;
    private BeneficiaryAdapter adapter;
    private LoadingDialog loadingDialog;

    private AppManager appManager;

    /**
     * The trailing space separates the tag from the logged text when it is read in the log.
     */
    private String TAG = "BeneficiaryListActivity ";

    /**
     * Filled from the launching intent and forwarded to child screens; remitterMobile is also sent
     * with every web-service call here.
     */
    private String remitterMobile = "";
    private String remitterName = "";
    private String ekoNumber = "";

    private TextView msg;

    private LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be non-null before setAdapter runs below, because the ListView asks the adapter for
        // getCount, which reads this field.
        recipientListArrayList = new ArrayList<>();
        adapter = new BeneficiaryAdapter(this);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        msg = findViewById(R.id.textView13);
        beneficary_listView = findViewById(R.id.beneficary_list_view);
        noBeneficiary = findViewById(R.id.no_beneficary_list);
        mainLayout = findViewById(R.id.mainLayout);

        // The "Mobile" extra decides whether the activity can run. Without it the activity
        // finishes and the rest of setup is skipped.
        if (getIntent().getStringExtra("Mobile") != null) {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("RemitterName");
            ekoNumber = getIntent().getStringExtra("EkoNumber");
        } else {
            Log.e(TAG, "Extras not found");
            finish();
            return;
        }

        // Runs on the main thread one second after onCreate, so the network check happens then and
        // not at creation; when offline only a snackbar is shown and nothing retries the requests.
        new Handler().postDelayed(() -> {
            showCase();
            if (appManager.isNetworkAvailable()) {
                getRecepients();
                getCustomerLimit();
            } else {
                showSnackBar(getString(R.string.noInternet),mainLayout);
            }
        },1000);

        beneficary_listView.setAdapter(adapter);

        // The mobile extra is sent as an empty string on purpose; the remitter's own number
        // travels as CustomerMobile and the beneficiary is identified by RecipientId.
        beneficary_listView.setOnItemClickListener((adapterView, view, position, l) -> {
            RecipientList list = recipientListArrayList.get(position);
            Intent intent = new Intent(BeneficiaryListActivity.this, MoneyTransferActivity.class);
            intent.putExtra("Name", list.getBenefName());
            intent.putExtra("Mobile", "");
            intent.putExtra("Account", list.getAccountNo());
            intent.putExtra("Bank", list.getBankName());
            intent.putExtra("RecipientId", list.getBeneficiaryCode());
            intent.putExtra("CC", list.getCC());
            intent.putExtra("Ifsc", list.getIFSC());
            intent.putExtra("SenderName", remitterName);
            intent.putExtra("CustomerMobile", remitterMobile);
            startActivity(intent);
        });

        // Returning true consumes the long press, so the normal item click does not also fire and
        // open a transfer.
        beneficary_listView.setOnItemLongClickListener((adapterView, view, position, l) -> {
            final RecipientList selected = recipientListArrayList.get(position);
            final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
            bingoAlertDialog.setTitle("Delete");
            bingoAlertDialog.setMessage("Are you sure, You wanted to delete this beneficiary");
            bingoAlertDialog.setNegative("No", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bingoAlertDialog.dismiss();
                }
            });
            bingoAlertDialog.setPositive("Yes", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appManager.isNetworkAvailable()) {
                        // The row is taken when the dialog opens, so a later reload of the list
                        // does not change which beneficiary is deleted.
                        disableBeneficiary(selected.getBeneficiaryCode(), selected.getBenefName());
                    } else {
                        showSnackBar(getString(R.string.noInternet),mainLayout);
                    }
                }
            });
            bingoAlertDialog.show(getSupportFragmentManager(), null);
            return true;
        });


    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_beneficiary_list;
    }

    /**
     * Fetches the list with the loading dialog shown. doInBackground returns null, so the reply
     * travels through the result field and not through the onPostExecute parameter.
     */
    private void getRecepients() {
        new AsyncTask<String, Integer, String>() {

            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // A thrown exception's text is stored as the reply and then goes through the
                    // same prefix checks as a server reply.
                    result = new WebServices(getApplicationContext()).EzyPayDMRGetReceipientList(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetRecepients : " + result);
                // The four error replies only dismiss the dialog; the current views stay as they
                // were and no message is shown.
                if (result.startsWith("Error")) {
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    return;
                } else if (result.equals("Invalid Input")) {
                    return;
                } else if (result.equals("Invalid TPin")) {
                    return;
                } else if (result.startsWith("No")) {
                    beneficary_listView.setVisibility(View.GONE);
                    noBeneficiary.setVisibility(View.VISIBLE);
                    msg.setText("Please add beneficiary.");
                    return;
                } else if (result.startsWith("100")) {
                    beneficary_listView.setVisibility(View.VISIBLE);
                    noBeneficiary.setVisibility(View.GONE);
                    result = result.substring(3); // strip the leading status code
                    getJSONFromRecipient(result);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Turns each array element into a RecipientList. The keys BenefName, AccountNo, IFSC, Verified
     * and BeneficiaryCode are required, a missing BankName becomes "Na", which the adapter reads
     * as "hide the bank view", and a missing CC becomes "0". Rows are appended to the existing
     * list, so callers empty it first. If an element throws, the loop stops, the rows already
     * added stay, and notifyDataSetChanged is not reached.
     */
    private void getJSONFromRecipient(String REC_STRING) {
        try {
            JSONArray rs = new JSONArray(REC_STRING);
            for (int i = 0; i < rs.length(); i++) {
                JSONObject jsonObject = rs.getJSONObject(i);

                RecipientList REC = new RecipientList();

                REC.setBenefName(jsonObject.getString("BenefName"));
                REC.setAccountNo(jsonObject.getString("AccountNo"));
                REC.setIFSC(jsonObject.getString("IFSC"));
                REC.setVerified(jsonObject.getString("Verified"));
                REC.setBeneficiaryCode(jsonObject.getString("BeneficiaryCode"));

                if (jsonObject.has("BankName")) {
                    REC.setBankName(jsonObject.getString("BankName"));
                } else {
                    REC.setBankName("Na");
                }

                if (jsonObject.has("CC")) {
                    REC.setCC(jsonObject.getString("CC"));
                } else {
                    REC.setCC("0");
                }

                recipientListArrayList.add(REC);
            }
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, " Error while GetJSONFromRecipient " + e.toString());
        }
    }

    /**
     * RecId is the beneficiary code the service deletes; name is used only in the result toast.
     */
    private void disableBeneficiary(String RecId, String name) {

        new AsyncTask<String, Integer, String>() {

            String result = "";
            // Marks a thrown exception separately, since its text need not start with any of the
            // error prefixes checked later.
            boolean failed = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).EzyPayDMRDeleteRecepient(appManager.getUserKey(), appManager.getTPin(), remitterMobile, RecId);
                } catch (Exception e) {
                    failed = true;
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from DisableBeneficiary : " + result);
                loadingDialog.dismiss();
                // Failed requests and error replies show a failure toast and skip the refresh.
                if (failed || result.startsWith("Error") || result.startsWith("COMMERROR")
                        || result.equals("Invalid Input") || result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), name + " not deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any other reply, including an empty one, is taken as success, and the list is
                // reloaded after a delay.
                Toast.makeText(getApplicationContext(), name + " deleted", Toast.LENGTH_SHORT).show();
                refreshListView();
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * After one second it empties the list and notifies the adapter so the rows disappear, then
     * getRecepients fills it again. Without the clear, the appending parser would show every
     * beneficiary twice.
     */
    private void refreshListView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recipientListArrayList.clear();
                adapter.notifyDataSetChanged();
                getRecepients();
            }
        }, 1000);
    }

    /**
     * Fetches the remitter's limit without a loading dialog. A reply containing "_split_" needs at
     * least four parts, and the fourth is the limit: "a_split_b_split_c_split_5000" gives split[3]
     * = "5000", which is then shown in a snackbar.
     */
    private void getCustomerLimit() {
        new AsyncTask<String, Integer, String>() {

            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).EzyPayDMRGetLimit2
                            (appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from GetCustomerLimit : " + result);
                if (result.startsWith("Error")) {
                    result = "0";
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    result = "0";
                    return;
                } else if (result.equals("Invalid Input")) {
                    result = "0";
                    return;
                } else if (result.equals("Invalid TPin")) {
                    result = "0";
                    return;
                } else if (result.contains("_split_")) {
                    String[] split = result.split("_split_");
                    String limit = split[3];
                    showLimit(limit);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Shows the limit in a snackbar with an OK action, prefixed with the currency string from
     * resources.
     */
    private void showLimit(String l) {
        showSnackBarWithOk("Hey! " +remitterMobile + ", Your total limit is " + getString(R.string.Rs) + l,mainLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.beneficary_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both menu entries forward the same three remitter values the activity received, so the child
     * screens work for the same remitter.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

          if (id == R.id.nav_add_beneficary) {
            Intent intent = new Intent(BeneficiaryListActivity.this, AddNewBeneficiary.class);
            intent.putExtra("Mobile", remitterMobile);
            intent.putExtra("RemitterName", remitterName);
            intent.putExtra("EkoNumber", ekoNumber);
            startActivity(intent);
        } else if (id == R.id.nav_limit) {
            Intent intent = new Intent(BeneficiaryListActivity.this, FullBalanceActivity.class);
            intent.putExtra("Mobile", remitterMobile);
            intent.putExtra("RemitterName", remitterName);
            intent.putExtra("EkoNumber", ekoNumber);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used both as the IntentFilter action in onResume and as the check inside onReceive; a sender
     * must use this exact string.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.BeneficiaryListActivity";

    /**
     * Reloads only when the intent carries the extra flag="refresh"; any other flag, or none, is
     * ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            if (i.getAction().equals(BroadCastAction)) {
                if (i.getStringExtra("flag") != null) {
                    if (i.getStringExtra("flag").equals("refresh")) {
                        refreshRecepients();
                        Log.e(TAG, "Refresh List by broadcast");
                    }
                }
            }
        }
    };

    /**
     * Makes the same list request as getRecepients but shows no loading dialog, so a broadcast
     * refresh does not block the screen.
     */
    private void refreshRecepients() {
        new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).EzyPayDMRGetReceipientList(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    result = e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from Refresh Recepients : " + result);
                // On an error reply the list being shown is kept and nothing is cleared.
                if (result.startsWith("Error")) {
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    return;
                } else if (result.equals("Invalid Input")) {
                    return;
                } else if (result.equals("Invalid TPin")) {
                    return;
                } else {
                    // Swap in a new list instead of clearing the old one, because
                    // getJSONFromRecipient appends. The adapter reads this field on every call, so
                    // it picks up the new list once notifyDataSetChanged runs.
                    recipientListArrayList = new ArrayList<RecipientList>();
                    adapter.notifyDataSetChanged();
                    // On "No", the list is left empty and no message is set.
                    if (result.startsWith("No")) {
                        beneficary_listView.setVisibility(View.GONE);
                        noBeneficiary.setVisibility(View.VISIBLE);
                        return;
                    } else if (result.startsWith("100")) {
                        beneficary_listView.setVisibility(View.VISIBLE);
                        noBeneficiary.setVisibility(View.GONE);
                        result = result.substring(3); // strip the leading status code
                        getJSONFromRecipient(result);
                    }
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    //show case
    private void showCase() {
        // Walks the user through three toolbar icons in order: limit, add beneficiary, then other
        // beneficiaries.
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        // The sequence is keyed by a string resource, which is passed to the library as the
        // sequence id.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this,getResources().getString(R.string.ShowCaseNumber));
        sequence.setConfig(config);
        sequence.addSequenceItem(findViewById(R.id.nav_limit),
                "See your full limit by tab on this icon", "GOT IT");
        sequence.addSequenceItem(findViewById(R.id.nav_add_beneficary),
                "Add new Beneficiary by tab on this icon", "GOT IT");
        sequence.addSequenceItem(findViewById(R.id.nav_other_beneficary),
                "Get Other Beneficiary by tab on this icon", "GOT IT");
        sequence.start();
    }

    /**
     * Reads the outer recipientListArrayList on every call instead of holding its own copy, so
     * replacing that field is picked up on the next notifyDataSetChanged.
     */
    private class BeneficiaryAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;

        /**
         * These view fields are overwritten on each getView call and hold only the views of the
         * row bound last.
         */
        TextView beneficaryName;
        TextView mobile;
        TextView bankName;
        TextView accoutnNo;
        TextView ifsc;

        public BeneficiaryAdapter(Context context) {
            super();
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return recipientListArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return recipientListArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the id passed to the click listeners carries no
            // information; the listeners use the position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                // A recycled row view is reused as it is; a new one is inflated with no parent, so
                // the item layout's root layout params are not applied.
                if (view==null) {
                    view = inflater.inflate(R.layout.beneficary_list_item, null);
                }

                RecipientList list = recipientListArrayList.get(i);

                beneficaryName = view.findViewById(R.id.benef_name);
                mobile = view.findViewById(R.id.benef_mobile);
                bankName = view.findViewById(R.id.benef_bank);
                accoutnNo = view.findViewById(R.id.benef_account);
                ifsc = view.findViewById(R.id.benef_ifsc);


                beneficaryName.setText(list.getBenefName());
                accoutnNo.setText(list.getAccountNo());
                ifsc.setText(list.getIFSC());

                // "Na" is the value the parser stores when BankName is missing, and here it hides
                // the bank line.
                if (list.getBankName().equals("Na")) {
                    bankName.setVisibility(View.GONE);
                } else {
                    bankName.setText(list.getBankName());
                    bankName.setVisibility(View.VISIBLE);
                }

                // The mobile line is hidden for every row.
                mobile.setVisibility(View.GONE);
                // A Verified value of exactly "1" adds the verified icon at the end of the name;
                // any other value shows only the profile icon.
                if (list.getVerified().equals("1")) {
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, R.drawable.ic_verified, 0);
                } else {
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, 0, 0);
                }

                return view;
            } catch (Exception e) {
                // Any failure while binding, such as an index past the end of the list, is logged
                // and null is returned for that row.
                Log.e(TAG, "getView: " + e.toString());
                return null;
            }
        }
    }

       @Override
    protected void onResume() {

        // From API 33 the three-argument overload takes an export flag; older versions only have
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), Context.RECEIVER_EXPORTED);
        }else {
            registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));

        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onResume registered, before the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

}
