package com.cytezo.paybingo.Model;

/**
 * One pending settlement row, filled by SettlementPendingActivity from the server reply.
 */
public class SettlementPendingModel {
    public String timestamp;
    public String transactionAmount;
    public String amountSettled;
    public String remarks;
}
