/*
 * Holds one transaction history record as thirteen String fields, each with a getter and setter.
 * The caller fills them, and HistoryAdapter reads them when it binds a row. Amounts, dates, card
 * details and the type and status codes all stay as text, so the adapter compares codes such as
 * "2" as strings. Fields start null until set. The adapter calls equals on both status codes, so
 * those two must be set before a record is shown.
 */
package com.cytezo.paybingo.Retailer.Rennetix;

public class HistoryListItem {
    private String TransactionId;
    /**
     * Numeric type code as text; for example "1", which HistoryAdapter.getTransactionsType turns
     * into "SALE".
     */
    private String TransactionType;
    private String TransactionDate;
    private String TransactionTime;
    /**
     * This field and the bill and bank invoice numbers are carried with the record, but
     * HistoryAdapter does not display them.
     */
    private String RRN;
    /**
     * Status code as text; "2" makes the adapter show "Approved" on a green background.
     */
    private String TransactionStatus;
    /**
     * "1" or "2" for unsettled or settled; the adapter shows any other value as it is stored.
     */
    private String SettlementStatus;
    private String TransactionAmount;
    private String CardName;
    /**
     * The adapter shows this in parentheses after the card name, exactly as stored.
     */
    private String CardNumber;
    private String CardHolderName;
    private String BillNo;
    private String BankInvoiceNo;

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return TransactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        TransactionTime = transactionTime;
    }

    public String getRRN() {
        return RRN;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getCardHolderName() {
        return CardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        CardHolderName = cardHolderName;
    }

    public String getSettlementStatus() {
        return SettlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        SettlementStatus = settlementStatus;
    }

    public void setBankInvoiceNo(String BankInvoiceNo) {
        this.BankInvoiceNo = BankInvoiceNo;
    }

    public void setBillNo(String BillNo) {
        this.BillNo = BillNo;
    }

    public String getBankInvoiceNo() {
        return BankInvoiceNo;
    }

    public String getBillNo() {
        return BillNo;
    }
}
