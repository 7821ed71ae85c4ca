/*
 * Gson model of one bank entry in a bank list, with public fields that callers such as
 * BankSuggestionAdapter read directly.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class BankInfo {
    @SerializedName("bank_code")
    @Expose
    public String bankCode;
    @SerializedName("bank_name")
    @Expose
    public String bankName;
    /**
     * These flags are boxed Booleans, so a key missing from the JSON leaves null rather than
     * false; check for null before unboxing.
     */
    @SerializedName("dmt_enable")
    @Expose
    public Boolean dmtEnable;
    @SerializedName("dmt_neft_enable")
    @Expose
    public Boolean dmtNeftEnable;
    @SerializedName("dmt_imps_enable")
    @Expose
    public Boolean dmtImpsEnable;
    @SerializedName("ifsc_code")
    @Expose
    public String ifscCode;
    @SerializedName("ifsc_mode")
    @Expose
    public String ifscMode;
}
