/*
 * Shows a searchable list of banks fetched from the server and hands the chosen bank's name and
 * code back to the calling activity. onCreate reads the ComeFrom extra, which selects one of two
 * background tasks: ADDBANK fetches a plain array of names, and any other value fetches JSON
 * entries that also carry a code. extractBanksFromJSON turns the task's reply into a full name
 * list and a working copy that the adapter shows, and the search box rebuilds the working copy
 * from the full one. Tapping a row looks up the code for that name, sets both as the result and
 * finishes.
 */
package com.cytezo.paybingo.Retailer.Aeps;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The inner tasks and the adapter read and replace this activity's list fields directly. Lists
 * change only in onPostExecute or the search listener, both on the main thread, while
 * doInBackground writes only its own result field.
 */
public class AepsBanksListActivity extends MyAppCompatActivity {

    private String TAG = "AepsBanksListActivity ";
    /**
     * Parsed entries that carry a code. They are filled only on the non-ADDBANK path, so in
     * ADDBANK mode getBankCode finds nothing and returns an empty code.
     */
    private ArrayList<AepsBanksJSONArray> banksJSONArrays;
    /**
     * mainBanksArrayList holds every fetched name. banksArrayList is the list that the adapter and
     * the click handler index: either a copy of the full list or the current search matches.
     */
    private List<String> banksArrayList,mainBanksArrayList;
    private LoadingDialog loadingDialog;
    private BanksAdapter banksAdapter;
    private ListView operatorListView;
    /**
     * Kept as "RNFI" when the intent has no ComeFrom extra. The value is also sent to
     * GetAEPSBanksByAPI.
     */
    private String comeFrom = "RNFI";
    private AppManager appManager;
    private LinearLayout mainLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_banks_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog( this, R.style.ThemeDialogCustom);

        banksJSONArrays = new ArrayList<>();
        banksArrayList = new ArrayList<>();
        mainBanksArrayList = new ArrayList<>();

        // The adapter reads the banksArrayList field each time it is called, so the later
        // reassignments in search and parsing are picked up after notifyDataSetChanged.
        banksAdapter = new BanksAdapter( this);
        appManager = new AppManager( this);
        operatorListView = findViewById(R.id.operator_list_view);
        mainLayout = findViewById(R.id.mainLayout);

        // position indexes banksArrayList, the filtered list, so the name passed on is the one in
        // the tapped row even while a search is active.
        operatorListView.setOnItemClickListener((parent, view, position, id) -> broadCastActivityBySwitch(banksArrayList.get(position)));


        if (getIntent().getStringExtra("ComeFrom") != null) {
            comeFrom = getIntent().getStringExtra("ComeFrom");
        }else{
            Log.e(TAG, "onCreate: ComeFrom Extra String not available" );
        }

        operatorListView.setAdapter(banksAdapter);

        // Posting the fetch to the main thread's queue runs it after onCreate returns, so the task
        // and its loading dialog start once the activity is set up.
        new Handler().post(() -> getBanksList());
    }

    private void getBanksList() {
        // ADDBANK is the only value that selects the settlement list and renames the screen; every
        // other value uses the general bank list.
        if (comeFrom.equals("ADDBANK")){
            new getAepsSettlementBankList().execute();
            setTitle("Bank List");
        }else {
            new getAepsBankList().execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.transfer_value, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search view sits in the activity layout and is tied to the toolbar's search item
        // here, so it opens from that item.
        MaterialSearchView searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setMenuItem(item);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already happens on every keystroke, so submit adds nothing; returning
                // false leaves the event to the view's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchTextFromListView(newText);
                return false;
            }
        });
        searchView.setVoiceSearch(false);
        searchView.setHint("Search Bank");
        return true;
    }


    private void searchTextFromListView(String s) {

        String searchKey = s.toLowerCase().trim();

        Log.i(TAG, "searchTextFromListView: "+searchKey);

        // The working list is emptied before matches are collected. If the master list is empty,
        // no matches are added.
        banksArrayList.clear();

        // An empty key restores a new copy of the full list rather than the same object. Sharing
        // one list would let the clear() above wipe the master list on the next search.
        if (searchKey.equals("")) {
            banksArrayList = new ArrayList<>(mainBanksArrayList);
            banksAdapter.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned" );
            return;
        }

        if (mainBanksArrayList.size() > 0){

            Pattern pattern;
            Matcher matcher;

            for (int i = 0 ; i < mainBanksArrayList.size() ; i++) {

                String fromSearchList = mainBanksArrayList.get(i);

                // Pattern.quote makes the key literal, and ".*key.*" with matches() acts as a
                // case-insensitive contains test. For example, the key "ba" keeps "Union Bank" and
                // drops a name without those letters.
                pattern = Pattern.compile(".*" + Pattern.quote(searchKey) + ".*", Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(fromSearchList);

                if (matcher.matches()) {
                    banksArrayList.add(fromSearchList);
                    Log.i(TAG, "searchTextFromListView: adding "+fromSearchList);
                }

            }

            banksAdapter.notifyDataSetChanged();
        }
    }

    private void broadCastActivityBySwitch(String bank){
        // The intent carries only the two extras. RESULT_OK and finish return them to whichever
        // activity started this one for a result.
        Intent intent = new Intent();

        intent.putExtra("BankName",bank);
        // In ADDBANK mode this is always the empty string, because no coded entries were parsed.
        intent.putExtra("BankCode",getBankCode(bank));
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Linear scan by exact name. The first entry with that name wins when names repeat, and "" is
     * returned when none matches.
     */
    private String getBankCode(String bankName){
        for(int i = 0 ; i < banksJSONArrays.size() ; i++){
            if (banksJSONArrays.get(i).getBankName().equals(bankName))
                return banksJSONArrays.get(i).getiINNo();
        }

        return "";
    }

    /**
     * All three lists are replaced before parsing, so old entries never mix with new ones. Callers
     * pass the reply with its "100" prefix removed, so a bare "100" arrives here as "" and returns
     * at once with empty lists, and the adapter is not notified.
     */
    private void extractBanksFromJSON(String result) {

        banksJSONArrays = new ArrayList<>();
        banksArrayList = new ArrayList<>();
        mainBanksArrayList = new ArrayList<>();

        if (result.equals(""))
            return;


        try {
            if (comeFrom.equals("ADDBANK")){

                // The settlement payload is read as a flat array of strings: brackets and quotes
                // are stripped, then the text is split on commas. For example, ["SBI","PNB"] gives
                // SBI and PNB. A name containing a comma becomes two entries. Empty entries, as
                // from "[]", are skipped, so the size check below sees 0.
                String str = result.replace("[","");
                str = str.replace("]","");
                str = str.replace("\"","");



                String data [] =  str.split(",");

                for (int i = 0 ; i < data.length ; i++){

                    if (data[i].trim().isEmpty()) continue;
                    banksArrayList.add(data[i].trim());
                    mainBanksArrayList.add(data[i].trim());

                }

                // This retry reruns only the settlement fetch, matching the branch that failed.
                if (mainBanksArrayList.size() < 1){
                    showSnackBarWithButton("Unable to fetch bank list", "retry", mainLayout, v -> {
                        v.dismiss();
                        new getAepsSettlementBankList().execute();
                    });
                }
            }else {

                // JSONArray throws if the text is not a JSON array. The catch below then shows the
                // retry bar.
                JSONArray jsonArray = new JSONArray(result);

                Log.e(TAG, "extractBanksFromJSON: Length " + result);

                // Only entries holding "iINNo" add names, so the displayed list can be shorter
                // than length.
                int length = jsonArray.length();

                AepsBanksJSONArray banksJSONArray;

                for (int i = 0; i < length; i++) {
                    banksJSONArray = new AepsBanksJSONArray();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Entries without "iINNo" are skipped. An entry that has it must also carry
                    // id, activeFlag, bankName and details, or getString throws; the catch below
                    // then drops the remaining entries, refreshes the list and offers a retry.
                    if (jsonObject.has("iINNo")) {
                        banksJSONArray.setId(jsonObject.getString("id"));
                        banksJSONArray.setActiveFlag(jsonObject.getString("activeFlag"));
                        banksJSONArray.setBankName(jsonObject.getString("bankName").trim());
                        banksJSONArray.setDetails(jsonObject.getString("details"));
                        banksJSONArray.setiINNo(jsonObject.getString("iINNo"));

                        banksJSONArrays.add(banksJSONArray);

                        // Names are stored trimmed, as bankName is above, so getBankCode can
                        // match a displayed name exactly.
                        banksArrayList.add(banksJSONArray.getBankName().trim());
                        mainBanksArrayList.add(banksJSONArray.getBankName().trim());
                    }

                }

                // An array with no usable entries counts as a failed fetch and offers a retry of
                // the general list.
                if (mainBanksArrayList.size() < 1){
                    showSnackBarWithButton("Unable to fetch bank list", "retry", mainLayout, v -> {
                        v.dismiss();
                        new getAepsBankList().execute();
                    });
                }

            }
            // Refreshing once after both branches lets the list show whatever was parsed.
            banksAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "extractBanksFromJSON: "+e.toString() );
            // Entries parsed before the failure stay in the lists, and this refresh makes them
            // visible.
            banksAdapter.notifyDataSetChanged();
            showSnackBarWithButton("Unable to fetch bank list", "retry", mainLayout, v -> {
                v.dismiss();
                // getBanksList picks the task again from comeFrom, so the retry repeats the same
                // kind of fetch.
                getBanksList();
            });
        }
    }

    /**
     * doInBackground returns null, so onPostExecute reads the result field rather than its
     * parameter. If the call throws, result stays "" and fails the prefix check, so a retry
     * prompt is shown.
     */
    private class getAepsBankList extends AsyncTask<String, Integer, String> {

        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                WebServices webServices = new WebServices( getApplicationContext());

                // The request sends the user key, TPin and user id from AppManager together with
                // comeFrom.
                result = webServices.GetAEPSBanksByAPI(appManager.getUserKey(),appManager.getTPin(),appManager.getUserID(), comeFrom);

            } catch (Exception e) {
                Log.e(TAG, "getAepsBankList - doInBackground: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from getAepsBankList "+result );
            // The server prefixes success with "100". Those three characters are stripped before
            // parsing, so "100[...]" becomes "[...]". An empty reply offers a retry; any other
            // reply is only logged.
            if (result.startsWith("100")){
                result = result.substring(3);
                extractBanksFromJSON(result);
            } else if (result.equals("")) {
                showSnackBarWithButton("Unable to fetch bank list", "retry", mainLayout, v -> {
                    v.dismiss();
                    new getAepsBankList().execute();
                });
            }

            super.onPostExecute(s);
        }
    }


    /**
     * Mirrors getAepsBankList but calls AepsSettlementBankList with no arguments. Its result field
     * also stays "" when the call throws, which shows the retry bar.
     */
    private class getAepsSettlementBankList extends AsyncTask<String, Integer, String> {

        String result = "";

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                WebServices webServices = new WebServices( getApplicationContext());

                result = webServices.AepsSettlementBankList();


            } catch (Exception e) {
                Log.e(TAG, "getAepsSettlementBankList - doInBackground: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            Log.e(TAG, "Result from getAepsSettlementBankList "+result );
            // Same rule as the other task: after the "100" prefix is stripped, the rest goes to
            // the ADDBANK branch of extractBanksFromJSON. An empty reply offers a retry of this
            // task, and any other reply is only logged.
            if (result.startsWith("100")){
                result = result.substring(3);
                extractBanksFromJSON(result);
            } else if (result.equals("")) {
                showSnackBarWithButton("Unable to fetch bank list", "retry", mainLayout, v -> {
                    v.dismiss();
                    new getAepsSettlementBankList().execute();
                });
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Picks a row icon by the bank's code rather than its name. The name is first turned into a
     * code by getBankCode, then switched on as a string.
     */
    private int GetBankImageByBankName(String BankName) {
        int resID = R.drawable.a_uco;

        // An empty code, as every settlement row has, matches no case and reaches the default
        // icon.
        switch (getBankCode(BankName)) {
            case "606985":
                resID = R.drawable.a_bob;
                break;
            case "607027":
                resID = R.drawable.a_pnb;
                break;
            case "607065":
                resID = R.drawable.a_tgb;
                break;
            case "607066":
                resID = R.drawable.a_uco;
                break;
            case "607075":
                resID = R.drawable.a_vijaya_bank;
                break;
            case "607094":
                resID = R.drawable.a_sbi;
                break;
            case "607161":
                resID = R.drawable.a_ubi;
                break;
            case "607399":
                resID = R.drawable.a_kerala_gramin_bank;
                break;
            case "607396":
                resID = R.drawable.a_canara_bank;
                break;
            case "608112":
                resID = R.drawable.a_allahabad_bank;
                break;
            case "607580":
                resID = R.drawable.a_syndicate_bank;
                break;
            case "508505":
                resID = R.drawable.a_boi;
                break;
            case "607153":
                resID = R.drawable.a_axis_bank;
                break;
            case "607087":
                resID = R.drawable.a_psb;
                break;
            case "607184":
                resID = R.drawable.a_corporation_bank;
                break;
            case "607189":
                resID = R.drawable.a_indusind;
                break;
            case "607393":
                resID = R.drawable.a_rbl;
                break;
            case "607063":
                resID = R.drawable.a_bgvb;
                break;
            case "607085":
                resID = R.drawable.a_oriental_bank_of_commerce;
                break;
            case "607264":
                resID = R.drawable.a_central_bank_india;
                break;
            case "607126":
                resID = R.drawable.a_indian_overseas;
                break;
            case "652152":
                resID = R.drawable.a_uco;
                break;
            case "607062":
                resID = R.drawable.a_mrb_bank;
                break;
            case "607400":
                resID = R.drawable.a_pragathi_krishna_gramin_bank;
                break;
            case "508547":
                resID = R.drawable.a_dena_bank;
                break;
            case "508534":
                resID = R.drawable.a_icici;
                break;
            case "608114":
                resID = R.drawable.a_bhartiya_mahila__bank;
                break;
            case "607387":
                resID = R.drawable.a_bank_of_maharastra;
                break;
            case "606987":
                resID = R.drawable.a_sbi;
                break;
            case "607076":
                resID = R.drawable.a_andhra_bank;
                break;
            case "607064":
                resID = R.drawable.a_agvb;
                break;
            case "607105":
                resID = R.drawable.a_indian_bank;
                break;
            case "607095":
                resID = R.drawable.a_idbi;
                break;
            case "607152":
                resID = R.drawable.a_hdfc;
                break;
            default:
                // Any code not listed, including the empty one, gets the generic bank icon.
                resID = R.drawable.ic_bank2;
        }

        return resID;
    }

    /**
     * Adapter over banksArrayList. Each row shows the name and the icon chosen by
     * GetBankImageByBankName.
     */
    private class BanksAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        TextView operatorName;
        ImageView operatroImage;

        public BanksAdapter(Context context){
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return banksArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return banksArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The click handler uses position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                // A recycled row view is reused as is, and only its text and image are reset
                // below.
                if (convertView == null)
                    convertView =  inflater.inflate(R.layout.operator_list_item, null);

                operatroImage = convertView.findViewById(R.id.operatorImage);
                operatorName = convertView.findViewById(R.id.operator_name);

                operatorName.setText(banksArrayList.get(position));
                int resId = GetBankImageByBankName(banksArrayList.get(position));
                // Resources.getDrawable loads the drawable for the id chosen above.
                operatroImage.setImageDrawable( getResources().getDrawable(resId ));

                return convertView;
            }catch (Exception e){
                Log.e(TAG, "getView: "+e.toString());
            }

            // Reached only when building the row threw, after the error has been logged.
            return null;
        }
    }

    /**
     * Holder for one entry of the general bank list. Only bankName and iINNo are read back in this
     * activity.
     */
    private class AepsBanksJSONArray{
        private String activeFlag;
        private String bankName;
        private String details;
        private String id;
        private String iINNo;

        public void setActiveFlag(String activeFlag) {
            this.activeFlag = activeFlag;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setiINNo(String iINNo) {
            this.iINNo = iINNo;
        }

        public String getActiveFlag() {
            return activeFlag;
        }

        public String getBankName() {
            return bankName;
        }

        public String getDetails() {
            return details;
        }

        public String getId() {
            return id;
        }

        public String getiINNo() {
            return iINNo;
        }
    }
}
