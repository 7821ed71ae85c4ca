/*
 * Shows the MATM transaction form only after the server returns a KYC record for this user, and
 * shows a warning with a button to the KYC screen otherwise. All three sections start hidden in
 * onCreate, and the result of getKycDevice decides which ones become visible. The lookup runs
 * again on every onResume, so coming back from MatmKycActivity updates the screen. The transfer
 * button checks the mobile number, and the amount when that field is visible, before it shows its
 * dialog.
 */
package com.cytezo.paybingo.Retailer.Matm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityMatmBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Morpho row of the MATM choices. The terminal is the one registered with the MATM KYC
 * (MatmKycDetailsGet): without a KYC record the screen asks for it and opens MatmKycActivity.
 * The Morpho terminal's own transaction service is not part of this app, so the form only
 * checks its entries and says so.
 */
public class MatmActivity extends MyAppCompatActivity {
  private final String TAG = "MatmActivity ";
  private ActivityMatmBinding binding;
  private LoadingDialog loadingDialog;
  private AppManager appManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds to the view that is already in the content frame (its first child) instead of
    // inflating the layout a second time. This only works because super.onCreate runs first and
    // the layout is in place by then.
    binding = ActivityMatmBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    loadingDialog = new LoadingDialog(MatmActivity.this, R.style.ThemeDialogCustom);
    appManager = new AppManager(MatmActivity.this);

    binding.matmFormLayout.setVisibility(View.GONE);
    binding.warningLayout.setVisibility(View.GONE);
    binding.matmDeviceLayout.setVisibility(View.GONE);
    // The serial number is read-only here. Its value comes only from the KYC record.
    binding.deviceSerialNumber.setEnabled(false);

    // Only the balance enquiry choice hides the amount field. Every other transaction type shows
    // it, and the transfer check relies on that visibility.
    binding.txnTypeRadiogroup.setOnCheckedChangeListener((group, checkedId) ->
        binding.amount.setVisibility(checkedId == R.id.balance_enquiry_radiobt ? View.GONE : View.VISIBLE));
    binding.submitDevice.setOnClickListener(v -> startActivity(new Intent(MatmActivity.this, MatmKycActivity.class)));
    binding.transfer.setOnClickListener(v -> {
      hideSoftKeyBoard();
      // Only the length is checked, not whether the characters are digits. For example, "98765"
      // fails, and any 10 characters pass.
      if (binding.mobileNumber.getText().toString().length() != 10) {
        showSnackBar("Please enter customer mobile number", binding.mainLayout);
      } else if (binding.amount.getVisibility() == View.VISIBLE && binding.amount.getText().toString().isEmpty()) {
        showSnackBar("Please enter amount", binding.mainLayout);
      } else {
        showErrorDialog("Micro ATM", "The Morpho terminal service is not available in this app. Please use the MP63, QPOS or VM30 terminal.");
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The lookup is in onResume rather than onCreate, so it runs again after the user returns from
    // the KYC screen.
    getKycDevice();
  }

  private void getKycDevice() {
    new MyAsyncTask(new MyAsyncTaskListner() {
      @Override
      public void PreProcess() {
        loadingDialog.show();
      }

      @Override
      public String DoOnBackground() {
        try {
          return new WebServices(MatmActivity.this).MatmKycDetailsGet(appManager.getUserKey(), appManager.getTPin());
        } catch (Exception e) {
          return "Error:" + e;
        }
      }

      @Override
      public void PostProcess(String result) {
        loadingDialog.dismiss();
        Log.e(TAG, "Result from MatmKycDetailsGet : " + result);
        // DoOnBackground turns exceptions into "Error:..." strings. Those and server replies
        // starting with COMMERROR both get the same connection message.
        if (result.startsWith("Error") || result.startsWith("COMMERROR")) {
          showSnackBar(getString(R.string.unable_to_connect), binding.mainLayout);
        } else if (result.equals("Invalid TPin") || result.equals("Invalid Input")) {
          showSnackBar(result, binding.mainLayout);
        } else if (result.startsWith("100")) {
          try {
            // Removes the three-character "100" code and parses the rest as a JSON array, using
            // its first object. For "100[{"DeviceSerialNumber":"X"}]" the screen shows "Device:
            // X". An empty array or a missing key throws, and the catch leaves the sections as
            // they were.
            JSONObject kyc = new JSONArray(result.substring(3)).getJSONObject(0);
            binding.warningLayout.setVisibility(View.GONE);
            binding.matmFormLayout.setVisibility(View.VISIBLE);
            binding.deviceSerialNumber.setText(kyc.getString("DeviceSerialNumber"));
            binding.mAtmStatus.setText("Device: " + kyc.getString("DeviceSerialNumber"));
          } catch (Exception e) {
            showSnackBar("Unable to read response from server.", binding.mainLayout);
          }
        } else {
          // Any reply that is not an error, a known message or a "100" success counts as "no KYC
          // record". The form is hidden and the KYC button is offered.
          binding.matmFormLayout.setVisibility(View.GONE);
          binding.warningLayout.setVisibility(View.VISIBLE);
          binding.matmDeviceLayout.setVisibility(View.VISIBLE);
          binding.warningRemarks.setText("Please complete your MATM KYC with the device serial number first.");
        }
      }
    }).execute();
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_matm;
  }
}
