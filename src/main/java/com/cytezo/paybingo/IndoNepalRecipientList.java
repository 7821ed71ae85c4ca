/*
 * Holds one receiver's fields as package-visible Strings, with setters for all of them and getters
 * for all but BankBranchID. Values are stored as given, so null, empty or untrimmed text from the
 * reply passes through unchanged.
 */
package com.cytezo.paybingo;

/**
 * Plain holder for one Indo-Nepal receiver from the remitter details reply. Every field is kept
 * as the String the server sent.
 */
public class IndoNepalRecipientList {
    /**
     * The fields have no access modifier, so classes in the same package can read or write them
     * directly without the setters.
     */
    String ReceiverID;
    String ReceiverName;
    String Gender;
    String RelationShip;
    String Address;
    String Mobile;
    String PaymentMode;
    /**
     * BankBranchID has a setter but no getter, so it can be read only through package access to
     * the field.
     */
    String BankBranchID;
    String BankBranchName;
    String AccountNumber;
    String BankName;

    public void setReceiverID(String receiverID) {
        ReceiverID = receiverID;
    }

    public String getReceiverID() {
        return ReceiverID;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getGender() {
        return Gender;
    }

    public void setRelationShip(String relationShip) {
        RelationShip = relationShip;
    }

    public String getRelationShip() {
        return RelationShip;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress() {
        return Address;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * The payment mode is kept as the server's text, and nothing here limits it to known modes.
     */
    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setBankBranchID(String bankBranchID) {
        BankBranchID = bankBranchID;
    }

    public void setBankBranchName(String bankBranchName) {
        BankBranchName = bankBranchName;
    }

    public String getBankBranchName() {
        return BankBranchName;
    }

    /**
     * The account number stays a String, so leading zeros are kept.
     */
    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankName() {
        return BankName;
    }
}
