package in.raltevik.payment.sdk.Adapter;

/** A transaction tile of the home screen: drawable id and label, as a heading tile has. */
public class TransactionListResponse extends HeadingListResponse {
}
