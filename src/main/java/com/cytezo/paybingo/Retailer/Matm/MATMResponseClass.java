/*
 * Plain holder of public String fields describing one card transaction result: status, message,
 * customer, card, bank, balance, amount, type and RRN.
 */
package com.cytezo.paybingo.Retailer.Matm;

public class MATMResponseClass {
  public String status;
  public String message;
  public String customerMobile;
  public String cardHolderName;
  public String availableBalance;
  public String txnAmount;
  public String txnType;
  public String cardType;
  public String cardNumber;
  public String bankName;
  public String bankRrn;
}
