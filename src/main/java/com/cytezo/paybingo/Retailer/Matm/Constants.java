/*
 * String keys for a card transaction's balance, status, amount, type, RRN, error and message
 * values, each equal to its own constant name, plus CASH_WITHDRAWAL, the int code 2.
 */
package com.cytezo.paybingo.Retailer.Matm;

public class Constants {
  public final static String BALANCE_AMOUNT = "BALANCE_AMOUNT";
  public final static String TRANS_STATUS = "TRANS_STATUS";
  public final static String TRANS_AMOUNT = "TRANS_AMOUNT";
  public final static String TRANS_TYPE = "TRANS_TYPE";
  public final static String TYPE = "TYPE";
  public final static String RRN = "RRN";
  public final static String ERROR_MSG = "ERROR_MSG";
  public final static String MESSAGE = "MESSAGE";
  public final static int CASH_WITHDRAWAL = 2;
}
