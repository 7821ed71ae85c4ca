/*
 * Loads OTT subscription plans from the server, shows them grouped by product, and opens a
 * confirmation screen for the plan the user taps. onCreate binds the list view to an adapter over
 * ottPlansArrayList, then after a short delay checks the network and fetches plans on a background
 * task. The reply text is sorted by its prefix; a reply starting with "100" carries a JSON array,
 * which getDataFromJSON flattens into one list with a header row per product followed by that
 * product's plan rows. The adapter draws each row from one layout and switches between the header
 * and plan sections by item type, and tapping a plan row passes its fields to the next screen as
 * intent extras.
 */
package com.cytezo.paybingo.Retailer.OTTTopup;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OttTopupPlansActivity extends MyAppCompatActivity {
    private String TAG = "OttTopupPlansActivity ";
    /**
     * Row type values stored in each OttPlans; the adapter and the click handler compare against
     * them to tell product headers from plan rows.
     */
    private int SECTION_ITEM = 0;
    private int PRODUCT_ITEM = 1;
    /**
     * The adapter reads the ottPlansArrayList field on every call rather than holding its own
     * copy, so when getDataFromJSON assigns a new list, notifyDataSetChanged makes the list view
     * show it.
     */
    private PlansLog adpater;
    private ArrayList<OttPlans> ottPlansArrayList;
    private ConstraintLayout noLog;
    private TextView textMsg;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private ListView logListView;
    private LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        logListView = findViewById(R.id.logListView);
        mainLayout = findViewById(R.id.mainLayout);
        noLog = findViewById(R.id.no_log);
        textMsg = findViewById(R.id.text_msg);
        adpater = new PlansLog(this);
        // The list must be non-null before setAdapter on the next line, because the list view can
        // ask the adapter for getCount as soon as it is attached.
        ottPlansArrayList = new ArrayList<>();
        logListView.setAdapter(adpater);
        new Handler().postDelayed(() -> showTransactionLog(), 500);
        logListView.setOnItemClickListener((parent, view, position, id) -> {

            // The click position indexes straight into ottPlansArrayList because the adapter
            // serves that same list; taps on header rows fall through and do nothing.
            OttPlans ottDetail = ottPlansArrayList.get(position);
            if (ottDetail.getListItemType() == PRODUCT_ITEM) {

                // Only the listed fields go to the confirmation screen; planCode and duration are
                // not passed.
                Intent intent = new Intent(this, OttTopupConfirmActivity.class);
                intent.putExtra("Image", ottDetail.getImage());
                intent.putExtra("Amount", ottDetail.getAmt());
                intent.putExtra("PlanName", ottDetail.getPlanName());
                intent.putExtra("Deduction", ottDetail.getDeduction());
                intent.putExtra("PlanID", ottDetail.getPlanid());
                intent.putExtra("ProdCode", ottDetail.getProdCode());
                intent.putExtra("ProdKey", ottDetail.getProdKey());
                startActivity(intent);

            }

        });



    }

    /**
     * Despite its name, this loads the plan list, and it only reaches the server when a network is
     * available.
     */
    private void showTransactionLog() {
        if (appManager.isNetworkAvailable()) {
            getPlans();
        } else {

            showSnackBar(getString(R.string.noInternet), mainLayout);
        }
    }




    /* Fetches the OTT plans from the server and fills them into the list items */
    private void getPlans() {
        try {

            // The server reply is kept in the task's result field rather than returned, so
            // doInBackground returns null and the s passed to onPostExecute is always null.
            new AsyncTask<String, Integer, String>() {

                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {

                    try {
                        // A thrown exception is stored as its toString text, which begins with the
                        // exception class name, so it matches none of the checks below and ends up
                        // shown in textMsg.
                        result = new WebServices(OttTopupPlansActivity.this).ott_ShowPlans(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {

                        result = e.toString();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getPlans : " + result);

                    // Known error replies are checked before the success code, so only a reply
                    // that passes all of them is tested for the "100" prefix.
                    if (result.startsWith("Error")) {

                        showSnackBar("Unable to load plans, Please again later!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {

                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {

                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("Invalid Input")) {

                        showSnackBar("Invalid Input!", mainLayout);
                    } else {


                        // Response Code : 100 -> Success Log
                        if (result.startsWith("100")) {
                            textMsg.setText("");
                            noLog.setVisibility(View.GONE);
                            logListView.setVisibility(View.VISIBLE);
                            // For example, "100[{...}]" becomes "[{...}]" before parsing.
                            getDataFromJSON(result.substring(3));  // Skip the first 3 Chars
                        } else {

                            // Any other reply, including exception text, is shown as the message
                            // and the list is hidden.
                            textMsg.setText(result);
                            noLog.setVisibility(View.VISIBLE);
                            logListView.setVisibility(View.GONE);
                        }


                    }


                    super.onPostExecute(s);
                }


            }.execute();


        } catch (Exception ex) {
            // Only errors raised while creating or starting the task land here; failures inside
            // the task are handled through result.
            Log.e(TAG, "error from GetTransactions : " + ex.toString());
        }

    }

    private void getDataFromJSON(String jsonString) {


        try {


            // A fresh list is built on every call. If parsing fails partway, the field keeps the
            // rows added so far, and the catch block still notifies the adapter, so a partial list
            // is shown.
            ottPlansArrayList = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // One header row per product holds only the product name and image; its plan
                // fields stay null, which is safe because the adapter and click handler skip them
                // for headers.
                OttPlans headerList = new OttPlans();

                String product = jsonObject.getString("Product");
                String image = jsonObject.getString("Image");

                headerList.setListItemType(SECTION_ITEM);

                headerList.setProduct(product);
                headerList.setImage(image);

                ottPlansArrayList.add(headerList);
                // getString and getJSONArray throw when a key is missing, which stops parsing of
                // this and every later entry.
                JSONArray jsonArray2 = jsonObject.getJSONArray("ProductDetails");

                // For example, two products with 2 and 3 plans give seven rows in order: header,
                // plan, plan, header, plan, plan, plan.
                for (int j = 0; j < jsonArray2.length(); j++) {

                    JSONObject jsonObject2 = jsonArray2.getJSONObject(j);

                    OttPlans ottPlans = new OttPlans();
                    ottPlans.setListItemType(PRODUCT_ITEM);
                    // Each plan row repeats its product's name and image, so a tapped row carries
                    // the image without looking back to its header.
                    ottPlans.setProduct(product);
                    ottPlans.setImage(image);
                    ottPlans.setProdKey(jsonObject2.getString("prodKey"));
                    ottPlans.setPlanid(jsonObject2.getString("planid"));
                    ottPlans.setPlanCode(jsonObject2.getString("planCode"));
                    ottPlans.setProdCode(jsonObject2.getString("prodCode"));
                    ottPlans.setPlanName(jsonObject2.getString("planName"));
                    ottPlans.setAmt(jsonObject2.getString("amt"));
                    ottPlans.setDeduction(jsonObject2.getString("deduction"));
                    ottPlans.setDuration(jsonObject2.getString("duration"));

                    ottPlansArrayList.add(ottPlans);
                }

            }

            adpater.notifyDataSetChanged();


        } catch (Exception ex) {

            Log.e(TAG, " Error while GetDataFromJSON : " + ex.toString());
            adpater.notifyDataSetChanged();
        }
    }




    /**
     * Both row types share one inflated layout, and recycled views may have shown either type
     * before, so every call sets the visibility of both sections.
     */
    private class PlansLog extends BaseAdapter {
        LayoutInflater inflater;
        private LinearLayout productItem_layout, headerItem_layout;
        private Picasso picasso;

        public PlansLog(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            picasso = Picasso.with(OttTopupPlansActivity.this);

        }

        @Override
        public int getCount() {
            return ottPlansArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return ottPlansArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id given to the item click listener is never used to
            // identify a plan.
            return 0;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            try {

                OttPlans ottDetails = ottPlansArrayList.get(position);
                // A view is inflated only when no recycled one is supplied; it is inflated without
                // a parent view.
                if (view == null)
                    view = inflater.inflate(R.layout.ott_log_list_item, null);

                productItem_layout = view.findViewById(R.id.productItem_layout);
                headerItem_layout = view.findViewById(R.id.headerItem_layout);

                if (ottDetails.getListItemType() == PRODUCT_ITEM) {

                    productItem_layout.setVisibility(View.VISIBLE);
                    headerItem_layout.setVisibility(View.GONE);
                    TextView txtOperator = view.findViewById(R.id.ottLog_planName);
                    TextView ottLog_validity = view.findViewById(R.id.ottLog_validity);
                    ImageView operatorImage = view.findViewById(R.id.operatorImage);


                    txtOperator.setText(ottDetails.getPlanName());

                    // An empty or blank duration hides the validity text; a null duration would
                    // throw here and fall into the catch below.
                    if (ottDetails.getDuration().trim().equals(""))
                        ottLog_validity.setVisibility(View.GONE);

                    else {
                        ottLog_validity.setText(ottDetails.getDuration());
                        ottLog_validity.setVisibility(View.VISIBLE);
                    }
                    // The product image URL is loaded into a circular image, with a placeholder
                    // during loading and a fallback icon on error.
                    picasso
                            .load(ottDetails.getImage()).transform(new CircleTransform())
                            .error(R.drawable.ic_sim)         // optional
                            .placeholder(R.drawable.ic_ott)   // optional
                            .into(operatorImage);

                }

                // Not an else branch, but the two types are exclusive, so at most one section is
                // filled.
                if (ottDetails.getListItemType() == SECTION_ITEM) {

                    productItem_layout.setVisibility(View.GONE);
                    headerItem_layout.setVisibility(View.VISIBLE);

                    TextView header = view.findViewById(R.id.ottLog_header);

                    header.setText(ottDetails.getProduct());

                }

                return view;

            } catch (Exception e) {

                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e.toString());

                // On error, the recycled view is returned unchanged, or a blank view if none was
                // supplied, so the list never gets null.
                return view != null ? view : new View(parent.getContext());
            }
        }


    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ott_topup_plans;
    }


    /**
     * One list row: either a product header or a plan, told apart by ListItemType. Amounts,
     * deduction and duration are kept as the strings the server sent.
     */
    private class OttPlans {

        private String Product, Image, planCode, planid, prodKey, prodCode, planName, amt,deduction, duration;
        private int ListItemType;

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public void setDeduction(String deduction) {
            this.deduction = deduction;
        }

        public void setListItemType(int listItemType) {
            ListItemType = listItemType;
        }

        public int getListItemType() {
            return ListItemType;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public void setImage(String image) {
            Image = image;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public void setProdKey(String prodKey) {
            this.prodKey = prodKey;
        }

        public void setProduct(String product) {
            Product = product;
        }

        public String getAmt() {
            return amt;
        }

        public String getDeduction() {
            return deduction;
        }

        public String getDuration() {
            return duration;
        }



        public String getImage() {
            return Image;
        }

        public String getPlanid() {
            return planid;
        }

        public String getPlanCode() {
            return planCode;
        }

        public String getPlanName() {
            return planName;
        }

        public String getProdCode() {
            return prodCode;
        }

        public String getProdKey() {
            return prodKey;
        }

        public String getProduct() {
            return Product;
        }


    }
}
