package in.raltevik.payment.sdk;

/** Outcome of a terminal key exchange (TMK/DUKPT or AePS keys). */
public interface KeyExchangeListener {
    void onSuccess();

    void onFailure(String message);
}
