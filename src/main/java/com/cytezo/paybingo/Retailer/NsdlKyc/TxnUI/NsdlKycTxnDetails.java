/*
 * Holds one NSDL KYC transaction record as public, mutable String fields. The list adapter reads
 * some of these fields for display and rewrites RRN and Status in place.
 */
package com.cytezo.paybingo.Retailer.NsdlKyc.TxnUI;

public class NsdlKycTxnDetails {
    public String AccountNumber;
    public String AddedOn;
    public String Amount;
    public String APIResponse;
    public String BalAfter;
    public String BalAfterRefund;
    public String BalBefore;
    public String BalBeforeRefund;
    public String BankName;
    public String BenefName;
    public String CCFCharge;
    public String Channel;
    public String CnfCommission;
    public String CnfKey;
    public String DistributorCommission;
    public String DistributorKey;
    public String IFSC;
    public String RefundAmount;
    public String RefundReason;
    public String RefundTime;
    public String RemitterName;
    public String RemitterNumber;
    public String RetailerCommission;
    /**
     * The adapter subtracts Amount from this value to show the service charge, so both must be
     * numeric text.
     */
    public String RetailerDeduction;
    public String RetailerTDS;
    public String Source;
    public String Status;
    public String TransCode;
    public String TransID;
    public String UpdatedOn;
    public String UserID;
    public String RRN;
    public String UserKey;
}
