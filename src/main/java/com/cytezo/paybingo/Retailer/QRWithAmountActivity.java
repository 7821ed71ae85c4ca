/*
 * Shows a payment QR image, optionally for a typed amount. onCreate hides one of two table layouts
 * by user role and posts qrCodeAskAmount, whose reply can hide the amount field; the submit button
 * runs validate and then getQrImage. A successful reply's image is loaded by Picasso into
 * imageView, which replaces checkMobileLayout. Back or up first returns to the form before leaving
 * the screen, and both requests send the user key and TPin from appManager while loadingDialog is
 * shown.
 */
package com.cytezo.paybingo.Retailer;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyBaseActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.cytezo.paybingo.databinding.ActivityQrwithAmountBinding;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class QRWithAmountActivity extends MyBaseActivity {

    private String TAG = "QRWithAmountActivity ";

    private ActivityQrwithAmountBinding binding;

    private AppManager appManager;
    private LoadingDialog loadingDialog;

    private Picasso picasso;

    @Override
    protected ViewBinding getViewBinding() {
        // The binding field is assigned here as a side effect, so views reached through binding
        // can only be used after this has run.
        binding = ActivityQrwithAmountBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        picasso = Picasso.with(this);

        binding.submitBtn.setOnClickListener(v -> {
            if (validate())
                getQrImage(binding.amount.getText().toString());
        });

        // A Handler created on the main thread queues qrCodeAskAmount to run after onCreate
        // returns, so the role-based layout change below happens first.
        Handler handler = new Handler();
        handler.post(this::qrCodeAskAmount);

        // Any role other than exactly "Distributor" keeps the retailer table and hides the
        // distributor one.
        if (appManager.getUserRole().equals("Distributor")) {
            binding.retailerTableLayout.setVisibility(View.GONE);
        } else {
            binding.distributorTableLayout.setVisibility(View.GONE);
        }
    }

    private boolean validate() {
        hideSoftKeyBoard();
        // When qrCodeAskAmount has hidden the amount field, it is filled with "0" so getQrImage
        // still sends an amount. The network check runs last, after either amount path.
        if (binding.amount.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(binding.amount.getText().toString())) {
                showSnackBar("Please enter amount", binding.mainLayout);
                return false;
            } else if (!isValidAmount(binding.amount.getText().toString())) {
                showSnackBar("Please enter valid amount", binding.mainLayout);
                return false;
            }
        } else {
            binding.amount.setText("0");
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), binding.mainLayout);
            return false;
        }
        return true;
    }

    /**
     * Accepts only whole numbers of at least 1: "150" passes, "0" fails the bound, and "12.5" or a
     * value beyond int range throws NumberFormatException and returns false.
     */
    private boolean isValidAmount(String text) {
        try {
            return Integer.parseInt(text) >= 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void getQrImage(String amount) {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.QRCodeGetImage(appManager.getUserKey(),
                            appManager.getTPin(), amount);
                } catch (Exception e) {
                    // Failures return the exception text instead of throwing; that text is not
                    // JSON, so parsing it in PostProcess falls into the generic snack bar message.
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String str) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getQrImage : " + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Only a status of "0" is the error case; any other value counts as success,
                    // and a missing status or ImageURL key lands in the catch.
                    if (jsonObject.getString("status").equals("0")) {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    } else {
                        loadImageView(jsonObject.getString("ImageURL"));
                    }
                } catch (Exception e) {
                    showSnackBar("Something went wrong from our side.", binding.mainLayout);
                }
            }
        }).execute();
    }

    private void qrCodeAskAmount() {

        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    WebServices webServices = new WebServices(getApplicationContext());
                    return webServices.QRCodeAskAmount(appManager.getUserKey(),
                            appManager.getTPin());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String str) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from qrCodeAskAmount : " + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("status").equals("0")) {
                        showErrorDialog("Error", jsonObject.getString("description"));
                    } else {
                        // Only the exact value "NO" hides the amount field; any other value leaves
                        // it visible and required by validate.
                        if (jsonObject.getString("AskAmount").equals("NO")) {
                            binding.amount.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    showSnackBar("Something went wrong from our side.", binding.mainLayout);
                }
            }
        }).execute();
    }

    private void loadImageView(String url) {
        // The dialog is shown again because the Picasso download is a second wait after the JSON
        // reply; both callbacks dismiss it.
        loadingDialog.show();
        picasso.load(url).into(binding.imageView, new Callback() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                // onBackPressed checks this visibility swap: while imageView is visible, back
                // returns to the form.
                binding.checkMobileLayout.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                Toast.makeText(QRWithAmountActivity.this, "Something went wrong from our side.", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing the up button through onBackPressed gives it the same two-step behaviour as
            // the system back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press hides the QR image and restores checkMobileLayout; only a press
        // with the image hidden leaves the activity.
        if (binding.imageView.getVisibility() == View.VISIBLE) {
            binding.checkMobileLayout.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
