// Stand-in for the card terminal's payment app that the mATM and POS SDKs start by package
// (com.iserveu.smartmatmsdkv2 on Morefun/PAX terminals): builds the result Intent the app returns
// for a launch, from the request it was given ("dataToService" JSON: transactionType "1" cash
// withdrawal, "0" balance enquiry, "POS" sale; transactionAmount). The customer's card is simulated:
// each card (by the customer's mobile number) starts with a fixed balance, withdrawals and sales
// debit it and are declined beyond it. Test code only.
package paymentapp;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SmartPaymentApp {
    public static final String PACKAGE = "com.iserveu.smartmatmsdkv2";
    public static final BigDecimal CARD_OPENING_BALANCE = new BigDecimal("10000.00");
    private static final Map<String, BigDecimal> CARDS = new HashMap<>();
    private static long rrn = 400000000000L;

    private SmartPaymentApp() {
    }

    /** The result Intent of the payment app for the launch Intent it was started with. */
    public static synchronized Intent answer(Intent launch) {
        JSONObject request;
        try {
            request = new JSONObject(launch.getStringExtra("dataToService"));
        } catch (JSONException | NullPointerException e) {
            return new Intent().putExtra("errorResponse", "Invalid request data");
        }
        String type = request.optString("transactionType");
        boolean pos = "POS".equalsIgnoreCase(type);
        boolean enquiry = "0".equals(type);
        if (!pos && !enquiry && !"1".equals(type)) return new Intent().putExtra("errorResponse", "Unknown transaction type " + type);
        String mobile = request.optString("user_mobile_number");
        if (mobile.isEmpty()) mobile = request.optString("customer_mobile_number");
        String card = "608001" + String.format(Locale.US, "%010d", Long.parseLong(mobile.replaceAll("[^0-9]", "").isEmpty() ? "0" : mobile.replaceAll("[^0-9]", "")) % 10000000000L);
        BigDecimal amount;
        try {
            amount = enquiry ? BigDecimal.ZERO : new BigDecimal(request.optString("transactionAmount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return new Intent().putExtra("errorResponse", "Invalid amount");
        }
        BigDecimal balance = CARDS.getOrDefault(card, CARD_OPENING_BALANCE);
        boolean ok = enquiry || (amount.signum() > 0 && amount.compareTo(balance) <= 0);
        if (ok) {
            balance = balance.subtract(amount);
            CARDS.put(card, balance);
        }
        String ref = String.valueOf(++rrn);
        String masked = card.substring(0, 6) + "XXXXXX" + card.substring(12);
        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        Intent result = new Intent();
        result.putExtra("flag", ok ? "success" : "failure");
        result.putExtra("status_code", ok ? "00 - Approved" : "51 - Insufficient funds");
        result.putExtra("TRANSACTION_ID", "TX" + ref);
        result.putExtra("TRANSACTION_TYPE", pos ? "SALE" : enquiry ? "BALANCE ENQUIRY" : "CASH WITHDRAWAL");
        result.putExtra("TRANSACTION_AMOUNT", amount.toPlainString());
        result.putExtra("RRN_NO", ok ? ref : "");
        result.putExtra("RESPONSE_CODE", ok ? "00" : "51");
        result.putExtra("APP_NAME", "RUPAY DEBIT");
        result.putExtra("AID", "A0000005241010");
        result.putExtra("AMOUNT", balance.toPlainString());
        result.putExtra("MID", "MID" + request.optString("loginID"));
        result.putExtra("TID", "T" + Math.abs(request.optString("loginID").hashCode() % 100000000));
        result.putExtra("TXN_ID", request.optString("clientRefID"));
        result.putExtra("INVOICE", ref.substring(6));
        result.putExtra("CARD_TYPE", "RUPAY");
        result.putExtra("APPR_CODE", ok ? ref.substring(6) : "");
        result.putExtra("CARD_NUMBER", masked);
        result.putExtra("CARD_HOLDERNAME", "CARD HOLDER");
        result.putExtra("date_time", now);
        if (pos) {
            result.putExtra("BANK_NAME", "TEST BANK");
            result.putExtra("CARD_NAME", "RUPAY");
            result.putExtra("DATE", now);
            result.putExtra("TXN_STATUS", ok ? "APPROVED" : "DECLINED");
        }
        return result;
    }

    /** Balance left on the card of a customer's mobile number. */
    public static synchronized BigDecimal cardBalance(String mobile) {
        return CARDS.getOrDefault("608001" + String.format(Locale.US, "%010d", Long.parseLong(mobile) % 10000000000L), CARD_OPENING_BALANCE);
    }
}
