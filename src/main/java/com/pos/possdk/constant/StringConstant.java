/*
 * Holds the exact keys of the extras exchanged with the POS service app and the package names it
 * is started under. Bundle keys are case-sensitive, so each key must match the other app's
 * spelling character for character.
 */
package com.pos.possdk.constant;

/**
 * Extra names of the request to, and the result from, the POS service app, and its packages.
 */
public class StringConstant {
    /**
     * Production and staging packages; PosSdkConstants.ENV_TYPE chooses between them.
     */
    public static final String smartProdPackage = "com.iserveu.smartmatmsdkv2";
    public static final String smartStagPackage = "com.matm.staging";

    public static final String POS = "POS";
    public static final String DATA_TO_SERVICE = "dataToService";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    /**
     * ErrorActivity shows the text stored under error1Response; ERROR_RESPONSE is a separate key.
     */
    public static final String ERROR_1_RESPONSE = "error1Response";
    public static final String ERROR_RESPONSE = "errorResponse";
    /**
     * TransactionStatusPOSActivity treats a FLAG of "success", in any case, as success and
     * otherwise shows the STATUS_CODE value.
     */
    public static final String FLAG = "flag";
    public static final String STATUS_CODE = "status_code";
    /**
     * Keys from here on name result fields of a sale. The receipt shows only some of them, for
     * example TXN_ID rather than TRANSACTION_ID.
     */
    public static final String TRANSACTION_ID = "TRANSACTION_ID";
    public static final String TRANSACTION_TYPE = "TRANSACTION_TYPE";
    public static final String TRANSACTION_AMOUNT = "TRANSACTION_AMOUNT";
    public static final String RRN_NO = "RRN_NO";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String APP_NAME = "APP_NAME";
    public static final String AID = "AID";
    public static final String AMOUNT = "AMOUNT";
    public static final String MID = "MID";
    public static final String TID = "TID";
    public static final String TXN_ID = "TXN_ID";
    public static final String INVOICE = "INVOICE";
    public static final String CARD_TYPE = "CARD_TYPE";
    public static final String APPR_CODE = "APPR_CODE";
    public static final String CARD_NUMBER = "CARD_NUMBER";
    public static final String BANK_NAME = "BANK_NAME";
    public static final String CARD_NAME = "CARD_NAME";
    public static final String MERCHANT_NAME = "MERCHANT_NAME";
    public static final String LOCATION = "LOCATION";
    public static final String DATE = "DATE";
    public static final String MID_TID = "MID_TID";
    public static final String BATCH = "BATCH";
    public static final String SALE = "SALE";
    public static final String CARD = "CARD";
    /**
     * Differs from CARD_TYPE only in case, so the two name different extras; the receipt reads
     * CARD_TYPE.
     */
    public static final String card_type = "card_type";
    public static final String RRN = "RRN";
    public static final String PIN = "PIN";
    public static final String APPLICATION_VERSION = "APPLICATION_VERSION";
    public static final String APPLICATION_CRYPTOGRAM = "APPLICATION_CRYPTOGRAM";
    public static final String TXN_STATUS = "TXN_STATUS";
    public static final String DEDICATED_FILE_NAME = "DEDICATED_FILE_NAME";
    public static final String TERMINAL_RESULT = "TERMINAL_RESULT";
    public static final String APPL_PREFERRED_NAME = "APPL_PREFERRED_NAME";
}
