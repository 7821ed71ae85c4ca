/*
 * Plain holder for one transaction row, filled by Gson from each element of the account search
 * result and read field by field by PluginRecyclerViewAdapter. Every value is kept as text,
 * including amounts, commissions and balances, which the adapter parses only when it shows them.
 * APIResponseAtTransactionUpdate holds a raw JSON response whose layout depends on Aggregator.
 */
package com.cytezo.paybingo.Retailer.AirtelPlugin.TxnUI;

@SuppressWarnings("ALL")
public class CmsTxnDetails
{
    public String TransID;
    public String TransCode;
    public String MobileNumber;
    public String Amount;
    public String AmountDeducted;
    public String ChargeCommission;
    public String DistrCommission;
    public String CnfCommission;
    public String TDS;
    public String OperatorID;
    public String BillerName;
    public String BillerID;
    public String Status;
    public String RefundTime;
    public String RefundReason;
    public String RefundAmount;
    public String BalBefore;
    public String BalAfter;
    public String RefundBalBefore;
    public String RefundBalAfter;
    public String TimeStampDeduction;
    public String TimeStampUpdate;
    public String UserID;
    public String UserRole;
    public String UserKey;
    public String DistrKey;
    public String CnfKey;
    /**
     * Raw JSON text; the adapter parses the update response with a different layout for each
     * Aggregator value.
     */
    public String APIResponseAtBalanceDeduction, APIResponseAtTransactionUpdate;
    public String Aggregator;
}
