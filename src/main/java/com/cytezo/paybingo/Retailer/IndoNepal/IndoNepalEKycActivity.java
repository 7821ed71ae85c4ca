/*
 * Runs a multi-step enrolment for the current user against remote web services. On start, a status
 * check decides whether to leave for another screen, show a verify button, or prefill the
 * registration form. Submitting the form returns a branch code, which starts an initiation call;
 * its URL opens in an external viewer, and returning from it triggers a validation that reveals
 * the biometric section. A biometric capture through a registered-device service intent then sends
 * the captured PID data with the branch code and reference number. Fields such as BranchCode,
 * PartnerUniqueRefNo, OTPProcessld and FormType carry server values between these asynchronous
 * steps.
 */
package com.cytezo.paybingo.Retailer.IndoNepal;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.IndoNepal.New.INCheckRemitterActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityIndoNepalEkycBinding;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IndoNepalEKycActivity extends MyBaseActivity {
    /**
     * Assigned only in getViewBinding. Every view access in this class goes through it, so nothing
     * here may touch it before that method has run.
     */
    private ActivityIndoNepalEkycBinding binding;
    private final String nation = "India";
    private final String source = "Android";
    /**
     * Sent as FormType in the form request. It starts as "New" and is replaced by the status
     * response's data-type when the prefill branch runs, where an exact "OLD" also hides the OTP
     * input.
     */
    private String FormType = "New";
    /**
     * Holds the status response's processId and is sent as OTPProcessId. Only the prefill branch
     * (Flag -1) of CheckRemmitter sets it, so in any other path it keeps its initial null.
     */
    private String OTPProcessld;
    /**
     * Set either by the status check (Flag 2) or by form submission. A value of "-1" from
     * submission ends the flow with a success dialog instead of initiating. Otherwise it is passed
     * on to initiation, validation and PID submission.
     */
    private String BranchCode;
    /**
     * Taken from the initiation response with optString, so a missing key leaves an empty string
     * rather than failing. It is reused by validation and by PID submission.
     */
    private String PartnerUniqueRefNo;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    /**
     * Set by isValidInputsForBio from the checked radio button's label. captureRequest and
     * getDeviceInfo read it to pick intent actions and options, so that check has to run first.
     */
    private String SelectedDeviceName;

    /**
     * Request codes for startActivityForResult. onActivityResult branches on these values, so each
     * of the four must stay distinct.
     */
    private final int INFO_REQUEST = 0;
    private final int CAPTURE_REQUEST = 1;
    private final int Aadhaar_Verification = 2;
    private final int OTP_Validate = 3;

    /**
     * Extra keys for the registered-device service intents. PID_OPTIONS is sent with a capture
     * request; the others are read back from results.
     */
    private final String DeviceINFO_KEY = "DEVICE_INFO";
    private final String RD_SERVICE_INFO = "RDService";
    private final String PID_DATA = "PID_DATA";
    private final String PID_OPTIONS = "PID_OPTIONS";

    private String TAG = "IndoNepalEKycActivity ";

    /**
     * Turns picker fields into non-focusable but clickable views, so a tap runs a click handler
     * instead of raising the keyboard. Their option dialogs are attached later, when getExtraData
     * and the bank list load, except dob, which is wired here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(IndoNepalEKycActivity.this);
        loadingDialog = new LoadingDialog(IndoNepalEKycActivity.this, R.style.ThemeDialogCustom);

        // binding is assigned only in getViewBinding, so this first access depends on that method
        // having run during super.onCreate above.
        binding.choosegender.setFocusable(false);
        binding.choosegender.setClickable(true);

        binding.choosecategory.setFocusable(false);
        binding.choosecategory.setClickable(true);

        binding.handicapped.setFocusable(false);
        binding.handicapped.setClickable(true);

        binding.occupationtype.setFocusable(false);
        binding.occupationtype.setClickable(true);

        binding.highesteducation.setFocusable(false);
        binding.highesteducation.setClickable(true);

        binding.connectivitytype.setFocusable(false);
        binding.connectivitytype.setClickable(true);

        binding.entitytype.setFocusable(false);
        binding.entitytype.setClickable(true);

        binding.weeklyoff.setFocusable(false);
        binding.weeklyoff.setClickable(true);

        binding.dob.setFocusable(false);
        binding.dob.setClickable(true);

        binding.agentBankName.setFocusable(false);
        binding.agentBankName.setClickable(true);

        // Opening the list on ACTION_DOWN shows every suggestion on a single touch, without
        // typing. Returning true consumes the event, so the field's own touch handling does not
        // also run. The next three listeners repeat this for the other dropdown fields.
        binding.localstate.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.localstate.showDropDown();
                return true;
            }
            return false;
        });

        binding.localdistrict.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.localdistrict.showDropDown();
                return true;
            }
            return false;
        });

        binding.shopstate.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.shopstate.showDropDown();
                return true;
            }
            return false;
        });

        binding.shopdistrict.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.shopdistrict.showDropDown();
                return true;
            }
            return false;
        });


        binding.dob.setOnClickListener(view -> showDatePicker());

        // Only the fields checked in areAllFieldsFilled block submission. Any other field is still
        // sent, even when empty.
        binding.createCSPBtn.setOnClickListener(v -> {
            if (areAllFieldsFilled()) {
                createCSP();
            } else {
                showErrorDialog("Error", "All fields are not filled.");
            }
        });

        // Capture starts only after the location, network and device checks pass. That check also
        // sets SelectedDeviceName, which captureRequest reads.
        binding.captureBiometricBtn.setOnClickListener(v -> {
            if (isValidInputsForBio())
                captureRequest();
        });

        // Posting to a Handler on the main thread runs the device restore and the status request
        // after onCreate has returned, not inside it.
        new Handler().post(() -> {
            setSavedDevice();
            CheckRemmitter();
        });
    }

    /**
     * Inflates the layout and stores the result in the binding field. This is the only place that
     * field is assigned.
     */
    @Override
    protected ViewBinding getViewBinding() {
        binding = ActivityIndoNepalEkycBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * Treats the three radio groups as one list of choices. Any button whose label equals the
     * stored device name is checked, and the other two groups are cleared. If no label matches, no
     * selection changes. Children are cast to RadioButton, so each group must hold only radio
     * buttons.
     */
    private void setSavedDevice() {
        for (int i = 0; i < binding.deviceTypeRadioGroup1.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.deviceTypeRadioGroup1.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.deviceTypeRadioGroup2.clearCheck();
                binding.deviceTypeRadioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < binding.deviceTypeRadioGroup2.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.deviceTypeRadioGroup2.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.deviceTypeRadioGroup1.clearCheck();
                binding.deviceTypeRadioGroup3.clearCheck();
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < binding.deviceTypeRadioGroup3.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.deviceTypeRadioGroup3.getChildAt(i);
            if (radioButton.getText().equals(appManager.getAepsDevice())) {
                binding.deviceTypeRadioGroup1.clearCheck();
                binding.deviceTypeRadioGroup2.clearCheck();
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * Expects v to be a button whose direct parent is one of the three device groups. It clears
     * the other two groups so that at most one device stays selected across all three. checkedId
     * holds the group's id, not a button's.
     */
    public void radio_onClick(View v) {
        RadioGroup rg = (RadioGroup) v.getParent();
        int checkedId = rg.getId();
        if (checkedId == binding.deviceTypeRadioGroup1.getId()) {
            binding.deviceTypeRadioGroup2.clearCheck();
            binding.deviceTypeRadioGroup3.clearCheck();
        }
        if (checkedId == binding.deviceTypeRadioGroup2.getId()) {
            binding.deviceTypeRadioGroup1.clearCheck();
            binding.deviceTypeRadioGroup3.clearCheck();
        }
        if (checkedId == binding.deviceTypeRadioGroup3.getId()) {
            binding.deviceTypeRadioGroup1.clearCheck();
            binding.deviceTypeRadioGroup2.clearCheck();
        }
    }

    /**
     * Hides the keyboard, then checks in order: location, network, device choice. It shows a
     * snackbar and returns false at the first failure. The location string "0,0" is treated as no
     * fix. On success the chosen device name is stored in the field and saved through appManager.
     */
    private boolean isValidInputsForBio() {
        hideSoftKeyBoard();
        if (appManager.getLatitudeAndLongitude().equals("0,0")) {
            showSnackBar("GPS location not found!", binding.mainLayout);
            return false;
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), binding.mainLayout);
            return false;
        }
        int selectedId = binding.deviceTypeRadioGroup1.getCheckedRadioButtonId();
        // now check which radio button is selected
        if (selectedId == -1) {
            selectedId = binding.deviceTypeRadioGroup2.getCheckedRadioButtonId();
        }
        // Groups are searched in order 1, 2, 3, and the first with a checked button wins. -1 is
        // the RadioGroup value for no selection.
        if (selectedId == -1) {
            selectedId = binding.deviceTypeRadioGroup3.getCheckedRadioButtonId();
        }

        if (selectedId == -1) {
            showSnackBar("Please choose device", binding.mainLayout);
            return false;
        } else {
            // The checked id is resolved to its button. Its label becomes the device name and is
            // persisted, so setSavedDevice can restore it on the next launch.
            RadioButton radioButton = findViewById(selectedId);
            SelectedDeviceName = radioButton.getText().toString();
            appManager.setAepsDevice(SelectedDeviceName);
        }

        return true;
    }

    /**
     * Posts the form from getValuesFromInputs with the user key, TPin and source. A result that
     * starts with "Error" is handled before any JSON parsing. On status "1", a BranchCode of "-1"
     * shows a success dialog whose click finishes the activity, while any other code goes on to
     * initiateAPI. Any other status shows the server's description.
     */
    private void createCSP() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Any exception becomes its toString, so PostProcess still receives a string.
                    // That text is not a JSON object, so it reaches the JSONException branch below
                    // unless it happens to start with "Error".
                    return new WebServices(IndoNepalEKycActivity.this).createCSP(appManager.getUserKey(), appManager.getTPin(), source, getValuesFromInputs());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                Log.e(TAG, "Result from createCSP : " + result);
                loadingDialog.dismiss();
                if (result.startsWith("Error")) {
                    showErrorDialog("Error", "Something went wrong from our side!");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("status"))) {
                        BranchCode = jsonObject.getString("BranchCode");
                        // Example: {"status":"1","BranchCode":"-1","description":"..."} ends here
                        // with a dialog. A BranchCode of "B12" is stored and starts initiation
                        // instead.
                        if ("-1".equals(BranchCode)) {
                            showErrorDialogWithClick("SUCCESS", jsonObject.getString("description"), (view, dialog) -> finish());
                        } else initiateAPI();
                    } else {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "PostProcess: " + e.toString());
                    showErrorDialog("Error", "Response not readable. Please after sometimes.");
                }
            }
        }).execute();
    }

    /**
     * Builds a SOAP object named cSPDetails in the configured namespace, with one property per
     * form field. Middlename is always sent empty and Devicename is fixed to "Handheld".
     * OTPProcessId and FormType come from the status response.
     */
    private SoapObject getValuesFromInputs() {
        String namespace = getString(R.string.webservice_namespace);
        SoapObject request = new SoapObject(namespace, "cSPDetails");
        request.addProperty("FormType", FormType);
        request.addProperty("GSTIN", binding.gst.getText().toString());
        request.addProperty("OTPProcessId", OTPProcessld);
        request.addProperty("OTP", binding.otp.getText().toString());
        request.addProperty("Firstname", binding.firstname.getText().toString());
        request.addProperty("Middlename", "");
        request.addProperty("Lastname", binding.lastname.getText().toString());
        request.addProperty("Companyname", binding.companyname.getText().toString());
        request.addProperty("Mobilenumber", binding.mobilenumber.getText().toString());
        request.addProperty("Localaddress", binding.localaddress.getText().toString());
        request.addProperty("Localarea", binding.localarea.getText().toString());
        request.addProperty("Localcity", binding.localcity.getText().toString());
        request.addProperty("Localdistrict", binding.localdistrict.getText().toString());
        request.addProperty("Localstate", binding.localstate.getText().toString());
        request.addProperty("Localpincode", binding.localpincode.getText().toString());
        request.addProperty("Alternatenumber", binding.alternatenumber.getText().toString());
        request.addProperty("Emailid", binding.emailID.getText().toString());
        request.addProperty("Dob", binding.dob.getText().toString());
        request.addProperty("Pancard", binding.pancard.getText().toString());
        request.addProperty("Shopaddress", binding.shopaddress.getText().toString());
        request.addProperty("Shoparea", binding.shoparea.getText().toString());
        request.addProperty("Shopcity", binding.shopcity.getText().toString());
        request.addProperty("Shopdistrict", binding.shopdistrict.getText().toString());
        request.addProperty("Shopstate", binding.shopstate.getText().toString());
        request.addProperty("Shoppincode", binding.shoppincode.getText().toString());
        request.addProperty("Ifsccode", binding.ifsccode.getText().toString());
        request.addProperty("Accountnumber", binding.agentAccountno.getText().toString());
        request.addProperty("Agentaccountname", binding.agentAccountname.getText().toString());
        request.addProperty("Gender", binding.choosegender.getText().toString());
        request.addProperty("Category", binding.choosecategory.getText().toString());
        request.addProperty("Fathernameorspousename", binding.spousename.getText().toString());
        request.addProperty("Physicallyhandicapped", binding.handicapped.getText().toString());
        request.addProperty("Alternateoccupationtype", binding.occupationtype.getText().toString());
        // The alternate-occupation text is sent whether or not its field is visible.
        request.addProperty("Alternateoccupationdescription", binding.alternateOccupationOtherView.getText().toString());
        request.addProperty("Highesteducationqualification", binding.highesteducation.getText().toString());
        request.addProperty("Devicename", "Handheld");
        request.addProperty("Connectivitytype", binding.connectivitytype.getText().toString());
        request.addProperty("Provider", binding.provider.getText().toString());
        request.addProperty("Entitytype", binding.entitytype.getText().toString());
        request.addProperty("Weeklyoff", binding.weeklyoff.getText().toString());
        // Bankname holds whatever showBankListDialog last wrote into the field, or empty if no
        // bank was picked.
        request.addProperty("Bankname", binding.agentBankName.getText().toString());
        request.addProperty("Branchname", binding.agentbranchName.getText().toString());
        request.addProperty("Expectedannualturnover", binding.annualturnover.getText().toString());
        request.addProperty("Expectedannualincome", binding.annualincome.getText().toString());

        return request;
    }

    /**
     * Checks from top to bottom and stops at the first empty field. Text of only spaces counts as
     * filled, because TextUtils.isEmpty checks only for null or zero length.
     */
    private boolean areAllFieldsFilled() {
        return !TextUtils.isEmpty(binding.firstname.getText().toString()) &&
                !TextUtils.isEmpty(binding.lastname.getText().toString()) &&
                !TextUtils.isEmpty(binding.companyname.getText().toString()) &&
                !TextUtils.isEmpty(binding.mobilenumber.getText().toString()) &&
                !TextUtils.isEmpty(binding.localaddress.getText().toString()) &&
                !TextUtils.isEmpty(binding.localarea.getText().toString()) &&
                !TextUtils.isEmpty(binding.localcity.getText().toString()) &&
                !TextUtils.isEmpty(binding.localpincode.getText().toString()) &&
                !TextUtils.isEmpty(binding.alternatenumber.getText().toString()) &&
                !TextUtils.isEmpty(binding.emailID.getText().toString()) &&
                !TextUtils.isEmpty(binding.dob.getText().toString()) &&
                !TextUtils.isEmpty(binding.pancard.getText().toString()) &&
                !TextUtils.isEmpty(binding.shopaddress.getText().toString()) &&
                !TextUtils.isEmpty(binding.shoparea.getText().toString()) &&
                !TextUtils.isEmpty(binding.shopcity.getText().toString()) &&
                !TextUtils.isEmpty(binding.shoppincode.getText().toString()) &&
                !TextUtils.isEmpty(binding.agentAccountno.getText().toString()) &&
                !TextUtils.isEmpty(binding.agentAccountname.getText().toString()) &&
                !TextUtils.isEmpty(binding.choosegender.getText().toString()) &&
                !TextUtils.isEmpty(binding.choosecategory.getText().toString()) &&
                !TextUtils.isEmpty(binding.spousename.getText().toString()) &&
                !TextUtils.isEmpty(binding.handicapped.getText().toString()) &&
                !TextUtils.isEmpty(binding.occupationtype.getText().toString()) &&
                !TextUtils.isEmpty(binding.highesteducation.getText().toString()) &&
                !TextUtils.isEmpty(binding.connectivitytype.getText().toString()) &&
                !TextUtils.isEmpty(binding.provider.getText().toString()) &&
                !TextUtils.isEmpty(binding.entitytype.getText().toString()) &&
                !TextUtils.isEmpty(binding.weeklyoff.getText().toString()) &&
                !TextUtils.isEmpty(binding.annualturnover.getText().toString()) &&
                !TextUtils.isEmpty(binding.annualincome.getText().toString());
    }

    /**
     * Sends BranchCode and, on status "1", stores PartnerUniqueRefNo and turns the verify button
     * into a link to the returned url. It is reached both after form submission and from the
     * status check's Flag 2 branch. There is no "Error" prefix check here; exception text fails
     * JSON parsing instead.
     */
    private void initiateAPI() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(IndoNepalEKycActivity.this).initiateAPI(appManager.getUserKey(), appManager.getTPin(), source, BranchCode);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from initiateAPI : " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                        PartnerUniqueRefNo = jsonObject.optString("PartnerUniqueRefNo");
                        String description = jsonObject.optString("description");
                        // url is read with getString, so a success response without it throws and
                        // shows "Error parsing response.". The optString fields above fall back to
                        // empty strings.
                        String URL = jsonObject.getString("url");
                        showVerificationButton(description, URL);
                    } else {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorDialog("Error", "Error parsing response.");
                }
            }
        }).execute();
    }

    /**
     * Hides the whole form and turns the verify button into a link. The viewer's return is handled
     * under Aadhaar_Verification in onActivityResult, which calls validateAaadhaar whatever the
     * result code.
     */
    private void showVerificationButton(String description, String URL) {
        binding.inputsLayout.setVisibility(View.GONE);
        binding.verifyButton.setVisibility(View.VISIBLE);
        binding.verifyButton.setText(description);
        binding.verifyButton.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), Aadhaar_Verification));
    }

    /**
     * On status "1", reveals the biometric form. A parse failure shows an error, and the screen
     * stays on the verify button.
     */
    private void validateAaadhaar() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Only BranchCode and PartnerUniqueRefNo are sent, so both must already be set
                    // by the earlier steps.
                    return new WebServices(IndoNepalEKycActivity.this).validateAaadhaar(BranchCode, PartnerUniqueRefNo);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                        binding.verifyButton.setVisibility(View.GONE);
                        binding.aepsFormLayout.setVisibility(View.VISIBLE);
                    } else {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorDialog("Error", "Response not readable. Please try again.");
                }
            }
        }).execute();
    }

    /**
     * Submits the captured PID XML with the user key, TPin, source, BranchCode and
     * PartnerUniqueRefNo. On success the dialog's click closes the activity. On failure it closes
     * only the dialog, leaving the biometric screen open for another capture.
     */
    private void uniquerefstatus(String pid_data) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(IndoNepalEKycActivity.this).uniquerefstatus(appManager.getUserKey(), appManager.getTPin(), source, pid_data, BranchCode, PartnerUniqueRefNo);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                        showErrorDialogWithClick("Success", jsonObject.getString("description"), new dialogClickListner() {
                            @Override
                            public void OnClick(View view, BingoAlertDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        showErrorDialogWithClick("Error", jsonObject.getString("description"), new dialogClickListner() {
                            @Override
                            public void OnClick(View view, BingoAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorDialog("Error", "Response not readable. Please try again.");
                }
            }
        }).execute();
    }

    /**
     * Asks the server for the user's enrolment state on start and branches on Flag when status is
     * "1". Flag 1 moves to INCheckRemitterActivity, 2 starts initiation, 3 opens an external URL,
     * and -1 prefills the form. Any other Flag, or a non-"1" status, shows the description and
     * closes the activity when the dialog is clicked.
     */
    private void CheckRemmitter() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(IndoNepalEKycActivity.this).CheckRemmitter(appManager.getUserKey(), appManager.getTPin(), source);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from CheckRemmitter : " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String description = jsonObject.getString("description");
                    if (status.equals("1")) {
                        String Flag = jsonObject.getString("Flag");
                        // The validation-status view is hidden for every status-"1" response,
                        // before Flag is checked.
                        binding.validationStatusLayout.setVisibility(View.GONE);
                        if (Flag.equals("1")) {
                            startActivity(new Intent(IndoNepalEKycActivity.this, INCheckRemitterActivity.class));
                            finish();
                        } else if (Flag.equals("2")) {
                            BranchCode = jsonObject.getString("BranchCode");
                            binding.verifyButton.setVisibility(View.VISIBLE);
                            binding.verifyButton.setText(description);
                            // performClick runs this listener at once, so Flag 2 starts initiation
                            // without a tap. The button keeps the listener, and each later tap
                            // calls initiateAPI again.
                            binding.verifyButton.setOnClickListener(view -> initiateAPI());
                            binding.verifyButton.performClick();
                        } else if (Flag.equals("3")) {
                            String url = jsonObject.getString("Url");
                            binding.verifyButton.setVisibility(View.VISIBLE);
                            binding.verifyButton.setText(description);
                            binding.verifyButton.setOnClickListener(view -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivityForResult(intent, OTP_Validate);
                            });
                        } else if (Flag.equals("-1")) {
                            // Each value is read with getString, so one missing key aborts the
                            // rest of the prefill with "Failed to parse response.". Fields set
                            // before that key keep their values.
                            JSONObject formData = jsonObject.getJSONObject("formData");
                            binding.firstname.setText(formData.getString("Firstname"));
                            binding.lastname.setText(formData.getString("Lastname"));
                            binding.companyname.setText(formData.getString("Companyname"));
                            binding.mobilenumber.setText(formData.getString("Mobilenumber"));
                            binding.alternatenumber.setText(formData.getString("Alternatenumber"));
                            binding.emailID.setText(formData.getString("Emailid"));
                            binding.dob.setText(formData.getString("Dob"));
                            binding.pancard.setText(formData.getString("Pancard"));
                            binding.gst.setText(formData.getString("GSTIN"));
                            binding.agentAccountno.setText(formData.getString("Accountnumber"));
                            binding.ifsccode.setText(formData.getString("Ifsccode"));
                            binding.localaddress.setText(formData.getString("Localaddress"));
                            binding.localpincode.setText(formData.getString("Localpincode"));
                            binding.localcity.setText(formData.getString("Localcity"));
                            binding.shopaddress.setText(formData.getString("Shopaddress"));
                            binding.shopcity.setText(formData.getString("Shopcity"));
                            binding.shoppincode.setText(formData.getString("Shoppincode"));
                            // These two keys sit on the top-level object, not inside formData.
                            OTPProcessld = jsonObject.getString("processId");
                            FormType = jsonObject.getString("data-type");

                            // Only an exact "OLD" hides the OTP row. Any other data-type leaves it
                            // visible.
                            if (FormType.equals("OLD")) {
                                binding.otpLayout.setVisibility(View.GONE);
                            }

                            // These three loads start together and do not wait for each other.
                            // Each one wires its own fields when its response arrives.
                            getStateByNation(nation);
                            getExtraData();
                            CyteZoMoneyGetAllBanks();

                            binding.validationStatusLayout.setVisibility(View.GONE);
                            binding.inputsLayout.setVisibility(View.VISIBLE);

                        } else {
                            // A status "1" response with an unrecognised Flag is treated like a
                            // failure and closes the screen.
                            showErrorDialogWithClick("Error", jsonObject.getString("description"), (view, dialog) -> finish());
                        }
                    } else {
                        showErrorDialogWithClick("Error", jsonObject.getString("description"), (view, dialog) -> finish());
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    showErrorDialog("Error", "Failed to parse response.");
                }
            }
        }).execute();
    }

    /**
     * Loads the bank names for the agent-bank field. Until this succeeds the field has no click
     * handler, so tapping it does nothing.
     */
    private void CyteZoMoneyGetAllBanks() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(IndoNepalEKycActivity.this).CyteZoMoneyGetAllBanks(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                // A null or empty result skips parsing entirely and leaves the bank field without
                // a handler. Exception text from the background call reaches the parse below and
                // shows the error dialog.
                if (result != null && !result.isEmpty()) {
                    // The first three characters of the response are dropped before it is parsed
                    // as a JSON array. For example, a 10-character result leaves the 7 characters
                    // from index 3 onward. A parse failure shows an error.
                    String json = result.substring(3);
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        List<String> bankList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject bankObject = jsonArray.getJSONObject(i);
                            String bankName = bankObject.getString("BankName");
                            bankList.add(bankName);
                        }

                        // Only the names are kept. Each tap builds a new dialog from this same
                        // list.
                        binding.agentBankName.setOnClickListener(v -> showBankListDialog(bankList));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showErrorDialog("Error", "Unable to load bank list.");
                    }
                }
            }
        }).execute();
    }

    /**
     * which is the tapped row's index into bankArray. The chosen name is written into the field,
     * which getValuesFromInputs later sends as Bankname.
     */
    private void showBankListDialog(List<String> bankList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Bank");
        String[] bankArray = bankList.toArray(new String[0]);
        builder.setItems(bankArray, (dialog, which) -> {
            String selectedBank = bankArray[which];
            binding.agentBankName.setText(selectedBank);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Loads Indian states into both state fields. It shows no loading dialog and only logs
     * failures, so a failed or non-"1" response leaves both fields without suggestions.
     */
    private void getStateByNation(String nation) {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(IndoNepalEKycActivity.this).getStateByNation(nation);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray stateArray = jsonObject.getJSONArray("StateList");
                        List<String> stateList = new ArrayList<>();
                        for (int i = 0; i < stateArray.length(); i++) {
                            stateList.add(stateArray.getString(i));
                        }

                        // One adapter backs both state fields. A threshold of 1 starts filtering
                        // from the first typed character.
                        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(IndoNepalEKycActivity.this, android.R.layout.simple_dropdown_item_1line, stateList);
                        binding.localstate.setAdapter(stateAdapter);
                        binding.shopstate.setAdapter(stateAdapter);
                        binding.localstate.setThreshold(1);
                        binding.shopstate.setThreshold(1);
                        binding.localstate.setOnClickListener(view -> binding.localstate.showDropDown());
                        binding.shopstate.setOnClickListener(view -> binding.shopstate.showDropDown());
                        // Set a click listener on the AutoCompleteTextView dropdown
                        binding.localstate.setOnItemClickListener((parent, view, position, id) -> {
                            // getItem reads from the adapter, so the position maps to the filtered
                            // list the user sees. The "Local" or "Shop" tag tells
                            // getDistrictByState which district field to fill.
                            String selectedState = stateAdapter.getItem(position);
                            getDistrictByState(selectedState, "Local");
                        });
                        binding.shopstate.setOnItemClickListener((parent, view, position, id) -> {
                            String selectedState = stateAdapter.getItem(position);
                            getDistrictByState(selectedState, "Shop");
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Fills one district field for the chosen state. forDistrict equal to exactly "Shop" targets
     * the shop field; any other value targets the local field. A non-"1" status still installs an
     * empty adapter, which clears earlier suggestions for that field.
     */
    private void getDistrictByState(String state, String forDistrict) {
        new MyAsyncTask(new MyAsyncTaskListner() {

            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(IndoNepalEKycActivity.this).getDistrictByState(state);
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    List<String> districtList = new ArrayList<>();
                    // The adapter wraps districtList itself, so names added below show up once
                    // notifyDataSetChanged runs.
                    ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(IndoNepalEKycActivity.this, android.R.layout.simple_dropdown_item_1line, districtList);
                    if (status.equals("1")) {
                        JSONArray districtArray = jsonObject.getJSONArray("DistrictList");
                        for (int i = 0; i < districtArray.length(); i++) {
                            districtList.add(districtArray.getString(i));
                        }
                        districtAdapter.notifyDataSetChanged();
                    }

                    if (forDistrict.equals("Shop")) {
                        binding.shopdistrict.setAdapter(districtAdapter);
                        binding.shopdistrict.setThreshold(1);
                        binding.shopdistrict.setOnClickListener(view -> binding.shopdistrict.showDropDown());
                    } else {
                        binding.localdistrict.setAdapter(districtAdapter);
                        binding.localdistrict.setThreshold(1);
                        binding.localdistrict.setOnClickListener(v -> binding.localdistrict.showDropDown());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Loads the option lists for the picker fields. On status "1" each listed key gets a tap
     * handler. A key missing from ExtraDetails is not detected here: its field still gets a
     * handler, and the failure shows up only on tap inside showOptionsDialog, where it is logged.
     */
    private void getExtraData() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {

            }

            @Override
            public String DoOnBackground() {
                try {
                    return new WebServices(IndoNepalEKycActivity.this).getExtraData();
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String result) {
                Log.e(TAG, "Result from getExtraData : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject extraDetails = jsonObject.getJSONObject("ExtraDetails");

                        setEditTextClickListener(extraDetails, "Gender", binding.choosegender);
                        setEditTextClickListener(extraDetails, "Category", binding.choosecategory);
                        setEditTextClickListener(extraDetails, "PhysicallyChallanged", binding.handicapped);
                        setEditTextClickListener(extraDetails, "AlternateOccupation", binding.occupationtype);
                        setEditTextClickListener(extraDetails, "HighestEducation", binding.highesteducation);
                        setEditTextClickListener(extraDetails, "ConnectivityType", binding.connectivitytype);
                        setEditTextClickListener(extraDetails, "EntityType", binding.entitytype);
                        setEditTextClickListener(extraDetails, "WeeklyOff", binding.weeklyoff);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorDialog("Error", "Failed to parse response.");
                }
            }
        }).execute();
    }

    /**
     * Key "dob" gets the date picker. Any other key opens a list built from extraDetails[key] when
     * the field is tapped. None of the keys passed from getExtraData is "dob".
     */
    private void setEditTextClickListener(JSONObject extraDetails, final String key, final EditText editText) {
        if ("dob".equals(key)) {
            editText.setOnClickListener(view -> showDatePicker());
        } else {
            editText.setOnClickListener(view -> showOptionsDialog(extraDetails, key, editText));
        }
    }

    /**
     * Opens on today's date and writes the pick into dob as year-month-day. monthOfYear is
     * zero-based, so monthOfYear 8 and dayOfMonth 4 become "09" and "04", each padded to two
     * digits.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener dateSetListener = (view, year1, monthOfYear, dayOfMonth) -> {
            String selectedDate = String.format("%d-%02d-%02d", year1, monthOfYear + 1, dayOfMonth);
            binding.dob.setText(selectedDate);
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Builds a list dialog titled "Choose " plus the key. If the key is missing or holds a
     * non-array, the JSONException is only logged and no dialog appears.
     */
    private void showOptionsDialog(JSONObject extraDetails, String key, EditText editText) {
        try {
            JSONArray optionsArray = extraDetails.getJSONArray(key);
            String[] options = new String[optionsArray.length()];

            for (int i = 0; i < optionsArray.length(); i++) {
                options[i] = optionsArray.getString(i);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose " + key);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String selectedOption = options[which];
                    editText.setText(selectedOption);
                    // An exact "Other" choice in the occupation field shows the
                    // alternate-occupation text field. Any other occupation choice hides it.
                    if (editText == binding.occupationtype)
                        binding.alternateOccupationOtherView.setVisibility("Other".equals(selectedOption) ? View.VISIBLE : View.GONE);
                }
            });
            builder.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests device info from the registered-device service. A device name containing the iris
     * marker uses the iris action; any other name uses the fingerprint action. The reply arrives
     * under INFO_REQUEST. Exceptions, including a null device name or no app handling the action,
     * show a snackbar instead.
     */
    public void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.INFO");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            }
            startActivityForResult(intent, INFO_REQUEST);

        } catch (Exception ex) {

            showSnackBar("Unable to get device info.", binding.mainLayout);

        }
    }

    /**
     * Picks the PID options XML by device name: the default, a variant without the XML declaration
     * for one marker, and an iris-count variant for the iris marker. The iris check runs last, so
     * it wins if a name has both markers. The XML goes out as the PID_OPTIONS extra, and the reply
     * arrives under CAPTURE_REQUEST.
     */
    public void captureRequest() {

        try {
            String PDO = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (SelectedDeviceName.contains("PB510"))
                PDO = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
            if (SelectedDeviceName.contains("MIS100V2"))
                PDO = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts iCount=\"1\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=\"/><CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

            Intent intent = new Intent();
            if (SelectedDeviceName.contains("MIS100V2")) {
                intent.setAction("in.gov.uidai.rdservice.iris.CAPTURE");
            } else {
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            }
            intent.putExtra(PID_OPTIONS, PDO);
            startActivityForResult(intent, CAPTURE_REQUEST);
        } catch (Exception exception) {
            showSnackBar("Unable to capture request.", binding.mainLayout);
        }
    }

    /**
     * Dispatches on requestCode only; resultCode is not checked, so a cancelled child is handled
     * like a completed one. For info and capture, a null data Intent throws inside the try, and
     * the empty catch means nothing further happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == OTP_Validate) {
                finish();
            } else if (requestCode == Aadhaar_Verification) {
                validateAaadhaar();
            } else if (requestCode == INFO_REQUEST) {
                String strDeviceInfo = "";
                String strRDServiceInfo = "";
                String dnc = data.getStringExtra("DNC");
                String dnr = data.getStringExtra("DNR");
                strDeviceInfo = data.getStringExtra(DeviceINFO_KEY);
                strRDServiceInfo = data.getStringExtra(RD_SERVICE_INFO);
                // A DNC extra of any value means the device is not connected, and capture stops
                // here.
                if (dnc != null) {
                    Toast.makeText(IndoNepalEKycActivity.this, "Device not connected", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dnr == null) {
                    if (dnr != null) {
                        Toast.makeText(IndoNepalEKycActivity.this, "Device not registered", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // When no DNR extra is present, the device counts as ready only if parseXml
                    // finds a DeviceInfo element with a non-empty mc attribute. When DNR is
                    // present, this check is skipped and capture goes ahead.
                    Boolean blnDeviceReady = parseXml(strDeviceInfo);
                    if (!blnDeviceReady) {

                        Toast.makeText(IndoNepalEKycActivity.this, "Device not ready", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        Toast.makeText(IndoNepalEKycActivity.this, "Device ready", Toast.LENGTH_SHORT).show();
                    }
                }
                String info = "strDeviceInfo " + strDeviceInfo + " -- ";
                String serviceInfo = "strRDServiceInfo " + strRDServiceInfo;
                // A ready device goes straight to capture, which opens the capture intent.
                captureRequest();
            } else if (requestCode == CAPTURE_REQUEST) {
                String pid = "";
                // The PID XML is forwarded as-is and may be null if the extra is absent.
                pid = data.getStringExtra(PID_DATA);
                uniquerefstatus(pid);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Walks the XML events until the first DeviceInfo start tag, matched case-insensitively, and
     * returns whether its mc attribute is non-empty. For example, mc="X1" gives true and mc=""
     * gives false. XML with no such element, or a parser or IO failure, returns false.
     */
    public boolean parseXml(String xml) {
        boolean flag = false;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = null;
                switch (eventType) {

                    case XmlPullParser.START_TAG:
                        tagName = xpp.getName();
                        // The method returns at the first DeviceInfo tag, so any later DeviceInfo
                        // elements are never looked at.
                        if (tagName.equalsIgnoreCase("DeviceInfo")) {
                            if (!xpp.getAttributeValue(null, "mc").equalsIgnoreCase(""))
                                flag = true;
                            else
                                flag = false;
                            return flag;
                        }
                        break;

                    case XmlPullParser.TEXT:
                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return flag;
    }

}
