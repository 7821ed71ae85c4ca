// Stand-in for the Rennetix QPOS SDK (com.rennetix.lib): the entry point that drives the Bluetooth
// QPOS card reader. There is no reader here: a simulated terminal keeps its cards' balances and its
// own transaction log in memory and computes each result from the amount asked.
package com.rennetix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MosCallback {
    /** Balance a card holds the first time the terminal sees it. */
    static final double CARD_OPENING_BALANCE = 10000.00;
    private static final Map<String, Double> CARD_BALANCES = new HashMap<>();
    private static final List<String[]> TERMINAL_LOG = new ArrayList<>();
    private static int rrnCounter = 100000;

    /** Terminal codes of transaction types, statuses and settlement states. */
    static final String TYPE_SALE = "1", TYPE_BALANCE_ENQUIRY = "29", TYPE_CASH_WITHDRAWAL = "36";
    static final String STATUS_APPROVED = "2", STATUS_DECLINED = "3", STATUS_REVERSED = "5", SETTLEMENT_UNSETTLED = "1";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userMob;
    private String pin;
    private TransactionResult callback;
    private String transType = "";
    private String custMob = "";

    public MosCallback(Context context) {
        this.context = context;
    }

    public void initialise(String userMob, String pin, TransactionResult callback) {
        this.userMob = userMob;
        this.pin = pin;
        this.callback = callback;
    }

    public void setInternalUi(Activity activity, boolean internalUi) {
    }

    public void initializeSignatureView(ViewGroup container, String primaryColour, String accentColour) {
    }

    public void initialiseFields(String transType, String custMob, String appKey, boolean isEmi, String emiTenure,
                                 String merchantRef, String connectionMode, String invoiceDate, String cashBackAmount) {
        this.transType = transType == null ? "" : transType;
        this.custMob = custMob == null ? "" : custMob;
    }

    /** Card number of the card the customer presents: a test BIN followed by the customer's mobile. */
    private String presentedCard() {
        String digits = custMob.replaceAll("[^0-9]", "");
        while (digits.length() < 10) digits = "0" + digits;
        return "608001" + digits.substring(digits.length() - 10);
    }

    private String typeCode() {
        if (transType.equalsIgnoreCase("BALANCE ENQUIRY")) return TYPE_BALANCE_ENQUIRY;
        if (transType.equalsIgnoreCase("CASH WITHDRAWAL")) return TYPE_CASH_WITHDRAWAL;
        return TYPE_SALE;
    }

    private static String masked(String card) {
        return card.substring(0, 6) + "XXXXXX" + card.substring(card.length() - 4);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public void processTransaction(String transactionCode, String referenceCode, double amount, double cashBackAmount,
                                   String userId, Currency currency) {
        if (!loggedIn()) return;
        command("Please insert or swipe card");
        String card = presentedCard();
        boolean enquiry = transType.equalsIgnoreCase("BALANCE ENQUIRY");
        double asked = enquiry ? 0 : amount;
        boolean approved;
        String reason;
        String reasonCode;
        double balance;
        synchronized (CARD_BALANCES) {
            balance = CARD_BALANCES.containsKey(card) ? CARD_BALANCES.get(card) : CARD_OPENING_BALANCE;
            if (asked < 0 || (!enquiry && asked == 0)) {
                approved = false;
                reason = "Invalid amount";
                reasonCode = "13";
            } else if (asked > balance) {
                approved = false;
                reason = "Insufficient funds";
                reasonCode = "51";
            } else {
                balance -= asked;
                CARD_BALANCES.put(card, balance);
                approved = true;
                reason = "Approved";
                reasonCode = "00";
            }
        }
        String rrn = String.valueOf(++rrnCounter);
        Date now = new Date();
        String[] row = {transactionCode, typeCode(), money(asked),
                new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now), new SimpleDateFormat("HH:mm:ss", Locale.US).format(now),
                rrn, approved ? STATUS_APPROVED : STATUS_DECLINED, masked(card), "RUPAY", "CARD HOLDER", SETTLEMENT_UNSETTLED, rrn.substring(2),
                referenceCode};
        if (approved && !enquiry) {
            synchronized (TERMINAL_LOG) {
                TERMINAL_LOG.add(row);
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put("result", approved ? "success" : "failure");
            data.put("message", reason);
            data.put("transactionId", transactionCode);
            data.put("transactionType", row[1]);
            data.put("amount", row[2]);
            data.put("availableBalance", money(balance));
            data.put("rrn", approved ? rrn : "");
            data.put("cardNumber", row[7]);
            data.put("cardType", row[8]);
            data.put("cardHolderName", row[9]);
            data.put("bankName", "TEST BANK");
            data.put("customerMobile", custMob);
            data.put("reasonCode", reasonCode);
        } catch (JSONException ignored) {
        }
        deliver(new ResultData(approved, row[2], reason, reasonCode, transactionCode, data.toString()));
    }

    public void getTransactionHistory(String count) {
        if (!loggedIn()) return;
        int limit;
        try {
            limit = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            limit = Integer.MAX_VALUE;
        }
        JSONArray history = new JSONArray();
        synchronized (TERMINAL_LOG) {
            for (int i = TERMINAL_LOG.size() - 1; i >= 0 && history.length() < limit; i--) {
                history.put(new JSONArray(java.util.Arrays.asList(TERMINAL_LOG.get(i))));
            }
        }
        deliver(new ResultData(true, "", "Success", "00", "", listJson(history)));
    }

    /** Approved SALE transactions not yet voided. */
    public void getVoidList() {
        if (!loggedIn()) return;
        JSONArray history = new JSONArray();
        synchronized (TERMINAL_LOG) {
            for (String[] row : TERMINAL_LOG) {
                if (row[1].equals(TYPE_SALE) && row[6].equals(STATUS_APPROVED)) {
                    history.put(new JSONArray(java.util.Arrays.asList(row)));
                }
            }
        }
        deliver(new ResultData(true, "", "Success", "00", "", listJson(history)));
    }

    public void doVoid(String transID) {
        if (!loggedIn()) return;
        String[] found = null;
        synchronized (TERMINAL_LOG) {
            for (String[] row : TERMINAL_LOG) {
                if (row[0].equals(transID) && row[1].equals(TYPE_SALE) && row[6].equals(STATUS_APPROVED)) found = row;
            }
            if (found != null) found[6] = STATUS_REVERSED;
        }
        if (found != null) {
            // The voided sale's amount goes back to its card.
            synchronized (CARD_BALANCES) {
                for (Map.Entry<String, Double> card : CARD_BALANCES.entrySet()) {
                    if (masked(card.getKey()).equals(found[7])) card.setValue(card.getValue() + Double.parseDouble(found[2]));
                }
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put("result", found != null ? "success" : "failure");
            data.put("message", found != null ? "Void Successful" : "Transaction not found for void");
            data.put("transactionId", transID);
            data.put("amount", found != null ? found[2] : "0.00");
        } catch (JSONException ignored) {
        }
        deliver(new ResultData(found != null, found != null ? found[2] : "0.00",
                found != null ? "Void Successful" : "Transaction not found for void", found != null ? "00" : "25", transID, data.toString()));
    }

    private String listJson(JSONArray history) {
        JSONObject data = new JSONObject();
        try {
            data.put("result", "success");
            data.put("history", history);
        } catch (JSONException ignored) {
        }
        return data.toString();
    }

    private boolean loggedIn() {
        if (userMob == null || userMob.isEmpty() || pin == null || pin.isEmpty()) {
            JSONObject data = new JSONObject();
            try {
                data.put("result", "failure");
                data.put("message", "Terminal login failed");
            } catch (JSONException ignored) {
            }
            deliver(new ResultData(false, "0.00", "Terminal login failed", "L1", "", data.toString()));
            return false;
        }
        return true;
    }

    private void command(String text) {
        if (callback != null) handler.post(() -> callback.onCommand(text));
    }

    private void deliver(ResultData data) {
        if (callback != null) handler.post(() -> callback.onResult(data));
    }
}
