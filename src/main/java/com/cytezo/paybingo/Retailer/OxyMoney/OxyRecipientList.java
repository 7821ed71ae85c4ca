/*
 * Holds one beneficiary record as eleven string fields, each with a matching setter and getter.
 * Nothing is checked or converted, so a field stays null until its setter is called and returns
 * exactly what was set.
 */
package com.cytezo.paybingo.Retailer.OxyMoney;

public class OxyRecipientList {
    /**
     * These fields have package access, so classes in this package can read or change them
     * directly, bypassing the setters. The spelling "IsVerifed" is used the same way in the field
     * and in its accessors.
     */
    String BeneficiaryID,BeneficiaryName,RemitterNo,AccountNo,BankName,IFSC,UserKey,AddedOn,IsVerifed,IsActive,BankCode;

    public void setUserKey(String userKey) {
        UserKey = userKey;
    }

    public void setAddedOn(String addedOn) {
        AddedOn = addedOn;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setBeneficiaryID(String beneficiaryID) {
        BeneficiaryID = beneficiaryID;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public void setIsVerifed(String isVerifed) {
        IsVerifed = isVerifed;
    }

    public void setRemitterNo(String remitterNo) {
        RemitterNo = remitterNo;
    }

    public String getBeneficiaryID() {
        return BeneficiaryID;
    }

    public String getUserKey() {
        return UserKey;
    }

    public String getAddedOn() {
        return AddedOn;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public String getBankCode() {
        return BankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public String getIFSC() {
        return IFSC;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getIsVerifed() {
        return IsVerifed;
    }

    public String getRemitterNo() {
        return RemitterNo;
    }
}
