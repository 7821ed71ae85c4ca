/*
 * Runs a multi-step payment flow for one fixed operator, identified by operatorId. First it builds
 * input fields from a list of subscriber types, taken from JSON cached in shared preferences or
 * fetched by FetchCorporateData and then passed to BuildUi. Pressing btn_next checks every field
 * against the regex stored in its tag, along with the mobile number. DemandFetchData then posts
 * that request and shows the returned consumer data as a table with an amount entry. The second
 * button sends InitiatePaymentTask, and on success goNext opens CmsOtpScreen. All three tasks
 * share Globals.lastErrMsg, which is cleared in onPreExecute, set in the background and shown by
 * showErrorDialog, whose result decides whether the UI is updated.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttribute;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttributesData;
import com.selbetix.ubercms_bc_sdk.data.PayworldBajajAutoFinanceResponseResultModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.PayworldCustomerDataRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BajajAutoFinanceScreen extends AppCompatActivity {
    private Context context;
    /**
     * Rebuilt from scratch on every btn_next click by handleNextButtonClick and then handed to
     * DemandFetchData; holds the partner code, the validated key/value attributes and the mobile
     * number.
     */
    private PayworldCustomerDataRequestModel payworldCustomerDataRequestModel;
    private EditText mobileNumber;
    private Gson gson = new Gson();
    private DataSource dataSource ;
    /**
     * linearLayout receives the generated input views and is the tree handleNextButtonClick walks;
     * tableLayout receives the consumer-data rows built by createTable.
     */
    private LinearLayout linearLayout,tableLayout;
    private TextView tvHeader;
    /**
     * Field definitions, filled from the cache or by FetchCorporateData before BuildUi runs, and
     * indexed by position in both addTextViewAndEditText overloads.
     */
    private List<PayworldSubscriberType> subscriberTypeList;
    /**
     * Sent as the partner code in both request models and passed to the URL builder in
     * FetchCorporateData.
     */
    private final int operatorId = 190; //190 for Bajaj Auto Finance;
    private Button nextBtn,nextBtnForInitiatePayment;
    private int paddingInPx;
    private  List<EditText>editTextList = new ArrayList<>();
    private CustomDialog errDlg;
    /**
     * Written by InitiatePaymentTask on the worker thread and read in its onPostExecute; as a
     * field it keeps the last parsed response between runs.
     */
    private InitialPaymentGeneralResponse initiatePaymentResponse;
    /**
     * Taken from the LATITUDE and LONGITUDE intent extras in onCreate, 0.0 when an extra is
     * absent, and sent with the payment request.
     */
    private double latitude = 0.0,longitude = 0.0;
    /**
     * Set only when the initiate-payment response carries status code 10006.
     */
    private boolean isLogout = false;
    private EditText amountEt;
    private LinearLayout amountLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajaj_auto_finance_screen);
        context = this;
        linearLayout = findViewById(R.id.linearLayoutContainer);
        dataSource = new DataSource(context);
        mobileNumber = findViewById(R.id.mobile_number_for_otp);
        tableLayout = findViewById(R.id.linearLayoutContainer2);
        amountEt = findViewById(R.id.amount);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);
        amountLayout = findViewById(R.id.amount_layout);
        Utils.logD("Oncreate BajajAutoFinanceScreen");
        nextBtnForInitiatePayment = findViewById(R.id.btn_next_for_initiate_payment);
        nextBtnForInitiatePayment.setOnClickListener(listener);
        tvHeader = findViewById(R.id.tv_screen_name);
        tvHeader.setText("Bajaj Auto Finance (Customer Model)");
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("LATITUDE",0.0);
        longitude = intent.getDoubleExtra("LONGITUDE",0.0);
        // The watcher is attached after tableLayout, amountLayout and amountEt are bound, because
        // it touches all three; any edit of the mobile number hides a previously fetched result.
        mobileNumber.addTextChangedListener(textWatcher);

        // Loading the field definitions last means BuildUi, whether called here from the cache or
        // later from FetchCorporateData.onPostExecute, finds linearLayout and the other views
        // already bound.
        getPayworldSubscriberTypeList();
    }

    private void getPayworldSubscriberTypeList() {
        Utils.logD("In getPayworldSubscriberTypeList()");
        // When Utils.checkIfCalledToday reports true for the key that saveData stamps, the stored
        // JSON is reused instead of calling the server.
        boolean result = Utils.checkIfCalledToday(context,"BAJAJ_AUTO_FINANCE_CALLED");
        if(result) {
            Utils.logD("Api already called today");
            Utils.logD("dataSource.shardPreferences.getValue(Constants.BAJAJ_AUTO_FINANCE_CALLED) " + dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE_CALLED"));
            Utils.logD("Saved data is " + dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"));
            // The stored JSON is parsed again for each check and each assignment; the definitions
            // are used only if both the attributes object and its subscriber-type list are
            // present.
            if (dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE") != null && gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class).getAttributes() != null &&
                    gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType() != null) {
                Globals.bajajAutoFinancePayworldCorporateData = gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class);
                subscriberTypeList = gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType();
                BuildUi();

            } else {
                // A cached but unusable entry only shows this alert; no fetch is started, so the
                // form stays empty until checkIfCalledToday turns false for this key.
                Utils.showSimpleAlert(this, "Data is not stored in DB");
            }
        } else {
            Utils.logD("Calling Api today");
            FetchCorporateData fetchCorporateData = new FetchCorporateData();
            fetchCorporateData.execute();
        }

    }
    /**
     * Runs on the FetchCorporateData worker thread after a valid response. It serializes the whole
     * corporate object because the cache path reads attributes and subscriber types back from that
     * same JSON, and it stamps the time only after the data is stored.
     */
    private void saveData() {
        Utils.logD("Saving data");
        String payworldData = gson.toJson(Globals.bajajAutoFinancePayworldCorporateData);
        dataSource.shardPreferences.set("BAJAJ_AUTO_FINANCE", payworldData);
        Utils.logD("saved data in saveData method is " + dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"));
        Utils.updateTimeStamp(context, "BAJAJ_AUTO_FINANCE_CALLED");
    }

    private void loadData() {
        String payworldData = dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE");
        Type listType = new TypeToken<ArrayList<PayworldCorporates>>(){}.getType();
        Globals.bajajAutoFinancePayworldCorporateData = (PayworldCorporates) gson.fromJson(payworldData,listType);
        subscriberTypeList=Globals.bajajAutoFinancePayworldCorporateData.getAttributes().getSubscriberType();
    }
    /**
     * This method is for show the error dialog
     *
     * @return boolean true when no error dialog was shown
     */
    private boolean showErrorDialog() {
        // The returned flag stays true when nothing is shown, and each onPostExecute treats true
        // as leave to build its part of the screen.
        boolean isError = true;
        try {
            // A finishing activity or an empty message returns true at once; in the finishing case
            // a pending message is left in Globals.lastErrMsg.
            if (isFinishing() == false && Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                isError = false;
                errDlg =
                        new CustomDialog((Activity) context, Globals.lastErrMsg, false, true);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                // Clearing the message before showing means a later call, such as the second
                // showErrorDialog in InitiatePaymentTask, does not repeat it; the progress dialog
                // is dismissed here because the error dialog takes its place.
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
            } else {
                return isError;
            }
        } catch (Exception e) {
            Utils.logE(e);
            return true;
        }
        // A failure to show is only logged; the method still returns false, so the caller skips
        // its UI update.
        try {
            errDlg.show();
        } catch (Exception e) {
            Utils.logE(e);
        }
        return isError;
    }

    /**
     * The first subscriber type decides the layout for all of them: a valid optionBy gives one
     * dropdown showing a single field at a time, otherwise every entry gets its own label and
     * field stacked in linearLayout. An exception here, including one from an empty or null list,
     * is only logged and leaves the form blank.
     */
    private void BuildUi(){
        try {
            Utils.logD("Building UI");
            if(Utils.isValidString(subscriberTypeList.get(0).getOptionBy())){
                createDropdown();
            } else {
                for(int i =0; i< subscriberTypeList.size(); i++) {
                    addTextViewAndEditText(i);
                }
            }
        } catch (Exception e) {
            Utils.logD("error while building UI");
            e.printStackTrace();
        }

    }


    /**
     * Shared by the mobile-number field and every generated field, so any edit to an input removes
     * a consumer table and amount fetched for the old values; btn_next must be pressed again to
     * get them back.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The visibility checks keep each keystroke from clearing views that are already
            // hidden.
            if(tableLayout.getVisibility() == View.VISIBLE){
                tableLayout.setVisibility(View.GONE);
                tableLayout.removeAllViews();
            }
            if(amountLayout.getVisibility() == View.VISIBLE){
                amountLayout.setVisibility(View.GONE);
                amountEt.setText("");
            }
        }
    };
    /**
     * Adds a label, a Spinner and an empty vertical container to linearLayout in that order;
     * handleNextButtonClick depends on this order because it reads the container as the child
     * right after the Spinner.
     */
    private void createDropdown(){
        Utils.logD("Creating dropDown");
        // Create a label for the dropdown
        TextView label = new TextView(this);
        label.setText("Search By");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        label.setLayoutParams(layoutParams);
        label.setTextAppearance(R.style.header_color_text);
        // Add the label to the LinearLayout
        linearLayout.addView(label);

        // Create a Spinner (dropdown) and add it to the LinearLayout
        Spinner dropdown = new Spinner(this);
        // Height is 52dp converted with applyDimension and truncated by the int cast, the same
        // height the generated fields use.
        LinearLayout.LayoutParams dropdownParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics()));
        dropdown.setLayoutParams(dropdownParam); dropdown.setBackgroundResource(R.drawable.merchant_box);

        List<String> list = new ArrayList<>();
        // Index 0 is the placeholder, so spinner position p maps to subscriberTypeList entry p -
        // 1; with two subscriber types the spinner holds three items. handleNextButtonClick
        // recognises the placeholder by this exact text.
        list.add("Select an option"); for (PayworldSubscriberType item : subscriberTypeList) {
            list.add(item.getInputCaption());
        }

// Set up the ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Position 0 is drawn gray so it reads as a hint; the cast relies on the stock
                // simple_spinner_dropdown_item row being a TextView.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint to be gray
                    tv.setTextColor(Color.GRAY);
                } else {
// Set the color of non-hint items to be black
                    tv.setTextColor(Color.BLACK);
                } return view;
            }

            // Returning false for position 0 stops the placeholder being picked from the open
            // list, although it is still the initial selection.
            @Override
            public boolean isEnabled(int position) {
// Disable the hint so that people can't select it
                return position != 0;
            } };
// Set the drop-down view resource for the Spinner
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Set the adapter to the Spinner
        dropdown.setAdapter(adapter);

        // Create a LinearLayout to hold dynamic views
        final LinearLayout dynamicLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        dynamicLayout.setLayoutParams(layoutParams1);

        dynamicLayout.setOrientation(LinearLayout.VERTICAL);

        // Set up an OnItemSelectedListener to respond to user selections
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clear previous views in dynamic layout
                dynamicLayout.removeAllViews();

                // The Spinner reports its initial position 0 once it is laid out, so the else
                // branch also runs at startup, when it only clears views that are still empty.
                if(position != 0){
// Add a new TextView and EditText based on the selected option
                    addTextViewAndEditText(dynamicLayout, position-1);
                } else {
                    tableLayout.removeAllViews();
                    amountLayout.setVisibility(View.GONE);
                    amountEt.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
// Do nothing
            } });

        // Add the dropdown and the dynamic layout to the LinearLayout
        linearLayout.addView(dropdown);
        // The container has to be added directly after the Spinner for handleNextButtonClick to
        // find it.
        linearLayout.addView(dynamicLayout);
    }

    /**
     * Adds a caption label and, when the entry also has an input description, a configured
     * single-line field into the given container. The label stays even when the field is skipped,
     * and an entry without a caption adds nothing.
     */
    private void addTextViewAndEditText(LinearLayout dynamicLayout, int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        if(Utils.isValidString(subscriberTypeList.get(position).getInputCaption())) {
            // Create a new TextView and add it to the dynamic layout
            final TextView textView = new TextView(this);
            textView.setText(subscriberTypeList.get(position).getInputCaption());
            textView.setLayoutParams(layoutParams);
            textView.setTextAppearance(R.style.header_color_text);
            dynamicLayout.addView(textView);

            if(Utils.isValidString(subscriberTypeList.get(position).getInputDescription())) {
                // Create a new EditText and add it to the dynamic layout
                final EditText editText = new EditText(this);
                // The id is the list index; handleNextButtonClick does not look fields up by id
                // but walks the view tree.
                editText.setId(position);
                // The tag packs key, caption and regex as key;caption;regex, which
                // handleNextButtonClick splits back apart; a null part becomes the text null
                // through string concatenation.
                editText.setTag(subscriberTypeList.get(position).getKey() + ";"+subscriberTypeList.get(position).getInputCaption()+";"+subscriberTypeList.get(position).getRegEx());
                editText.setHint(subscriberTypeList.get(position).getInputDescription());
                // The shared watcher makes edits here clear an old consumer table and amount.
                editText.addTextChangedListener(textWatcher);
                editText.setTextAppearance(R.style.edit_text);
                editText.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())));

                // Code to set EditText properties
                editText.setSingleLine(true);
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                // Utils derives both the keyboard input type and the length cap from the regex, so
                // an entry's regex governs what can be typed as well as what is accepted.
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()));

                Utils.logD("input type : "+Utils.identifyInputType(subscriberTypeList.get(position).getRegEx())+ "type : "+subscriberTypeList.get(position).getInputDescription() );
                // The length filter caps typing, and getMaxLengthOfEditText later reads this same
                // filter for logging.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(position).getRegEx()))});
                dynamicLayout.addView(editText);
                editTextList.add(editText);
                Utils.logD("Addedd textview and edittextview");
            } else {
                Utils.logD("InputDescription is not valid");
            }

        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    /**
     * Same construction as the overload above but adds straight to linearLayout, used when there
     * is no dropdown; handleNextButtonClick then finds these fields as direct children of
     * linearLayout.
     */
    private void addTextViewAndEditText(int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        if(Utils.isValidString(subscriberTypeList.get(position).getInputCaption())) {
            // Create a new TextView and add it to the main layout
            final TextView textView = new TextView(this);
            textView.setText(subscriberTypeList.get(position).getInputCaption());
            textView.setLayoutParams(layoutParams);
            textView.setTextAppearance(R.style.header_color_text);
            linearLayout.addView(textView);

            if(Utils.isValidString(subscriberTypeList.get(position).getInputDescription())) {
                // Create a new EditText and add it to the main layout
                final EditText editText = new EditText(this);
                editText.setId(position);
                // Same key;caption;regex tag format as the dropdown variant, which
                // handleNextButtonClick relies on in both layouts.
                editText.setTag(subscriberTypeList.get(position).getKey() + ";" + subscriberTypeList.get(position).getInputCaption() + ";" + subscriberTypeList.get(position).getRegEx());
                editText.setHint(subscriberTypeList.get(position).getInputDescription());
                editText.addTextChangedListener(textWatcher);
                editText.setTextAppearance(R.style.edit_text);
                editText.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())));

                // Code to set EditText properties
                editText.setSingleLine(true);
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()));

                Utils.logD("input type : " + Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()) + "type : " + subscriberTypeList.get(position).getInputDescription());
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(position).getRegEx()))});
                linearLayout.addView(editText);

                editTextList.add(editText);


            } else {
                Utils.logD("InputDescription is not valid");
            }

        } else {
            Utils.logD("InputCaption is not valid");
        }
    }


    /**
     * Builds a fresh request from the current screen and returns false at the first invalid value
     * after showing a dialog; true means the request model field holds the partner code, every
     * attribute and the mobile number.
     */
    private boolean handleNextButtonClick() {
        payworldCustomerDataRequestModel = new PayworldCustomerDataRequestModel();
        payworldCustomerDataRequestModel.setPartnerCode(String.valueOf(operatorId));

        List<String> inputDataList = new ArrayList<>();

        // Iterate through all child views of the parent LinearLayout
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childView = linearLayout.getChildAt(i);

            // Check if the current child view is a Spinner
            if (childView instanceof Spinner) {
                Spinner spinner = (Spinner) childView;
                String selectedOption = (String) spinner.getSelectedItem();

                // Capture and print the selected option
                Utils.logD("Selected Option from Spinner " + i + ": " + selectedOption);
                // The placeholder is matched by its text, so this string must stay equal to the
                // one added in createDropdown.
                if(selectedOption.equals("Select an option")){
                    errDlg =
                            new CustomDialog((Activity) context, "Please select an option", false, false,true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;

                }

                // Find the corresponding EditText container in the next child
                int editTextIndex = i + 1;
                LinearLayout editTextContainer = null;
                if (editTextIndex < linearLayout.getChildCount()) {
                    View editTextView = linearLayout.getChildAt(editTextIndex);

                    if (editTextView instanceof LinearLayout) {
                        editTextContainer = (LinearLayout) editTextView;
                    }
                }

                if (editTextContainer != null) {
                    for (int j = 0; j < editTextContainer.getChildCount(); j++) {
                        View editTextChildView = editTextContainer.getChildAt(j);
                        if (editTextChildView instanceof EditText) {
                            EditText correspondingEditText = (EditText) editTextChildView;
                            String correspondingInput = correspondingEditText.getText().toString();
                            // The raw input and, a few steps later, the caption are stored in
                            // Globals before validation, so a rejected input is still left there.
                            Globals.corporateIdentifierOfBajajAutoFinance = correspondingInput;
                            // The -1 limit keeps trailing empty strings, so a tag with no regex
                            // such as k;Caption; still splits into three parts and parts[2] is an
                            // empty string rather than a missing index.
                            String[] parts = correspondingEditText.getTag().toString().split(";", -1);

                            Utils.logD("parts: " + Arrays.toString(parts));
                            Utils.logD("Input for " + parts[0] + ": " + correspondingInput + " max length: " + getMaxLengthOfEditText(correspondingEditText) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(correspondingInput, parts[2]));

                            Globals.codeForBajajAutoFinance = parts[1];
                            // Empty input is rejected before the regex test, so a pattern that
                            // allows an empty string never lets an empty field through.
                            if(!Utils.isValidString(correspondingInput)){
                                errDlg =
                                        new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return false;
                            }

                            // An empty regex skips matching and accepts any non-empty input.
                            if (Utils.isValidString(parts[2])) {
                                if (matchesRegex(correspondingInput, parts[2])) {
                                    Utils.logD("payworldCustomerDataRequestModel "+payworldCustomerDataRequestModel+
                                            " getPayworldAttributeDataList "+
                                            payworldCustomerDataRequestModel.getPayworldAttributeDataList());
                                    // The model's attribute list is reused when
                                    // Utils.isValidArrayList accepts it, otherwise a new one is
                                    // made, so attributes accumulate in the order the fields
                                    // appear on screen.
                                    List<PayworldAttribute> payworldAttributeDataList = Utils.isValidArrayList((ArrayList) payworldCustomerDataRequestModel.getPayworldAttributeDataList())?payworldCustomerDataRequestModel.getPayworldAttributeDataList():new ArrayList<>();

                                    PayworldAttribute payworldAttribute = new PayworldAttribute();
                                    payworldAttribute.setKey(parts[0]);
                                    payworldAttribute.setValue(correspondingInput);
                                    payworldAttributeDataList.add(payworldAttribute);
                                    payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributeDataList);
                                } else {
                                    errDlg =
                                            new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                                    errDlg.setCancelable(false);
                                    errDlg.show();
                                    return false;
                                }
                            } else {
                                List<PayworldAttribute> payworldAttributeDataList = Utils.isValidArrayList((ArrayList) payworldCustomerDataRequestModel.getPayworldAttributeDataList())?payworldCustomerDataRequestModel.getPayworldAttributeDataList():new ArrayList<>();

                                PayworldAttribute payworldAttribute = new PayworldAttribute();
                                payworldAttribute.setKey(parts[0]);
                                payworldAttribute.setValue(correspondingInput);
                                payworldAttributeDataList.add(payworldAttribute);
                                payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributeDataList);
                            }

                        }
                    }
                }
            } else if (childView instanceof EditText) {
                // Directly capture and print the input from EditText views
                Utils.logD("Into EditText view");
                // Fields placed directly in linearLayout get the same checks, non-empty first and
                // then the regex if one is set, and each is added as a key/value attribute.
                EditText editText = (EditText) childView;
                String input = editText.getText().toString();

                String[] parts = editText.getTag().toString().split(";", -1);
                Utils.logD("parts: " + Arrays.toString(parts));
                Utils.logD("Input for " + parts[0] + ": " + input + " max length: " + getMaxLengthOfEditText(editText) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(input, parts[2]));
                if(!Utils.isValidString(input)){
                    errDlg =
                            new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                }

                if (Utils.isValidString(parts[2])) {
                    if (matchesRegex(input, parts[2])) {
                        List<PayworldAttribute> payworldAttributeDataList = Utils.isValidArrayList((ArrayList) payworldCustomerDataRequestModel.getPayworldAttributeDataList())?payworldCustomerDataRequestModel.getPayworldAttributeDataList():new ArrayList<>();

                        PayworldAttribute payworldAttribute = new PayworldAttribute();
                        payworldAttribute.setKey(parts[0]);
                        payworldAttribute.setValue(input);
                        payworldAttributeDataList.add(payworldAttribute);
                        payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributeDataList);
                    } else {
                        errDlg =
                                new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                        errDlg.setCancelable(false);
                        errDlg.show();
                        return false;
                    }
                } else {
                    List<PayworldAttribute> payworldAttributeDataList = Utils.isValidArrayList((ArrayList) payworldCustomerDataRequestModel.getPayworldAttributeDataList())?payworldCustomerDataRequestModel.getPayworldAttributeDataList():new ArrayList<>();

                    PayworldAttribute payworldAttribute = new PayworldAttribute();
                    payworldAttribute.setKey(parts[0]);
                    payworldAttribute.setValue(input);
                    payworldAttributeDataList.add(payworldAttribute);
                    payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributeDataList);
                }

            }

        }

        String mobile_number = mobileNumber.getText().toString();
        // A mobile number passes only with exactly 10 characters and a first digit of 6 or more: a
        // 10-digit number starting with 9 passes, one starting with 5 fails, and 9 digits fail on
        // length. It is checked after all fields, so field errors are reported first.
        if(Utils.isValidString(mobile_number) && mobile_number.length() == 10  && Integer.parseInt(""+mobile_number.charAt(0)) >= 6){
            payworldCustomerDataRequestModel.setMobileNumber(mobile_number);

            Utils.logD("Calling demand fetch api");
        } else{
            errDlg =
                    new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
            return false;
        }
        return true;
    }



        /**
         * Returns the limit of the first LengthFilter found, or Integer.MAX_VALUE when there is
         * none; only the debug logging calls it.
         */
        private int getMaxLengthOfEditText(EditText editText) {
            InputFilter[] filters = editText.getFilters();
            for (InputFilter filter : filters) {
                if (filter instanceof InputFilter.LengthFilter) {
                    return ((InputFilter.LengthFilter) filter).getMax();
                }
            }
            return Integer.MAX_VALUE; // Return max integer value if no max length is set
        }

        /**
         * Uses Matcher.matches, so the whole input must fit the pattern: [0-9]{4} accepts 1234 but
         * rejects 12345 and a1234. The pattern is compiled on every call, and an invalid pattern
         * throws PatternSyntaxException to the caller.
         */
        public static boolean matchesRegex(String input, String regex) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        }


    /**
     * Downloads the field definitions when the cache is not used. Every outcome is reported
     * through Globals.lastErrMsg, which onPreExecute clears and onPostExecute hands to
     * showErrorDialog; BuildUi runs only when no message was shown.
     */
    class FetchCorporateData extends AsyncTask<Object, Object, Object> {

        protected void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                // Any earlier progress dialog is dismissed first so that only one is open.
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }

        }

        protected Object doInBackground(Object... params) {
            InputStream inputStream = null;
            try {
                String url = FingPayUtils.getpayworldCorporateUrl(operatorId);
                Utils.logD("calling api FetchCorporateData");
                if (Utils.isValidString(url)) {
                    // A GET request carrying the device id from Globals.imei and the fixed value
                    // 1319, both passed through to HttpRequest.
                    inputStream = HttpRequest.getInputStreamFromUrl(url, context, Globals.imei, String.valueOf(1319));
                    if (inputStream != null) {
                        Utils.logD("response is not null from backend");
                        GeneralResponse response = (GeneralResponse) Utils.parseResponse(inputStream, GeneralResponse.class, getApplicationContext());
                        if (response != null) {

                            Utils.logD(response.toString());
                            if (response.isStatus()) {
                                Utils.logD(response.toString());
                                if (response.getData() != null) {
                                    Utils.logD("data is not null " + response.getData());
                                    // getData is converted back to JSON and read again as the
                                    // corporate model, which turns the generically parsed payload
                                    // into typed objects.
                                    PayworldCorporates payworldCorporates = gson.fromJson(gson.toJson(response.getData()), PayworldCorporates.class);
                                    if (payworldCorporates != null) {
                                        Utils.logD("payworldCorporates is not null");

                                        PayworldAttributesData payworldAttributesData = payworldCorporates.getAttributes();
                                        if (payworldAttributesData != null) {
                                            Utils.logD("attributes is not null");

                                            // Only a usable subscriber-type list is kept; the
                                            // field is assigned on the worker thread and read by
                                            // BuildUi in onPostExecute, which runs after
                                            // doInBackground returns.
                                            if (Utils.isValidArrayList((ArrayList<?>) payworldAttributesData.getSubscriberType())) {
                                                subscriberTypeList = payworldAttributesData.getSubscriberType();
                                                Globals.bajajAutoFinancePayworldCorporateData = payworldCorporates;
                                                // saveData runs on this same thread, so the cache
                                                // and its timestamp are written before the UI is
                                                // built.
                                                saveData();

                                            } else {
                                                Utils.logD("attributes is null");
                                                Globals.lastErrMsg = "subscriberType is not valid";
                                            }


                                        } else {
                                            Utils.logD("attributes is null");
                                            Globals.lastErrMsg = "attributes is null";
                                        }
                                    } else {
                                        Utils.logD("payworldCorporates is null");
                                        Globals.lastErrMsg = "payworldCorporates is null";
                                    }

                                } else {
                                    Utils.logD("data is null");
                                    Globals.lastErrMsg = getString(R.string.no_data);
                                }
                            } else {
                                Utils.logD("status is false");
                                Globals.lastErrMsg = response.getMessage();
                            }

                        } else {
                            Utils.logD("response is null after parsing");
                            Globals.lastErrMsg = "Error parsing response";
                        }


                    } else {
                        Utils.logD("response is null from backend");
                        // A message already set during the request is kept rather than replaced by
                        // the generic one.
                        if (!Utils.isValidString(Globals.lastErrMsg)) {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions follow the same rule: their text is used only if no message exists
                // yet.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            Utils.dismissProgressDialog();
            // A true result means no error dialog was shown, so the form is built from
            // subscriberTypeList.
            boolean isError = showErrorDialog();
            if (isError) {
                BuildUi();

            }
            super.onPostExecute(result);
        }

    }


    /**
     * Posts the validated request and stores the parsed customer result in Globals, where
     * createTable and handleSubmitButtonClick read it.
     */
    class DemandFetchData extends AsyncTask<PayworldCustomerDataRequestModel, Object, Object> {

        protected void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }

        }

        protected Object doInBackground(PayworldCustomerDataRequestModel... params) {
            InputStream inputStream = null;
            try {
                String url = FingPayUtils.getpayworldCorporateDemandFetchUrl();
                PayworldCustomerDataRequestModel payworldCustomerDataRequestModel = params[0];
                if (Utils.isValidString(url) && payworldCustomerDataRequestModel != null) {
                    // The request is serialized with the shared Gson instance and posted with the
                    // same fixed value 1319 as the custom id argument.
                    String req = gson.toJson(payworldCustomerDataRequestModel);
                    if (Utils.isValidString(url)) {
                        inputStream = HttpRequest.postDataWithCustomSuperMerchatId(url, req, context, String.valueOf(1319));
                        if (inputStream != null) {
                            Utils.logD("response is not null from backend");
                            GeneralResponse response = (GeneralResponse) Utils.parseResponse(inputStream, GeneralResponse.class,getApplicationContext());
                            if (response != null) {

                                Utils.logD(response.toString());
                                if (response.isStatus()) {

                                    Utils.logD(response.toString());
                                    if (response.getData() != null) {


                                        Utils.logD("data is not null");
                                        PayworldBajajAutoFinanceResponseResultModel payworldBajajAutoFinanceResponseResultModel = null;
                                        // Same JSON round trip as in FetchCorporateData, turning
                                        // the generic data into the result model.
                                        payworldBajajAutoFinanceResponseResultModel = gson.fromJson(gson.toJson(response.getData()),PayworldBajajAutoFinanceResponseResultModel.class);
                                        if(payworldBajajAutoFinanceResponseResultModel != null){
                                            Utils.logD("payworldBajajAutoFinanceResponseResultModel is not null");
                                            Utils.logD("payworldBajajAutoFinanceResponseResultModel "+gson.toJson(payworldBajajAutoFinanceResponseResultModel));
                                            // Only a successful parse replaces the stored result;
                                            // on failure the previous value stays in Globals, but
                                            // the error message stops onPostExecute from showing
                                            // it.
                                            Globals.payworldBajajAutoFinanceResponseResultModel = payworldBajajAutoFinanceResponseResultModel;
                                        } else {
                                            Utils.logD("payworldBajajAutoFinanceResponseResultModel is null");
                                            Globals.lastErrMsg = "payworldBajajAutoFinanceResponseResultModel is null";
                                        }

                                    } else {
                                        Utils.logD("data is null");
                                        Globals.lastErrMsg = getString(R.string.no_data);
                                    }
                                } else {
                                    Utils.logD("status is false");
                                    Globals.lastErrMsg = response.getMessage();
                                }

                            } else {
                                Utils.logD("response is null after parsing");
                                Globals.lastErrMsg = "Error parsing response";
                            }


                        } else {
                            Utils.logD("response is null from backend");
                            if (!Utils.isValidString(Globals.lastErrMsg)) {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            Utils.dismissProgressDialog();
            boolean isError = showErrorDialog();
            if (isError) {
                Utils.logD("In onPostExecute");
                // On success the table container, the second button and the amount entry are
                // revealed; the btn_next handler already emptied tableLayout, so createTable
                // starts from an empty container.
                tableLayout.setVisibility(View.VISIBLE);
                nextBtnForInitiatePayment.setVisibility(View.VISIBLE);
                createTable(tableLayout);
                amountLayout.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Rounds to the nearest pixel: 5dp at density 2.75 is 13.75, giving 14. The applyDimension
     * calls elsewhere cast to int and truncate instead, so 25dp there gives 68 from 68.75.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);

    }
    /**
     * Writes a heading and one label/value row per consumer-data entry into parentLayout; if the
     * consumer data is null it shows a dialog instead and adds nothing.
     */
    private void createTable(LinearLayout parentLayout) {
        Utils.logD("Globals.payworldBajajAutoFinanceResponseResultModel "+Globals.payworldBajajAutoFinanceResponseResultModel);
        if (Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData() != null) {
            Utils.logD("Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData()"+gson.toJson(Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData()));
            int paddingInPx = this.paddingInPx;

            // Set padding in pixels
            parentLayout.setPadding(paddingInPx, paddingInPx, 0, paddingInPx);

            TextView textView1 = new TextView(this);
            textView1.setText("Consumer Data");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Set top margin to 25dp
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

            // Set bottom margin to 5dp
            layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

            textView1.setLayoutParams(layoutParams);
            textView1.setTextAppearance(R.style.header_color_text);
            parentLayout.addView(textView1);

            // Consumer data is expected to be a Map
            Map<String, Object> map = (Map<String, Object>) Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData();
            Utils.logD("map " + map);
                // Rows follow the map's iteration order; String.valueOf turns a null value into
                // the text null, and a nested map or list into its toString form.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = String.valueOf(entry.getValue());
                    addRow(parentLayout, key, value);
                    Utils.logD("Key: " + key + ", Value: " + value);
                }
        } else {
            errDlg =
                    new CustomDialog((Activity) context, "data is null", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
        }

    }

    /**
     * Builds one horizontal row whose two TextViews have width 0 and weight 1, so label and value
     * each take half the row width whatever their lengths, and long text wraps inside its half.
     */
    private void addRow(LinearLayout parentLayout, String label, String value) {
        // Create a LinearLayout to hold the TextViews for this row
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are 5dp on top and 15dp on the right, converted with rounding by dpToPx.
        rowLayoutParams.setMargins(0, dpToPx(5), dpToPx(15), 0);
        rowLayout.setLayoutParams(rowLayoutParams);

        // Create the label TextView
        TextView labelTextView = new TextView(this);
        labelTextView.setText(label);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1

        );
        labelTextView.setLayoutParams(labelParams);
        labelTextView.setTextAppearance(R.style.text_small_17sp);

        // Create the value TextView
        TextView valueTextView = new TextView(this);
        valueTextView.setText(value);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        valueTextView.setLayoutParams(valueParams);
        valueTextView.setTextAppearance(R.style.text_small_17sp);

        // Add the TextViews to the row layout
        rowLayout.addView(labelTextView);
        rowLayout.addView(valueTextView);

        // Add the row layout to the parent layout
        parentLayout.addView(rowLayout);
    }

    /**
     * Checks that an amount was entered, assembles the initiate-payment request from the screen,
     * the intent location and the stored fetch result, and starts InitiatePaymentTask.
     */
    private void handleSubmitButtonClick(){
        InitiatePaymentRequestModel requestModel = new InitiatePaymentRequestModel();
        String amount = amountEt.getText().toString();
        if(!Utils.isValidString(amount)){
            errDlg =
                    new CustomDialog((Activity) context, "Enter valid amount", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
            return;
        }
        // Double.valueOf parses the raw text, so 250 becomes 250.0.
        requestModel.setDropAmount(Double.valueOf(amount));
        // The mobile number is read from the field again; any edit to it clears and hides the
        // amount, so a submit after changing the number stops at the empty-amount check until
        // btn_next is pressed again.
        requestModel.setMobileNumber(mobileNumber.getText().toString());
        requestModel.setCorporateSuperMerchantId(1319);
        requestModel.setBcLatitude(latitude);
        requestModel.setBcLongitude(longitude);
        requestModel.setIsCustomer(1);
        requestModel.setCmsPartnerFlag(1);
        requestModel.setPartnerCode(String.valueOf(operatorId));
        String bcId = dataSource.shardPreferences.getValue("USERNAME_PREF");
        // The login id is added only when the stored USERNAME_PREF value is a valid string.
        if(Utils.isValidString(bcId)){
            requestModel.setBcLoginId(bcId);
        }
        requestModel.setSource("APP");
        // Globals.selectedCorporateModel must already be set, since it is dereferenced directly.
        requestModel.setBillerName(Globals.selectedCorporateModel.getSuperMerchantName());
        // The whole result from DemandFetchData goes along with the payment request.
        requestModel.setBajajAutofinanceResponse(Globals.payworldBajajAutoFinanceResponseResultModel);

        InitiatePaymentTask initiatePaymentTask = new InitiatePaymentTask();
        initiatePaymentTask.execute(requestModel);

    }

    class InitiatePaymentTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {
        @Override
        protected void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        protected String doInBackground(InitiatePaymentRequestModel... params) {
            InputStream inputStream = null;
            String requestData = "";
            try {
                String url = FingPayUtils.getInitiatePaymentUrlTag();
                InitiatePaymentRequestModel requestModel = params[0];
                // requestData stays empty when the URL or the model is missing, which skips the
                // network call and sets no message.
                if (Utils.isValidString(url) && requestModel != null) {
                    requestData = gson.toJson(requestModel);

                }

                if (Utils.isValidString(requestData)) {
                    Utils.logD(requestData);
                    inputStream = HttpRequest.postData(url, requestData, context);
                    if (inputStream != null) {
                        // The parsed response is kept in the field for onPostExecute.
                        initiatePaymentResponse = (InitialPaymentGeneralResponse) Utils.parseResponse(inputStream, InitialPaymentGeneralResponse.class);
                        if (initiatePaymentResponse != null) {
                            Utils.logD(initiatePaymentResponse.toString());
                            // Status code 10006 is handled apart from the rest: the flag is set
                            // and the server message becomes the error, so onPostExecute shows it
                            // and goes no further.
                            if (initiatePaymentResponse.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                            } else {
                                // Any other response is published to Globals before onPostExecute,
                                // where goNext reads its data.
                                Globals.initiatePaymentResponseModel = initiatePaymentResponse;
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            boolean isError = showErrorDialog();
            if (isError) {
                // When showErrorDialog showed nothing, the progress dialog is dismissed here;
                // otherwise showErrorDialog has already dismissed it.
                Utils.dismissProgressDialog();
                // Moving on needs status true and a valid message, and getData must then be
                // non-null to supply the transaction id.
                if (initiatePaymentResponse != null && initiatePaymentResponse.isStatus()) {
                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.fingpayTransactionId = initiatePaymentResponse.getData().getFingpayTxnId();
                        goNext();
                    }
                } else {
                    // On a false status the server message is shown through a second
                    // showErrorDialog call; with no message nothing is shown and the user stays on
                    // this screen.
                    Globals.lastErrMsg = "";
                    if (initiatePaymentResponse != null && Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                        showErrorDialog();
                    }
                }

            }
            super.onPostExecute(result);
        }
    }

    /**
     * Copies the login id, plus the amount, mobile number and transaction id from the stored
     * initiate-payment response, into a new payment model in Globals before starting CmsOtpScreen.
     */
    private void goNext() {
        Globals.paymentModelBajajAutoFinance = new ScanQrInitiatePaymentModel();
        Globals.paymentModelBajajAutoFinance.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
        Globals.paymentModelBajajAutoFinance.setDropAmount(Globals.initiatePaymentResponseModel.getData().getDropAmount());
        Globals.paymentModelBajajAutoFinance.setMobileNumber(Globals.initiatePaymentResponseModel.getData().getMobileNumber());
        Globals.paymentModelBajajAutoFinance.setFingpayTxnId(Globals.initiatePaymentResponseModel.getData().getFingpayTxnId());
        Globals.paymentModelBajajAutoFinance.setCorporateSuperMerchantId(1319);



        Intent intent = new Intent(context, CmsOtpScreen.class);
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result request made to this activity on to the
        // started one, and finish then removes this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
        /**
         * One click listener serves both buttons and dispatches on the view id.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();

                if (id == R.id.btn_next) {
                    boolean isValid = handleNextButtonClick();
                    if (isValid) {
                        // Old results are cleared before the fetch so a new table is not added
                        // below the previous one.
                        tableLayout.removeAllViews();
                        amountLayout.setVisibility(View.GONE);
                        amountEt.setText("");
                        DemandFetchData submitData = new DemandFetchData();
                        // The task receives the model built during validation; when validation
                        // fails, the dialog shown by handleNextButtonClick is the only feedback.
                        submitData.execute(payworldCustomerDataRequestModel);
                    } else {
                        Utils.logD("Encountered an error");
                    }
                } else if (id == R.id.btn_next_for_initiate_payment){
                    handleSubmitButtonClick();
                }




            }
        };
    }
