package in.raltevik.payment.sdk.app;

/**
 * The location context a payment screen hands to the location check; the SDK keeps it in
 * RaltevikPaymentConstants while the fix is taken.
 */
public class BaseLocation {
}
