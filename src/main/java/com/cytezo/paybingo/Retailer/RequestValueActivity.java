/*
 * Collects a payment request (amount, payment mode, bank, reference number, payment date and, for
 * CASH or CDM payments, a bank slip photo) and passes it to RequestValueConfirmActivity. On start
 * it loads the bank list from the server into three parallel lists that back the bank spinner.
 * Choosing a bank or mode shows that bank's note, fetches a reference-number hint and shows or
 * hides the slip upload area. Tapping the slip image stamps a new file name, checks permissions,
 * then lets the user take or pick a photo and uploads it. The upload callback loads the server
 * copy into the image and marks the slip as uploaded, which submit then requires for those two
 * modes.
 */
package com.cytezo.paybingo.Retailer;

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
import android.view.Menu;
import android.view.MenuItem;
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

import androidx.annotation.NonNull;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements OnUploadingComplete so it can pass itself to HttpUploader and receive
 * onProfilePicUploaded when a slip upload ends.
 */
public class RequestValueActivity extends MyAppCompatActivity implements OnUploadingComplete {

    private final String TAG = "RequestValueActivity ";
    private Button button;
    private EditText amount;
    private EditText referenceNumber;
    private TextView date;
    /**
     * Holds the picked date as dd/MM/yyyy; the string "0" means no date has been picked yet, which
     * openDatePicker checks to decide whether to start from today.
     */
    private String dateString = "0";
    private TextView note;
    private EditText atmId;
    private Spinner bank;
    private Spinner paymentMode;
    private LinearLayout mainLayout;
    private AppManager appManager;
    private TextView numberToWord;
    /**
     * bankName, bankValue and bankNote are parallel lists: index i in each describes the same
     * bank, and index 0 is the "Choose Bank" placeholder, so spinner positions line up with list
     * indexes.
     */
    private ArrayList<String> bankName;
    private ArrayList<String> bankValue;
    private ArrayList<String> bankNote;
    private ArrayAdapter<String> spinnerArrayAdapter;
    private LoadingDialog loadingDialog;
    private WebServices webServices;
    private File file;
    private LinearLayout uploadLayout;
    private ImageView bankSlip;
    private RelativeLayout bankSlip_loading;
    private Picasso picasso;
    /**
     * ImageFileName is the timestamp base name shared by the upload and the later image reload;
     * TYPE names what is being uploaded, and only "Slip" is acted on.
     */
    private String ImageFileName, TYPE = "";
    /**
     * Request codes that tell onRequestPermissionsResult and onActivityResult which request is
     * answering.
     */
    private Integer PERMISSIONS_REQUEST_WRITE = 100;
    private Integer REQUEST_FOR_CAMERA = 101, REQUEST_FOR_SELECT = 102;
    /**
     * Becomes true only after a slip upload reports success, and is cleared on every new tap of
     * the slip image; submit for CASH or CDM needs it true.
     */
    private boolean isSlipUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored, so a camera result that arrives after the
        // activity is recreated still finds the target file and name.
        if (savedInstanceState != null) {
            TYPE = savedInstanceState.getString("TYPE", TYPE);
            ImageFileName = savedInstanceState.getString("ImageFileName");
            String filePath = savedInstanceState.getString("filePath");
            if (filePath != null) {
                file = new File(filePath);
            }
        }

        button = findViewById(R.id.button_submit);
        amount = findViewById(R.id.amount);
        referenceNumber = findViewById(R.id.referenceNumber);
        date = findViewById(R.id.paymentDate);
        note = findViewById(R.id.note);
        atmId = findViewById(R.id.atmId);
        bank = findViewById(R.id.bank);
        paymentMode = findViewById(R.id.paymentMode);
        mainLayout = findViewById(R.id.mainLayout);
        numberToWord = findViewById(R.id.numberToWord);
        appManager = new AppManager(RequestValueActivity.this);
        loadingDialog = new LoadingDialog(RequestValueActivity.this, R.style.ThemeDialogCustom);
        bankSlip = findViewById(R.id.bankSlip);
        bankSlip_loading = findViewById(R.id.bankSlip_loading);
        picasso = Picasso.with(this);
        webServices = new WebServices(RequestValueActivity.this);
        uploadLayout = findViewById(R.id.uploadLayout);
        uploadLayout.setVisibility(View.GONE);
        bankName = new ArrayList<>();
        bankValue = new ArrayList<>();
        bankNote = new ArrayList<>();
        // The placeholder goes in first so it stays at position 0 once server banks are appended
        // behind it.
        bankName.add("Choose Bank");
        bankValue.add("Choose Bank");
        bankNote.add("");
        spinnerArrayAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item, bankName); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        bank.setAdapter(spinnerArrayAdapter);
        button.setOnClickListener(v -> requestValidate());
        date.setOnClickListener(v -> openDatePicker());
        // Posting the fetch queues it on the main thread's message queue, so it runs after
        // onCreate returns rather than in the middle of it.
        Handler handler = new Handler();
        handler.post(this::getBanksFromServer);
        atmId.setVisibility(View.GONE);
        // One listener serves both spinners, since the note, hint and upload area depend on the
        // pair of selections.
        bank.setOnItemSelectedListener(new ForAtmChange());
        paymentMode.setOnItemSelectedListener(new ForAtmChange());
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field after each edit and spells it out with NumberToWord; an
                // empty field clears the words.
                String value = amount.getText().toString();
                if (value.equals("")) {
                    numberToWord.setText("");
                } else {
                    numberToWord.setText(new NumberToWord().number2text(Integer.valueOf(value)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bankSlip.setOnClickListener(v -> {
            // Each tap makes a fresh 17-digit name from the current time to the millisecond in
            // ddMMyyyyHHmmssSSS form, so a new upload gets its own server file name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmssSSS", new Locale("en", "IN"));
            ImageFileName = dateFormat.format(new Date());
            isSlipUploaded = false;
            TYPE = "Slip";
            openUserImageDialog();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.request_me_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_request_by_me) {
            startActivity(new Intent(RequestValueActivity.this, RequestByMeActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the banks offered for a request. The listener shows the loading dialog, calls the web
     * service with the user's key and id, and hands its string to PostProcess. Failures come back
     * as text starting with "Error:" instead of throwing.
     */
    private void getBanksFromServer() {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(RequestValueActivity.this);
                        return webServices.getBankForRaiseRequest1(appManager.getUserKey(), appManager.getUserID());
                    } catch (Exception e) {
                        return "Error:" + e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    // A success reply is "100" followed by a JSON array, so for "100[{...}]" the
                    // first three characters are cut and "[{...}]" is parsed; any other reply
                    // leaves only the placeholder.
                    if (result.startsWith("100")) {
                        result = result.substring(3);
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(result);
                            // Each object must have BankName, BankCode and Note; a missing key
                            // throws and stops the loop, keeping the banks added so far.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                String bankNameS = obj.getString("BankName");
                                String bankCodeS = obj.getString("BankCode");
                                String bankNoteS = obj.getString("Note");
                                bankName.add(bankNameS);
                                bankValue.add(bankCodeS);
                                bankNote.add(bankNoteS);
                            }
                            // The adapter wraps bankName itself, so notifying it is enough for the
                            // spinner to show the appended names.
                            spinnerArrayAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether or not the bank list loaded, after the loading dialog is gone.
                    showCase();
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from RequestValue : " + e);
        }
    }

    private void openDatePicker() {
        int year, month, day;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // A picked date is split back into parts, and the month is made zero-based for the picker,
        // so "05/01/..." reopens on day 5 and month index 0.
        if (!dateString.equals("0")) {
            String[] split = dateString.split("/");
            day = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]) - 1;
            year = Integer.parseInt(split[2]);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        dateString = makeDate(dayOfMonth, monthOfYear, year);
                        date.setText(dateString);
                    }
                },
                year, // Initial year selection
                month, // Initial month selection
                day // Inital day selection
        );
        // calendar still holds the current moment, so dates after today cannot be picked.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "DatePicker");
    }

    private String makeDate(int day, int month, int year) {
        // Pads day and month to two digits and turns the picker's zero-based month back to 1-12;
        // day 5 and month 0 give "05/01/" followed by the year.
        return String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", (year));
    }

    /**
     * Checks fields in order and stops at the first problem with a snackbar: amount, payment mode,
     * bank, reference number, payment date, network. Only when all of these pass does it move on
     * to the slip check and the confirmation screen.
     */
    private void requestValidate() {
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getResources().getString(R.string.noInternet), mainLayout);
        }
        if (amount.getText().toString().equals("")) {
            showSnackBar("Please enter amount!", mainLayout);
            return;
        } else if (paymentMode.getSelectedItemPosition() == 0) {
            showSnackBar("Please choose payment mode!", mainLayout);
            return;
        }
        String selectedBankValue = "Choose Bank";
        // The bank code is found by matching the spinner's shown name against bankName, and the
        // first match wins, so duplicate names resolve to the first code. The placeholder maps to
        // "Choose Bank", which is rejected below.
        for (int i = 0; i < bankName.size(); i++) {
            if (bank.getSelectedItem().toString().equals(bankName.get(i))) {
                selectedBankValue = bankValue.get(i);
                Log.e(TAG, "Selected bank value " + selectedBankValue);
                break;
            }
        }
        if (selectedBankValue.equals("Choose Bank")) {
            showSnackBar("Please choose bank!", mainLayout);
            return;
        }
        // The value array is indexed by spinner position, so it must list a value for each payment
        // mode entry in the same order.
        String[] pMVal = getResources().getStringArray(R.array.payment_mode_value);
        String payMode = pMVal[paymentMode.getSelectedItemPosition()];
        String referenceNo = referenceNumber.getText().toString().trim();
        String hintText = referenceNumber.getHint().toString();
        // The reference must have at least 3 characters after trimming; the message uses the
        // current hint, which may be the server placeholder.
        if (referenceNo.equals("")) {
            showSnackBar("Please enter valid " + hintText, mainLayout);
            return;
        } else if (referenceNo.length() < 3) {
            showSnackBar("Please enter valid " + hintText, mainLayout);
            return;
        } else if (date.getText().toString().equals("")) {
            showSnackBar("Please choose payment date!", mainLayout);
            return;
        }
        if (!appManager.isNetworkAvailable()) {
            showSnackBar(getString(R.string.noInternet), mainLayout);
            return;
        }
        // throws if the entered amount is not a number
        Float.parseFloat(amount.getText().toString());
        // CASH and CDM modes need a finished slip upload; other modes go straight to confirmation.
        if ((payMode.equals("CASH") || payMode.equals("CDM")) && !isSlipUploaded) {
            showErrorDialog("Information", "Please upload bank slip");
        } else {
            // All values go to the confirmation screen as strings, and finish() removes this form
            // so going back does not return to it.
            Intent intent = new Intent(RequestValueActivity.this, RequestValueConfirmActivity.class);
            intent.putExtra("Amount", amount.getText().toString());
            intent.putExtra("PaymentMode", payMode);
            intent.putExtra("ReferenceNumber", referenceNo);
            intent.putExtra("PaymentDate", dateString);
            intent.putExtra("BankName", bank.getSelectedItem().toString());
            intent.putExtra("BankValue", selectedBankValue);
            intent.putExtra("ATMID", atmId.getText().toString());
            intent.putExtra("Hint", hintText);
            intent.putExtra("ImageFileName", ImageFileName);
            startActivity(intent);
            finish();
        }
    }

    private void showCase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        // The id from resources keys this sequence; the library uses it to remember whether the
        // sequence has been shown.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, getResources().getString(R.string.RequestShowCaseNumber));
        sequence.setConfig(config);
        // Highlights the toolbar item handled in onOptionsItemSelected.
        sequence.addSequenceItem(findViewById(R.id.nav_request_by_me), "See your requested by tab on this icon", "GOT IT");
        sequence.start();
    }

    private class ForAtmChange implements AdapterView.OnItemSelectedListener {

        /**
         * Runs when either spinner changes and reads both spinners' current selections rather than
         * the event's position.
         */
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String[] pMVal = getResources().getStringArray(R.array.payment_mode_value);
            String payMode = pMVal[paymentMode.getSelectedItemPosition()];
            String selectedBankValue = "", bankNoteS = "";
            for (int j = 0; j < bankName.size(); j++) {
                if (bank.getSelectedItem().toString().equals(bankName.get(j))) {
                    selectedBankValue = bankValue.get(j);
                    bankNoteS = bankNote.get(j);
                    break;
                }
            }
            // The hint is reset first so a failed or pending placeholder fetch leaves the default
            // "Ref No.".
            referenceNumber.setHint("Ref No.");
            if (bankNoteS.trim().equals("")) {
                note.setText("");
            } else {
                // The bank's note is rendered as HTML with a bold "Note:" prefix; a blank note
                // clears the text.
                note.setText(Html.fromHtml("<b>Note: </b>" + bankNoteS));
            }

            // The hint is fetched only once both a payment mode and a real bank are chosen, since
            // position 0 of each spinner is a prompt.
            if (paymentMode.getSelectedItemPosition() != 0 && bank.getSelectedItemPosition() != 0) {
                getPlaceholderFromServer(selectedBankValue, payMode); // for get placeholder text
            }
            if (payMode.equals("CASH") || payMode.equals("CDM")) {
                uploadLayout.setVisibility(View.VISIBLE);
            } else {
                uploadLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Asks the server for the reference-number hint for a bank code and payment mode, using the
     * same loading dialog and error-string pattern as the bank fetch.
     */
    private void getPlaceholderFromServer(String selectedBankValue, String payMode) {
        try {
            new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(RequestValueActivity.this);
                        return webServices.fetchPlaceholderForRequestValue(selectedBankValue, payMode);
                    } catch (Exception e) {
                        return "Error:" + e.toString();
                    }
                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    // A successful response text is used as the hint exactly as received.
                    if (!result.startsWith("Error:")) {
                        referenceNumber.setHint(result);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "error from RequestValue : " + e);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_request_value;
    }

    /**
     * Requests camera access plus storage or media access for the running Android version, and
     * shows the choice dialog only when all of them are granted.
     */
    private void openUserImageDialog() {
        ArrayList<String> reqPermissions = new ArrayList<>();
        reqPermissions.add(Manifest.permission.CAMERA);
        // Below Android 13 (TIRAMISU) storage access needs the read permission, and below Android 11
        // the write permission too. From 13 on, READ_MEDIA_IMAGES takes their place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            reqPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reqPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        String[] array = new String[reqPermissions.size()];

        reqPermissions.toArray(array);
        // If any one is missing, the whole set is requested and the method returns;
        // onRequestPermissionsResult calls this method again when all are granted.
        for (String reqPermission : reqPermissions) {
            if (checkSelfPermission(reqPermission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(array, PERMISSIONS_REQUEST_WRITE);
                return;
            }
        }

        String[] strings = {"Take Photo", "Choose from Library"};
        int[] ints = {R.drawable.ic_distributor, R.drawable.ic_calender};
        BingoAlertDialog dialog = new BingoAlertDialog();
        dialog.setTitle(TYPE);
        dialog.setItems(strings, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the camera and position 1 the gallery, matching the order of
                // strings and ints.
                if (position == 0) {
                    newTakePictureIntent();
                }
                if (position == 1) {
                    OpenGallery();
                }
                dialog.dismiss();
            }
        });
        dialog.setItemsImage(ints);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Prepares a file for the camera to write into and keeps it in the file field, which
     * onActivityResult compresses and uploads and onSaveInstanceState preserves.
     */
    private void newTakePictureIntent() {
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            file = null;
            try {
                file = CreateDirectoryForImage(ImageFileName);
            } catch (IOException ex) {
                //ignore file
            }
            // If the file cannot be created, the camera is not started and nothing is shown.
            if (file != null) {
                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, GetUri(file));
                startActivityForResult(camera_intent, REQUEST_FOR_CAMERA);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Camera Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    private File CreateDirectoryForImage(String mNewFileName) throws IOException {
        // createTempFile inserts generated characters between the prefix and ".jpg", so the local
        // name differs from ImageFileName; the file lives in the app's own pictures directory.
        return File.createTempFile(mNewFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    private Uri GetUri(File file) {
        // The camera app gets a content URI from FileProvider; the authority string must match a
        // provider declared in the manifest.
        Uri imageUri = FileProvider.getUriForFile(RequestValueActivity.this, "com.cytezo.paybingo.provider", file);
        Log.e(TAG, "GetUri: > M");
        return imageUri;
    }

    private void OpenGallery() {
        try {
            // ACTION_PICK on the images collection, limited to image types and wrapped in a
            // chooser; the picked URI arrives with REQUEST_FOR_SELECT.
            Intent intentPickGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentPickGallery.setType("image/*");
            startActivityForResult(Intent.createChooser(intentPickGallery, "Select Image"), REQUEST_FOR_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "OpenGallery: " + e.toString());
            Toast.makeText(this, "Whoops - your device doesn't support gallery!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result relies on the file field set before launch; the photo is compressed and
        // uploaded from that file with no URI.
        if (requestCode == REQUEST_FOR_CAMERA && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult: On Captured image path :- " + file.getAbsolutePath());
            file = AppManager.compressJPEGImageFile(file);
            InsertImageOnLive(file, appManager.getUserID(), null);
        }
        // A gallery result passes the picked URI, and with a non-null URI the upload reads from it
        // rather than from the file.
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri image_uri = data.getData();
            InsertImageOnLive(file, appManager.getUserID(), image_uri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the upload under the server name ImageFileName plus ".jpg". The uploader gets the
     * progress view and this activity as listener, so the result arrives in onProfilePicUploaded.
     * Any thrown error shows a toast instead.
     */
    private void InsertImageOnLive(File file, String UID, Uri image_uri)
    {
        try
        {
            HttpUploader HP = new HttpUploader(webServices.uploadRaiseRequestSlipImageUrl,ImageFileName+".jpg","Created By Server", this);
            // Only TYPE "Slip" uploads; any other TYPE ends the method without starting anything.
            if (TYPE.equals("Slip")) {
                if (image_uri == null)
                {
                    HP.Send_Now_Kyc(new FileInputStream(file.getAbsolutePath().toString()), bankSlip_loading, this,TYPE);
                }
                else
                {
                    HP.Send_Now_Matm_Kyc(bankSlip_loading, this,TYPE, this, image_uri);
                }
            }
        }
        catch (Exception e)
        {
            Toast.makeText(RequestValueActivity.this, "Unable to upload", Toast.LENGTH_SHORT).show();
            Log.e(TAG, " while upload : "+e.toString());
        }
    }

    /**
     * Upload completion: on success the slip image is reloaded from the server and isSlipUploaded
     * is set; on failure a toast is shown and the flag stays false.
     */
    @Override
    public void onProfilePicUploaded(Boolean result, String type) {
        if (result)
        {
            // The current time in milliseconds is appended as a query string after ".jpg?", so
            // each load uses a new URL. With the invalidate call and both no-cache policies, the
            // image shows the newest upload rather than a cached one.
            String milli = appManager.getCurrentMilli();
            if (type.equals("Slip")) {
                picasso.invalidate(webServices.uploadedRaiseRequestSlipImageUrl + ImageFileName + ".jpg?" + milli);
                picasso.load(webServices.uploadedRaiseRequestSlipImageUrl + ImageFileName + ".jpg?" + milli)
                        .error(R.drawable.bingo_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.bingo_logo)
                        .into(bankSlip);
                isSlipUploaded = true;
            }
        } else {
            Toast.makeText(RequestValueActivity.this, "Unable to save your image.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps TYPE, ImageFileName and the camera file path so onCreate can restore them after
        // the activity is recreated during image capture.
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", TYPE);
        outState.putString("ImageFileName", ImageFileName);
        if (file != null) {
            outState.putString("filePath", file.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the image permission request is handled here; allGranted decides whether to reopen
        // the dialog or show the toast.
        if (requestCode == PERMISSIONS_REQUEST_WRITE) {
            if (allGranted(grantResults)) {
                openUserImageDialog();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Until you grant the permission, we cannot take the image", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
