/*
 * Gson model of a response envelope: a message, one nested TransactionData payload, a free-form
 * error list and an int statusCode that reads as 0 when absent.
 */
package com.pos.possdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ApiEnvelope {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private TransactionData data;


    @SerializedName("errors")
    @Expose
    private List<Object> errors;


    @SerializedName("statusCode")
    @Expose
    private int statusCode;
}
