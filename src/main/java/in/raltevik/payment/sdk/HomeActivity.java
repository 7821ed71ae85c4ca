/*
 * Runs the home screen of a payment SDK. A bottom navigation bar swaps one of four fragments into
 * a single container, and a button starts the payment activity for a result that can refresh the
 * home fragment. The other methods build full-screen dialogs on demand: support contacts fetched
 * from the API, an about screen, a transaction detail view and a charge slip shown in a WebView.
 * The charge slip dialog stores its WebView in chargeSlipWebview, and the print path and the
 * storage-permission callback later read it, so those paths need showChargeSlip to have run first.
 * The isPrinting flag is set and cleared by printer callbacks and stops a second print job from
 * starting while one is running.
 */
package in.raltevik.payment.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import in.raltevik.payment.sdk.dashboard.model.Menu;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose layout holds a fragment container, a navigation bar and a start-payment button.
 * Every dialog is inflated and themed when it is requested, and none is kept in a field.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate. setBottomNavigationSelection dereferences it, so that method can only
     * be called after onCreate has run.
     */
    BottomNavigationView navigation;
    Button startPaymentBtn;
    /**
     * Set only by loadFragment to the fragment it last loaded.
     */
    Fragment currentFragment;

    PaymentActivity paymentActivity;
    /**
     * Holds the WebView of the charge slip dialog opened most recently. It stays null until
     * showChargeSlip runs, and it keeps pointing at that view after the dialog is dismissed. The
     * print and share-after-permission paths read it.
     */
    WebView chargeSlipWebview;
    /**
     * Set by the printer start callbacks and cleared by the end, error, paper and heat callbacks.
     * The Print menu item reads it to refuse a new job while one is running.
     */
    boolean isPrinting = false;

    /**
     * Maps each of the four item ids to a newly created fragment. Returning true makes the bar
     * mark the item as selected. Any other id returns false, and the selection stays unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_home) {
                // A new instance is created on every selection, so choosing the same tab again
                // reloads it and carries over no state from the earlier instance.
                HomeFragment homeFragment = new HomeFragment();
                loadFragment(homeFragment);
                return true;
            }
            if (itemId == R.id.navigation_sales) {
                TransactionFragment transactionFragment = new TransactionFragment();
                loadFragment(transactionFragment);
                return true;
            }
            if (itemId == R.id.navigation_reports) {
                ReportFragment reportFragment = new ReportFragment();
                loadFragment(reportFragment);
                return true;
            }
            if (itemId == R.id.navigation_account) {
                AccountFragment accountFragment = new AccountFragment();
                loadFragment(accountFragment);
                return true;
            }
            return false;
        }
    };





    /**
     * Renders the WebView into an ARGB_8888 bitmap of the view's current width and height. For
     * example, a 720x1280 view needs 720*1280*4 = 3,686,400 bytes. createBitmap throws when either
     * size is zero, such as before layout. Any exception is caught and the method returns null, so
     * callers get null instead of an exception.
     */
    public static Bitmap screenshotToPrint(WebView webView) {
        try{
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(),
                    webView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Draws the view as it is currently laid out, at its on-screen size.
            webView.draw(canvas);
            return bitmap;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.raltevik_activity_home);

        startPaymentBtn = findViewById(R.id.startPaymentBtn);
        startPaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPayment();
            }
        });

        navigation = findViewById(R.id.home_navigation);
        // The listener is attached before the first fragment loads. That load goes straight
        // through loadFragment, so it does not depend on the bar's selection.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        HomeFragment defaultFragment = new HomeFragment();
        // currentFragment is still null at this point, so this first transaction is not added to
        // the back stack. Pressing Back on the initial home screen therefore leaves the activity
        // instead of showing an empty container.
        loadFragment(defaultFragment);
    }

    /**
     * Request code 0 is the one startPayment uses. Result codes 1, 2 and 99 reload home data, and
     * only while the fragment shown in the container is the home fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0){
            if (resultCode == RaltevikPaymentConstants.TRANSACTION_COMPLETED || resultCode == RaltevikPaymentConstants.TRANSACTION_CANCELLED || resultCode == RaltevikPaymentConstants.VOID_CANCELLED) {
                // The container is queried instead of reading currentFragment, because Back
                // navigation changes what is shown without updating that field.
                Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                if(shownFragment instanceof  HomeFragment){
                    HomeFragment homeFragment = (HomeFragment) shownFragment;
                    homeFragment.loadHomeFragmentData();
                }
            }
        }

    }

    /**
     * Replaces the container's content. Every load after the first is pushed onto the back stack
     * with no name. For example, home then sales then reports leaves two entries: two presses of
     * Back return to home, and a third finishes the activity. commitAllowingStateLoss lets the
     * commit happen after the state is saved without throwing, but that transaction may then be
     * missing after a restore.
     */
    public void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        if (currentFragment != null) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        // Updated right after the asynchronous commit is scheduled, so it refers to the requested
        // fragment even before the transaction has executed.
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Selecting the home item through the bar calls the listener, which loads a new HomeFragment
     * with a back stack entry and updates the highlighted item.
     */
    public void setBottomNavigationSelection(){
        navigation.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * Request code 0 is the only code onActivityResult acts on. The extras tell the payment
     * activity its source (1) and ask it to print a receipt.
     */
    public void startPayment() {
        Intent intent = new Intent(HomeActivity.this, PaymentActivity.class);
        intent.putExtra("SOURCE",1);
        intent.putExtra("PRINT_RECEIPT", true);
        startActivityForResult(intent, 0);
    }

    /**
     * Reads the login token and terminal id from the shared TerminalParameters instance. When the
     * terminal id is null or empty, this activity finishes with TRANSACTION_CANCELLED and an
     * "error" extra, which the caller receives as its result.
     */
    public void startVas(Menu menu){
        String bearerToken = TerminalParameters.getInstance().getLoginToken();
        String cpId = TerminalParameters.getInstance().getTerminalId();
        // menu.getId() is called here, so menu must not be null.
        System.out.println("CPID : " + cpId  + "menu"+menu.getId());
        if(cpId == null || cpId.isEmpty()){
            Intent intent = new Intent();
            intent.putExtra("error", "CPID Not available");
            setResult(RaltevikPaymentConstants.TRANSACTION_CANCELLED, intent);
            finish();
        }


    }

    /**
     * Builds the support dialog. The contact list is fetched each time the dialog is shown and
     * again whenever Refresh is pressed. Both paths run the same OnShowListener, so the progress
     * bar, list and error panel are driven from one place.
     */
    public void showServiceSupportDialog(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.raltevik_layout_support, null);
        final Dialog dialog = new Dialog(this, R.style.RaltevikTheme);
        dialog.setContentView(dialogView);
        final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progressBarSupport);
        final LinearLayout errorState = (LinearLayout) dialogView.findViewById(R.id.supportErrorState);
        final TextView errorStateText = (TextView) dialogView.findViewById(R.id.errorStateText);
        final ListView navList = (ListView)dialogView.findViewById(R.id.supportNavList);
        Button btnRefresh = (Button)dialogView.findViewById(R.id.errorStateRefresh);

        Toolbar toolbarDialog = (Toolbar) dialogView.findViewById(R.id.supportToolbar);
        toolbarDialog.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarDialog.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialogInterface argument is never used, which lets the Refresh button call this
        // listener directly with null.
        DialogInterface.OnShowListener supportListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Retrofit on Android delivers callbacks on the main thread by default, so the
                // views are updated directly inside them.
                ApiClient.getInstance().getSupportDetails(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // Only HTTP 200 fills the list. Any other status only hides the progress
                        // bar.
                        if(response.code() == 200){
                            navList.setVisibility(View.VISIBLE);

                            // Each row is a map with the keys id, image, text and sub_text. Rows
                            // are added in a fixed order (email, mobile, whatsapp, phone,
                            // website), and only for non-empty values. For example, if only email
                            // and website are present, they sit at positions 0 and 1. The click
                            // handler dispatches on id and reads sub_text.
                            final ArrayList<HashMap<String, Object>> menuListData = new ArrayList<>();
                            ApiResponse apiResponse = response.body();
                            if(!TextUtils.isEmpty(apiResponse.email)){
                                HashMap<String, Object> contactEmail = new HashMap<>();
                                contactEmail.put("id", "email");
                                contactEmail.put("image", R.drawable.raltevik_ic_email_primary);
                                contactEmail.put("text", "Email");
                                contactEmail.put("sub_text", apiResponse.email);
                                menuListData.add(contactEmail);
                            }
                            if(!TextUtils.isEmpty(apiResponse.mobile_number)){
                                HashMap<String, Object> mobileNumber = new HashMap<>();
                                mobileNumber.put("id", "mobile_number");
                                mobileNumber.put("image", R.drawable.raltevik_ic_mobile_primary);
                                mobileNumber.put("text", "Mobile Number");
                                mobileNumber.put("sub_text", apiResponse.mobile_number);
                                menuListData.add(mobileNumber);
                            }
                            if(!TextUtils.isEmpty(apiResponse.whatsapp_number)){
                                HashMap<String, Object> whatsappNumber = new HashMap<>();
                                whatsappNumber.put("id", "whatsapp_number");
                                whatsappNumber.put("image", R.drawable.raltevik_ic_whatsapp_primary);
                                whatsappNumber.put("text", "Whatsapp");
                                whatsappNumber.put("sub_text", apiResponse.whatsapp_number);
                                menuListData.add(whatsappNumber);
                            }
                            if(!TextUtils.isEmpty(apiResponse.phone_number)){
                                HashMap<String, Object> telephone = new HashMap<>();
                                telephone.put("id", "phone_number");
                                telephone.put("image", R.drawable.raltevik_ic_phone_primary);
                                telephone.put("text", "Telephone");
                                telephone.put("sub_text",apiResponse.phone_number);
                                menuListData.add(telephone);
                            }
                            if(!TextUtils.isEmpty(apiResponse.website)){
                                HashMap<String, Object> website = new HashMap<>();
                                website.put("id", "website");
                                website.put("image", R.drawable.raltevik_ic_chat_primary);
                                website.put("text", "Website");
                                website.put("sub_text", apiResponse.website);
                                menuListData.add(website);
                            }

                            NavListAdapter navListAdapter = new NavListAdapter(menuListData, HomeActivity.this);
                            navList.setAdapter(navListAdapter);

                            if("vm30".equalsIgnoreCase("vm30")){
                                navList.setOnItemClickListener((parent, view, position, id) -> {
                                    // position indexes menuListData directly. This works because
                                    // the adapter was built from the same list in the same order.
                                    HashMap<String , Object> value = menuListData.get(position);
                                    if(Objects.equals(value.get("id"), "email")){
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        // EXTRA_EMAIL expects a String array. The message/rfc822
                                        // type narrows the chooser to apps that handle email.
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{(String) value.get("sub_text")});
                                        intent.setType("message/rfc822");
                                        startActivity(Intent.createChooser(intent, "Contact Support"));
                                    }
                                    if(Objects.equals(value.get("id"), "mobile_number")){
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call, so no call permission is
                                        // needed.
                                        Uri number = Uri.parse("tel:" + value.get("sub_text"));
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                        startActivity(callIntent);
                                    }
                                    if(Objects.equals(value.get("id"), "phone_number")){
                                        Uri number = Uri.parse("tel:" + value.get("sub_text"));
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                        startActivity(callIntent);
                                    }
                                    if(Objects.equals(value.get("id"), "whatsapp_number")){
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setPackage("com.whatsapp");
                                        // Because the intent is restricted to one package,
                                        // resolveActivity returns null when that app is absent.
                                        // The snackbar is shown instead of calling startActivity,
                                        // which would otherwise throw ActivityNotFoundException.
                                        if (sendIntent.resolveActivity(getPackageManager()) == null) {
                                            showSnakBar("Whatsapp not installed");
                                        } else {
                                            startActivity(sendIntent);
                                        }
                                    }
                                    if(Objects.equals(value.get("id"), "website")){
                                        Uri url = Uri.parse((String) value.get("sub_text"));
                                        Intent websiteIntent = new Intent(Intent.ACTION_VIEW, url);
                                        startActivity(websiteIntent);
                                    }
                                });
                            }else if("vm30".equalsIgnoreCase("vm30")){
                                errorState.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // A failure first hides the progress bar. The error text then depends on
                        // whether Utils reports a network connection, and both cases show the
                        // error panel with its Refresh button.
                        progressBar.setVisibility(View.GONE);
                        if(!Utils.isNetworkConnected(HomeActivity.this)){
                            errorStateText.setText("No Internet Connectivity");
                        }else{
                            errorStateText.setText("Something went wrong");
                        }
                        errorState.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the views to the loading state before repeating the same request the
                // dialog made when it was shown.
                progressBar.setVisibility(View.VISIBLE);
                errorState.setVisibility(View.GONE);
                supportListener.onShow(null);
            }
        });
        // The listener is registered before show() so that the first fetch starts when the dialog
        // appears.
        dialog.setOnShowListener(supportListener);
        dialog.show();
    }

    public void showAboutDialog(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.raltevik_layout_about, null);
        final Dialog dialog = new Dialog(this, R.style.RaltevikTheme);
        dialog.setContentView(dialogView);
        TextView versionNumber = (TextView) dialogView.findViewById(R.id.appVersion);
        // The version label is a fixed string set in code rather than read from the package.
        versionNumber.setText("VERSION: 3.0.22");
        Toolbar toolbarDialog = (Toolbar) dialogView.findViewById(R.id.aboutToolbar);
        toolbarDialog.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarDialog.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the transaction detail dialog from one TransactionModel: toolbar title and menu, brand
     * image, reference number, status badge, amount, local date, and an HTML block of details.
     * payment_method, status and network are compared by calling equals on the field, so each of
     * them must be non-null.
     */
    public void showTransactionDetail(TransactionModel transactionModel) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.raltevik_layout_transaction_detail, null);
        final Dialog dialog = new Dialog(this, R.style.RaltevikTheme);
        dialog.setContentView(dialogView);

        Toolbar toolbarDialog = (Toolbar) dialogView.findViewById(R.id.transactionDetailToolbar);
        toolbarDialog.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarDialog.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        toolbarDialog.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Id 0 is the "Charge Slip" item that each payment method branch below adds.
                // Tapping it opens the slip for this transaction's _id. The method returns false
                // whatever the item.
                if (item.getItemId() == 0) {
                    showChargeSlip(transactionModel._id);
                }

                switch (item.getItemId()) {
                }
                return false;
            }
        });

        toolbarDialog.setTitle(Utils.getTransactionTypeText(transactionModel.transaction_type));
        // Tints the overflow icon white so it is visible on the toolbar.
        toolbarDialog.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // A card transaction gets Charge Slip, plus Refund only when it is settled. Biometric and
        // upi transactions get Charge Slip only. Any other method adds no menu items.
        if (transactionModel.payment_method.equals("card")) {
            toolbarDialog.inflateMenu(R.menu.raltevik_menu_placeholder);
            toolbarDialog.getMenu().add(0, 0, 0, "Charge Slip");
            if (transactionModel.is_settled) {
                toolbarDialog.getMenu().add(0, 1, 0, "Refund");
            }
        } else if (transactionModel.payment_method.equals("biometric")) {
            toolbarDialog.getMenu().add(0, 0, 0, "Charge Slip");
        } else if (transactionModel.payment_method.equals("upi")) {
            toolbarDialog.getMenu().add(0, 0, 0, "Charge Slip");
        }


        ImageView transactionImage = (ImageView) dialogView.findViewById(R.id.transactionImage);
        TextView transactionRRN = (TextView) dialogView.findViewById(R.id.transactionRRN);
        TextView transactionDescription = (TextView) dialogView.findViewById(R.id.transactionDescription);
        TextView transactionDate = (TextView) dialogView.findViewById(R.id.transactionDate);
        TextView transactionAmount = (TextView) dialogView.findViewById(R.id.transactionAmount);
        LinearLayout transactionStatus = (LinearLayout) dialogView.findViewById(R.id.transactionStatus);
        TextView transactionStatusText = (TextView) dialogView.findViewById(R.id.transactionStatusText);
        TextView transactionDetailView = (TextView) dialogView.findViewById(R.id.transactionDetailView);

        // Sets the image by payment method. The network check further down runs later, so a
        // matching network replaces this image.
        if (transactionModel.payment_method.equals("upi")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_upi);
        } else if (transactionModel.payment_method.equals("biometric")) {
            transactionImage.setImageResource(R.drawable.aeps);
        }

        transactionRRN.setText(transactionModel.rrn);

        // Only the three known statuses set the badge. Any other value leaves the text and
        // background as the layout defines them.
        if (transactionModel.status.equals("success")) {
            transactionStatusText.setText("SUCCESS");
            transactionStatus.setBackgroundResource(R.drawable.raltevik_status_success);
        } else if (transactionModel.status.equals("pending")) {
            transactionStatusText.setText("PENDING");
            transactionStatus.setBackgroundResource(R.drawable.raltevik_status_warning);
        } else if (transactionModel.status.equals("failed")) {
            transactionStatusText.setText("FAILED");
            transactionStatus.setBackgroundResource(R.drawable.raltevik_status_danger);
        }

        // The en-IN currency format adds the rupee symbol and two decimal places to the amount.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        transactionAmount.setText(numberFormat.format(transactionModel.amount));

        // Parses UTC timestamps with milliseconds and a literal Z. They are shown in GMT+05:30, so
        // a time of 10:15 UTC is displayed as 03:45 PM.
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The pattern quotes Z as a literal, so the parser would otherwise assume the device zone.
        // Setting GMT makes it read the text as UTC.
        sourceDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // hh is a 12-hour field, so the AM/PM marker follows a 12-hour hour, for example 03:45 PM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

        // Stays null if created_at fails to parse, because the exception is only printed.
        Date formattedDate = null;
        try {
            formattedDate = sourceDateFormat.parse(transactionModel.created_at);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Shown only when the description is non-null. Otherwise the view keeps the visibility
        // given in the layout.
        if (transactionModel.response_description != null) {
            transactionDescription.setVisibility(View.VISIBLE);
            transactionDescription.setText(transactionModel.response_description);
        }

        transactionDate.setText(simpleDateFormat.format(formattedDate));

        // Runs after the payment method check, so a recognised network overrides the image set
        // there. An unknown network leaves the earlier image in place.
        if (transactionModel.network.equals("visa")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_visa);
        } else if (transactionModel.network.equals("master")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_mastercard);
        } else if (transactionModel.network.equals("rupay")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_rupay);
        } else if (transactionModel.network.equals("diners")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_diners);
        } else if (transactionModel.network.equals("jcb")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_jcb);
        } else if (transactionModel.network.equals("upi")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_unionpay);
        }

        // The detail text is built as HTML by concatenation. Each field is a black h6 label
        // followed by a paragraph holding the value.
        String transactionDetail = "";


        if (transactionModel.payment_method.equals("card")) {

            // Card-only section. The masked number and the camel-cased card type are always added.
            // Holder name and application name are added only when they are non-empty.
            transactionDetail = "<h6><font color='black'>" + "Card Number" + "</font></h6>" + "<p>" + transactionModel.masked_pan + "</p><br>";
            transactionDetail = transactionDetail + "<h6><font color='black'>" + "Card Type" + "</font></h6>" + "<p>" + Utils.toCamelCase(transactionModel.card_type) + "</p><br>";

            if (!TextUtils.isEmpty(transactionModel.card_holder_name)) {
                transactionDetail = transactionDetail + "<h6><font color='black'>" + "Card Holder Name" + "</font></h6>" + "<p>" + transactionModel.card_holder_name + "</p><br>";
            }

            if (!TextUtils.isEmpty(transactionModel.card_application_name)) {
                transactionDetail = transactionDetail + "<h6><font color='black'>" + "Card Application Name" + "</font></h6>" + "<p>" + transactionModel.card_application_name + "</p><br>";
            }

        }


        transactionDetail = transactionDetail + "<h6><font color='black'>" + "Payment Method" + "</font></h6>" + "<p>" + Utils.toCamelCase(transactionModel.payment_method) + "</p><br>";

        if (!TextUtils.isEmpty(transactionModel.auth_code)) {
            transactionDetail = transactionDetail + "<h6><font color='black'>" + "Auth Code" + "</font></h6>" + "<p>" + transactionModel.auth_code + "</p><br>";
        }

        // The TID paragraph has no trailing break. Each section after it begins with its own <br>
        // to keep the spacing even.
        transactionDetail = transactionDetail + "<h6><font color='black'>" + "TID" + "</font></h6>" + "<p>" + transactionModel.tid + "</p>";

        // A settled transaction shows a green YES. A settlement date, if present, is parsed with
        // the same UTC parser and shown date-only in GMT+05:30.
        if (transactionModel.is_settled) {
            transactionDetail = transactionDetail + "<br><h6><font color='black'>" + "Settled" + "</font></h6>" + "<p style='color: green;'>" + "<b>" + "YES" + "</b>" + "</p><br>";

            if (!TextUtils.isEmpty(transactionModel.settlement_date)) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMM, yyyy");
                simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                // On a parse failure the creation date is kept
                Date settleDate = formattedDate;
                try {
                    settleDate = sourceDateFormat.parse(transactionModel.settlement_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                transactionDetail = transactionDetail + "<br><h6><font color='black'>" + "Settled Date" + "</font></h6>" + "<p>" + simpleDateFormat1.format(settleDate) + "</p>";
            }

        } else {
            transactionDetail = transactionDetail + "<br><h6><font color='black'>" + "Settled" + "</font></h6>" + "<p style='color: red;'>" + "<b>" + "NO" + "</b>" + "</p>";
        }

        // The hold flag always adds a section: a green YES when on hold, a red NO otherwise.
        if (transactionModel.is_hold) {
            transactionDetail = transactionDetail + "<br><h6><font color='black'>" + "Transaction on Hold" + "</font></h6>" + "<p style='color: green;'>" + "<b>" + "YES" + "</b>" + "</p>";
        } else {
            transactionDetail = transactionDetail + "<br><h6><font color='black'>" + "Transaction on Hold" + "</font></h6>" + "<p style='color: red;'>" + "<b>" + "NO" + "</b>" + "</p>";
        }

        // The two-argument Html.fromHtml exists from API level 24, so this line needs that level
        // or later. Compact mode separates block elements with single line breaks.
        transactionDetailView.setText(Html.fromHtml(transactionDetail, Html.FROM_HTML_MODE_COMPACT));


        dialog.show();
    }

    /**
     * Opens the charge slip page for one transaction id in a WebView dialog. The toolbar actions
     * are added only after the page finishes loading. The view is stored in chargeSlipWebview so
     * the print and permission paths can reach it.
     */
    public void showChargeSlip(String transaction_id) {
        System.out.println("showChargeSlip");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.raltevik_layout_charge_slip, null);
        final Dialog dialog = new Dialog(this, R.style.RaltevikTheme);
        dialog.setContentView(dialogView);
        // The URL is the configured base plus "/" plus the id. For example, a base ending in /slip
        // and the id 42 give .../slip/42. The same string is later put into the SMS text.
        String url = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transaction_id;
        System.out.println("showChargeSlip :"+url);

        Toolbar toolbarDialog = (Toolbar) dialogView.findViewById(R.id.chargeSlipToolbar);
        toolbarDialog.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarDialog.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final WebView webView = (WebView) dialogView.findViewById(R.id.chargeSlipWebview);
        // Overwrites any WebView stored by an earlier slip dialog.
        chargeSlipWebview = webView;

        toolbarDialog.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Dispatches on the item title, because the ids 0 and 1 are reused with different
                // labels by the different menu branches.
                switch (item.getTitle().toString()) {
                    case "Share":
                        // From API 29 the share runs at once. Below that, WRITE_EXTERNAL_STORAGE
                        // is requested with code 1, and onRequestPermissionsResult continues the
                        // share when it is granted.
                        if(Build.VERSION.SDK_INT >= 29){
                            shareChargeSlip(webView);
                        }else{
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                        break;
                    case "Send SMS":
                        showSmsDialog(url);
                        break;
                    case "Print":
                        if ("vm30".equalsIgnoreCase("a75") || "vm30".equalsIgnoreCase("p900") || "vm30".equalsIgnoreCase("wpos")) {
                            // The callbacks keep isPrinting true from initiation until an end or
                            // error callback clears it. A tap while it is true only shows a toast.
                            if(!isPrinting){
                                printChargeSlip(new PrinterInterface() {
                                    @Override
                                    public void onPrinterInitiated() {
                                        System.out.println("onPrinterInitiated");
                                        isPrinting = true;
                                    }

                                    @Override
                                    public void onBitmapGenerated() {
                                        isPrinting = true;
                                        System.out.println("onBitmapGenerated");
                                    }

                                    @Override
                                    public void onPrinterStarted() {
                                        isPrinting = true;
                                        System.out.println("onPrinterStarted");
                                    }

                                    @Override
                                    public void onPrinterEnded() {
                                        System.out.println("onPrinterEnded");
                                        isPrinting = false;
                                    }

                                    @Override
                                    public void onPrinterError() {
                                        System.out.println("onPrinterError");
                                        isPrinting = false;
                                    }

                                    @Override
                                    public void onPaperNotEnough() {
                                        System.out.println("onPaperNotEnough");
                                        isPrinting = false;
                                    }

                                    @Override
                                    public void onPrinterHot() {
                                        System.out.println("onPrinterHot");
                                        isPrinting = false;
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), "Previous Printing is in progress", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }else{
                            printChargeSlip(url);

                        }
                        break;
                }
                return false;
            }
        });
        final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progressBarChargeSlip);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                toolbarDialog.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                toolbarDialog.inflateMenu(R.menu.raltevik_menu_placeholder);
                // Under these literal comparisons the first condition is false and the second is
                // true, so the menu gets Share (id 0) and Send SMS (id 1).
                if ("vm30".equalsIgnoreCase("wpos") ||
                        "vm30".equalsIgnoreCase("a75") || "vm30".equalsIgnoreCase("a75") ||
                        "vm30".equalsIgnoreCase("p900")) {
                    toolbarDialog.getMenu().add(0, 0, 0, "Print");
                } else if ("vm30".equalsIgnoreCase("vm30")) {
                    toolbarDialog.getMenu().add(0, 0, 0, "Share");
                    toolbarDialog.getMenu().add(0, 1, 0, "Send SMS");
                }
            }
        });


        // The client is set before loading so that its callbacks cover this first load.
        webView.loadUrl(url);

        dialog.show();
    }

    private  void printChargeSlip(String url){
    }

    private  void printChargeSlip(PrinterInterface printerInterface){
        // Passes the URL currently shown in the stored WebView, together with the callbacks, to
        // the PrinterManager singleton. This requires showChargeSlip to have stored a view first.
        PrinterManager.getInstance().urlToReceipt(chargeSlipWebview.getUrl(), printerInterface);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from the Share path below API 29. grantResults can be empty when the
        // request is interrupted, hence the length check. On a grant, the share uses the stored
        // WebView.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareChargeSlip(chargeSlipWebview);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Drops everything up to the first comma, so the prefix of a data URI such as
     * "data:image/png;base64,<payload>" is removed. With no comma, indexOf returns -1, the +1
     * gives 0, and the whole string is decoded. Malformed base64 throws IllegalArgumentException,
     * and bytes that are not an image make decodeByteArray return null.
     */
    public static Bitmap convert(String base64Str) throws IllegalArgumentException {
        byte[] decodedBytes = Base64.decode(
                base64Str.substring(base64Str.indexOf(",") + 1),
                Base64.DEFAULT
        );
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. NO_WRAP produces one line with
     * no newline characters.
     */
    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Asks for a mobile number in an AlertDialog and, once it is valid, opens the messaging app
     * with a text that contains the slip URL.
     */
    public void showSmsDialog(String url) {


        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View mobileFormView = layoutInflater.inflate(R.layout.raltevik_layout_sms_mobile_form, null);
        final EditText smsMobile = (EditText) mobileFormView.findViewById(R.id.smsMobile);
        Button cancelSmsMobileForm = (Button) mobileFormView.findViewById(R.id.cancel_sms_mobile);
        Button submitSmsMobileForm = (Button) mobileFormView.findViewById(R.id.submit_sms_mobile);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(mobileFormView);

        final AlertDialog alertDialogSMS = dialogBuilder.create();
        // With cancelable off, Back and taps outside do not close the dialog. Only Cancel or a
        // valid submit dismisses it.
        alertDialogSMS.setCancelable(false);
        alertDialogSMS.show();

        cancelSmsMobileForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogSMS.dismiss();
            }
        });

        submitSmsMobileForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid entry puts an error on the field and keeps the dialog open for
                // correction.
                if (isValidPhone(smsMobile.getText().toString())) {
                    String message = "Download Charge slip from " + url;
                    String number = smsMobile.getText().toString();
                    alertDialogSMS.dismiss();
                    smsChargeSlip(message, number);
                } else {
                    smsMobile.setError("Please enter a valid mobile number");
                }
            }
        });
    }

    /**
     * Empty input fails before matching. Patterns.PHONE accepts digits with an optional leading
     * plus and separators such as spaces, dots and dashes, so "+91 98765 43210" passes.
     */
    public boolean isValidPhone(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(phone).matches();
        }
    }

    public void smsChargeSlip(String message, String number) {
        // ACTION_VIEW with an sms: URI opens a messaging app addressed to the number. The text
        // goes in the sms_body extra, which is set only when the message is non-empty.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:" + number));
        if (!TextUtils.isEmpty(message)) {
            sendIntent.putExtra("sms_body", message);
        }
        startActivity(sendIntent);
    }

    /**
     * Captures the slip view as a bitmap, inserts it into MediaStore, which returns a content URI
     * string, and offers that URI as an image/png stream through a chooser.
     */
    public void shareChargeSlip(WebView webView) {
        Bitmap bitmap = screenshotToPrint(webView);
        String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "chargeslip", "share chargeslip");
        Uri uri = Uri.parse(bitmapPath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public void printChargeSlip(WebView webView) {
        Bitmap bitmap = screenshotToPrint(webView);

    }
    public void showSnakBar(String text){
        // Attached to the activity's root content view, so it shows at the bottom of the whole
        // screen.
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
    }

}
