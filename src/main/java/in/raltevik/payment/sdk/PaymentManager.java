package in.raltevik.payment.sdk;

/**
 * The SDK's single payment manager: CommonPaymentManager's calls on one shared instance, plus the
 * transaction type the payment screens select.
 */
public class PaymentManager extends CommonPaymentManager {

    private static PaymentManager instance;

    public static synchronized PaymentManager getInstance() {
        if (instance == null) instance = new PaymentManager();
        return instance;
    }

    public void setTransactionType(int type) {
        transactionType = type;
    }

    /** The terminal chosen on BluetoothActivity. */
    String macAddress;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
