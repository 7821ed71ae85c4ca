/*
 * Activity that builds an input form at runtime from a backend list of subscriber types, checks
 * what the user types, and posts it to a demand-fetch endpoint. A second button posts a
 * payment-initiation request and moves on to CmsOtpScreen on success. onCreate starts
 * FetchCorporateData, whose result fills subscriberTypeList; its onPostExecute calls BuildUi,
 * which renders either one spinner plus one field for the chosen type, or one caption and field
 * per type. Each generated EditText carries a "key;caption;regex" tag that handleNextButtonClick
 * splits to validate the value and build the request. Background tasks report failures only
 * through the shared Globals.lastErrMsg, which showErrorDialog reads, clears and shows on the UI
 * thread.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttribute;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttributesData;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.PayworldCustomerDataRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldLAndTResponseDataModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity finishes itself when it forwards to CmsOtpScreen, or when the user declines to turn
 * location on.
 */
public class BajajFinanceAgentScreen extends AppCompatActivity {

    private Context context;
    private EditText mobileNumber;

    /**
     * Field definitions for the form. This is null until FetchCorporateData succeeds. It is
     * written on the background thread and read by index in BuildUi, in both field builders and,
     * through the view tags, in handleNextButtonClick.
     */
    private List<PayworldSubscriberType> subscriberTypeList;
    private Button nextBtn;
    private Button nextBtnForInitiatePayment;
    private DataSource dataSource;
    /**
     * Written by InitiatePaymentTask on its worker thread and read in that task's onPostExecute.
     * It is only reassigned when a response stream comes back, so otherwise it keeps whatever an
     * earlier run stored.
     */
    private InitialPaymentGeneralResponse initiatePaymentResponse;

    private LinearLayout linearLayout;
    /**
     * 16 dp converted to pixels in onCreate and applied as padding on all four sides of the form
     * container.
     */
    private int paddingInPx;
    private Gson gson = new Gson();

    /**
     * Sent as the partner code of every demand request, and passed to the URL helper that builds
     * the form-definition address.
     */
    private final int operatorId = 373;
    /**
     * Every EditText made by either field builder is appended here. Entries stay even after a
     * spinner change removes that field from the screen.
     */
    private List<EditText> editTextList = new ArrayList<>();

    /**
     * Holds the most recent error dialog. It is replaced each time a validation or background
     * error is shown.
     */
    private CustomDialog errDlg;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationManager locationManager;
    private Geocoder geocoder;
    /**
     * These stay 0.0 until a last-known location arrives. They also stay 0.0 if that location is
     * null or the permission is refused.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Set to true when the payment-initiation response has status code 10006, and never reset
     * afterwards.
     */
    private boolean isLogout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires both buttons to the shared listener, starts the location lookup or the
        // location-disabled prompt, and then starts the form fetch. The form itself is built
        // later, from FetchCorporateData's onPostExecute.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajaj_finance_agent);
        context = this;
        linearLayout = findViewById(R.id.linearLayoutContainer);
        // Must exist before the fetch starts, because saveData writes the fetched data through
        // this DataSource's preferences.
        dataSource = new DataSource(context);

        mobileNumber = findViewById(R.id.mobile_number_for_otp);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        nextBtnForInitiatePayment = findViewById(R.id.btn_next_for_initiate_payment);
        nextBtnForInitiatePayment.setOnClickListener(listener);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.getDefault());
        // Only the GPS provider is checked. If it is off, the user is asked to open location
        // settings, and answering NO closes the activity. The form fetch below starts either way.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getLocation();
        } else {
            showAlertMessageLocationDisabled();
        }

        // dpToPx(16) is 16 × density rounded. For example, density 2.0 gives 32 px and density
        // 2.625 gives 42 px.
        paddingInPx = dpToPx(16);

        linearLayout.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
        // Called after linearLayout is bound, because the task's completion adds views into it.
        getPayworldSubscriberTypeList();

    }

    /**
     * One listener serves both buttons and dispatches on view id. btn_next validates the form and
     * sends the demand request; the other button starts payment initiation.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_next) {
                handleNextButtonClick();
            } else if (viewId == R.id.btn_next_for_initiate_payment) {
                handleSubmitButtonClick();
            }

        }
    };

    /**
     * Starts InitiatePaymentTask with a newly constructed request model. No value from the form
     * fields is copied into it here.
     */
    private void handleSubmitButtonClick() {
        InitiatePaymentRequestModel initiatePaymentRequestModel = new InitiatePaymentRequestModel();
        new InitiatePaymentTask().execute(initiatePaymentRequestModel);

    }

    private void getPayworldSubscriberTypeList() {
        // Records a time stamp under a fixed key through Utils, then starts the background fetch
        // of the form definition.
        Utils.logD("demand API called today");
        Utils.updateTimeStamp(context, "BAJAJ_FINANCE_AGENT_CALLED");
        Utils.logD("executing demand()");
        new FetchCorporateData().execute();
    }

    private void saveData() {
        // Serializes the fetched corporate data to JSON and stores it in preferences under a fixed
        // key. It is called from FetchCorporateData's worker thread, right after
        // subscriberTypeList is set.
        String json = gson.toJson(Globals.bajajFinanceAgentPayworldCorporateData);
        dataSource.shardPreferences.set("BAJAJ_FINANCE_AGENT", json);
    }

    private void loadData() {
        String json = dataSource.shardPreferences.getValue("BAJAJ_FINANCE_AGENT");
        Type listType = new TypeToken<ArrayList<PayworldCorporates>>() {
        }.getType();
        Globals.bajajFinanceAgentPayworldCorporateData = gson.fromJson(json, listType);
        subscriberTypeList = Globals.bajajFinanceAgentPayworldCorporateData.getAttributes().getSubscriberType();
    }

    private boolean showErrorDialog() {
        // Returns true when no error is pending, so callers go on. It returns false after showing
        // a dialog for a non-empty Globals.lastErrMsg. If the activity is finishing, nothing is
        // shown and true is returned. An exception in the outer block also yields true.
        boolean hideHistoryButtonTag = true;
        try {
            if (!isFinishing() && Globals.lastErrMsg != null
                    && Globals.lastErrMsg.length() > 0) {
                errDlg = new CustomDialog((Activity) context,
                        Globals.lastErrMsg, true, true);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                hideHistoryButtonTag = false;
                errDlg.setCancelable(false);

                // Cleared before the dialog is shown, so a second call does nothing and the next
                // task starts from an empty message.
                Globals.lastErrMsg = "";
                // Closes any open progress dialog before the error dialog appears.
                Utils.dismissProgressDialog();
                try {
                    errDlg.show();
                } catch (Exception e) {
                    Utils.logE(e);
                }
            }
        } catch (Exception el) {
            hideHistoryButtonTag = true;
            Utils.logE(el);
        }
        return hideHistoryButtonTag;
    }

    private void BuildUi() {
        // The layout is chosen from the first subscriber type only. If its option-by value is a
        // valid string, a spinner lets the user pick one type; otherwise every type gets its own
        // caption and field. A null or empty list throws here, is logged, and leaves the form
        // empty.
        try {
            if (Utils.isValidString(subscriberTypeList.get(0).getOptionBy())) {
                createDropdown();
            } else {
                for (int i = 0; i < subscriberTypeList.size(); i++) {
                    addTextViewAndEditText(i);
                }
            }
        } catch (Exception e) {
            Utils.logD("error while building UI");
            e.printStackTrace();
        }
    }

    private void createDropdown() {

        // dropdown for Search by


        TextView searchByTextView = new TextView(this);
        // The spinner layout adds a "Search By" caption, a spinner and an empty container below
        // it. handleNextButtonClick relies on that container being the child directly after the
        // spinner.
        searchByTextView.setText("Search By");

        LinearLayout.LayoutParams searchByLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        searchByTextView.setLayoutParams(searchByLayoutParams);
        searchByTextView.setTextAppearance(R.style.header_color_text);
        linearLayout.addView(searchByTextView);

        Spinner spinner = new Spinner(this);
        // The spinner is full width and 52 dp tall, converted to pixels for the current display.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics()));
        spinner.setLayoutParams(layoutParams);
        spinner.setBackgroundResource(R.drawable.merchant_box);

        // set data to the spinner

        List<String> optionList = new ArrayList<>();
        // The placeholder at index 0 shifts every type by one, so spinner position p maps to
        // subscriberTypeList index p - 1.
        optionList.add("Select an option");
        for (PayworldSubscriberType subType : subscriberTypeList) {
            optionList.add(subType.getInputCaption());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        LinearLayout dynamicLayout = new LinearLayout(this);
        LinearLayout.LayoutParams dynamicLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dynamicLayout.setLayoutParams(dynamicLayoutParams);
        dynamicLayout.setOrientation(LinearLayout.VERTICAL);


        // set a listener to the spinner itself

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clears the previous choice, so the container holds at most one caption and one
                // field. Selecting the placeholder leaves it empty.
                dynamicLayout.removeAllViews();
                if (position != 0) {
                    // For example, picking the third entry (position 2) builds the field for
                    // subscriberTypeList.get(1).
                    addTextViewAndEditText(dynamicLayout, position - 1);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Order matters here: handleNextButtonClick finds the container as the child right after
        // the spinner.
        linearLayout.addView(spinner);
        linearLayout.addView(dynamicLayout);
    }

    private void addTextViewAndEditText(LinearLayout layout, int position) {

        // Adds a caption and, when the type has an input description, an EditText to the given
        // layout; the spinner's container uses this overload. A type without a caption gets
        // nothing. A type without a description gets only the caption, which handleNextButtonClick
        // skips because it reads only EditTexts.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Gives each caption a 25 dp top margin, converted to pixels.
        textViewParams.topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        // Text with Caption
        if (Utils.isValidString(subscriberTypeList.get(position).getInputCaption())) {
            TextView accountNumberTextView = new TextView(this);
            accountNumberTextView.setText(subscriberTypeList.get(position).getInputCaption());
            accountNumberTextView.setLayoutParams(textViewParams);
            accountNumberTextView.setTextAppearance(R.style.header_color_text);
            layout.addView(accountNumberTextView);


            // Edit Text With input Description
            if (Utils.isValidString(subscriberTypeList.get(position).getInputDescription())) {
                EditText editText = new EditText(this);

                // use position as id
                editText.setId(position);
                // Set tag to Edit text. Here saving key, input caption, RegExp
                editText.setTag(subscriberTypeList.get(position).getKey() + ";" + subscriberTypeList.get(position).getInputCaption() + ";" + subscriberTypeList.get(position).getRegEx());
                editText.setHint(subscriberTypeList.get(position).getInputDescription());
                editText.setTextAppearance(R.style.edit_text);
                editText.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())));
                editText.setSingleLine(true);
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                // Utils derives the keyboard type from the regex. The same regex also sets the
                // length limit applied a few lines below.
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()));
                Utils.logD("input type : " + Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()) + "type : " + subscriberTypeList.get(position).getInputDescription());
                // Set max length for the EditText based on the RegEx

                int maxLength = Utils.identifyMaxLength(subscriberTypeList.get(position).getRegEx());

                // Set InputFilter for the max length
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // Added after the caption, so each caption sits directly above its field.
                layout.addView(editText);
                editTextList.add(editText);
            } else {

                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    private void addTextViewAndEditText(int position) {

        // Same as the overload that takes a layout, but adds straight into linearLayout; it is
        // used when every type is shown at once. handleNextButtonClick reads these fields as
        // direct children of linearLayout.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textViewParams.topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        // Text with Caption
        if (Utils.isValidString(subscriberTypeList.get(position).getInputCaption())) {
            TextView accountNumberTextView = new TextView(this);
            accountNumberTextView.setText(subscriberTypeList.get(position).getInputCaption());
            accountNumberTextView.setLayoutParams(textViewParams);
            accountNumberTextView.setTextAppearance(R.style.header_color_text);
            linearLayout.addView(accountNumberTextView);


            // Edit Text With input Description
            if (Utils.isValidString(subscriberTypeList.get(position).getInputDescription())) {
                EditText editText = new EditText(this);

                // use position as id
                editText.setId(position);
                // Set tag to Edit text. Here saving key, input caption, RegExp
                editText.setTag(subscriberTypeList.get(position).getKey() + ";" + subscriberTypeList.get(position).getInputCaption() + ";" + subscriberTypeList.get(position).getRegEx());
                editText.setHint(subscriberTypeList.get(position).getInputDescription());
                editText.setTextAppearance(R.style.edit_text);
                editText.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())));
                editText.setSingleLine(true);
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()));
                Utils.logD("input type : " + Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()) + "type : " + subscriberTypeList.get(position).getInputDescription());
                // Set max length for the EditText based on the RegEx

                int maxLength = Utils.identifyMaxLength(subscriberTypeList.get(position).getRegEx());

                // Set InputFilter for the max length
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // The field becomes a direct child of linearLayout, which handleNextButtonClick
                // visits in on-screen order.
                linearLayout.addView(editText);
                editTextList.add(editText);
            } else {

                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    // Next Button Click Listener

    private void handleNextButtonClick() {

        // Collect the entered data for demand

        PayworldCustomerDataRequestModel payworldCustomerDataRequestModel = new PayworldCustomerDataRequestModel();
        // Walks linearLayout's children in order and turns each filled field into a key/value
        // attribute. The first empty field or regex mismatch shows "Enter valid <caption>" and
        // returns without sending. The 10-digit mobile number is checked only after every field
        // passes, and only then does DemandFetchData start.
        payworldCustomerDataRequestModel.setPartnerCode(String.valueOf(operatorId));
        List<PayworldAttribute> payworldAttributeDataList = new ArrayList<>();

        // Loop through linearLayout's children
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);

            if (child instanceof Spinner) {
                Spinner spinner = (Spinner) child;
                // The selected text is used only for logging. The field to read is found from what
                // the container holds.
                String selectedOption = (String) spinner.getSelectedItem();
                Utils.logD("Selected Option from Spinner " + i + ": " + selectedOption);

                // Get the next child which is the LinearLayout containing the EditText
                LinearLayout dynamicLayout = null;
                // Guards the lookahead, so a spinner that is the last child does not index past
                // the end.
                if (i + 1 < linearLayout.getChildCount()) {
                    View nextChild = linearLayout.getChildAt(i + 1);
                    if (nextChild instanceof LinearLayout) {
                        dynamicLayout = (LinearLayout) nextChild;
                    }
                }

                // Iterate through the dynamicLayout's children to find the EditText
                if (dynamicLayout != null) {
                    for (int j = 0; j < dynamicLayout.getChildCount(); j++) {
                        View dynamicChild = dynamicLayout.getChildAt(j);
                        if (dynamicChild instanceof EditText) {
                            EditText editText = (EditText) dynamicChild;
                            String input = editText.getText().toString();

                            // Get the tag and log additional details
                            String tag = editText.getTag().toString();
                            // Split the tag into parts
                            String[] parts = tag.split(";", -1);

                            // Debugging: Print parts to ensure correct splitting
                            Utils.logD("parts: " + Arrays.toString(parts));

                            Utils.logD("Input for " + parts[0] + ": " + input + " max length: " + getMaxLengthOfEditText(editText) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(input, parts[2]));
                            // An empty value is an error even when the type has no regex.
                            if (Utils.isValidString(input)) {
                                // check regex is valid or not
                                if (Utils.isValidString(parts[2])) {
                                    // The whole value must match, not just part of it. For
                                    // example, regex [0-9]{10} accepts 9876543210 but rejects
                                    // 98765432101.
                                    if (matchesRegex(input, parts[2])) {
                                        List<PayworldAttribute> localPayworldAttributeDataList;
                                        // Reuses the list already on the model, or starts a new
                                        // one for the first attribute, so attributes keep the
                                        // on-screen order.
                                        if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                                            localPayworldAttributeDataList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();

                                        } else {
                                            localPayworldAttributeDataList = new ArrayList<>();
                                        }
                                        PayworldAttribute payworldAttribute = new PayworldAttribute();
                                        payworldAttribute.setKey(parts[0]);
                                        payworldAttribute.setValue(input);
                                        localPayworldAttributeDataList.add(payworldAttribute);
                                        payworldCustomerDataRequestModel.setPayworldAttributeDataList(localPayworldAttributeDataList);

                                    } else {
                                        // The message uses the caption taken from the tag. The
                                        // return leaves the request unsent and keeps the user's
                                        // entries on screen.
                                        errDlg = new CustomDialog((Activity) context,
                                                "Enter valid " + parts[1], true, false, true);
                                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                                        errDlg.setCancelable(false);
                                        errDlg.show();
                                        return;
                                    }
                                } else {
                                    // With no regex, any non-empty value is accepted as typed.
                                    List<PayworldAttribute> localPayworldAttributeDataList;
                                    if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                                        localPayworldAttributeDataList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();

                                    } else {
                                        localPayworldAttributeDataList = new ArrayList<>();
                                    }
                                    PayworldAttribute payworldAttribute = new PayworldAttribute();
                                    payworldAttribute.setKey(parts[0]);
                                    payworldAttribute.setValue(input);
                                    localPayworldAttributeDataList.add(payworldAttribute);
                                    payworldCustomerDataRequestModel.setPayworldAttributeDataList(localPayworldAttributeDataList);
                                }
                            } else {
                                // An empty field gets the same message as a regex mismatch.
                                errDlg = new CustomDialog((Activity) context,
                                        "Enter valid " + parts[1], true, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return;
                            }

                        }
                    }
                }
            } else if (child instanceof EditText) {
                // This field comes from the one-field-per-type layout and passes through the same
                // checks as a spinner-chosen field.
                EditText editText = (EditText) child;
                String input = editText.getText().toString();

                // Get the tag and log additional details
                String tag = editText.getTag().toString();

                // Split the tag into parts
                String[] parts = tag.split(";", -1);

                // Debugging: Print parts to ensure correct splitting
                Utils.logD("parts: " + Arrays.toString(parts));

                Utils.logD("Input for " + parts[0] + ": " + input + " max length: " + getMaxLengthOfEditText(editText) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(input, parts[2]));

                if (Utils.isValidString(input)) {
                    // check regex is valid or not
                    if (Utils.isValidString(parts[2])) {
                        // The input must match the regex as a whole string, as in the spinner
                        // branch.
                        if (matchesRegex(input, parts[2])) {
                            List<PayworldAttribute> localPayworldAttributeDataList;
                            if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                                localPayworldAttributeDataList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();

                            } else {
                                localPayworldAttributeDataList = new ArrayList<>();
                            }
                            PayworldAttribute payworldAttribute = new PayworldAttribute();
                            payworldAttribute.setKey(parts[0]);
                            payworldAttribute.setValue(input);

                            localPayworldAttributeDataList.add(payworldAttribute);
                            payworldCustomerDataRequestModel.setPayworldAttributeDataList(localPayworldAttributeDataList);

                        } else {
                            errDlg = new CustomDialog((Activity) context,
                                    "Enter valid " + parts[1], true, false, true);
                            errDlg.setTitle(getString(R.string.alert_dialog_title));
                            errDlg.setCancelable(false);
                            errDlg.show();
                            return;
                        }
                    } else {
                        // A type with no regex accepts any non-empty input.
                        List<PayworldAttribute> localPayworldAttributeDataList;
                        if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                            localPayworldAttributeDataList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();

                        } else {
                            localPayworldAttributeDataList = new ArrayList<>();
                        }
                        PayworldAttribute payworldAttribute = new PayworldAttribute();
                        payworldAttribute.setKey(parts[0]);
                        payworldAttribute.setValue(input);
                        localPayworldAttributeDataList.add(payworldAttribute);
                        payworldCustomerDataRequestModel.setPayworldAttributeDataList(localPayworldAttributeDataList);
                    }
                } else {
                    errDlg = new CustomDialog((Activity) context,
                            "Enter valid " + parts[1], true, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return;
                }

            }
        }

        // Read after all the fields, so a field error is always reported before a mobile-number
        // error.
        String inputMobile = mobileNumber.getText().toString();
        // mobileNumber should not null and it should be valid
        if (Utils.isValidString(inputMobile) && inputMobile.length() == 10) {
            // Apart from Utils.isValidString, only the length is checked: exactly 10 characters
            // are stored, and anything else shows the error.
            payworldCustomerDataRequestModel.setMobileNumber(inputMobile);
        } else {
            errDlg = new CustomDialog((Activity) context,
                    "Enter valid mobile number", true, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
            return;
        }

        // Sends the demand request off the UI thread. Its result is stored in Globals, not
        // returned here.
        new DemandFetchData().execute(payworldCustomerDataRequestModel);
    }

    /**
     * Returns the maximum of the first LengthFilter on the field, or Integer.MAX_VALUE when there
     * is none. It is used only in the log lines.
     */
    private int getMaxLengthOfEditText(EditText editText) {
        // Get the input filters of the EditText
        InputFilter[] filters = editText.getFilters();
        int maxLength = Integer.MAX_VALUE;

        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                maxLength = ((InputFilter.LengthFilter) filter).getMax();
                break;
            }
        }

        return maxLength;
    }


    /**
     * Matches the whole string, not a search within it: regex \d{4} matches "1234" but not
     * "12345". Pattern.compile throws PatternSyntaxException on a malformed regex, and that
     * exception reaches the caller.
     */
    public static boolean matchesRegex(String input, String regex) {
        Pattern pattern = Pattern.compile(regex); // Compile the regex
        Matcher matcher = pattern.matcher(input); // Create the matcher
        return matcher.matches();                // Check if the entire input matches
    }

    /**
     * Rounds dp × density to the nearest pixel. For example, 16 dp at density 1.5 gives 24 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Posts the payment-initiation model as JSON and keeps the parsed response in
     * initiatePaymentResponse. On the UI thread it forwards to CmsOtpScreen when the response has
     * status true and a non-empty message.
     */
    class InitiatePaymentTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {
        @Override
        protected void onPreExecute() {
            // Closes any earlier progress dialog and clears the old error before a new progress
            // dialog opens.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        protected String doInBackground(InitiatePaymentRequestModel... initiatePaymentRequestModels) {
            InputStream is = null;
            try {

                String urlTag = FingPayUtils.getInitiatePaymentUrlTag();
                String requestString = "";

                InitiatePaymentRequestModel initiatePaymentRequestModel = initiatePaymentRequestModels[0];

                // The body is built only when both the URL tag and the model exist. Otherwise
                // requestString stays empty and nothing is sent.
                if (Utils.isValidString(urlTag) && initiatePaymentRequestModel != null) {
                    requestString = gson.toJson(initiatePaymentRequestModel);
                }

                if (Utils.isValidString(requestString)) {
                    Utils.logD(requestString);
                    is = HttpRequest.postData(urlTag, requestString, context);
                    // A null stream sets no message. onPostExecute then just closes the progress
                    // dialog, unless an earlier response is still held in the field.
                    if (is != null) {
                        initiatePaymentResponse = (InitialPaymentGeneralResponse) Utils.parseResponse(is, InitialPaymentGeneralResponse.class);
                        if (initiatePaymentResponse != null) {
                            Utils.logD(initiatePaymentResponse.toString());
                            // Status code 10006 is treated as an error: its message goes to
                            // lastErrMsg, isLogout is set, and the response is not copied to
                            // Globals.
                            if (initiatePaymentResponse.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                            } else {
                                Globals.initiatePaymentResponseModel = initiatePaymentResponse;
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // Keeps any message already set inside the try; otherwise it uses the exception's
                // text.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            // The result value is unused. Outcomes travel through initiatePaymentResponse and
            // Globals.
            return null;
        }

        @Override
        protected void onPostExecute(final String success) {
            // Continues only when no error was pending. Otherwise the error dialog has already
            // been shown and nothing else happens.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();

                // Moving on needs both status true and a non-empty message. With status true and
                // no message, nothing further happens.
                if (initiatePaymentResponse != null && initiatePaymentResponse.isStatus()) {
                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {

                        // The transaction id is kept in Globals, since goNext puts no extras in
                        // its Intent.
                        Globals.fingpayTransactionId = initiatePaymentResponse.getData().getFingpayTxnId();

                        goNext();
                    }
                } else {
                    // Cleared first, so only the server's message, if any, is shown. A null
                    // response shows nothing.
                    Globals.lastErrMsg = "";
                    if (initiatePaymentResponse != null && Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.lastErrMsg = initiatePaymentResponse.getMessage();

                        // A second call is needed because lastErrMsg was empty during the first
                        // call in this method.
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(success);
        }
    }


    /**
     * Posts the collected attributes and mobile number as JSON, passing a fixed 1319 as the extra
     * argument, and stores the decoded data in Globals. On the UI thread it only closes the
     * progress dialog and shows any error.
     */
    class DemandFetchData extends AsyncTask<PayworldCustomerDataRequestModel, Object, Object> {

        @Override
        protected void onPreExecute() {
            // Cleared so that a message left by an earlier task is not shown for this request.
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        protected Object doInBackground(PayworldCustomerDataRequestModel... payworldCustomerDataRequestModels) {
            InputStream is = null;
            try {
                String urlTag = FingPayUtils.getpayworldCorporateDemandFetchUrl();
                PayworldCustomerDataRequestModel payworldCustomerDataRequestModel = payworldCustomerDataRequestModels[0];
                if (Utils.isValidString(urlTag) && payworldCustomerDataRequestModel != null) {
                    String requestString = gson.toJson(payworldCustomerDataRequestModel);
                    if (Utils.isValidString(urlTag)) {
                        is = HttpRequest.postDataWithCustomSuperMerchatId(urlTag, requestString, context, String.valueOf(1319));
                        if (is != null) {
                            Utils.logD("response is not null from backend");
                            GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(is, GeneralResponse.class, getApplicationContext());
                            if (generalResponse != null) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.isStatus()) {
                                    Utils.logD(generalResponse.toString());
                                    if (generalResponse.getData() != null) {
                                        Utils.logD("data is not null");
                                        // getData() is untyped after the first parse. It is
                                        // serialized back to JSON and parsed again to get the
                                        // concrete model.
                                        Object data = generalResponse.getData();
                                        String dataJson = gson.toJson(data);
                                        PayworldLAndTResponseDataModel payworldLAndTResponseDataModel = gson.fromJson(dataJson, PayworldLAndTResponseDataModel.class);
                                        if (payworldLAndTResponseDataModel != null) {
                                            Utils.logD("payworldLAndTResponseDataModel is not null");
                                            Globals.payworldLAndTResponseDataModel = payworldLAndTResponseDataModel;
                                        } else {
                                            Utils.logD("payworldLAndTResponseDataModel is null");
                                            Globals.lastErrMsg = "payworldLAndTResponseDataModel is null";
                                        }

                                    } else {
                                        Utils.logD("data is null");
                                        Globals.lastErrMsg = getString(R.string.no_data);
                                    }
                                } else {
                                    Utils.logD("status is false");

                                    // A false status shows the server's message. If that message
                                    // is null or empty, no dialog appears.
                                    Globals.lastErrMsg = generalResponse.getMessage();
                                }
                            } else {
                                Utils.logD("response is null after parsing");
                                Globals.lastErrMsg = "Error parsing response";
                            }
                        } else {
                            Utils.logD("response is null from backend");

                            // Keeps any message already present. Since onPreExecute cleared it,
                            // this normally sets the generic null-response text.
                            if (!Utils.isValidString(Globals.lastErrMsg))
                                Globals.lastErrMsg = getString(R.string.response_null);

                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // No next step follows a success: the decoded data stays in Globals and the screen
            // does not change.
            Utils.dismissProgressDialog();
            showErrorDialog();
            super.onPostExecute(o);
        }
    }

    /**
     * Downloads the form definition for operatorId and checks each level of the response. On
     * success it sets subscriberTypeList and the global copy, and saves the JSON. Each failed
     * check leaves its own message in lastErrMsg instead.
     */
    class FetchCorporateData extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            // Cleared so that a stale message does not stop BuildUi in onPostExecute.
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        protected Object doInBackground(Object... objects) {

            InputStream is = null;
            try {

                String urlTag = FingPayUtils.getpayworldCorporateUrl(operatorId);
                if (Utils.isValidString(urlTag)) {
                    is = HttpRequest.getInputStreamFromUrl(urlTag, context, Globals.imei, String.valueOf(1319));
                    if (is != null) {
                        Utils.logD("response is not null from backend");
                        GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(is, GeneralResponse.class, getApplicationContext());
                        if (generalResponse != null) {
                            Utils.logD(generalResponse.toString());
                            if (generalResponse.isStatus()) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.getData() != null) {
                                    Utils.logD("data is not null");
                                    Object data = generalResponse.getData();
                                    String dataJson = gson.toJson(data);
                                    // The untyped data goes through a JSON round trip to become a
                                    // PayworldCorporates object.
                                    PayworldCorporates payworldCorporates = gson.fromJson(dataJson, PayworldCorporates.class);
                                    if (payworldCorporates != null) {
                                        Utils.logD("payworldCorporates is not null");
                                        PayworldAttributesData payworldAttributesData = payworldCorporates.getAttributes();
                                        if (payworldAttributesData != null) {
                                            Utils.logD("attributes is not null");
                                            // A null or empty subscriber-type list is reported as
                                            // an error instead of being stored.
                                            if (Utils.isValidArrayList((ArrayList<?>) payworldAttributesData.getSubscriberType())) {
                                                // Assigned on the worker thread. BuildUi reads it in
                                                // onPostExecute, which runs after doInBackground
                                                // returns.
                                                subscriberTypeList = payworldAttributesData.getSubscriberType();
                                                Globals.bajajFinanceAgentPayworldCorporateData = payworldCorporates;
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

                                // A false status passes the server's own message on to the dialog.
                                Globals.lastErrMsg = generalResponse.getMessage();
                            }
                        } else {
                            Utils.logD("response is null after parsing");
                            Globals.lastErrMsg = "Error parsing response";
                        }
                    } else {
                        Utils.logD("response is null from backend");

                        if (!Utils.isValidString(Globals.lastErrMsg))
                            Globals.lastErrMsg = getString(R.string.response_null);

                    }
                }
            } catch (Exception e) {
                // Keeps any message set earlier in the try; otherwise it uses the exception's
                // text.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            Utils.dismissProgressDialog();
            // The form is built only when no error is pending. On an error the dialog is shown and
            // the form stays empty.
            if (showErrorDialog()) {
                BuildUi();
            }
            super.onPostExecute(o);
        }
    }

    private void showAlertMessageLocationDisabled() {
        // "yes" opens the system location settings screen. "NO" cancels the dialog and finishes
        // the activity.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?").setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                dialog.cancel();
                finish();
            }
        });
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public void getLocation() {
        // With fine-location permission, asks the fused client for its last known fix and stores
        // it when it is non-null. Without the permission it requests it, and
        // onRequestPermissionsResult calls back here once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    });
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        // Request code 10 is the value onRequestPermissionsResult matches on.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 10);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // One result is expected, since one permission was requested. A denial, or an
                // empty result from a cancelled request, shows a toast and leaves the coordinates
                // at 0.0.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                } else {
                    Toast.makeText(this, "Location is Requires: Please enable location to Continue", Toast.LENGTH_LONG).show();
                }
            }
            break;
            default:
                // Ignore all other requests.
                break;
        }
        // Passed on after handling, so base-class handling still runs for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void goNext() {
        // FLAG_ACTIVITY_FORWARD_RESULT makes CmsOtpScreen deliver its result to whoever started
        // this activity for a result. finish then removes this screen from the back stack.
        Intent i = new Intent(context, CmsOtpScreen.class);
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(i);
        finish();
    }


}
