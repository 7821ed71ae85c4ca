/*
 * Loads the recharge plans for the mobile number and product key passed in, groups them into tabs
 * by each plan's Category, and lists the plans of the selected tab. getPlans calls the web service
 * off the main thread. A reply starting with "100" is parsed into allPlans and categories, and
 * then one tab is added per category. Selecting a tab refills shownPlans from allPlans and redraws
 * the list. Tapping a row returns that plan to the caller, while error replies and an empty plan
 * list close the screen through sendMessage.
 */
package com.cytezo.paybingo.Retailer.Plans;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.FragmentPlansBinding;
import com.cytezo.paybingo.databinding.FragmentPlansItemBinding;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/* Shows the recharge plans of the operator of a mobile number, one tab per plan category.
 * In : Mobile, Operator, ProdKey.
 * Out: RESULT_OK with Amount, Desc, Validity of the plan tapped, or result code 1 with Message. */
public class RechargePlansActivity extends MyAppCompatActivity {
    private String TAG = "RechargePlansActivity ";
    private LinearLayout mainLayout;
    private TabLayout plansTabs;
    private FragmentPlansBinding plansBinding;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private String mobile, operatorName, prodKey;
    /**
     * Distinct Category values in the order they first appear in the reply; each becomes one tab,
     * in this order.
     */
    private ArrayList<String> categories = new ArrayList<>();
    private ArrayList<JSONObject> allPlans = new ArrayList<>();
    /**
     * The plans of the selected tab; the adapter reads its rows from this list, so it must be
     * refilled before notifyDataSetChanged.
     */
    private ArrayList<JSONObject> shownPlans = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_recharge_plans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = findViewById(R.id.mainLayout);
        plansTabs = findViewById(R.id.plans_tabs);
        // Binds to the view with id recyclerView that is already in this screen's layout, so
        // plansBinding.recyclerView is that list.
        plansBinding = FragmentPlansBinding.bind(findViewById(R.id.recyclerView));
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        mobile = getIntent().getStringExtra("Mobile");
        operatorName = getIntent().getStringExtra("Operator");
        prodKey = getIntent().getStringExtra("ProdKey");
        ((TextView) findViewById(R.id.plans_for)).setText(operatorName + " - " + mobile);

        plansBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any plan arrives and shows zero rows until a tab is
        // selected.
        plansBinding.recyclerView.setAdapter(new PlansAdapter());
        // Registered before any tab exists: TabLayout selects the first tab added to an empty bar,
        // so the first category is listed without a tap.
        plansTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the category name, so it doubles as the filter key.
                showCategory(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Without a network the screen closes at once with the no-internet message, and nothing is
        // requested.
        if (appManager.isNetworkAvailable()) {
            getPlans();
        } else {
            sendMessage(getString(R.string.noInternet));
        }
    }

    private void getPlans() {
        new AsyncTask<String, Integer, String>() {
            // doInBackground returns null, so onPostExecute reads the reply from this field, not
            // from its output parameter.
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    result = new WebServices(getApplicationContext()).GetRechargePlans(appManager.getUserKey(), appManager.getTPin(), mobile, prodKey);
                } catch (Exception e) {
                    // The exception text becomes the reply; it matches none of the checks below
                    // and is returned as the message.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String output) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetRechargePlans : " + result);
                // Error prefixes and exact error texts are tested before the "100" success prefix.
                // For example, "100[{...}]" reaches getPlansFromJSON as "[{...}]".
                if (result.startsWith("Error")) {
                    sendMessage("Unable to load plans, Please try again later!");
                } else if (result.equals("Invalid TPin")) {
                    sendMessage("Invalid TPin!");
                } else if (result.startsWith("COMMERROR")) {
                    sendMessage(getString(R.string.unable_to_connect));
                } else if (result.equals("Invalid Input")) {
                    sendMessage("Invalid Input!");
                } else if (result.startsWith("100")) {
                    getPlansFromJSON(result.substring(3));
                } else {
                    sendMessage(result);
                }
                super.onPostExecute(output);
            }
        }.execute();
    }

    private void getPlansFromJSON(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                allPlans.add(obj);
                // A plan without Category makes getString throw and ends the loop; that plan and
                // those before it stay in allPlans.
                if (!categories.contains(obj.getString("Category"))) {
                    categories.add(obj.getString("Category"));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when getPlansFromJSON " + e.toString());
        }
        // True for an empty array, or when parsing fails before the first plan.
        if (allPlans.isEmpty()) {
            sendMessage("No plans found for " + operatorName);
            return;
        }
        // Tabs are added only after all plans are parsed, so the automatic selection of the first
        // tab already finds its plans.
        for (String category : categories) {
            plansTabs.addTab(plansTabs.newTab().setText(category));
        }
    }

    private void showCategory(String category) {
        shownPlans.clear();
        for (JSONObject plan : allPlans) {
            if (plan.optString("Category").equals(category)) {
                shownPlans.add(plan);
            }
        }
        // Redraws the whole list, because shownPlans was replaced rather than changed item by
        // item.
        plansBinding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /* The chosen plan goes back to the recharge screen. */
    private void choosePlan(JSONObject plan) {
        Intent intent = new Intent();
        // optString gives an empty text for a missing field, so the caller always receives all
        // three extras.
        intent.putExtra("Amount", plan.optString("Amount"));
        intent.putExtra("Desc", plan.optString("Desc"));
        intent.putExtra("Validity", plan.optString("Validity"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /* Result code 1 makes the recharge screen show the message. */
    private void sendMessage(String message) {
        Intent intent = new Intent();
        intent.putExtra("Message", message);
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }

    private class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.PlanHolder> {

        @NonNull
        @Override
        public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlanHolder(FragmentPlansItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlanHolder holder, int position) {
            // The plan bound here is captured by the click listener below, so a tap returns the
            // plan shown in that row.
            JSONObject plan = shownPlans.get(position);
            holder.binding.amountTv.setText(getString(R.string.Rs) + " " + plan.optString("Amount"));
            holder.binding.descTv.setText(plan.optString("Desc"));
            holder.binding.validityTv.setText(plan.optString("Validity"));
            holder.binding.getRoot().setOnClickListener(view -> choosePlan(plan));
        }

        @Override
        public int getItemCount() {
            return shownPlans.size();
        }

        class PlanHolder extends RecyclerView.ViewHolder {
            FragmentPlansItemBinding binding;

            PlanHolder(FragmentPlansItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
