/*
 * Shows a water bill that was fetched earlier and pays it through WebServices.PayWaterBBPS once
 * the retailer passes a TPIN or fingerprint check. onCreate reads the account, operator, product
 * key and fetch JSON from intent extras. setActivityValues then fills the screen and takes Amount
 * and FetchID from that JSON. The confirm button reaches payBill directly after a TPIN match, or
 * through the biometric dialog, whose success callback makes the same payBill call. payBill runs
 * the request off the main thread and sorts the reply text into a timeout notice, a connectivity
 * notice, a snackbar, or a final success or failure dialog.
 */
package com.cytezo.paybingo.Retailer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.cytezo.paybingo.Util.Biometric.BiometricCallback;
import com.cytezo.paybingo.Util.Biometric.BiometricManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.OtpListner;
import com.cytezo.paybingo.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmWaterActivity extends MyAppCompatActivity implements BiometricCallback {

  private AppManager appManager;
  private LoadingDialog loadingDialog;

  private TextView caNumber, operator_label, amount, operator, custName, address, dueDate, billDate, serviceCharge, gst,
      deduction, tPinHint, noteForBbps;
  private LinearLayout bbpsLayout, addressLayout, billLayout, otherLayout, mainLayout;
  private EditText tPin1, tPin2, tPin3, tPin4;
  private Button cancel, confirm;
  private RelativeLayout tpinLayout;

  private String TAG = "ConfirmGasBillsActivity ";

  /**
   * These are filled from intent extras in onCreate. Amount is later replaced by BillAmount from
   * the fetch response, so the amount paid is the fetched one, not the one passed in.
   */
  private String CaNumber = "", Amount = "", Operator = "",  ProdKey = "";
  /**
   * Stays empty unless the fetch response carries a FetchID key; it is sent unchanged to the pay
   * call.
   */
  private String FetchID = "";
  private ArrayList<EditText> editViewArray;
  private OtpListner otpListner;

  /**
   * JSON array text from the bill fetch; only its first element is read.
   */
  private String Response = "";

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_confirm_water;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    caNumber = findViewById(R.id.caNumber);
    operator_label = findViewById(R.id.operator_label);
    amount = findViewById(R.id.amount);
    operator = findViewById(R.id.operator);
    bbpsLayout = findViewById(R.id.bbpsLayout);
    addressLayout = findViewById(R.id.addressLayout);
    billLayout = findViewById(R.id.billDateLayout);
    custName = findViewById(R.id.custName);
    address = findViewById(R.id.address);
    dueDate = findViewById(R.id.dueDate);
    billDate = findViewById(R.id.billDate);
    otherLayout = findViewById(R.id.otherLayout);
    serviceCharge = findViewById(R.id.serviceCharge);
    gst = findViewById(R.id.gst);
    deduction = findViewById(R.id.deduction);
    mainLayout = findViewById(R.id.mainLayout);
    tpinLayout = findViewById(R.id.relativeLayout6);
    tPin1 = findViewById(R.id.tPin1);
    tPin2 = findViewById(R.id.tPin2);
    tPin3 = findViewById(R.id.tPin3);
    tPin4 = findViewById(R.id.tPin4);
    tPinHint = findViewById(R.id.tPinHint);
    noteForBbps = findViewById(R.id.noteForBbps);
    cancel = findViewById(R.id.cancel_btn);
    confirm = findViewById(R.id.confirm_btn);

    editViewArray = new ArrayList<>();
    editViewArray.add(tPin1);
    editViewArray.add(tPin2);
    editViewArray.add(tPin3);
    editViewArray.add(tPin4);
    otpListner = new OtpListner(this, tPinHint, editViewArray);

    appManager = new AppManager(this);
    loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

    // Only CaNumber is tested, so the other extras may still be null. finish() does not end
    // onCreate, so setActivityValues still runs with the empty defaults.
    if (getIntent().getStringExtra("CaNumber") != null) {
      CaNumber = getIntent().getStringExtra("CaNumber");
      Amount = getIntent().getStringExtra("Amount");
      Operator = getIntent().getStringExtra("Operator");
      ProdKey = getIntent().getStringExtra("ProdKey");
      Response = getIntent().getStringExtra("Response");
    } else {
      Log.e(TAG, "Extras not found");
      finish();
    }

    setActivityValues();

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The network check comes first, so no TPIN or fingerprint prompt appears while offline.
        if (!appManager.isNetworkAvailable()) {
          showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
          return;
        }

        // TPIN check
        if (isBiometricEnabled()) {
          openBiometricDialog();
        } else {
          // The typed TPIN is compared as a string with the one AppManager returns. An empty entry
          // and a mismatch each show a snackbar and send nothing.
          if (otpListner.getText().toString().equals("")) {
            showSnackBar(getString(R.string.enter_tpin), mainLayout);
            return;
          } else if (otpListner.getText().toString().equals(appManager.getTPin())) {
            // payBill sends appManager.getTPin(), not the typed text, so this path and the
            // fingerprint path submit the same stored TPIN.
            payBill(CaNumber, ProdKey, FetchID, Amount);
          } else {
            showSnackBar(getString(R.string.invalid_tpin), mainLayout);
          }
        }
      }
    });

    // With biometrics on, the TPIN boxes are hidden because the confirm button does not read them
    // in that mode.
    if (isBiometricEnabled()) {
      tpinLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The outcome arrives on this activity's BiometricCallback methods; only
   * onAuthenticationSuccessful goes on to payBill.
   */
  private void openBiometricDialog() {
    BiometricManager mBiometricManager = new BiometricManager.BiometricBuilder(this)
        .setTitle("Fingerprint Authentication")
        .setSubtitle("Verify your authentication.")
        .setDescription("Place your finger on the fingerprint scanner to process this txn.")
        .setNegativeButtonText("Cancel")
        .build();

    //start authentication
    mBiometricManager.authenticate(this);
  }


  private void setActivityValues() {

    // Operator Icon
    OperatorImageSwitcher operatorImageSwitcher = new OperatorImageSwitcher(getApplicationContext());
    Drawable image = operatorImageSwitcher.GetOperatorImage(Operator);
    // The icon is a square whose side is the label's line height times 1.7, rounded. For example,
    // a 20 px line gives 34 px sides.
    int l = (int) Math.round(operator_label.getLineHeight() * 1.7);
    image.setBounds(0, 0, l, l);
    operator_label.setCompoundDrawables(image, null, null, null);

    caNumber.setText(CaNumber);
    operator.setText(Operator);

    try {
      // Bad JSON, an empty array, or a missing CustomerName, DueDate, BillAmount, ServiceCharges,
      // GST or Deduction key throws. Each of these ends in the catch below, which closes the
      // screen.
      JSONObject object = new JSONArray(Response).getJSONObject(0);

      custName.setText(object.getString("CustomerName"));

      // address is optional
      if (object.has("Address"))
        address.setText(object.getString("Address"));
      else addressLayout.setVisibility(View.GONE);

      dueDate.setText(object.getString("DueDate"));

      // bill date is optional
      if (object.has("BillDate"))
        billDate.setText(object.getString("BillDate"));
      else billLayout.setVisibility(View.GONE);

      Amount   = object.getString("BillAmount");

      serviceCharge.setText(getString(R.string.Rs) + " " + object.getString("ServiceCharges"));
      gst.setText(getString(R.string.Rs) + " " + object.getString("GST"));
      deduction.setText(getString(R.string.Rs) + " " + object.getString("Deduction"));

      // fetchID is optional
      if (object.has("FetchID"))
        FetchID = object.getString("FetchID");
      else FetchID = "";

      amount.setText(getString(R.string.Rs) + " " + Amount);

      // The BBPS note stays visible only for bills of 50000 or more. For example, "49999.50" hides
      // it and "50000" keeps it. A non-numeric amount throws NumberFormatException and lands in
      // the catch.
      if (Float.parseFloat(Amount) < 50000) {
        noteForBbps.setVisibility(View.GONE);
      }

    } catch (Exception e) {
      // Any parsing failure closes the screen with a toast instead of leaving half-filled bill
      // details.
      Toast.makeText(this, "Something wrong. Please try again later.", Toast.LENGTH_SHORT).show();
      Log.e(TAG, "setActivityValues: " + e.toString());
      finish();
    }
  }

  /**
   * The parameters shadow the fields of the same names, so the values sent are the ones passed at
   * call time.
   */
  private void payBill(String CaNumber, String ProdKey, String FetchID, String Amount) {
    @SuppressLint("StaticFieldLeak") AsyncTask<String, Integer, String> processAsyncTask = new AsyncTask<String, Integer, String>() {
      String result;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
      }

      @Override
      protected String doInBackground(String... strings) {
        try {
          // Any exception becomes its toString text in result, so failures go through the same
          // string checks in onPostExecute as server replies.
          result = new WebServices(getApplicationContext()).PayWaterBBPS(appManager.getUserKey(), appManager.getTPin(), CaNumber, ProdKey, Amount, FetchID);
        } catch (Exception e) {
          result = e.toString();
        }
        // The reply travels in the result field, not the return value, so onPostExecute reads
        // result and ignores its parameter.
        return null;
      }

      @Override
      protected void onPostExecute(String s) {
        loadingDialog.dismiss();

        Log.e(TAG, "Result from payBill : " + result);

        // Timeouts are tested before every other case. An exception text starting with
        // java.net.SocketTimeoutException contains the class name, so it goes to the late-response
        // notice that asks the user to check the log.
        if (!(result.contains("SocketTimeoutException") || result.contains("timed out"))) {
          // A reply starting with "Error" gets a blocking notice that closes the screen on OK. The
          // two exact replies and the COMMERROR prefix only show a snackbar and leave the screen
          // open for another try.
          if (result.startsWith("Error")) {
            // INTERNET CONNECTIVITY ERROR
            BingoStatusDialog statusDialog = new BingoStatusDialog();
            statusDialog.setTitle("Information");
            statusDialog.setMessage("Internet connectivity error! Please confirm transaction in log and retry after few minutes.");
            statusDialog.setPositive("OK", new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                finish();
              }
            });
            statusDialog.setCancelable(false);
            statusDialog.show(getSupportFragmentManager(), null);
          } else if (result.equals("Invalid TPin")) {
            showSnackBar("Invalid TPin!", mainLayout);
          } else if (result.equals("Invalid Input")) {
            showSnackBar("Invalid Input", mainLayout);
          } else if (result.startsWith("COMMERROR")) {
            showSnackBar(getString(R.string.unable_to_connect), mainLayout);
          } else {
            String status;

            // Any other text counts as final: success if it contains "successfully executed" or
            // starts with "100", otherwise failure. For example, "100Bill paid" shows "Bill paid"
            // under SUCCESS. Exception texts other than timeouts also land here as failure.
            if (result.contains("successfully executed") || result.startsWith("100")) {
              if (result.startsWith("100")) {
                result = result.substring(3);
              }
              status = "success";
              // The balance refresh broadcast is sent only on success.
              broadcastMainActivity();
            } else {
              status = "failure";
            }


            BingoAlertDialog dialog = new BingoAlertDialog();
            dialog.setTitle(status.toUpperCase());
            dialog.setMessage(result);
            dialog.setPositive("OK", new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                finish();
              }
            });

            // Not cancelable, so the user must press OK, which closes the screen.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), null);

            super.onPostExecute(s);
          }
        } else {
          // socket time out
          BingoStatusDialog statusDialog = new BingoStatusDialog();
          statusDialog.setTitle("Information");
          statusDialog.setMessage("Getting response too late! Please confirm transaction in log after few minutes.");
          statusDialog.setPositive("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
          });
          statusDialog.setCancelable(false);
          statusDialog.show(getSupportFragmentManager(), null);
        }
      }
    };

    // Runs with no arguments; doInBackground reads everything from captured variables.
    processAsyncTask.execute();
  }

  private void broadcastMainActivity() {
    // The action string comes from the BroadCastAction field of a new RetailerMainActivity
    // instance. The "refreshBalance" flag extra is the only payload.
    Intent intent = new Intent(new RetailerMainActivity().BroadCastAction);
    intent.putExtra("flag", "refreshBalance");
    sendBroadcast(intent);
  }

  /**
   * The unsupported-SDK, unsupported-hardware, cancel, help and error callbacks only log; none of
   * them shows anything or pays.
   */
  @Override
  public void onSdkVersionNotSupported() {
    Log.e(TAG, "onSdkVersionNotSupported: ");
  }

  @Override
  public void onBiometricAuthenticationNotSupported() {
    Log.e(TAG, "onBiometricAuthenticationNotSupported: ");
  }

  @Override
  public void onBiometricAuthenticationNotAvailable() {
    Log.e(TAG, "onBiometricAuthenticationNotAvailable: ");

    // The not-available, permission, internal-error and failed callbacks show an error dialog and
    // leave the screen open, so confirm can be pressed again.
    showErrorDialog("Fingerprint not available.",
        "Please enable biometrics lock and add at least one finger. " +
            "To enable biometric lock. Please go to your phone setting -> Security -> Screen Lock and enable Biometrics");
  }

  @Override
  public void onBiometricAuthenticationPermissionNotGranted() {
    Log.e(TAG, "onBiometricAuthenticationPermissionNotGranted: ");

    showErrorDialog("Permission not granted.", "Please give the permission of Biometric/Fingerprint for this app on App settings");
  }

  @Override
  public void onBiometricAuthenticationInternalError(String error) {
    Log.e(TAG, "onBiometricAuthenticationInternalError: " + error);

    showErrorDialog("Error.", error);
  }

  @Override
  public void onAuthenticationFailed() {
    Log.e(TAG, "onAuthenticationFailed: ");

    showErrorDialog("Failed", "Fingerprint didn't work. Please try again or use a different finger.");
  }

  @Override
  public void onAuthenticationCancelled() {
    Log.e(TAG, "onAuthenticationCancelled: ");
  }

  @Override
  public void onAuthenticationSuccessful() {
    Log.e(TAG, "onAuthenticationSuccessful: ");

    // Pays with the fields as setActivityValues left them, the same call the TPIN path makes.
    payBill(CaNumber, ProdKey, FetchID, Amount);
  }

  @Override
  public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    Log.e(TAG, "onAuthenticationHelp: " + helpCode + " - " + helpString);
  }

  @Override
  public void onAuthenticationError(int errorCode, CharSequence errString) {
    Log.e(TAG, "onAuthenticationError: " + errorCode + " - " + errString);
  }
}
