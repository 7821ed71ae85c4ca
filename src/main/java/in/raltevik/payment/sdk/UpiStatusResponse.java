package in.raltevik.payment.sdk;

/** Reply of the UPI status check. */
public class UpiStatusResponse {
    public String error;
    public String status;
}
