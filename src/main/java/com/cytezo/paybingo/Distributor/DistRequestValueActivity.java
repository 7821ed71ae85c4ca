/*
 * Collects a distributor's request for value: the amount, payment mode, bank, reference number and
 * payment date, plus a bank slip image for cash or deposit-machine payments. onCreate wires the
 * views, seeds the bank spinner with a "Choose Bank" placeholder and schedules a server fetch that
 * appends the real banks to the same lists. Changing either spinner updates the bank note and the
 * reference hint, and shows or hides the slip upload area. Tapping the slip checks permissions,
 * takes or picks an image and uploads it, and onProfilePicUploaded marks it done. requestValidate
 * checks the fields in a fixed order and hands the values to DistRequestValueConfirmActivity.
 */
package com.cytezo.paybingo.Distributor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoAlertDialog;
import com.cytezo.paybingo.Util.NumberToWord;
import com.cytezo.paybingo.Util.OnUploadingComplete;
import com.cytezo.paybingo.WebServices;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistRequestValueActivity extends MyAppCompatActivity implements OnUploadingComplete {
    private TextView date, note, numberToWord;
    private Button button;
    private EditText amount, referenceNumber, atmId;
    private Spinner paymentMode, bank;
    private LinearLayout mainLayout;
    /**
     * "0" means no date has been picked yet; once the picker returns, this holds the chosen date
     * as dd/MM/yyyy, and openDatePicker parses it back.
     */
    private String dateString = "0";
    private ArrayAdapter<String> spinnerArrayAdapter;
    /**
     * Three parallel lists: index i in each describes the same bank, and index 0 is the "Choose
     * Bank" placeholder with an empty note. The spinner adapter wraps bankName itself, so adding
     * to these lists and notifying the adapter updates the spinner.
     */
    private ArrayList<String> bankName,bankValue,bankNote;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private final String TAG = "DistRequestValueActivity ";
    private ImageView bankSlip;
    private RelativeLayout bankSlip_loading;
    private Picasso picasso;
    private WebServices webServices;
    private File file;
    /**
     * TYPE labels the image being taken; only "Slip" is set and acted on. ImageFileName is the
     * server-side base name for the slip, set fresh on each slip tap.
     */
    private String TYPE = "",ImageFileName;
    private LinearLayout uploadLayout;
    /**
     * Request codes for the permission prompt, the camera and the gallery;
     * onRequestPermissionsResult matches the permission code as the literal 100.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    private Integer REQUEST_FOR_CAMERA = 101;
    private Integer REQUEST_FOR_SELECT = 102;
    /**
     * Set only when an upload finishes with success, and reset on every new slip tap;
     * requestValidate blocks CASH and CDM requests while it is false.
     */
    private boolean isSlipUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        button = (Button) findViewById(R.id.button_submit);
        amount = (EditText) findViewById(R.id.amount);
        referenceNumber = (EditText) findViewById(R.id.referenceNumber);
        date = (TextView) findViewById(R.id.paymentDate);
        note = (TextView) findViewById(R.id.note);
        atmId = (EditText) findViewById(R.id.atmId);
        bank = (Spinner) findViewById(R.id.bank);
        paymentMode = (Spinner) findViewById(R.id.paymentMode);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        numberToWord = (TextView) findViewById(R.id.numberToWord);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);

        bankSlip = (ImageView) findViewById(R.id.bankSlip);
        bankSlip_loading = (RelativeLayout) findViewById(R.id.bankSlip_loading);

        picasso = Picasso.with(this);
        webServices = new WebServices(this);

        uploadLayout = (LinearLayout) findViewById(R.id.uploadLayout);

        // The upload area stays hidden until ForAtmChange sees a CASH or CDM payment mode.
        uploadLayout.setVisibility(View.GONE);

        bankName = new ArrayList<>();
        bankValue = new ArrayList<>();
        bankNote = new ArrayList<>();
        // The placeholder is added to all three lists, so they stay aligned once server banks are
        // appended after it.
        bankName.add("Choose Bank");
        bankValue.add("Choose Bank");
        bankNote.add("");
        spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankName);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bank.setAdapter(spinnerArrayAdapter);

        button.setOnClickListener(v -> requestValidate());

        date.setOnClickListener(v -> openDatePicker());

        atmId.setVisibility(View.GONE);
        // The same listener class is set on both spinners, so changing either one re-reads both
        // selections.
        bank.setOnItemSelectedListener(new ForAtmChange());
        paymentMode.setOnItemSelectedListener(new ForAtmChange());
        amount.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String num = amount.getText().toString();
                if (num.equals("")) {
                    numberToWord.setText("");
                } else {
                    // Integer.valueOf accepts only whole numbers within int range, up to
                    // 2147483647. Any other text in the field clears the words.
                    try {
                        numberToWord.setText(new NumberToWord().number2text(Integer.valueOf(num)));
                    } catch (NumberFormatException e) {
                        numberToWord.setText("");
                    }
                }
            }
        });
        // Posting to a Handler made on the main thread queues the bank fetch to run after onCreate
        // returns, not during it.
        new Handler().post(() -> {
            getBanksFromServer();
        });
        bankSlip.setOnClickListener(v -> {
            // The name is the current time down to milliseconds in ddMMyyyyHHmmssSSS form, 17
            // digits. Each tap gets a new name, and the upload flag is cleared, so an older upload
            // no longer satisfies requestValidate.
            ImageFileName = new SimpleDateFormat("ddMMyyyyHHmmssSSS", new Locale("en", "IN")).format(new Date());
            isSlipUploaded = false;
            TYPE = "Slip";
            openUserImageDialog();
        });
    }

    /**
     * Fetches the bank list for this user through MyAsyncTask, showing the loading dialog in
     * PreProcess and dismissing it in PostProcess. A failure inside DoOnBackground comes back as a
     * string starting with "Error:" instead of being thrown.
     */
    private void getBanksFromServer() {
        try {
            MyAsyncTask async = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {loadingDialog.show();}
                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(DistRequestValueActivity.this);
                        return webServices.getBankForRaiseRequest1(appManager.getUserKey(), appManager.getUserID());
                    } catch (Exception e) {
                        return "Error:" + e;
                    }
                }

                @Override
                public void PostProcess(String response) {
                    loadingDialog.dismiss();
                    boolean isSucceed = false;
                    // A reply counts as success only if it begins with "100". Those three
                    // characters are cut off and the rest is parsed as a JSON array. For example,
                    // "100[...]" becomes "[...]". Any other reply leaves only the placeholder bank
                    // in the spinner.
                    if (response.startsWith("100")) {
                        isSucceed = true;
                        response = response.substring(3);
                    }
                    if (isSucceed) {
                        try {
                            JSONArray POST = new JSONArray(response);
                            for (int i = 0; i < POST.length(); i++) {
                                JSONObject JSO = POST.getJSONObject(i);
                                // Each object must have BankName, BankCode and Note. The three
                                // values are appended together so the parallel lists stay aligned.
                                bankName.add(JSO.getString("BankName"));
                                bankValue.add(JSO.getString("BankCode"));
                                bankNote.add(JSO.getString("Note"));
                            }
                            spinnerArrayAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            async.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from RequestValue : " + e);
        }
    }


    /**
     * Opens the picker on today's date, or on the previously chosen date when one exists.
     */
    private void openDatePicker() {
        int year;
        int month;
        int day;

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // dateString is dd/MM/yyyy, so the parts are day, month and year. The month is decremented
        // because Calendar months start at 0.
        if (!dateString.equals("0")) {
            String[] array = dateString.split("/");
            day = Integer.parseInt(array[0]);
            month = Integer.parseInt(array[1]) - 1;
            year = Integer.parseInt(array[2]);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                dateString = makeDate(day, month, year);
                date.setText(dateString);
            }
        }, year, month, day);

        // calendar still holds the current moment, so this stops any date after today from being
        // chosen.
        dpd.setMaxDate(calendar);
        dpd.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Formats the picker's 0-based month as a 1-based, zero-padded dd/MM/yyyy string. For example,
     * day 5 with month index 2 gives "05/03/" followed by the year. %02d pads the year only when
     * it is below 10.
     */
    private String makeDate(int day, int month, int year) {
        String dateIcr = String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", year);
        return dateIcr;
    }

    /**
     * Checks run in this order, and the first one that fails shows its message and stops: amount,
     * payment mode, bank, a reference of at least 3 trimmed characters, the date, network, and for
     * CASH or CDM an uploaded slip. On success the values go to the confirm screen as extras.
     */
    private void requestValidate() {
        if(!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
        }

        if (amount.getText().toString().equals("")) {
            showSnackBar("Please enter amount!", mainLayout);
            return;
        }
        if (paymentMode.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose payment mode!", mainLayout);
            return;
        }
        String bankValueString = "Choose Bank";
        // The selected bank is found by matching its display name. With duplicate names, the first
        // match's code is used. If the match is the placeholder, the value stays "Choose Bank" and
        // the check below rejects it.
        for (int i = 0; i < bankName.size(); i++) {
            if (bank.getSelectedItem().toString().equals(bankName.get(i))) {
                bankValueString = bankValue.get(i);
                Log.e(TAG, "Selected bank value " + bankValueString);
                break;
            }
        }
        if (bankValueString.equals("Choose Bank")) {
            showSnackBar("Please choose bank!", mainLayout);
            return;
        }
        // payment_mode_value is indexed by the spinner position, so that array and the spinner's
        // entries must line up. Position 0 was already rejected above.
        String paymentNValue = getResources().getStringArray(R.array.payment_mode_value)[paymentMode.getSelectedItemPosition()];
        String RequestReferenceNumber = referenceNumber.getText().toString().trim();
        // The hint may have been replaced by a server placeholder, so error messages and the
        // confirm screen use whatever label is currently shown.
        String RequestReferenceNumberHint = referenceNumber.getHint().toString();
        if (RequestReferenceNumber.equals("")) {
            showSnackBar("Please enter valid " + RequestReferenceNumberHint, mainLayout);
            return;
        }
        if (RequestReferenceNumber.length() < 3) {
            showSnackBar("Please enter valid " + RequestReferenceNumberHint, mainLayout);
            return;
        }
        if (date.getText().toString().equals("")) {
            showSnackBar("Please choose payment date!", mainLayout);
            return;
        }

        if(!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return;
        }

        float payableAmount = Float.parseFloat(amount.getText().toString());
        if ((paymentNValue.equals("CASH") || paymentNValue.equals("CDM")) && !isSlipUploaded){
            showErrorDialog("Information", "Please upload bank slip");
            return;
        }
        Intent validateStep = new Intent(DistRequestValueActivity.this, DistRequestValueConfirmActivity.class);
        validateStep.putExtra("Amount", amount.getText().toString());
        validateStep.putExtra("PaymentMode", paymentNValue);
        validateStep.putExtra("ReferenceNumber", RequestReferenceNumber);
        validateStep.putExtra("PaymentDate", dateString);
        validateStep.putExtra("BankName", bank.getSelectedItem().toString());
        validateStep.putExtra("BankValue", bankValueString);
        validateStep.putExtra("ATMID", atmId.getText().toString());
        validateStep.putExtra("Hint", RequestReferenceNumberHint);
        validateStep.putExtra("ImageFileName", ImageFileName);
        // finish() removes this form from the back stack, so returning from the confirm screen
        // does not show it again.
        startActivity(validateStep);
        finish();

    }

    /**
     * Runs when either spinner changes. It shows the selected bank's note in bold HTML, resets the
     * reference hint, asks the server for a bank and mode specific hint, and toggles the slip
     * upload area.
     */
    private class ForAtmChange implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String paymentNValue = getResources().getStringArray(R.array.payment_mode_value)[paymentMode.getSelectedItemPosition()];
            String bankValueString = "";
            String bankNotes = "";
            for (int j = 0; j < bankName.size(); j++) {
                if (bank.getSelectedItem().toString().equals(bankName.get(j))) {
                    bankValueString = bankValue.get(j);
                    bankNotes = bankNote.get(j);
                    break;
                }
            }
            // The hint is reset to "Ref No." first. It keeps that value when no server request is
            // made, for example while either spinner is still at its placeholder, or when the
            // reply begins with "Error:".
            referenceNumber.setHint("Ref No.");
            if (bankNotes.trim().equals("")) {
                note.setText("");
            } else {
                note.setText(Html.fromHtml("<b>Note: </b>" + bankNotes));
            }
            // The server is asked for a hint only when both a real payment mode and a real bank
            // are chosen. The reply arrives later and overwrites the reset hint above.
            if (paymentMode.getSelectedItemPosition() != 0 && bank.getSelectedItemPosition() != 0) {
                getPlaceholderFromServer(bankValueString, paymentNValue);
            }

            // The upload area is shown only for CASH and CDM, the same two modes for which
            // requestValidate requires isSlipUploaded.
            if(paymentNValue.equals("CASH") || paymentNValue.equals("CDM")){
                uploadLayout.setVisibility(View.VISIBLE);
            }else{
                uploadLayout.setVisibility(View.GONE);
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Fetches the reference-number label for the chosen bank code and payment mode value. The
     * dialog is shown and dismissed around it in the same way as the bank fetch.
     */
    private void getPlaceholderFromServer(String bankCodeValue, String paymentNValue) {
        try {
            MyAsyncTask async = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(DistRequestValueActivity.this);
                        return webServices.fetchPlaceholderForRequestValue(bankCodeValue, paymentNValue);
                    } catch (Exception e) {
                        return "Error:" + e.toString();
                    }
                }

                @Override
                public void PostProcess(String response) {
                    loadingDialog.dismiss();
                    // The reply is used as the hint unless it is "Error:" text.
                    if (!response.startsWith("Error:")) {
                        referenceNumber.setHint(response);
                    }
                }
            });
            async.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from RequestValue : " + e);
        }
    }

    /**
     * Builds the permission list for the running API level: storage read and write below 33,
     * media-image read from 33 on, and camera always. If any one is missing, all are requested
     * together and the method returns; onRequestPermissionsResult calls it again once the user
     * answers.
     */
    private void openUserImageDialog() {
        ArrayList<String> cameraPermissions = new ArrayList<>();
        cameraPermissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < 33) {
            cameraPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            cameraPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= 33) {
            cameraPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] permissions = new String[cameraPermissions.size()];
        cameraPermissions.toArray(permissions);

        for (String p : cameraPermissions) {
            int permissionCheck = checkSelfPermission(p);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                requestPermissions(
                        permissions,
                        PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        // Position 0 launches the camera and position 1 the gallery, so items must stay in this
        // order.
        String[] items = {"Take Photo", "Choose from Library"};
        int[] itemsImage = {R.drawable.ic_distributor, R.drawable.ic_calender};

        final BingoAlertDialog bingoAlertDialog = new BingoAlertDialog();

        bingoAlertDialog.setTitle(TYPE);
        bingoAlertDialog.setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    newTakePictureIntent();
                }

                if (position == 1) {
                    OpenGallery();
                }
                bingoAlertDialog.dismiss();
            }
        });
        bingoAlertDialog.setItemsImage(itemsImage);
        bingoAlertDialog.show(getSupportFragmentManager(), null);
    }
    
    /**
     * Creates an empty temporary .jpg in the app's external pictures directory and asks the camera
     * to write into it through a FileProvider URI. If the file cannot be created, file stays null
     * and no camera is launched.
     */
    private void newTakePictureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            file = null;
            try {
                file = CreateDirectoryForImage(ImageFileName);
            } catch (IOException e) {

            }
            if (file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                startActivityForResult(intent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }
    private File CreateDirectoryForImage(String name) throws IOException {
        // createTempFile inserts random characters between the prefix and ".jpg", so the local
        // file name is not ImageFileName itself. The server name comes from ImageFileName alone in
        // InsertImageOnLive.
        return File.createTempFile(
                name,
                ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        );
    }

    private Uri GetUri(File img) {
        Uri imageUri;
        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws and the camera launch is skipped with the "Camera Not Supported"
        // toast.
        imageUri = FileProvider.getUriForFile(
                this,
                "com.cytezo.paybingo.provider",
                img);
        Log.e(TAG, "GetUri: > M");
        return imageUri;
    }
    private void OpenGallery() {
        try {
            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            gallery.setType("image/*");
            startActivityForResult(Intent.createChooser(gallery, "Select Image"), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result uses the file chosen in newTakePictureIntent, compressed with AppManager
        // before upload, and passes a null Uri. A gallery result passes the picked Uri instead.
        // Cancelled results are ignored.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            file = AppManager.compressJPEGImageFile(file);
            InsertImageOnLive(file, appManager.getUserID(), null);
        }
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri droidImage = data.getData();
            InsertImageOnLive(file, appManager.getUserID(), droidImage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Upload Image To server
    private void InsertImageOnLive(File img_data, String UserID, Uri droidImage) {
        try {
            String localPath;
            InputStream inputStream;
            HttpUploader httpUploader = new HttpUploader(
                    webServices.uploadRaiseRequestSlipImageUrl,
                    ImageFileName + ".jpg",
                    "Created By Server",
                    DistRequestValueActivity.this
            );
            if (TYPE.equals("Slip")) {
                if (droidImage == null) {
                    localPath = img_data.getAbsolutePath();
                    inputStream = new FileInputStream(localPath);
                    httpUploader.Send_Now_Kyc(inputStream, bankSlip_loading, this, TYPE);
                } else {
                    httpUploader.Send_Now_Matm_Kyc(bankSlip_loading, this, TYPE, DistRequestValueActivity.this, droidImage);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : " + e.toString());
        }
    }

    @Override
    public void onProfilePicUploaded(Boolean isUploaded, String type) {
        if (isUploaded) {
            String currentMilli = appManager.getCurrentMilli();
            if (type.equals("Slip")) {
                picasso.invalidate(webServices.uploadedRaiseRequestSlipImageUrl + ImageFileName + ".jpg?" + currentMilli);
                picasso.load(webServices.uploadedRaiseRequestSlipImageUrl + ImageFileName + ".jpg?" + currentMilli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(bankSlip);
                // This flag is what lets requestValidate accept a CASH or CDM request.
                isSlipUploaded = true;
            }
        } else {
            Toast.makeText(this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 100 is PERMISSIONS_REQUEST_WRITE. The dialog reopens only when every result is
            // granted.
            case 100: {
                if (allGranted(grantResults)) {
                    openUserImageDialog();
                } else {
                    Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dist_request_value;
    }

}
