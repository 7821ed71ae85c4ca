package in.raltevik.payment.sdk.aeps;

/** A bank picked from the AePS bank list. */
public interface OnItemClickListener {
    void onItemClick(AepsBankData bankData);
}
