// Stand-in for the Rennetix QPOS SDK (com.rennetix.lib): one result handed back by the card reader.
package com.rennetix.lib;

public class ResultData {
    private final boolean result;
    private final String amount;
    private final String reason;
    private final String reasonCode;
    private final String transactionId;
    private final String transactionData;

    ResultData(boolean result, String amount, String reason, String reasonCode, String transactionId, String transactionData) {
        this.result = result;
        this.amount = amount;
        this.reason = reason;
        this.reasonCode = reasonCode;
        this.transactionId = transactionId;
        this.transactionData = transactionData;
    }

    public boolean getResult() {
        return result;
    }

    public String getAmount() {
        return amount;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /** JSON text of the transaction, of the history list or of the void list. */
    public String getTransactionData() {
        return transactionData;
    }
}
