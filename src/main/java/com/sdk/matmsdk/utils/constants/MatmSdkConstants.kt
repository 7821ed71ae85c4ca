package com.sdk.matmsdk.utils.constants

import com.sdk.matmsdk.MatmTransactionResponse
import com.sdk.matmsdk.utils.MATMOnFinishListener
import org.json.JSONObject

/**
 * Settings of the running SDK session, read from the request JSON by showSdkScreen, and the
 * listener the calling app registers for the result.
 */
object MatmSdkConstants {
    var BRAND_NAME = ""
    var SHOP_NAME = ""
    var SKIP_RECEIPT = false
    var DEVICE_TYPE = ""
    var IS_BETA_USER = false
    var PARAM_B = ""
    var PARAM_C = ""
    var TRANSACTIONTYPE = ""
    var TRANSACTIONAMOUNT = ""
    var APPLICATION_TYPE = ""
    var USERNAME_FROM_CORE_APP = ""
    var DEVICE_NAME = ""
    var CLIENT_ID = ""
    var CLIENT_SECRET = ""
    var CLIENT_REF_ID = ""
    var API_USER_NAME = ""
    var ADMIN_NAME = ""
    var LOGIN_ID = ""
    var PREVIOUS_USER_ID = ""
    var uiResponseData: JSONObject? = null
    var ERROR_DATA: String? = null
    var ERROR_2_DATA: Int? = null
    var matmTransactionResponse: MatmTransactionResponse? = null
    var MATMOnFinishListener: MATMOnFinishListener? = null
}
