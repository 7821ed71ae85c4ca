/*
 * Collects a customer mobile number and amount, validates them, then starts an external POS
 * service app with a Gson-serialized request and routes what it returns. State passes through
 * static fields on PosSdkConstants. validateAndSubmit stores the amount and mobile number,
 * launchPosApp reads them along with credentials and location, and onPosResult stores the returned
 * Intent in PosSdkConstants.data. buildResultJson and the dialog OK handlers later read that
 * Intent. Depending on skipReceipt, results go straight to POSOnFinishListener or to an error or
 * receipt screen first. A monthly-limit status opens a GST entry dialog that calls a remote update
 * service, with a retry counter.
 */
package com.pos.possdk;

import static com.pos.possdk.constant.PosSdkConstants.ENV_TYPE;
import static com.pos.possdk.constant.PosSdkConstants.POSOnFinishListener;
import static com.pos.possdk.constant.PosSdkConstants.skipReceipt;
import static com.pos.possdk.constant.PosSdkConstants.transactionAmount;
import static com.pos.possdk.constant.PosSdkConstants.transactionType;
import static com.pos.possdk.constant.StringConstant.*;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pos.possdk.api_services.ModelPOSSDKData;
import com.pos.possdk.api_services.retrofit.ApiService;
import com.pos.possdk.constant.PosSdkConstants;
import com.pos.possdk.errors.Error2Activity;
import com.pos.possdk.errors.ErrorActivity;
import com.pos.possdk.transaction_report.TransactionStatusPOSActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller must set PosSdkConstants.transactionType before this screen is used, because
 * validateAndSubmit and onPosResult both call equalsIgnoreCase on it.
 */
public class POSTransactionDetailsActivity extends AppCompatActivity {

    // Launcher for the POS service app
    public ActivityResultLauncher<Intent> resultLauncher;

    // Services and Utilities
    public ProgressDialogHelper loader;
    /**
     * Shows the warning popups from validateGst while the GST dialog stays open underneath.
     */
    public MessageDialog alertHelper;

    // Data and Variables
    public ArrayList<String> items = new ArrayList<>();
    /**
     * Counts failed GST updates in showGstFailedDialog and picks the submit button label in
     * showGstDialog. It starts at 0 and stops growing at 3.
     */
    public int retryCount = 0;
    /**
     * Holds the last GST text that passed GstValidator, either typed or submitted. It prefills the
     * GST field each time the dialog is rebuilt after a failure.
     */
    public String gstNumber = "";

    // UI Components
    public EditText mobileNumberInput;
    public EditText amountInput;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Several helpers reuse this field for the dialog they show, so onPosResult can dismiss
     * whichever one is currently visible.
     */
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initializeViews looks up views by id. The result launcher
        // is registered during onCreate because the Activity Result API requires registration
        // before the activity is started.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postransaction_details);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Initialize location and utilities
        initializeUtilities();

        // Initialize UI Components
        initializeViews();

        // Setup Activity Launcher
        setupActivityLauncher();

        // Set Listeners
        setupClickListeners();
    }

    // --- Initialization ---

    private void initializeUtilities() {
        // Location runs first so LATITUDE and LONGITUDE are already filled in when launchPosApp
        // puts them into the launch intent.
        initializeLocation();
        loader = new ProgressDialogHelper();
        alertHelper = new MessageDialog();
    }

    private void initializeViews() {
        mobileNumberInput = findViewById(R.id.mob_no);
        amountInput = findViewById(R.id.amount);
        Button btn2 = findViewById(R.id.btn2); // Cancel/Back
        ImageView backImageView = findViewById(R.id.back_iv);

        items.add(getResources().getString(R.string.sale_pos));

        // Standard UI setup
        mobileNumberInput.setEnabled(true);
        mobileNumberInput.setFocusableInTouchMode(true);
        mobileNumberInput.setFocusable(true);
        amountInput.setEnabled(true);
        amountInput.setFocusableInTouchMode(true);
        amountInput.setFocusable(true);

        // Both back controls just finish the activity, and POSOnFinishListener is not called on
        // this path.
        backImageView.setOnClickListener(v -> finish());
        btn2.setOnClickListener(v -> finish());
    }

    /**
     * Copies the last known coordinates into PosSdkConstants. When lastLocation is null, the
     * service's existing latitude and longitude are kept. LAT_LONG is joined with a comma, so 12.9
     * and 77.6 give "12.9,77.6". When network location is off, only the GPS prompt is shown and
     * the static values stay as they were.
     */
    private void initializeLocation() {
        LocationService locationService = new LocationService(this);
        if (locationService.networkEnabled) {
            Location location = locationService.lastLocation;
            if (location != null) {
                locationService.latitude = location.getLatitude();
            }
            PosSdkConstants.LATITUDE = locationService.latitude;
            location = locationService.lastLocation;
            if (location != null) {
                locationService.longitude = location.getLongitude();
            }
            PosSdkConstants.LONGITUDE = locationService.longitude;
            PosSdkConstants.LAT_LONG = PosSdkConstants.LATITUDE + "," + PosSdkConstants.LONGITUDE;
        } else {
            locationService.showGpsDialog();
        }
    }


    /**
     * Results of the launched POS app arrive in onPosResult through this launcher, which is why
     * launchPosApp must start the app with resultLauncher and not startActivity.
     */
    private void setupActivityLauncher() {
        // Activity Launcher for POS Service App
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPosResult);
    }


    private void setupClickListeners() {
        Button btn1 = findViewById(R.id.btn1); // Submit

        // Submit only validates input here; the POS app is launched from validateAndSubmit once
        // every check passes.
        btn1.setOnClickListener(this::validateAndSubmit);

        // Listeners for back buttons are already finish()
    }

    /**
     * The checks run in order. A result code other than RESULT_OK is ignored and the screen stays
     * open. A null Intent closes the screen without telling the listener. ERROR_1_RESPONSE is
     * checked before ERROR_RESPONSE, so it wins when both are present. Only transaction type POS
     * is handled after the error checks; any other type falls through with no action.
     */
    private void onPosResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) return;

        Intent data = result.getData();
        // The Intent is kept statically so buildResultJson and the OK handlers of the GST dialogs
        // can still read it after this callback has returned.
        PosSdkConstants.data = data;

        if (data == null) {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            finish();
        } else if (data.hasExtra(ERROR_1_RESPONSE)) {
            // With skipReceipt the listener gets the error text directly. Otherwise ErrorActivity
            // shows it first and the listener is notified afterwards.
            if (skipReceipt) {
                if (POSOnFinishListener != null)
                    POSOnFinishListener.onPosSDKError(PosSdkConstants.data.getStringExtra(ERROR_1_RESPONSE));
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                finish();
            } else {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Intent resultAct = new Intent(POSTransactionDetailsActivity.this, ErrorActivity.class);
                resultAct.putExtra(ERROR_1_RESPONSE, PosSdkConstants.data.getStringExtra(ERROR_1_RESPONSE));
                startActivity(resultAct);
                // finish() does not stop the method, so the listener call below it still runs.
                finish();
                if (POSOnFinishListener != null) {
                    POSOnFinishListener.onPosSDKError(PosSdkConstants.data.getStringExtra(ERROR_1_RESPONSE));
                }
            }
        } else if (data.hasExtra(ERROR_RESPONSE)) {
            // Same handling as the branch above, except that the error screen shown is
            // Error2Activity.
            if (skipReceipt) {
                if (POSOnFinishListener != null)
                    POSOnFinishListener.onPosSDKError(PosSdkConstants.data.getStringExtra(ERROR_RESPONSE));
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                finish();
            } else {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Intent resultAct = new Intent(POSTransactionDetailsActivity.this, Error2Activity.class);
                resultAct.putExtra(ERROR_RESPONSE, PosSdkConstants.data.getStringExtra(ERROR_RESPONSE));
                startActivity(resultAct);
                finish();
                if (POSOnFinishListener != null) {
                    POSOnFinishListener.onPosSDKError(PosSdkConstants.data.getStringExtra(ERROR_RESPONSE));
                }
            }
        } else if (PosSdkConstants.transactionType.equalsIgnoreCase(POS)) {
            if (skipReceipt) {
                try {
                    String statusCode = PosSdkConstants.data.getStringExtra(STATUS_CODE);
                    // Any status code containing POSBEC_45 takes this branch. No result is
                    // reported yet: the screen stays open for the GST flow, and the result goes to
                    // the listener later from the OK button of showSuccessDialog or the final
                    // failure dialog.
                    if (statusCode != null && (statusCode.trim().equalsIgnoreCase("POSBEC_45 -  Monthly Limit Exceeded") || statusCode.contains("POSBEC_45"))) {
                        showAlertDialog(getResources().getString(R.string.gstupdateMsg));
                    } else {
                        JSONObject jsonObject = buildResultJson();
                        // Passes FLAG, ClientRefID and STATUS_CODE as separate arguments, plus the
                        // full JSON of every extra.
                        PosSdkConstants.POSOnFinishListener.onPosSDKFinish(PosSdkConstants.data.getStringExtra(FLAG), PosSdkConstants.ClientRefID, PosSdkConstants.data.getStringExtra(STATUS_CODE), jsonObject);
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        finish();
                    }
                } catch (JSONException e) {
                    // On a JSON failure the error is only logged. The activity is not finished and
                    // the listener is not called.
                    Log.e("TAG", getResources().getString(R.string.error_creating_transaction_json), e);
                }
            } else {
                // The receipt screen receives each extra copied one by one, including both the
                // card_type and CARD extras.
                Intent resultAct = new Intent(POSTransactionDetailsActivity.this, TransactionStatusPOSActivity.class);
                resultAct.putExtra(FLAG, PosSdkConstants.data.getStringExtra(FLAG));
                resultAct.putExtra(TRANSACTION_ID, PosSdkConstants.data.getStringExtra(TRANSACTION_ID));
                resultAct.putExtra(TRANSACTION_TYPE, PosSdkConstants.data.getStringExtra(TRANSACTION_TYPE));
                resultAct.putExtra(TRANSACTION_AMOUNT, PosSdkConstants.data.getStringExtra(TRANSACTION_AMOUNT));
                resultAct.putExtra(RRN_NO, PosSdkConstants.data.getStringExtra(RRN_NO));
                resultAct.putExtra(RESPONSE_CODE, PosSdkConstants.data.getStringExtra(RESPONSE_CODE));
                resultAct.putExtra(APP_NAME, PosSdkConstants.data.getStringExtra(APP_NAME));
                resultAct.putExtra(AID, PosSdkConstants.data.getStringExtra(AID));
                resultAct.putExtra(AMOUNT, PosSdkConstants.data.getStringExtra(AMOUNT));
                resultAct.putExtra(MID, PosSdkConstants.data.getStringExtra(MID));
                resultAct.putExtra(TID, PosSdkConstants.data.getStringExtra(TID));
                resultAct.putExtra(TXN_ID, PosSdkConstants.data.getStringExtra(TXN_ID));
                resultAct.putExtra(INVOICE, PosSdkConstants.data.getStringExtra(INVOICE));
                resultAct.putExtra(APPR_CODE, PosSdkConstants.data.getStringExtra(APPR_CODE));
                resultAct.putExtra(CARD_NUMBER, PosSdkConstants.data.getStringExtra(CARD_NUMBER));
                resultAct.putExtra(BANK_NAME, PosSdkConstants.data.getStringExtra(BANK_NAME));
                resultAct.putExtra(CARD_NAME, PosSdkConstants.data.getStringExtra(CARD_NAME));
                resultAct.putExtra(MERCHANT_NAME, PosSdkConstants.data.getStringExtra(MERCHANT_NAME));
                resultAct.putExtra(LOCATION, PosSdkConstants.data.getStringExtra(LOCATION));
                resultAct.putExtra(DATE, PosSdkConstants.data.getStringExtra(DATE));
                resultAct.putExtra(MID_TID, PosSdkConstants.data.getStringExtra(MID_TID));
                resultAct.putExtra(BATCH, PosSdkConstants.data.getStringExtra(BATCH));
                resultAct.putExtra(SALE, PosSdkConstants.data.getStringExtra(SALE));
                resultAct.putExtra(CARD, PosSdkConstants.data.getStringExtra(CARD));
                resultAct.putExtra(card_type, PosSdkConstants.data.getStringExtra(card_type));
                resultAct.putExtra(RRN, PosSdkConstants.data.getStringExtra(RRN));
                resultAct.putExtra(PIN, PosSdkConstants.data.getStringExtra(PIN));
                resultAct.putExtra(APPLICATION_VERSION, PosSdkConstants.data.getStringExtra(APPLICATION_VERSION));
                resultAct.putExtra(APPLICATION_CRYPTOGRAM, PosSdkConstants.data.getStringExtra(APPLICATION_CRYPTOGRAM));
                resultAct.putExtra(TXN_STATUS, PosSdkConstants.data.getStringExtra(TXN_STATUS));
                resultAct.putExtra(DEDICATED_FILE_NAME, PosSdkConstants.data.getStringExtra(DEDICATED_FILE_NAME));
                resultAct.putExtra(TERMINAL_RESULT, PosSdkConstants.data.getStringExtra(TERMINAL_RESULT));
                resultAct.putExtra(APPL_PREFERRED_NAME, PosSdkConstants.data.getStringExtra(APPL_PREFERRED_NAME));
                resultAct.putExtra(STATUS_CODE, PosSdkConstants.data.getStringExtra(STATUS_CODE));
                startActivity(resultAct);

                try {
                    // The built JSON is also kept in posSdkData before being passed to the
                    // listener.
                    PosSdkConstants.posSdkData = buildResultJson();
                    PosSdkConstants.POSOnFinishListener.onPosSDKFinish(PosSdkConstants.data.getStringExtra(FLAG), PosSdkConstants.ClientRefID, PosSdkConstants.data.getStringExtra(STATUS_CODE), PosSdkConstants.posSdkData);
                } catch (JSONException e) {
                    Log.e("TAG", getResources().getString(R.string.error_creating_transaction_json), e);
                }
                // The receipt activity has already been started, so finishing here leaves it on
                // top.
                finish();
            }
        }
    }


    /**
     * Stops at the first failing check and shows the error on that one field. For example, an
     * amount of "50" gets the minimum error, "150000" gets the maximum error, and "500" passes.
     * The mobile number only needs at least 10 characters. On success, ENV_TYPE "S" selects the
     * staging package and any other value selects production.
     */
    private void validateAndSubmit(View v) {
        TextView errorField;
        Resources res = getResources();

        if (mobileNumberInput.getText().toString().isEmpty()) {
            errorField = mobileNumberInput;
            errorField.setError(res.getString(R.string.please_enter_mobile_number));
        } else if (mobileNumberInput.getText().toString().length() < 10) {
            errorField = mobileNumberInput;
            errorField.setError(res.getString(R.string.please_enter_a_valid_mobile_number));
        } else if (amountInput.getText().toString().isEmpty()) {
            errorField = amountInput;
            errorField.setError(res.getString(R.string.please_enter_the_amount));
        } else if (Integer.parseInt(amountInput.getText().toString()) < 100) {
            errorField = amountInput;
            errorField.setError(res.getString(R.string.minimum_amount_is_100));
        } else if (Integer.parseInt(amountInput.getText().toString()) > 100000) {
            errorField = amountInput;
            errorField.setError(res.getString(R.string.maximum_amount_is_1_00_000));
        } else {
            transactionAmount = amountInput.getText().toString();
            PosSdkConstants.CUSTOMER_MOB = mobileNumberInput.getText().toString();
            if (transactionType.equalsIgnoreCase("POS")) {
                launchPosApp(ENV_TYPE.equalsIgnoreCase("S") ? smartStagPackage : smartProdPackage);
            }
        }
    }

    /**
     * First checks that the package is installed. If it is missing, a known POS package gets the
     * download dialog and any other package gets the app-not-found dialog, and the method returns.
     * Otherwise it builds the request JSON, attaches it and the coordinates as extras, and starts
     * the app through resultLauncher. Any exception during the launch is only printed, and the
     * user sees nothing.
     */
    public final void launchPosApp(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // Get package info of the POS app before attempting to launch to check if it's installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            try {
                if (packageName.equals(smartStagPackage) || packageName.equals(smartProdPackage)) {
                    showDownloadDialog(packageName, getResources().getString(R.string.please_download_the_pos_service_application));
                } else {
                    showErrorDialog(getResources().getString(R.string.app_not_found));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        try {
            @SuppressLint("QueryPermissionsNeeded")
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);

            // Clears the flags the launch intent came with, which include FLAG_ACTIVITY_NEW_TASK.
            // With that flag the started activity's result would be cancelled at once instead of
            // reaching onPosResult.
            launchIntent.setFlags(0);

            // Build the JSON data for the POS Service App
            ModelPOSSDKData modelPOSSDKData = new ModelPOSSDKData();
            modelPOSSDKData.setApplicationType("");
            modelPOSSDKData.setDevice_type(PosSdkConstants.DEVICE_TYPE);
            modelPOSSDKData.setLoginID(PosSdkConstants.USER_NAME);
            modelPOSSDKData.setApiUserName(PosSdkConstants.API_USER_NAME_VALUE);
            modelPOSSDKData.setClientID(PosSdkConstants.ClientID);
            modelPOSSDKData.setClientSecret(PosSdkConstants.ClientSecret);
            modelPOSSDKData.setShop_name(PosSdkConstants.SHOP_NAME);
            modelPOSSDKData.setBrand_name(PosSdkConstants.BRAND_NAME);
            modelPOSSDKData.setDevice_name(PosSdkConstants.DEVICE_NAME);
            modelPOSSDKData.setTransactionAmount(PosSdkConstants.transactionAmount);
            modelPOSSDKData.setTransactionType(PosSdkConstants.transactionType);
            modelPOSSDKData.setClientRefID(PosSdkConstants.ClientRefID);
            modelPOSSDKData.setParamB(PosSdkConstants.paramB);
            modelPOSSDKData.setParamC(PosSdkConstants.paramC);
            modelPOSSDKData.setUser_mobile_number(PosSdkConstants.CUSTOMER_MOB);
            Gson gson = new Gson();

            // The JSON combines credentials, shop and device details, the amount, the type, the
            // ClientRefID, paramB, paramC and the customer mobile number stored by
            // validateAndSubmit.
            String s = gson.toJson(modelPOSSDKData);
            // A copy of the serialized request is kept in DataModelObj for other code to read.
            PosSdkConstants.DataModelObj = s;
            launchIntent.putExtra(DATA_TO_SERVICE, s);

            launchIntent.putExtra(LATITUDE, PosSdkConstants.LATITUDE);
            launchIntent.putExtra(LONGITUDE, PosSdkConstants.LONGITUDE);

            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resultLauncher.launch(launchIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a store web page built from the package name. If no activity can handle it, it tries
     * again without the extra flags. If that also fails, it shows a toast. The activity finishes
     * in every case, so the user has to start the flow again after installing.
     */
    private void openAppStore(String packageName, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://liveappstore.in/shareapp?" + packageName + "="));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://liveappstore.in/shareapp?" + packageName + "=")));
            } catch (ActivityNotFoundException outerAnfe) {
                Toast.makeText(POSTransactionDetailsActivity.this, "App Not Found", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    /**
     * An empty value or one that fails GstValidator shows a warning and leaves the GST dialog open
     * for another try. A valid value closes the dialog, remembers it in gstNumber, shows progress
     * and sends USER_NAME with the GST number to getTransactionLimit. GstUpdateCallback2 receives
     * this activity to handle the response.
     */
    private void validateGst(EditText etGSTNum, TextView tvError, AlertDialog alertDialog, View view) {
        String gstInput = etGSTNum.getText().toString().trim();
        // Hides any earlier failure text before the new value is judged.
        tvError.setVisibility(View.GONE);

        if (gstInput.isEmpty()) {
            alertHelper.show(POSTransactionDetailsActivity.this, getResources().getString(R.string.please_enter_gst), R.drawable.ic_round_warning, getResources().getString(R.string.alert));
        } else if (GstValidator.isValid(gstInput)) {
            alertDialog.dismiss();
            gstNumber = gstInput;
            loader.showProgress(POSTransactionDetailsActivity.this, getResources().getString(R.string.please_wait));
            GstUpdateRequest gstUpdateRequest = new GstUpdateRequest(PosSdkConstants.USER_NAME, gstInput);
            RetrofitProvider.getClient().create(ApiService.class)
                    .getTransactionLimit(PosSdkConstants.ClientID, PosSdkConstants.ClientSecret, PosSdkConstants.USERSOURCEAGENT, gstUpdateRequest)
                    .enqueue(new GstUpdateCallback2(POSTransactionDetailsActivity.this));
        } else {
            alertHelper.show(POSTransactionDetailsActivity.this, getResources().getString(R.string.please_enter_valid_gst), R.drawable.ic_round_warning, getResources().getString(R.string.alert));
        }
    }

    // Builds the transaction result JSON from the POS service response
    public static JSONObject buildResultJson() throws JSONException {
        // Reads PosSdkConstants.data, so it may only run after onPosResult has stored a non-null
        // Intent. A missing extra gives null, and JSONObject.put with a null value drops the key,
        // so absent fields are left out rather than written as null. CARD_TYPE and card_type are
        // read as separate keys.
        JSONObject json = new JSONObject();
        json.put(FLAG, PosSdkConstants.data.getStringExtra(FLAG));
        json.put(TRANSACTION_ID, PosSdkConstants.data.getStringExtra(TRANSACTION_ID));
        json.put(TRANSACTION_TYPE, PosSdkConstants.data.getStringExtra(TRANSACTION_TYPE));
        json.put(TRANSACTION_AMOUNT, PosSdkConstants.data.getStringExtra(TRANSACTION_AMOUNT));
        json.put(RRN_NO, PosSdkConstants.data.getStringExtra(RRN_NO));
        json.put(RESPONSE_CODE, PosSdkConstants.data.getStringExtra(RESPONSE_CODE));
        json.put(APP_NAME, PosSdkConstants.data.getStringExtra(APP_NAME));
        json.put(AID, PosSdkConstants.data.getStringExtra(AID));
        json.put(AMOUNT, PosSdkConstants.data.getStringExtra(AMOUNT));
        json.put(MID, PosSdkConstants.data.getStringExtra(MID));
        json.put(TID, PosSdkConstants.data.getStringExtra(TID));
        json.put(TXN_ID, PosSdkConstants.data.getStringExtra(TXN_ID));
        json.put(INVOICE, PosSdkConstants.data.getStringExtra(INVOICE));
        json.put(CARD_TYPE, PosSdkConstants.data.getStringExtra(CARD_TYPE));
        json.put(APPR_CODE, PosSdkConstants.data.getStringExtra(APPR_CODE));
        json.put(MERCHANT_NAME, PosSdkConstants.data.getStringExtra(MERCHANT_NAME));
        json.put(APPL_PREFERRED_NAME, PosSdkConstants.data.getStringExtra(APPL_PREFERRED_NAME));
        json.put(TERMINAL_RESULT, PosSdkConstants.data.getStringExtra(TERMINAL_RESULT));
        json.put(DEDICATED_FILE_NAME, PosSdkConstants.data.getStringExtra(DEDICATED_FILE_NAME));
        json.put(TXN_STATUS, PosSdkConstants.data.getStringExtra(TXN_STATUS));
        json.put(APPLICATION_CRYPTOGRAM, PosSdkConstants.data.getStringExtra(APPLICATION_CRYPTOGRAM));
        json.put(APPLICATION_VERSION, PosSdkConstants.data.getStringExtra(APPLICATION_VERSION));
        json.put(PIN, PosSdkConstants.data.getStringExtra(PIN));
        json.put(CARD_NAME, PosSdkConstants.data.getStringExtra(CARD_NAME));
        json.put(RRN, PosSdkConstants.data.getStringExtra(RRN));
        json.put(card_type, PosSdkConstants.data.getStringExtra(card_type));
        json.put(CARD, PosSdkConstants.data.getStringExtra(CARD));
        json.put(SALE, PosSdkConstants.data.getStringExtra(SALE));
        json.put(BATCH, PosSdkConstants.data.getStringExtra(BATCH));
        json.put(MID_TID, PosSdkConstants.data.getStringExtra(MID_TID));
        json.put(LOCATION, PosSdkConstants.data.getStringExtra(LOCATION));
        json.put(BANK_NAME, PosSdkConstants.data.getStringExtra(BANK_NAME));
        json.put(CARD_NUMBER, PosSdkConstants.data.getStringExtra(CARD_NUMBER));
        json.put(STATUS_CODE, PosSdkConstants.data.getStringExtra(STATUS_CODE));
        return json;
    }


    // --- Dialog and UI Helper Methods ---

    public final void showDownloadDialog(String packageName, String message) {
        // runOnUiThread lets this be called from a background thread. Because the dialog cannot be
        // cancelled, the user must pick one of the two buttons.
        runOnUiThread(() -> {
            try {
                dialogBuilder = new AlertDialog.Builder(POSTransactionDetailsActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(getResources().getString(R.string.alert))
                        .setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.download_now), (dialogInterface, i) -> openAppStore(packageName, dialogInterface, i))
                        .setNegativeButton(getResources().getString(R.string.not_now), (dialogInterface, i)->{
                            dialogInterface.dismiss();
                            finish();
                        });
                // Stored in the shared dialog field so onPosResult can dismiss it.
                dialog = dialogBuilder.create();
                dialog.show();
            } catch (Exception e) {
                // If building or showing the dialog throws, a generic error dialog is shown
                // instead.
                showErrorDialog(getResources().getString(R.string.something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled; its single OK button closes both the dialog and the
     * activity.
     */
    public final void showErrorDialog(String message) {
        runOnUiThread(() -> {
            dialogBuilder = new AlertDialog.Builder(POSTransactionDetailsActivity.this);
            dialogBuilder.setTitle(getResources().getString(R.string.alert));
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                finish();
            });
            dialog = dialogBuilder.create();
            // The title feature is requested after create() and before show().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    /**
     * Builds a fresh GST dialog on every call. It is kept only in a local variable, so
     * onPosResult's dismiss never touches it. Input is limited three ways: the key listener blocks
     * hardware space presses, one input filter strips typed or pasted text that contains a space,
     * and a second filter caps the length. A text watcher marks invalid text and records valid
     * text in gstNumber.
     */
    public final void showGstDialog(String message) {
        runOnUiThread(() -> {
            AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(POSTransactionDetailsActivity.this);
            LayoutInflater inflater = LayoutInflater.from(POSTransactionDetailsActivity.this);
            @SuppressLint("InflateParams") View dialogView1 = inflater.inflate(R.layout.dialog_gst_limit, null);
            dialogBuilder1.setView(dialogView1);
            final AlertDialog alertDialog = dialogBuilder1.create();
            final Button submit = dialogView1.findViewById(R.id.submit);
            final TextView tvError = dialogView1.findViewById(R.id.tvError);
            final EditText etGSTNum = dialogView1.findViewById(R.id.etGSTNum);
            etGSTNum.setOnKeyListener(new SpaceKeyListener());

            // Reject any input containing spaces
            InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> (source != null && source.toString().contains(" ")) ? "" : null;

            InputFilter[] existingFilters = etGSTNum.getFilters();
            InputFilter[] newFilters = new InputFilter[existingFilters.length + 1];
            // Copies the filters already on the field, such as any from the layout, so adding the
            // new filter does not replace them.
            System.arraycopy(existingFilters, 0, newFilters, 0, existingFilters.length);
            newFilters[existingFilters.length] = spaceFilter;
            etGSTNum.setFilters(newFilters);

            etGSTNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("ContentValues", "onTextChanged: " + s.toString());
                    // Clearing the field removes the error. An invalid value keeps the error until
                    // the text becomes valid or empty.
                    if (s.toString().isEmpty()) {
                        etGSTNum.setError(null);
                    } else if (GstValidator.isValid(s.toString())) {
                        // gstNumber changes only for text that passes GstValidator, so a later
                        // invalid edit keeps the last valid value.
                        gstNumber = s.toString();
                    } else {
                        etGSTNum.setError("Please Enter a valid GST Number");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            int maxLength = POSTransactionDetailsActivity.this.getResources().getInteger(R.integer.gstMaxLength);
            // Rejects every insertion once the field already holds maxLength characters, and shows
            // the error instead. The check uses the current length, not the length after the
            // insertion.
            InputFilter filterGst = (source, start, end, dest, dstart, dend) -> {
                if (etGSTNum.getText().length() >= maxLength) {
                    etGSTNum.setError("Please Enter a valid GST Number");
                    return "";
                }
                return null;
            };

            // Builds on newFilters so the space filter stays in the chain next to the length
            // filter.
            InputFilter[] existingFiltersN = newFilters;
            InputFilter[] newFiltersN = new InputFilter[existingFiltersN.length + 1];
            System.arraycopy(existingFiltersN, 0, newFiltersN, 0, existingFiltersN.length);
            newFiltersN[existingFiltersN.length] = filterGst;
            etGSTNum.setFilters(newFiltersN);

            // showAlertDialog passes an empty message, which leaves tvError in its layout state.
            if (!message.isEmpty()) {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(message);
            }

            // The label depends on retryCount: 0 shows Submit, 1 to 3 show Retry, and 4 or more
            // show OK.
            submit.setText(retryCount == 0 ? getResources().getString(R.string.submit) : (retryCount < 4 ? getResources().getString(R.string.retry) : getResources().getString(R.string.ok)));
            // Prefills the last valid GST number so the user can correct it after a failed update.
            etGSTNum.setText(gstNumber);

            submit.setOnClickListener(v -> validateGst(etGSTNum, tvError, alertDialog, v));

            alertDialog.setCancelable(false);
            alertDialog.show();
        });
    }

    /**
     * While retryCount is below 3, it increments the count and reopens the GST dialog with the
     * remaining attempts, computed as 4 - retryCount. The first failure shows 3 and the third
     * shows 1. When retryCount is already 3, a final dialog is shown instead, and its OK reports
     * the stored POS result and finishes.
     */
    public final void showGstFailedDialog(String message) {
        runOnUiThread(() -> {
            if (retryCount < 3) {
                retryCount++;
                final String msg = getResources().getString(R.string.gst_update_failed) + ",  remaining retry count " + (4 - retryCount);
                showGstDialog(msg);
            } else {
                dialogBuilder = new AlertDialog.Builder(POSTransactionDetailsActivity.this);
                LayoutInflater inflater = LayoutInflater.from(POSTransactionDetailsActivity.this);
                @SuppressLint("InflateParams") View dialogView1 = inflater.inflate(R.layout.pop_up_message_dialog, null);
                dialogBuilder.setView(dialogView1);
                dialog = dialogBuilder.create();

                TextView tittle = dialogView1.findViewById(R.id.tittle);
                tittle.setText(getResources().getString(R.string.alert));

                TextView description = dialogView1.findViewById(R.id.description);
                description.setText(message);
                ImageView contentImage = dialogView1.findViewById(R.id.contentImage);
                contentImage.setImageResource(R.drawable.ic_round_warning);

                Button ok = dialogView1.findViewById(R.id.ok);
                // This replaces the text set from message just above, so the final dialog always
                // shows the contact-support wording.
                description.setText(getResources().getString(R.string.gst_update_failed_contact_please_contact_support_team));
                ok.setText(getResources().getString(R.string.ok));

                ok.setOnClickListener(view -> {
                    dialog.dismiss();
                    // If no POS result was stored, OK only dismisses the dialog and the screen
                    // stays open.
                    if (PosSdkConstants.data != null) {
                        try {
                            PosSdkConstants.POSOnFinishListener.onPosSDKFinish(PosSdkConstants.data.getStringExtra(FLAG), PosSdkConstants.ClientRefID, PosSdkConstants.data.getStringExtra(STATUS_CODE), buildResultJson());
                        } catch (JSONException e) {
                            // A JSON failure here is rethrown as an unchecked exception instead of
                            // being logged.
                            throw new RuntimeException(e);
                        }
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    /**
     * Shows a success popup that cannot be cancelled. Its OK delivers the stored POS result to the
     * listener and finishes, but only when PosSdkConstants.data is set.
     */
    public final void showSuccessDialog(String message) {
        runOnUiThread(() -> {
            dialogBuilder = new AlertDialog.Builder(POSTransactionDetailsActivity.this);
            LayoutInflater inflater = LayoutInflater.from(POSTransactionDetailsActivity.this);
            @SuppressLint("InflateParams") View dialogView1 = inflater.inflate(R.layout.pop_up_message_dialog, null);
            dialogBuilder.setView(dialogView1);
            dialog = dialogBuilder.create();
            TextView tittle = dialogView1.findViewById(R.id.tittle);
            tittle.setText(getResources().getString(R.string.success));

            TextView description = dialogView1.findViewById(R.id.description);
            description.setText(message);
            ImageView contentImage = dialogView1.findViewById(R.id.contentImage);
            contentImage.setImageResource(R.drawable.ic_checked);

            Button ok = dialogView1.findViewById(R.id.ok);
            ok.setText(getResources().getString(R.string.ok));

            ok.setOnClickListener(view -> {
                dialog.dismiss();
                if (PosSdkConstants.data != null) {
                    try {
                        PosSdkConstants.POSOnFinishListener.onPosSDKFinish(PosSdkConstants.data.getStringExtra(FLAG), PosSdkConstants.ClientRefID, PosSdkConstants.data.getStringExtra(STATUS_CODE), buildResultJson());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    finish();
                }
            });
            // The dialog is created a second time. The OK lambda reads the dialog field when it is
            // clicked, so it dismisses this second instance, which is the one shown.
            dialog = dialogBuilder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    /**
     * onPosResult calls this for the POSBEC_45 status. OK dismisses the popup and opens the GST
     * entry dialog with no error text.
     */
    public final void showAlertDialog(String message) {
        runOnUiThread(() -> {
            dialogBuilder = new AlertDialog.Builder(POSTransactionDetailsActivity.this);
            LayoutInflater inflater = LayoutInflater.from(POSTransactionDetailsActivity.this);
            @SuppressLint("InflateParams") View dialogView1 = inflater.inflate(R.layout.pop_up_message_dialog, null);
            dialogBuilder.setView(dialogView1);
            dialog = dialogBuilder.create();
            TextView tittle = dialogView1.findViewById(R.id.tittle);
            tittle.setText("Alert");

            TextView description = dialogView1.findViewById(R.id.description);
            description.setText(message);
            ImageView contentImage = dialogView1.findViewById(R.id.contentImage);
            contentImage.setImageResource(R.drawable.ic_round_warning);

            Button ok = dialogView1.findViewById(R.id.ok);
            ok.setText(getResources().getString(R.string.ok));

            ok.setOnClickListener(view -> {
                dialog.dismiss();
                showGstDialog("");
            });
            // Recreated for the same reason as in showSuccessDialog: the OK lambda dismisses
            // whatever the field holds at click time.
            dialog = dialogBuilder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.show();
        });
    }
}
