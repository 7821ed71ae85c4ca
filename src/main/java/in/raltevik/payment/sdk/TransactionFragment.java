package in.raltevik.payment.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The terminal's transactions from the host, newest first; a tap opens the transaction's detail. */
public class TransactionFragment extends Fragment {

    private final List<TransactionModel> transactions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                ((HomeActivity) requireActivity()).showTransactionDetail(transactions.get(position)));
        loadTransactions();
        return list;
    }

    private void loadTransactions() {
        Map<String, Object> query = new HashMap<>();
        ApiClient.getInstance().getTerminalTransactions(query, new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                if (!isAdded()) return;
                TransactionResponse body = response.body();
                if (response.code() != 200 || body == null || body.docs == null || body.docs.isEmpty()) {
                    Toast.makeText(getContext(), "No Transactions found", Toast.LENGTH_SHORT).show();
                    return;
                }
                transactions.clear();
                transactions.addAll(body.docs);
                adapter.clear();
                for (TransactionModel model : transactions) {
                    adapter.add(Utils.getTransactionTypeText(model.transaction_type) + "  \u20B9" + model.amount
                            + "  " + Utils.toCamelCase(model.status));
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                if (isAdded()) Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
