/*
 * Shows a remitter's saved transfer beneficiaries and lets the user search, open, re-add or delete
 * them, and it can also reveal a second list of older beneficiaries. onCreate requires a remitter
 * mobile extra. One second later it starts getRecepients, which fetches the list behind a loading
 * dialog, parses it through getJSONFromRecipient into a full list and a displayed list, and then
 * chains getOtherRecepients to enable the old-beneficiary menu item. Search rebuilds the displayed
 * list from the full list, while the adapter and every click handler read the displayed list by
 * position. Deletion reloads through refreshListView, and a receiver registered in onResume can
 * trigger a silent reload or close the screen.
 */
package com.cytezo.paybingo.Retailer.DMT.Airtel;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.RecipientList;
import com.cytezo.paybingo.Retailer.CytezoMoney.PaytmBeneficiaryListActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class AirBeneficiaryListActivity extends MyAppCompatActivity {

    private final String TAG = "AirBeneficiaryListActivity ";
    /**
     * Assigned in onCreateOptionsMenu and made visible by getOtherRecepients, so that result
     * handler relies on the menu having been created first.
     */
    private MenuItem oldBenefListMenuItem;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_beneficiary_list;
    }

    /**
     * The list the adapter shows and the one click positions index into. A search replaces it with
     * a filtered subset, and it holds the same RecipientList objects as the full list.
     */
    private ArrayList<RecipientList> recipientListArrayList;
    /**
     * Every beneficiary from the last successful parse. Search filters from it, and only
     * getJSONFromRecipient refills it.
     */
    private ArrayList<RecipientList> mainRecipientListArrayList;
    /**
     * Account numbers of all parsed beneficiaries, handed to the add-beneficiary screen as a
     * serializable extra.
     */
    private ArrayList<String> extraAccounts;
    private BeneficiaryAdapter adapter;
    private ListView beneficary_listView;
    private ConstraintLayout noBeneficiary;
    private TextView no_msg;
    /**
     * Action string that broadcasts must carry to reach broadcastReceiver. The same value builds
     * the IntentFilter in onResume.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.CytezoMoney.AirBeneficiaryListActivity";

    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    /**
     * OldBeneficiaryJSON stays empty until getOtherRecepients gets a "100" reply. Name and Limit
     * are read from extras without a null check, so either can be null when the caller omits it.
     */
    private String remitterMobile = "", remitterName = "", Limit = "", OldBeneficiaryJSON = "";
    /**
     * Guards against registering the receiver a second time when onResume runs repeatedly, and
     * tells onDestroy whether there is anything to unregister.
     */
    private boolean receiverRegistered = false;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipientListArrayList = new ArrayList<>();
        mainRecipientListArrayList = new ArrayList<>();
        extraAccounts = new ArrayList<>();
        adapter = new BeneficiaryAdapter(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        beneficary_listView = findViewById(R.id.beneficary_list_view);
        noBeneficiary = findViewById(R.id.no_beneficary_list);
        mainLayout = findViewById(R.id.mainLayout);
        no_msg = findViewById(R.id.textView13);

        // Only the "Mobile" extra decides whether the screen can work. Without it, the activity
        // logs, finishes and returns before any views are wired up.
        if (getIntent().getStringExtra("Mobile") != null) {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("Name");
            Limit = getIntent().getStringExtra("Limit");

            showSnackBarLimit(Limit);
        } else {
            Log.e(TAG, "Extras not found");
            finish();
            return;
        }

        // Runs one second later on the main thread. It starts the showcase and then loads
        // recipients only when a network is available; otherwise it shows a snackbar and leaves
        // the list empty.
        new Handler().postDelayed(() -> {
            showCase();
            if (appManager.isNetworkAvailable()) {
                getRecepients();
            } else {
                showSnackBar(getString(R.string.noInternet), mainLayout);
            }
        }, 1000);

        beneficary_listView.setAdapter(adapter);
        beneficary_listView.setOnItemClickListener((adapterView, view, position, l) -> {
            // position refers to the displayed, possibly filtered, list and not to the full list.
            RecipientList list = recipientListArrayList.get(position);
            // A bank name of "na" in any letter case is the placeholder getJSONFromRecipient sets
            // when the reply has no BankName. Such entries are sent to re-add instead of transfer.
            if (list.getBankName().equalsIgnoreCase("na")) {
                sendDataToAddBeneficiary(list);
            } else {
                Intent intent = new Intent(this, AirMoneyTransferActivity.class);
                intent.putExtra("BeneficiaryName", list.getBenefName());
                intent.putExtra("Account", list.getAccountNo());
                intent.putExtra("Bank", list.getBankName());
                intent.putExtra("BeneficiaryID", list.getBeneficiaryCode());
                intent.putExtra("IsCreditCard", list.getCC());
                intent.putExtra("Ifsc", list.getIFSC());
                intent.putExtra("RemitterName", remitterName);
                intent.putExtra("RemitterMobile", remitterMobile);
                intent.putExtra("IsIMPS", list.getIsIMPS());
                startActivity(intent);
            }
        });
        // Returning true consumes the long press, so the normal item click does not also fire. The
        // confirm dialog deletes the entry at the same displayed position.
        beneficary_listView.setOnItemLongClickListener((adapterView, view, position, l) -> {
            BingoAlertDialog dialog = new BingoAlertDialog();
            dialog.setTitle("Delete");
            dialog.setMessage("Are you sure, You wanted to delete this beneficiary");
            dialog.setNegative("No", view1 -> {
                dialog.dismiss();
            });
            dialog.setPositive("Yes", view1 -> {
                if (appManager.isNetworkAvailable()) {
                    disableBeneficiary(recipientListArrayList.get(position).getBenefName(), recipientListArrayList.get(position).getAccountNo(), recipientListArrayList.get(position).getIFSC(), recipientListArrayList.get(position).getBankName(), remitterMobile);
                } else {
                    showSnackBar(getString(R.string.noInternet), mainLayout);
                }
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(), null);

            return true;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.beneficary_list_menu, menu);

        oldBenefListMenuItem = menu.findItem(R.id.nav_old_benef_list);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view lives in the activity layout rather than the menu. Linking it to the
        // search item lets the toolbar icon open it.
        MaterialSearchView searchView = findViewById(R.id.search_view);
        searchView.setMenuItem(searchItem);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Filters on every keystroke. Returning false leaves the library's default handling in
            // place.
            @Override
            public boolean onQueryTextChange(String newText) {
                searchTextFromListView(newText);
                return false;
            }
        });

        searchView.setVoiceSearch(false);
        searchView.setHint("Search Beneficiary..");
        return true;
    }

    /**
     * The query is lower-cased and trimmed, so "  SBI " becomes "sbi" and matches a bank name "SBI
     * Bank", since each field is also lower-cased before the contains check.
     */
    private void searchTextFromListView(String newText) {
        newText = newText.toLowerCase().trim();
        Log.i(TAG, "searchTextFromListView: " + newText);
        // An empty query restores a fresh copy of the full list. Later filtering then clears that
        // copy and never the full list.
        if (newText.equals("")) {
            recipientListArrayList = new ArrayList<>(mainRecipientListArrayList);
            adapter.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned");
            return;
        }

        // With nothing loaded, a non-empty query leaves the displayed list as it is. Otherwise the
        // list is cleared and refilled with entries whose bank, name, account or IFSC contains the
        // query.
        if (mainRecipientListArrayList.size() > 0) {
            recipientListArrayList.clear();
            for (int i = 0; i < mainRecipientListArrayList.size(); i++) {
                RecipientList list = mainRecipientListArrayList.get(i);
                if (list.getBankName().toLowerCase().contains(newText)
                        || list.getBenefName().toLowerCase().contains(newText)
                        || list.getAccountNo().toLowerCase().toLowerCase().contains(newText)
                        || list.getIFSC().toLowerCase().toLowerCase().contains(newText)) {
                    recipientListArrayList.add(list);
                    Log.i(TAG, "searchTextFromListView: adding " + list.getBeneficiaryCode());
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Used for entries whose bank name is the "na" placeholder. After confirmation, it opens the
     * add screen prefilled with that entry's name, account and IFSC, plus the known account
     * numbers.
     */
    private void sendDataToAddBeneficiary(RecipientList list) {
        BingoAlertDialog dialog = new BingoAlertDialog();
        dialog.setTitle("Information");
        dialog.setMessage("You need to add this beneficiary again.");
        dialog.setPositive("Yes, Add please!", view -> {
            Intent intent = new Intent(AirBeneficiaryListActivity.this, AirAddNewBeneficiary.class);
            intent.putExtra("Mobile", remitterMobile);
            intent.putExtra("RemitterName", remitterName);

            //--SENDING EXTRA ACCOUNTS NO---
            Bundle args = new Bundle();
            args.putSerializable("ARRAYLIST", extraAccounts);
            intent.putExtra("BUNDLE", args);

            intent.putExtra("AddName", list.getBenefName());
            intent.putExtra("AddAccount", list.getAccountNo());
            intent.putExtra("AddIfsc", list.getIFSC());
            startActivity(intent);

            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Main load path. After any reply it starts getOtherRecepients, and it only changes the views
     * for a "No…" reply or a "100"-prefixed reply.
     */
    private void getRecepients() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    Log.e(TAG, "doInBackground: " + remitterMobile);
                    // Any exception becomes its text as the result. This text does not start with
                    // "Error", so it falls through every branch below and is only logged.
                    return webServices.CyteZoMoneyReceipientList_New(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    return e.toString();
                }
            }



            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                // Chained before the reply is inspected, so the old-beneficiary lookup runs
                // whether this load succeeded or failed.
                getOtherRecepients();
                Log.e(TAG, "Result from GetRecepients : " + result);
                // Error-style replies leave the current list and visibility untouched, with no
                // message to the user.
                if (result.startsWith("Error")) {
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    return;
                }
                if (result.equals("Invalid Input")) {
                    return;
                }
                if (result.equals("Invalid TPin")) {
                    return;
                }
                // The "No" branch does not return, but a "No…" reply cannot also start with "100",
                // so at most one of the two branches below runs.
                if (result.startsWith("No")) {
                    beneficary_listView.setVisibility(View.GONE);
                    noBeneficiary.setVisibility(View.VISIBLE);
                    no_msg.setText("Please add beneficiary to transfer money");
                }
                if (result.startsWith("100")) {
                    beneficary_listView.setVisibility(View.VISIBLE);
                    noBeneficiary.setVisibility(View.GONE);
                    // A success reply is "100" followed by a JSON array, so "100[{…}]" becomes
                    // "[{…}]" before parsing.
                    String realResult = result.substring(3);
                    getJSONFromRecipient(realResult);
                }
            }
        }).execute();
    }

    /**
     * Clears all three lists and rebuilds them in step from the array. BenefName, AccountNo, IFSC,
     * Verified, BeneficiaryCode and IsIMPS are required, and a missing one throws at that entry.
     * Entries parsed before it stay in the lists, but the adapter is not notified.
     */
    private void getJSONFromRecipient(String realResult) {
        try {
            recipientListArrayList.clear();
            mainRecipientListArrayList.clear();
            extraAccounts.clear();
            JSONArray mainArray = new JSONArray(realResult);
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject jsonObject = mainArray.getJSONObject(i);
                RecipientList list = new RecipientList();
                list.setBenefName(jsonObject.getString("BenefName"));
                list.setAccountNo(jsonObject.getString("AccountNo"));
                list.setIFSC(jsonObject.getString("IFSC"));
                list.setVerified(jsonObject.getString("Verified"));
                list.setBeneficiaryCode(jsonObject.getString("BeneficiaryCode"));
                list.setIsIMPS(jsonObject.getString("IsIMPS"));
                // A missing BankName becomes "Na". The item-click handler and the adapter both
                // test for this value.
                if (jsonObject.has("BankName"))
                    list.setBankName(jsonObject.getString("BankName"));
                else
                    list.setBankName("Na");

                // A missing CC becomes "0" and is passed on to the transfer screen as
                // IsCreditCard.
                if (jsonObject.has("CC"))
                    list.setCC(jsonObject.getString("CC"));
                else
                    list.setCC("0");

                recipientListArrayList.add(list);
                mainRecipientListArrayList.add(list);
                extraAccounts.add(list.getAccountNo());
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetJSONFromRecipient " + e);
        }
    }

    /**
     * Runs without a loading dialog. A "100" reply reveals the old-beneficiary menu item and keeps
     * the JSON after the prefix for that screen. Any other reply leaves the item as the menu
     * defines it.
     */
    private void getOtherRecepients() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {

            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.PaytmOtherBeneficiaries(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                Log.e(TAG, "Result from getOtherRecepients : " + result);
                if (result.startsWith("Error")) {
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    return;
                }
                if (result.equals("Invalid Input")) {
                    return;
                }
                if (result.equals("Invalid TPin")) {
                    return;
                }
                if (result.startsWith("100")) {
                    oldBenefListMenuItem.setVisible(true);
                    // Same three-character prefix strip as the main list reply.
                    OldBeneficiaryJSON = result.substring(3);
                }
            }
        }).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens the add screen with the remitter and the currently known account numbers. With
        // nothing loaded, the account list is empty.
        if (itemId == R.id.nav_add_beneficary) {
            Intent intent = new Intent(AirBeneficiaryListActivity.this, AirAddNewBeneficiary.class);
            intent.putExtra("Mobile", remitterMobile);
            intent.putExtra("RemitterName", remitterName);
            Bundle args = new Bundle();
            args.putSerializable("ARRAYLIST", extraAccounts);
            intent.putExtra("BUNDLE", args);
            startActivity(intent);
        } else if (itemId == R.id.nav_old_benef_list) {
            Intent intent1 = new Intent(AirBeneficiaryListActivity.this, PaytmBeneficiaryListActivity.class);
            intent1.putExtra("Mobile", remitterMobile);
            intent1.putExtra("RemitterName", remitterName);
            intent1.putExtra("OldBeneficiaryJSON", OldBeneficiaryJSON);
            startActivity(intent1);
        }

        // Both handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the activity's displayed list directly. Any change to that list must be followed by
     * notifyDataSetChanged for the ListView to match.
     */
    private class BeneficiaryAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public BeneficiaryAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return recipientListArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return recipientListArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Shared view fields that only hold the row currently being bound inside getView. They
         * carry nothing between rows.
         */
        TextView beneficaryName, bankName, mobile, accoutnNo, ifsc;
        ImageView deleteImageView;

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            try {
                // Recycled rows are reused, but their child views are looked up again on every
                // call.
                if (view == null)
                    view = inflater.inflate(R.layout.beneficary_list_item, null);
                RecipientList list = recipientListArrayList.get(i);
                beneficaryName = view.findViewById(R.id.benef_name);
                mobile = view.findViewById(R.id.benef_mobile);
                bankName = view.findViewById(R.id.benef_bank);
                accoutnNo = view.findViewById(R.id.benef_account);
                ifsc = view.findViewById(R.id.benef_ifsc);
                deleteImageView = view.findViewById(R.id.deleteImageView);

                beneficaryName.setText(list.getBenefName());
                accoutnNo.setText(list.getAccountNo());
                ifsc.setText(list.getIFSC());

                // Exact "Na" test, matching the value getJSONFromRecipient writes when BankName is
                // missing.
                if (list.getBankName().equals("Na")) {
                    bankName.setVisibility(View.GONE);
                } else {
                    bankName.setText(list.getBankName());
                    bankName.setVisibility(View.VISIBLE);
                }
                // The mobile field is always hidden in this list.
                mobile.setVisibility(View.GONE);

                // Only a Verified value of "1" adds the trailing verified icon. The profile icon
                // is always shown on the left.
                if (list.getVerified().equals("1")) {
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, R.drawable.ic_verified, 0);
                } else {
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, 0, 0);
                }
                // A fresh listener is set on each bind, so a recycled row deletes the entry at its
                // current position i.
                deleteImageView.setOnClickListener(view1 -> {
                    BingoAlertDialog dialog = new BingoAlertDialog();
                    dialog.setTitle("Delete");
                    dialog.setMessage("Are you sure, You wanted to delete this beneficiary");
                    dialog.setNegative("No", view2 -> {
                        dialog.dismiss();
                    });
                    dialog.setPositive("Yes", view2 -> {
                        if (appManager.isNetworkAvailable()) {
                            disableBeneficiary(recipientListArrayList.get(i).getBenefName(), recipientListArrayList.get(i).getAccountNo(), recipientListArrayList.get(i).getIFSC(), recipientListArrayList.get(i).getBankName(), remitterMobile);
                        } else {
                            showSnackBar(getString(R.string.noInternet), mainLayout);
                        }
                        dialog.dismiss();
                    });
                    dialog.show(getSupportFragmentManager(), null);
                });

                return view;
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e);
                return null;
            }
        }
    }


    /**
     * Sends the delete request behind the loading dialog. Afterwards it shows a toast and, unless the
     * request or the reply failed, reloads the list through refreshListView.
     */
    private void disableBeneficiary(String BeneficiaryName, String AccountNumber, String IFSC, String Bankname, String RemitterNumber) {

        // The reply is kept in the task's result field, because doInBackground returns null and
        // onPostExecute reads the field instead of its parameter.
        new AsyncTask<String, Integer, String>() {

            String result = "";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {

                try {

                    WebServices webServices = new WebServices(getApplicationContext());
                    result = webServices.CyteZoMoneyDeleteRecepientNew(appManager.getUserKey(), appManager.getTPin(), BeneficiaryName, AccountNumber, IFSC, Bankname, RemitterNumber);

                } catch (Exception e) {

                    // Prefixing with "Error " makes any exception land in the failure branch of
                    // onPostExecute.
                    result = "Error " + e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                // Only these four reply forms count as failures. Any other reply, including an
                // empty one, is reported as deleted and triggers a reload.
                if (result.startsWith("Error") || result.startsWith("COMMERROR")
                        || result.equals("Invalid Input") || result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), "Unable to delete " + BeneficiaryName, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), BeneficiaryName + " deleted", Toast.LENGTH_SHORT).show();
                    refreshListView();
                }
                super.onPostExecute(s);
            }
        }.execute();


    }

    /**
     * Waits one second, empties the displayed list and the account numbers, then reloads through
     * getRecepients, whose parse also clears the full list.
     */
    private void refreshListView() {
        new Handler().postDelayed(() -> {
            recipientListArrayList.clear();
            adapter.notifyDataSetChanged();
            extraAccounts.clear();
            getRecepients();
        }, 1000);
    }

    private void showSnackBarLimit(String limit) {
        // For example, a limit of "25000" yields "Hey! <name> (<mobile>), The limit is " followed
        // by the currency string and "25000".
        showSnackBarWithOk("Hey! " + remitterName + " (" + remitterMobile + "), The limit is " + getString(R.string.Rs) + limit, mainLayout);
    }

    /**
     * Quiet reload triggered by broadcast. Unlike getRecepients, it shows no loading dialog, does
     * not call getOtherRecepients, and returns after a "No…" reply.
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

                    WebServices webServices = new WebServices(getApplicationContext());
                    // An exception becomes its text. That text starts with none of the checked
                    // prefixes, so it is only logged.
                    result = webServices.CyteZoMoneyReceipientList_New(appManager.getUserKey(), appManager.getTPin(), remitterMobile);

                } catch (Exception e) {

                    result = e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from Refresh Recepients : " + result);
                if (result.startsWith("Error")) {
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    return;
                }
                if (result.equals("Invalid Input")) {
                    return;
                }
                if (result.equals("Invalid TPin")) {
                    return;
                }
                if (result.startsWith("No")) {
                    beneficary_listView.setVisibility(View.GONE);
                    noBeneficiary.setVisibility(View.VISIBLE);
                    no_msg.setText("Please add beneficiary to transfer money");
                    return;
                }
                if (result.startsWith("100")) {
                    beneficary_listView.setVisibility(View.VISIBLE);
                    noBeneficiary.setVisibility(View.GONE);
                    // Strips the "100" prefix in place before parsing.
                    result = result.substring(3);
                    getJSONFromRecipient(result);

                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void showCase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second delay
        // The string resource serves as the sequence id, which the library uses to remember that
        // the sequence was already shown.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, getResources().getString(R.string.ShowCaseNumber));
        sequence.setConfig(config);

        // These targets are toolbar menu item views, looked up by id from the activity.
        sequence.addSequenceItem(findViewById(R.id.action_search), "Search beneficiary by tab on this icon", "GOT IT");

        sequence.addSequenceItem(findViewById(R.id.nav_limit), "See your full limit by tab on this icon", "GOT IT");

        sequence.addSequenceItem(findViewById(R.id.nav_add_beneficary), "Add new Beneficiary by tab on this icon", "GOT IT");

        sequence.start();
    }


    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the expected action is handled. The "flag" extra chooses the action: "refresh"
            // reloads silently, "finish" closes the screen, and anything else is ignored.
            if (intent.getAction().equals(BroadCastAction)) {

                if (intent.getStringExtra("flag") != null) {
                    if (intent.getStringExtra("flag").equals("refresh")) {

                        refreshRecepients();
                        Log.e(TAG, "Refresh List by broadcast");
                    }
                    if (intent.getStringExtra("flag").equals("finish")) {
                        finish();
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        // Registered once and kept while the activity is paused or stopped, so broadcasts sent
        // from screens opened on top still reach it. From API 33 an export flag is required, and
        // this one passes RECEIVER_EXPORTED.
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            }
            receiverRegistered = true;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if onResume registered it. A screen that finished in onCreate for
        // missing extras has nothing to remove.
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }
}
