/*
 * Holds SDK-wide settings in a lazily created singleton: static integer codes for transaction
 * types and results, plus instance fields for environment flags, endpoint URLs, login details,
 * custom fields, Aadhaar values, location and transaction timing. The fluent setters return the
 * static instance rather than this, so chaining is reliable only on the object from getInstance().
 * getApiUrl, getChargeSlipUrl, getSocketUrl and isProduction all use the same environment rule.
 * For the SDK login type the IS_PRODUCTION flag decides; for any other login type a build type of
 * "uat" (case-insensitive) selects UAT, and every other build type selects production.
 */
package in.raltevik.payment.sdk;

import android.graphics.Bitmap;
import android.location.Location;

import in.raltevik.payment.sdk.app.BaseLocation;

import java.util.Date;

import timber.log.Timber;

public class RaltevikPaymentConstants {

    /**
     * Result, login and transaction-type codes share one number space and several values repeat.
     * For example, 1 is both TRANSACTION_COMPLETED and CASH_AT_POS, and 3 is both LOGIN_FAILED and
     * VOID, so a code means something only together with the flow that uses it.
     */
    public static final int TRANSACTION_COMPLETED = 1;
    public static final int LOGIN_FAILED = 3;
    public static final int CHANGE_PASSWORD_SUCCESS = 5;
    public static final int CHANGE_PASSWORD_FAILED = 6;
    public static final int CHANGE_PASSWORD = 4;

    public static final int MONEY_ADD = 9;
    public static final int CASH_AT_POS = 1;
    public static final int BALANCE_ENQUIRY = 8;
    public static final int BALANCE_UPDATE = 10;
    public static final int BALANCE_ENQUIRY_NCMC = 11;
    public static final int TRANSACTION_CANCELLED = 99;
    public static final int VOID_CANCELLED = 2;
    public static final int PREAUTH = 7;
    public static final int PURCHASE = 0;
    public static final int VOID = 3;
    public static final int PURCHASE_WITH_CASHBACK = 2;
    public static final int REFUND = 4;
    public static final int TIP = 6;
    public static final int MICROATM = 5;
    public static final int UPI = 20;
    public static final int AEPS_BALANCE_ENQUIRY = 22;
    public static final int AEPS_PURCHASE = 23;
    public static final int AEPS_CASH_WITHDRAWAL = 24;
    public static final int AEPS_MINI_STATEMENT = 25;
    public static final int AEPS_CASH_DEPOSIT = 26;
    public static final int AEPS_FUND_TRANSFER = 27;
    public static final int AEPS_AUTHENTICATION = 28;
    /**
     * Value-added-service codes start at 100, above the transaction and AEPS codes (0 to 28) and
     * the cancelled code 99.
     */
    public static final int VAS_APPLY_CREDIT_CARD = 100;
    public static final int VAS_APPLY_LOAN = 101;
    public static final int VAS_HISTORY = 102;
    private BaseLocation baseLocation;

    public void setLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    private Location location;


    /**
     * Money add sources:
     */
    public static final int MONEY_ADD_SOURCE_CARD = 0;      // Debit/Credit card money loading
    public static final int MONEY_ADD_SOURCE_CASH = 1;      // Cash money loading

    /**
     * Created on the first getInstance() call; until then every fluent setter returns null.
     */
    private static RaltevikPaymentConstants instance;
    private int primaryColorRes = R.color.raltevikColorPrimary;
    private int logoImageRes = R.drawable.raltevik_logo;
    public String SOCKET_URL_UAT = "https://socket-uat.payments.example";
    public String SOCKET_URL_PROD = "https://socket.payments.example:2087";
    public String API_URL_PROD = "https://api.payments.example:2053/";
    public String API_URL_UAT = "https://api-uat.payments.example/";

    public String CHARGE_SLIP_URL_UAT = "https://business-uat.payments.example/transactions/slip";
    public String CHARGE_SLIP_URL_PROD = "https://business.payments.example/transactions/slip";
    /**
     * The flags and values below are plain public instance fields, so callers may set them
     * directly instead of through the setters.
     */
    public boolean IS_DEBUG = false;
    /**
     * -1 means no transaction type has been chosen yet.
     */
    public int TRANSACTION_TYPE = -1;
    public boolean EXT_APP = false;

    public String LOGIN_TYPE_APP = "app";

    public String LOGIN_TYPE_SDK = "sdk";

    public boolean IS_PRODUCTION = false;
    public boolean PRINT_RECEIPT = false;
    public boolean REPRINT_RECEIPT = false;
    public boolean RETRY_TXN = true;
    /**
     * Default for the value returned by getSuccessTimeout().
     */
    public long SUCCESS_DISMISS_TIMEOUT = 60000;
    public String LOGIN_ID = null;
    public String LOGIN_PASSWORD = null;
    /**
     * Defaults to the app login type, so URL selection follows the build type until setLoginType
     * is given the SDK value.
     */
    public String LOGIN_TYPE = LOGIN_TYPE_APP;
    public String CRN_U = null;
    public String CUSTOM_FIELD1 = null;
    public String CUSTOM_FIELD2 = null;
    public String CUSTOM_FIELD3 = null;
    public String CUSTOM_FIELD4 = null;
    public String CUSTOM_FIELD5 = null;
    public String CUSTOM_FIELD6 = null;
    public String CUSTOM_FIELD7 = null;
    public String CUSTOM_FIELD8 = null;
    public String CUSTOM_FIELD9 = null;
    public String CUSTOM_FIELD10 = null;
    private String AADHAAR_IIN = null;
    private String AADHAAR_UID = null;
    private String AADHAAR_VID = null;
    public String LATITUDE = null;
    public String LONGITUDE = null;
    public String MOBILE_NUMBER = null;
    public String TOKEN = null;

    /**
     * Separate from terminalCpid below; setTerminalCpid writes only the private field.
     */
    public String TERMINAL_CPID = null;

    /**
     * Starts as true and changes only through setMerchantAadharRequiredStatus.
     */
    private boolean MERCHANT_AADHAAR_REQUIRED_STATUS = true;

    /**
     * Unlike the codes above, these two are static but not final, so any code can reassign them at
     * runtime.
     */
    public static int TRANSACTION_RESULT = 124;

    public static int LOGIN_SUCCESS = 123;

    private Date startTransactionTime = null;
    private Date endTransactionTime = null;
    /**
     * Static, so every instance shares one transaction id even though it is accessed through
     * instance methods.
     */
    private static String transactionId;
    private Bitmap bitmapLogo;
    private String terminalCpid = null;

    protected static int APP_TOKEN;

    public String getAadhaarUID() {
        return AADHAAR_UID;
    }

    public BaseLocation getBaseLocation() {
        return baseLocation;
    }

    public void setBaseLocation(BaseLocation baseLocation) {
        this.baseLocation = baseLocation;
    }

    /**
     * Like the other fluent setters, it stores the value on this object but returns the singleton.
     */
    public RaltevikPaymentConstants setAadhaarUID(String aadhaarUID) {
        AADHAAR_UID = aadhaarUID;
        return instance;
    }

    public String getAadhaarVID() {
        return AADHAAR_VID;
    }

    public RaltevikPaymentConstants setAadhaarVID(String aadhaarVID) {
        AADHAAR_VID = aadhaarVID;
        return instance;
    }

    public RaltevikPaymentConstants setTerminalCpid(String cpid) {
        this.terminalCpid = cpid;
        return instance;
    }

    public String getTerminalCpid() {
        return terminalCpid;
    }

    public String getAadhaarIIN() {
        return AADHAAR_IIN;
    }

    public RaltevikPaymentConstants setAadhaarIIN(String aadhaarIIN) {
        AADHAAR_IIN = aadhaarIIN;
        return instance;
    }

    public String getLatitude() {
        return LATITUDE;
    }

    public RaltevikPaymentConstants setLatitude(String latitude) {
        LATITUDE = latitude;
        return instance;
    }

    public String getLongitude() {
        return LONGITUDE;
    }

    public RaltevikPaymentConstants setLongitude(String longitude) {
        LONGITUDE = longitude;
        return instance;
    }

    public String getMobileNumber() {
        return MOBILE_NUMBER;
    }

    public RaltevikPaymentConstants setMobileNumber(String mobileNumber) {
        MOBILE_NUMBER = mobileNumber;
        return instance;
    }

    /**
     * Start transaction time
     */
    public Date getStartTransactionTime() {
        return startTransactionTime;
    }

    public void setStartTransactionTime(Date startTxnTime) {
        this.startTransactionTime = startTxnTime;
    }

    /**
     * End transaction time
     */
    public Date getEndTransactionTime() {
        return endTransactionTime;
    }

    public void setEndTransactionTime(Date endTransactionTime) {
        this.endTransactionTime = endTransactionTime;
    }

    /**
     * Lazy creation without synchronisation: the first caller creates the object, and every later
     * call returns that same object.
     */
    public static RaltevikPaymentConstants getInstance() {
        if (instance == null) {
            instance = new RaltevikPaymentConstants();
        }
        return instance;
    }

    public RaltevikPaymentConstants setIsDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
        return instance;
    }

    public RaltevikPaymentConstants setIsProduction(boolean isProduction) {
        IS_PRODUCTION = isProduction;
        return instance;
    }


    public RaltevikPaymentConstants setTransactionType(int txnType) {
        TRANSACTION_TYPE = txnType;
        return instance;
    }


    public RaltevikPaymentConstants setPrintReceipt(boolean printReceipt) {
        PRINT_RECEIPT = printReceipt;
        return instance;
    }

    public RaltevikPaymentConstants setRePrintReceipt(boolean rePrintReceipt) {
        REPRINT_RECEIPT = rePrintReceipt;
        return instance;
    }


    public int getPrimaryColorRes() {
        return primaryColorRes;
    }

    public void setPrimaryColorRes(int primaryColorRes) {
        this.primaryColorRes = primaryColorRes;
    }

    public int getLogoImageRes() {
        return logoImageRes;
    }

    public void setLogoImageRes(int logoImageRes) {
        this.logoImageRes = logoImageRes;
    }

    public RaltevikPaymentConstants setRetryTxn(boolean retry) {
        RETRY_TXN = retry;
        return instance;
    }

    public RaltevikPaymentConstants setSuccessDismissTimeout(long successDismissTimeout) {
        SUCCESS_DISMISS_TIMEOUT = successDismissTimeout;
        return instance;
    }

    public RaltevikPaymentConstants setExtApp(boolean extApp) {
        EXT_APP = extApp;
        return instance;
    }


    public String getLoginId() {
        return LOGIN_ID;
    }

    public RaltevikPaymentConstants setLoginId(String loginId) {
        LOGIN_ID = loginId;
        return instance;
    }


    public String getLoginPassword() {
        return LOGIN_PASSWORD;
    }

    public RaltevikPaymentConstants setLoginType(String loginType) {
        LOGIN_TYPE = loginType;
        return instance;
    }

    public String getLoginType() {
        return LOGIN_TYPE;
    }

    public RaltevikPaymentConstants setLoginPassword(String loginPassword) {
        LOGIN_PASSWORD = loginPassword;
        return instance;
    }

    /**
     * Null or empty input is ignored. For example, setCustomField1("") keeps any earlier value, so
     * a custom field cannot be cleared through its setter; the same rule holds for fields 2 to 10
     * and CRN_U.
     */
    public RaltevikPaymentConstants setCustomField1(String customField1) {

        if (customField1 != null && !customField1.isEmpty())
            CUSTOM_FIELD1 = customField1;

        return instance;
    }

    public RaltevikPaymentConstants setCustomField2(String customField2) {

        if (customField2 != null && !customField2.isEmpty())
            CUSTOM_FIELD2 = customField2;

        return instance;
    }


    public RaltevikPaymentConstants setCustomField3(String customField3) {

        if (customField3 != null && !customField3.isEmpty())
            CUSTOM_FIELD3 = customField3;

        return instance;
    }


    public RaltevikPaymentConstants setCustomField4(String customField4) {

        if (customField4 != null && !customField4.isEmpty())
            CUSTOM_FIELD4 = customField4;

        return instance;
    }

    public RaltevikPaymentConstants setCustomField5(String customField5) {

        if (customField5 != null && !customField5.isEmpty())
            CUSTOM_FIELD5 = customField5;

        return instance;
    }

    public RaltevikPaymentConstants setCustomField6(String customField6) {

        if (customField6 != null && !customField6.isEmpty())
            CUSTOM_FIELD6 = customField6;

        return instance;
    }


    public RaltevikPaymentConstants setCustomField7(String customField7) {

        if (customField7 != null && !customField7.isEmpty())
            CUSTOM_FIELD7 = customField7;

        return instance;
    }

    /**
     * Same guard as the custom fields: only a non-empty value replaces CRN_U.
     */
    public RaltevikPaymentConstants setCRN_U(String crnU) {

        if (crnU != null && !crnU.isEmpty())
            CRN_U = crnU;

        return instance;
    }


    public RaltevikPaymentConstants setCustomField8(String customField8) {

        if (customField8 != null && !customField8.isEmpty())
            CUSTOM_FIELD8 = customField8;

        return instance;
    }


    public RaltevikPaymentConstants setCustomField9(String customField9) {

        if (customField9 != null && !customField9.isEmpty())
            CUSTOM_FIELD9 = customField9;

        return instance;
    }


    public RaltevikPaymentConstants setCustomField10(String customField10) {

        if (customField10 != null && !customField10.isEmpty())
            CUSTOM_FIELD10 = customField10;

        return instance;
    }


    /**
     * Always reads the singleton's fields, whatever object it is called on. For example, login
     * type "sdk" with IS_PRODUCTION false gives false, while login type "app" in a build of type
     * "release" gives true.
     */
    public boolean isProduction() {
        if (getInstance().getLoginType().equals(getInstance().LOGIN_TYPE_SDK))
            return getInstance().IS_PRODUCTION;
        else
            return !BuildConfig.BUILD_TYPE.equalsIgnoreCase("uat");
    }

    /**
     * Trace: login type "sdk" with IS_PRODUCTION true returns API_URL_PROD. Login type "app" with
     * build type "UAT" returns API_URL_UAT, because the comparison ignores case.
     */
    public String getApiUrl() {

        String url;
        Timber.e("getApiUrl : %s", getInstance().getLoginType());
        if (getInstance().getLoginType().equals(getInstance().LOGIN_TYPE_SDK)) {
            Timber.e("getApiUrl :  IsProduction : " + getInstance().IS_PRODUCTION);
            url = getInstance().IS_PRODUCTION ? getInstance().API_URL_PROD : getInstance().API_URL_UAT;
        } else {
            Timber.e("getApiUrl :  BuildType : " + BuildConfig.BUILD_TYPE);
            url = BuildConfig.BUILD_TYPE.equalsIgnoreCase("uat") ? getInstance().API_URL_UAT : getInstance().API_URL_PROD;
        }
        return url;
    }

    /**
     * Unlike the other two URL getters, this reads the fields of the object it is called on rather
     * than the singleton's. The starting UAT value is always replaced by one of the two branches.
     */
    public String getChargeSlipUrl() {

        String url = CHARGE_SLIP_URL_UAT;
        String logInType = getLoginType();
        Timber.e("getChargeSlipUrl : %s", logInType);
        if (logInType.equals(LOGIN_TYPE_SDK)) {
            Timber.e("%s", "getChargeSlipUrl : IS_PROD_ " + IS_PRODUCTION);
            url = IS_PRODUCTION ? CHARGE_SLIP_URL_PROD : CHARGE_SLIP_URL_UAT;
        } else {
            Timber.e("%s", "getChargeSlipUrl : BuildType : " + BuildConfig.BUILD_TYPE);
            url = BuildConfig.BUILD_TYPE.equalsIgnoreCase("uat") ? CHARGE_SLIP_URL_UAT : CHARGE_SLIP_URL_PROD;
        }
        System.out.println("printer_final_api : " + url);
        return url;
    }

    /**
     * Same choice as getApiUrl, applied to the socket URLs, and it also reads the singleton's
     * fields.
     */
    public String getSocketUrl() {

        String url;
        String logInType = getInstance().getLoginType();
        System.out.println("getSocketUrl : " + logInType);
        if (logInType.equals(getInstance().LOGIN_TYPE_SDK)) {
            System.out.println("getSocketUrl : IS_PROD_ " + getInstance().IS_PRODUCTION);
            url = getInstance().IS_PRODUCTION ? getInstance().SOCKET_URL_PROD : getInstance().SOCKET_URL_UAT;
        } else {
            System.out.println("BuildType : " + BuildConfig.BUILD_TYPE);
            url = BuildConfig.BUILD_TYPE.equalsIgnoreCase("uat") ? getInstance().SOCKET_URL_UAT : getInstance().SOCKET_URL_PROD;
        }
        return url;
    }

    public Bitmap getBitmap() {
        return bitmapLogo;
    }

    public void setBitmap(Bitmap bitmapLogo) {
        this.bitmapLogo = bitmapLogo;
    }

    /**
     * Returns SUCCESS_DISMISS_TIMEOUT, which is 60000 unless set through setSuccessDismissTimeout
     * or directly.
     */
    public long getSuccessTimeout() {
        return SUCCESS_DISMISS_TIMEOUT;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Writes the shared static field, so the new id is seen through every instance.
     */
    public void setTransactionId(String txnId) {
        transactionId = txnId;
    }

    public boolean getMerchantAadharRequiredStatus() {
        return MERCHANT_AADHAAR_REQUIRED_STATUS;
    }

    public void setMerchantAadharRequiredStatus(boolean status) {
        MERCHANT_AADHAAR_REQUIRED_STATUS = status;
    }
}
