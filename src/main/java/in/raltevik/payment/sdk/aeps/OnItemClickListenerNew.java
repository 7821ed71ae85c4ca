package in.raltevik.payment.sdk.aeps;

/** A bank picked from the top banks (AdapterSelectTopBanks); the same call as OnItemClickListener. */
public interface OnItemClickListenerNew extends OnItemClickListener {
}
