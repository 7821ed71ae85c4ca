/*
 * Gson fills these fields from the JSON after a "100" success reply; the dialog reads bankBalance,
 * operatorID and transID.
 */
package com.cytezo.paybingo.Retailer.Aeps.PaySprint;

public class PaySprintAEPSClass {
    public String bankName;
    public String txnStatus;
    public String txnAmount;
    public String bankBalance;
    public String txnMessage;
    public String transID;
    public String operatorID;
    public String maskedAadhaar;
    public String txnType;
    public String miniStatementJSON;
}
