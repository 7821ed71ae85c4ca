/*
 * Holds one refund record as sixteen String properties, each with a getter and a setter that store
 * and return the value unchanged. The refund activity fills these objects from JSON keys of the
 * same names and hands the list to its adapter.
 */
package com.cytezo.paybingo.Retailer.IRCTCrefund;

public class IrctcRefundDetails {
    /**
     * Amounts, balances and times stay as the text received, so this class does no number or date
     * parsing or checking. Every field is null until its setter is called.
     */
    private String UserKey, TransCode, TransID, Status, OrderID, OPTransID, Amount, RefundType, AddedOn, RefundStatus, BalBeforeRefund, RefundAmount, BalAfterRefund, RefundTime, RefundedBy,APIResponse;

    public String getUserKey() {
        return UserKey;
    }

    public void setUserKey(String userKey) {
        UserKey = userKey;
    }

    public String getTransCode() {
        return TransCode;
    }

    public void setTransCode(String transCode) {
        TransCode = transCode;
    }

    public String getTransID() {
        return TransID;
    }

    public void setTransID(String transID) {
        TransID = transID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOPTransID() {
        return OPTransID;
    }

    /**
     * The parameter has the same name as the field, so "this." is needed. Without it the
     * assignment would change only the parameter.
     */
    public void setOPTransID(String OPTransID) {
        this.OPTransID = OPTransID;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRefundType() {
        return RefundType;
    }

    public void setRefundType(String refundType) {
        RefundType = refundType;
    }

    public String getAddedOn() {
        return AddedOn;
    }

    public void setAddedOn(String addedOn) {
        AddedOn = addedOn;
    }

    public String getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        RefundStatus = refundStatus;
    }

    public String getBalBeforeRefund() {
        return BalBeforeRefund;
    }

    public void setBalBeforeRefund(String balBeforeRefund) {
        BalBeforeRefund = balBeforeRefund;
    }

    public String getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        RefundAmount = refundAmount;
    }

    public String getBalAfterRefund() {
        return BalAfterRefund;
    }

    public void setBalAfterRefund(String balAfterRefund) {
        BalAfterRefund = balAfterRefund;
    }

    public String getRefundTime() {
        return RefundTime;
    }

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    public String getRefundedBy() {
        return RefundedBy;
    }

    public void setRefundedBy(String refundedBy) {
        RefundedBy = refundedBy;
    }

    public String getAPIResponse() {
        return APIResponse;
    }

    /**
     * As with setOPTransID, "this." picks the field over the parameter of the same name.
     */
    public void setAPIResponse(String APIResponse) {
        this.APIResponse = APIResponse;
    }
}
