/*
 * Shows today's transaction totals and the dashboard of payment groups on the home screen.
 * onCreateView binds the views, initialises TerminalParameters, reads the terminal's transaction
 * and VAS sets, and starts the aggregate request. onViewCreated then hands the group list to a
 * DashboardHandler and shows the VAS section only when a VAS set was read, so it relies on
 * onCreateView having run first. getTerminalTrxnAggregate asks ApiClient for the totals from 00:00
 * to 23:59 of the current date and writes them into three text views. loadHomeFragmentData lets
 * the host activity repeat that request.
 */
package in.raltevik.payment.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.Adapter.HeadingItemClickListener;
import in.raltevik.payment.sdk.Adapter.HeadingListResponse;
import in.raltevik.payment.sdk.Adapter.OtherPaymentHeadingAdapter;
import in.raltevik.payment.sdk.Adapter.PaymentHeadingAdapter;
import in.raltevik.payment.sdk.Adapter.TransactionAdapter;
import in.raltevik.payment.sdk.Adapter.TransactionListResponse;
import in.raltevik.payment.sdk.dashboard.DashboardHandler;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    ListView transactionListview;
    TextView transactionStatsTotal, totalTrxnCount, totalVoidCount, errorStateText;
    Button errorStateRefresh, startSaleBtn;
    LinearLayout progressBarRecentTransactions, home_dashboard_lay;
    String headingClickValue;
    HeadingItemClickListener headingItemClickListener;
    OtherPaymentHeadingAdapter otherPaymentHeadingAdapter;
    /**
     * Heading entries, appended one per call by othersHeadingMenuList.
     */
    private List<HeadingListResponse> othersHeadingList = new ArrayList<>();
    /**
     * Transaction menu entries, appended one per call by LoadPaybyLinkList.
     */
    private List<TransactionListResponse> transactionMenuList = new ArrayList<>();
    PaymentHeadingAdapter paymentHeadingAdapter;
    RecyclerView others_heading_recyclerview, others_transaction_recyclerview, transaction_recyclerview, heading_recyclerview;
    CardView others_transaction_card, transaction_card;

    TransactionAdapter transactionAdapter;

    /**
     * Filled from TerminalParameters in onCreateView, after init has been called with the context.
     */
    ApiResponse.TransactionSets transactionSets;
    /**
     * A null value here makes onViewCreated hide the VAS group instead of handing it to the
     * dashboard handler.
     */
    ApiResponse.VasSets vasSets;

    Map<String, Object> params;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle, so the new fragment carries no arguments.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created lazily in onViewCreated and then reused, so a new view is attached to the same
     * handler rather than a fresh one.
     */
    private DashboardHandler dashboardHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.raltevik_fragment_home, container, false);
        transactionListview = view.findViewById(R.id.transactionListview);
        transactionStatsTotal = view.findViewById(R.id.transactionStatsTotal);
        totalTrxnCount = view.findViewById(R.id.totalTrxnCount);
        totalVoidCount = view.findViewById(R.id.totalVoidCount);
        errorStateText = view.findViewById(R.id.errorStateText);
        errorStateRefresh = view.findViewById(R.id.errorStateRefresh);
        startSaleBtn = view.findViewById(R.id.startSaleBtn);

        home_dashboard_lay = view.findViewById(R.id.home_dashboard_lay);
        // Tapping the summary block switches the host's bottom navigation to the sales tab; the
        // cast requires the fragment to be hosted by HomeActivity.
        home_dashboard_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) getActivity()).navigation.setSelectedItemId(
                        R.id.navigation_sales
                );
            }
        });

        // init must run before the two getters below so that they read the terminal's sets for
        // this context.
        TerminalParameters.getInstance().init(requireContext());
        transactionSets = TerminalParameters.getInstance().getTerminalTxnSets();
        vasSets = TerminalParameters.getInstance().getTerminalVasSets();

        params = new HashMap<>();

        // Runs after the text views are bound, because the response callback writes into them.
        getTerminalTrxnAggregate();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Txn Set: " + TerminalParameters.getInstance().getTerminalTxnSets());
        System.out.println("Txn Set: " + TerminalParameters.getInstance().getTerminalVasSets());
        // The handler is created once per fragment instance and then keeps the activity it was
        // built with.
        if (dashboardHandler == null)
            dashboardHandler = new DashboardHandler((HomeActivity) getActivity());
        dashboardHandler.setRecyclerView(view.findViewById(R.id.group_rv));
        // When vasSets is null the VAS group is set to GONE, so it takes up no layout space.
        if (vasSets != null) {
            dashboardHandler.setVasView(view.findViewById(R.id.vas_group));
        } else {
            view.findViewById(R.id.vas_group).setVisibility(View.GONE);
        }
    }

    /**
     * Public refresh entry for the host; it repeats the same one-day aggregate request.
     */
    public void loadHomeFragmentData() {
        getTerminalTrxnAggregate();
    }

    public void getTerminalTrxnAggregate() {
        Map<String, Object> data = new HashMap<>();
        // Both bounds use the same calendar date, so a date D gives the range "D 00:00" to "D
        // 23:59" in the yyyy-MM-dd form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        data.put("from_date", sdf.format(calendar.getTime()) + " 00:00");
        data.put("to_date", sdf.format(calendar.getTime()) + " 23:59");

        ApiClient.getInstance().getTerminalTrxnAggregate(data, new Callback<List<TransactionAggregateResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<TransactionAggregateResponse>> call, @NonNull Response<List<TransactionAggregateResponse>> response) {
                List<TransactionAggregateResponse> data = response.body();
                // The status code is tested first, so size() is reached only for a 200 response,
                // and an empty list leaves the views unchanged; only the first aggregate item is
                // shown.
                if (response.code() == 200 && data.size() > 0) {
                    TransactionAggregateResponse aggregateItem = data.get(0);
                    // total_volume is formatted with the en-IN currency format, which adds the
                    // rupee sign and Indian digit grouping.
                    NumberFormat fmt = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
                    String amount = fmt.format(aggregateItem.total_volume);
                    transactionStatsTotal.setText(amount);
                    totalTrxnCount.setText(aggregateItem.count.toString());
                    totalVoidCount.setText(aggregateItem.total_void.toString());
                }
            }

            // On failure nothing is updated, so the views keep whatever totals they showed before.
            @Override
            public void onFailure(@NonNull Call<List<TransactionAggregateResponse>> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Each call appends one "Generate Link" entry, so repeated calls add duplicate entries.
     */
    private void LoadPaybyLinkList() {
        TransactionListResponse generateLink = new TransactionListResponse();
        generateLink.setImage(R.drawable.ic_cash_withdraw);
        generateLink.setText("Generate Link");
        transactionMenuList.add(generateLink);
    }

    /**
     * Each call appends one "Pay by Link" heading, so repeated calls add duplicates.
     */
    private void othersHeadingMenuList() {
        HeadingListResponse paybyLink = new HeadingListResponse();
        paybyLink.setImage(R.drawable.ic_pay_by_link);
        paybyLink.setText("Pay by Link");
        othersHeadingList.add(paybyLink);
    }
}
