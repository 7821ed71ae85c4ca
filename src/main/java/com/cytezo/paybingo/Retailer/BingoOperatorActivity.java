/*
 * Lets the user pick an operator (a product) from the product list stored by AppManager and sends
 * the choice back to the screen that opened it. onCreate reads the "Activity", "Paid" and "Direct"
 * extras. It parses the stored JSON into productArrayList, and a category filter chosen by "Paid"
 * copies matching products into arrayList. That result is then snapshotted into mainArrayList,
 * which search filters against. Tapping a row broadcasts its name and key to the caller's action,
 * chosen by "Activity", and closes the picker. When "Direct" is "Yes", leaving by back or home
 * broadcasts a "destroy" flag so the caller closes as well.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BingoOperatorActivity extends MyAppCompatActivity {

    private String TAG= "BingoOperatorActivity ";
    private ListView operatorListView;
    private AppManager appManager;
    /**
     * Every product parsed from the stored JSON, regardless of category; the set-methods filter
     * from here.
     */
    private ArrayList<Products> productArrayList;
    /**
     * direct starts as "" so finishPrevious can call equals on it even when no "Direct" extra was
     * passed.
     */
    private String activityName,forWhat, direct = "";
    private OperatorAdapter adapter;
    /**
     * arrayList is what the adapter shows and what a click position indexes into; mainArrayList is
     * the full category result that search restores from.
     */
    private ArrayList<Products> arrayList, mainArrayList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productArrayList = new ArrayList<>();
        arrayList = new ArrayList<>();
        // The adapter reads the activity's arrayList field on each call, so when search assigns a
        // new list to that field the adapter sees it without being rebuilt.
        adapter = new OperatorAdapter(this);
        appManager = new AppManager(this);
        operatorListView = findViewById(R.id.operator_list_view);

        if (getIntent().getExtras() != null){
            activityName = getIntent().getStringExtra("Activity");
            forWhat = getIntent().getStringExtra("Paid");
            // Only overwrite the "" default when the caller actually sent the extra.
            if(getIntent().getStringExtra("Direct") != null){
                direct = getIntent().getStringExtra("Direct");
            }
        }

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);

        operatorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the current arrayList, which may be a search result, so the
                // broadcast carries the row the user actually sees.
                broadCastActivityBySwitch(activityName, i);
            }
        });

        operatorListView.setAdapter(adapter);
        // Order matters: products must be parsed before the category filter runs, and the filter
        // must run before mainArrayList is snapshotted at the end of showOperatorBySwitch.
        getOperatorsFromJSON(appManager.getProducts());
        showOperatorBySwitch(forWhat);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar back arrow behaves like the system back button: it may close the caller
        // first, then closes this picker.
        if(menuItem.getItemId() == android.R.id.home){
            finishPrevious();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bingo_operator, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The search view lives in the activity layout; binding it to the menu item lets the
        // toolbar icon open it.
        MaterialSearchView searchView = findViewById(R.id.search_view);
        searchView.setMenuItem(searchItem);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Filtering already happens on every text change, so submit adds nothing and
                // returning false leaves it to the widget.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchTextFromListView(s);
                return false;
            }
        });
        searchView.setVoiceSearch(false);
        searchView.setHint("Search Operator");

        return true;
    }

    private void searchTextFromListView(String searchText) {
        // For example "  Air " becomes "air", which matches any product name containing "air" in
        // any letter case.
        String query = searchText.toLowerCase().trim();
        Log.i(TAG, "searchTextFromListView: "+query);
        if(query.equals("")){
            // A new copy rather than mainArrayList itself, so a later clear() on arrayList cannot
            // empty the saved full list.
            arrayList = new ArrayList<>(mainArrayList);
            adapter.notifyDataSetChanged();
            Log.i(TAG, "searchTextFromListView: returned");
            return;
        }
        // If the category produced no products, arrayList is left untouched.
        if(mainArrayList.size() > 0){
            // Rebuilt in mainArrayList order, so matches keep their original order.
            arrayList.clear();
            for(int i= 0; i< mainArrayList.size(); i++) {
                Products products = mainArrayList.get(i);
                if (products.getProdName().toLowerCase().contains(query)) {
                    arrayList.add(products);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void getOperatorsFromJSON(String JSONString){
        try{
            Log.w(TAG," GetOperatorsFromJSON "+JSONString);
            // An empty stored value leaves productArrayList empty, so every category filter yields
            // an empty list.
            if(JSONString.equals("")){
                Log.e(TAG," AppManager - Products is empty");
                return;
            }

            // Each element must have all nine keys. getString throws on a missing key, which is
            // caught below: products parsed before it stay in the list and the rest are dropped.
            JSONArray array =new JSONArray(JSONString);

            for(int a=0;a < array.length();a++){
                JSONObject jo = array.getJSONObject(a);

                Products pm = new Products();
                pm.setProdKey(jo.getString("ProdKey"));
                pm.setPayBingoProdCode(jo.getString("PayBingoProdCode"));
                pm.setProdName(jo.getString("ProdName"));
                pm.setProdSource(jo.getString("ProdSource"));
                pm.setAddedOn(jo.getString("AddedOn"));
                pm.setIsActive(jo.getString("IsActive"));
                pm.setProdType(jo.getString("ProdType"));
                pm.setProdCategory(jo.getString("ProdCategory"));
                pm.setProductMajor(jo.getString("ProductMajor"));
                productArrayList.add(pm);
            }

        }catch (Exception e){
            Log.e(TAG,"Error when GetOperatorsFromJSON "+e.toString());
        }
    }

    /**
     * Each set-method appends to arrayList, which is still empty here; an unknown value adds
     * nothing, so the list and its snapshot stay empty.
     */
    private void showOperatorBySwitch(String forWhat){
        switch (forWhat){
            case "Prepaid-Topup": setPrepaidTopupOperators();
                                break;

            case "Prepaid-Special": setPrepaidSpecialOperators();
                                break;

            case "Postpaid": setPospaidOperators();
                            break;

            case "DTH": setDTHOperators();
                        break;

            case "Utility": setUtilitiesOperators();
                            break;

            case "Gas": setGasOperators();
                        break;

            case "Water": setWaterOperators();
                            break;

            case "Landline": setLandline();
                                break;

            case "EMI": setEmiCollection();
                        break;

            case "CASHDROP": setCashDrop();
                break;

            case "LIP": setLIP();
                break;

            case "Fastag": setFastag();
                break;

            default:
                break;

        }

        // A copy, so search's clear() and add() on arrayList leave this full category result
        // intact.
        mainArrayList = new ArrayList<>(arrayList);
    }

    /**
     * The action string comes from the target screen's public BroadCastAction field, read from a
     * throwaway instance of that activity class. It must match the action the caller registered
     * its receiver for.
     */
    private void broadCastActivityBySwitch(String activityName, int i){

        Intent intent = null;
        switch (activityName){
            case "Mobile": intent = new Intent(new MobileRechargeActivity().BroadCastAction);
                            break;

            case "DTH": intent = new Intent(new DthRechargeActivity().BroadCastAction);
                        break;

            case "Utility": intent = new Intent(new UtilityNewActivity().BroadCastAction);
                            break;

            case "Gas": intent = new Intent(new GasBillsActivity().BroadCastAction);
                            break;

            case "Water": intent = new Intent(new WaterActivity().BroadCastAction);
                            break;

            case "Landline": intent = new Intent(new LandlineActivity().BroadCastAction);
                                break;

            case "EMI": intent = new Intent(new EmiCollectionActivity().BroadCastAction);
                        break;

            case "CASHDROP": intent = new Intent(new CashDropActivity().BroadCastAction);
                            break;

            case "LIP": intent = new Intent(new LipActivity().BroadCastAction);
                        break;

            case "Fastag": intent = new Intent(new FastagActivity().BroadCastAction);
                break;

            default:
                break;

        }

        intent.putExtra("operatorName", arrayList.get(i).getProdName());
        intent.putExtra("prodKey", arrayList.get(i).getProdKey());
        // Restricting the intent to this package keeps the broadcast inside the app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Finishing returns the user to the caller, whose receiver has picked up the operator.
        finish();
    }


    /**
     * Every filter requires IsActive "1", and all comparisons are exact and case-sensitive. This
     * one needs type "topup", category "MobilePrepaid" and major "RECHARGE".
     */
    private void setPrepaidTopupOperators(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("topup") && prod.getProdCategory().equals("MobilePrepaid") && prod.getProductMajor().equals("RECHARGE")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as prepaid top-up except the type must be "special".
     */
    private void setPrepaidSpecialOperators(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("special") && prod.getProdCategory().equals("MobilePrepaid") && prod.getProductMajor().equals("RECHARGE")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Type "bill" under category "MobilePostpaid".
     */
    private void setPospaidOperators(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("bill") && prod.getProdCategory().equals("MobilePostpaid") && prod.getProductMajor().equals("RECHARGE")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void setDTHOperators(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("dth") && prod.getProdCategory().equals("DTH") && prod.getProductMajor().equals("RECHARGE")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setUtilitiesOperators(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // Electricity products are matched under the "UTILITY" major rather than "RECHARGE".
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("electricity") && prod.getProdCategory().equals("Electricity") && prod.getProductMajor().equals("UTILITY")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void setGasOperators(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // Type and category are both "Gas" with a capital G, unlike the lowercase types used
            // elsewhere.
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("Gas") && prod.getProdCategory().equals("Gas") && prod.getProductMajor().equals("UTILITY")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setWaterOperators(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // Matches on category "Water" alone; type and major are not checked.
            if(prod.getIsActive().equals("1") && prod.getProdCategory().equals("Water")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setLandline(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // Category is spelled "LandLine" and no major is checked.
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("landline") && prod.getProdCategory().equals("LandLine")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setEmiCollection(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // Besides type "CMS" and category "EMI", only the product whose key equals "7080"
            // passes, so at most the products with that key appear.
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("CMS") && prod.getProdCategory().equals("EMI") && prod.getProdKey().equals("7080")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setCashDrop(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // Any active "CMS" product in category "CASHDROP" is listed.
            if(prod.getIsActive().equals("1") && prod.getProdType().equals("CMS") && prod.getProdCategory().equals("CASHDROP")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setLIP(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // The "LIP" screen lists products whose category is "LIC".
            if(prod.getIsActive().equals("1") && prod.getProdCategory().equals("LIC")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setFastag(){
        for(int i=0; i< productArrayList.size(); i++){
            Products prod = productArrayList.get(i);
            // Matches on category "Fastag" alone.
            if(prod.getIsActive().equals("1") && prod.getProdCategory().equals("Fastag")){
                arrayList.add(prod);
            }
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * Backed directly by the outer arrayList, so count, items and rows always reflect the current
     * filter or search result. Item ids are not used and are always 0.
     */
    private class OperatorAdapter extends BaseAdapter {
        ImageView operatroImage;
        TextView operatorName;
        LayoutInflater inflater;
        Context context;

        public OperatorAdapter(Context c){
            this.context = c;
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {

            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                // A recycled row view is reused and only its text and image are replaced.
                if (view == null)
                    view = inflater.inflate(R.layout.operator_list_item, null);

                operatroImage = view.findViewById(R.id.operatorImage);
                operatorName = view.findViewById(R.id.operator_name);
                operatorName.setText(arrayList.get(i).getProdName());
                // The icon is looked up by product name, so two products with the same name get
                // the same image.
                operatroImage.setImageDrawable(new OperatorImageSwitcher(getApplicationContext()).GetOperatorImage(arrayList.get(i).getProdName()));
                return view;
            } catch (Exception e){
                Log.e(TAG, "getView: "+e.toString() );
                return null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before the default back handling so the caller is told to close while this picker
        // is still alive.
        finishPrevious();
        super.onBackPressed();

    }

    private void finishPrevious() {
        // Only a picker opened automatically by its caller (with "Direct" set to "Yes") closes
        // that caller. One opened by tapping the operator field leaves the caller open.
        if(!direct.equals("Yes"))
            return;

        Intent intent = null;
        switch (activityName) {

            // No intent is built for "Mobile", so the null check below returns without
            // broadcasting.
            case "Mobile":

                break;

            case "DTH": intent = new Intent(new DthRechargeActivity().BroadCastAction);
                break;

            case "Utility": intent = new Intent(new UtilityNewActivity().BroadCastAction);
                break;

            case "Gas": intent = new Intent(new GasBillsActivity().BroadCastAction);
                break;

            case "Water": intent = new Intent(new WaterActivity().BroadCastAction);
                break;

            case "Landline": intent = new Intent(new LandlineActivity().BroadCastAction);
                break;

            case "EMI": intent = new Intent(new EmiCollectionActivity().BroadCastAction);
                break;

            case "CASHDROP": intent = new Intent(new CashDropActivity().BroadCastAction);
                break;

            case "LIP": intent = new Intent(new LipActivity().BroadCastAction);
                break;

            case "Fastag": intent = new Intent(new FastagActivity().BroadCastAction);
                break;

            default:

                break;
        }

        if (intent == null)
            return;
        // Receivers finish their activity on this flag, for example CashDropActivity's receiver.
        intent.putExtra("flag", "destroy");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_bingo_operator;
    }
}
