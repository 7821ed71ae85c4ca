/*
 * Lets the user pick a QPOS or an M-ATM service, then decides from server replies what happens
 * next. Either choice first runs CheckAepsForm. An AEPS status of "deducted" leads to a second
 * check for the chosen service. That check may open RennetixActivity with a TYPE extra, show a
 * status dialog, or swap chooseLayout for the device serial form (matmDeviceLayout), which
 * onBackPressed swaps back. Each server call is an AsyncTask that stores its reply string in a
 * field, shows the shared loadingDialog before it starts, dismisses it afterwards, and sorts the
 * reply by its prefix or exact value.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Aeps.AepsKycActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.WebServices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its layout comes from getLayoutResourceId, so views are looked up in onCreate only after
 * super.onCreate has run.
 */
public class ChooseRennetixActivity extends MyAppCompatActivity {

  /**
   * Used as the prefix of every Log.e call; the trailing space separates it from the message.
   */
  private String TAG = "ChooseRennetixActivity ";
  private LoadingDialog loadingDialog;
  /**
   * chooseLayout and matmDeviceLayout are shown one at a time; warningLayout is made visible only
   * for a CORRECTION device status and is never hidden again here.
   */
  private LinearLayout qPos_layout, mircoAtm_layout, warningLayout,matmDeviceLayout,chooseLayout;
  private LinearLayout mainLayout;
  private AppManager appManager;
  private EditText deviceSerialNumber;
  private Button submitDevice;
  private TextView warningRemarks;

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_choose_rennetix;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // One dialog instance is shared by every task below, so each task shows it in onPreExecute and
    // dismisses it in onPostExecute.
    loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
    appManager = new AppManager(this);
    mainLayout = findViewById(R.id.mainLayout);
    qPos_layout = findViewById(R.id.qPos_layout);
    mircoAtm_layout = findViewById(R.id.mircoAtm_layout);
    warningLayout = findViewById(R.id.warningLayout);
    matmDeviceLayout = findViewById(R.id.matmDeviceLayout);
    deviceSerialNumber = findViewById(R.id.deviceSerialNumber);
    submitDevice = findViewById(R.id.submitDevice);
    warningRemarks = findViewById(R.id.warningRemarks);
    chooseLayout = findViewById(R.id.chooseLayout);

    // The string passed here becomes SERVICE_TYPE, which picks the follow-up check only once the
    // AEPS status reads "deducted".
    qPos_layout.setOnClickListener(view -> {
      CheckAepsForm("QPOS");
    });


    mircoAtm_layout.setOnClickListener(view -> {
      CheckAepsForm("MATM");
    });

    // Network is checked before the length, and the length counts untrimmed text, so "ABCD" (4
    // chars) is rejected while "ABCDE" or even five spaces is sent.
    submitDevice.setOnClickListener(view -> {
      if (appManager.isNetworkAvailable()){
        if (deviceSerialNumber.getText().toString().length()<5){
          showSnackBar("Please enter Device Serial Number",mainLayout);
        }else {
          rennetixMAtmDeviceInsert();
        }

      }else {
        showSnackBar(getString(R.string.noInternet),mainLayout);
      }
    });
  }

  /**
   * Asks the server for this user's M-ATM device record, reached only from CheckAepsForm with
   * SERVICE_TYPE "MATM"; on "100" the JSON after the prefix goes to getRennetixMAtmStatusFromJSON.
   */
  private void getRennetixMAtmDeviceStatus(){
    AsyncTask<String, Integer, String> update = new AsyncTask<String, Integer, String>() {
      String result;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
      }

      @Override
      protected String doInBackground(String... strings) {
        try {
          result = new WebServices(getApplicationContext()).getRennetixMAtmDevice1(
              appManager.getUserKey(),appManager.getTPin());
        } catch (Exception ex) {
          result = ex.toString();
        }
        // The reply travels through the result field, not the return value, so onPostExecute
        // always gets null in s.
        return null;
      }

      @Override
      protected void onPostExecute(String s) {
        loadingDialog.dismiss();
        Log.e(TAG, "Result from getRennetixMAtmDeviceStatus : " + result);
        // Uses contains rather than startsWith, so a timeout is recognised anywhere in an
        // exception's text, for example after a package name.
        if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
          showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
        } else if (result.startsWith("Error")) {
          showSnackBar("Communication Error, Please try again later.", mainLayout);
        } else if (result.equals("Invalid Input")) {
          showSnackBar("Invalid Input", mainLayout);
        } else if (result.startsWith("COMMERROR")) {
          showSnackBar(getString(R.string.unable_to_connect), mainLayout);
        } else if (result.startsWith("100")) {
          // Drops the three-character code, so "100[{...}]" becomes "[{...}]", a JSON array.
          result = result.substring(3);
          getRennetixMAtmStatusFromJSON(result);
        } else if (result.startsWith("NODATA")) {
          // Swaps the chooser for the serial entry form so a device can be submitted through
          // rennetixMAtmDeviceInsert.
          chooseLayout.setVisibility(View.GONE);
          matmDeviceLayout.setVisibility(View.VISIBLE);
        } else {
          showSnackBar(result, mainLayout);
        }
        super.onPostExecute(s);
      }
    };
    update.execute();
  }

  /**
   * Reads only the first object of the array; an empty array, a non-array reply or a missing
   * "Status" or "Remarks" key throws and ends in the snackbar below. APPROVED opens
   * RennetixActivity with TYPE "MATM"; PENDING shows the server's Remarks; CORRECTION reopens the
   * serial form; any other status gets a generic dialog.
   */
  private void getRennetixMAtmStatusFromJSON(String json){
    try {
      JSONArray jsonArray = new JSONArray(json);
      JSONObject jsonObject = jsonArray.getJSONObject(0);

      if (jsonObject.getString("Status").equals("APPROVED")) {
        Intent intent = new Intent(this,RennetixActivity.class);
        intent.putExtra("TYPE","MATM");
        startActivity(intent);
      } else if (jsonObject.getString("Status").equals("PENDING")) {
        BingoAlertDialog alertDialog = new BingoAlertDialog();
        alertDialog.setTitle("PENDING");
        alertDialog.setMessage(jsonObject.getString("Remarks"));
        alertDialog.setPositive("OK", view -> {
          alertDialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), null);
      } else if (jsonObject.getString("Status").equals("CORRECTION")) {
        // Besides the serial form, the warning strip carries the server's remarks so the user can
        // see why a new serial is wanted.
        chooseLayout.setVisibility(View.GONE);
        matmDeviceLayout.setVisibility(View.VISIBLE);
        warningLayout.setVisibility(View.VISIBLE);
        warningRemarks.setText("Remraks: "+jsonObject.getString("Remarks"));
      } else {
        BingoAlertDialog alertDialog = new BingoAlertDialog();
        alertDialog.setTitle(jsonObject.getString("Status"));
        alertDialog.setMessage("Your M-ATM kyc form is " + jsonObject.getString("Status") +
                " \n\nRemarks:" + jsonObject.getString("Remarks"));
        alertDialog.setPositive("OK", view -> {
          alertDialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), null);
      }
    } catch (Exception e) {
      showSnackBar("Something went wrong, Please try again later.", mainLayout);
      Log.e(TAG, "getRennetixMAtmStatusFromJSON: " + e.toString());
    }

  }

  /**
   * Submits the typed serial with the user's key, TPin and ID; the EditText is read inside
   * doInBackground, so its text at run time is what gets sent.
   */
  private void rennetixMAtmDeviceInsert(){
    AsyncTask<String, Integer, String> update = new AsyncTask<String, Integer, String>() {
      String result;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
      }

      @Override
      protected String doInBackground(String... strings) {
        try {
          result = new WebServices(getApplicationContext()).rennetixMAtmDeviceInsert(
              appManager.getUserKey(),appManager.getTPin(),appManager.getUserID(),
                  deviceSerialNumber.getText().toString());
        } catch (Exception ex) {
          result = ex.toString();
        }
        return null;
      }

      @Override
      protected void onPostExecute(String s) {
        loadingDialog.dismiss();
        Log.e(TAG, "Result from microAtmDeviceInsert : " + result);
        if (result.contains("SocketTimeoutException") || result.contains("timed out")) {
          showSnackBar("Getting response too late! Please try after sometime.", mainLayout);
        } else if (result.startsWith("Error")) {
          showSnackBar("Communication Error, Please try again later.", mainLayout);
        } else if (result.equals("Invalid Input")) {
          showSnackBar("Invalid Input", mainLayout);
        } else if (result.startsWith("COMMERROR")) {
          showSnackBar(getString(R.string.unable_to_connect), mainLayout);
        } else if (result.equals("1")) {
          BingoAlertDialog alertDialog = new BingoAlertDialog();
          alertDialog.setTitle("PENDING");
          alertDialog.setMessage("Your M-ATM KYC form is in process.");
          alertDialog.setPositive("OK", view -> {
            alertDialog.dismiss();
            finish();
          });
          alertDialog.setCancelable(false);
          alertDialog.show(getSupportFragmentManager(), null);
        } else {
          showSnackBar(result, mainLayout);
        }
        super.onPostExecute(s);
      }
    };
    update.execute();
  }

  /**
   * Checks connectivity itself before calling the server. The task is created and started from a
   * Runnable posted to a Handler on the calling thread's looper, which here is the main thread,
   * since this is called from onPostExecute.
   */
  private void getMposKyc() {
    if (!appManager.isNetworkAvailable()) {
      showSnackBar(getString(R.string.noInternet), mainLayout);
    } else {
      Handler handler = new Handler();
      handler.post(() -> {
        try {
          AsyncTask<String, Integer, String> update = new AsyncTask<String, Integer, String>() {
            String result = "";

            @Override
            protected void onPreExecute() {
              loadingDialog.show();
              super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {

              try {
                // Passes the activity as context, while the other tasks pass the application
                // context.
                result = new WebServices(ChooseRennetixActivity.this).getMposKycDetailsNew(
                    appManager.getUserKey(), appManager.getTPin());
              } catch (Exception ex) {
                result = ex.toString();
              }
              return null;
            }

            @Override
            protected void onPostExecute(String s) {
              Log.e(TAG, "onPostExecute: " + result);
              loadingDialog.dismiss();
              // Unlike the M-ATM path, there are no timeout, Error or COMMERROR branches here; any
              // reply that is not "NODATA" and does not start with "100" is shown raw.
              if (result.equals("NODATA")) {
                // With no MPOS record, the user is sent to MposKycActivity and this screen is
                // closed.
                startActivity(new Intent(ChooseRennetixActivity.this, MposKycActivity.class));
                finish();
              } else if (result.startsWith("100")) {
                getMPosInfoFromKyc(result.substring(3));
              } else {
                showSnackBar(result, mainLayout);
              }
              super.onPostExecute(s);
            }
          };
          update.execute();
        } catch (Exception e) {
          Log.e(TAG, "error from getMposKyc : " + e.toString());
        }
      });
    }

  }

  /**
   * Reads the first object of the array, as the M-ATM parser does. On CORRECTION, the whole object
   * is passed as text in the "JSON" extra to MposKycActivity. PENDING shows a fixed message rather
   * than the server's Remarks. Parse errors end in the snackbar.
   */
  private void getMPosInfoFromKyc(String json) {
    try {
      JSONArray jsonArray = new JSONArray(json);
      JSONObject jsonObject = jsonArray.getJSONObject(0);

      if (jsonObject.getString("Status").equals("APPROVED")) {
        Intent intent = new Intent(this,RennetixActivity.class);
        intent.putExtra("TYPE","MPOS");
        startActivity(intent);
      } else if (jsonObject.getString("Status").equals("PENDING")) {
        BingoAlertDialog alertDialog = new BingoAlertDialog();
        alertDialog.setTitle("PENDING");
        alertDialog
            .setMessage("Your MPOS kyc form is in process, It may take upto 5-7 working days" +
                " for approval.");
        alertDialog.setPositive("OK", view -> {
          alertDialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), null);
      } else if (jsonObject.getString("Status").equals("CORRECTION")) {
        Intent intent = new Intent(this, MposKycActivity.class);
        intent.putExtra("JSON", jsonObject.toString());
        startActivity(intent);
      } else {
        BingoAlertDialog alertDialog = new BingoAlertDialog();
        alertDialog.setTitle(jsonObject.getString("Status"));
        alertDialog.setMessage("Your MPOS kyc form is " + jsonObject.getString("Status") +
            " \n\nRemarks:" + jsonObject.getString("Remarks"));
        alertDialog.setPositive("OK", view -> {
          alertDialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), null);
      }
    } catch (Exception e) {
      Log.e(TAG, "getInfoFromKyc: " + e.toString());
      showSnackBar("Unable to read response from server.", mainLayout);
    }
  }

  /**
   * Gatekeeper for both services. Error, TPin, input and connection replies stop early. An "OLD_"
   * prefix is stripped, and "correction" or "approved" (any case) after it stops with the
   * web-portal dialog. Any other OLD_ value falls through without its prefix; for example
   * "OLD_PENDING" becomes "PENDING" and ends in the generic status dialog.
   */
  private void CheckAepsForm(String SERVICE_TYPE) {
    AsyncTask<String, Integer, String> update = new AsyncTask<String, Integer, String>() {
      String result;
      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
      }
      @Override
      protected String doInBackground(String... strings) {
        try {
          result = new WebServices(getApplicationContext()).CheckForAeps3(appManager.getUserKey(), appManager.getTPin());
        } catch (Exception ex) {
          result = ex.toString();
        }
        return null;
      }
      @Override
      protected void onPostExecute(String s) {
        loadingDialog.dismiss();
        Log.e(TAG, "Result from CheckAepsForm : " + result);
        if (result.startsWith("Error")) {
          showSnackBar("Unable to complete your transactions!", mainLayout);
          return;
        } else if (result.equals("Invalid TPin")) {
          showSnackBar("Invalid TPin!",mainLayout);
          return;
        } else if (result.equals("Invalid Input")) {
          showSnackBar("Invalid Input",mainLayout);
          return;
        } else if (result.startsWith("COMMERROR")) {
          showSnackBar(getString(R.string.unable_to_connect),mainLayout);
          return;
        } else if (result.startsWith("OLD_")) {
          result = result.substring(4);
          if (result.toLowerCase().equals("correction") || result.toLowerCase().equals("approved")) {
            BingoAlertDialog alertDialog = new BingoAlertDialog();
            alertDialog.setTitle("Information");
            alertDialog.setMessage("Your AEPS form is too old. Please login in paybingo web portal.");
            alertDialog.setPositive("OKAY", view -> {
              alertDialog.dismiss();
            });
            alertDialog.setCancelable(false);
            alertDialog.show(getSupportFragmentManager(), null);
            return;
          }
        }
        // "NEW" is matched exactly and case-sensitively, and it opens a fresh AEPS KYC form.
        if (result.equals("NEW")) {
          startActivity(new Intent(ChooseRennetixActivity.this,AepsKycActivity.class));
          finish();
          return;
        }
        // status is copied before the "100" prefix is removed. If the JSON parse fails, status
        // still holds the full reply, so it lands in the generic dialog after the toast.
        String status = result;
        String remarks = "";
        if (result.startsWith("100")) {
          result = result.substring(3);
          try {
            // Unlike the device checks, this reply is parsed as a single JSON object, not an
            // array.
            JSONObject object = new JSONObject(result);
            status = object.getString("Status");
            remarks = object.getString("Remarks");
          } catch (JSONException e) {
            Toast.makeText(ChooseRennetixActivity.this, "Unable to read response from server.", Toast.LENGTH_LONG).show();
          }
        }
        // Comparisons are lowercased, so "APPROVED", "Approved" and "approved" all take the same
        // branch.
        if (status.toLowerCase().equals("approved")) {
          BingoAlertDialog alertDialog = new BingoAlertDialog();
          alertDialog.setTitle("Form approved successfull");
          alertDialog.setMessage("Kindly confirm for aeps service");
          alertDialog.setPositive("CONFIRM", view -> {
            alertDialog.dismiss();
            changeAepsStatus();
          });
          // This dialog is left cancelable, so changeAepsStatus runs only when CONFIRM is pressed.
          alertDialog.show(getSupportFragmentManager(), null);
        } else if (status.toLowerCase().equals("deducted")) {
          // Each SERVICE_TYPE value has its own check; a value other than "MATM" or "QPOS" does
          // nothing.
          if (SERVICE_TYPE.equals("MATM")){
            getRennetixMAtmDeviceStatus();
          }
          if (SERVICE_TYPE.equals("QPOS")){
            getMposKyc();
          }
        }else if (status.toLowerCase().equals("correction")) {
          // Remarks from the parsed reply go to the KYC form; they stay empty when the reply had
          // no "100" prefix.
          startActivity(new Intent(ChooseRennetixActivity.this,AepsKycActivity.class)
                  .putExtra("REMARKS", remarks));
          finish();
        }
        else {
          String show = "Your AEPS Status: "+status;
          // Remarks are appended only for a rejected status; for example "pending" shows just
          // "Your AEPS Status: pending".
          if (status.toLowerCase().equals("rejected")){
            show += "\n\nRemarks: "+remarks;
          }
          BingoAlertDialog alertDialog = new BingoAlertDialog();
          alertDialog.setTitle("Information");
          alertDialog.setMessage(show);
          alertDialog.setPositive("OKAY", view -> {
            alertDialog.dismiss();
          });
          alertDialog.setCancelable(false);
          alertDialog.show(getSupportFragmentManager(), null);
        }
        super.onPostExecute(s);
      }
    };
    update.execute();
  }

  /**
   * Sends the confirmation after an approved AEPS status. A reply of exactly "1" is shown as
   * SUCCESS with "Confirmation Done"; any other non-error reply becomes the message of a FAILURE
   * dialog.
   */
  private void changeAepsStatus() {
    AsyncTask<String, Integer, String> update = new AsyncTask<String, Integer, String>() {
      String result;
      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
      }
      @Override
      protected String doInBackground(String... strings) {
        try {
          result = new WebServices(getApplicationContext()).MatmKycUpdateStatus(appManager
                  .getUserKey(), appManager.getTPin());

        } catch (Exception ex) {
          result = ex.toString();
        }
        return null;
      }
      @Override
      protected void onPostExecute(String s) {
        loadingDialog.dismiss();
        Log.e(TAG, "Result from getbalance : " + result);
        if (result.startsWith("Error")) {
          showSnackBar("Unable to check status!", mainLayout);
        } else if (result.equals("Invalid TPin")) {
          showSnackBar("Invalid TPin!",mainLayout);
        } else if (result.equals("Invalid Input")) {
          showSnackBar("Invalid Input",mainLayout);
        } else if (result.startsWith("COMMERROR")) {
          showSnackBar(getString(R.string.unable_to_connect),mainLayout);
        } else {
          String status = "failure";
          if (result.equals("1")) {
            result = "Confirmation Done";
            status = "success";
          }
          BingoAlertDialog alertDialog = new BingoAlertDialog();
          alertDialog.setTitle(status.toUpperCase());
          alertDialog.setMessage(result);
          alertDialog.setPositive("OK", view -> {
            alertDialog.dismiss();
          });
          alertDialog.setCancelable(false);
          alertDialog.show(getSupportFragmentManager(), null);
        }
        super.onPostExecute(s);
      }
    };
    update.execute();
  }

  @Override
  public void onBackPressed() {
    // While the serial form is open, Back returns to the chooser and clears the typed serial
    // instead of leaving the activity.
    if (matmDeviceLayout.getVisibility()== View.VISIBLE){
      chooseLayout.setVisibility(View.VISIBLE);
      matmDeviceLayout.setVisibility(View.GONE);
      deviceSerialNumber.getText().clear();
    }else {
      super.onBackPressed();
    }
  }
}
