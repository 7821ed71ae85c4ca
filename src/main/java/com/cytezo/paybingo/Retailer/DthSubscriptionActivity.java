/*
 * Shows a list of subscription plans parsed from a JSON string kept by AppManager, and hands the
 * tapped plan back to DthConnectionActivity. onCreate builds the list and adapter, fills them
 * through JSONConverter, and reads the Direct extra. A tap starts DthConnectionActivity, sends the
 * plan name, amount and ID on that activity's broadcast action, and closes this screen. When
 * Direct is present and not "No", leaving by back or home also broadcasts a destroy flag on the
 * same action.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DthSubscriptionActivity extends MyAppCompatActivity {

    /**
     * Holds the "Direct" extra, or "No" when the extra is missing; finishPrevious sends its
     * destroy broadcast for any other value.
     */
    private String Direct;

    private LinearLayout mainLayout;
    private ConstraintLayout noLog;
    /**
     * Shared by the adapter and the click listener: a list position indexes straight into it, so
     * rows and entries stay in step only while changes are followed by notifyDataSetChanged.
     */
    private ArrayList<DthList> dthListArrayList;
    private ListView dthPlanListView, listView;

    private DthListAdapter adpater;

    private String TAG = "DthConnectionActivity ";
    
    private AppManager appManager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dth_subscription;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        noLog = findViewById(R.id.no_dth_list);
        dthPlanListView = findViewById(R.id.dth_plan_list_view);
        mainLayout = findViewById(R.id.mainLayout);

        dthListArrayList = new ArrayList<>();
        listView = findViewById(R.id.dth_plan_list_view);
        mainLayout = findViewById(R.id.mainLayout);
        adpater = new DthListAdapter(DthSubscriptionActivity.this);
        appManager = new AppManager(DthSubscriptionActivity.this);

        listView.setAdapter(adpater);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                final DthList dthList = dthListArrayList.get(i);

                Intent intent = new Intent(DthSubscriptionActivity.this, DthConnectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The activity is started first with CLEAR_TOP and SINGLE_TOP, which bring an
                // existing instance in the task to the front; the plan then travels as a broadcast
                // on that activity's action string rather than as extras, so it reaches whichever
                // receiver is registered for that action.
                startActivity(intent);


                Intent intent_send = new Intent(new DthConnectionActivity().BroadCastAction);
                // setPackage limits delivery to receivers inside this app.
                intent_send.setPackage(getPackageName());

                intent_send.putExtra("PlanName", dthList.getPlanName());
                intent_send.putExtra("PlanAmount", dthList.getPlanAmount());
                intent_send.putExtra("PlanId", dthList.getPlanID());
                sendBroadcast(intent_send);

                // This screen closes after each pick, so it is not left in the back stack.
                finish();

            }
        });

        JSONConverter(appManager.getDTHConnectionSubscriptionList());

        if (getIntent().getStringExtra("Direct") != null) {
            Direct = getIntent().getStringExtra("Direct");
        } else {
            Direct = "No";
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finishPrevious();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses a JSON array of plan objects, each needing PlanID, PlanName, PlanAmount and
     * RetailerMarginAmount as strings, appends them to dthListArrayList and refreshes the adapter.
     * A missing key or malformed text throws and the catch only logs; notifyDataSetChanged is then
     * skipped, though rows parsed before the failure remain in the list.
     */
    private void JSONConverter(String response) {

        // An empty string returns before any view changes, leaving the empty-state layout and the
        // list as the layout set them.
        if (response.equals("")) return;

        noLog.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {
            JSONArray s = new JSONArray(response);

            for (int i = 0; i < s.length(); i++) {
                DthList dthList = new DthList();
                JSONObject jsonObject = s.getJSONObject(i);

                dthList.setPlanID(jsonObject.getString("PlanID"));
                dthList.setPlanName(jsonObject.getString("PlanName"));
                dthList.setPlanAmount(jsonObject.getString("PlanAmount"));
                dthList.setRetailerMarginAmount(jsonObject.getString("RetailerMarginAmount"));
                dthListArrayList.add(dthList);

            }

            adpater.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e(TAG, "JSONConverter: " + e.toString());
        }
    }
    
    @Override
    public void onBackPressed() {
        finishPrevious();
        super.onBackPressed();
        
    }
    
    private void finishPrevious() {
        // Only a Direct value other than "No" sends the flag; the action string is read from a
        // fresh instance of DthConnectionActivity.
        if (Direct.equals("No")) return;

        Intent intentFinish = new Intent(new DthConnectionActivity().BroadCastAction);
        intentFinish.setPackage(getPackageName());
        intentFinish.putExtra("flag", "destroy");
        DthSubscriptionActivity.this.sendBroadcast(intentFinish);
    }

    /**
     * Builds one row per plan from dthListArrayList, reusing the recycled row view when one is
     * given and otherwise inflating the row layout.
     */
    private class DthListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        TextView planName, planAmount, margin;
        ImageView operatorImage;

        public DthListAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dthListArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return dthListArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports ID 0, so click handling relies on the position, not this ID.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            try {

                final DthList dthList = dthListArrayList.get(i);

                if (view == null) {
                    view = inflater.inflate(R.layout.dth_subscription_list_item, null);
                }

                planName = view.findViewById(R.id.planName);
                planAmount = view.findViewById(R.id.planAmount);
                margin = view.findViewById(R.id.planMargin);
                operatorImage = view.findViewById(R.id.operatorImage);

                planName.setText(dthList.getPlanName());
                // The amount follows the currency string: an amount of "299" renders as that
                // string, a space, and 299; the margin line adds a "Margin: " prefix the same way.
                planAmount.setText(getString(R.string.Rs) + " " + dthList.getPlanAmount());
                margin.setText("Margin: "+ getString(R.string.Rs)+" "+dthList.getRetailerMarginAmount());

                OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
                // The operator icon is picked from the plan name, not from a separate operator
                // field.
                operatorImage.setImageDrawable(operatorImageSwitcher.GetOperatorImage(dthList.getPlanName()));

                return view;

            } catch (Exception e) {
                Log.e(TAG, " Error while AppLogAdpater (getView) : " + e.toString());
                return null;
            }
        }
    }

    /**
     * Row holder for one plan; every value is kept exactly as the JSON string it came from, with
     * no number parsing.
     */
    private class DthList {

        String PlanID, PlanName, PlanAmount, RetailerMarginAmount;

        public void setPlanAmount(String planAmount) {
            PlanAmount = planAmount;
        }

        public void setPlanID(String planID) {
            PlanID = planID;
        }

        public void setPlanName(String planName) {
            PlanName = planName;
        }

        public void setRetailerMarginAmount(String retailerMarginAmount) {
            RetailerMarginAmount = retailerMarginAmount;
        }

        public String getPlanAmount() {
            return PlanAmount;
        }

        public String getPlanID() {
            return PlanID;
        }

        public String getPlanName() {
            return PlanName;
        }

        public String getRetailerMarginAmount() {
            return RetailerMarginAmount;
        }
    }
}
