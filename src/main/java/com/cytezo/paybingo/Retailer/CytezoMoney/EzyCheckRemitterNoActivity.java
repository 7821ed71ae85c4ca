/*
 * Shows a lookup screen where a remitter mobile number is typed and that remitter's beneficiaries
 * are listed. When the trimmed text reaches exactly 10 characters and the network is up,
 * getRecepients fetches the list in an AsyncTask. On a reply prefixed "100", getJSONFromRecipient
 * fills recipientListArrayList, and the entry layout is swapped for the list. The activity owns
 * that ArrayList and the inner BeneficiaryAdapter reads it directly, so each change must be
 * followed by notifyDataSetChanged on the UI thread. Any other reply only shows a snackbar and
 * keeps the entry layout.
 */
package com.cytezo.paybingo.Retailer.CytezoMoney;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.RecipientList;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EzyCheckRemitterNoActivity extends MyAppCompatActivity {

    /**
     * Tag passed to every Log.e call here, including those from the adapter and the background
     * task.
     */
    private String TAG = "EzyCheckRemitterNoActivity ";

    private EditText remitter_mobile;

    private LinearLayout mainLayout;
    private ListView beneficary_listView;

    private AppManager appManager;
    private LoadingDialog loadingDialog;

    /**
     * Single backing store shared with BeneficiaryAdapter, which uses it for getCount, getItem and
     * getView by index.
     */
    private ArrayList<RecipientList> recipientListArrayList;
    private BeneficiaryAdapter adapter;

    /**
     * Number-entry area, hidden once a "100" reply arrives so the beneficiary list takes its
     * place.
     */
    private ConstraintLayout remitterMobile_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remitterMobile_layout = (ConstraintLayout) findViewById(R.id.remitterMobile_layout);
        remitter_mobile = (EditText) findViewById(R.id.remitter_mobile_no);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        beneficary_listView = (ListView) findViewById(R.id.beneficary_list_view);

        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        appManager = new AppManager(this);

        recipientListArrayList = new ArrayList<>();

        // The adapter starts over an empty list, so the ListView shows no rows until a lookup
        // succeeds.
        adapter = new BeneficiaryAdapter(this);

        appManager = new AppManager(EzyCheckRemitterNoActivity.this);
        beneficary_listView.setAdapter(adapter);

        remitter_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and uses trimmed character count, not digit count. Typing the
                // 10th digit starts a lookup, an 11th character does not, and deleting back to 10
                // starts another. "98765 4321" also passes, because trim removes only end spaces.
                if (remitter_mobile.getText().toString().trim().length() == 10) {
                    if (appManager.isNetworkAvailable()) {
                        hideSoftKeyBoard();
                        getRecepients();
                    } else {
                        showSnackBar(getString(R.string.noInternet), mainLayout);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The background step stores the reply in the task's own result field and returns null.
     * onPostExecute therefore reads result, not its parameter s.
     */
    private void getRecepients() {
        new AsyncTask<String, Integer, String>() {
            String result;
            String remitterMobile;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
                // The number is read here on the UI thread, because doInBackground runs off it and
                // must not touch the EditText.
                remitterMobile = remitter_mobile.getText().toString();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    // Blocking web call with the stored user key and TPin. Any exception becomes
                    // e.toString(), which begins with the exception class name, so it reaches the
                    // final else and is shown as text.
                    result = webServices.EzyReceipientList(appManager.getUserKey(), appManager.getTPin(), remitterMobile);
                    Log.e(TAG, "doInBackground: " + remitterMobile);

                } catch (Exception e) {
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetRecepients : " + result);
                // Replies are tested in this order. Error, COMMERROR, "Invalid Input" and "Invalid
                // TPin" show a message, a reply starting with "No" shows a message, and only a
                // "100" prefix fills the list. Any other reply is shown as it is.
                if (result.startsWith("Error")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                }
                if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    return;
                } else if (result.equals("Invalid Input") || result.equals("Invalid TPin")) {
                    showSnackBar(result, mainLayout);
                    return;
                } else if (result.startsWith("No")) {
                    // Unlike the branches above, this one does not return, but it only falls
                    // through to super.onPostExecute, so the result is the same.
                    showSnackBar("No beneficiary available.", mainLayout);
                } else if (result.startsWith("100")) {
                    beneficary_listView.setVisibility(View.VISIBLE);
                    remitterMobile_layout.setVisibility(View.GONE);
                    // Drops the three-character "100" status prefix, so "100[{...}]" becomes the
                    // JSON array text "[{...}]".
                    result = result.substring(3);
                    getJSONFromRecipient(result);
                } else {
                    showSnackBar(result, mainLayout);
                }

                super.onPostExecute(s);
            }
        }.execute();

    }

    /**
     * Rebuilds the list from a JSON array of beneficiary objects. The list is cleared first, so a
     * new lookup replaces the old rows instead of appending. BenefName, AccountNo, IFSC, Verified
     * and BeneficiaryCode are required: getString throws if any is missing, the catch logs it, and
     * notifyDataSetChanged is skipped.
     */
    private void getJSONFromRecipient(String result) {
        try {
            recipientListArrayList.clear();
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                RecipientList recipientList = new RecipientList();

                recipientList.setBenefName(jsonObject.getString("BenefName"));
                recipientList.setAccountNo(jsonObject.getString("AccountNo"));
                recipientList.setIFSC(jsonObject.getString("IFSC"));
                recipientList.setVerified(jsonObject.getString("Verified"));
                recipientList.setBeneficiaryCode(jsonObject.getString("BeneficiaryCode"));
                // BankName is optional and defaults to "Na", the value getView checks to hide the
                // bank row.
                if (jsonObject.has("BankName")) {
                    recipientList.setBankName(jsonObject.getString("BankName"));
                } else {
                    recipientList.setBankName("Na");
                }
                // CC is optional and defaults to "0".
                if (jsonObject.has("CC")) {
                    recipientList.setCC(jsonObject.getString("CC"));
                } else {
                    recipientList.setCC("0");
                }
                recipientListArrayList.add(recipientList);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, " Error while GetJSONFromRecipient " + e.toString());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ezy_check_remitter_no;
    }

    /**
     * Row adapter over the activity's recipientListArrayList. The TextView fields are reassigned
     * on every getView call, so they hold only the most recently bound row.
     */
    private class BeneficiaryAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        TextView bankName;
        TextView beneficaryName;
        TextView accoutnNo;
        TextView ifsc;
        TextView mobile;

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
            // Every row reports id 0, so the id carries no meaning for clicks or selection.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Reuses a recycled row when given one. Otherwise it inflates with a null parent,
                // so the layout's root layout parameters are not applied.
                View view = convertView;
                if (view == null)
                    view = inflater.inflate(R.layout.beneficary_list_item, null);
                RecipientList list = recipientListArrayList.get(position);

                beneficaryName = (TextView) view.findViewById(R.id.benef_name);
                mobile = (TextView) view.findViewById(R.id.benef_mobile);
                bankName = (TextView) view.findViewById(R.id.benef_bank);
                accoutnNo = (TextView) view.findViewById(R.id.benef_account);
                ifsc = (TextView) view.findViewById(R.id.benef_ifsc);

                beneficaryName.setText(list.getBenefName());
                accoutnNo.setText(list.getAccountNo());
                ifsc.setText(list.getIFSC());
                // Matches the "Na" default set during parsing. A recycled row is explicitly made
                // visible again in the else branch.
                if (list.getBankName().equals("Na")) {
                    bankName.setVisibility(View.GONE);
                } else {
                    bankName.setText(list.getBankName());
                    bankName.setVisibility(View.VISIBLE);
                }
                // The mobile row is always hidden, and the name gets a left-side profile icon.
                mobile.setVisibility(View.GONE);
                beneficaryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile2,0,0,0);
                return view;
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e.toString());
            }
            return null;
        }
    }

}
