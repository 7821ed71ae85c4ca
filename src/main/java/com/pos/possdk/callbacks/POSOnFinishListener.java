package com.pos.possdk.callbacks;

import org.json.JSONObject;

/**
 * Told by the POS SDK how a sale ended: the flag, the client reference, the status code and the
 * result as JSON, or the error text.
 */
public interface POSOnFinishListener {
    void onPosSDKFinish(String orderId, String terminalId, String transType, JSONObject result);

    void onPosSDKError(String error);
}
