/*
 * Offers a retailer three money-transfer entry screens and shows the NSDL one only when a web
 * service reports the user as whitelisted. onCreate wires each layout to start its activity and
 * always hides the offline option. It then posts checkNsdlWhiteList, which shows a loading dialog,
 * calls nsdlkyc_isWhiteListed in the background, and makes the NSDL layout visible on a "1" reply.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.NsdlKyc.NsdlCheckRemitterNoActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.Online.OxyCheckRemitterNoOnlineActivity;
import com.cytezo.paybingo.Retailer.OxyMoney.OxyCheckRemitterNoActivity;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;

public class DmrWithKycActivity extends MyAppCompatActivity {

  private String TAG = "DmrWithKycActivity ";

  private LoadingDialog loadingDialog;
  private AppManager appManager;

  private LinearLayout mainLayout, onlineNsdlDmrLayout, onlineDmrLayout, offlineDmrLayout;

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_dmr_with_kyc;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
    appManager = new AppManager(this);

    mainLayout = findViewById(R.id.mainLayout);
    onlineNsdlDmrLayout = findViewById(R.id.onlineNsdlDmrLayout);
    onlineDmrLayout = findViewById(R.id.onlineDmrLayout);
    offlineDmrLayout = findViewById(R.id.offlineDmrLayout);

    onlineNsdlDmrLayout.setOnClickListener(view -> startActivity(new Intent(this, NsdlCheckRemitterNoActivity.class)));
    onlineDmrLayout.setOnClickListener(view -> startActivity(new Intent(this, OxyCheckRemitterNoOnlineActivity.class)));
    offlineDmrLayout.setOnClickListener(view -> startActivity(new Intent(this, OxyCheckRemitterNoActivity.class)));

    // offline dmr is hidden
    offlineDmrLayout.setVisibility(View.GONE);

    // Posting to the main thread's queue delays the check until onCreate has returned, so the
    // dialog appears after setup completes.
    new Handler().post(this::checkNsdlWhiteList);
  }


  private void checkNsdlWhiteList() {
    MyAsyncTask myAsyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
      @Override
      public void PreProcess() {
        loadingDialog.show();
      }

      @Override
      public String DoOnBackground() {
        try {
          // An exception becomes its toString text, which never equals "1".
          return new WebServices(DmrWithKycActivity.this).nsdlkyc_isWhiteListed(appManager.getUserID(),appManager.getUserKey());
        } catch (Exception e) {
          return e.toString();
        }
      }

      @Override
      public void PostProcess(String result) {
        loadingDialog.dismiss();

        // Only the exact reply "1" changes anything. Any other reply or error text leaves the NSDL
        // layout as the layout file sets it.
        if (result.equals("1")){
          // whitelisted
          onlineNsdlDmrLayout.setVisibility(View.VISIBLE);
        }
      }
    });
    myAsyncTask.execute();
  }
}
