package in.raltevik.payment.sdk;

import java.util.HashMap;
import java.util.List;

/** Progress and outcome of a card transaction and of the today's-transactions lookup. */
public interface TransactionListener {
    void onTransactionStarted();

    void onTransactionSuccess(HashMap<String, String> resultData, String message);

    void onTransactionFailure(String message, String transactionId);

    void keyExchangeRequired();

    void showTransactionList(List<TransactionModel> transactions);
}
