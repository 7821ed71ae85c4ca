/*
 * Public-field record of one pending iServeU transaction, every value held as a String, with no
 * behaviour.
 */
package com.cytezo.paybingo.Retailer.Matm.iServeU;

public class iServeUPendingTrans {

    public String AndroidTransCode;
    public String Request;
    public String CallBack;
    public String Status;
    public String TimeStamp;
    public String StatusTime;
    public String UserKey;
    public String TxnType;
}
