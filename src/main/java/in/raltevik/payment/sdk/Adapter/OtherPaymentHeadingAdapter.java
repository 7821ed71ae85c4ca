package in.raltevik.payment.sdk.Adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The "others" heading tiles of the home screen (Pay by Link); a tap goes to the HeadingItemClickListener. */
public class OtherPaymentHeadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<HeadingListResponse> headings;
    private final HeadingItemClickListener listener;

    public OtherPaymentHeadingAdapter(List<HeadingListResponse> headings, HeadingItemClickListener listener) {
        this.headings = headings;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tile = new TextView(parent.getContext());
        tile.setGravity(Gravity.CENTER);
        tile.setPadding(16, 16, 16, 16);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeadingListResponse heading = headings.get(position);
        TextView tile = (TextView) holder.itemView;
        tile.setText(heading.getText());
        tile.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(tile.getContext(), heading.getImage()), null, null);
        tile.setOnClickListener(v -> listener.onHeadingClicked(heading));
    }

    @Override
    public int getItemCount() {
        return headings.size();
    }
}
