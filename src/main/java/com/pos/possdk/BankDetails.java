/*
 * Gson model of a beneficiary's bank record, filled from JSON and read through the getters, since
 * nothing in the class sets its fields.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class BankDetails {

    @Expose
    @SerializedName("bank_name")
    private String bankName;
    @Expose
    @SerializedName("bene_name")
    private String beneName;
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;
    @Expose
    @SerializedName("ifsc_code")
    private String ifscCode;
    @Expose
    @SerializedName("account_number")
    private String accountNumber;
    @Expose
    @SerializedName("user_name")
    private String userName;


    public String getUserName() {
        return userName;
    }


    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneName() {
        return beneName;
    }


    public String getIfscCode() {
        return ifscCode;
    }
}
