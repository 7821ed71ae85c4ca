/*
 * Shows a remitter's saved beneficiaries for a money transfer, loaded from the server, and sends a
 * tap either to the transfer screen or to a re-add prompt. onCreate reads the remitter extras,
 * then after one second starts the showcase tour and fetches the beneficiary list and the
 * remitter's limit. getRecepients chains getOtherRecepients, which can reveal the old-beneficiary
 * menu entry. Parsed items fill mainRecipientListArrayList with the full set and
 * recipientListArrayList with the filtered set the adapter reads, while extraAccounts gathers
 * account numbers for the add screen. A "flag" broadcast, or a successful delete, reloads the
 * list.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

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
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class AciBeneficiaryListActivity extends MyAppCompatActivity {

    private final String TAG="AciBeneficiaryListActivity ";
    private LinearLayout mainLayout;
    private ConstraintLayout noBeneficiary;
    private TextView no_msg;
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private ListView beneficary_listView;
    private BeneficiaryAdapter adapter;
    /**
     * Filtered rows shown by the adapter and indexed by item clicks. Search filtering either
     * rebuilds it in place or replaces the reference, so the adapter must read this field rather
     * than keep its own copy.
     */
    private ArrayList<RecipientList> recipientListArrayList;
    /**
     * Full set from the last successful parse. Search filtering uses it as its source and never
     * changes it.
     */
    private ArrayList<RecipientList> mainRecipientListArrayList;
    /**
     * Account numbers of every parsed beneficiary, in list order. It goes to the add-beneficiary
     * screen as a serializable extra under "ARRAYLIST" inside the "BUNDLE" extra.
     */
    private ArrayList<String> extraAccounts;
    /**
     * Stays null until onCreateOptionsMenu has run. getOtherRecepients makes it visible when the
     * server returns old beneficiaries.
     */
    private MenuItem oldBenefListMenuItem=null;
    /**
     * Filled from intent extras in onCreate and sent unchanged with every server call and every
     * screen launched from here.
     */
    private String remitterMobile="";
    private String remitterName="";
    private String ekoNumber="";
    private String EzyRegistered="";
    /**
     * Text after the "100" prefix of the old-beneficiary response, handed to the old-beneficiary
     * list screen. It stays empty until that response succeeds.
     */
    private String OldBeneficiaryJSON="";


    /********************** Broadcast for Refresh **************/
    public String BroadCastAction="com.cytezo.paybingo.Retailer.CytezoMoney.AciBeneficiaryListActivity";
    /**
     * The "flag" extra picks the action: "refresh" reloads the list and limit without a loading
     * dialog, and "finish" closes this screen. Intents without the flag, or with any other value,
     * are ignored.
     */
    private final BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadCastAction)){
                if (intent.getStringExtra("flag")!=null){
                    if (intent.getStringExtra("flag").equals("refresh")){
                        refreshRecepients();
                        Log.e(TAG, "Refresh List by broadcast");
                    }
                    if (intent.getStringExtra("flag").equals("finish")){
                        finish();
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aci_beneficiary_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recipientListArrayList=new ArrayList<>();
        mainRecipientListArrayList=new ArrayList<>();
        extraAccounts=new ArrayList<>();
        adapter=new BeneficiaryAdapter(this);
        appManager=new AppManager(this);
        loadingDialog=new LoadingDialog(this,R.style.ThemeDialogCustom);
        beneficary_listView=findViewById(R.id.beneficary_list_view);
        noBeneficiary=findViewById(R.id.no_beneficary_list);
        mainLayout=findViewById(R.id.mainLayout);
        no_msg=findViewById(R.id.textView13);

        // The "Mobile" extra decides whether the screen can work. finish() does not return, so the
        // rest of onCreate still runs, with the remitter fields left empty.
        if (getIntent().getStringExtra("Mobile")!=null){
            remitterMobile=getIntent().getStringExtra("Mobile");
            remitterName=getIntent().getStringExtra("RemitterName");
            ekoNumber=getIntent().getStringExtra("EkoNumber");
            EzyRegistered=getIntent().getStringExtra("EzyRegistered");
        }else {
            Log.e(TAG, "Extras not found");
            finish();
        }
        // The tour and both requests start one second after creation. With no network only a
        // snackbar appears, and nothing loads until a "refresh" broadcast arrives.
        new Handler().postDelayed(()-> {
            showCase();
            if (appManager.isNetworkAvailable()){
                getRecepients();
                getCustomerLimit();
            }else {
                showSnackBar(getString(R.string.noInternet),mainLayout);
            }

        },1000);

        beneficary_listView.setAdapter(adapter);
        // position indexes the filtered list, so it matches the row on screen while a search is
        // active. A bank name equal to "na" in any case is the "Na" marker the parser sets when
        // BankName is missing. That case goes to the re-add prompt; any other case opens the
        // transfer screen with this beneficiary's details and an empty "Mobile" extra.
        beneficary_listView.setOnItemClickListener((parent, view, position, id) -> {
            RecipientList recept=recipientListArrayList.get(position);

            if (recept.getBankName().equalsIgnoreCase("na")){
                sendDataToAddBeneficiary(recept);
            }else {
                Intent intent=new Intent(AciBeneficiaryListActivity.this,AciMoneyTransferActivity.class);
                intent.putExtra("Name",recept.getBenefName());
                intent.putExtra("Mobile","");
                intent.putExtra("Account",recept.getAccountNo());
                intent.putExtra("Bank",recept.getBankName());
                intent.putExtra("RecipientId",recept.getBeneficiaryCode());
                intent.putExtra("CC",recept.getCC());
                intent.putExtra("Ifsc",recept.getIFSC());
                intent.putExtra("SenderName",remitterName);
                intent.putExtra("CustomerMobile",remitterMobile);
                intent.putExtra("IsIMPS",recept.getIsIMPS());
                startActivity(intent);
            }
        });

    }

    /**
     * Keeps the old-beneficiary item so it can be shown later. It also links the search view to
     * the search menu item so that each text change refilters the list; returning false from
     * submit leaves the search view to its default handling.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.beneficary_list_menu, menu);

        if (EzyRegistered.equals("0")){
            menu.findItem(R.id.nav_increase_limit);
        }

        oldBenefListMenuItem=menu.findItem(R.id.nav_old_benef_list);

        MenuItem item=menu.findItem(R.id.action_search);
        MaterialSearchView materialSearchView=(MaterialSearchView)findViewById(R.id.search_view);
        materialSearchView.setMenuItem(item);
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchTextFromListView(newText);
                return false;
            }
        });

        materialSearchView.setVoiceSearch(false);
        materialSearchView.setHint("Search Beneficiary..");

        return true;
    }

    /******************* Search Beneficiaries in List ***********************/
    private void searchTextFromListView(String charString) {

        charString=charString.toLowerCase().trim();
        Log.i(TAG, "searchTextFromListView: "+charString);

        // An empty query restores the full list as a new copy rather than the same object. The
        // next filter then clears only the copy, and mainRecipientListArrayList keeps every item.
        if (charString.equals("")){
            recipientListArrayList  = new ArrayList<>(mainRecipientListArrayList);
            adapter.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned");
            return;
        }

        // When nothing has been loaded yet, the current list and display stay unchanged.
        if (mainRecipientListArrayList.size()>0){
            recipientListArrayList.clear();
            for (int i=0;i<mainRecipientListArrayList.size();i++){
                RecipientList recipientList=mainRecipientListArrayList.get(i);
                if ((recipientList.getBankName().toLowerCase().contains(charString))
                || (recipientList.getBenefName().toLowerCase().contains(charString))
                || (recipientList.getAccountNo().toLowerCase().toLowerCase().contains(charString))
                || (recipientList.getIFSC().toLowerCase().toLowerCase().contains(charString))) {
                    recipientListArrayList.add(recipientList);
                    Log.i(TAG, "searchTextFromListView: adding "+recipientList.getBeneficiaryCode());
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Asks the user to re-add a beneficiary that lacks a bank name. Confirming opens the add
     * screen pre-filled with this beneficiary's name, account and IFSC, plus the remitter extras
     * and the current extraAccounts. Only a positive button is set.
     */
    private void sendDataToAddBeneficiary(RecipientList recept) {
        BingoAlertDialog dialog=new BingoAlertDialog();
        dialog.setTitle("Information");
        dialog.setMessage("You need to add this beneficiary again.");
        dialog.setPositive("Yes, Add please!",v -> {
            Intent intent=new Intent(AciBeneficiaryListActivity.this,AciAddNewBeneficiary.class);
            intent.putExtra("Mobile",remitterMobile);
            intent.putExtra("RemitterName",remitterName);
            intent.putExtra("EkoNumber",ekoNumber);
            Bundle args = new Bundle();
            args.putSerializable("ARRAYLIST",extraAccounts);
            intent.putExtra("BUNDLE",args);
            intent.putExtra("AddName",recept.getBenefName());
            intent.putExtra("AddAccount",recept.getAccountNo());
            intent.putExtra("AddIfsc",recept.getIFSC());
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(),null);
    }

    /**
     * Fetches the beneficiary list behind the loading dialog. An exception is turned into its
     * toString text, so PostProcess always gets a string. "Error" or "COMMERROR" prefixes and the
     * exact texts "Invalid Input" and "Invalid TPin" leave the screen unchanged. A "No" prefix
     * shows the empty state, and a "100" prefix carries the JSON array. Any other text is ignored.
     */
    private void getRecepients(){
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices=new WebServices(getApplicationContext());
                    Log.e(TAG, "doInBackground: "+remitterMobile);
                    return webServices.CyteZoMoneyReceipientList_New(appManager.getUserKey(),
                            appManager.getTPin(),remitterMobile);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                // The old-beneficiary request starts only after this one finishes, whatever the
                // result, so the two never run at the same time.
                getOtherRecepients();

                Log.e(TAG, "Result from GetRecepients : "+result);

                if (result.startsWith("Error")){
                }else if (result.startsWith("COMMERROR")){
                }else if (result.equals("Invalid Input")){
                }else if (result.equals("Invalid TPin")){
                }else if (result.startsWith("No")){

                    beneficary_listView.setVisibility(View.GONE);
                    noBeneficiary.setVisibility(View.VISIBLE);
                    no_msg.setText("Please add beneficiary to transfer money");

                }else if (result.startsWith("100")){
                    beneficary_listView.setVisibility(View.VISIBLE);
                    noBeneficiary.setVisibility(View.GONE);
                    // Removes the three-character status prefix. For example, "100[{...}]" becomes
                    // "[{...}]" before parsing.
                    String finalresult=result.substring(3);
                    getJSONFromRecipient(finalresult);


                }

            }
        }).execute();
    }

    /**
     * Clears all three lists first, so each load replaces the data instead of adding to it.
     * BenefName, AccountNo, IFSC, Verified, BeneficiaryCode and IsIMPS are required: getString
     * throws if one is missing. The catch then logs, keeps the items parsed so far and skips the
     * adapter notify. A missing BankName becomes "Na" and a missing CC becomes "0". A search
     * active before the reload is not applied again.
     */
    private void getJSONFromRecipient(String jsonFromRecipient) {
        try {
            recipientListArrayList.clear();
            mainRecipientListArrayList.clear();
            extraAccounts.clear();
            JSONArray jsonArray=new JSONArray(jsonFromRecipient);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                RecipientList item=new RecipientList();
                item.setBenefName(jsonObject.getString("BenefName"));
                item.setAccountNo(jsonObject.getString("AccountNo"));
                item.setIFSC(jsonObject.getString("IFSC"));
                item.setVerified(jsonObject.getString("Verified"));
                item.setBeneficiaryCode(jsonObject.getString("BeneficiaryCode"));
                item.setIsIMPS(jsonObject.getString("IsIMPS"));

                if (jsonObject.has("BankName")){
                    item.setBankName(jsonObject.getString("BankName"));
                }else {
                    item.setBankName("Na");
                }

                if (jsonObject.has("CC")){
                    item.setCC(jsonObject.getString("CC"));
                }else {
                    item.setCC("0");
                }

                recipientListArrayList.add(item);
                mainRecipientListArrayList.add(item);
                extraAccounts.add(item.getAccountNo());

            }
            // The adapter is notified once, after the whole array is parsed, and only if no field
            // was missing.
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            Log.e(TAG, " Error while GetJSONFromRecipient "+e);
        }

    }

    /**
     * Fetches the remitter's old beneficiaries with no loading dialog. Only a "100" response
     * changes anything: it reveals the menu item and stores the JSON. Every other response returns
     * early and leaves the menu item as it is.
     */
    private void getOtherRecepients() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {

            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices=new WebServices(getApplicationContext());
                    return webServices.PaytmOtherBeneficiaries(appManager.getUserKey(),
                            appManager.getTPin(),remitterMobile);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String s) {

                Log.e(TAG, "Result from getOtherRecepients : "+s);

                if (s.startsWith("Error")){
                    return;
                }else if (s.startsWith("COMMERROR")){
                    return;
                }else if (s.equals("Invalid Input")){
                    return;
                }else if (s.equals("Invalid TPin")){
                    return;

                }else if (s.startsWith("100")){
                    // oldBenefListMenuItem is assigned only in onCreateOptionsMenu, so this line
                    // relies on the menu having been built by the time this response arrives.
                    oldBenefListMenuItem.setVisible(true);
                    OldBeneficiaryJSON=s.substring(3);

                }

            }
        }).execute();
    }

    private void disableBeneficiary(final String BeneficiaryName, final String AccountNumber, final String IFSC,
                                    final String Bankname, final String RemitterNumber) {
        // The delete call runs on a background thread. Once it succeeds, the confirmation toast is
        // shown and the list reloads after a one-second delay.
        new AsyncTask<String,Integer,String>(){

            // doInBackground returns null, so the server reply is passed through this field.
            // onPostExecute reads the field, not its own parameter.
            String result="";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    WebServices webServices=new WebServices(getApplicationContext());
                    result=webServices.CyteZoMoneyDeleteRecepientNew(appManager.getUserKey(),
                            appManager.getTPin(),BeneficiaryName,AccountNumber,
                            IFSC,Bankname,RemitterNumber);
                } catch (Exception e) {
                    result="Error "+e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();

                // Only these failure forms count as an error. Any other reply, including an empty
                // string, is treated as a successful delete.
                if (result==null || result.startsWith("Error") || result.startsWith("COMMERROR")
                        || result.equals("Invalid Input") || result.equals("Invalid TPin")){
                    Toast.makeText(getApplicationContext(),"Unable to delete "+BeneficiaryName,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),BeneficiaryName+" deleted",Toast.LENGTH_SHORT).show();
                    refreshListView();
                }

                super.onPostExecute(s);
            }
        }.execute();
    }


    /**
     * Reads recipientListArrayList from the activity on every call, so a reference swap by the
     * search is picked up on the next notifyDataSetChanged. getItemId returns 0 for every row.
     */
    private class BeneficiaryAdapter extends BaseAdapter{

        /**
         * These views are shared by all rows and looked up again on each getView call, so they
         * only hold the row being bound at that moment.
         */
        TextView beneficaryName,accoutnNo,ifsc,mobile,bankName;
        ImageView deleteImageView;
        Context context;
        LayoutInflater inflater;

        public BeneficiaryAdapter(Context context) {
            this.context = context;
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Reuses a recycled row view when one is given and inflates a new one without a
                // parent only when none is given.
                if (convertView==null){
                    convertView=inflater.inflate(R.layout.beneficary_list_item,null);
                }

                RecipientList recipientList=recipientListArrayList.get(position);
                beneficaryName=convertView.findViewById(R.id.benef_name);
                mobile=convertView.findViewById(R.id.benef_mobile);
                bankName=convertView.findViewById(R.id.benef_bank);
                accoutnNo=convertView.findViewById(R.id.benef_account);
                ifsc=convertView.findViewById(R.id.benef_ifsc);
                deleteImageView=convertView.findViewById(R.id.deleteImageView);

                beneficaryName.setText(recipientList.getBenefName());
                accoutnNo.setText(recipientList.getAccountNo());
                ifsc.setText(recipientList.getIFSC());

                // The exact value "Na" hides the bank line, which matches the parser's default for
                // a missing BankName.
                if (recipientList.getBankName().equals("Na")){
                    bankName.setVisibility(View.GONE);
                }else {
                    bankName.setText(recipientList.getBankName());
                    bankName.setVisibility(View.VISIBLE);
                }

                mobile.setVisibility(View.GONE);

                // A Verified value of "1" adds the verified icon on the right of the name. Any
                // other value shows only the profile icon.
                if (recipientList.getVerified().equals("1")){
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2,0,R.drawable.ic_verified,0);
                }else {
                    beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2,0,0,0);
                }

                // The lambda captures position and reads the list again when Yes is tapped, so it
                // deletes whatever item is at that index at confirmation time.
                deleteImageView.setOnClickListener(v -> {
                    BingoAlertDialog dialog=new BingoAlertDialog();
                    dialog.setTitle("Delete");
                    dialog.setMessage("Are you sure, You wanted to delete this beneficiary");
                    dialog.setNegative("No",v1 -> {
                        dialog.dismiss();
                    });
                    dialog.setPositive("Yes",v12 -> {
                        if (appManager.isNetworkAvailable()){
                            disableBeneficiary(recipientListArrayList.get(position).getBenefName(),
                                    recipientListArrayList.get(position).getAccountNo(),
                                    recipientListArrayList.get(position).getIFSC(),
                                    recipientListArrayList.get(position).getBankName(),
                                    remitterMobile);
                        }else {
                            showSnackBar(getString(R.string.noInternet),mainLayout);
                        }

                        dialog.dismiss();
                    });
                    dialog.show(getSupportFragmentManager(),null);
                });


                return convertView;
            }catch (Exception e){
                Log.e(TAG, "getView: "+e);
            }
            return null;
        }
    }

    /**
     * After one second, empties the filtered list and extraAccounts and notifies the adapter so
     * the rows disappear, then reloads through getRecepients. getRecepients also shows the loading
     * dialog and clears the full list when it parses.
     */
    private void refreshListView() {
        new Handler().postDelayed(()->{
            recipientListArrayList.clear();
            extraAccounts.clear();
            adapter.notifyDataSetChanged();
            getRecepients();
        },1000);
    }

    /**
     * Fetches the remitter's limits as one string whose fields are separated by "_split_". The
     * whole string is stored through appManager, and the first five fields go to showLimits.
     * Exceptions become their toString text.
     */
    private void getCustomerLimit(){
        new AsyncTask<String,Integer,String>(){
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    WebServices webServices=new WebServices(getApplicationContext());
                    result=webServices.CyteZoMoneyGetLimit(appManager.getUserKey(),
                            appManager.getTPin(),
                            remitterMobile);
                } catch (Exception e) {
                    result=e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                Log.e(TAG, "Result from GetCustomerLimit : "+result);

                if (result.startsWith("Error")){
                    result="0";
                }else if (result.startsWith("COMMERROR")){
                    result="0";
                }else if (result.equals("Invalid Input")){
                    result="0";
                }else if (result.equals("Invalid TPin")){
                    result="0";
                }else if (result.contains("_split_")){
                    // Needs at least five fields, or the array access throws. For example,
                    // "a_split_b_split_c_split_d_split_e" splits into exactly five values.
                    String[] array=result.split("_split_");
                    showLimits(array[0],array[1],array[2],array[3],array[4]);

                    appManager.setgetRemitterFullBalance(result);


                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Picks which limit to show from allowedFor. The four listed values pick the second argument,
     * the next branch picks the first, and anything else falls back to Full_limit. For example, an
     * unlisted allowedFor with Full_limit "25000" shows 25000, while Full_limit "0" shows "Not
     * available" after the currency symbol.
     */
    private void showLimits(String airtell_limit, String paytm_limit, String Full_limit, String allowedFor,
                            String shway_Limit) {
        String limit="0";

        if (allowedFor.equals("paytm") ||
                allowedFor.equals("paytm2") ||
                allowedFor.equals("paytm3") ||
                allowedFor.equals("paytm4")) {
            limit=paytm_limit;
        } else if (allowedFor.equals("airtel")) {
            limit=airtell_limit;
        } else {
            limit=Full_limit;
        }

        if (limit.equals("0")){
            limit="Not available";
        }

        showSnackBarLimit(limit);
    }

    /**
     * Builds the limit message with the remitter's name and mobile, and shows it in a snackbar
     * with an OK action.
     */
    private void showSnackBarLimit(String limit) {
        showSnackBarWithOk("Hey! "+remitterName+" ("+remitterMobile+"), The limit is "+getString(R.string.Rs)+limit,mainLayout);
    }

    /**
     * Each menu entry opens a screen with the remitter extras it needs. The change-name entry also
     * finishes this screen. Every case then falls through to the superclass for the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_add_beneficary:
                Intent intent=new Intent(AciBeneficiaryListActivity.this,AciAddNewBeneficiary.class);
                intent.putExtra("Mobile",remitterMobile);
                intent.putExtra("RemitterName",remitterName);
                intent.putExtra("EkoNumber",ekoNumber);
                Bundle args = new Bundle();
                // Sends the account numbers already loaded to the add screen in the same form used
                // by the re-add prompt.
                args.putSerializable("ARRAYLIST",extraAccounts);
                intent.putExtra("BUNDLE",args);
                startActivity(intent);

                break;

            case R.id.nav_limit:
                Intent intent1=new Intent(AciBeneficiaryListActivity.this,AciFullBalanceActivity.class);
                intent1.putExtra("Mobile",remitterMobile);
                intent1.putExtra("RemitterName",remitterName);
                intent1.putExtra("EkoNumber",ekoNumber);
                startActivity(intent1);
                break;
            case R.id.nav_increase_limit:
                Intent increaseLimit=new Intent(AciBeneficiaryListActivity.this,IncreaseLimitActivity.class);
                increaseLimit.putExtra("Mobile",remitterMobile);
                startActivity(increaseLimit);
                break;

            case R.id.nav_change_remitter_name:
                Intent changeRemitterName=new Intent(AciBeneficiaryListActivity.this,AciChangeRemitterNameActivity.class);
                changeRemitterName.putExtra("Mobile",remitterMobile);
                startActivity(changeRemitterName);
                finish();
                break;

            case R.id.nav_old_benef_list:
                Intent oldRecepient=new Intent(AciBeneficiaryListActivity.this,
                        PaytmBeneficiaryListActivity.class);
                oldRecepient.putExtra("Mobile",remitterMobile);
                oldRecepient.putExtra("RemitterName",remitterName);
                // Empty unless getOtherRecepients received a "100" response during this screen's
                // lifetime.
                oldRecepient.putExtra("OldBeneficiaryJSON",OldBeneficiaryJSON);
                startActivity(oldRecepient);

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Works like getRecepients but shows no loading dialog and does not re-check old
     * beneficiaries. The limit request starts first, so both requests run at the same time. The
     * "refresh" broadcast triggers it.
     */
    private void refreshRecepients() {
        getCustomerLimit();

        new AsyncTask<String,Integer,String>(){
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    WebServices webServices=new WebServices(getApplicationContext());
                    result=webServices.CyteZoMoneyReceipientList_New(appManager.getUserKey(),
                            appManager.getTPin(),remitterMobile);
                } catch (Exception e) {
                    result=e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                Log.e(TAG, "Result from Refresh Recepients : "+result);

                if (result.startsWith("Error")){
                }else if (result.startsWith("COMMERROR")){
                }else if (result.equals("Invalid Input")){
                }else if (result.equals("Invalid TPin")){
                }else if (result.startsWith("No")){
                    beneficary_listView.setVisibility(View.GONE);
                    noBeneficiary.setVisibility(View.VISIBLE);
                    no_msg.setText("Please add beneficiary to transfer money");
                }else if (result.startsWith("100")){
                    beneficary_listView.setVisibility(View.VISIBLE);
                    noBeneficiary.setVisibility(View.GONE);
                    // Drops the "100" status prefix before passing the JSON array to the shared
                    // parser.
                    result=result.substring(3);
                    getJSONFromRecipient(result);

                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Walks the user through the search, limit and add-beneficiary menu icons, found by their menu
     * ids. Each step waits 500 ms before it appears. The sequence is keyed by the ShowCaseNumber
     * string resource so the library can tell whether this tour has already been shown.
     */
    private void showCase() {

        ShowcaseConfig config=new ShowcaseConfig();
        config.setDelay(500);

        MaterialShowcaseSequence sequence=new MaterialShowcaseSequence(this,getResources().getString(R.string.ShowCaseNumber));
        sequence.setConfig(config);

        sequence.addSequenceItem(findViewById(R.id.action_search),"Search beneficiary by tab on this icon","GOT IT");
        sequence.addSequenceItem(findViewById(R.id.nav_limit),"See your full limit by tab on this icon","GOT IT");
        sequence.addSequenceItem(findViewById(R.id.nav_add_beneficary),"Add new Beneficiary by tab on this icon","GOT IT");

        sequence.start();
    }

    /**
     * Registers the receiver each time the screen resumes. From API 33 on, registering needs an
     * explicit export flag, so that branch passes one.
     */
    @Override
    protected void onResume() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver,new IntentFilter(BroadCastAction),Context.RECEIVER_EXPORTED);
        }else {
            registerReceiver(broadcastReceiver,new IntentFilter(BroadCastAction));
        }
        super.onResume();
    }

    /**
     * The receiver is unregistered only here. The catch covers the case where it was never
     * registered, which makes unregisterReceiver throw IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "onDestroy: receiver not registered");
        }
        super.onDestroy();
    }
}
