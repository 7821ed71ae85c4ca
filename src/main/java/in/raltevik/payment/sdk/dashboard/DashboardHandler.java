/*
 * Builds the dashboard's payment and value-added-service menus from the terminal's transaction and
 * VAS flags, and serves them to the two adapters through their Action callbacks. The constructor
 * reads both flag sets from TerminalParameters, fills groupList and vasList, and refreshes the
 * adapters; setRecyclerView and setVasView attach those adapters to views. Taps come back as
 * callbacks. A menu tap toggles which menu is expanded, and a VAS menu tap goes to
 * HomeActivity.startVas. An option tap maps the option id to a transaction type on PaymentManager,
 * then HomeActivity.startPayment runs.
 */
package in.raltevik.payment.sdk.dashboard;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.HomeActivity;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.RaltevikPaymentConstants;
import in.raltevik.payment.sdk.TerminalParameters;
import in.raltevik.payment.sdk.dashboard.adapter.GroupAdapter;
import in.raltevik.payment.sdk.dashboard.adapter.VasGroupAdapter;
import in.raltevik.payment.sdk.dashboard.model.Group;
import in.raltevik.payment.sdk.dashboard.model.Menu;
import in.raltevik.payment.sdk.dashboard.model.Option;

import java.util.ArrayList;

import timber.log.Timber;

public class DashboardHandler implements GroupAdapter.Action, VasGroupAdapter.Action {

    /**
     * Payment groups built by init; this list object is never reassigned and is handed to the
     * adapter through groupList.
     */
    private ArrayList<Group> groupList;
    private ArrayList<Group> vasList;
    private ApiResponse.VasSets vasSets;
    private ApiResponse.TransactionSets transactionSets;
    /**
     * The expanded payment menu, or null when none is expanded; compared by id, not by reference.
     */
    private Menu clickedMenu;
    private RecyclerView recyclerView;
    private RecyclerView vasRecycler;
    private HomeActivity homeActivity;
    private GroupAdapter adapter;
    private VasGroupAdapter vasAdapter;

    public DashboardHandler(HomeActivity active) {
        homeActivity = active;
        groupList = new ArrayList<>();
        vasList = new ArrayList<>();
        vasSets = TerminalParameters.getInstance().getTerminalVasSets();
        transactionSets = TerminalParameters.getInstance().getTerminalTxnSets();
        // Logs the flag sets. Gson renders a null set as the text null, so these lines run before
        // the null check without failing.
        System.out.println("Txn Set: " + TerminalParameters.getInstance().getTerminalTxnSets());
        String txnSetJson = new Gson().toJson(transactionSets);
        String vasSetJson = new Gson().toJson(vasSets);
        Timber.i("DashboardHandler: %s", txnSetJson.toString());
        Timber.i("DashboardHandler: %s", vasSetJson.toString());
        // Both adapters are created before the null check so the view setters always have an
        // adapter to attach, even when the lists stay empty.
        adapter = new GroupAdapter(this);
        vasAdapter = new VasGroupAdapter(this);
        // Without transaction flags nothing is built, so both lists stay empty, the VAS list
        // included.
        if (transactionSets == null) {
            return;
        }
        // init and vas fill the lists before update notifies the adapters.
        init();
        vas();
        update();

    }

    /**
     * Attaches the adapter built in the constructor; calling it again with another view attaches
     * the same adapter there.
     */
    public void setRecyclerView(RecyclerView view) {
        recyclerView = view;
        recyclerView.setAdapter(adapter);

    }

    public void setVasView(RecyclerView view) {
        vasRecycler = view;
        vasRecycler.setAdapter(vasAdapter);

    }

    private void update() {
        adapter.notifyDataSetChanged();
        vasAdapter.notifyDataSetChanged();
    }


    /**
     * Adds one VAS group to vasList every time, empty when vasSets is null. Inside it the menus
     * appear in the order credit card, loan, history.
     */
    private void vas() {
        Group vasGroup = new Group("Value Added Services", new ArrayList<>());
        if (vasSets != null) {
            creditCard(vasGroup);
            loan(vasGroup);
            vasHistory(vasGroup);
        }

        vasList.add(vasGroup);
    }

    private void creditCard(Group group) {
        if (!checkValue(vasSets.creditcard))
            return;

        Menu vasMenu = new Menu("Credit Card", R.drawable.vas_credit_card, "Credit Card", new ArrayList<>());
        group.getMenuList().add(vasMenu);

    }

    /**
     * History needs both flags: with loan true and credit card null or false, it is left out.
     */
    private void vasHistory(Group group) {
        if (!checkValue(vasSets.loan) || !checkValue(vasSets.creditcard))
            return;

        Menu vasMenu = new Menu("Vas history", R.drawable.vas_history, "Vas History", new ArrayList<>());

        group.getMenuList().add(vasMenu);

    }

    private void loan(Group group) {
        if (!checkValue(vasSets.loan))
            return;

        Menu vasMenu = new Menu("Loan", R.drawable.vas_loan, "Loan", new ArrayList<>());
        group.getMenuList().add(vasMenu);
    }


    /**
     * Builds the single payment group. Its menus appear in the order Micro ATM, AEPS, POS, UPI,
     * and each is added only if its own flags allow.
     */
    private void init() {
        Group group = new Group("Payment Type", new ArrayList<>());
        initMicroAtm(group);
        initAeps(group);
        initPos(group);
        initUpi(group);
        groupList.add(group);
    }

    private void initMicroAtm(Group group) {

        // Passes when either flag is true, so at least one option follows and the menu is never
        // added empty.
        if (!checkValue(transactionSets.micro_atm_withdrawal, transactionSets.micro_atm_balance_enquiry)) {
            return;
        }

        Menu menu = new Menu("Micro ATM", R.drawable.ic_atm_icon, "Micro ATM", new ArrayList<>());

        if (checkValue(transactionSets.micro_atm_withdrawal)) {
            Option option = new Option(R.drawable.ic_cash_withdraw, "Cash Withdrawal", "Cash Withdrawal");
            menu.getOptionList().add(option);
        }

        if (checkValue(transactionSets.micro_atm_balance_enquiry)) {
            Option option = new Option(R.drawable.ic_balance_enq, "Balance Enquiry", "Balance Enquiry");
            menu.getOptionList().add(option);
        }

        if (!menu.getOptionList().isEmpty()) {
            group.getMenuList().add(menu);
            return;
        }
    }

    private void initAeps(Group group) {
        // First gate: at least one of the four AEPS flags must be true.
        if (!checkValue(transactionSets.aeps_sales, transactionSets.aeps_balance_enquiry, transactionSets.aeps_mini_statement, transactionSets.aeps_withdrawal))
            return;

        // AEPS purchase, cash withdrawal or balance enquiry must be allowed on the terminal
        if (!isAvailable(RaltevikPaymentConstants.AEPS_PURCHASE, RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL, RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY))
            return;

        Menu menu = new Menu("AEPS", R.drawable.aeps, "AEPS", new ArrayList<>());

        System.out.println("Add-Aeps-Auth");
        // Authentication is added whenever both gates pass and has no flag of its own, so the menu
        // always has at least this option.
        menu.getOptionList().add(createOption(R.drawable.ic_cash_withdraw, "Aeps Authentication"));
        if (checkValue(transactionSets.aeps_sales)) {
            menu.getOptionList().add(createOption(R.drawable.ic_cash_withdraw, "Aeps Purchase"));
        }
        if (checkValue(transactionSets.aeps_withdrawal)) {
            menu.getOptionList().add(createOption(R.drawable.ic_balance_enq, "Aeps Cash Withdraw"));
        }
        if (checkValue(transactionSets.aeps_balance_enquiry)) {
            menu.getOptionList().add(createOption(R.drawable.ic_balance_enq, "Aeps Balance Enquiry"));
        }
        if (checkValue(transactionSets.aeps_mini_statement)) {
            menu.getOptionList().add(createOption(R.drawable.ic_mini_state, "Aeps Mini Statement"));
        }




        if (!menu.getOptionList().isEmpty())
            group.getMenuList().add(menu);


    }

    private void initPos(Group group) {
        // The gate checks only the first four POS flags. Money add, balance update and NCMC
        // enquiry appear only when one of those four is also true; for example, pos_money_add true
        // with the other four false gives no POS menu.
        if (!checkValue(transactionSets.pos_sales, transactionSets.pos_void, transactionSets.pos_refund, transactionSets.pos_cashpos))
            return;
        Menu menu = new Menu("POS", R.drawable.pos, "POS", new ArrayList<>());

        if (checkValue(transactionSets.pos_sales)) {
            menu.getOptionList().add(createOption(R.drawable.ic_cash_withdraw, "Purchase"));
        }
        if (checkValue(transactionSets.pos_void)) {
            menu.getOptionList().add(createOption(R.drawable.ic_balance_enq, "Void"));
        }
        if (checkValue(transactionSets.pos_refund)) {
            menu.getOptionList().add(createOption(R.drawable.ic_mini_state, "Refund"));

        }
        if (checkValue(transactionSets.pos_cashpos)) {
            menu.getOptionList().add(createOption(R.drawable.ic_mini_state, "Cash at Pos"));
        }
        if (checkValue(transactionSets.pos_money_add)) {
            menu.getOptionList().add(createOption(R.drawable.ic_mini_state, "Money Add"));
        }
        if (checkValue(transactionSets.pos_balance_update)) {
            menu.getOptionList().add(createOption(R.drawable.ic_mini_state, "Balance Update"));
        }
        if (checkValue(transactionSets.pos_balance_enquiry_ncmc)) {
            menu.getOptionList().add(createOption(R.drawable.ic_mini_state, "Balance Enquiry NCMC"));
        }
        if (!menu.getOptionList().isEmpty())
            group.getMenuList().add(menu);


    }

    /**
     * UPI depends on upi_sales alone and always carries the one dynamic QR option.
     */
    private void initUpi(Group group) {
        if (!checkValue(transactionSets.upi_sales))
            return;

        Menu menu = new Menu("UPI", R.drawable.ic_bhim_icon, "BHIM UPI", new ArrayList<>());
        menu.getOptionList().add(createOption(R.drawable.ic_cash_withdraw, "Generate Dynamic QR"));


        group.getMenuList().add(menu);

    }

    /**
     * True when any argument is Boolean.TRUE. Nulls count as false and an empty call returns
     * false; for example, (null, false, true) gives true and (null, false) gives false.
     */
    private boolean checkValue(Boolean... v) {
        for (Boolean boolea : v) {
            if (boolea != null && boolea == true)
                return true;
        }
        return false;
    }

    /**
     * Uses the label as the id too, and open switches on that id, so renaming a label here also
     * needs the matching case in open changed.
     */
    private Option createOption(int icon, String name) {
        return new Option(icon, name, name);
    }


    @Override
    public ArrayList<Group> groupList() {
        return groupList;
    }

    @Override
    public ArrayList<Group> groupVasList() {
        return vasList;
    }

    @Override
    public void menuClicked(Menu menu) {
        // VAS menu taps skip expansion and go straight to HomeActivity.
        homeActivity.startVas(menu);
    }

    @Override
    public void onMenuClicked(Menu menu) {
        // Tapping the expanded menu collapses it, and tapping any other replaces it, so at most
        // one menu is expanded at a time. Both adapters are refreshed after either change.
        if (clickedMenu != null && clickedMenu.getId().equals(menu.getId())) {
            clickedMenu = null;
        } else {
            clickedMenu = menu;
        }
        adapter.notifyDataSetChanged();
        vasAdapter.notifyDataSetChanged();

    }

    @Override
    public void onOptionClicked(Option option) {
        open(option);

    }

    @Override
    public boolean isClickedMenu(Menu menu) {
        if (clickedMenu == null)
            return false;
        // Matches by id, so a different Menu object with the same id counts as expanded.
        return menu.getId().equals(clickedMenu.getId());
    }

    @Override
    public void onBindCompleted() {

    }

    /**
     * True as soon as one id is allowed by TerminalParameters. If a check throws, the stack trace
     * is printed and the result is false; for example, a denied first id followed by a throwing
     * second id gives false.
     */
    private boolean isAvailable(int... id) {
        try {
            for (int i : id) {
                if (TerminalParameters.getInstance().checkIfTransactionisAllowed(i))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void open(Option option) {
        // Reset on every option tap before the switch, including for ids that no case matches,
        // which then do nothing else.
        PaymentManager.getInstance().isNavigateFromSDK = false;
        switch (option.getId()) {
            // Ids here must equal the names given to createOption or Option in the init methods.
            // Each case in this run sets the type on PaymentManager before calling startPayment.
            case "Purchase":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.PURCHASE);
                homeActivity.startPayment();
                break;
            case "Void":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.VOID);
                homeActivity.startPayment();
                break;
            case "Refund":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.REFUND);
                homeActivity.startPayment();
                break;

            case "Cash Withdrawal":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.MICROATM);
                homeActivity.startPayment();
                break;
            case "Balance Enquiry":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.BALANCE_ENQUIRY);
                homeActivity.startPayment();
                break;

            case "Cash at Pos":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.CASH_AT_POS);
                homeActivity.startPayment();
                break;
            case "Money Add":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.MONEY_ADD);
                homeActivity.startPayment();
                break;
            case "Balance Update":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.BALANCE_UPDATE);
                homeActivity.startPayment();
                break;
            case "Balance Enquiry NCMC":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.BALANCE_ENQUIRY_NCMC);
                homeActivity.startPayment();
                break;

            case "Aeps Cash Withdraw":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL);
                homeActivity.startPayment();
                break;
            case "Aeps Mini Statement":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_MINI_STATEMENT);
                homeActivity.startPayment();
                break;
            case "Aeps Balance Enquiry":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY);
                homeActivity.startPayment();
                break;
            case "Aeps Purchase":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_PURCHASE);
                homeActivity.startPayment();
                break;
            case "Generate Dynamic QR":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.UPI);
                homeActivity.startPayment();
                break;
            
            case "Aeps Authentication" :
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.AEPS_AUTHENTICATION);
                homeActivity.startPayment();
                break;

            // These three cases set the type without calling startPayment.
            case "tip":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.TIP);
                break;
            case "purchase_with_cashback":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK);
                break;
            case "preauth":
                PaymentManager.getInstance().setTransactionType(RaltevikPaymentConstants.PREAUTH);
                break;
        }
    }



}
