package in.raltevik.payment.sdk.Adapter;

import java.util.List;

/** The "others" heading tiles of the home screen (Pay by Link), shown as the payment heading tiles are. */
public class OtherPaymentHeadingAdapter extends PaymentHeadingAdapter {

    public OtherPaymentHeadingAdapter(List<HeadingListResponse> headings, HeadingItemClickListener listener) {
        super(headings, listener);
    }
}
