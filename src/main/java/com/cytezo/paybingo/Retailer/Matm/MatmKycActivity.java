/*
 * Collects a retailer's MATM KYC details and document uploads on one screen, sending the text
 * fields in one server call and each document as a separate file upload. On start, when a user id
 * is stored, it probes the server for files already uploaded, using HEAD requests for PDFs and
 * Picasso loads for images. After a short delay it fetches saved KYC data, which fills the form
 * and switches it to read-only update mode. Tapping a document view stores its key in TYPE and
 * opens the camera, the gallery or the PDF picker; onActivityResult then passes the chosen file to
 * InsertImageOnLive, which uploads it as userId_TYPE. onProfilePicUploaded and CheckFileExitsTask
 * set the per-document flags that isValid checks before inserKyc submits, and the submit button's
 * label doubles as the mode flag, with "Edit" meaning read-only.
 */
package com.cytezo.paybingo.Retailer.Matm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.HttpUploader;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnUploadingComplete. Its onProfilePicUploaded is keyed by the same document strings
 * that InsertImageOnLive passes to HttpUploader, so the two lists of keys must stay in step.
 */
public class MatmKycActivity extends MyAppCompatActivity implements OnUploadingComplete {
    private String TAG = "MatmKycActivity ";
    /**
     * Becomes true only when getDataFromJSON has parsed saved KYC data. While it is true, isValid
     * skips every document check and inserKyc reports an update instead of an insert. Nothing in
     * this class sets it back to false.
     */
    private Boolean isUpdate = false;
    private LinearLayout mainLayout;
    /**
     * Shown while getKyc and inserKyc run, and dismissed in their onPostExecute.
     */
    private LoadingDialog loadingDialog;
    private AppManager appManager;
    /**
     * Kept for its upload URL and uploaded-file URL fields. The network calls inside the
     * AsyncTasks build their own WebServices from the application context.
     */
    private WebServices webServices;
    private ImageView merchant_iv;
    private RelativeLayout merchant_loading;
    private TextView downloadmerchant;
    /**
     * Request code for the bundled permission request in openUserImageDialog, which
     * onRequestPermissionsResult matches to resume the flow. The camera-only request uses the
     * literal 99 and the document pickers use 104 and 105, so none of these codes may collide.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    /**
     * Request code for the camera capture. onActivityResult reads the photo from the file field
     * rather than from the returned Intent, because EXTRA_OUTPUT makes the camera write to that
     * file.
     */
    private Integer REQUEST_FOR_CAMERA = 101;
    /**
     * Request code for the gallery pick; the chosen image arrives as the Intent's data Uri.
     */
    private Integer REQUEST_FOR_SELECT = 102;
    /**
     * Temporary JPEG that the camera writes into. newTakePictureIntent sets it before launching
     * the camera and onActivityResult reads it back, so it must not be replaced while a capture is
     * pending.
     */
    private File file;
    /**
     * Key of the document the user last tapped. It selects the branch in InsertImageOnLive, the
     * remote file name and the camera temp-file prefix. The initial "SAMPLE" matches no upload
     * branch, so a result that arrives before any tap uploads nothing.
     */
    private String TYPE = "SAMPLE";
    /**
     * Its selected text drives the visible section, the KYC type sent to the server, and which
     * documents isValid demands.
     */
    private Spinner type;
    private EditText panCard;
    private EditText aadhaar;
    private EditText mobile;
    private EditText alternateMobile;
    private EditText email;
    /**
     * Sent as DeviceSerialNumber but not checked by isValid, so it may be submitted empty.
     */
    private EditText deciveSerialNumber;
    /**
     * Only one of these two layouts is visible at a time: the spinner listener shows
     * shopName_layout for "Shop Name" and individual_layout for any other choice.
     */
    private LinearLayout shopName_layout;
    private LinearLayout individual_layout;
    private ImageView panNumber_iv;
    private RelativeLayout panNumber_loading;
    private ImageView aadhaar_iv;
    private RelativeLayout aadhaar_loading;
    private ImageView bankStatement_iv;
    private RelativeLayout bankStatement_loading;
    private ImageView passportSize_iv;
    private RelativeLayout passportSize_loading;
    private ImageView cancelCheque_iv;
    private RelativeLayout cancelCheque_loading;
    private ImageView shopPhoto_iv;
    private RelativeLayout shopPhoto_loading;
    private ImageView gst_iv;
    private RelativeLayout gst_loading;
    private ImageView itr_iv;
    private RelativeLayout itr_loading;
    private ImageView shopAddress_iv;
    private RelativeLayout shopAddress_loading;
    private ImageView schedule_iv;
    private RelativeLayout schedule_loading;
    private TextView downloadSchedule;
    private ImageView shopCertificate_iv;
    private RelativeLayout shopCertificate_loading;
    private ImageView gstDeclaration_iv;
    private RelativeLayout gstDeclaration_loading;
    private TextView downloadGstDeclaration;
    private ImageView serialNumber_iv;
    private RelativeLayout serialNumber_loading;
    /**
     * Its label is the screen's mode: "Edit" while locked by disable, "Update" while editing after
     * enable.
     */
    private Button submit;
    private Button cancel;
    /**
     * One Picasso instance, shared by onCreate, onProfilePicUploaded and CheckFileExitsTask, puts
     * server images or the PDF icon into the document views.
     */
    private Picasso picasso;
    /**
     * One flag per document. A flag is set true when onCreate's Picasso load succeeds, when
     * CheckFileExitsTask finds the PDF with HTTP 200, or when onProfilePicUploaded reports a
     * successful upload; no code here sets any of them back to false. isDeviceNumberUploaded
     * starts true, so the device serial image is not what stops isValid.
     */
    private boolean isPanUploaded = false, isAadhaarUploaded = false, isBankStatementUploaded = false, isPassportUploaded = false, isCancelCheque = false, isShopPhotoUploaded = false, isGstNumberUploaded = false, isShopCertificateUploaded = false, isItrUploaded = false, isShopAddressUploaded = false, isDeviceNumberUploaded = true, isScheduleUploaded = false, isMerchantUploaded = false, isGstDeclarationUploaded = false;
    /**
     * Last KYC JSON fetched by getKyc, kept so Cancel can restore the fields. "NODATA" is the
     * sentinel that getDataFromJSON skips, so Cancel pressed before any fetch only locks the form.
     */
    private String KYCDATA = "NODATA";



    /**
     * Every view id looked up in onCreate must exist in this layout, or findViewById returns null
     * and the later listener setup fails on that view.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_matm_kyc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AppManager supplies the user id, key, TPin and network state, plus the millisecond
        // string used to bypass image caches.
        appManager = new AppManager(MatmKycActivity.this);
        mainLayout = findViewById(R.id.mainLayout);

        loadingDialog = new LoadingDialog(MatmKycActivity.this, R.style.ThemeDialogCustom);
        webServices = new WebServices(MatmKycActivity.this);
        serialNumber_iv = findViewById(R.id.serialNumber_iv);
        serialNumber_loading = findViewById(R.id.serialNumber_loading);
        panNumber_iv = findViewById(R.id.panCard_iv);
        panNumber_loading = findViewById(R.id.panCard_loading);
        aadhaar_iv = findViewById(R.id.aadhaar_iv);
        aadhaar_loading = findViewById(R.id.aadhaar_loading);
        bankStatement_iv = findViewById(R.id.bankStatement_iv);
        bankStatement_loading = findViewById(R.id.bankStatement_loading);
        passportSize_iv = findViewById(R.id.passportPhoto_iv);
        passportSize_loading = findViewById(R.id.passportPhoto_loading);
        cancelCheque_iv = findViewById(R.id.cancelCheque_iv);
        cancelCheque_loading = findViewById(R.id.cancelCheque_loading);
        // Field and id names cross here: shopPhoto_iv is bound to the shwopAddress_iv view, and
        // further down shopAddress_iv is bound to shopPhoto_iv. Uploads, flags and validation
        // follow the field names, so the layout view with id shopPhoto_iv carries the shop address
        // document.
        shopPhoto_iv = findViewById(R.id.shwopAddress_iv);
        shopPhoto_loading = findViewById(R.id.shwopAddress_loading);
        gst_iv = findViewById(R.id.gstNumber_iv);
        gst_loading = findViewById(R.id.gstNumber_loading);
        itr_iv = findViewById(R.id.itr_iv);
        itr_loading = findViewById(R.id.itr_loading);
        shopAddress_iv = findViewById(R.id.shopPhoto_iv);
        shopAddress_loading = findViewById(R.id.shopPhoto_loading);
        schedule_iv = findViewById(R.id.schedule_iv);
        schedule_loading = findViewById(R.id.schedule_loading);
        downloadSchedule = findViewById(R.id.downloadSchedule);
        merchant_iv = findViewById(R.id.merchant_iv);
        merchant_loading = findViewById(R.id.merchant_loading);
        downloadmerchant = findViewById(R.id.downloadMerchant);
        shopCertificate_iv = findViewById(R.id.shopCertificate_iv);
        shopCertificate_loading = findViewById(R.id.shopCertificate_loading);
        gstDeclaration_iv = findViewById(R.id.gstDeclaration_iv);
        gstDeclaration_loading = findViewById(R.id.gstDeclaration_loading);
        downloadGstDeclaration = findViewById(R.id.downloadGstDeclaration);


        type = findViewById(R.id.type);
        panCard = findViewById(R.id.panCard);
        aadhaar = findViewById(R.id.aadharCard);
        mobile = findViewById(R.id.mobile);
        alternateMobile = findViewById(R.id.alterMobile);
        email = findViewById(R.id.email);
        deciveSerialNumber = findViewById(R.id.serialNumber);
        shopName_layout = findViewById(R.id.shopName_layout);
        individual_layout = findViewById(R.id.individual_layout);
        submit = findViewById(R.id.createButton);
        cancel = findViewById(R.id.cancel);

        // Picasso.with returns the shared singleton for this context, and every load below goes
        // through it.
        picasso = Picasso.with(MatmKycActivity.this);

        // One button with two roles, chosen by its label. "Edit", which disable sets, unlocks the
        // form through enable; any other label validates and submits. Because the label text is
        // the mode state, renaming it in disable or enable changes this branch and every document
        // listener.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                if (submit.getText().equals("Edit")) enable();
                else {
                    if (isValid()) {
                        inserKyc();
                    }
                }
            }
        });

        // Discards edits by refilling the fields from the cached KYCDATA and locking the form
        // again. Upload flags and images that changed during editing are not rolled back.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataFromJSON(KYCDATA);
                disable();
            }
        });

        // The Handler is bound to the looper of the thread running onCreate, so getKyc starts on
        // the main thread 800 ms later, where AsyncTask.execute must be called. Until its reply
        // arrives, isUpdate stays false and the fields hold their layout defaults.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getKyc();
            }
        }, 800);


        // Also fires when getDataFromJSON calls setSelection with a different position, so the
        // section matching the loaded KYC type is shown.
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Compares the displayed text, so the spinner's string array must contain exactly
                // "Shop Name" for the shop section to appear. isValid uses the same text to choose
                // its document set.
                if (type.getSelectedItem().toString().equals("Shop Name")) {
                    shopName_layout.setVisibility(View.VISIBLE);
                    individual_layout.setVisibility(View.GONE);
                } else {
                    shopName_layout.setVisibility(View.GONE);
                    individual_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // Probes for existing uploads only when a user id is stored, since every server file name
        // starts with that id followed by an underscore.
        if (!(appManager.getUserID().equals(""))){
            // One millisecond timestamp is shared by all loads below. Appended as a query string,
            // it makes each image URL new, so neither Picasso nor an HTTP cache can serve an older
            // copy of a replaced image.
            String timeStamp = appManager.getCurrentMilli();
            // Picasso cannot show PDFs, so their existence is checked with a HEAD request in
            // CheckFileExitsTask, which then shows the PDF icon and sets the flag.
            // AsyncTask.execute uses the default serial executor, so these checks run one after
            // another, not in parallel.
            new CheckFileExitsTask("merchant",webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_merchant.pdf").execute();
            new CheckFileExitsTask("gstDeclaration",webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_gstDeclaration.pdf").execute();
            new CheckFileExitsTask("schedule",webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_schedule.pdf").execute();

            // invalidate drops any in-memory copy for this URL, and NO_CACHE on both memory and
            // network stops reads from caches, so the view shows the current server file. The logo
            // serves as the placeholder and also stays as the error image when the file does not
            // exist.
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_deviceSerial.jpg?"+ timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_deviceSerial.jpg?"+ timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(serialNumber_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isDeviceNumberUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_panNumber.jpg?"+ timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_panNumber.jpg?"+ timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(panNumber_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            // In onCreate only a successful load marks a document as already
                            // uploaded. onError leaves the flag false, so a file missing on the
                            // server keeps isValid asking for it.
                            isPanUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?"+ timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?"+ timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(aadhaar_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isAadhaarUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            // The bank statement and, further down, the ITR are PDFs too, so they use the HEAD
            // check rather than Picasso.
            new CheckFileExitsTask("bankStatement", webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_bankStatement.pdf").execute();
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_passportSizePhoto.jpg?"+ timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_passportSizePhoto.jpg?"+ timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(passportSize_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isPassportUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_cancelCheque.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_cancelCheque.jpg?" + timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(cancelCheque_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isCancelCheque = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopPhoto.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopPhoto.jpg?" + timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(shopPhoto_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isShopPhotoUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_gstNumber.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_gstNumber.jpg?" + timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(gst_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isGstNumberUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            new CheckFileExitsTask("itr", webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_itr.pdf").execute();
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopAddress.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopAddress.jpg?" + timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(shopAddress_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isShopAddressUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
            // The shop certificate is an image, unlike the GST declaration, which is a PDF checked
            // by HEAD above.
            picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopCertificate.jpg?" + timeStamp);
            picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopCertificate.jpg?" + timeStamp)
                    .error(R.drawable.bingo_logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.bingo_logo)
                    .into(shopCertificate_iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            isShopCertificateUploaded = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else Log.e(TAG, "UserID empty ");


        // Html.fromHtml renders the <b> tag as bold. Each of the three download texts opens a
        // fixed server file in whichever app handles ACTION_VIEW for that address.
        downloadmerchant.setText(Html.fromHtml("Click <b>here</b> to download Merchant Enrollment Form"));
        downloadmerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // this view intent, and nothing in this listener catches it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/MatmUploades/Merchant_Enrollment_form.docx")));
            }
        });
        downloadGstDeclaration.setText(Html.fromHtml("Click <b>here</b> to download GST Declaration"));
        downloadGstDeclaration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/MatmUploades/GST_Declaration.pdf")));
            }
        });
        downloadSchedule.setText(Html.fromHtml("Click <b>here</b> to download Schedule file"));
        downloadSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/MatmUploades/Schedule.pdf")));
            }
        });

        // Every document view follows the same pattern. Taps are ignored while the form is
        // read-only (label "Edit"); otherwise the document key is stored in TYPE and either the
        // PDF picker or the photo source dialog opens. TYPE must be set before opening, because
        // the result handlers read it later.
        merchant_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    // This key becomes the suffix of the remote file name and also decides which
                    // branch InsertImageOnLive takes.
                    TYPE = "merchant";
                    OpenPdf();
                }
            }
        });
        shopCertificate_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "shopCertificate";
                    openUserImageDialog();
                }
            }
        });
        gstDeclaration_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "gstDeclaration";
                    OpenPdf();
                }
            }
        });


        schedule_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "schedule";
                    OpenPdf();
                }
            }
        });
        serialNumber_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "deviceSerial";
                    openUserImageDialog();
                }
            }
        });
        panNumber_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "panNumber";
                    openUserImageDialog();
                }
            }
        });

        aadhaar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "aadhaar";
                    openUserImageDialog();
                }
            }
        });
        // The bank statement goes straight to the PDF picker with no permission check, because
        // ACTION_OPEN_DOCUMENT grants access to the picked file by itself.
        bankStatement_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "bankStatement";
                    OpenPdf();
                }
            }
        });
        passportSize_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "passportSizePhoto";
                    openUserImageDialog();
                }
            }
        });
        cancelCheque_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "cancelCheque";
                    openUserImageDialog();
                }
            }
        });
        shopPhoto_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "shopPhoto";
                    openUserImageDialog();
                }
            }
        });
        gst_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "gstNumber";
                    openUserImageDialog();
                }
            }
        });
        itr_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "itr";
                    OpenPdf();
                }
            }
        });
        shopAddress_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submit.getText().equals("Edit")) {
                    TYPE = "shopAddress";
                    openUserImageDialog();
                }
            }
        });
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, showing one snackbar. The
     * field checks count characters only: PAN must have exactly 10, Aadhaar 12, both mobiles 10,
     * and email at least 5, so "abcde" passes as an email while a 9-digit mobile fails. Document
     * flags are checked only when isUpdate is false.
     */
    private boolean isValid() {
        // The spinner's placeholder entry counts as no choice.
        if (type.getSelectedItem().toString().equals("Choose KYC Type")) {
            showSnackBar("Please choose KYC type.", mainLayout);
            return false;
        } else if (!(panCard.getText().toString().length() == 10)) {
            showSnackBar("Please enter valid PAN Card.", mainLayout);
            return false;
        } else if (!(aadhaar.getText().toString().length() == 12)) {
            showSnackBar("Please enter valid Aadhaar number.", mainLayout);
            return false;
        } else if (!(mobile.getText().toString().length() == 10)) {
            showSnackBar("Please enter valid mobile number.", mainLayout);
            return false;
        } else if (!(alternateMobile.getText().toString().length() == 10)) {
            showSnackBar("Please enter valid alternative mobile number.", mainLayout);
            return false;
        } else if (!(email.getText().toString().length() >= 5)) {
            showSnackBar("Please enter valid email address.", mainLayout);
            return false;
        } else if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return false;
        } else if (!isUpdate) {
            if (!isMerchantUploaded) {
                showSnackBar("Please upload Merchant Enrollment form.", mainLayout);
                return false;
            } else if (!isScheduleUploaded) {
                showSnackBar("Please upload Schedule file.", mainLayout);
                return false;
            } else if (!isDeviceNumberUploaded) {
                showSnackBar("Please upload device serial number.", mainLayout);
                return false;
            } else if (!isPanUploaded) {
                showSnackBar("Please upload self-attested PAN number.", mainLayout);
                return false;
            } else if (!isAadhaarUploaded) {
                showSnackBar("Please upload self-attested Aadhaar number.", mainLayout);
                return false;
            } else if (!isBankStatementUploaded) {
                showSnackBar("Please upload bank statement as pdf file.", mainLayout);
                return false;
            } else if (!isPassportUploaded) {
                showSnackBar("Please upload your passport size photo.", mainLayout);
                return false;
            } else if (!isCancelCheque) {
                showSnackBar("Please upload cancel cheque of your bank.", mainLayout);
                return false;
            } else if (type.getSelectedItem().toString().equals("Shop Name")) {
                if (!isShopPhotoUploaded) {
                    showSnackBar("Please upload your shop photo.", mainLayout);
                    return false;
                } else if (!isGstNumberUploaded) {
                    showSnackBar("Please upload GST number.", mainLayout);
                    return false;
                } else if (!isItrUploaded) {
                    showSnackBar("Please upload ITR as pdf file.", mainLayout);
                    return false;
                } else if (!isShopAddressUploaded) {
                    showSnackBar("Please upload shop address proof.", mainLayout);
                    return false;
                } else return true;
            } else {
                if (!isGstDeclarationUploaded) {
                    showSnackBar("Please upload GST Declaration.", mainLayout);
                    return false;
                } else if (!isShopCertificateUploaded) {
                    showSnackBar("Please upload Proof Of Business/Operational Office Address", mainLayout);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends the form to the server on an AsyncTask. Field values are read in onPreExecute on the
     * main thread, because doInBackground runs on a worker thread and must not touch views.
     */
    private void inserKyc() {
        try {
            @SuppressLint("StaticFieldLeak")
            AsyncTask<String, Integer, String> createRetailer = new AsyncTask<String, Integer, String>() {
                // doInBackground stores the server reply here and returns null, so onPostExecute
                // reads this field rather than its parameter s.
                String result = "";
                String Aadhaar = "", PanCard = "", KycType = "", Mobile = "", AlternativeMobile = "", Email = "", DeviceSerialNumber = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                    // The spinner text itself, for example "Shop Name", is sent as KycType, and
                    // getDataFromJSON matches it back to a spinner position by that same text.
                    KycType = type.getSelectedItem().toString();
                    Mobile = mobile.getText().toString();
                    AlternativeMobile = alternateMobile.getText().toString();
                    Email = email.getText().toString();
                    Aadhaar = aadhaar.getText().toString();
                    PanCard = panCard.getText().toString();
                    DeviceSerialNumber = deciveSerialNumber.getText().toString();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // A fresh WebServices is built from the application context. The key, TPin
                        // and user id come from AppManager and the remaining values from the form,
                        // in this argument order.
                        result = new WebServices(getApplicationContext()).InsertMatmKyc(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(), KycType, PanCard, Aadhaar, Mobile, AlternativeMobile, Email,DeviceSerialNumber);
                    } catch (Exception e) {
                        // Any exception becomes its toString text, of the form
                        // "java.io.IOException: message". That text starts with none of the error
                        // prefixes checked below, so it ends in the FAILURE dialog with the
                        // exception text as the message.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from inserKyc : " + result);
                    // Known error replies end in a snackbar. startsWith catches any reply
                    // beginning with "Error" or "COMMERROR", while the TPin and input messages
                    // must match exactly.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    } else {
                        // Only the reply "1" counts as success: it locks the form and replaces the
                        // reply with a fixed message. Any other reply, such as "0", is shown
                        // unchanged under the title FAILURE.
                        String status = "failure";
                        if (result.equals("1")) {
                            disable();
                            status = "success";
                            if (isUpdate)
                                result = "Your MATM KYC updated successfully!";
                            else
                                result = "Your MATM KYC inserted successfully!";
                        }
                        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
                        // The title is the upper-cased status, either "SUCCESS" or "FAILURE".
                        bingoAlertDialog.setTitle(status.toUpperCase());
                        bingoAlertDialog.setMessage(result);
                        bingoAlertDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bingoAlertDialog.dismiss();
                            }
                        });
                        // Not cancelable, so only the OK button closes it.
                        bingoAlertDialog.setCancelable(false);
                        bingoAlertDialog.show(getSupportFragmentManager(), null);
                    }
                    super.onPostExecute(s);
                }
            };
            createRetailer.execute();
        } catch (Exception e) {
            // Catches failures in building or starting the task; errors during the call itself are
            // turned into text in doInBackground.
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * Fetches saved KYC data using the user key and TPin. A reply beginning with "100" carries
     * JSON after that prefix. Any other reply that is not an error leaves the form untouched and
     * in insert mode.
     */
    private void getKyc() {
        try {
            @SuppressLint("StaticFieldLeak")
            AsyncTask<String, Integer, String> createRetailer = new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(getApplicationContext()).MatmKycDetailsGet(appManager.getUserKey(), appManager.getTPin());
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @SuppressLint("SetTextI18n")
                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from getKyc : " + result);
                    // A failed fetch reuses the add-retailer messages, so an "Error" reply here
                    // shows the same snackbar as in inserKyc.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to add new retailer!", mainLayout);
                        return;
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                        return;
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                        return;
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                        return;
                    } else {
                        // For example, "100[{...}]" becomes "[{...}]" after substring(3). That
                        // text is cached in KYCDATA for Cancel before it is parsed.
                        if (result.startsWith("100")) {
                            result = result.substring(3);
                            KYCDATA = result;
                            getDataFromJSON(result);
                        }
                    }
                    super.onPostExecute(s);
                }
            };
            createRetailer.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CreateRetailer : " + e.toString());
        }
    }

    /**
     * Fills the form from the first object of a JSON array and switches to update mode; "NODATA"
     * and "" are skipped without change. Any JSON error, such as a missing key, is swallowed and
     * stops the filling at that point. Fields set before the error keep their new values, while
     * isUpdate and the lock stay as they were.
     */
    private void getDataFromJSON(String data) {
        try {
            if (!data.equals("NODATA") && !data.equals("")) {
                JSONArray jsonArray = new JSONArray(data);
                // Only index 0 is read and extra elements are ignored; an empty array throws, and
                // the catch below swallows it.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String[] typeArray = getResources().getStringArray(R.array.matm_kyc_type);
                int position = 0;
                // Finds the spinner index whose text equals KycType; with no match the position
                // stays 0, the first entry. The loop does not stop at a match, so if the text
                // occurs twice the later index wins.
                for (int i = 0; i < typeArray.length; i++) {
                    if (typeArray[i].equals(jsonObject.getString("KycType")))
                        position = i;
                }

                // setSelection fires the spinner listener, which shows the section matching the
                // loaded type.
                type.setSelection(position);
                mobile.setText(jsonObject.getString("MobileNumber"));
                alternateMobile.setText(jsonObject.getString("AlterMobileNumber"));
                email.setText(jsonObject.getString("Email"));
                aadhaar.setText(jsonObject.getString("AadhaarNumber"));
                panCard.setText(jsonObject.getString("PanCard"));
                deciveSerialNumber.setText(jsonObject.getString("DeviceSerialNumber"));
                // Set only after every field has been filled. From here on isValid skips the
                // document checks, and a successful submit reports an update.
                isUpdate = true;
                disable();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Locks the text fields and the spinner and sets the submit label to "Edit", which the submit
     * listener and the document listeners read as read-only mode. Cancel is hidden while locked
     * and shown again by enable.
     */
    private void disable() {
        type.setEnabled(false);
        panCard.setEnabled(false);
        aadhaar.setEnabled(false);
        mobile.setEnabled(false);
        alternateMobile.setEnabled(false);
        email.setEnabled(false);
        deciveSerialNumber.setEnabled(false);
        cancel.setVisibility(View.GONE);
        submit.setText("Edit");
    }

    /**
     * The reverse of disable. Its label "Update" is not "Edit", so document taps are accepted and
     * submit validates and sends.
     */
    private void enable() {
        type.setEnabled(true);
        panCard.setEnabled(true);
        aadhaar.setEnabled(true);
        mobile.setEnabled(true);
        alternateMobile.setEnabled(true);
        email.setEnabled(true);
        deciveSerialNumber.setEnabled(true);
        cancel.setVisibility(View.VISIBLE);
        submit.setText("Update");
    }


    //============================================= For Image ==================================

    private void openUserImageDialog() {
        // Builds the permission list the photo flow needs: the camera on every version, plus
        // storage read and write below Android 13 (TIRAMISU), or READ_MEDIA_IMAGES from 13 on.
        final ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        final String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
        // If any single permission is missing, the whole list is requested with code 100 and the
        // method returns. onRequestPermissionsResult resumes the flow once all of them are
        // granted.
        for (final String s : permissions) {
            if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionsArray, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }
        // The item index drives the action, with 0 opening the camera and 1 the gallery. The two
        // image ids are paired with the items by position.
        final String[] items = {"Take Photo", "Choose from Library"};
        final int[] images = {R.drawable.ic_distributor, R.drawable.ic_calender};
        BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();
        // The dialog title shows the raw TYPE key of the tapped document.
        bingoAlertDialog.setTitle(TYPE);
        bingoAlertDialog.setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    newTakePictureIntent();
                }
                if (i == 1) {
                    OpenGallery();
                }
                // Dismissed after either choice, so the dialog is not left open behind the camera
                // or the gallery.
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(images);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Launches the camera with an output file. Without CAMERA permission it requests that
     * permission with code 99, and onRequestPermissionsResult calls this method again after a
     * grant.
     */
    private void newTakePictureIntent() {
        String[] permissions = {Manifest.permission.CAMERA};
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            requestPermissions(permissions, 99);
        } else {
            // Permission has already been granted
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // Create the File where the photo should go
                file = null;
                try {
                    // createTempFile gives each capture a unique name, so repeated photos of the
                    // same document do not overwrite one another locally. If it throws, file stays
                    // null and the camera is not started.
                    file = CreateDirectoryForImage(TYPE);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
                // Continue only if the File was successfully created
                if (file != null) {
                    // The camera app gets a FileProvider content Uri rather than a file path. It
                    // writes the full image to that file instead of returning image data, which is
                    // why onActivityResult reads the file field.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                    startActivityForResult(takePictureIntent, REQUEST_FOR_CAMERA);
                }
            } catch (Exception e) {
                // Any failure here, including no app being able to handle the capture intent, ends
                // in this toast.
                Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * File.createTempFile puts random digits between the prefix and ".jpg"; for example, TYPE
     * "aadhaar" yields aadhaar followed by digits and ".jpg" in the app's external Pictures
     * folder. The prefix must be at least three characters long, which holds for each TYPE key set
     * in this class.
     */
    private File CreateDirectoryForImage(String typo) throws IOException {
        String imageFileName = typo;
        return File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * The authority string must match the provider declared in the app manifest, and the file's
     * folder must be covered by that provider's paths, or getUriForFile throws
     * IllegalArgumentException.
     */
    private Uri GetUri(File file) {
        Uri photoURI = FileProvider.getUriForFile(this, "com.cytezo.paybingo.provider", file);
        Log.e(TAG, "GetUri: > M");
        return photoURI;
    }

    private void OpenGallery() {
        try {
            // ACTION_PICK on the external images collection, wrapped in a chooser. The result
            // comes back under REQUEST_FOR_SELECT with the picked image as a content Uri.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            startActivityForResult(Intent.createChooser(pickPhoto, "Select Image"), REQUEST_FOR_SELECT);

        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    private void OpenDocx() {
        try {

            // Must equal the literal 105 that onActivityResult checks.
            int PICK_DOCX_FILE = 105;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String[] mimetypes = {"application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            startActivityForResult(intent, PICK_DOCX_FILE);

        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support pdf picker!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system document picker limited to PDFs. The result comes back under 104 in
     * onActivityResult, which uploads the returned Uri under the current TYPE.
     */
    private void OpenPdf() {
        try {

            // Must equal the literal 104 that onActivityResult checks.
            int PICK_PDF_FILE = 104;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            startActivityForResult(intent, PICK_PDF_FILE);

        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support pdf picker!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes each returned file to InsertImageOnLive under the current TYPE. The camera case
     * passes the captured file with a null Uri, which makes InsertImageOnLive read the file
     * directly, while the gallery and both document pickers pass the Uri. Results other than
     * RESULT_OK upload nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //if Camera was clicked
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            // file was set in newTakePictureIntent before the camera launched.
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            InsertImageOnLive(file, appManager.getUserID(), null);
        }
        //if Gallery was clicked
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // The gallery result passes file as well, but InsertImageOnLive uses file only when
            // uri is null.
            InsertImageOnLive(file, appManager.getUserID(), selectedImage);
        }

        if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            InsertImageOnLive(file, appManager.getUserID(), uri);
        }

        if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            InsertImageOnLive(file, appManager.getUserID(), uri);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one document chosen by TYPE. The remote name is userId_TYPE plus ".pdf" or ".jpg";
     * for example, user id 42 with TYPE "aadhaar" gives 42_aadhaar.jpg, the same name that
     * onCreate and onProfilePicUploaded load back. PDF keys send the Uri; image keys send the
     * camera file as a stream when uri is null and the Uri otherwise. A TYPE with no branch
     * uploads nothing.
     */
    private void InsertImageOnLive(File file, String Userid, Uri uri) {
        try {

            // Each branch passes the loading view paired with that document's image view, so the
            // progress shows on the right tile.
            if (TYPE.equals("merchant")) {
                // PDF keys have no camera path, so only the Uri form of the upload is used.
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".pdf", "Created By Server", this);
                demoPush.Send_Now_Matm_Kyc(merchant_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
            }  else if (TYPE.equals("shopCertificate")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                // uri is null only for camera results; file then holds the captured photo.
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    // A FileNotFoundException here, for example when the camera wrote no file,
                    // lands in the catch below as an "Unable to upload" toast.
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, shopCertificate_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(shopCertificate_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("gstDeclaration")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".pdf", "Created By Server", this);
                demoPush.Send_Now_Matm_Kyc(gstDeclaration_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
            }  else if (TYPE.equals("schedule")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".pdf", "Created By Server", this);
                demoPush.Send_Now_Matm_Kyc(schedule_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
            } else if (TYPE.equals("deviceSerial")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, serialNumber_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(serialNumber_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("panNumber")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, panNumber_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(panNumber_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("aadhaar")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, aadhaar_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(aadhaar_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("bankStatement")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".pdf", "Created By Server", this);
                demoPush.Send_Now_Matm_Kyc(bankStatement_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
            } else if (TYPE.equals("passportSizePhoto")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, passportSize_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(passportSize_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("cancelCheque")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, cancelCheque_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(cancelCheque_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("shopPhoto")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, shopPhoto_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(shopPhoto_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("gstNumber")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, gst_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(gst_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            } else if (TYPE.equals("itr")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".pdf", "Created By Server", this);
                demoPush.Send_Now_Matm_Kyc(itr_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
            } else if (TYPE.equals("shopAddress")) {
                HttpUploader demoPush = new HttpUploader(webServices.uploadMatmKycImageUrl, Userid + "_" + TYPE + ".jpg", "Created By Server", this);
                if (uri == null) {
                    String pathMap = file.getAbsolutePath();
                    FileInputStream fileInputStream = new FileInputStream(pathMap);
                    demoPush.Send_Now_Kyc(fileInputStream, shopAddress_loading, MatmKycActivity.this, TYPE);
                } else {
                    demoPush.Send_Now_Matm_Kyc(shopAddress_loading, MatmKycActivity.this, TYPE, MatmKycActivity.this, uri);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }

    /**
     * Handles the upload outcome for one document key. On success, PDFs show the PDF icon, images
     * are reloaded from the server with a fresh timestamp, and the flag is set right away without
     * waiting for that load. On failure only a toast appears.
     */
    @Override
    public void onProfilePicUploaded(Boolean result, String documentType) {
        if (result) {
            // A new timestamp per callback makes the URL differ from the one loaded in onCreate,
            // so the new image is fetched rather than an older cached one.
            String timeStamp = appManager.getCurrentMilli();
            if (documentType.equals("merchant")) {

                // The server copy of a PDF is not fetched; the local PDF icon stands in for it.
                picasso.load(R.drawable.ic_pdf)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(merchant_iv);
                isMerchantUploaded = true;
            }  else if (documentType.equals("gstDeclaration")) {
                picasso.load(R.drawable.ic_pdf)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(gstDeclaration_iv);
                isGstDeclarationUploaded = true;
            } else if (documentType.equals("schedule")) {
                picasso.load(R.drawable.ic_pdf)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(schedule_iv);
                isScheduleUploaded = true;
            } else if (documentType.equals("shopCertificate")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopCertificate.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopCertificate.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(shopCertificate_iv);
                // As in every branch here, the flag is set as soon as the upload succeeds, whether
                // or not the following image load finishes or fails.
                isShopCertificateUploaded = true;
            } else if (documentType.equals("deviceSerial")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_deviceSerial.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_deviceSerial.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(serialNumber_iv);
                isDeviceNumberUploaded = true;
            } else if (documentType.equals("panNumber")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_panNumber.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_panNumber.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(panNumber_iv);
                isPanUploaded = true;
            } else if (documentType.equals("aadhaar")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_aadhaar.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(aadhaar_iv);
                isAadhaarUploaded = true;
            } else if (documentType.equals("bankStatement")) {
                picasso.load(R.drawable.ic_pdf)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(bankStatement_iv);
                isBankStatementUploaded = true;
            } else if (documentType.equals("passportSizePhoto")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_passportSizePhoto.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_passportSizePhoto.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(passportSize_iv);
                isPassportUploaded = true;
            } else if (documentType.equals("cancelCheque")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_cancelCheque.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_cancelCheque.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(cancelCheque_iv);
                isCancelCheque = true;
            } else if (documentType.equals("shopPhoto")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopPhoto.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopPhoto.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(shopPhoto_iv);
                isShopPhotoUploaded = true;
            } else if (documentType.equals("gstNumber")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_gstNumber.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_gstNumber.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(gst_iv);
                isGstNumberUploaded = true;
            } else if (documentType.equals("itr")) {
                picasso.load(R.drawable.ic_pdf)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(itr_iv);
                isItrUploaded = true;
            } else if (documentType.equals("shopAddress")) {
                picasso.invalidate(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopAddress.jpg?" + timeStamp);
                picasso.load(webServices.uploadedMatmKycImageUrl + appManager.getUserID() + "_shopAddress.jpg?" + timeStamp)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(shopAddress_iv);
                isShopAddressUploaded = true;
            }
        } else {
            // A failed upload leaves the flag as it was, so a document found on the server earlier
            // still counts.
            Toast.makeText(this, "Unable to save your document pic.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every permission in openUserImageDialog's list must be granted before it is reopened.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (allGranted(grantResults)) {
                // Resumes the picker that matches the tapped document: the PDF picker for itr and
                // bankStatement, and the photo dialog for any other key.
                if (TYPE.equals("itr") || TYPE.equals("bankStatement")) {
                    OpenPdf();
                    return;
                } else openUserImageDialog();
            } else
                Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
        }
        // A granted camera permission goes straight to the camera. A denied one shows a message.
        if (requestCode == 99) {
            // Walks the parallel permissions and grantResults arrays by index and acts only on the
            // CAMERA entry.
            for (int i = 0; i < permissions.length; i++) {
                final String permission = permissions[i];
                final int result = grantResults[i];
                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (result == PackageManager.PERMISSION_GRANTED) {//If user accept the permission
                        newTakePictureIntent();
                    } else {
                        Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Checks whether a PDF exists on the server with a HEAD request and, if it does, shows the PDF
     * icon in the matching view and sets its flag. typo picks the view and the flag, and URL is
     * the full file address.
     */
    private class CheckFileExitsTask extends AsyncTask<String, Void, String> {

        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask orders those two steps,
         * so no extra synchronization is used.
         */
        boolean result;
        String typo;
        String URL;

        /**
         * typo must be one of the five PDF keys tested in onPostExecute; any other value still
         * makes the HEAD request but then changes nothing.
         */
        public CheckFileExitsTask(String typo, String URL) {
            this.typo = typo;
            this.URL = URL;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // setFollowRedirects is static, so it turns off redirect following for every
                // HttpURLConnection opened afterwards in the process, not just this one. A
                // redirect reply therefore counts as not found.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(URL).openConnection();
                // HEAD asks for headers only, so the file body is not downloaded.
                con.setRequestMethod("HEAD");
                // Only 200 counts as present, and 404 or any other code gives false. For example,
                // a missing merchant form returns 404, and merchant_iv keeps its current image
                // with its flag unchanged.
                result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                // Network and URL errors count as a missing file.
                result = false;
            }
            // The return value is unused; the outcome travels in the result field.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The tests on typo are separate ifs, but each task matches at most one, since typo
            // holds a single key.
            if (result) {
                if (typo.equals("bankStatement")) {
                    picasso.load(R.drawable.ic_pdf)
                            .error(R.drawable.bingo_logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo)
                            .into(bankStatement_iv);
                    isBankStatementUploaded = true;
                }
                if (typo.equals("itr")) {
                    picasso.load(R.drawable.ic_pdf)
                            .error(R.drawable.bingo_logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo)
                            .into(itr_iv);
                    isItrUploaded = true;
                }
                if (typo.equals("schedule")) {
                    picasso.load(R.drawable.ic_pdf)
                            .error(R.drawable.bingo_logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo)
                            .into(schedule_iv);
                    isScheduleUploaded = true;
                }
                if (typo.equals("gstDeclaration")) {
                    picasso.load(R.drawable.ic_pdf)
                            .error(R.drawable.bingo_logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo)
                            .into(gstDeclaration_iv);
                    isGstDeclarationUploaded = true;
                }
                if (typo.equals("merchant")) {
                    picasso.load(R.drawable.ic_pdf)
                            .error(R.drawable.bingo_logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.bingo_logo)
                            .into(merchant_iv);
                    isMerchantUploaded = true;
                }
            }
        }
    }
}
