/*
 * Gson model of a transaction payload nested in ApiEnvelope; rccode reads as 0 when absent.
 */
package com.pos.possdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransactionData {
    @SerializedName("Requestid")
    @Expose
    private String requestId;
    @SerializedName("rccode")
    @Expose
    private int rcCode;
    @SerializedName("mid")
    @Expose
    private String merchantId;
}
