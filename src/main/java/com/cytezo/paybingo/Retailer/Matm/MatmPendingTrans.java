/*
 * Mutable record for one pending transaction, filled by MatmPendingTxnActivity's getLogsFromJSON
 * from one JSON array entry and read by its list adapter. Every field, including the IsUpdated
 * flag and both timestamps, is kept as the String it was set to, with no parsing or checks. A
 * field stays null until its setter runs.
 */
package com.cytezo.paybingo.Retailer.Matm;

public class MatmPendingTrans {
  private String TransID;
  private String UserKey;
  private String AndroidRefNo;
  /**
   * Itself JSON text: the list adapter parses it for amount, mobileNumber, referenceNumber and
   * remarks.
   */
  private String Request;
  private String Response;
  private String TimeStamp;
  private String TransType;
  private String IsUpdated;
  private String UpdatedOn;

  public void setAndroidRefNo(String androidRefNo) {
    AndroidRefNo = androidRefNo;
  }

  public void setIsUpdated(String isUpdated) {
    IsUpdated = isUpdated;
  }

  public void setRequest(String request) {
    Request = request;
  }

  public void setResponse(String response) {
    Response = response;
  }

  public void setTimeStamp(String timeStamp) {
    TimeStamp = timeStamp;
  }

  public void setTransID(String transID) {
    TransID = transID;
  }

  public void setTransType(String transType) {
    TransType = transType;
  }

  public void setUpdatedOn(String updatedOn) {
    UpdatedOn = updatedOn;
  }

  public void setUserKey(String userKey) {
    UserKey = userKey;
  }

  public String getAndroidRefNo() {
    return AndroidRefNo;
  }

  public String getIsUpdated() {
    return IsUpdated;
  }

  public String getRequest() {
    return Request;
  }

  public String getResponse() {
    return Response;
  }

  public String getTimeStamp() {
    return TimeStamp;
  }

  public String getTransID() {
    return TransID;
  }

  public String getTransType() {
    return TransType;
  }

  public String getUpdatedOn() {
    return UpdatedOn;
  }

  public String getUserKey() {
    return UserKey;
  }
}
