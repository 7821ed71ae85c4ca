package com.pos.possdk.constant;

import android.content.Intent;

import com.pos.possdk.callbacks.POSOnFinishListener;

import org.json.JSONObject;

/**
 * Settings of the running POS session, filled by MorefunServiceActivity from the caller's request
 * JSON, and the result the POS service app handed back.
 */
public class PosSdkConstants {
    /** "S" selects the staging POS service app, anything else production. */
    public static String ENV_TYPE = "P";
    public static String USERSOURCEAGENT = "ANDROIDUSER";

    public static String USER_NAME = "";
    public static String API_USER_NAME_VALUE = "";
    public static String ClientID = "";
    public static String ClientSecret = "";
    public static String ClientRefID = "";
    public static String SHOP_NAME = "";
    public static String BRAND_NAME = "";
    public static String DEVICE_NAME = "";
    public static String DEVICE_TYPE = "";
    public static String paramB = "";
    public static String paramC = "";
    public static String transactionAmount = "";
    public static String transactionType = "";
    public static String CUSTOMER_MOB = "";
    public static boolean skipReceipt = false;

    public static double LATITUDE = 0.0;
    public static double LONGITUDE = 0.0;
    public static String LAT_LONG = "";

    /** Payload last sent to the POS service app. */
    public static String DataModelObj = "";
    /** Result intent of the POS service app. */
    public static Intent data;
    public static JSONObject posSdkData;

    public static POSOnFinishListener POSOnFinishListener;
}
