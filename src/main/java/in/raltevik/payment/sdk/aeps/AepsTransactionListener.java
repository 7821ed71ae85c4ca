package in.raltevik.payment.sdk.aeps;

import java.util.HashMap;

/** Progress and outcome of an AePS transaction or merchant authentication. */
public interface AepsTransactionListener {
    void transactionStarted();

    void transactionCompleted(String data);

    void transactionFailed(String message, String data);

    void transactionSuccess(HashMap<String, String> resultData, String data);

    void keyExchangeRequired(String data);
}
