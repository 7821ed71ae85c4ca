/*
 * Plain data holder for one saved Airtel transfer beneficiary, with a getter and a setter for each
 * field. There is no constructor, so every text field stays null and BeneficiaryID stays 0 until
 * its setter is called. All values are kept as given; the flags IsActive, IsVerifed, IsCreditCard
 * and IsIMPS are stored as text, not booleans, and nothing here checks or converts them.
 */
package com.cytezo.paybingo.Retailer.DMT.Airtel;

public class AirRecipientList {
    /**
     * Package-private, so classes in this package can read and write these fields directly without
     * the accessors.
     */
    String UserKey, AddedOn, AccountNo, BankCode, BankName, BeneficiaryName, IFSC, IsActive, IsVerifed, RemitterNo, IsCreditCard, IsIMPS;
    /**
     * The only numeric field; when it goes into an Intent extra or a request it must be turned
     * into text by the caller.
     */
    int BeneficiaryID;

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

    public void setBeneficiaryID(int beneficiaryID) {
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

    public int getBeneficiaryID() {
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

    /**
     * Returned exactly as it was set; any comparison with a particular value such as "1" is left
     * to the caller.
     */
    public String getIsCreditCard() {
        return IsCreditCard;
    }

    public String getIsIMPS() {
        return IsIMPS;
    }

    public void setIsCreditCard(String isCreditCard) {
        IsCreditCard = isCreditCard;
    }

    public void setIsIMPS(String isIMPS) {
        IsIMPS = isIMPS;
    }
}
