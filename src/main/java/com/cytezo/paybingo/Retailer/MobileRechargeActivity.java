/*
 * Drives a mobile recharge screen: the user types or picks a ten-digit number, a background
 * web-service call returns a product key, and that key is matched against a cached product list to
 * fill in the operator name and choose prepaid or postpaid. The user then enters an amount or
 * takes one from the plans screen, and the pay button hands everything to the confirmation screen.
 * The fields mobileNumber, operatorName and prodKey are shared state. The number lookup and the
 * broadcast receiver write them, and the pay and plans handlers read them. The receiver is
 * registered on the first onResume and removed in onDestroy.
 */
package com.cytezo.paybingo.Retailer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Plans.RechargePlansActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileRechargeActivity extends MyAppCompatActivity {
    private String TAG = "MobileRechargeActivity ";
    /**
     * Action string the receiver filters on; a sender must use exactly this value, and on API 33+
     * it must be within this app, to change the operator here.
     */
    public String BroadCastAction = "com.cytezo.paybingo.Retailer.MobileRechargeActivity";
    private LinearLayout mainLayout;
    private EditText mobile_no, amount;
    private RelativeLayout contact_picker;
    private ConstraintLayout checkMobile_layout,editLayout;
    /**
     * The request codes 100, 101 and 200 are distinct, so onActivityResult and
     * onRequestPermissionsResult can tell the contact picker, the permission prompt and the plans
     * screen apart.
     */
    private final int PICK_CONTACT = 101;
    private final int PERMISSIONS_REQUEST_READCONTACT = 100;
    private TextView editMobile, operator,desc_tv,validity_tv;
    private Button payButton,viewPlans;
    private LoadingDialog loadingDialog;
    /**
     * Both stay null until a number lookup or a broadcast assigns them; getProdKeyByNumber resets
     * them to empty strings before each lookup.
     */
    private String operatorName, prodKey;
    private final int viewPlanCode = 200;
    private AppManager appManager;
    private RadioGroup simType, rechargeType;
    private RadioButton prepaid, special;
    private LinearLayout plansPreview;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_mobile_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = findViewById(R.id.mainLayout);
        mobile_no = (EditText) findViewById(R.id.mobile_no);
        contact_picker = (RelativeLayout) findViewById(R.id.contact_picker_layout);
        checkMobile_layout = (ConstraintLayout) findViewById(R.id.checkMobile_layout);
        editLayout = (ConstraintLayout) findViewById(R.id.editMobile_layout);
        editMobile = (TextView) findViewById(R.id.edit_mobile_no);
        operator = (TextView) findViewById(R.id.operator);
        amount = (EditText) findViewById(R.id.amount);
        payButton = (Button) findViewById(R.id.submit__btn);
        viewPlans = (Button) findViewById(R.id.viewPlans);
        plansPreview = findViewById(R.id.plansPreview);
        desc_tv = findViewById(R.id.desc_tv);
        validity_tv = findViewById(R.id.validity_tv);
        simType = findViewById(R.id.simType);
        rechargeType = findViewById(R.id.rechargeType);
        prepaid = findViewById(R.id.prepaid);
        special = findViewById(R.id.special);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);

        // READ_CONTACTS is a runtime permission, so the picker opens directly only when it is
        // already held; otherwise onRequestPermissionsResult opens it once the user grants it.
        contact_picker.setOnClickListener(view -> {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READCONTACT);
            } else {
                open_pickcontact_list();
            }
        });

        mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is reread on every change, and a lookup fires whenever the
                // trimmed text is exactly 10 characters, including text set from code, not only
                // when the user types the tenth digit.
                mobileNumber = mobile_no.getText().toString().trim();
                if (mobileNumber.length() == 10) {
                    hideSoftKeyBoard();
                    getProdKeyByNumber(mobileNumber);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returns to the number entry layout; clearing the field leaves it at length 0, so the
        // text watcher starts no lookup.
        editMobile.setOnClickListener(view -> {
            checkMobile_layout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            mobile_no.getText().clear();
            mobile_no.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
            // SHOW_FORCED brings up the keyboard straight away, because the entry field was hidden
            // until now.
            imm.toggleSoftInputFromWindow(mobile_no.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED,0);
        });

        // Also runs when getOperatorsFromJSON checks a radio button from code. Picking postpaid
        // clears the operator text, and picking prepaid resets the recharge type to Topup and
        // restores operatorName. The labels are compared with the string resources, so they must
        // match exactly.
        simType.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton selectedRadioButton = findViewById(checkedId);
            String simType = selectedRadioButton.getText().toString().trim();
            if(simType.equals(getResources().getString(R.string.postpaid))){
                rechargeType.setVisibility(View.GONE);
                viewPlans.setVisibility(View.GONE);
                operator.setText("");
            }else{
                rechargeType.setVisibility(View.VISIBLE);
                viewPlans.setVisibility(View.VISIBLE);
                for(int i=0;i<rechargeType.getChildCount();i++){
                    RadioButton rb = (RadioButton) rechargeType.getChildAt(i);
                    if(rb.getText().equals(getResources().getString(R.string.topup))){
                        rb.setChecked(true);
                    }else{
                        rb.setChecked(false);
                    }
                }
                operator.setText(operatorName);
            }
        });

        // Sends one of three plan-type values, Prepaid-Special, Prepaid-Topup or Postpaid, taken
        // from the current radio buttons, so the operator list can be filtered to match.
        operator.setOnClickListener(view -> {
            Intent intent = new Intent(this, BingoOperatorActivity.class);
            intent.putExtra("Activity","Mobile");
            if(prepaid.isChecked()){
                if(special.isChecked()){
                    intent.putExtra("Paid","Prepaid-Special");
                }else{
                    intent.putExtra("Paid","Prepaid-Topup");
                }
            }else{
                intent.putExtra("Paid","Postpaid");
            }
            startActivity(intent);
        });

        // Checks run in order: an operator is present, an amount is present, and the amount parsed
        // as an integer is at least 10. For example, "9" shows "Invalid amount" and "10" goes on
        // to confirmation.
        payButton.setOnClickListener(view -> {
            if (operator.getText().toString().trim().length() < 1) {
                showSnackBar("Choose mobile operator", mainLayout);
            } else if (amount.getText().toString().trim().length() < 1) {
                showSnackBar("Please enter amount.", mainLayout);
            } else if (Integer.parseInt(amount.getText().toString().trim()) < 10) {
                showSnackBar("Invalid amount",mainLayout);
            }else {
                Intent intent_recharge = new Intent(this, ConfirmRechargeActivity.class);
                intent_recharge.putExtra("Activity","Mobile");
                intent_recharge.putExtra("Number", mobile_no.getText().toString().trim());
                intent_recharge.putExtra("Amount", amount.getText().toString().trim());
                intent_recharge.putExtra("Operator", operator.getText().toString().trim());
                intent_recharge.putExtra("ProdKey", prodKey.trim());
                intent_recharge.putExtra("RMN","");
                startActivity(intent_recharge);
                // Closing this screen means Back from the confirmation screen does not return to
                // this form.
                finish();
            }
        });

        // The plans screen is opened for a result; the chosen plan comes back through the
        // viewPlanCode branch of onActivityResult.
        viewPlans.setOnClickListener(view -> {
            if(isValid_ForBrowseROffersPlans()){
                Intent intent_plans = new Intent(this, RechargePlansActivity.class);
                intent_plans.putExtra("Mobile",mobileNumber);
                intent_plans.putExtra("Operator",operatorName);
                intent_plans.putExtra("ProdKey",prodKey);
                startActivityForResult(intent_plans,viewPlanCode);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READCONTACT:
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    open_pickcontact_list();
                } else {
                    Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot pick the number", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean isValid_ForBrowseROffersPlans() {
        hideSoftKeyBoard();

        // The operator check comes before the number-length check, so with both missing only the
        // operator message appears.
        if (operator.getText().toString().trim().length() < 1) {
            showSnackBar("Choose mobile operator", mainLayout);
            return false;
        } else if (mobile_no.getText().toString().trim().length() != 10) {
            showSnackBar("Please enter valid mobile no.", mainLayout);
            return false;
        }else{
            return true;
        }
    }

    private void open_pickcontact_list() {
        // The picker is limited to phone rows, so the returned URI points at a single phone entry
        // whose row carries NUMBER as well as the contact's ID and display name.
        Intent pickContactsIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pickContactsIntent, PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    Uri contactUri = data.getData();
                    Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        Log.e(TAG, "onActivityResult: moveToFirst");
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        // HAS_PHONE_NUMBER is read as text, and only the value "1" goes on to read
                        // the number; any other value leaves the form unchanged and shows no
                        // message.
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (hasPhone.equalsIgnoreCase("1")) {
                            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                            // Normalisation example: "+91 98765-43210" loses "+91", then its
                            // spaces and dashes, and becomes "9876543210". "09876543210" loses its
                            // leading zero. The zero check runs before spaces are removed, so in
                            // "+91 098765 43210" the zero is kept, the result has 11 digits, and
                            // it is rejected.
                            mobileNumber = getOnlyMobileNumber(phoneNumber);
                            // A number is accepted only if it has exactly ten digits and starts
                            // with 6, 7, 8 or 9; any other number shows a toast.
                            if (mobileNumber.length() == 10) {
                                // checking mobile number starts with 6 ,7 ,8 ,9
                                if (mobileNumber.startsWith("6") ||
                                        mobileNumber.startsWith("7") ||
                                        mobileNumber.startsWith("8") ||
                                        mobileNumber.startsWith("9")
                                ) {
                                    mobile_no.setText(mobileNumber);
                                    mobile_no.setSelection(mobileNumber.length());
                                    getProdKeyByNumber(mobileNumber);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }else{
                        Log.e(TAG, "onActivityResult: not moveToFirst" );
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
                break;
            case viewPlanCode :
                // RESULT_OK fills in the amount, description and validity and shows the plan
                // preview, hiding the validity line when it comes back empty. RESULT_FIRST_USER
                // carries a Message extra that is shown as a snackbar. Other result codes change
                // nothing.
                if(resultCode == RESULT_OK){
                    amount.setText(data.getStringExtra("Amount"));
                    amount.setSelection(amount.getText().length());
                    desc_tv.setText(data.getStringExtra("Desc"));
                    validity_tv.setText(data.getStringExtra("Validity"));
                    if(data.getStringExtra("Validity").equals("")){
                        validity_tv.setVisibility(View.GONE);
                    }else{
                        validity_tv.setVisibility(View.VISIBLE);
                    }
                    plansPreview.setVisibility(View.VISIBLE);
                }else if (resultCode == RESULT_FIRST_USER){
                    showSnackBar(data.getStringExtra("Message"),mainLayout);
                }
        }
    }

    private String getOnlyMobileNumber(String contactNumber) {
        String number = contactNumber.replace("+91","");
        if (number.startsWith("0")) {
            number = number.substring(1);
        }
        number = number.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").trim();
        return number;
    }

    /**
     * Shared by the text watcher, the contact result, showEditScreen and the plans intent; it
     * always holds the last ten-digit candidate.
     */
    private String mobileNumber ="";

    /**
     * The operator state is cleared first so that a previous number's operator cannot carry over.
     * With no network the method returns early, leaving the operator blank and the entry layout
     * still visible.
     */
    private void getProdKeyByNumber(String number) {
        operatorName="";
        prodKey= "";
        operator.setText("");
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
            return;
        }
        // doInBackground stores the response in the field result and returns null, so
        // onPostExecute reads that field, not its output parameter.
        new AsyncTask<String, Integer, String>() {
            String result;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    result = new WebServices(getApplicationContext()).GetProdKeyByNumber(number, appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    // A thrown exception becomes its toString text, such as a class name and
                    // message, which does not start with "Error". It therefore passes the mapping
                    // below unchanged and matches no product key.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String output) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from GetProdKeyByNumber : " + result);
                // Replies starting with Error or COMMERROR, and the exact replies -1 and Invalid
                // TPin, are each replaced by the key "0" before matching.
                if (result.startsWith("Error"))
                    result = new String("0");
                if (result.equals("-1"))
                    result = new String("0");
                if (result.startsWith("COMMERROR"))
                    result = new String("0");
                if (result.equals("Invalid TPin"))
                    result = new String("0");
                // The edit screen is shown whatever the outcome, so after a failed lookup the user
                // can still tap the operator field and choose one by hand.
                showEditScreen();
                getOperatorsFromJSON(result);
                super.onPostExecute(output);
            }
        }.execute();
    }

    private void showEditScreen() {
        editMobile.setText("+91"+mobileNumber);
        checkMobile_layout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        amount.requestFocus();
    }

    /**
     * The parameter prodKey shadows the field, which is written only through this.prodKey on an
     * active match. Each cached product must have all nine keys; a missing one throws, the
     * exception is logged and the scan stops. The first active entry with a matching key wins, and
     * an inactive entry with that key is skipped while the scan continues.
     */
    private void getOperatorsFromJSON(String prodKey) {
        try {
            String products = appManager.getProducts();
            if (products.equals("")) {
                Log.e(TAG, " AppManager - Products is empty");
                return;
            }
            JSONArray jsonArray = new JSONArray(products);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Products model = new Products();
                model.setProdKey(obj.getString("ProdKey"));
                model.setPayBingoProdCode(obj.getString("PayBingoProdCode"));
                model.setProdName(obj.getString("ProdName"));
                model.setProdSource(obj.getString("ProdSource"));
                model.setAddedOn(obj.getString("AddedOn"));
                model.setIsActive(obj.getString("IsActive"));
                model.setProdType(obj.getString("ProdType"));
                model.setProdCategory(obj.getString("ProdCategory"));
                model.setProductMajor(obj.getString("ProductMajor"));
                if (model.getProdKey().equals(prodKey)) {
                    if(model.getIsActive().equals("1")){
                        Log.i(TAG, "Operator " + operatorName);
                        operatorName = model.getProdName();
                        this.prodKey =prodKey ;
                        // The 300 ms delay lets this text be set after the radio changes below.
                        // Those changes fire the sim-type listener synchronously, and its postpaid
                        // branch clears the operator text; without the delay a postpaid operator
                        // would end up blank.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                operator.setText(operatorName);
                            }
                        };
                        handler.postDelayed(runnable, 300);
                        for(int j=0;j<simType.getChildCount();j++){
                            RadioButton rb = (RadioButton) simType.getChildAt(j);
                            // The classification does not depend on j. Only products with ProdType
                            // bill, ProdCategory MobilePostpaid and ProductMajor RECHARGE select
                            // Postpaid; every other product selects Prepaid. The loop checks that
                            // one button and unchecks the others.
                            if(model.getProdType().equals("bill") && model.getProdCategory().equals("MobilePostpaid")
                                    && model.getProductMajor().equals("RECHARGE")){
                                if(rb.getText().equals(getResources().getString(R.string.postpaid))){
                                    rb.setChecked(true);
                                }else{
                                    rb.setChecked(false);
                                }
                            }else{
                                if(rb.getText().equals(getResources().getString(R.string.prepaid))){
                                    rb.setChecked(true);
                                }else{
                                    rb.setChecked(false);
                                }
                            }
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error when GetOperatorsFromJSON " + e.toString());
        }
    }

    /**
     * This flag keeps repeated onResume calls from registering the receiver twice. It is never
     * reset, so the receiver stays registered through pauses until onDestroy.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an operatorName extra are ignored. prodKey is copied as sent, so it
            // can be null if the sender omits it.
            if (intent.getAction().equals(BroadCastAction)) {
                if(intent.getStringExtra("operatorName")!=null){
                    operatorName = intent.getStringExtra("operatorName");
                    prodKey = intent.getStringExtra("prodKey");
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            operator.setText(operatorName);
                        }
                    };
                    handler.postDelayed(runnable, 200);
                    Log.i(TAG," broadcast operatorName : "+operatorName);
                    Log.i(TAG," broadcast prodKey : "+prodKey);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        if (!receiverRegistered) {
            // From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED accepts only
            // broadcasts sent from within this app. Older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, new IntentFilter(BroadCastAction));
            }
            receiverRegistered = true;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the single registration in onResume.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

}
