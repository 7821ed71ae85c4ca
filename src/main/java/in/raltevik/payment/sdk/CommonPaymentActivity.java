/*
 * Runs one payment session and reports its outcome to the launching activity through setResult and
 * finish. storeIntentData copies launch extras into RaltevikPaymentConstants, and
 * navigatePaymentScreen uses the stored transaction type to open the UPI QR flow, the AEPS flow or
 * card detection; terminalLogin reaches the same routing after a login. The AEPS flow checks
 * merchant authentication and key exchange, then a fingerprint capture returns PID data through
 * scannerResultLauncher to PaymentManager. The UPI flow waits on a Socket.IO status event under a
 * three-minute timer and falls back to polling the status API. transactionSuccessResultData
 * collects the values returned on success.
 */
package in.raltevik.payment.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import in.raltevik.payment.sdk.aeps.AepsDetectFragment;
import in.raltevik.payment.sdk.aeps.AepsTransactionListener;
import in.raltevik.payment.sdk.aeps.Tools;
import in.raltevik.payment.sdk.aeps.TransactionAmountParameters;
import in.raltevik.payment.sdk.app.BaseLocation;
import in.raltevik.payment.sdk.app.LocationHelper;
import in.raltevik.payment.sdk.app.PermissionUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Fields are shared with the anonymous callbacks below; callbacks that run on socket or worker
 * threads hand their view changes to runOnUiThread.
 */
public class CommonPaymentActivity extends AppCompatActivity {

    /**
     * Used as the Context for Toasts and as the owner passed to AepsDetectFragment and
     * CardDetectFragment.
     */
    PaymentActivity paymentActivity;

    /**
     * Created only when a UPI payment succeeds, to show the result screen.
     */
    CardDetectFragment cardDetectionFragment;
    /**
     * Current AEPS screen; the listeners in initiateAepsTransaction report progress, success and
     * failure to whichever instance is held here, so it has to be set before a PID capture
     * completes.
     */
    AepsDetectFragment aepsDetectFragment;

    TextView progressBarText;
    LinearLayout splashScreen, transactionListLayout;
    ImageView splashScreenLogo;

    /**
     * Key/value view of the last PID block returned by the scanner, replaced on each parse;
     * parsePidDataWithHashmap reads errCode and errInfo from it.
     */
    HashMap<String, String> pidMapData = new HashMap<>();

    /**
     * Id of the UPI transaction last reported by the socket or checked through the status API.
     */
    String transaction_id;
    ProgressBar round_progress_bar;
    TextView keyInjectionRetry;

    public static String LOG_TAG = "intent_dump_raltevik";
    /**
     * The timer, dialog and socket belong to the current UPI QR attempt; confirmTransactionDialog
     * and the dialog's dismiss listener reach them through these fields.
     */
    CountDownTimer countDownTimer;
    Dialog upiDialog;
    Socket upiSocket;

    private LocationHelper locationHelper;

    /**
     * UPI amount in rupees, that is transactionAmount divided by 100, kept for the success screen.
     */
    double upiAmount;

    /**
     * Set by the socket status event before the socket closes, so the disconnect listener can tell
     * a settled payment from a dropped connection; initSocketConnection resets both.
     */
    boolean isUpiSuccess = false;
    boolean isUpiFailed = false;
    /**
     * Close button, hidden at start and shown again when cancelTransaction returns to the home
     * screen instead of finishing.
     */
    RelativeLayout closeTransaction;

    /**
     * Values returned to the caller as result extras by transactionSuccess; AEPS success stores
     * the gateway's map here, while the UPI flow fills its own map key by key.
     */
    HashMap<String, String> transactionSuccessResultData;

    /**
     * Writes each extra's key and value type to the error log between start and end markers; an
     * Intent with no extras logs nothing.
     */
    public static void dumpIntent(Intent i) {

        Bundle bundle = i.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            Iterator<String> it = keys.iterator();
            Log.e(LOG_TAG, "Dumping Intent start");
            while (it.hasNext()) {
                String key = it.next();
                // extra values are never written to the log, only their types
                Object value = bundle.get(key);
                String valueType = value == null ? "null" : value.getClass().getSimpleName();
                Log.e(LOG_TAG, "[" + key + "=" + valueType + "]");
            }
            Log.e(LOG_TAG, "Dumping Intent end");
        }

    }

    /**
     * Sets up the layout, terminal parameters and fixed listeners only; reading the launch extras
     * and choosing a flow are done by storeIntentData and navigatePaymentScreen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.raltevik_activity_payment);
        // Initialised before any flow runs, since key injection state, IIN sets and the login
        // token are all read from TerminalParameters.
        TerminalParameters.getInstance().init(this);

        splashScreen = findViewById(R.id.splash);
        splashScreenLogo = findViewById(R.id.splashScreenLogo);
        progressBarText = findViewById(R.id.progressBarText);
        keyInjectionRetry = findViewById(R.id.retry_txt);
        round_progress_bar = findViewById(R.id.progressBar);
        locationHelper = new LocationHelper(CommonPaymentActivity.this);

        transactionListLayout = findViewById(R.id.transaction_list_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Back arrow hides the transaction list, then cancelTransaction either finishes with a
        // cancel result or returns to HomeFragment, depending on the transaction type.
        toolbar.setNavigationOnClickListener(v -> {
            transactionListLayout.setVisibility(View.GONE);
            cancelTransaction("Transaction Cancelled");
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        closeTransaction = findViewById(R.id.closeTransaction);
        closeTransaction.setVisibility(View.GONE);

        closeTransaction.setOnClickListener(v -> {
            confirmTransactionDialog();
        });

        // The retry link on the key-exchange screen ends the activity with TRANSACTION_CANCELLED
        // and the text 'Key Exchange Failed' instead of retrying in place.
        keyInjectionRetry.setOnClickListener(v -> {

            System.out.println("Key_Exchange_Retry_Initiated...");
            exitActivity("Key Exchange Failed");

        });

        // Registered here because registerForActivityResult has to be called before the activity
        // is started; every scanner request below is launched through this one launcher. Only
        // RESULT_OK is handled; any other result code is dropped without a message.
        scannerResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    // scanner returned successfully
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String pidData = data.getStringExtra("PID_DATA");
                            // A null or empty PID_DATA means the capture app returned without
                            // data, which is treated as no scanner attached.
                            if (pidData != null && !pidData.isEmpty()) {

                                // Any parse failure, including a missing errCode key that makes
                                // Objects.requireNonNull throw, ends here as a Toast instead of
                                // crashing the activity.
                                try {
                                    parsePidDataWithHashmap(pidData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Timber.tag("ActivityResultLauncher:").d("ERROR_ : %s", e.getMessage());
                                    Toast.makeText(paymentActivity, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Timber.tag("ActivityResultLauncher:").d("ERROR_ : %s", "PID_DATA_NULL");
                                Toast.makeText(paymentActivity, "Please connect the Scanner", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });

    }

    /**
     * Converts the PID XML to a map and routes on it: errCode '0' starts the transaction,
     * otherwise errInfo is shown. A non-zero errCode with errInfo 'Capture timed out' (any case)
     * shows just that text, while other errors get an 'Error : ' prefix.
     */
    private void parsePidDataWithHashmap(String pidData) throws XmlPullParserException {
        pidMapData = Tools.convertPidDataToXml(pidData);
        if (Objects.requireNonNull(pidMapData.get("errCode")).equalsIgnoreCase("0")) {
            Timber.tag("parsePidDataWithHashmap").d("success : 0");
            // The unparsed pidData string, not the map, is what is sent on to the gateway call.
            initiateAepsTransaction(pidData);

        } else if (Objects.requireNonNull(pidMapData.get("errInfo")).equalsIgnoreCase("Capture timed out")) {
            Timber.tag("parsePidDataWithHashmap").d(pidMapData.get("errInfo"));
            Toast.makeText(paymentActivity, "" + pidMapData.get("errInfo"), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(paymentActivity, "Error : " + pidMapData.get("errInfo"), Toast.LENGTH_SHORT).show();
            Timber.tag("parsePidDataWithHashmap").d(pidMapData.get("errInfo"));
        }
    }


    /**
     * Sends the captured PID block to PaymentManager, choosing merchant authentication or a
     * customer transaction by the current transaction type, and wires the result callbacks back to
     * aepsDetectFragment. Success and key-exchange events are moved to the UI thread before they
     * touch the fragment or open a dialog.
     */
    private void initiateAepsTransaction(String pidData) {

        System.out.println("Init_Aeps_Transaction");

        CountDownLatch latch = new CountDownLatch(0);

        aepsDetectFragment.showProgressScreen("Please wait...");

        // AEPS_AUTHENTICATION authenticates the merchant; every other type is sent as a customer
        // transaction.
        if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_AUTHENTICATION) {

            PaymentManager.getInstance().doAepsMerchantAuthTransaction(latch, pidData, new AepsTransactionListener() {
                @Override
                public void transactionStarted() {
                    aepsDetectFragment.showProgressScreen("Please wait...");
                }

                @Override
                public void transactionCompleted(String data) {
                }

                @Override
                public void transactionFailed(String message, String data) {
                    aepsDetectFragment.transactionAuthenticationFailed(message);
                }

                @Override
                public void transactionSuccess(HashMap<String, String> hashMap, String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Stored so transactionSuccess can later return these values as result
                            // extras.
                            transactionSuccessResultData = hashMap;
                            aepsDetectFragment.transactionAuthenticationSuccess(transactionSuccessResultData, "Authentication Success");
                        }
                    });
                }


                // The gateway reports that keys must be exchanged again; the dialog logs out and
                // then either finishes with a cancel result or opens the login screen.
                @Override
                public void keyExchangeRequired(String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            confirmKeyExchangeLogout();
                        }
                    });
                }
            });

        } else {
            PaymentManager.getInstance().doAepsTransaction(latch, pidData, new AepsTransactionListener() {
                @Override
                public void transactionStarted() {
                    aepsDetectFragment.showProgressScreen("Please wait...");
                }

                @Override
                public void transactionCompleted(String data) {
                }

                @Override
                public void transactionFailed(String message, String data) {
                    // Failure text and raw data go straight to the fragment for display.
                    aepsDetectFragment.transactionFailed(message, data);
                }

                @Override
                public void transactionSuccess(HashMap<String, String> data, String redirectUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Same hand-off as the authentication branch; the redirect URL is
                            // passed to the fragment together with the result map.
                            transactionSuccessResultData = data;
                            aepsDetectFragment.transactionSuccess(transactionSuccessResultData, redirectUrl);
                        }
                    });
                }

                @Override
                public void keyExchangeRequired(String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            confirmKeyExchangeLogout();
                        }
                    });
                }
            });

        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point for a fingerprint capture: the scanner starts only if checkAepsKeyInjection
     * reports keys already in place. When a key exchange has to run first, the check returns false
     * and nothing more happens here; the exchange's success callback then calls this method again
     * to repeat the check.
     */
    public void startFingerPrintScanner() {

        System.out.println("CommonPaymentActivity : startFingerPrintScanner");
        boolean isAepsKeyInjectionCompleted = checkAepsKeyInjection();
        System.out.println("CommonPaymentActivity : " + isAepsKeyInjectionCompleted);
        if (isAepsKeyInjectionCompleted) {
            validateAndStartScanner();
        } else {
            System.out.println("CommonPaymentActivity : False");
        }

    }

    /**
     * Chooses how to request a PID capture. App logins use the device type held in posType, SDK
     * logins ask Utils.findTerminalType. Known terminals build a capture Intent from Tools and
     * launch it through scannerResultLauncher; vm30 first asks the user which external scanner is
     * attached.
     */
    private void validateAndStartScanner() {

        System.out.println("validateAndStartScanner-init");

        String loginType = RaltevikPaymentConstants.getInstance().LOGIN_TYPE;
        System.out.println("LoginType : " + loginType);
        if (loginType.equals(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_APP)) {

            String posType = "vm30";

            if (posType.equalsIgnoreCase("WPOS")) {
                // A null Intent means Tools had no capture request to offer; nothing is launched.
                Intent intent = Tools.wposPidRequest();
                if (null != intent) {
                    // launch throws ActivityNotFoundException when no installed app handles the
                    // capture Intent; this is reported as 'Scanner not found!'.
                    try {
                        scannerResultLauncher.launch(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("EXC:" + e.getMessage());
                        Toast.makeText(paymentActivity, "Scanner not found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("Scanner device not found!");
                }
            } else if (posType.equalsIgnoreCase("A75")) {
                Intent intent = Tools.a75PidRequest();
                if (null != intent) {
                    try {
                        scannerResultLauncher.launch(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("EXC:" + e.getMessage());
                        Toast.makeText(paymentActivity, "Scanner not found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("Scanner device not found!");
                }
            } else if (posType.equalsIgnoreCase("vm30")) {
                selectScannerTypeForVM30();
            }

        } else {

            String terminalType = Utils.findTerminalType();
            System.out.println("terminalType_ " + terminalType);

            // Terminal names are matched ignoring case; any type other than A75, WPOS or vm30 ends
            // with a 'Something went wrong' Toast and no capture.
            if (terminalType.equalsIgnoreCase("A75")) {
                Intent intent = Tools.a75PidRequest();
                if (null != intent) {
                    try {
                        scannerResultLauncher.launch(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("EXC:" + e.getMessage());
                        Toast.makeText(paymentActivity, "Scanner not found!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (terminalType.equalsIgnoreCase("WPOS")) {
                Intent intent = Tools.wposPidRequest();
                if (null != intent) {
                    try {
                        scannerResultLauncher.launch(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("EXC:" + e.getMessage());
                        Toast.makeText(paymentActivity, "Scanner not found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("Scanner device not found!");
                }
            } else if (terminalType.equalsIgnoreCase("vm30")) {
                // let the user pick the scanner type
                selectScannerTypeForVM30();
            } else {
                System.out.println("Something went wrong!");
                Toast.makeText(paymentActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Delegates to PaymentManager, which answers through the interface whether the merchant has
     * passed Aadhaar authentication; the callers end the activity when it has not, unless the
     * transaction is AEPS_AUTHENTICATION itself.
     */
    private void checkMerchantAuthStatus(CommonPaymentActivity.MerchantAuthStatusInterface merchantAuthStatusInterface) {

        System.out.println("checkMerchantAuthStatus-init");
        PaymentManager.getInstance().doCheckMerchantAuthStatus(merchantAuthStatusInterface);
    }

    /**
     * Shows a non-cancelable single-choice list of the four supported scanner models, first item
     * preselected, and passes the chosen name on. Posted with runOnUiThread so it can be called
     * from worker threads such as the key-exchange callback. Cancel only closes the dialog: no
     * result is set and the current screen stays.
     */
    public void selectScannerTypeForVM30() {

        String[] strings = new String[]{"ARATEK-600", "MANTRA MFS-100", "MORPHO MSO-1300", "ARATEK-400"};
        runOnUiThread(() -> new AlertDialog.Builder(CommonPaymentActivity.this)
                .setCancelable(false)
                .setTitle("Select scanner type")
                .setSingleChoiceItems(strings, 0, null)
                .setPositiveButton("continue", (dialogInterface, ix) -> {
                    // The list starts with item 0 checked, so this position is a valid index into
                    // strings even when the user taps continue without choosing.
                    int selectedPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                    dialogInterface.dismiss();

                    // launches the capture that generates the pid data
                    selectedScannerTypeForVM30(strings[selectedPosition]);
                }).setNegativeButton("cancel", (dialog, which) -> {
                    dialog.dismiss();
                }).show());
    }

    /**
     * Maps a scanner name to its capture Intent. The names have to match the strings offered in
     * selectScannerTypeForVM30, apart from case, or no Intent is built and 'Scanner not found!' is
     * shown. ARATEK-400 reuses the same request as the A75 terminal.
     */
    private void selectedScannerTypeForVM30(String vm30SelectedScannerType) {

        Timber.d("vm30SelectedScannerType : %s", vm30SelectedScannerType);

        Intent intent = null;

        if (vm30SelectedScannerType.equalsIgnoreCase("ARATEK-600")) {
            intent = Tools.aratekA600PidRequest();
        } else if (vm30SelectedScannerType.equalsIgnoreCase("MANTRA MFS-100")) {
            intent = Tools.mantraPidRequest();
        } else if (vm30SelectedScannerType.equalsIgnoreCase("MORPHO MSO-1300")) {
            intent = Tools.morphoPidRequest();
        } else if (vm30SelectedScannerType.equalsIgnoreCase("ARATEK-400")) {
            intent = Tools.a75PidRequest();
        } else {
            System.out.println("SCANNER_NOT_FOUND! : " + vm30SelectedScannerType);
        }

        if (null != intent) {
            try {
                scannerResultLauncher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("EXC:" + e.getMessage());
                Toast.makeText(paymentActivity, "Scanner not found!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(paymentActivity, "Scanner not found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns true at once when TerminalParameters records a completed key exchange and holds a
     * non-empty secret key. Otherwise it starts a key exchange with the login token and returns
     * the flag as it stands when that call returns; the splash screen covers the wait and is
     * hidden by either outcome. A one-element array holds the flag so the anonymous listener can
     * assign it.
     */
    private boolean checkAepsKeyInjection() {

        final boolean[] isKeyExchangeCompleted = {false};

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashScreen.setVisibility(View.VISIBLE);
            }
        });

        // An exception from getSecretKey leaves the key empty, which sends the check to a new key
        // exchange.
        String secretKey = "";
        try {
            secretKey = TerminalParameters.getInstance().getSecretKey();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("CheckSecretKeyExc :" + e.getMessage());
        }

        if (TerminalParameters.getInstance().getAepsKeyExchangeCompleted() && !secretKey.isEmpty()) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashScreen.setVisibility(View.GONE);
                }
            });
            isKeyExchangeCompleted[0] = true;

        } else {

            PaymentManager.getInstance().startAepsKeyExchange(new KeyExchangeListener() {
                @Override
                public void onSuccess() {

                    // Recorded first so the repeated startFingerPrintScanner call below sees a
                    // completed exchange and does not start another one.
                    TerminalParameters.getInstance().setAepsKeyExchangeCompleted(true);


                    splashScreen.setVisibility(View.GONE);

                    startFingerPrintScanner();

                    isKeyExchangeCompleted[0] = true;


                }

                @Override
                public void onFailure(String message) {
                    // On failure the message is shown and the flow stops; nothing retries
                    // automatically, so the user has to start the capture again.
                    isKeyExchangeCompleted[0] = false;
                    Toast.makeText(paymentActivity, "" + message, Toast.LENGTH_SHORT).show();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            splashScreen.setVisibility(View.GONE);
                        }
                    });

                }
            }, TerminalParameters.getInstance().getLoginToken());

        }

        if (isKeyExchangeCompleted[0]) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * True when a non-zero APP_TOKEN is set in RaltevikPaymentConstants.
     */
    protected boolean isApp() {
        return RaltevikPaymentConstants.APP_TOKEN != 0;
    }


    /**
     * Copies the launching Intent's extras into RaltevikPaymentConstants and returns that Intent.
     * Values are stored only when TRANSACTION_TYPE is present and at least 0; without it (default
     * -1) earlier settings stay as they were. The login type is decided here from the extras, then
     * again by setSDKLoginType from the stored credentials, which runs even when there are no
     * extras.
     */
    public Intent storeIntentData() {

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {

            boolean isDebug = intent.getBooleanExtra("DEBUG_MODE", false);
            boolean isProduction = intent.getBooleanExtra("PRODUCTION", false);
            boolean isRetryTxn = intent.getBooleanExtra("RETRY_TXN", false);
            // Defaults when absent: 15000 ms success timeout, transaction type -1 meaning none
            // supplied, and false for every boolean flag.
            long successDismissTimeout = intent.getLongExtra("SUCCESS_DISMISS_TIMEOUT", 15000);
            int transactionType = intent.getIntExtra("TRANSACTION_TYPE", -1);
            boolean printReceipt = intent.getBooleanExtra("PRINT_RECEIPT", false);
            boolean rePrintReceipt = intent.getBooleanExtra("REPRINT_RECEIPT", false);

            // Optional logo bytes become the splash image and are stored for other screens; bytes
            // that BitmapFactory cannot decode give a null bitmap, which leaves the image view
            // empty.
            logo = extras.getByteArray("LOGO");

            if (logo != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(this.logo, 0, this.logo.length);
                RaltevikPaymentConstants.getInstance().setBitmap(bitmap);
                splashScreenLogo.setImageBitmap(bitmap);
            }

            String loginId, loginPassword;
            loginId = intent.getStringExtra("LOGIN_ID");
            loginPassword = intent.getStringExtra("LOGIN_PASSWORD");

            String aadhaarIIN = intent.getStringExtra("AADHAAR_IIN");
            String aadhaarUID = intent.getStringExtra("AADHAAR_UID");
            String aadhaarVID = intent.getStringExtra("AADHAAR_VID");

            String customField1, customField2, customField3, customField4,
                    customField5, customField6, customField7, customField8,
                    customField9, customField10;

            customField1 = intent.getStringExtra("CUSTOM_FIELD1");
            customField2 = intent.getStringExtra("CUSTOM_FIELD2");
            customField3 = intent.getStringExtra("CUSTOM_FIELD3");
            customField4 = intent.getStringExtra("CUSTOM_FIELD4");
            customField5 = intent.getStringExtra("CUSTOM_FIELD5");
            customField6 = intent.getStringExtra("CUSTOM_FIELD6");
            customField7 = intent.getStringExtra("CUSTOM_FIELD7");
            customField8 = intent.getStringExtra("CUSTOM_FIELD8");
            customField9 = intent.getStringExtra("CUSTOM_FIELD9");
            customField10 = intent.getStringExtra("CUSTOM_FIELD10");

            String latitude, longitude, crnU;
            latitude = intent.getStringExtra("LATITUDE");
            longitude = intent.getStringExtra("LONGITUDE");

            crnU = intent.getStringExtra("CRN_U");


            if (transactionType > -1) {

                // AMOUNT is an integer in hundredths of a rupee; later code divides it by 100, so
                // 25000 is shown and sent as 250.0.
                transactionAmount = intent.getIntExtra("AMOUNT", 0);
                mobileNumber = intent.getStringExtra("MOBILE_NUMBER");

                RaltevikPaymentConstants.getInstance().setIsDebug(isDebug)
                        .setAadhaarIIN(aadhaarIIN)
                        .setAadhaarUID(aadhaarUID)
                        .setAadhaarVID(aadhaarVID)
                        .setIsProduction(isProduction).setExtApp(true)
                        .setRetryTxn(isRetryTxn).setPrintReceipt(printReceipt).setRePrintReceipt(rePrintReceipt)
                        .setSuccessDismissTimeout(successDismissTimeout)
                        .setLatitude(latitude).setLongitude(longitude)

                        .setMobileNumber(mobileNumber)

                        .setTransactionType(transactionType);


                // Both credentials have to be non-null and non-empty to select the SDK login type;
                // otherwise the app login type is used.
                if (loginId != null && loginPassword != null && !loginId.isEmpty() && !loginPassword.isEmpty()) {
                    RaltevikPaymentConstants.getInstance()
                            .setLoginId(loginId)
                            .setLoginPassword(loginPassword)
                            .setLoginType(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_SDK);
                } else {
                    RaltevikPaymentConstants.getInstance()
                            .setLoginType(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_APP);
                }

                // Keys and value types are logged only once a transaction type is known to be
                // present.
                dumpIntent(intent);

                RaltevikPaymentConstants.getInstance()
                        .setCustomField1(customField1)
                        .setCustomField2(customField2)
                        .setCustomField3(customField3)
                        .setCustomField4(customField4)
                        .setCustomField5(customField5)
                        .setCustomField6(customField6)
                        .setCustomField7(customField7)
                        .setCustomField8(customField8)
                        .setCustomField9(customField9)
                        .setCustomField10(customField10)
                        .setCRN_U(crnU);

            }
        }

        setSDKLoginType();
        return intent;
    }

    /**
     * Sets LOGIN_TYPE_SDK when LOGIN_ID and LOGIN_PASSWORD in RaltevikPaymentConstants are both
     * non-empty, otherwise LOGIN_TYPE_APP; validateAndStartScanner reads this type to decide how
     * the scanner is chosen. An exception is only logged and does not stop the caller.
     */
    private void setSDKLoginType() {
        System.out.println("setSDKLoginType");
        try {
            if (RaltevikPaymentConstants.getInstance().LOGIN_ID != null && !RaltevikPaymentConstants.getInstance().LOGIN_ID.isEmpty()
                    && RaltevikPaymentConstants.getInstance().LOGIN_PASSWORD != null && !RaltevikPaymentConstants.getInstance().LOGIN_PASSWORD.isEmpty()) {

                RaltevikPaymentConstants.getInstance().setLoginType(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_SDK);
            } else {
                RaltevikPaymentConstants.getInstance().setLoginType(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("setSDKLoginType Err : " + e.getMessage());
        }
    }

    String mobileNumber;
    /**
     * Amount in hundredths as read from AMOUNT; navigatePaymentScreen rewrites it in rupees for
     * AEPS through setTransactionamount, while the UPI dialog divides the raw value by 100 itself.
     */
    double transactionAmount;
    /**
     * Raw logo bytes from the LOGO extra, also handed to the UPI result screen.
     */
    byte[] logo;

    /**
     * Picks the flow after setup. A transaction type of 0 or more in RaltevikPaymentConstants
     * means the caller asked for a specific transaction: it is copied into PaymentManager, checked
     * against the terminal's allowed types and routed to UPI, AEPS or card detection; a disallowed
     * type finishes with TRANSACTION_CANCELLED. Otherwise the type already held by PaymentManager
     * is used, with a location fix first for the AEPS types that need one.
     */
    public void navigatePaymentScreen(BaseLocation baseLocation) throws JSONException {
        int transactionType = RaltevikPaymentConstants.getInstance().TRANSACTION_TYPE;
        System.out.println("navigatePaymentScreen : " + transactionType);

        String m_token = RaltevikPaymentConstants.getInstance().TOKEN;
        String m_terminalCPId = RaltevikPaymentConstants.getInstance().TERMINAL_CPID;

        if (transactionType > -1) {

            System.out.println("navigatePaymentScreen [SDK] : " + PaymentManager.getInstance().getTransactionType());

            PaymentManager.getInstance().setTransactionType(transactionType);

            boolean isTxnAllowed = TerminalParameters.getInstance().checkIfTransactionisAllowed(transactionType);

            if (isTxnAllowed) {
                splashScreen.setVisibility(View.GONE);

                // UPI opens the QR dialog directly with no amount screen, so its amount comes from
                // the AMOUNT extra.
                if (transactionType == RaltevikPaymentConstants.UPI) {
                    showUpiScanToPayDialog();
                } else if (isAePSTransactionType(PaymentManager.getInstance().getTransactionType())) {

                    checkMerchantAuthStatus(new CommonPaymentActivity.MerchantAuthStatusInterface() {
                        @Override
                        public void authStatus(boolean isAuthenticated) {
                            System.out.println("authStatus : " + isAuthenticated);
                            // An unauthenticated merchant may still run AEPS_AUTHENTICATION, the
                            // transaction that performs the authentication; any other AEPS type is
                            // refused with a cancel result.
                            if (!isAuthenticated && PaymentManager.getInstance().getTransactionType() != RaltevikPaymentConstants.AEPS_AUTHENTICATION) {
                                Toast.makeText(paymentActivity, "Merchant Aadhaar Authentication Required", Toast.LENGTH_SHORT).show();
                                System.out.println("Merchant Aadhaar Authentication Required");
                                Intent intent1 = new Intent();
                                intent1.putExtra("error", "Merchant Aadhaar Authentication Required");
                                setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent1);
                                finish();
                            } else {
                                // The previous AEPS session is cleared before the new amount is
                                // stored. The amount is converted from hundredths to rupees here,
                                // so 50000 becomes 500.0, the value startAepsManual later reads
                                // through getTrasactionamount.
                                TransactionAmountParameters.getInstance().clearAepsSession();
                                setTransactionamount(transactionAmount / 100);
                                if (transactionType == RaltevikPaymentConstants.AEPS_AUTHENTICATION) {
                                    aepsDetectFragment = new AepsDetectFragment(paymentActivity, Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType()));
                                    loadFragment(aepsDetectFragment);
                                } else if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarIIN())) {
                                    if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarUID()) ||
                                            Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarVID())) {
                                        startAepsManual();
                                    } else {
                                        cancelTransaction("AEPS UID or VID not found!");
                                    }
                                } else {
                                    aepsDetectFragment = new AepsDetectFragment(paymentActivity, Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType()));
                                    loadFragment(aepsDetectFragment);
                                }
                            }
                        }
                    });
                } else {
                    startCardDetection(false);
                }
            } else {
                Intent intent1 = new Intent();
                intent1.putExtra("error", "transaction not permitted");
                setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent1);
                finish();
            }

        } else {

            // No type came from the caller, so the type already set in PaymentManager drives the
            // flow; a location that cannot be obtained cancels with 'Unable to get Location!'.
            int transactionType_ = PaymentManager.getInstance().getTransactionType();
            if(needLocation(transactionType_)) {
                checkLocation(baseLocation, new LocationCallback() {
                    @Override
                    public void onResult(boolean locationReceived) {
                        if (locationReceived) {
                            processAppPayment(transactionType_);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("error", "Unable to get Location!");
                            setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
                            finish();
                        }
                    }
                });
            } else {
                processAppPayment(transactionType_);
            }


        }

    }

    /**
     * App-mode counterpart of the caller-driven branch in navigatePaymentScreen: AEPS types go
     * through the same merchant-auth and IIN checks, but the amount is not converted here and a
     * missing UID and VID cancels with an empty error text. Any other type hides the splash and
     * opens AmountFragment so the amount can be entered.
     */
    private void processAppPayment(int transactionType) {

        System.out.println("navigatePaymentScreen [APP] : " + PaymentManager.getInstance().getTransactionType());

        if (isAePSTransactionType(PaymentManager.getInstance().getTransactionType())) {

            checkMerchantAuthStatus(new CommonPaymentActivity.MerchantAuthStatusInterface() {
                @Override
                public void authStatus(boolean isAuthenticated) {

                    // Hidden before either outcome so the splash does not stay over a result or
                    // over the next fragment.
                    splashScreen.setVisibility(View.GONE);

                    if (!isAuthenticated && PaymentManager.getInstance().getTransactionType() != RaltevikPaymentConstants.AEPS_AUTHENTICATION) {
                        System.out.println("Merchant Aadhaar Authentication Required!");
                        Intent intent = new Intent();
                        intent.putExtra("error", "Merchant Aadhaar Authentication Required!");
                        Toast.makeText(paymentActivity, "Merchant Aadhaar Authentication Required!", Toast.LENGTH_SHORT).show();
                        setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
                        finish();
                    } else {

                        TransactionAmountParameters.getInstance().clearAepsSession();

                        if (PaymentManager.getInstance().getTransactionType() == RaltevikPaymentConstants.AEPS_AUTHENTICATION) {
                            aepsDetectFragment = new AepsDetectFragment(paymentActivity, Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType()));
                            loadFragment(aepsDetectFragment);
                        } else {
                            if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarIIN())) {
                                if (Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarUID()) ||
                                        Utils.isValid(RaltevikPaymentConstants.getInstance().getAadhaarVID())) {
                                    startAepsManual();
                                } else {
                                    cancelTransaction("");
                                }
                            } else {
                                aepsDetectFragment = new AepsDetectFragment(paymentActivity, Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType()));
                                loadFragment(aepsDetectFragment);
                            }
                        }
                    }
                }
            });

        } else {
            splashScreen.setVisibility(View.GONE);
            loadFragment(new AmountFragment());
        }
    }

    /**
     * Builds an AEPS session from caller-supplied Aadhaar data. The IIN is looked up in the
     * terminal's IIN sets, and an unknown IIN cancels with 'Bank IIN not found'. Customer and
     * beneficiary fields both get the same bank and Aadhaar identity, with names and mobile left
     * empty, before the scanner is started and the detect screen is loaded.
     */
    private void startAepsManual() {
        System.out.println("START-AEPS-MANUAL");

        String aadhaarIIN = RaltevikPaymentConstants.getInstance().getAadhaarIIN();
        String aadhaarUID = RaltevikPaymentConstants.getInstance().getAadhaarUID();
        String aadhaarVID = RaltevikPaymentConstants.getInstance().getAadhaarVID();

        ApiResponse.IINFile profileIIN = Utils.getBank(TerminalParameters.getInstance().getIINSets(), aadhaarIIN);
        if (profileIIN == null) {
            cancelTransaction("Bank IIN not found");
            return;
        }

        TransactionAmountParameters.getInstance().setTransactionGlobalAmount(getTrasactionamount());
        TransactionAmountParameters.getInstance().setBankName(profileIIN.BankName);
        TransactionAmountParameters.getInstance().setBankIIN(profileIIN.IIN);
        TransactionAmountParameters.getInstance().setBankLogo(profileIIN.logo);

        // UID wins when both are valid; the VID is used only when UID is not valid, so an empty
        // UID with a VID present gives type 'VID' and the VID as the number.
        TransactionAmountParameters.getInstance().setBeneficiaryAadhaarIdType(Utils.isValid(aadhaarUID) ? "UID" : "VID");
        TransactionAmountParameters.getInstance().setBeneficiaryAadhaarNumber(Utils.isValid(aadhaarUID) ? aadhaarUID : aadhaarVID);
        TransactionAmountParameters.getInstance().setBeneficiaryName("");
        TransactionAmountParameters.getInstance().setBeneficiaryIIN(profileIIN.IIN);
        TransactionAmountParameters.getInstance().setBeneficiaryBankName(profileIIN.BankName);

        TransactionAmountParameters.getInstance().setAadhaarIdType(Utils.isValid(aadhaarUID) ? "UID" : "VID");
        TransactionAmountParameters.getInstance().setAadhaarNumber(Utils.isValid(aadhaarUID) ? aadhaarUID : aadhaarVID);
        TransactionAmountParameters.getInstance().setCardHolderName("");
        TransactionAmountParameters.getInstance().setMobileNumber("");

        // Launches the capture, or a key exchange first; the PID result comes back later through
        // scannerResultLauncher and reaches initiateAepsTransaction, which reports to the
        // aepsDetectFragment assigned on the next line.
        startFingerPrintScanner();

        aepsDetectFragment = new AepsDetectFragment(this, Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType()));
        loadFragment(aepsDetectFragment);

    }

    public boolean isValidData() {
        return true;
    }


    /**
     * Limits an amount field, while typing, to two decimals and a maximum of 9999999. Each setText
     * inside the listener fires onTextChanged again, so every correction is checked once more
     * before it settles. Parse errors are swallowed and leave the text as typed.
     */
    private void amountEditTextWatch(EditText amount) {
        try {
            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable arg0) {

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {

                }

                @Override
                public void onTextChanged(CharSequence s,
                                          int start, int before, int count) {

                    try {
                        if (s.toString().length() > 0) {
                            // Example: '12.345' has 4 characters from the dot onward, so its last
                            // character is dropped to give '12.34'; '99999999.5' passes that check
                            // but exceeds the limit and is replaced by '9999999'.
                            if (s.toString().length() > 3 && s.toString().contains(".")) {
                                if (s.toString().length() - s.toString().indexOf(".") > 3) {
                                    amount.setText(s.toString().substring(0, s.length() - 1));
                                    amount.setSelection(amount.getText().length());
                                } else if (Double.parseDouble(s.toString()) > 9999999.00) {
                                    amount.setText("9999999");
                                    amount.setSelection(amount.getText().length());
                                }
                            } else if (s.toString().contains(".") && s.toString().length() == 1) {
                                amount.setText("");
                            } else if (Double.parseDouble(s.toString()) > 9999999.00) {
                                amount.setText(s.toString().substring(0, 7));
                                amount.setSelection(amount.getText().length());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the content of payment_frame_container and adds each screen to the back stack, so
     * Back returns to the previous screen before leaving the activity. commitAllowingStateLoss
     * lets the commit go ahead even after the activity state has been saved, without an
     * IllegalStateException.
     */
    public void loadFragment(Fragment fragment) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.payment_frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }


    /**
     * Registered in onCreate; every capture request in this class is launched through it and
     * answered in the callback there.
     */
    ActivityResultLauncher<Intent> scannerResultLauncher;

    /**
     * Logs in, or changes the password when PaymentManager has a change requested, and maps each
     * listener outcome to a result code. Only a successful login continues, showing a snackbar and
     * calling navigatePaymentScreen with the given location; the other outcomes that act set a
     * result and finish.
     */
    public void terminalLogin(String loginId, String password, BaseLocation baseLocation) throws JSONException {


        LoginListener loginListener = new LoginListener() {

            @Override
            public void onSuccess() {

                // The new thread only posts back to the UI thread, where the snackbar and
                // navigation run.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSnakBar("Login Successful");

                                try {
                                    navigatePaymentScreen(baseLocation);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }).start();

            }


            @Override
            public void requestVerifyOtp() {

            }


            @Override
            public void onFailure(String message) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent();
                        intent.putExtra("error", message);
                        setResult(RaltevikPaymentConstants.LOGIN_FAILED, intent);
                        finish();
                    }
                });
            }

            @Override
            public void requestChangePassword(boolean updateResetToken) {

                Intent intent = new Intent();
                setResult(RaltevikPaymentConstants.CHANGE_PASSWORD, intent);
                finish();
            }

            @Override
            public void onChangePasswordSuccess() {

                setResult(RaltevikPaymentConstants.CHANGE_PASSWORD_SUCCESS);
                finish();

            }

            @Override
            public void onChangePasswordFailure(String message) {

                Intent intent = new Intent();
                intent.putExtra("error", message);
                setResult(RaltevikPaymentConstants.CHANGE_PASSWORD_FAILED, intent);
                finish();

            }

            @Override
            public void onVerifyOtpFailure(String message) {


            }
        };

        // For a password change only password is passed; loginId is not used on this path.
        if (PaymentManager.getInstance().isChangePasswordRequested()) {
            PaymentManager.getInstance().changePassword(password, loginListener);
        } else {
            PaymentManager.getInstance().login(loginId, password, loginListener);
        }

    }

    /**
     * Every result goes to locationHelper first. Request 0 with LOGIN_SUCCESS, the request code
     * goActivity uses, opens HomeActivity and finishes this activity; request 1200 restarts card
     * detection.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        locationHelper.onActivityResult(requestCode, resultCode);

        if (requestCode == 0 && resultCode == RaltevikPaymentConstants.LOGIN_SUCCESS) {
            showSnakBar("Login Successful");
            goActivity(HomeActivity.class, null);

        }

        if (requestCode == 1200) {
            startCardDetection(false);
        }
    }

    /**
     * Starts the given activity class with a new explicit Intent.
     */
    public void goActivity(Class<?> ActivityName, Integer REQUEST_CODE) {
        Intent intent = new Intent(this, ActivityName);
        goActivity(ActivityName, REQUEST_CODE, intent);
    }

    /**
     * With a non-null REQUEST_CODE the activity is started for a result, always with request code
     * 0, the code onActivityResult checks; the value of REQUEST_CODE only selects this branch.
     * With null, FLAG_ACTIVITY_FORWARD_RESULT passes this activity's pending result target to the
     * new activity, and this one finishes.
     */
    public void goActivity(Class<?> ActivityName, Integer REQUEST_CODE,
                           Intent intent) {

        intent.setClass(this, ActivityName);

        if (REQUEST_CODE != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 0);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Hands the transaction to PaymentManager.doVoid; nothing is returned here.
     */
    public void returnTransaction(TransactionModel transactionModel) {
        PaymentManager.getInstance().doVoid(transactionModel);
    }


    /**
     * Runs the two-argument overload with amount 0 and logs any exception instead of letting it
     * escape. The branch taken decides whether the work runs on a new worker thread or is posted
     * to the UI thread.
     */
    public void startCardDetection(boolean isFallback) {
        if ("vm30".equalsIgnoreCase("VM30")) {
            Timber.i("BUILD_FLAVOUR : VM30");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        startCardDetection(isFallback, 0);
                    } catch (Exception e) {
                        Timber.i(e.toString());
                    }
                }
            });
            thread.start();
        } else {
            Timber.i("BUILD_FLAVOUR : OTHERS");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        startCardDetection(isFallback, 0);
                    } catch (Exception e) {
                        Timber.i(e.toString());
                    }
                }
            });
        }
    }

    public void startCardDetection(boolean isFallback, long amount) {

    }

    /**
     * Shows a non-cancelable dialog for an amount typed in rupees, limited by amountEditTextWatch,
     * and on submit converts it to hundredths and starts card detection with it on a worker
     * thread. Empty text, or an amount that rounds to zero, keeps the dialog open with an error on
     * the field.
     */
    public void showOtherAmountForm() {
        View alertview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.raltevik_layout_other_amount_form, null);

        EditText otheramount = alertview
                .findViewById(R.id.otherAmount);

        Button cancel = alertview.findViewById(R.id.cancel_cashback_amount);
        Button submit = alertview.findViewById(R.id.submit_cashback_amount);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(alertview);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        amountEditTextWatch(otheramount);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (otheramount.getText().toString() == null || otheramount.getText().toString().isEmpty()) {
                    otheramount.setError("Please enter a valid amount");
                } else {
                    // Rupees to hundredths with rounding: '12.34' gives 1234 and '0.004' gives 0,
                    // which is rejected below. The watcher caps input at 9999999, so the largest
                    // result, 999999900, fits in an int.
                    Integer customerAmount = Integer.parseInt(String.valueOf((int) Math.round(Double.parseDouble(otheramount.getText().toString()) * 100)));

                    if (customerAmount > 0) {
                        dialog.dismiss();
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                startCardDetection(false, customerAmount);
                            }
                        });
                        thread.start();
                    } else {
                        otheramount.setError("Please enter a valid amount");
                    }
                }
            }
        });

    }

    /**
     * Hides the close button, posted to the UI thread so worker-thread callers can use it.
     */
    public void disableForm() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeTransaction.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ends the current attempt. When PaymentManager holds a transaction type of 0 or more, the
     * activity finishes with the text in the 'error' extra, using VOID_CANCELLED for a void and
     * TRANSACTION_CANCELLED for every other type. With no type it stays open, shows the close
     * button and returns to HomeFragment.
     */
    public void cancelTransaction(String error) {
        int TRANSACTION_TYPE = PaymentManager.getInstance().getTransactionType();
        if (TRANSACTION_TYPE > -1) {
            Intent intent = new Intent();
            intent.putExtra("error", error);
            if (TRANSACTION_TYPE == RaltevikPaymentConstants.VOID) {
                setResult(RaltevikPaymentConstants.VOID_CANCELLED, intent);
            } else {
                setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
            }
            finish();
        } else {
            closeTransaction.setVisibility(View.VISIBLE);
            loadFragment(new HomeFragment());
        }
    }
    /**
     * Returns the success result at once, or after delay milliseconds when printReceiptTimer is
     * set. The delayed call runs on the Timer's own background thread, and the Timer is cancelled
     * afterwards so that thread ends.
     */
    public void completeTransaction(long delay, boolean printReceiptTimer) {
        if(printReceiptTimer) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    transactionSuccess();
                    timer.cancel();
                }
            }, delay);
        }else {
            transactionSuccess();
        }

    }

    /**
     * Copies every non-null, non-empty entry of transactionSuccessResultData into the result
     * Intent, sets TRANSACTION_COMPLETED and finishes. Empty values are logged by key and left
     * out, and a null map gives an Intent with no extras.
     */
    public void transactionSuccess() {
        Intent intent = new Intent();
        try {
            if (transactionSuccessResultData != null) {
                for (String s : transactionSuccessResultData.keySet()) {
                    try {
                        if (transactionSuccessResultData.get(s) != null && !transactionSuccessResultData.get(s).isEmpty()) {
                            intent.putExtra(s, transactionSuccessResultData.get(s));
                        } else {
                            System.out.println("successData-KEY_NULL " + s);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("successDataErr " + e.getMessage());
        }
        // Cleared after copying, so a second call cannot return this payment's values again.
        transactionSuccessResultData = null;
        setResult(RaltevikPaymentConstants.TRANSACTION_COMPLETED, intent);
        finish();

    }

    /**
     * Starts card detection again, passing isFallback through.
     */
    public void retryTransaction(boolean isFallback) {
        startCardDetection(isFallback);
    }


    /**
     * Answer of checkMerchantAuthStatus: whether the merchant has passed Aadhaar authentication.
     */
    interface MerchantAuthStatusInterface {
        void authStatus(boolean isAuthenticated);
    }

    /**
     * Asks before abandoning the transaction. On yes, an open UPI dialog is dismissed, which
     * disconnects its socket, and the activity finishes; a result is set only when the session was
     * launched by an external app.
     */
    public void confirmTransactionDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Cancel Transaction")
                .setMessage("Are you sure you don't want to continue the transaction?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (upiDialog != null) {
                            if (upiDialog.isShowing()) {
                                upiDialog.dismiss();
                                if (countDownTimer != null) {
                                    // cancel stops the ticks, and calling onFinish by hand starts
                                    // the final server status check at once instead of after the
                                    // full three minutes.
                                    countDownTimer.cancel();
                                    countDownTimer.onFinish();
                                }
                            }
                        }
                        // EXT_APP is set by storeIntentData for caller-supplied transactions;
                        // inside the app no result is set.
                        if(RaltevikPaymentConstants.getInstance().EXT_APP) {
                            Intent intent = new Intent();
                            intent.putExtra("error", "Transaction Cancelled");
                            setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
                        }
                        finish();
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Non-cancelable list with no item preselected; a tap stores the index (0 for Card, 1 for
     * Cash) in PaymentManager and starts card detection straight away.
     */
    public void showMoneyAddSource() {
        String[] items = {"Card", "Cash"};


        AlertDialog alertDialog = new AlertDialog.Builder(this).setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                PaymentManager.getInstance().setMoneyAddSource(which);
                startCardDetection(false);

                dialog.dismiss();
            }
        }).setCancelable(false).show();

    }

    /**
     * Non-cancelable notice that the AEPS keys are missing or reset. OK logs out of
     * PaymentManager; an externally launched session then finishes with TRANSACTION_CANCELLED and
     * the message, while inside the app LoginActivity is opened through goActivity with no request
     * code, which also finishes this activity.
     */
    public void confirmKeyExchangeLogout() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Key Exchange Required")
                .setMessage("Key Exchange is not completed or either resetted")

                .setCancelable(false)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Logout runs before either exit path, so both leave the terminal logged
                        // out.
                        PaymentManager.getInstance().logout();

                        if(RaltevikPaymentConstants.getInstance().EXT_APP) {

                            Intent intent = new Intent();
                            intent.putExtra("error", "Key Exchange is not completed or either resetted");
                            setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
                            finish();

                        }else {

                            goActivity(LoginActivity.class,null);
                        }

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

    /**
     * Non-cancelable alert whose single button only closes it; a null error is shown as the text
     * 'null'.
     */
    public void errorAlertDialog(String error) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("" + error)
                .setCancelable(false)
                .setPositiveButton(android.R.string.cancel, ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Long snackbar attached to the activity's root content view.
     */
    public void showSnakBar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Stores the amount as given; the caller in navigatePaymentScreen passes rupees, the raw
     * amount divided by 100.
     */
    public void setTransactionamount(double transactionamount) {
        System.out.println("setTransactionamount : " + transactionamount);
        this.transactionAmount = transactionamount;
    }

    public double getTrasactionamount() {
        System.out.println("getTrasactionamount : " + transactionAmount);
        return transactionAmount;
    }

    /**
     * Runs the UPI QR flow in a full-screen dialog that ignores the Back key. Showing the dialog
     * fires apiUpiQrCode, which asks the server for a QR code, downloads the image and, once it is
     * shown, starts a three-minute countdown and the status socket. A fresh result map is created
     * for each dialog, the refresh button repeats the request, and dismissing the dialog
     * disconnects the socket.
     */
    public void showUpiScanToPayDialog() {

        transactionSuccessResultData = new HashMap<String, String>();

        View alertview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.raltevik_layout_upi, null);

        upiDialog = new Dialog(this, R.style.RaltevikTheme);
        upiDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back is consumed, so the dialog closes only through its close buttons or a final
                // status.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        upiDialog.setContentView(alertview);

        ProgressBar progressBar = alertview.findViewById(R.id.progressBarUpi);
        LinearLayout errorState = alertview.findViewById(R.id.upiErrorState);
        TextView errorStateText = alertview.findViewById(R.id.errorStateText);
        Button errorStateRefresh = alertview.findViewById(R.id.errorStateRefresh);
        TextView errorStateClose = alertview.findViewById(R.id.errorStateClose);

        ConstraintLayout upiQrCodeScan = alertview.findViewById(R.id.upiQrCodeScan);

        TextView upi_purchase_amt = alertview.findViewById(R.id.upi_purchase_amt);
        ImageView upiQrCode = alertview.findViewById(R.id.upiQrCode);
        Button button_upi_close = alertview.findViewById(R.id.button_upi_close);
        TextView upiCountDownTimer = alertview.findViewById(R.id.upiCountDownTimer);

        try {
            System.out.println("UPI_TRANSACTION_AMOUNT : " + transactionAmount / 100);
            // The amount is held in hundredths, so 15050 is shown as '₹ 150.5'.
            upi_purchase_amt.setText("\u20b9 " + transactionAmount / 100);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception : " + e.getMessage());
        }

        // Called both by the dialog's show event and directly by the refresh button with a null
        // dialog; the argument is not used.
        DialogInterface.OnShowListener apiUpiQrCode = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                ApiRequest apiRequest = new ApiRequest();
                apiRequest.tid = TerminalParameters.getInstance().getTid();
                // Converted to rupees for the request and kept in upiAmount for the success
                // screen.
                final double amountDouble = transactionAmount / 100;
                upiAmount = amountDouble;
                apiRequest.amount = amountDouble;
                apiRequest.transaction_group = "upi";
                apiRequest.payment_method = "upi";
                apiRequest.transaction_type = "purchase";
                apiRequest.network = "other";


                // Retrofit delivers these callbacks on the main thread on Android, so the views
                // are changed directly here.
                ApiClient.getInstance().getUpiQrCode(apiRequest, new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        // Only HTTP 200 counts as success; any other code shows the dynamic-QR
                        // error with its refresh option.
                        if (response.code() == 200) {
                            ApiResponse apiResponse = response.body();
                            String qrCodeUrl = apiResponse.qr_code_url;

                            transactionSuccessResultData.put("amount", String.valueOf(amountDouble));
                            transactionSuccessResultData.put("transaction_group", apiRequest.transaction_group);

                            // The image is fetched from qr_code_url on a new thread because
                            // network access is not allowed on the main thread; display and the
                            // timer go back to the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final Bitmap bitmap;
                                        try (InputStream qrStream = new URL(qrCodeUrl).openConnection().getInputStream()) {
                                            bitmap = BitmapFactory.decodeStream(qrStream);
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upiQrCode.setImageBitmap(bitmap);
                                                upiQrCodeScan.setVisibility(View.VISIBLE);
                                                progressBar.setVisibility(View.GONE);

                                                // 180000 ms with a 1000 ms tick gives a three-minute
                                                // countdown updated once a second, after which
                                                // onFinish asks the server for the final status.
                                                countDownTimer = new CountDownTimer(180000, 1000) {

                                                    public void onTick(long millisUntilFinished) {
                                                        Timber.i("Timer Tick!");
                                                        // Example: millisUntilFinished 125000 gives 2
                                                        // minutes and 125 - 120 = 5 seconds, shown as
                                                        // '02:05'.
                                                        upiCountDownTimer.setText("" + String.format("%02d:%02d",
                                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                                        ));
                                                    }

                                                    // Also run by hand from the socket disconnect
                                                    // listener and from confirmTransactionDialog. The
                                                    // check runs on its own thread because
                                                    // checkUpiTransactionStatus blocks while it waits
                                                    // for each request.
                                                    public void onFinish() {
                                                        Timber.i("Timer Finish!");

                                                        // ask the server for the final status
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // 2 allows two further attempts after the first, so
                                                                    // up to three status requests in all.
                                                                    checkUpiTransactionStatus(apiResponse.transaction_id, 2);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }).start();

                                                    }
                                                };

                                                // The countdown is started inside
                                                // initSocketConnection, together with the socket,
                                                // only once the QR code is visible.
                                                initSocketConnection(apiResponse.transaction_id, countDownTimer);
                                            }
                                        });
                                    } catch (Exception e) {
                                        // A failed download ends in the same error view as a
                                        // failed QR request, with the refresh option.
                                        e.printStackTrace();

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setVisibility(View.GONE);
                                                errorStateText.setText(R.string.dynamic_qr_failed);
                                                errorState.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                            }).start();


                        } else {
                            progressBar.setVisibility(View.GONE);
                            errorStateText.setText(R.string.dynamic_qr_failed);
                            errorState.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // A failed call is told apart by network state: no connection shows the
                        // no-internet text, anything else a generic error.
                        progressBar.setVisibility(View.GONE);


                        if (!Utils.isNetworkConnected(CommonPaymentActivity.this)) {
                            errorStateText.setText(R.string.no_internet_connection);
                        } else {
                            errorStateText.setText(R.string.something_went_wrong);
                        }

                        errorState.setVisibility(View.VISIBLE);
                    }
                });

            }
        };

        button_upi_close.setOnClickListener(l -> {
            confirmTransactionDialog();
        });

        errorStateClose.setOnClickListener(l -> {
            confirmTransactionDialog();
        });

        // Resets the views to the loading state and repeats the QR request through the same
        // listener.
        errorStateRefresh.setOnClickListener(d -> {
            progressBar.setVisibility(View.VISIBLE);
            errorState.setVisibility(View.GONE);
            upiQrCodeScan.setVisibility(View.GONE);
            apiUpiQrCode.onShow(null);
        });

        upiDialog.setOnShowListener(apiUpiQrCode);

        // Runs on every dismissal, including those from upiErrorCallback and upiSuccessCallback,
        // so the socket does not stay connected after the dialog is gone.
        upiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (upiSocket != null) {
                    upiSocket.off(Socket.EVENT_DISCONNECT);
                    upiSocket.disconnect();
                }
            }
        });
        upiDialog.show();

    }

    /**
     * Starts the countdown and opens a Socket.IO connection authenticated with the login token.
     * The payment status arrives as an event whose name is the transaction id itself; that event
     * settles the payment, while the countdown end and an early disconnect fall back to polling
     * through onFinish. Each listener is registered with once, so it fires at most one time.
     */
    public void initSocketConnection(String transactionId, CountDownTimer countDownTimer) {
        countDownTimer.start();

        // Reset for this attempt so values left from an earlier UPI payment do not block the
        // disconnect fallback.
        isUpiSuccess = false;
        isUpiFailed = false;

        // The handshake auth carries the login token, and the query passes transaction_id to the
        // server.
        IO.Options ioOptions = IO.Options.builder()
                .setAuth(Collections.singletonMap("token", TerminalParameters.getInstance().getLoginToken()))
                .setQuery("transaction_id=" + transactionId)
                .build();


        // Socket.IO takes the path part of the URI as the namespace, so '/upi' selects that
        // namespace on the configured socket URL.
        upiSocket = IO.socket(URI.create(RaltevikPaymentConstants.getInstance().getSocketUrl() + "/upi"), ioOptions);

        upiSocket.once(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("Socket.EVENT_CONNECT", "Connected");
            }
        });

        upiSocket.once(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("Socket.EVENT_DISCONNECT", "Disconnected");
                // A disconnect that arrives before any status event runs the timer's onFinish by
                // hand. That way the final state is fetched from the server rather than lost.
                // Dismissing the UPI dialog removes this listener first, so it does not reach this path.
                if (!isUpiSuccess && !isUpiFailed) {

                    countDownTimer.onFinish();

                }
            }
        });

        // Connection errors are only logged; the running countdown still ends in a status check.
        upiSocket.once(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("Socket.CONNECT_ERROR", "Error connecting");
            }
        });

        upiSocket.once(transactionId, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("Socket.EVENT_STATUS", "status");
                if (args.length > 0) {
                    Object data = args[0];
                    if (data instanceof JSONObject) {
                        JSONObject status_data = (JSONObject) data;
                        transaction_id = transactionId;
                        try {


                            // A missing status key makes getString throw JSONException, which is
                            // handled below as a failure carrying its message.
                            String status = status_data.getString("status");

                            // Any status other than exactly 'success' counts as a failure.
                            if (status.equals("success")) {
                                // Flags are set before the finally block closes the socket, so a
                                // disconnect event produced by the close sees a settled payment
                                // and does not start a status check.
                                isUpiSuccess = true;

                                upiSuccessCallback(transaction_id);
                            } else {
                                isUpiFailed = true;
                                upiErrorCallback("Transaction Failed");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            isUpiFailed = true;
                            upiErrorCallback(e.getMessage());
                        } finally {
                            // Stops the countdown so onFinish does not run a second status check
                            // once the event has settled the payment.
                            countDownTimer.cancel();
                            upiSocket.close();
                            Timber.i("Socket.TRANSACTION_STATUS : success");
                        }

                    }
                }
            }
        });

        upiSocket.connect();

    }

    /**
     * Ends a failed UPI payment on the UI thread: closes the QR dialog if it is showing, shows the
     * error and finishes. A TRANSACTION_CANCELLED result with the error is set only for an
     * externally launched session.
     */
    public void upiErrorCallback(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (upiDialog != null) {
                    if (upiDialog.isShowing()) {
                        upiDialog.dismiss();
                    }
                }
                Toast.makeText(CommonPaymentActivity.this, error, Toast.LENGTH_LONG).show();
                Timber.i("Socket.TRANSACTION_STATUS : success");
                Timber.i("Socket.TRANSACTION_STATUS : " + error);

                if(RaltevikPaymentConstants.getInstance().EXT_APP) {

                    Intent intent = new Intent();
                    intent.putExtra("error", error);
                    setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
                }

                finish();


            }
        });
    }

    /**
     * Shows the UPI success screen on the UI thread: closes the QR dialog, adds the transaction id
     * to the result map, records the end time and loads a CardDetectFragment in 'upi' mode with
     * the map and the rupee amount. transactionSuccess returns this map to the caller.
     */
    public void upiSuccessCallback(String transaction_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (upiDialog != null) {
                    if (upiDialog.isShowing()) {
                        upiDialog.dismiss();
                    }
                }

                String SUB_HEADING = Utils.getTransactionTypeForSubHeading(PaymentManager.getInstance().getTransactionType());

                transactionSuccessResultData.put("transaction_id", transaction_id);

                Date endTransactionTime = new Date();

                RaltevikPaymentConstants.getInstance().setEndTransactionTime(endTransactionTime);

                cardDetectionFragment = new CardDetectFragment(SUB_HEADING, upiAmount, "", logo,
                        paymentActivity, "upi");
                cardDetectionFragment.setResult(transactionSuccessResultData, "success");

                loadFragment(cardDetectionFragment);

            }
        });
    }


    /**
     * Asks the status API for the final state, retrying up to count more times, then calls
     * upiSuccessCallback or upiErrorCallback. The request runs on a new thread while this thread
     * waits on a latch, so this has to be called off the main thread. Only status 'S' is success;
     * other outcomes record 'failed' or the network message in the result map.
     */
    public void checkUpiTransactionStatus(String transactionId, int count) throws InterruptedException {

        final int[] result = {0};
        // Default message kept when the response gives no error text, for example on a code other
        // than 200 or 422.
        final String[] error = {"Something went wrong"};

        ApiRequest apiRequest = new ApiRequest();

        // A new Call is built on every attempt, since a Retrofit Call can be executed only once.
        Call<UpiStatusResponse> call = ApiClient.getInstance().getUpiTransactionStatus(transactionId, apiRequest);

        CountDownLatch countDownLatch = new CountDownLatch(1);

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    transaction_id = transactionId;

                    Response<UpiStatusResponse> response = call.execute();

                    if (response.code() == 200) {
                        UpiStatusResponse responseBody = response.body();
                        if (responseBody.status != null && responseBody.status.equals("S")) {
                            transactionSuccessResultData.put("status", "success");
                            result[0] = 1;
                        } else if (responseBody.error != null) {
                            error[0] = responseBody.error;
                            transactionSuccessResultData.put("status", "failed");
                        }
                    } else if (response.code() == 422) {
                        // A 422 response carries its message in the error body, which
                        // Utils.getErrorMessage extracts.
                        error[0] = Utils.getErrorMessage(response.errorBody());
                        transactionSuccessResultData.put("status", "failed");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception changes the message only when the device is offline; otherwise
                    // the default text stays.
                    if (!Utils.isNetworkConnected(CommonPaymentActivity.this)) {
                        error[0] = "No Internet Connectivity";
                        transactionSuccessResultData.put("status", "No Internet Connectivity");
                    }
                }

                // Counted down on the normal path and after any caught exception, so the waiting
                // thread resumes.
                countDownLatch.countDown();
            }
        }).start();

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (result[0] == 1) {
            transactionSuccessResultData.put("transaction_id", transactionId);
            upiSuccessCallback(transaction_id);
        } else {
            // Example: called with 2 and failing each time, it makes three requests and then
            // reports the last error text.
            if (count > 0) {
                checkUpiTransactionStatus(transactionId, count - 1);
            } else {
                upiErrorCallback(error[0]);
            }
        }

    }
    /**
     * Default handling pops the fragment back stack built by loadFragment before finishing the
     * activity; no result is set here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("back pressed");
    }

    /**
     * Answer from checkLocation: true once a device location has been stored in
     * RaltevikPaymentConstants.
     */
    interface LocationCallback {
        void onResult(boolean locationReceived);
    }

    /**
     * True for the six AEPS money and enquiry types; AEPS_AUTHENTICATION and non-AEPS types skip
     * the location step.
     */
    protected boolean needLocation(int transactionType) {

        if(transactionType == RaltevikPaymentConstants.AEPS_PURCHASE ||
                transactionType == RaltevikPaymentConstants.AEPS_FUND_TRANSFER ||
                transactionType == RaltevikPaymentConstants.AEPS_CASH_DEPOSIT ||
                transactionType == RaltevikPaymentConstants.AEPS_MINI_STATEMENT ||
                transactionType == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY ||
                transactionType == RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the base location, then fetches the device location if both coarse and fine
     * permissions are granted; otherwise it requests both through PermissionUtils and fetches only
     * if the request is granted. A refusal reports false.
     */
    protected void checkLocation(BaseLocation baseLocation, LocationCallback locationCallback) {

        RaltevikPaymentConstants.getInstance().setBaseLocation(baseLocation);

        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED) {
            fetchLocation(locationCallback);
        } else {
            PermissionUtils.INSTANCE.requestPermission(this, new String[]{
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION"},
                    new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean permission) {
                            if (permission) {
                                fetchLocation(locationCallback);
                            } else {
                                locationCallback.onResult(false);
                            }
                            return null;
                        }
                    });
        }
    }

    private void fetchLocation(LocationCallback locationCallback) {

        // Asks locationHelper for the last known location; a non-null one is stored and reported
        // as true, a null one as false.
        locationHelper.getLastLocation(new Function1<Location, Unit>() {
            @Override
            public Unit invoke(Location receivedLocation) {
                if (receivedLocation != null) {
                    Timber.d("Location: " + receivedLocation.getLatitude() + " / " + receivedLocation.getLongitude());
                    RaltevikPaymentConstants.getInstance().setLocation(receivedLocation);
                    locationCallback.onResult(true);
                } else {
                    locationCallback.onResult(false);
                }
                return null;
            }
        });
    }

    /**
     * Forwards the resume event to PermissionUtils and, once created in onCreate, to
     * locationHelper.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PermissionUtils.INSTANCE.onResume(this);
        if (locationHelper != null) {
            locationHelper.onResume();
        }
    }

    /**
     * Permission answers are forwarded to PermissionUtils, which issued the request in
     * checkLocation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.INSTANCE.onPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Finishes with TRANSACTION_CANCELLED and the message in the 'error' extra; the key-exchange
     * retry link uses it.
     */
    public void exitActivity(String error) {
        Intent intent = new Intent();
        intent.putExtra("error", error);
        setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
        finish();
    }
    /**
     * True for all seven AEPS types, including AEPS_AUTHENTICATION, which needLocation leaves out.
     */
    public boolean isAePSTransactionType(int currentTransactionType) {

        if(currentTransactionType == RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY ||
                currentTransactionType == RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL ||
                currentTransactionType == RaltevikPaymentConstants.AEPS_PURCHASE ||
                currentTransactionType == RaltevikPaymentConstants.AEPS_MINI_STATEMENT ||
                currentTransactionType == RaltevikPaymentConstants.AEPS_CASH_DEPOSIT ||
                currentTransactionType == RaltevikPaymentConstants.AEPS_FUND_TRANSFER ||
                currentTransactionType == RaltevikPaymentConstants.AEPS_AUTHENTICATION) {
            return true;
        } else {
            return false;
        }
    }
}
