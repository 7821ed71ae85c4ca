/*
 * Holds the mutable state of one card transaction in public fields that other code writes
 * directly: card and track data, amounts, cardholder verification flags, host response values and
 * balance or statement results. getResultData copies the fields worth reporting into a HashMap
 * with snake_case keys, adding a key only when its source value is present. The card number is
 * reported only in masked form. Two keys come from global state rather than from the session:
 * transaction_type is overwritten from PaymentManager.transactionType, and crn_u is read from the
 * RaltevikPaymentConstants singleton.
 */
package in.raltevik.payment.sdk;

import android.text.TextUtils;

import java.util.HashMap;

public class CommonTransactionSession {

    public String device_serial_no;
    public String  operating_system;
    public boolean isFallback;
    public long amount;
    public int cardType;
    public int transactionType;
    public String track1;
    public String track2;
    public String expiryDate;
    public String cardNumber;
    public String tc;
    public String tvr;
    public String rrn;
    public String ksn;
    public String cardSequenceNumber;
    public String serviceCodeCondition;
    public String responseCode;
    public String responseDescription;
    public String approvalCode;
    public String reversalResponseCode = "E1";
    public String issuerScripts;
    public double topupAmount;
    public String network;
    public ApiRequest apiRequest;

    public byte[] scriptResults;
    public byte[] pinBlockData;
    public String tsi;
    public long otherAmount;
    public boolean isPinEntered;
    public boolean isPinBypass;
    public boolean isSignature;
    public boolean isOfflinePin;

    public boolean hasScripts;

    public boolean isOfflineApproved = false;
    public boolean isHostApproved;

    public boolean mpos = false;
    public String auth_reference_no;
    public String transactionId;
    public String txnDateTime;
    public String chargeSlipUrl;

    public double accountBalance;
    public String customer_mobile;

    public String balance_enq_amount;
    public String balance_identifier;

    public String void_amount;
    public String mobileNumber;

    public String mini_statement;
    public String response_code;
    public String response_status;
    public String customer_name;
    public String date;
    public String time;
    public String transaction_origin_ip;
    public String transaction_type;

    /**
     * Builds a new map on each call and only reads the session, so it can be called repeatedly
     * without side effects on these fields.
     */
    public HashMap<String, String> getResultData() {
        HashMap<String, String> data = new HashMap<>();
        // rrn and transactionId are skipped only when null, so an empty string is still reported;
        // the session fields checked with TextUtils.isEmpty below skip both null and empty
        // strings.
        if (rrn != null) {
            data.put("rrn", rrn);
        }
        if (transactionId != null) {
            data.put("transaction_id", transactionId);
        }
        if (!TextUtils.isEmpty(cardNumber)) {
            // Only the masked form from Utils.getMaskedPan goes into the map; the full card number
            // is never put.
            data.put("masked_pan", Utils.getMaskedPan(cardNumber));
        }
        if (!TextUtils.isEmpty(tc)) {
            data.put("tc", tc);
        }
        if (!TextUtils.isEmpty(txnDateTime)) {
            data.put("datetime", txnDateTime);
        }
        if (!TextUtils.isEmpty(expiryDate)) {
            data.put("expiry_date", expiryDate);
        }
        if (!TextUtils.isEmpty(tvr)) {
            data.put("tvr", tvr);
        }
        if (!TextUtils.isEmpty(tsi)) {
            data.put("tsi", tsi);
        }
        if (!TextUtils.isEmpty(approvalCode)) {
            data.put("approval_code", approvalCode);
        }
        if(!TextUtils.isEmpty(network)){
            data.put("network",network);
        }
        // The balance keys appear only for a positive balance, so a zero balance leaves out
        // account_balance, balance_identifier and balance_amount alike. Inside this block an empty
        // or null identifier is reported as "" instead of being left out.
        if (this.accountBalance > 0) {
            data.put("account_balance", String.valueOf(accountBalance));
            if (balance_identifier != null && !balance_identifier.isEmpty()) {
                data.put("balance_identifier", String.valueOf(balance_identifier));
            } else {
                data.put("balance_identifier", "");
            }
            if(balance_enq_amount!=null) {
                data.put("balance_amount", balance_enq_amount);
            }
        }
        if (apiRequest != null && !TextUtils.isEmpty(apiRequest.card_application_name)) {
            data.put("card_application_name", this.apiRequest.card_application_name);
        }
        if (apiRequest != null && !TextUtils.isEmpty(apiRequest.card_holder_name)) {
            data.put("card_holder_name", this.apiRequest.card_holder_name);
        }
        if (apiRequest != null && !TextUtils.isEmpty(apiRequest.app_version)) {
            data.put("app_version", this.apiRequest.app_version);
        }
        if (apiRequest != null && !TextUtils.isEmpty(apiRequest.card_type)) {
            data.put("card_type", this.apiRequest.card_type);
        }
        if (apiRequest != null && !TextUtils.isEmpty(apiRequest.transaction_type)) {
            data.put("transaction_type", this.apiRequest.transaction_type);
        }

        if (apiRequest != null && !TextUtils.isEmpty(apiRequest.aid)) {
            data.put("aid", this.apiRequest.aid);
        }
        // String.valueOf of a number or an object never yields an empty string, so in those cases
        // amount is reported whenever apiRequest is non-null.
        if (apiRequest != null && !TextUtils.isEmpty(String.valueOf(apiRequest.amount))) {
            data.put("amount", String.valueOf(this.apiRequest.amount));
        }
        if (!TextUtils.isEmpty(void_amount)) {
            data.put("void_amount", String.valueOf(void_amount));
        }

        // This put replaces the transaction_type copied from apiRequest above. If the lookup
        // throws, the exception is only printed and the earlier value, if any, stays in the map.
        try{
            System.out.println("TransactionType : "+ PaymentManager.transactionType+" || "+Utils.getTransactionTypeForHeading(PaymentManager.transactionType));
            data.put("transaction_type",Utils.getTransactionTypeForHeading(PaymentManager.transactionType));
        }
        catch (Exception e){
            e.printStackTrace();
            System.out.println(e.getMessage());
        }

        if (mini_statement!=null && !TextUtils.isEmpty(mini_statement)) {
            data.put("mini_statement", this.mini_statement);
        }
        if (response_code!=null && !TextUtils.isEmpty(response_code)) {
            data.put("response_code", String.valueOf(this.response_code));
        }
        if (response_status!=null && !TextUtils.isEmpty(response_status)) {
            data.put("response_status", String.valueOf(this.response_status));
        }
        if (customer_name!=null && !TextUtils.isEmpty(customer_name)) {
            data.put("customer_name", String.valueOf(this.customer_name));
        }
        if (date!=null && !TextUtils.isEmpty(date)) {
            data.put("date", String.valueOf(this.date));
        }
        if (time!=null && !TextUtils.isEmpty(time)) {
            data.put("time", String.valueOf(this.time));
        }


        // crn_u is read from the shared RaltevikPaymentConstants instance rather than from this
        // session, so it reflects whatever that instance holds at the moment of the call.
        if (RaltevikPaymentConstants.getInstance().CRN_U!=null && !RaltevikPaymentConstants.getInstance().CRN_U.isEmpty()) {
            data.put("crn_u", String.valueOf(RaltevikPaymentConstants.getInstance().CRN_U));
        }

        return data;
    }
}
