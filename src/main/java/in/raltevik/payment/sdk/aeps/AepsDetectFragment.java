/*
 * Runs an AePS transaction screen inside a host payment activity. The user picks a bank from the
 * terminal's IIN sets and enters a UID or VID, plus beneficiary details for a fund transfer, and
 * usually an amount; then the host starts the fingerprint scanner. Validated input is written into
 * the TransactionAmountParameters singleton, which is where later steps read it. The public result
 * methods post to the UI thread, swap the input panels for a summary, and start a countdown that
 * ends the flow through finishTransaction. From the summary, a charge slip link built from
 * transaction_id can be shared by SMS or email.
 */
package in.raltevik.payment.sdk.aeps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;

import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.CommonPaymentActivity;
import in.raltevik.payment.sdk.RaltevikPaymentConstants;
import in.raltevik.payment.sdk.PaymentActivity;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.PrinterInterface;
import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.TerminalParameters;
import in.raltevik.payment.sdk.Ui.ZigzagView;
import in.raltevik.payment.sdk.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Keeps all screen state in plain fields shared by the click listeners, the result methods and the
 * countdown timer, so the order in which those run decides what each one sees.
 */
public class AepsDetectFragment extends Fragment {

    TextView timer;
    /**
     * Decides what the close icon does: while true it defers to the host's confirmation dialog,
     * while false it ends the transaction directly. initView and showProgressScreen set it and
     * only the result methods clear it, so closing always asks for confirmation until a result
     * arrives.
     */
    boolean isProcessingStarted = false;
    /**
     * Parallel lists rebuilt by getIinFileData with a placeholder at index 0; the bank picker
     * itself is fed from listBankData, which has no placeholder.
     */
    ArrayList<String> bankNameList;
    ArrayList<String> bankLogoList;
    ArrayList<String> bankIINList;
    EditText editTextSearchBank;
    EditText editAadhaarNumber;
    EditText editTextAmount;
    EditText editTextBeneficiaryName;
    EditText editTextBeneficiaryAadhaar;
    Button buttonSubmitAadhaar;
    Button buttonSubmitAmount;
    Button buttonDone;
    TextView textViewSelectedBankName;
    TextView textViewTitle;
    ImageView imgSelectedBankLogo;
    TextView textViewRRN;
    TextView textViewTransactionDescription;
    LottieAnimationView transaction_lottie;
    TextView miniTransactionDescription;
    LottieAnimationView mini_checker_img;
    TextView transaction_time;
    /**
     * Stored as the Aadhaar id type. The radio handlers compare a button's label with typeUID
     * ignoring case, so any label other than UID counts as VID.
     */
    public static final String typeVID = "VID";
    public static final String typeUID = "UID";
    /**
     * Starts as UID; validateIINDataFromSDK keeps the current value when neither a UID nor a VID
     * is preset.
     */
    String selectedAadhaarType = typeUID;
    String selectedBeneficiaryAadhaarType = typeUID;
    /**
     * Beneficiary bank picked in the spinner; both stay empty while the placeholder is selected,
     * and validFundTransferDetails rejects an empty IIN.
     */
    String selectedBankName = "";
    String selectedBankIIN = "";
    LinearLayout viewAepsDirectIINSubmit;
    LinearLayout viewNoAadhaar;
    Button buttonDirectSubmitIIN;
    /**
     * Panels and controls of the one inflated layout; the flow moves from step to step by toggling
     * their visibility rather than by switching fragments.
     */
    View viewSummaryScreen, viewSelectBank, viewSelectAadhaar, viewSelectBeneficiaryAadhaar, viewSelectedBankCard, viewSelectAmount, viewEditSelectedBank, viewProcessing, gridShareEvents;
    ImageView imageViewClose, bankLogoAadhaar, email_intent, whatsapp_intent, sms_intent;
    /**
     * Unfiltered bank list built from the terminal IIN sets; filterIINData searches only this
     * list, so getIinFileData must have filled it first.
     */
    List<AepsBankData> listBankData = new ArrayList<>();
    TextView bankAadhaar, bankText, merchant_name, rrn_title_text, txt_app_version;
    /**
     * transaction_id is set by a result method and gates the SMS and email buttons. txt_message is
     * passed to cancelTransaction and stays null until some result method has run.
     */
    String transaction_id, txt_message = null;
    /**
     * isSuccess chooses completeTransaction over cancelTransaction. isTimerRunning is raised by
     * each tick and cleared on finish or by finishTransaction. isPrinting blocks a second print
     * while printer callbacks are pending and stops the countdown from finishing the transaction.
     */
    boolean isSuccess = false, isTimerRunning = false, isPrinting = false;
    ProgressDialog progressDialog;
    TextView summary_amount, shareTextLbl;
    RadioGroup radioGroup, radioGroupBeneficiary;
    RadioButton radioButton, radioButtonBeneficiary;
    RecyclerView recyclerViewAllBanks;
    AdapterSelectBank adapterSelectBank;
    AdapterCustomSpinner adapterCustomSpinner;
    ArrayList<String> beneficiaryBankNameList;
    ArrayList<String> beneficiaryBankLogoList;
    ArrayList<String> beneficiaryBankIINList;
    Spinner spinnerSelectBeneficiaryBank;
    Button button_print, button_retry;
    LinearLayout amountLayout;
    LottieAnimationView lottie_view;
    ZigzagView zigzag_1;
    ZigzagView mini_zigzag_authentication;
    ZigzagView mini_zigzag_1;
    View view;
    /**
     * Host activity used to start the scanner, hold the amount, show toasts and end the
     * transaction; it is used directly instead of through getActivity.
     */
    CommonPaymentActivity commonPaymentActivity;
    /**
     * Readable type label, shown as the title and compared, ignoring case, with texts such as Fund
     * Transfer, Purchase, Withdrawal and Cash Deposit to choose the submit path.
     */
    String mTransactionType;

    /**
     * Stores the host and the type label; initView, the submit handlers and every result method
     * dereference both.
     */
    public AepsDetectFragment(CommonPaymentActivity commonPaymentActivity, String mTransactionType) {
        this.commonPaymentActivity = commonPaymentActivity;
        this.mTransactionType = mTransactionType;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        /*
         * Intercepting device's default back button
         */
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                commonPaymentActivity.confirmTransactionDialog();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.raltevik_fragment_aeps_detect, container, false);
        // initView must run first because every branch below touches views it looks up and lists
        // it loads.
        initView(view);


        // Authentication has no bank choice, so the bank list and the edit-bank link are hidden;
        // every other type starts on the bank list with the Aadhaar field enabled.
        if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_AUTHENTICATION) {

            viewSelectBank.setVisibility(View.GONE);
            viewEditSelectedBank.setVisibility(View.GONE);


            // When the merchant needs no Aadhaar number, the scanner is started straight from
            // onCreateView without any input from the user.
            if (RaltevikPaymentConstants.getInstance().getMerchantAadharRequiredStatus()) {
                /*
                 * Aadhaar Number Required for Authentication
                 */
                viewSelectAadhaar.setVisibility(View.VISIBLE);
                viewSelectedBankCard.setVisibility(View.GONE);
                editAadhaarNumber.setEnabled(true);
                editAadhaarNumber.setClickable(true);
            } else {
                /*
                 * No aadhaar Number Required for Authentication
                 */
                viewNoAadhaar.setVisibility(View.GONE);
                printLogString("onCreate : Aadhaar Number  Not Required for Authentication");
                commonPaymentActivity.startFingerPrintScanner();
            }

        } else {
            viewSelectBank.setVisibility(View.VISIBLE);
            viewEditSelectedBank.setVisibility(View.VISIBLE);
            editAadhaarNumber.setEnabled(true);
            editAadhaarNumber.setClickable(true);
        }


        // A preset IIN together with a preset UID or VID means the bank is already known, so the
        // bank list is hidden. For example, IIN and VID set with UID empty still hides it, while
        // an empty IIN leaves the list visible whatever ids are set.
        if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarIIN()) && (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarUID()) || Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarVID()))) {
            printLogString("SelectedIIN " + RaltevikPaymentConstants.getInstance().getAadhaarIIN());
            viewSelectBank.setVisibility(View.GONE);
        }


        // Makes sure a fresh view never opens on the processing panel; showProgressScreen is what
        // turns it on.
        if (viewProcessing.getVisibility() == View.VISIBLE) {
            viewProcessing.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so onFinish cannot call finishTransaction after the view and its
        // widgets are gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }


    /**
     * Fills the direct-confirmation card from preset values: the bank whose IIN matches the preset
     * IIN and the preset UID or VID. It also copies that bank into TransactionAmountParameters and
     * puts the id into bankAadhaar, the field validateIINDataFromSDK reads.
     */
    private void setBankName() {

        printLogString("Init-setBankName");

        AepsBankData aepsBankData = new AepsBankData();

        List<ApiResponse.IINFile> iinFileList = TerminalParameters.getInstance().getIINSets();
        if (iinFileList != null && !iinFileList.isEmpty()) {
            String mIIN = RaltevikPaymentConstants.getInstance().getAadhaarIIN();
            // The loop has no break, so if several entries share the preset IIN the last one wins.
            for (ApiResponse.IINFile iinFile : iinFileList) {
                if (iinFile.IIN.equals(mIIN)) {
                    aepsBankData.bankName = iinFile.BankName;
                    aepsBankData.bankIIN = iinFile.IIN;
                    aepsBankData.bankLogo = iinFile.logo;
                }
            }

            // Only a matched bank is shown and copied; with no match the card and
            // TransactionAmountParameters keep whatever they held before.
            if (!aepsBankData.bankIIN.isEmpty()) {

                bankText.setText(aepsBankData.getBankName());
                Picasso.with(commonPaymentActivity).load(aepsBankData.getBankLogo()).into(bankLogoAadhaar);
                /*
                 * Sending BankName, BankIIN,BankLogo to TransactionAmountParameters Class to get it globally
                 */
                TransactionAmountParameters.getInstance().setBankName(aepsBankData.getBankName());
                TransactionAmountParameters.getInstance().setBankIIN(aepsBankData.getBankIIN());
                TransactionAmountParameters.getInstance().setBankLogo(aepsBankData.getBankLogo());
            }

        }


        RadioButton radioButtonUID = view.findViewById(R.id.radio_uid_adhar);
        RadioButton radioButtonVID = view.findViewById(R.id.radio_vid_adhar);

        // UID takes precedence over VID when both are preset, the same order
        // validateIINDataFromSDK uses to pick the id type; with neither, both buttons are cleared.
        if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarUID())) {
            String aadhaarUID = RaltevikPaymentConstants.getInstance().getAadhaarUID();
            radioButtonUID.setChecked(true);
            radioButtonVID.setChecked(false);
            bankAadhaar.setText(aadhaarUID);

        } else if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarVID())) {
            String aadhaarVID = RaltevikPaymentConstants.getInstance().getAadhaarVID();
            radioButtonVID.setChecked(true);
            radioButtonUID.setChecked(false);
            bankAadhaar.setText(aadhaarVID);
        } else {
            radioButtonVID.setChecked(false);
            radioButtonUID.setChecked(false);
            bankAadhaar.setText("");
        }


    }

    /**
     * Looks up every view, wires every listener and loads the bank lists. It is the only place
     * listeners are set, and onCreateView's visibility logic runs after it.
     */
    private void initView(View view) {

        mini_zigzag_1 = view.findViewById(R.id.mini_zigzag_1);
        zigzag_1 = view.findViewById(R.id.zigzag_1);
        mini_zigzag_authentication = view.findViewById(R.id.zigzag_authentication);


        buttonDirectSubmitIIN = view.findViewById(R.id.aadhaarSubmit);
        bankLogoAadhaar = view.findViewById(R.id.image_bank_logo_adhar);
        bankText = view.findViewById(R.id.text_bank_name_adhar);
        bankAadhaar = view.findViewById(R.id.edit_aadhaar_number_adhar);
        imageViewClose = view.findViewById(R.id.imgview_close);
        viewSelectBank = view.findViewById(R.id.view_aeps_select_bank);
        viewSelectAadhaar = view.findViewById(R.id.view_aeps_select_aadhaar);
        viewSelectBeneficiaryAadhaar = view.findViewById(R.id.view_beneficiary_layout);
        viewSelectedBankCard = view.findViewById(R.id.bank_card);
        viewSelectAmount = view.findViewById(R.id.view_aeps_select_amount);
        viewProcessing = view.findViewById(R.id.container_text_processing);
        viewSummaryScreen = view.findViewById(R.id.container_aeps_summary_view);
        viewEditSelectedBank = view.findViewById(R.id.view_edit_bank);
        viewAepsDirectIINSubmit = view.findViewById(R.id.view_aeps_confirmation);
        viewNoAadhaar = view.findViewById(R.id.view_aeps_confirmation_nr);

        /*
         * Merchant Name for Aeps Results
         */
        merchant_name = view.findViewById(R.id.merchant_name);

        /*
         * Selected Bank Logo and Name
         */
        imgSelectedBankLogo = view.findViewById(R.id.image_bank_logo);
        textViewSelectedBankName = view.findViewById(R.id.text_bank_name);
        textViewTitle = view.findViewById(R.id.title);
        timer = view.findViewById(R.id.timer);


        editTextAmount = view.findViewById(R.id.edit_text_amount);
        // Attaches the shared amount watcher before the submit handler reads the amount text.
        Utils.AmountEditTextWatch(editTextAmount);


        editTextSearchBank = view.findViewById(R.id.search_bank);
        editAadhaarNumber = view.findViewById(R.id.edit_aadhaar_number);
        editTextBeneficiaryName = view.findViewById(R.id.edit_beneficiary_number);
        editTextBeneficiaryAadhaar = view.findViewById(R.id.edit_beneficiary_aadhaar_number);
        spinnerSelectBeneficiaryBank = view.findViewById(R.id.spinner_beneficiary_bank);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        radioGroupBeneficiary = (RadioGroup) view.findViewById(R.id.rg_beneficiary);

        buttonSubmitAadhaar = view.findViewById(R.id.button_submit_aadhaar);
        buttonSubmitAmount = view.findViewById(R.id.button_submit_amount);
        buttonDone = view.findViewById(R.id.button_done);

        textViewRRN = view.findViewById(R.id.rrnname);
        txt_app_version = view.findViewById(R.id.txt_app_version);
        rrn_title_text = view.findViewById(R.id.rrn_title_text);
        shareTextLbl = view.findViewById(R.id.share_text);
        amountLayout = view.findViewById(R.id.amount_layout);
        summary_amount = view.findViewById(R.id.summary_amount);
        lottie_view = view.findViewById(R.id.lottie_view);
        transaction_lottie = view.findViewById(R.id.checker_img);
        mini_checker_img = view.findViewById(R.id.mini_checker_img);
        textViewTransactionDescription = view.findViewById(R.id.transaction_description);
        miniTransactionDescription = view.findViewById(R.id.mini_transaction_description);
        transaction_time = view.findViewById(R.id.transaction_time);

        gridShareEvents = view.findViewById(R.id.grid_share_events);
        button_print = view.findViewById(R.id.button_print);
        button_retry = view.findViewById(R.id.button_retry);


        recyclerViewAllBanks = view.findViewById(R.id.recycler_all_banks);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(commonPaymentActivity);
        recyclerViewAllBanks.setLayoutManager(linearLayoutManager);

        // The printing dialog is created once and reused; closeProgressBar dismisses it from the
        // printer callbacks and from a delayed fallback.
        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMax(100);
        progressDialog.setMessage("Please wait");
        progressDialog.setTitle("Printing in progress..");


        // Asks for the keyboard on the bank search box as the screen opens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextSearchBank, InputMethodManager.SHOW_IMPLICIT);


        textViewTitle.setText(mTransactionType);
        // Set here so the close icon asks for confirmation from the very start; only the result
        // methods clear it.
        isProcessingStarted = true;

        sms_intent = view.findViewById(R.id.sms_intent);
        whatsapp_intent = view.findViewById(R.id.whatsapp_intent);
        email_intent = view.findViewById(R.id.email_intent);
        // The WhatsApp button is hidden, leaving SMS and email as the share options.
        whatsapp_intent.setVisibility(View.GONE);


        try {
            Timber.e("APP_VERSION : %s", "3.0.22");
            txt_app_version.setText(String.format("APP VERSION %s", "3.0.22"));
        } catch (Exception e) {
            Timber.tag("Error").d(e);
        }

        // Hides the keyboard first, then either ends the transaction or defers to the host's
        // confirmation dialog, depending on isProcessingStarted.
        imageViewClose.setOnClickListener(v -> {
            hideKeyboard(v);

            if (!isProcessingStarted) {
                finishTransaction();
            } else {
                commonPaymentActivity.confirmTransactionDialog();
            }
        });


        sms_intent.setOnClickListener(v -> {


            // Without a transaction id no charge slip link can be built, so sharing stops here
            // with a toast.
            if (transaction_id == null) {
                printLogToast("Charge slip not available");
                return;
            }
            // Cancelling the countdown keeps the screen from closing while the share dialog is
            // open.
            hideTimerText();
            // The link is the configured charge slip base URL, a slash and the id; for an id T1
            // the link ends in /T1.
            String chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transaction_id;

            showSmsDialog(chargeSlipUrl);

        });

        email_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (transaction_id == null) {
                    printLogToast("Charge slip not available");
                    return;
                }
                hideTimerText();
                String chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transaction_id;


                showEmailDialog(chargeSlipUrl);
            }
        });


        // Copy and paste are turned off on both Aadhaar fields, so numbers must be typed.
        Tools.disableCopyPasteOperations(editAadhaarNumber);
        Tools.disableCopyPasteOperations(editTextBeneficiaryAadhaar);
        /*
         * CLick Listeners
         */

        viewEditSelectedBank.setOnClickListener(v -> {
            // Clearing the search text fires the text watcher with an empty string, which reloads
            // the full list before the bank panel is shown again.
            hideKeyboard(view);
            editTextSearchBank.setText("");
            loadSelectBankDetails();
        });

        spinnerSelectBeneficiaryBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Position 0 is the Select Bank placeholder added by getBeneficiaryBankDetails, so
                // it clears the choice. Other positions index the parallel lists directly:
                // position 3 reads beneficiaryBankIINList.get(3), which is the third IIN set
                // entry.
                if (i != 0) {
                    selectedBankName = adapterCustomSpinner.getItem(i);
                    selectedBankIIN = beneficiaryBankIINList.get(i);
                } else {
                    selectedBankName = "";
                    selectedBankIIN = "";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                selectedBankName = "";
                selectedBankIIN = "";
            }
        });


        /*
         * Adding Text Listener to Search EditText
         */
        editTextSearchBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering starts at two characters; zero or one character rebuilds the full
                // list. Typing b shows every bank, typing ba shows only names containing ba in any
                // case.
                if (s.length() > 1) {
                    filterIINData(s.toString());
                } else {
                    getIinFileData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
         * Adding Check listener to UID / VID  Radio button
         */
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Changing the id type clears the number so text typed as one type is not checked as
            // the other. When the group is cleared, checkedId is -1 and the type is left as it
            // was.
            radioButton = (RadioButton) view.findViewById(checkedId);
            editAadhaarNumber.setText("");
            if (checkedId != -1) {
                /*
                 * Check Which RadioButton is Selected
                 */
                if (radioButton.getText().toString().equalsIgnoreCase(typeUID)) {
                    selectedAadhaarType = typeUID;
                    editAadhaarNumber.setHint("Enter UID");
                } else {
                    selectedAadhaarType = typeVID;

                    editAadhaarNumber.setHint("Enter VID");
                }
            }
        });


        // Same rules as the sender group, applied to the beneficiary number and its type.
        radioGroupBeneficiary.setOnCheckedChangeListener((group, checkedId) -> {
            radioButtonBeneficiary = (RadioButton) view.findViewById(checkedId);
            editTextBeneficiaryAadhaar.setText("");
            if (checkedId != -1) {
                /*
                 * Check Which RadioButton is Selected
                 */
                if (radioButtonBeneficiary.getText().toString().equalsIgnoreCase(typeUID)) {
                    selectedBeneficiaryAadhaarType = typeUID;
                    editTextBeneficiaryAadhaar.setHint("Enter UID");
                } else {
                    selectedBeneficiaryAadhaarType = typeVID;

                    editTextBeneficiaryAadhaar.setHint("Enter VID");
                }
            }
        });


        // Button on the preset-bank confirmation card; it reads the id from bankAadhaar, not from
        // the editable Aadhaar field.
        buttonDirectSubmitIIN.setOnClickListener(v -> {
            validateIINDataFromSDK();
        });
        buttonSubmitAadhaar.setOnClickListener(v -> {
            hideKeyboard(view);
            // Sender validation runs first and stores the sender id; a fund transfer then also
            // needs the beneficiary fields and beneficiary validation to pass before going on.
            if (senderValidationSuccess()) {

                if (mTransactionType.equalsIgnoreCase("Fund Transfer")) {
                    // validFundTransferDetails runs before receiverValidationSuccess, so the
                    // beneficiary number is known to be non-empty when a VID is accepted there
                    // without further checks.
                    if (validFundTransferDetails()) {
                        if (receiverValidationSuccess()) {
                            /*
                             * Validate Aadhaar and Beneficiary Aadhaar and further
                             */
                            if (!PaymentManager.getInstance().isNavigateFromSDK) {
                                loadAmountDetailsView();
                            } else {

                                TransactionAmountParameters.getInstance().setTransactionGlobalAmount(commonPaymentActivity.getTrasactionamount());
                                commonPaymentActivity.startFingerPrintScanner();

                            }
                        }
                    }
                } else if (mTransactionType.equalsIgnoreCase("Purchase") || mTransactionType.equalsIgnoreCase("Withdrawal")
                        || mTransactionType.equalsIgnoreCase("Fund Transfer")
                        || mTransactionType.equalsIgnoreCase("Cash Deposit")
                ) {
                    if (!PaymentManager.getInstance().isNavigateFromSDK) {
                        loadAmountDetailsView();
                    } else {

                        TransactionAmountParameters.getInstance().setTransactionGlobalAmount(commonPaymentActivity.getTrasactionamount());
                        commonPaymentActivity.startFingerPrintScanner();

                    }
                } else {
                    // Any other type label goes straight to the scanner with no amount step.
                    commonPaymentActivity.startFingerPrintScanner();
                }
            }
        });


        buttonSubmitAmount.setOnClickListener(clickedView -> {
            hideKeyboard(view);

            // Only an empty field is rejected as text; the value is scaled by 100 before the zero
            // check. For 12.5 the scaled 1250.0 is handed to the host, and the host's amount
            // divided by 100 becomes the global amount; 0 gives 0.0 and a toast.
            if (!editTextAmount.getText().toString().equalsIgnoreCase("")) {

                double TransactionAmount;

                TransactionAmount = (Double.parseDouble(editTextAmount.getText().toString()) * 100);
                if (TransactionAmount > 0.0) {
                    // Scanning Finger print
                    Timber.i("TransAmount : %s", TransactionAmount);
                    commonPaymentActivity.setTransactionamount(TransactionAmount);
                    TransactionAmountParameters.getInstance().setTransactionGlobalAmount(commonPaymentActivity.getTrasactionamount() / 100);
                    commonPaymentActivity.startFingerPrintScanner();
                } else {
                    printLogToast("Amount Should Be Greater Than Zero");
                }

            } else {
                printLogToast("Please Enter Valid Amount");
            }

        });


        button_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                printLogString("print-initiated");

                /*
                 * Cancel Timer
                 */
                countDownTimer.cancel();
                timer.setVisibility(View.GONE);
                button_print.setText(R.string.print_receipt_button_lbl);

                // isPrinting is raised by the start callbacks and lowered by the end, error, paper
                // and heat callbacks; while it is true a tap only shows a toast.
                if (!isPrinting) {
                    hideTimerText();

                    if (progressDialog != null) {
                        progressDialog.show();
                    }

                    PaymentManager.getInstance().printChargeSlip(transaction_id, new PrinterInterface() {

                        @Override
                        public void onPrinterInitiated() {
                            printLogString("onPrinterInitiated");
                            isPrinting = true;
                        }

                        @Override
                        public void onBitmapGenerated() {
                            isPrinting = true;
                            printLogString("onBitmapGenerated");

                        }

                        @Override
                        public void onPrinterStarted() {
                            isPrinting = true;
                            printLogString("onPrinterStarted");
                        }

                        @Override
                        public void onPrinterEnded() {
                            printLogString("onPrinterEnded");
                            isPrinting = false;
                            closeProgressBar();

                        }

                        @Override
                        public void onPrinterError() {
                            printLogString("onPrinterError");

                            isPrinting = false;
                            // Toasts are posted to the UI thread and skipped once the host is
                            // finishing or destroyed, so a late callback does not touch a dead
                            // activity.
                            if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                                commonPaymentActivity.runOnUiThread(() -> printLogToast("Printer Error"));
                            }
                            closeProgressBar();
                        }

                        @Override
                        public void onPaperNotEnough() {
                            if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                                commonPaymentActivity.runOnUiThread(() ->
                                        printLogToast("Paper Not Enough"));
                            }
                            isPrinting = false;
                            closeProgressBar();
                        }

                        @Override
                        public void onPrinterHot() {
                            if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                                commonPaymentActivity.runOnUiThread(() -> printLogToast("Printer Too Hot"));
                            }
                            isPrinting = false;
                        }
                    });
                    // Fallback: the progress dialog is dismissed 5 seconds after the print
                    // request, whatever the printer reports.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            closeProgressBar();
                        }
                    }, 5000);


                } else {

                    if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
                        commonPaymentActivity.runOnUiThread(() -> {
                            printLogToast("Previous Printing is in progress");
                            closeProgressBar();

                        });
                    }

                }
            }
        });

        // Loads the bank picker once all listeners exist; for a fund transfer the beneficiary
        // spinner is built from the same IIN sets, with the placeholder at position 0.
        getIinFileData();
        if (mTransactionType.equalsIgnoreCase("Fund Transfer")) {
            getBeneficiaryBankDetails();
            adapterCustomSpinner = new AdapterCustomSpinner(commonPaymentActivity, beneficiaryBankLogoList, beneficiaryBankNameList);
            spinnerSelectBeneficiaryBank.setAdapter(adapterCustomSpinner);
        }

        buttonDone.setOnClickListener(v -> {

            hideKeyboard(view);
            finishTransaction();
        });

        button_retry.setOnClickListener(v -> {
            // Retry does nothing once the countdown has stopped. While it runs, the countdown is
            // cancelled and the host, which must be a PaymentActivity here, restarts the scanner.
            if (isTimerRunning) {
                timer.setVisibility(View.GONE);
                countDownTimer.cancel();

                PaymentActivity paymentActivityClass = (PaymentActivity) getActivity();
                paymentActivityClass.startFingerPrintScanner();
            }
        });


    }

    /**
     * Ends the flow through the host: completeTransaction after a success, otherwise
     * cancelTransaction with the last result message, which is null if no result method has run.
     */
    public void finishTransaction() {
        if (isTimerRunning) {
            countDownTimer.cancel();
            // cancel() stops the callbacks, so isTimerRunning is cleared here by hand. That lets
            // the recursive call below fall through to the complete or cancel branch instead of
            // looping.
            isTimerRunning = false;
            finishTransaction();

        } else {
            if (isSuccess) {
                commonPaymentActivity.completeTransaction(500L, true);
            } else {
                commonPaymentActivity.cancelTransaction(txt_message);

            }
        }
    }

    /**
     * Stores the beneficiary details in TransactionAmountParameters. A UID must pass the Aadhaar
     * check with spaces removed, while a VID is stored without a format check. The stored number
     * is only trimmed, so spaces typed inside it stay.
     */
    private boolean receiverValidationSuccess() {

        if (selectedBeneficiaryAadhaarType.equals(typeUID)) {
            if (!Tools.validateAadharNumber(editTextBeneficiaryAadhaar.getText().toString().replace(" ", ""))) {
                printLogToast("Invalid beneficiary UID");
                editTextBeneficiaryAadhaar.setFocusable(true);
                return false;
            } else {

                TransactionAmountParameters.getInstance().setBeneficiaryAadhaarIdType(typeUID);
                TransactionAmountParameters.getInstance().setBeneficiaryAadhaarNumber(editTextBeneficiaryAadhaar.getText().toString().trim());
                TransactionAmountParameters.getInstance().setBeneficiaryName(editTextBeneficiaryName.getText().toString().trim());
                TransactionAmountParameters.getInstance().setBeneficiaryIIN(selectedBankIIN);
                TransactionAmountParameters.getInstance().setBeneficiaryBankName(selectedBankName);
            }
        } else {

            TransactionAmountParameters.getInstance().setBeneficiaryAadhaarIdType(typeVID);
            TransactionAmountParameters.getInstance().setBeneficiaryAadhaarNumber(editTextBeneficiaryAadhaar.getText().toString().trim());
            TransactionAmountParameters.getInstance().setBeneficiaryName(editTextBeneficiaryName.getText().toString().trim());
            TransactionAmountParameters.getInstance().setBeneficiaryIIN(selectedBankIIN);
            TransactionAmountParameters.getInstance().setBeneficiaryBankName(selectedBankName);
        }
        return true;
    }

    /**
     * Confirms a preset bank and id, then starts the scanner. The id type follows the preset
     * values, UID first; with neither preset, the current selectedAadhaarType is kept. The number
     * itself comes from bankAadhaar, which setBankName fills.
     */
    private void validateIINDataFromSDK() {

        printLogString("validateIINDataFromSDK-init");


        String aadhaarUID = RaltevikPaymentConstants.getInstance().getAadhaarUID();
        String aadhaarVID = RaltevikPaymentConstants.getInstance().getAadhaarVID();
        if (aadhaarUID != null && !aadhaarUID.isEmpty()) {
            selectedAadhaarType = typeUID;
        } else if (aadhaarVID != null && !aadhaarVID.isEmpty()) {
            selectedAadhaarType = typeVID;
        }


        // The type here comes from the payment constants singleton, while onCreateView and the
        // result methods read PaymentManager's transaction type.
        int transactionType = RaltevikPaymentConstants.getInstance().TRANSACTION_TYPE;

        printLogString("validateIINDataFromSDK-TxnType : " + transactionType);
        double mTransactionAmount = 0;
        // These transaction types carry no amount
        if (transactionType == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY || transactionType == RaltevikPaymentConstants.AEPS_MINI_STATEMENT || transactionType == RaltevikPaymentConstants.AEPS_AUTHENTICATION) {
            mTransactionAmount = 0;
        } else {
            mTransactionAmount = commonPaymentActivity.getTrasactionamount();
            printLogString("validateIINDataFromSDK-Amt :" + mTransactionAmount);
        }


        // A zero amount leaves the global amount untouched, so for balance enquiry, mini statement
        // and authentication any earlier value stays in TransactionAmountParameters.
        if (mTransactionAmount > 0) {

            Timber.i("TransAmount : %s", mTransactionAmount);
            TransactionAmountParameters.getInstance().setTransactionGlobalAmount(mTransactionAmount);
        }
        // UID path: empty text and a failed Aadhaar check each stop with a toast. VID path: only
        // emptiness is checked. In both, card holder name and mobile are reset to empty before the
        // scanner starts.
        if (selectedAadhaarType.equals(typeUID)) {
            if (!bankAadhaar.getText().toString().trim().equalsIgnoreCase("")) {
                if (!Tools.validateAadharNumber(bankAadhaar.getText().toString().replace(" ", ""))) {
                    printLogToast("Invalid UID");
                } else {

                    TransactionAmountParameters.getInstance().setAadhaarIdType(typeUID);
                    TransactionAmountParameters.getInstance().setAadhaarNumber(bankAadhaar.getText().toString().trim());
                    TransactionAmountParameters.getInstance().setCardHolderName("");
                    TransactionAmountParameters.getInstance().setMobileNumber("");
                    commonPaymentActivity.startFingerPrintScanner();
                }
            } else {
                printLogToast("Please enter UID");
            }
        } else {

            if (!bankAadhaar.getText().toString().trim().equalsIgnoreCase("")) {

                TransactionAmountParameters.getInstance().setAadhaarIdType(typeVID);
                TransactionAmountParameters.getInstance().setAadhaarNumber(bankAadhaar.getText().toString().trim());
                TransactionAmountParameters.getInstance().setCardHolderName("");
                TransactionAmountParameters.getInstance().setMobileNumber("");
                commonPaymentActivity.startFingerPrintScanner();

            } else {
                printLogToast("Please enter VID");
            }
        }


    }

    /**
     * Validates the sender id in editAadhaarNumber and stores it with empty card holder name and
     * mobile. It returns true without reading the field when the type is authentication and the
     * merchant needs no Aadhaar number.
     */
    private boolean senderValidationSuccess() {

        boolean merchantAadharRequiredStatus = RaltevikPaymentConstants.getInstance().getMerchantAadharRequiredStatus();

        if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_AUTHENTICATION && !merchantAadharRequiredStatus) {
            return true;
        }

        if (selectedAadhaarType.equals(typeUID)) {
            if (!editAadhaarNumber.getText().toString().trim().equalsIgnoreCase("")) {
                // Spaces are removed only for the check; the stored value is trimmed but keeps
                // inner spaces.
                if (!Tools.validateAadharNumber(editAadhaarNumber.getText().toString().replace(" ", ""))) {
                    printLogToast("Invalid UID");
                    return false;
                } else {

                    TransactionAmountParameters.getInstance().setAadhaarIdType(typeUID);
                    TransactionAmountParameters.getInstance().setAadhaarNumber(editAadhaarNumber.getText().toString().trim());
                    TransactionAmountParameters.getInstance().setCardHolderName("");
                    TransactionAmountParameters.getInstance().setMobileNumber("");

                    /*
                     * Proceed To Amount Entry Screen
                     */
                    return true;
                }
            } else {
                printLogToast("Please enter UID");
                return false;

            }
        } else {

            if (!editAadhaarNumber.getText().toString().trim().equalsIgnoreCase("")) {
                TransactionAmountParameters.getInstance().setAadhaarIdType(typeVID);
                TransactionAmountParameters.getInstance().setAadhaarNumber(editAadhaarNumber.getText().toString().trim());
                TransactionAmountParameters.getInstance().setCardHolderName("");
                TransactionAmountParameters.getInstance().setMobileNumber("");
                return true;
            } else {
                printLogToast("Please enter VID");
                return false;

            }
        }


    }

    /**
     * Checks the beneficiary fields in order and reports only the first problem: number empty,
     * then name blank, then no bank chosen. The number is not trimmed here, so a value of spaces
     * only passes this step and is caught later by the UID check.
     */
    private boolean validFundTransferDetails() {
        boolean isValidFundTransfer = true;
        if (editTextBeneficiaryAadhaar.getText().toString().equalsIgnoreCase("")) {
            isValidFundTransfer = false;
            printLogToast("Invalid Beneficiary ID");
            editTextBeneficiaryAadhaar.setFocusable(true);
        } else if (editTextBeneficiaryName.getText().toString().trim().equalsIgnoreCase("")) {
            isValidFundTransfer = false;
            printLogToast("Enter beneficiary name");
            editTextBeneficiaryName.setFocusable(true);
        } else if (selectedBankIIN.equalsIgnoreCase("")) {
            isValidFundTransfer = false;
            printLogToast("Select bank");
        }
        return isValidFundTransfer;
    }

    /**
     * Returns to the bank list from the Aadhaar, confirmation or no-Aadhaar panels, changing each
     * visibility only when it differs.
     */
    private void loadSelectBankDetails() {
        if (viewSelectAadhaar.getVisibility() == View.VISIBLE) {
            viewSelectAadhaar.setVisibility(View.GONE);
        }
        if (viewSelectBank.getVisibility() == View.GONE) {
            viewSelectBank.setVisibility(View.VISIBLE);
        }


        if (viewAepsDirectIINSubmit.getVisibility() == View.VISIBLE) {
            viewAepsDirectIINSubmit.setVisibility(View.GONE);
        }

        if (viewNoAadhaar.getVisibility() == View.VISIBLE) {
            viewNoAadhaar.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds listBankData from the terminal IIN sets and resets the picker's adapter; when the
     * sets are null or empty, the picker shows no banks.
     */
    private void getIinFileData() {

        listBankData.clear();
        bankNameList = new ArrayList<>();
        bankLogoList = new ArrayList<>();
        bankIINList = new ArrayList<>();


        bankNameList.add("Select Bank");
        bankLogoList.add("");
        bankIINList.add("");


        List<ApiResponse.IINFile> iinFileList = TerminalParameters.getInstance().getIINSets();
        if (iinFileList != null && !iinFileList.isEmpty()) {
            for (int i = 0; i < iinFileList.size(); i++) {

                AepsBankData aepsBankData = new AepsBankData();
                aepsBankData.bankName = iinFileList.get(i).BankName;
                aepsBankData.bankIIN = iinFileList.get(i).IIN;
                aepsBankData.bankLogo = iinFileList.get(i).logo;
                listBankData.add(aepsBankData);

            }
        }


        updateBankAdapter(listBankData);


    }

    /**
     * Replaces the adapter on every call. A tap copies the chosen bank into
     * TransactionAmountParameters and then opens the Aadhaar panel, which reads the bank back from
     * there, so the copy must come first.
     */
    public void updateBankAdapter(List<AepsBankData> updatedList) {


        adapterSelectBank = new AdapterSelectBank(updatedList, selectedObject -> {

            TransactionAmountParameters.getInstance().setBankName(selectedObject.getBankName());
            TransactionAmountParameters.getInstance().setBankIIN(selectedObject.getBankIIN());
            TransactionAmountParameters.getInstance().setBankLogo(selectedObject.getBankLogo());

            /*
             * Proceed To Aadhaar Entry Screen
             */
            loadAadhaarDetailsView();
        });


        recyclerViewAllBanks.setAdapter(adapterSelectBank);
    }


    /**
     * Case-insensitive substring match on bank names over listBankData. Matches are copied into
     * new objects, so listBankData is never changed. An empty keyword or source list returns
     * without touching the adapter, while a keyword with no match shows an empty list.
     */
    private void filterIINData(String searchKeyword) {
        List<AepsBankData> filteredList = new ArrayList<>();
        if (searchKeyword.isEmpty() || listBankData.isEmpty()) {
            return;
        }
        for (int i = 0; i < listBankData.size(); i++) {
            if (listBankData.get(i).getBankName().toLowerCase().contains(searchKeyword.toLowerCase())) {
                AepsBankData aepsBankData = new AepsBankData();
                aepsBankData.bankName = listBankData.get(i).getBankName();
                aepsBankData.bankIIN = listBankData.get(i).getBankIIN();
                aepsBankData.bankLogo = listBankData.get(i).getBankLogo();
                filteredList.add(aepsBankData);
            }
        }

        updateBankAdapter(filteredList);


    }

    /**
     * Builds the spinner's parallel name, logo and IIN lists with a placeholder at index 0, so
     * spinner positions and list indexes line up.
     */
    private void getBeneficiaryBankDetails() {

        printLogString("getBeneficiaryBankDetails - Init");

        beneficiaryBankNameList = new ArrayList<>();
        beneficiaryBankLogoList = new ArrayList<>();
        beneficiaryBankIINList = new ArrayList<>();


        beneficiaryBankNameList.add("Select Bank");
        beneficiaryBankLogoList.add("");
        beneficiaryBankIINList.add("");

        List<ApiResponse.IINFile> iinFileList = TerminalParameters.getInstance().getIINSets();
        if (iinFileList != null) {
            for (int i = 0; i < iinFileList.size(); i++) {
                beneficiaryBankNameList.add(iinFileList.get(i).BankName);
                beneficiaryBankLogoList.add(iinFileList.get(i).logo);
                beneficiaryBankIINList.add(iinFileList.get(i).IIN);
            }
        }


    }

    /**
     * Hides the bank and Aadhaar panels and shows the amount panel, whose submit button scales and
     * stores the amount.
     */
    public void loadAmountDetailsView() {
        if (viewSelectBank.getVisibility() == View.VISIBLE) {
            viewSelectBank.setVisibility(View.GONE);
        }
        if (viewSelectAadhaar.getVisibility() == View.VISIBLE) {
            viewSelectAadhaar.setVisibility(View.GONE);
        }

        if (viewSelectAmount.getVisibility() == View.GONE) {
            viewSelectAmount.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the Aadhaar panel and adds the beneficiary section only for a fund transfer. The bank
     * logo and name come from TransactionAmountParameters, set just before by the picker's tap
     * handler.
     */
    private void loadAadhaarDetailsView() {
        hideKeyboard(view);
        if (viewSelectBank.getVisibility() == View.VISIBLE) {
            viewSelectBank.setVisibility(View.GONE);
        }

        if (viewSelectAadhaar.getVisibility() == View.GONE) {
            viewSelectAadhaar.setVisibility(View.VISIBLE);
        }

        if (mTransactionType.equalsIgnoreCase("Fund Transfer")) {
            if (viewSelectBeneficiaryAadhaar.getVisibility() == View.GONE) {
                viewSelectBeneficiaryAadhaar.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewSelectBeneficiaryAadhaar.getVisibility() == View.VISIBLE) {
                viewSelectBeneficiaryAadhaar.setVisibility(View.GONE);
            }

        }


        Picasso.with(commonPaymentActivity).load(TransactionAmountParameters.getInstance().getBankLogo()).into(imgSelectedBankLogo);
        textViewSelectedBankName.setText(TransactionAmountParameters.getInstance().getBankName());


    }

    /**
     * Hides the close icon and every input and summary panel, then shows the processing panel.
     * isProcessingStarted is set again, so leaving still goes through the confirmation dialog.
     */
    public void showProgressScreen(String message) {
        isProcessingStarted = true;
        if (imageViewClose.getVisibility() == View.VISIBLE) {
            imageViewClose.setVisibility(View.GONE);
        }


        if (viewSelectBank.getVisibility() == View.VISIBLE) {
            viewSelectBank.setVisibility(View.GONE);
        }
        if (viewSelectAadhaar.getVisibility() == View.VISIBLE) {
            viewSelectAadhaar.setVisibility(View.GONE);
        }
        if (viewSelectAmount.getVisibility() == View.VISIBLE) {
            viewSelectAmount.setVisibility(View.GONE);
        }


        if (viewSummaryScreen.getVisibility() == View.VISIBLE) {
            viewSummaryScreen.setVisibility(View.GONE);
        }

        if (viewAepsDirectIINSubmit.getVisibility() == View.VISIBLE) {
            viewAepsDirectIINSubmit.setVisibility(View.GONE);
        }

        if (viewNoAadhaar.getVisibility() == View.VISIBLE) {
            viewNoAadhaar.setVisibility(View.GONE);
        }

        if (viewProcessing.getVisibility() == View.GONE) {
            viewProcessing.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Posts to the UI thread and skips the update once the host is finishing or destroyed. The
     * text depends on the type: balance enquiry puts the message in the amount field, mini
     * statement shows its own section and animation, and every other type shows the global amount.
     * It ends by applying the device config and starting the countdown.
     */
    public void transactionSuccess(HashMap<String, String> responseMap, String message) {

        Timber.i("AePS-transactionSuccess");
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> {

                txt_message = message;
                viewSelectBank.setVisibility(View.GONE);

                isProcessingStarted = false;

                viewSelectAadhaar.setVisibility(View.GONE);
                viewSelectAmount.setVisibility(View.GONE);
                viewProcessing.setVisibility(View.GONE);
                viewSummaryScreen.setVisibility(View.VISIBLE);
                mini_zigzag_authentication.setVisibility(View.VISIBLE);

                mini_zigzag_1.setVisibility(View.GONE);
                button_retry.setVisibility(View.GONE);
                merchant_name.setText(TerminalParameters.getInstance().getMerchantName());


                imageViewClose.setVisibility(View.GONE);

                if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY) {
                    textViewTransactionDescription.setText("Balance Enquiry Success");
                    summary_amount.setText(message);
                } else if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_MINI_STATEMENT) {
                    miniTransactionDescription.setText("Mini Statement Success");
                    zigzag_1.setVisibility(View.GONE);

                    mini_checker_img.setAnimation(R.raw.success_animation);
                    mini_checker_img.resumeAnimation();

                    mini_zigzag_1.setVisibility(View.VISIBLE);


                } else {


                    summary_amount.setText(String.valueOf(TransactionAmountParameters.getInstance().getTransactionGlobalAmount()));
                    textViewTransactionDescription.setText("Payment Success");

                }


                // rrn and transaction_id are optional keys; without transaction_id the SMS and
                // email buttons keep refusing to share.
                if (responseMap.containsKey("rrn")) {
                    textViewRRN.setText(responseMap.get("rrn"));

                }
                if (responseMap.containsKey("transaction_id")) {
                    transaction_id = responseMap.get("transaction_id");
                    // Device model is fixed to vm30 in this build
                    if(!"vm30".equalsIgnoreCase("vm30")) {
                        button_print.setVisibility(View.VISIBLE);
                    }else{
                        button_print.setVisibility(View.GONE);
                    }
                }else{
                    button_print.setVisibility(View.GONE);
                  }

                // Set here so that, whichever path later ends the flow, finishTransaction
                // completes rather than cancels.
                isSuccess = true;
                transaction_lottie.setAnimation(R.raw.success_animation);
                transaction_lottie.resumeAnimation();

                String mTxnTime = getTransactionTime();
                transaction_time.setText(mTxnTime);

                // Runs after button_print has been set above, so its hiding of the print button is
                // the final state.
                loadDeviceConfig();

                scheduleTimeOut();



            });
        }

    }

    /**
     * Same summary layout as a success, but isSuccess is cleared, so finishTransaction cancels
     * with this message. The retry button follows the RETRY_TXN flag. A non-empty txnId becomes
     * the reference number and enables sharing; the print button shown for it is hidden again by
     * loadDeviceConfig.
     */
    public void transactionFailed(String message, String txnId) {
        Timber.i("AePS-transactionFailed");

        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> {

                txt_message = message;
                isSuccess = false;
                isProcessingStarted = false;

                summary_amount.setText(String.valueOf(TransactionAmountParameters.getInstance().getTransactionGlobalAmount()));


                viewSelectBank.setVisibility(View.GONE);
                viewSelectAadhaar.setVisibility(View.GONE);
                viewSelectAmount.setVisibility(View.GONE);
                viewProcessing.setVisibility(View.GONE);
                viewSummaryScreen.setVisibility(View.VISIBLE);
                mini_zigzag_authentication.setVisibility(View.VISIBLE);

                imageViewClose.setVisibility(View.GONE);
                viewProcessing.setVisibility(View.GONE);


                transaction_lottie.setAnimation(R.raw.failure_animation);
                transaction_lottie.resumeAnimation();


                merchant_name.setText(TerminalParameters.getInstance().getMerchantName());
                textViewTransactionDescription.setText(message);


                printLogString("TransactionFailed-AePs-Retry-Status : " + RaltevikPaymentConstants.getInstance().RETRY_TXN);
                if (RaltevikPaymentConstants.getInstance().RETRY_TXN) {
                    button_retry.setVisibility(View.VISIBLE);
                } else {
                    button_retry.setVisibility(View.GONE);
                }


                String mTxnTime = getTransactionTime();
                transaction_time.setText(mTxnTime);

                button_print.setVisibility(View.GONE);

                if (txnId != null && !txnId.isEmpty()) {

                    transaction_id = txnId;
                    rrn_title_text.setText("Reference Number");
                    textViewRRN.setText(transaction_id);
                    button_print.setVisibility(View.VISIBLE);
                }

                loadDeviceConfig();
                scheduleTimeOut();


            });
        }

    }

    /**
     * Authentication results carry no amount, so the amount row, share links and print button are
     * hidden. The mini zigzag is made invisible rather than gone, so it keeps its space. Unlike
     * the other result methods, this one skips loadDeviceConfig.
     */
    public void transactionAuthenticationSuccess(HashMap<String, String> responseMap, String message) {


        Timber.i("AePS-Auth-TransactionSuccess");
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> {

                viewSelectBank.setVisibility(View.GONE);

                isProcessingStarted = false;

                viewSelectAadhaar.setVisibility(View.GONE);
                viewSelectAmount.setVisibility(View.GONE);
                viewProcessing.setVisibility(View.GONE);
                viewSummaryScreen.setVisibility(View.VISIBLE);
                mini_zigzag_authentication.setVisibility(View.INVISIBLE);

                button_retry.setVisibility(View.GONE);
                imageViewClose.setVisibility(View.GONE);

                merchant_name.setText(TerminalParameters.getInstance().getMerchantName());
                txt_message = message;
                textViewTransactionDescription.setText(message);
                summary_amount.setText("");

                shareTextLbl.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                gridShareEvents.setVisibility(View.GONE);
                button_print.setVisibility(View.GONE);
                isSuccess = true;
                transaction_lottie.setAnimation(R.raw.success_animation);
                transaction_lottie.resumeAnimation();

                String mTxnTime = getTransactionTime();
                transaction_time.setText(mTxnTime);


                scheduleTimeOut();


            });
        }

    }

    /**
     * A failed authentication never offers retry, whatever RETRY_TXN says; isSuccess is cleared,
     * so finishTransaction cancels with this message.
     */
    public void transactionAuthenticationFailed(String message) {
        Timber.i("AePS-Auth-TransactionFailed");
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> {


                txt_message = message;
                isSuccess = false;
                isProcessingStarted = false;

                mini_zigzag_authentication.setVisibility(View.INVISIBLE);

                viewSelectBank.setVisibility(View.GONE);
                viewSelectAadhaar.setVisibility(View.GONE);
                viewSelectAmount.setVisibility(View.GONE);
                viewProcessing.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                shareTextLbl.setVisibility(View.GONE);
                gridShareEvents.setVisibility(View.GONE);
                viewSummaryScreen.setVisibility(View.VISIBLE);

                imageViewClose.setVisibility(View.GONE);
                viewProcessing.setVisibility(View.GONE);

                transaction_lottie.setAnimation(R.raw.failure_animation);
                transaction_lottie.resumeAnimation();

                textViewTransactionDescription.setText(message);
                merchant_name.setText(TerminalParameters.getInstance().getMerchantName());


                printLogString("TransactionFailed-AePs-Retry-Status : " + RaltevikPaymentConstants.getInstance().RETRY_TXN);
                button_retry.setVisibility(View.GONE);


                String mTxnTime = getTransactionTime();
                transaction_time.setText(mTxnTime);

                button_print.setVisibility(View.GONE);

                scheduleTimeOut();


            });
        }
    }

    /**
     * Time between the recorded start and end of the transaction in whole seconds, rounded down:
     * 2750 ms gives 2 S. When either time is missing, the text is 1 S.
     */
    private String getTransactionTime() {
        String mTxnTime = "1 S";
        Date startDate = RaltevikPaymentConstants.getInstance().getStartTransactionTime();
        Date endDate = RaltevikPaymentConstants.getInstance().getEndTransactionTime();

        if (startDate != null && endDate != null) {
            long duration = endDate.getTime() - startDate.getTime();
            mTxnTime = TimeUnit.MILLISECONDS.toSeconds(duration) + " S";
        }
        return mTxnTime;

    }


    /*
     * Closes the screen once SUCCESS_DISMISS_TIMEOUT has elapsed, unless printing
     */
    CountDownTimer countDownTimer = new CountDownTimer(RaltevikPaymentConstants.getInstance().SUCCESS_DISMISS_TIMEOUT, 1000) {

        // The timeout length is read when the fragment is constructed, because the timer field is
        // set up then. Each tick shows whole seconds left by integer division: 9987 ms left shows
        // Exiting in 9 seconds.
        @Override
        public void onTick(long millisUntilFinished) {


            String mTimeOutValue = "Exiting in " + ((int) (millisUntilFinished / 1000)) + " seconds";
            timer.setText(mTimeOutValue);
            printLogString(mTimeOutValue);
            // Raised on each tick rather than in scheduleTimeOut, so it turns true only once the
            // first tick has been delivered.
            isTimerRunning = true;


        }

        @Override
        public void onFinish() {
            // If a print is running when the countdown ends, the transaction is not finished here;
            // it stays open until another path, such as the Done button, calls finishTransaction.
            isTimerRunning = false;
            if (!isPrinting)

            {
                finishTransaction();
            }


        }
    };

    /**
     * Cancels before starting, so each call restarts the countdown from its full length. The work
     * is posted to the UI thread and skipped once the host is finishing or destroyed.
     */
    private void scheduleTimeOut() {
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> {
                countDownTimer.cancel();
                timer.setVisibility(View.VISIBLE);
                countDownTimer.start();
            });
        }
    }

    /**
     * Stops the countdown and hides its text; used before sharing and printing so the screen stays
     * open.
     */
    public void hideTimerText() {
        if (!commonPaymentActivity.isFinishing() && !commonPaymentActivity.isDestroyed()) {
            commonPaymentActivity.runOnUiThread(() -> {
                countDownTimer.cancel();
                timer.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Called from the printer callbacks and from the delayed fallback alike. It dismisses only a
     * dialog that is showing and does nothing once the fragment has no activity.
     */
    private void closeProgressBar() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    private void loadVm30Config() {
        try {

            button_print.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e.getMessage());
        }
    }

    /**
     * Hides the share label and the share icons.
     */
    private void loadWposConfig() {
        try {
            shareTextLbl.setVisibility(View.GONE);
            gridShareEvents.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e.getMessage());
        }
    }


    public void loadDeviceConfig() {
        // Device model is fixed to vm30 in this build
        if ("vm30".equalsIgnoreCase("vm30")) {
            loadVm30Config();
        }
        // With the model fixed to vm30, only loadVm30Config runs and this branch never does.
        if ("vm30".equalsIgnoreCase("wpos") || "vm30".equalsIgnoreCase("a75") || "vm30".equalsIgnoreCase("p900")) {
            loadWposConfig();
        }
    }


    /**
     * Any failure, such as a missing activity or window token, is swallowed, so hiding the
     * keyboard never breaks the caller.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Logs at debug level and drops empty messages.
     */
    public void printLogString(String message) {
        if (!message.isEmpty()) {
            Timber.d("%s", message);
        }
    }


    /**
     * Shows a short toast on the host activity and shows nothing if no host was given.
     */
    public void printLogToast(String message) {
        if (commonPaymentActivity != null) {
            Toast.makeText(commonPaymentActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a dialog for a mobile number that back press and outside touches cannot close. Only
     * Cancel or a valid number closes it, and a valid number passes the slip link to
     * smsChargeSlip.
     */
    public void showSmsDialog(String chargeSlipUrl) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View chargeSlipLayout = inflater.inflate(R.layout.raltevik_layout_sms_mobile_form, null);

        final EditText smsMobile = chargeSlipLayout.findViewById(R.id.smsMobile);

        final Button cancel = chargeSlipLayout.findViewById(R.id.cancel_sms_mobile);
        final Button submit = chargeSlipLayout.findViewById(R.id.submit_sms_mobile);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // set the mobile number form as the dialog content
        builder.setView(chargeSlipLayout);

        final AlertDialog alertDialog = builder.create();

        // dialog cannot be dismissed by back press or outside touch
        alertDialog.setCancelable(false);

        // show the dialog
        alertDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Invalid input keeps the dialog open and marks the field with an error.
                if (Utils.isValidPhone(smsMobile.getText().toString())) {
                    String message = "Download Charge slip from " + chargeSlipUrl;
                    String mobile = smsMobile.getText().toString();
                    alertDialog.dismiss();

                    smsChargeSlip(message, mobile);

                } else {
                    smsMobile.setError("Please enter a valid mobile number");
                }

            }
        });
    }

    /**
     * Same dialog pattern as showSmsDialog, with an email field. The email layout uses the SMS
     * button ids for its cancel and submit buttons.
     */
    public void showEmailDialog(String chargeSlipUrl) {


        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View chargeSlipLayout = inflater.inflate(R.layout.raltevik_layout_email_mobile_form, null);

        final EditText emailField = chargeSlipLayout.findViewById(R.id.emailField);

        final Button cancel = chargeSlipLayout.findViewById(R.id.cancel_sms_mobile);
        final Button submit = chargeSlipLayout.findViewById(R.id.submit_sms_mobile);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // set the email form as the dialog content
        builder.setView(chargeSlipLayout);

        final AlertDialog alertDialog = builder.create();

        // dialog cannot be dismissed by back press or outside touch
        alertDialog.setCancelable(false);

        // show the dialog
        alertDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utils.isValidEmail(emailField.getText().toString())) {
                    String message = "Download Charge slip from " + chargeSlipUrl;
                    String email = emailField.getText().toString();
                    alertDialog.dismiss();
                    emailChargeSlip(message, email);

                } else {
                    emailField.setError("Please enter a valid email address");
                }

            }
        });
    }


    private void emailChargeSlip(String message, String email) {
        System.out.println("emailChargeSlip : " + message + " : " + email);
        // The ACTION_SENDTO mailto: selector limits the chooser to email apps, while the
        // ACTION_SEND intent carries the recipient, subject and link.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Charge slip");
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        emailIntent.setSelector(selectorIntent);

        try {
            // When no app can take the intent, a toast is shown instead of letting the exception
            // escape.
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } catch (ActivityNotFoundException e) {
            System.out.println("MailError : " + e.getMessage());
            Toast.makeText(getActivity(), "Email not found", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Opens a messaging app on sms: plus the number, with the link in the sms_body extra, which is
     * added only when the message is non-empty; with no such app a toast is shown.
     */
    public void smsChargeSlip(String message, String mobile) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:" + mobile));

        if (!TextUtils.isEmpty(message)) {
            sendIntent.putExtra("sms_body", message);
        }
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            System.out.println("SMSError : " + e.getMessage());
            Toast.makeText(getContext(), "SMS not found", Toast.LENGTH_SHORT).show();
        }
    }
}
