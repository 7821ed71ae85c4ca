package in.raltevik.payment.sdk;

/** The card or AePS transaction in progress; adds the card ICC data string to CommonTransactionSession. */
public class TransactionSession extends CommonTransactionSession {
    public String icDataStr;
}
