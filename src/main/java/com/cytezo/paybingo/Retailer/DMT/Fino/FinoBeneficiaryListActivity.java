/*
 * Shows the money-transfer beneficiaries of one remitter, whose mobile, name and limit arrive as
 * intent extras. One second after creation it runs a feature tour and fetches the list on a
 * background task. A reply of "100" followed by a JSON array fills a master list, a displayed copy
 * that search filters, and the account numbers passed on to the add screen. Each main fetch then
 * starts a second fetch of older beneficiaries, which reveals a menu item. Tapping a row opens the
 * transfer screen or asks to re-add the beneficiary. Delete confirms, calls the server and
 * reloads, and a broadcast flag can refresh or close the screen.
 */
package com.cytezo.paybingo.Retailer.DMT.Fino;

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

public class FinoBeneficiaryListActivity extends MyAppCompatActivity {

    //region Variable Declaration
    private final String TAG="FinoBeneficiaryListActivity ";
    /**
     * Senders must use exactly this string as the intent action, because it is the only action in
     * the filter registered in onResume and the only one onReceive accepts.
     */
    public String BroadCastAction="com.cytezo.paybingo.Retailer.CytezoMoney.FinoBeneficiaryListActivity";
    private  ListView beneficary_listView;
    private ConstraintLayout noBeneficiary;
    private TextView no_msg;
    private LinearLayout mainLayout;

    /**
     * Created once in onCreate and attached to the ListView; every list change below ends in
     * notifyDataSetChanged on it.
     */
    private BeneficiaryAdapter adapter;
    /**
     * Holds the account number of each loaded beneficiary. It is sent to the add screen as a
     * serializable under "ARRAYLIST" inside a bundle extra named "BUNDLE".
     */
    private ArrayList<String> extraAccounts;
    /**
     * recipientListArrayList is what the adapter shows and what click positions index, while
     * mainRecipientListArrayList keeps the full server list. Search rebuilds the first from the
     * second, and both hold the same RecipientList objects.
     */
    private ArrayList<RecipientList> recipientListArrayList,mainRecipientListArrayList;
    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private String remitterMobile = "";
    private String remitterName = "";
    /**
     * Raw limit text from the "Limit" extra, shown only in the greeting banner.
     */
    private String Limit = "";
    /**
     * JSON array text that follows the "100" prefix in the older-beneficiaries reply. It stays
     * empty until that call succeeds and is passed unchanged to the old-list screen.
     */
    private String OldBeneficiaryJSON = "";

    /**
     * Assigned in onCreateOptionsMenu and made visible only when the older-beneficiaries call
     * returns "100".
     */
    private MenuItem oldBenefListMenuItem;
    /**
     * Keeps repeated onResume calls from registering the receiver more than once.
     */
    private boolean receiverRegistered = false;
    //endregion


    //region Private Classes

    //region BeneficiaryAdapter
    private class BeneficiaryAdapter extends BaseAdapter{
        Context context;
        /**
         * These view references are overwritten on every getView call, so they only ever point at
         * the row bound last. The click lambdas rely on the captured position instead.
         */
        TextView beneficaryName,accoutnNo,bankName,ifsc,mobile;
        ImageView deleteImageView;
        LayoutInflater inflater;
        public BeneficiaryAdapter(Context context){
            this.context=context;
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // The count follows the displayed list, so replacing or clearing that list must be
            // followed by notifyDataSetChanged, or the ListView can ask for positions that no
            // longer exist.
            return recipientListArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return recipientListArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows are told apart only by position, as all listeners
            // here do.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Reuses the recycled row view when one is given and otherwise inflates the row layout
            // without a parent. Any exception while binding is logged and the method returns null.
            try {
                View vi = view;
                if (view == null) {
                    vi = inflater.inflate(R.layout.beneficary_list_item, null);
                }

                RecipientList recipientList = recipientListArrayList.get(position);
                beneficaryName = (TextView) vi.findViewById(R.id.benef_name);
                mobile = (TextView) vi.findViewById(R.id.benef_mobile);
                bankName = (TextView) vi.findViewById(R.id.benef_bank);
                accoutnNo = (TextView) vi.findViewById(R.id.benef_account);
                ifsc = (TextView) vi.findViewById(R.id.benef_ifsc);
                deleteImageView = (ImageView) vi.findViewById(R.id.deleteImageView);

                beneficaryName.setText(recipientList.getBenefName());
                accoutnNo.setText(recipientList.getAccountNo());
                ifsc.setText(recipientList.getIFSC());
                // "Na" is the placeholder that getJSONFromRecipient stores when the reply has no
                // BankName, so such rows hide the bank line. This check is case-sensitive, while
                // the item click check ignores case.
                if (recipientList.getBankName().equals("Na")) {
                    bankName.setVisibility(View.GONE);
                } else {
                    bankName.setText(recipientList.getBankName());
                    bankName.setVisibility(View.VISIBLE);
                }
                // The mobile line is hidden on every row.
                mobile.setVisibility(View.GONE);

                // A Verified value of exactly "1" adds a check icon in the right slot. The
                // arguments are left, top, right and bottom drawables, so the profile icon always
                // stays on the left.
                if (recipientList.getVerified().equals("1")) {
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, R.drawable.ic_verified, 0);
                } else {
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2, 0, 0, 0);
                }

                // The lambda captures the position at bind time. When Yes is tapped it reads the
                // entry at that position from whatever the displayed list holds at that moment.
                deleteImageView.setOnClickListener((View v) -> {
                    BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                    bingoAlertDialog.setTitle("Delete");
                    bingoAlertDialog.setMessage("Are you sure, You wanted to delete this beneficiary");
                    bingoAlertDialog.setNegative("No", (View v1) -> {
                        bingoAlertDialog.dismiss();
                    });

                    bingoAlertDialog.setPositive("Yes", (View v1) -> {
                        // Connectivity is checked when the user confirms, not when the dialog
                        // opens.
                        if (appManager.isNetworkAvailable()) {
                            disableBeneficiary(recipientListArrayList.get(position).getBenefName(),
                                    recipientListArrayList.get(position).getAccountNo(),
                                    recipientListArrayList.get(position).getIFSC(),
                                    recipientListArrayList.get(position).getBankName(),
                                    remitterMobile);
                        } else {
                            showSnackBar(getString(R.string.noInternet), mainLayout);
                        }
                        bingoAlertDialog.dismiss();
                    });
                    bingoAlertDialog.show(getSupportFragmentManager(), null);
                });

                return vi;
            }catch (Exception e){Log.e(TAG, "getView: "+e);}
            return null;
        }
    }//endregion

    /**
     * To get broadcast from any other activity in application
     * Use this broadcast with action="com.cytezo.paybingo.Retailer.CytezoMoney.FinoBeneficiaryListActivity"
     * Also Pass flag with this broadcast  putExtra("flag","finish") or putExtra("flag","refresh");
     */
    private final BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents carrying any other action are ignored, as are those without a "flag" extra.
            if (intent.getAction().equals(BroadCastAction)){
                if (intent.getStringExtra("flag")!=null) {
                    // A "refresh" flag reloads silently through refreshRecepients, with no loading
                    // dialog and no older-beneficiaries fetch. The two flag checks are independent
                    // of each other.
                    if (intent.getStringExtra("flag").equals("refresh")){
                        refreshRecepients();
                        Log.e(TAG, "Refresh List by broadcast");
                    }
                    if (intent.getStringExtra("flag").equals("finish")){
                        FinoBeneficiaryListActivity.this.finish();
                    }
                }
            }
        }
    };

    //endregion

    //region Override Methods
    @Override
    protected int getLayoutResourceId() {
        // Supplies the content layout to the base activity. The findViewById calls in onCreate
        // depend on that layout being set once super.onCreate returns.
        return R.layout.activity_fino_beneficiary_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists must exist before the adapter is attached, because getCount reads
        // recipientListArrayList as soon as the ListView asks for rows.
        recipientListArrayList = new ArrayList<>();
        mainRecipientListArrayList = new ArrayList<>();
        extraAccounts = new ArrayList<>();
        adapter = new BeneficiaryAdapter(this);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        beneficary_listView = (ListView) findViewById(R.id.beneficary_list_view);
        noBeneficiary = (ConstraintLayout) findViewById(R.id.no_beneficary_list);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        no_msg = (TextView) findViewById(R.id.textView13);

        if (getIntent().getStringExtra("Mobile") != null) {
            remitterMobile = getIntent().getStringExtra("Mobile");
            remitterName = getIntent().getStringExtra("Name");
            Limit = getIntent().getStringExtra("Limit");
            // Builds a banner from the remitter name, mobile, the R.string.Rs text and the limit,
            // for example "Hey! Name (mobile), The limit is " followed by those two.
            showSnackBarLimit(Limit);
        } else {
            Log.e(TAG, "Extras not found");
            this.finish();
        }

        // showCase looks up menu action views by id, and the fetch chain later uses
        // oldBenefListMenuItem. Both exist only after onCreateOptionsMenu, which runs after
        // onCreate returns, so both steps are posted to run one second later on the main thread.
        new Handler().postDelayed(() -> {
            showCase();
            if (appManager.isNetworkAvailable()) {
                getRecepients();
            } else {
                showSnackBar(getString(R.string.noInternet), mainLayout);
            }
        }, 1000);

        beneficary_listView.setAdapter(adapter);

        // The position indexes the displayed list, so it stays correct while a search filter is
        // active. A bank name of "na" in any case means the entry cannot be used for transfer and
        // must be added again.
        beneficary_listView.setOnItemClickListener((adapterView, view, i, l) -> {
            RecipientList recipientList=recipientListArrayList.get(i);
            if (recipientList.getBankName().equalsIgnoreCase("na")) {
                sendDataToAddBeneficiary(recipientList);
            } else {
                Intent intent = new Intent(FinoBeneficiaryListActivity.this, FinoMoneyTransferActivity.class);

                intent.putExtra("BeneficiaryName", recipientList.getBenefName());
                intent.putExtra("Account", recipientList.getAccountNo());
                intent.putExtra("Bank", recipientList.getBankName());
                intent.putExtra("BeneficiaryID", recipientList.getBeneficiaryCode());
                // CC is "0" whenever the reply had no CC key.
                intent.putExtra("IsCreditCard", recipientList.getCC());
                intent.putExtra("Ifsc", recipientList.getIFSC());
                intent.putExtra("RemitterName", remitterName);
                intent.putExtra("RemitterMobile", remitterMobile);
                intent.putExtra("IsIMPS", recipientList.getIsIMPS());
                startActivity(intent);
            }
        });

        // This long-press dialog repeats the row's delete-icon dialog. Returning true consumes the
        // long press, so no item click follows it.
        beneficary_listView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
            bingoAlertDialog.setTitle("Delete");
            bingoAlertDialog.setMessage("Are you sure, You wanted to delete this beneficiary");
            bingoAlertDialog.setNegative("No", (View v1) -> {
                bingoAlertDialog.dismiss();
            });
            bingoAlertDialog.setPositive("Yes", (View v1) -> {
                if (appManager.isNetworkAvailable()) {
                    disableBeneficiary(recipientListArrayList.get(i).getBenefName(),
                            recipientListArrayList.get(i).getAccountNo(),
                            recipientListArrayList.get(i).getIFSC(),
                            recipientListArrayList.get(i).getBankName(),
                            remitterMobile);
                } else {
                    showSnackBar(getString(R.string.noInternet), mainLayout);
                }
                bingoAlertDialog.dismiss();
            });
            bingoAlertDialog.show(getSupportFragmentManager(), null);
            return true;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.beneficary_list_menu, menu);

        // Kept so getOtherRecepients can reveal the item later; the menu resource decides its
        // visibility until then.
        oldBenefListMenuItem = menu.findItem(R.id.nav_old_benef_list);

        MenuItem item = menu.findItem(R.id.action_search);
        // The search view lives in the activity layout and is tied to the toolbar search item,
        // which opens and closes it.
        MaterialSearchView materialSearchView = (MaterialSearchView) findViewById(R.id.search_view);
        materialSearchView.setMenuItem(item);
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke. Returning false leaves the search view's own
                // handling in place.
                searchTextFromListView(s);
                return false;
            }
        });

        materialSearchView.setVoiceSearch(false);
        materialSearchView.setHint("Search Beneficiary..");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int  i = item.getItemId();
        // Passes the known account numbers so the add screen has the current beneficiaries'
        // accounts.
        if (i == R.id.nav_add_beneficary) {
            Intent intent = new Intent(FinoBeneficiaryListActivity.this, FinoAddNewBeneficiary.class);
            intent.putExtra("Mobile", remitterMobile);
            intent.putExtra("RemitterName", remitterName);
            Bundle args = new Bundle();
            args.putSerializable("ARRAYLIST",extraAccounts);
            intent.putExtra("BUNDLE",args);
            startActivity(intent);
        } else if (i == R.id.nav_old_benef_list) {
            // Forwards the stored older-beneficiaries JSON, which is still empty if that fetch has
            // not succeeded.
            Intent intent1 = new Intent(FinoBeneficiaryListActivity.this, PaytmBeneficiaryListActivity.class);
            intent1.putExtra("Mobile", remitterMobile);
            intent1.putExtra("RemitterName", remitterName);
            intent1.putExtra("OldBeneficiaryJSON", OldBeneficiaryJSON);
            startActivity(intent1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps.
            if (Build.VERSION.SDK_INT>=33)
                registerReceiver(broadcastReceiver,new IntentFilter(BroadCastAction),RECEIVER_NOT_EXPORTED);
            else if (Build.VERSION.SDK_INT >=26)
                registerReceiver(broadcastReceiver,new IntentFilter(BroadCastAction),RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
    //endregion

    private void showSnackBar(String message, LinearLayout linearLayout) {
    }

    private void showSnackBarWithOk(String message, LinearLayout linearLayout) {
    }

    private void showSnackBarLimit(String message) {
        // The message reads the remitter name and mobile fields, so it must run after they are set
        // from the extras.
        showSnackBarWithOk("Hey! " + remitterName + " (" + remitterMobile + "), The limit is " + getString(R.string.Rs) + message, mainLayout);
    }

    /**
     * Offers only a positive button, which opens the add screen. It prefills the name, account and
     * IFSC under "AddName", "AddAccount" and "AddIfsc" along with the usual remitter extras.
     */
    private void sendDataToAddBeneficiary(RecipientList recipientList) {
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        bingoAlertDialog.setTitle("Information");
        bingoAlertDialog.setMessage("You need to add this beneficiary again.");

        bingoAlertDialog.setPositive("Yes, Add please!", (View v1) -> {
            Intent intent = new Intent(FinoBeneficiaryListActivity.this, FinoAddNewBeneficiary.class);
            intent.putExtra("Mobile", remitterMobile);
            intent.putExtra("RemitterName", remitterName);
            Bundle args = new Bundle();
            args.putSerializable("ARRAYLIST",extraAccounts);
            intent.putExtra("BUNDLE",args);

            intent.putExtra("AddName",recipientList.getBenefName());
            intent.putExtra("AddAccount",recipientList.getAccountNo());
            intent.putExtra("AddIfsc",recipientList.getIFSC());

            startActivity(intent);
            bingoAlertDialog.dismiss();
        });

        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    private void searchTextFromListView(String s) {
        // Lower-casing and trimming make " AbC " behave like "abc".
        String searchString = s.toLowerCase().trim();
        Log.i(TAG, "searchTextFromListView: " + searchString);

        // An empty query restores a fresh copy of the master list. Because it is a new list, a
        // later clear() on the displayed list cannot empty the master.
        if (searchString.equals("")) {
            recipientListArrayList = new ArrayList<> (mainRecipientListArrayList);
            adapter.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned");
            return;
        }

        // With an empty master list the displayed list is left as it is.
        if (mainRecipientListArrayList.size() > 0) {
            recipientListArrayList.clear();
            for (int i = 0; i < mainRecipientListArrayList.size(); i++) {
                RecipientList recipientList = mainRecipientListArrayList.get(i);
                // A case-insensitive substring match on bank, name, account or IFSC. For example,
                // the query "na" matches every entry stored with the "Na" bank placeholder.
                if (recipientList.getBankName().toLowerCase().contains(searchString) || recipientList.getBenefName().toLowerCase().contains(searchString) || recipientList.getAccountNo().toLowerCase().toLowerCase().contains(searchString) || recipientList.getIFSC().toLowerCase().toLowerCase().contains(searchString)) {
                    recipientListArrayList.add(recipientList);
                    Log.i(TAG, "searchTextFromListView: adding " + recipientList.getBeneficiaryCode());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    private void getRecepients() {
         new MyAsyncTask(new MyAsyncTaskListner() {
             @Override
             public void PreProcess() {
                 // The dialog stays up until PostProcess, whatever the reply is.
                 loadingDialog.show();
             }

             @Override
             public String DoOnBackground() {
                 String result = "";
                 try {
                     WebServices service = new WebServices(getApplicationContext());
                     Log.e(TAG, "doInBackground: " + remitterMobile);
                     // An exception's text becomes the result. A fully qualified name such as
                     // java.io.IOException matches none of the prefixes below, so the list is left
                     // unchanged.
                     result = service.CyteZoMoneyReceipientList_New(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                 } catch (Exception e) {
                     result = e.toString();
                 }
                 return result;
             }

             @Override
             public void PostProcess(String result) {
                 loadingDialog.dismiss();
                 // The older-beneficiaries fetch starts after every main fetch, even when that
                 // fetch failed.
                 getOtherRecepients();
                 Log.e(TAG, "Result from GetRecepients : " + result);

                 // Each of these error replies leaves the current list and views as they are.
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
                     no_msg.setText("Please add beneficiary to transfer money");
                     return;
                 } else if (result.startsWith("100")) {
                     beneficary_listView.setVisibility(View.VISIBLE);
                     noBeneficiary.setVisibility(View.GONE);
                     result = result.substring(3);
                     getJSONFromRecipient(result);
                 }
             }
         }).execute();
    }
    private void getJSONFromRecipient(String result) {
        try {
            // All three lists are emptied first, so the result reflects only this reply. A parse
            // failure partway through keeps only the entries added before it.
            recipientListArrayList.clear();
            mainRecipientListArrayList.clear();
            extraAccounts.clear();

            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                RecipientList recipientList = new RecipientList();
                // These keys are required, and getString throws for a missing one, which ends the
                // loop at that entry.
                recipientList.setBenefName(jsonObject.getString("BenefName"));
                recipientList.setAccountNo(jsonObject.getString("AccountNo"));
                recipientList.setIFSC(jsonObject.getString("IFSC"));
                recipientList.setVerified(jsonObject.getString("Verified"));
                recipientList.setBeneficiaryCode(jsonObject.getString("BeneficiaryCode"));
                recipientList.setIsIMPS(jsonObject.getString("IsIMPS"));

                // A missing BankName becomes "Na", which hides the bank line and routes a tap to
                // the re-add prompt.
                if (jsonObject.has("BankName")) {
                    recipientList.setBankName(jsonObject.getString("BankName"));
                } else {
                    recipientList.setBankName("Na");
                }
                // A missing CC becomes "0" and is sent to the transfer screen as IsCreditCard.
                if (jsonObject.has("CC")) {
                    recipientList.setCC(jsonObject.getString("CC"));
                } else {
                    recipientList.setCC("0");
                }

                // The same object goes into both lists, so a search can rebuild the displayed list
                // from the master.
                recipientListArrayList.add(recipientList);
                mainRecipientListArrayList.add(recipientList);
                extraAccounts.add(recipientList.getAccountNo());
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetJSONFromRecipient " + e);
        }
    }

    private void getOtherRecepients() {
        // Runs with no loading dialog and acts only on a "100" reply. Every other reply is logged
        // and ignored.
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {

            }

            @Override
            public String DoOnBackground() {
                String result = "";
                try {
                    WebServices service = new WebServices(getApplicationContext());
                    result = service.PaytmOtherBeneficiaries(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return result;
            }

            @Override
            public void PostProcess(String result) {
                Log.e(TAG, "Result from getOtherRecepients : " + result);

                if (result.startsWith("Error")) {
                    return;
                } else if (result.startsWith("COMMERROR")) {
                    return;
                } else if (result.equals("Invalid Input")) {
                    return;
                } else if (result.equals("Invalid TPin")) {
                    return;
                } else if (result.startsWith("100")) {
                    oldBenefListMenuItem.setVisible(true);
                    result = result.substring(3);
                    // Keeps the JSON after the three-character status code for the old-list menu
                    // action.
                    OldBeneficiaryJSON = result;
                }
            }
        }).execute();


    }

    /**
     * Identifies the beneficiary to the server by name, account, IFSC, bank name and remitter
     * mobile rather than by BeneficiaryCode.
     */
    private void disableBeneficiary(String BeneficiaryName, String AccountNumber, String IFSC, String Bankname, String RemitterNumber) {
        new AsyncTask<String, Integer, String>() {
            // The reply is kept in task fields, not returned, because doInBackground returns null
            // and onPostExecute reads these fields instead.
            String result = "";
            boolean failed = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices service = new WebServices(getApplicationContext());
                    result = service.CyteZoMoneyDeleteRecepientNew(appManager.getUserKey(), appManager.getTPin(), BeneficiaryName, AccountNumber, IFSC, Bankname, RemitterNumber);
                } catch (Exception e) {
                    result = e.toString();
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                // Failure means an exception or one of the known error replies. Any other reply
                // text counts as a successful delete.
                if (failed || result.startsWith("Error") || result.startsWith("COMMERROR")
                        || result.equals("Invalid Input") || result.equals("Invalid TPin")) {
                    Toast.makeText(getApplicationContext(), "Unable to delete " + BeneficiaryName, Toast.LENGTH_SHORT).show();
                    super.onPostExecute(s);
                    return;
                }
                Toast.makeText(getApplicationContext(), BeneficiaryName + " deleted", Toast.LENGTH_SHORT).show();
                // A successful delete schedules a full reload from the server.
                refreshListView();
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void refreshListView() {
        // After one second this drops any search filter by copying the master list, clears the
        // account numbers, then fetches again. That fetch replaces all three lists and also reruns
        // the older-beneficiaries call.
        new Handler().postDelayed(() -> {
            recipientListArrayList = new ArrayList<>(mainRecipientListArrayList);
            adapter.notifyDataSetChanged();
            extraAccounts.clear();
            getRecepients();
        }, 1000);
    }

    private void refreshRecepients() {
         // Uses the same list call and reply handling as getRecepients, but shows no dialog and
         // starts no older-beneficiaries fetch.
         new AsyncTask<String, Integer, String>() {
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices service = new WebServices(getApplicationContext());
                    result = service.CyteZoMoneyReceipientList_New(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from Refresh Recepients : " + result);

                // An empty-state reply hides the list; a "100" reply repopulates it through
                // getJSONFromRecipient.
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
                    no_msg.setText("Please add beneficiary to transfer money");
                    return;
                } else if (result.startsWith("100")) {
                    beneficary_listView.setVisibility(View.VISIBLE);
                    noBeneficiary.setVisibility(View.GONE);
                    result = result.substring(3);
                    getJSONFromRecipient(result);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    private void showCase(){
        ShowcaseConfig config = new ShowcaseConfig();
        // Each tour step waits 500 ms before it appears.
        config.setDelay(500);

        // Constructing the sequence with an id makes the library remember completion, so the tour
        // runs once per R.string.ShowCaseNumber value.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, getResources().getString(R.string.ShowCaseNumber));
        sequence.setConfig(config);

        // Three steps run in order: search, limit, then add beneficiary. Each targets a toolbar
        // view found by id.
        sequence.addSequenceItem(findViewById(R.id.action_search),
                "Search beneficiary by tab on this icon", "GOT IT");

        sequence.addSequenceItem(findViewById(R.id.nav_limit),
                "See your full limit by tab on this icon", "GOT IT");

        sequence.addSequenceItem(findViewById(R.id.nav_add_beneficary),
                "Add new Beneficiary by tab on this icon", "GOT IT");

        sequence.start();
    }
}
