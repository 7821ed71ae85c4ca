/*
 * Request body carrying a beneficiary's personal and bank details, set once through the
 * constructor and serialized by Gson.
 */
package com.pos.possdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class BeneficiaryRequest {

    @SerializedName("Dob")
    @Expose
    private String dob;
    @SerializedName("Aadhar_Number")
    @Expose
    private String aadharNumber;
    @SerializedName("bene_name")
    @Expose
    private String beneName;
    @SerializedName("ifsc_code")
    private String ifscCode;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("account_number")
    @Expose
    private String accountNumber;
    @SerializedName("user_name")
    @Expose
    private String userName;

    /**
     * The parameters follow the field order. They are all Strings, so swapped arguments still
     * compile.
     */
    public BeneficiaryRequest(String dob, String aadharNumber, String beneName, String ifscCode, String bankName, String accountNumber, String userName) {
        this.dob = dob;
        this.aadharNumber = aadharNumber;
        this.beneName = beneName;
        this.ifscCode = ifscCode;
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.userName = userName;
    }
}
