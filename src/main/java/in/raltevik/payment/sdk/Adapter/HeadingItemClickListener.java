package in.raltevik.payment.sdk.Adapter;

/** A heading tile of the home screen was tapped. */
public interface HeadingItemClickListener {
    void onHeadingClicked(HeadingListResponse heading);
}
