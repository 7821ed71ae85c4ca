/*
 * Shows a QR image for the signed-in user. Pressing the submit button first checks for a network
 * connection. A background request then sends the stored user key and TPin, and the JSON reply
 * either opens an error dialog or gives an image URL that Picasso loads into imageView. When the
 * image loads, the form area is hidden and the image is shown, and the back key reverses that swap
 * before leaving the screen. The shared loadingDialog is shown and dismissed around both the
 * request and the image load.
 */
package com.cytezo.paybingo.Distributor;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class QRWithoutActivity extends MyAppCompatActivity {
    private String TAG = "QRWithoutActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private Picasso picasso;
    private Button generateBtn;
    private LinearLayout mainLayout;
    private ScrollView checkMobile_layout;
    private ImageView imageView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_qrwithout_amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        picasso = Picasso.with(this);

        generateBtn = findViewById(R.id.submit_btn);
        mainLayout = findViewById(R.id.mainLayout);
        checkMobile_layout = findViewById(R.id.checkMobile_layout);
        imageView = findViewById(R.id.imageView);

        generateBtn.setOnClickListener(view -> {
            if (validate()) {
                getQrImage();
            }
        });
    }

    /**
     * Hides the keyboard first, then blocks the request with a snackbar when there is no network.
     * Connectivity is checked only here, at click time.
     */
    private boolean validate() {
        hideSoftKeyBoard();
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        }
        return true;
    }

    private void getQrImage() {
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
                loadingDialog.show();
            }

            @Override
            public String DoOnBackground() {
                try {
                    // Any exception is returned as its text. That text is not JSON, so PostProcess
                    // falls into its catch and shows the generic snackbar instead of an error
                    // dialog.
                    return new WebServices(getApplicationContext()).QRCodeGetImageNonRetailer(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            public void PostProcess(String response) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from getQrImage : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A status of "0" counts as failure, with the message in "description". Any
                    // other status is read as success, and a missing "status" or "ImageURL" key
                    // throws into the catch below.
                    if (object.getString("status").equals("0")) {
                        showErrorDialog("Error", object.getString("description"));
                    } else {
                        loadImageView(object.getString("ImageURL"));
                    }
                } catch (Exception e) {
                    showSnackBar("Something went wrong from our side.", mainLayout);
                }
            }
        }).execute();
    }

    private void loadImageView(String imageURL) {
        // The dialog is reopened because PostProcess has just dismissed it. Both Picasso callbacks
        // close it again, so it never stays up after the load ends.
        loadingDialog.show();
        picasso.load(imageURL).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                // The form is swapped out only on success. On error the form stays visible so the
                // user can press the button again.
                checkMobile_layout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                Toast.makeText(QRWithoutActivity.this, "Something went wrong from our side.", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the QR image is showing, back restores the form and keeps the activity open. A
        // second back press then finishes the activity as usual.
        if (imageView.getVisibility() == View.VISIBLE) {
            checkMobile_layout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
