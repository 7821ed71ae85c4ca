package com.cytezo.paybingo.Model;

/**
 * One processed settlement row, filled by SettlementProcessedActivity from the server reply.
 */
public class SettlementProcessedModel {
    public String TransactionDate;
    public String SettledAmount;
    public String SettleDate;
    public String Remarks;
}
