/*
 * Shows a searchable list of banks parsed from a BankJSON intent extra and returns the chosen
 * bank's name and code to the caller as an activity result. extractBanksFromJSON fills
 * banksJSONArrays with name-code pairs and fills two name lists. mainBanksArrayList keeps the full
 * list, and banksArrayList holds what the adapter currently shows. Typing in the
 * MaterialSearchView filters the full list into the shown list. A tap looks up the code by name
 * and finishes with RESULT_OK, and each row's icon is picked by mapping that code to a drawable.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DMTBankListActivity extends MyAppCompatActivity {

    /**
     * Pairs are kept in JSON order. Lookups by name scan this list and stop at the first match, so
     * duplicate names resolve to the first code.
     */
    private ArrayList<BanksJSONArray> banksJSONArrays;
    /**
     * The adapter reads its count, items and rows from this list, and click positions index into
     * it. mainBanksArrayList is the unfiltered copy used to rebuild it.
     */
    private List<String> banksArrayList;
    private List<String> mainBanksArrayList;
    private BanksAdapter banksAdapter;
    private AppManager appManager;
    private ListView operatorListView;
    private String TAG = "DMTBankListActivity ";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_d_m_t_bank_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banksJSONArrays = new ArrayList<>();
        banksArrayList = new ArrayList<>();
        mainBanksArrayList = new ArrayList<>();
        banksAdapter = new BanksAdapter(this);
        appManager = new AppManager(this);

        operatorListView = findViewById(R.id.operator_list_view);

        operatorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the filtered list, so after a search the first row
                // returns the first matching bank, not the first bank overall.
                broadCastActivityBySwitch(banksArrayList.get(position));
            }
        });
        operatorListView.setAdapter(banksAdapter);


        // Without this extra the list stays empty and search finds nothing.
        if (getIntent().getStringExtra("BankJSON") != null) {
            extractBanksFromJSON(getIntent().getStringExtra("BankJSON"));
        } else {
            Log.e(TAG, "onCreate: BankJSON Extra String not available");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transfer_value, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search view lives in the activity layout. Linking it to the action_search menu item
        // lets that item open it.
        MaterialSearchView searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setMenuItem(item);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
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
        searchView.setVoiceSearch(false);
        searchView.setHint("Search Bank");
        return true;
    }

    /**
     * Lower-cased, trimmed text that is empty restores the full list by replacing banksArrayList
     * with a new copy. The adapter reads the field on each call, so it sees the new list.
     * Otherwise the shown list is cleared and refilled from the full list.
     */
    private void searchTextFromListView(String searchedString) {
        String text = searchedString.toLowerCase();
        text = text.trim();
        banksArrayList.clear();
        if (text.equals("")) {
            banksArrayList = new ArrayList<>(mainBanksArrayList);
            banksAdapter.notifyDataSetChanged();
            return;
        }
        if (mainBanksArrayList.size() > 0) {
            for (int j = 0; j < mainBanksArrayList.size(); j++) {
                String f = mainBanksArrayList.get(j);
                // the search text is matched literally, not as a regular expression
                Pattern pattern = Pattern.compile(".*" + Pattern.quote(text) + ".*", Pattern.CASE_INSENSITIVE);
                //Init a matcher
                Matcher matcher = pattern.matcher(f);
                //check it
                if (matcher.matches()) {
                    banksArrayList.add(f);
                }
            }
            banksAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns the name and its code to the caller. The code is "" when no pair has that exact
     * name.
     */
    private void broadCastActivityBySwitch(String opName) {
        Intent intent = new Intent();
        intent.putExtra("BankName", opName);
        intent.putExtra("BankCode", getBankValueByBankName(opName));
        setResult(Activity.RESULT_OK, intent);
        hideSoftKeyBoard();
        finish();
    }

    private String getBankValueByBankName(String opName) {
        String BankValue = "";
        for (int i = 0; i < banksJSONArrays.size(); i++) {
            if (opName.equals(banksJSONArrays.get(i).getBankName())) {
                BankValue = banksJSONArrays.get(i).getBankCode();
                break;
            }
        }
        return BankValue;
    }

    /**
     * An empty string returns at once. Each element needs both BankName and BankCode, or getString
     * throws. The catch still publishes whatever was parsed before the failure: if the third
     * element lacks BankCode, the first two banks remain listed.
     */
    private void extractBanksFromJSON(String result) {
        if (result.equals(""))
            return;
        try {
            JSONArray banksArray = new JSONArray(result);
            for (int i = 0; i < banksArray.length(); i++) {
                BanksJSONArray banksJSONArray = new BanksJSONArray();
                JSONObject banksObject = banksArray.getJSONObject(i);
                banksJSONArray.setBankName(banksObject.getString("BankName"));
                banksJSONArray.setBankCode(banksObject.getString("BankCode"));
                banksJSONArrays.add(banksJSONArray);
                banksArrayList.add(banksJSONArray.getBankName());
            }

            // A separate copy, so clearing the shown list during a search leaves the full list
            // intact.
            mainBanksArrayList = new ArrayList<>(banksArrayList);
            banksAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "extractBanksFromJSON: " + e.toString());
            mainBanksArrayList = new ArrayList<>(banksArrayList);
            banksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The row views are held in shared fields that each getView call overwrites. getItemId returns
     * 0 for every row.
     */
    private class BanksAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        ImageView operatroImage;
        TextView operatorName;

        public BanksAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return 0;
        }

        /**
         * A recycled convertView is reused, and a new row is inflated only when none is given.
         * Each row's icon costs a name-to-code scan of banksJSONArrays. Any exception is logged
         * and null is returned for that row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.operator_list_item, null);
                operatroImage = convertView.findViewById(R.id.operatorImage);
                operatorName = convertView.findViewById(R.id.operator_name);
                operatorName.setText(banksArrayList.get(position));
                int drawable=GetBankImageByBankName(banksArrayList.get(position));
                operatroImage.setImageDrawable(getResources().getDrawable(drawable));
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e.toString());
                return null;
            }
            return convertView;
        }
    }

    private class BanksJSONArray {
        private String BankName;
        private String BankCode;

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public void setBankCode(String bankCode) {
            BankCode = bankCode;
        }

        public String getBankName() {
            return BankName;
        }

        public String getBankCode() {
            return BankCode;
        }
    }

    /**
     * Several codes share one drawable; for example, INCC and INDB both map to a_indusind. An
     * unknown code, or the "" returned for an unmatched name, falls to ic_bank2.
     */
    private int GetBankImageByBankName(String bankName){
        switch (getBankValueByBankName(bankName)){
            case "CBIN":
                return R.drawable.a_central_bank_india ;
            case "KLGB":
                return R.drawable.a_kerala_gramin_bank;
            case "VIJB":
                return R.drawable.a_vijaya_bank;
            case "RATN":
                return R.drawable.a_rbl;
            case "UCBA":
                return R.drawable.a_uco;
            case "BKID":
                return R.drawable.a_boi;
            case "IDIB":
                return R.drawable.a_indian_bank;
            case "PKGB":
                return R.drawable.a_pragathi_krishna_gramin_bank;
            case "IOBA":
                return R.drawable.a_indian_overseas;
            case "BMBL":
                return R.drawable.a_bhartiya_mahila__bank;
            case "ANDB":
                return R.drawable.a_andhra_bank;
            case "MAHG":
                return R.drawable.a_bank_of_maharastra;
            case "ORBC":
                return R.drawable.a_oriental_bank_of_commerce;
            case "BARB":
                return R.drawable.a_bob;
            case "PSIB":
                return R.drawable.a_psb;
            case "INCC":
            case "INDB":
                return R.drawable.a_indusind;
            case "ALLA":
                return R.drawable.a_allahabad_bank;
            case "CORP":
                return R.drawable.a_corporation_bank;
            case "BKDN":
                return R.drawable.a_dena_bank;
            case "IBCC":
            case "IBKL":
                return R.drawable.a_idbi;
            case "SYNB":
                return R.drawable.a_syndicate_bank;
            case "SBCC":
                return R.drawable.a_sbi;
            case "CNRB":
                return R.drawable.a_canara_bank;
            case "UBIN":
                return R.drawable.a_ubi;
            case "UTBG":
                return R.drawable.a_mrb_bank;
            case "UASG":
                return R.drawable.a_agvb;
            case "UTBB":
                return R.drawable.a_bgvb;
            case "SBHG":
                return R.drawable.a_tgb;
            case "SBIN":
                return R.drawable.a_sbi;
            case "ICIC":
                return R.drawable.a_icici;
            case "UTIB":
                return R.drawable.a_axis_bank;
            case "HDFC":
                return R.drawable.a_hdfc;
            case "PUNB":
            case "PUNC":
                return R.drawable.a_pnb;
            default:
                return R.drawable.ic_bank2;

        }
    }

}
