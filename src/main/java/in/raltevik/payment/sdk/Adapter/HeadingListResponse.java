package in.raltevik.payment.sdk.Adapter;

/** A heading tile of the home screen: drawable id and label. */
public class HeadingListResponse {
    private int image;
    private String text;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
