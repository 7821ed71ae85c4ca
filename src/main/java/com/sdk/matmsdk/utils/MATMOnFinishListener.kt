package com.sdk.matmsdk.utils

import org.json.JSONObject

/**
 * Told by the SDK how a transaction ended: the status flag, the client reference, the status code
 * and the result as JSON, or the failure message.
 */
interface MATMOnFinishListener {
    fun onMatmSDKFinish(statusTxt: String?, paramA: String?, statusDesc: String?, `object`: JSONObject?)

    fun onMatmSDKFailure(msg: String?)
}
