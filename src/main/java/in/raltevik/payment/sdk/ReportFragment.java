package in.raltevik.payment.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The terminal's totals for the last 7 days: count, volume and voids, from the host's timeline. */
public class ReportFragment extends Fragment {

    private TextView count, volume, voids;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        count = new TextView(requireContext());
        volume = new TextView(requireContext());
        voids = new TextView(requireContext());
        layout.addView(count);
        layout.addView(volume);
        layout.addView(voids);
        loadReport();
        return layout;
    }

    private void loadReport() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar calendar = Calendar.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("to_date", sdf.format(calendar.getTime()) + " 23:59");
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        data.put("from_date", sdf.format(calendar.getTime()) + " 00:00");
        ApiClient.getInstance().getTerminalTrxnTimeline(data, new Callback<List<TransactionAggregateResponse>>() {
            @Override
            public void onResponse(Call<List<TransactionAggregateResponse>> call, Response<List<TransactionAggregateResponse>> response) {
                if (!isAdded() || response.body() == null) return;
                int totalCount = 0;
                double totalVolume = 0, totalVoid = 0;
                for (TransactionAggregateResponse day : response.body()) {
                    if (day.count != null) totalCount += day.count;
                    if (day.total_volume != null) totalVolume += day.total_volume;
                    if (day.total_void != null) totalVoid += day.total_void;
                }
                count.setText("Transactions: " + totalCount);
                volume.setText("Volume: \u20B9" + String.format(Locale.ROOT, "%.2f", totalVolume));
                voids.setText("Voids: " + String.format(Locale.ROOT, "%.0f", totalVoid));
            }

            @Override
            public void onFailure(Call<List<TransactionAggregateResponse>> call, Throwable t) {
                if (isAdded()) count.setText(t.getMessage());
            }
        });
    }
}
