/*
 * Plain data holder for one bank recipient, with a getter and a setter for each of its eight
 * string fields. Nothing validates or converts the values, so any field that is never set stays
 * null.
 */
package com.cytezo.paybingo;

public class RecipientList {
    /**
     * The fields are package-private, so code in this package can read or write them without going
     * through the accessors.
     */
    String AccountNo;
    String BankName;
    String BeneficiaryCode;
    String BenefName;
    String IFSC;
    /**
     * Verified, CC and IsIMPS are kept as raw strings like the other fields, with no conversion to
     * boolean.
     */
    String Verified;
    String CC;
    String IsIMPS;


    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankName() {
        return BankName;
    }

    public void setCC(String CC) {
        this.CC = CC;
    }

    public String getCC() {
        return CC;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public void setBeneficiaryCode(String beneficiaryCode) {
        BeneficiaryCode = beneficiaryCode;
    }

    public void setBenefName(String benefName) {
        BenefName = benefName;
    }

    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public void setVerified(String verified) {
        Verified = verified;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public String getBeneficiaryCode() {
        return BeneficiaryCode;
    }

    public String getBenefName() {
        return BenefName;
    }

    public String getIFSC() {
        return IFSC;
    }

    public String getVerified() {
        return Verified;
    }

    public void setIsIMPS(String isIMPS) {
        IsIMPS = isIMPS;
    }

    public String getIsIMPS() {
        return IsIMPS;
    }
}
