/*
 * Binds a list of transaction records to rows of a transaction log and lets each row start
 * follow-up actions: printing, sharing a screenshot, opening a PDF receipt, and three server calls
 * (status check, source status lookup, complaint). The constructor parses the stored product
 * catalog once into productsArrayList, which getView later uses through isRechargeOperator to
 * decide whether the complaint button is shown. getView fills one row per call, and may overwrite
 * a record's status before choosing colours and button visibility. The server calls share one
 * pattern: they show loadingDialog, fetch a result string, dismiss the dialog, then either show a
 * snackbar on mainLayout or open TransLogStatusActivity with the text.
 */
package com.cytezo.paybingo.Model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.PrintActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Products;
import com.cytezo.paybingo.Retailer.TransLogStatusActivity;
import com.cytezo.paybingo.TransactionDetails;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.OperatorImageSwitcher;
import com.cytezo.paybingo.Util.ShareScreenShot;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransLogAdpater extends BaseAdapter {

    private static final String TAG = "TransLogAdpater ";
    private Context context;

    /**
     * The list the caller passes in, held by reference rather than copied;
     * notifyDataSetChanged(ArrayList) swaps it for a new one.
     */
    private ArrayList<TransactionDetails> transactionDetailsArrayList;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    LayoutInflater inflater;
    /**
     * Anchor view for every snackbar, including those raised long after getView returns.
     */
    private View mainLayout;

    /**
     * Product catalog parsed in the constructor; it is never null after construction, but may be
     * empty or partial if the stored JSON is bad.
     */
    private ArrayList<Products> productsArrayList;

    /**
     * These view fields are reassigned on every getView call, so they point at whichever row was
     * bound last; click listeners capture the local transactionDetails instead, so each row acts
     * on its own record.
     */
    TextView time, transID, custNo, recharge, product, servCharge, status, refundTime,
            balance, operatorID, otherInfo, remitterNumber, bankName, getStatus, checkStatus, complaint,
            translog_uploadImagesIndoNepal;

    ImageView operatorImage, print, share, pdf;

    public TransLogAdpater(Context context, ArrayList<TransactionDetails> transactionDetailsArrayList,
                           View mainLayout) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactionDetailsArrayList = transactionDetailsArrayList;
        appManager = new AppManager(context);
        loadingDialog = new LoadingDialog(context, R.style.ThemeDialogCustom);
        this.mainLayout = mainLayout;

        // The catalog is read once here, so later changes to the stored products are not seen by
        // this adapter.
        getOperatorsFromJSON(appManager.getProducts());

    }

    @Override
    public int getCount() {
        return transactionDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list, as
        // ArrayList.get does.
        return transactionDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final TransactionDetails transactionDetails = transactionDetailsArrayList.get(position);
            if (convertView == null) {
                // Inflating with a null parent means the row's root layout parameters from XML are
                // not applied against the ListView.
                convertView = inflater.inflate(R.layout.trans_log_list_item, null);
            }

            time = convertView.findViewById(R.id.translog_time);
            transID = convertView.findViewById(R.id.translog_transID);
            custNo = convertView.findViewById(R.id.translog_custNo);
            recharge = convertView.findViewById(R.id.translog_recharge);
            product = convertView.findViewById(R.id.translog_product);
            servCharge = convertView.findViewById(R.id.translog_serviceCharge);
            operatorImage = convertView.findViewById(R.id.operatorImage);
            status = convertView.findViewById(R.id.translog_status);
            refundTime = convertView.findViewById(R.id.translog_refundTime);
            balance = convertView.findViewById(R.id.translog_balance);
            operatorID = convertView.findViewById(R.id.translog_operatorID);
            bankName = convertView.findViewById(R.id.translog_bankName);
            remitterNumber = convertView.findViewById(R.id.translog_remitterNumber);
            getStatus = convertView.findViewById(R.id.translog_getStatus);
            checkStatus = convertView.findViewById(R.id.translog_checkStatus);
            complaint = convertView.findViewById(R.id.translog_complaint);
            otherInfo = convertView.findViewById(R.id.translog_otherInfo);

            translog_uploadImagesIndoNepal = convertView.findViewById(R.id.translog_uploadImagesIndoNepal);

            print = convertView.findViewById(R.id.print);
            share = convertView.findViewById(R.id.share);

            pdf = convertView.findViewById(R.id.pdf);

            // Every setter below runs on each bind, so a recycled row never keeps text or
            // visibility from the record it showed before.
            time.setText(transactionDetails.getTimeStamp());
            transID.setText(transactionDetails.getTransCode());
            custNo.setText(transactionDetails.getCustomerNumber());
            recharge.setText(context.getString(R.string.Rs) + " " + transactionDetails.getRechargeAmount());

            product.setText(transactionDetails.getProdName());

            // Two transfer product names match case-insensitively here; their margin is written
            // but the view stays INVISIBLE, so it still takes up space.
            if (transactionDetails.getProdName().toUpperCase().equals("IMPS")
                    || transactionDetails.getProdName().toUpperCase().equals("NEFT")) {
                servCharge.setText(context.getString(R.string.Rs) + " " + transactionDetails.getMarginAmount());
                servCharge.setTextColor(context.getResources().getColor(R.color.green_text));
                servCharge.setVisibility(View.INVISIBLE);
            } else if (transactionDetails.getProdName().equals("QPOS Mini")) {


                // The service charge is derived as the amount entered minus the amount deducted,
                // e.g. 1000.00 - 985.50 gives 14.50, shown as the currency string, a space and
                // "14.50". A non-numeric amount makes parseDouble throw, which ends up in the
                // catch at the bottom.
                double serviceCharges = Double.parseDouble(transactionDetails.getRechargeAmount()) -
                        Double.parseDouble(transactionDetails.getAmountDeducted());

                servCharge.setText(context.getString(R.string.Rs) + " " + String.format("%.2f", serviceCharges));
                servCharge.setTextColor(context.getResources().getColor(R.color.red));
                servCharge.setVisibility(View.VISIBLE);

            }

            else {
                servCharge.setText("--");
                servCharge.setVisibility(View.GONE);
            }

            // An empty remitter number hides the view; otherwise the number is shown prefixed with
            // "+91-".
            if (transactionDetails.getRemitterNumber().equals("")) {
                remitterNumber.setVisibility(View.GONE);
            } else {
                remitterNumber.setText("+91-" + transactionDetails.getRemitterNumber());
                remitterNumber.setVisibility(View.VISIBLE);
            }

            // Both an empty bank name and the text "NA" mean there is nothing to show.
            if (transactionDetails.getBankName().equals("") || transactionDetails.getBankName().equals("NA")) {
                bankName.setVisibility(View.GONE);
            } else {
                bankName.setText(transactionDetails.getBankName());
                bankName.setVisibility(View.VISIBLE);
            }

            // CHANGE IMAGE ACCORDING TO OPERATOR
            operatorImage.setImageDrawable(new OperatorImageSwitcher(context)
                    .GetOperatorImage(transactionDetails.getProdName()));

            // The literal text "null" marks a record with no updated status; any other value
            // replaces the status on the record itself, so the change remains on later binds.
            if (!transactionDetails.getNewStatus().equals("null")) {
                transactionDetails.setStatus(transactionDetails.getNewStatus());
            }

            // A row whose operator ID reads "initiated" (any case) is shown as PENDING even if the
            // server said SUCCESS. This rewrite also feeds the print, status-colour and complaint
            // checks below.
            if (transactionDetails.getOperatorID().toLowerCase().equals("initiated")) {
                if (transactionDetails.getStatus().toUpperCase().equals("SUCCESS")) {
                    transactionDetails.setStatus("PENDING");
                }
            }

            // Print shows for SUCCESS rows or product key 7066. Otherwise it shows only for
            // product key 7037 with an "initiated" operator ID, which covers rows just demoted to
            // PENDING above.
            if (transactionDetails.getStatus().toUpperCase().equals("SUCCESS") || transactionDetails
                    .getProdKey().equals("7066")) {
                print.setVisibility(View.VISIBLE);
            } else {
                if(transactionDetails.getOperatorID().toLowerCase().equals("initiated") && transactionDetails
                        .getProdKey().equals("7037")){
                    print.setVisibility(View.VISIBLE);
                } else {
                    print.setVisibility(View.GONE);
                }

            }

            print.setOnClickListener(v -> {

                // PrintActivity receives the record's transID, not the transCode shown in the row.
                Intent intent = new Intent(context, PrintActivity.class);
                intent.putExtra("transID", transactionDetails.getTransID());
                context.startActivity(intent);

            });


            // Only SUCCESS and FAILED get their own colours; PENDING, REFUND and any other status
            // fall to the orange branch.
            if (transactionDetails.getStatus().toUpperCase().equals("SUCCESS")) {
                status.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary_green));
                status.setText(transactionDetails.getStatus());
            } else if (transactionDetails.getStatus().toUpperCase().equals("FAILED")) {
                status.setBackgroundColor(context.getResources().getColor(R.color.red));
                status.setText(transactionDetails.getStatus());
            } else {
                status.setBackgroundColor(context.getResources().getColor(R.color.colorAccent_orange));
                status.setText(transactionDetails.getStatus());
            }

            // The refund time is shown only for REFUND rows, which the branch above has already
            // coloured orange.
            if (transactionDetails.getStatus().toUpperCase().equals("REFUND")) {
                refundTime.setText(transactionDetails.getRefundTime());
                refundTime.setVisibility(View.VISIBLE);
            } else {
                refundTime.setVisibility(View.GONE);
            }

            // A complaint is offered only for a successful row whose product key matches a
            // RECHARGE product in the catalog and that has no operator ID yet. With an empty
            // catalog isRechargeOperator returns false, so the button stays hidden.
            if (transactionDetails.getStatus().toUpperCase().equals("SUCCESS") &&
                    isRechargeOperator(transactionDetails.getProdKey()) &&
                    transactionDetails.getOperatorID().equals("")) {
                complaint.setVisibility(View.VISIBLE);
                complaint.setOnClickListener(v -> getComplaint(transactionDetails.getTransCode()));
            } else {
                complaint.setVisibility(View.GONE);
            }

            balance.setText("Bal. " + context.getString(R.string.Rs) + " " + transactionDetails.getUserBalAfter());
            operatorID.setText(transactionDetails.getOperatorID());

            // The listener below is attached whatever the visibility, but a hidden button takes no
            // clicks.
            if (transactionDetails.getRechargeSource().equals("ITZ") && transactionDetails.getStatus()
                    .toUpperCase().equals("SUCCESS")) {
                getStatus.setVisibility(View.VISIBLE);
            } else {
                getStatus.setVisibility(View.GONE);
            }

            getStatus.setOnClickListener(v -> {
                // Network availability is checked at click time, not at bind time, so it reflects
                // the connection when the user taps.
                if (appManager.isNetworkAvailable()) {
                    getStatus(transactionDetails.getTransID());
                } else {
                    showSnackBar(context.getString(R.string.noInternet), mainLayout);
                }
            });

            // The check-status button shows for one recharge source when no operator ID has been
            // recorded. The server call sends the transCode, while the status lookup above sends
            // the transID.
            if (transactionDetails.getRechargeSource().equals("EKO") && transactionDetails
                    .getOperatorID().equals("")) {
                checkStatus.setVisibility(View.VISIBLE);
            } else {
                checkStatus.setVisibility(View.GONE);
            }

            checkStatus.setOnClickListener(v -> {
                if (appManager.isNetworkAvailable()) {
                    checkStatus(transactionDetails.getTransCode());
                } else {
                    showSnackBar(context.getString(R.string.noInternet), mainLayout);
                }
            });

            otherInfo.setText(transactionDetails.getOtherInfo());
            // Always hidden for every row in this adapter.
            translog_uploadImagesIndoNepal.setVisibility(View.GONE);

            // Share mirrors print, so any rule change for print also changes share.
            share.setVisibility(print.getVisibility());

            // convertView is reassigned earlier in this method, so it is not effectively final and
            // cannot be captured by the lambda directly; this copy can.
            final View finalConvertView = convertView;
            share.setOnClickListener(v -> {
                ShareScreenShot shareScreenShot = new ShareScreenShot(context,
                        transactionDetails.getTransCode(), transactionDetails.getCustomerNumber(), true);
                shareScreenShot.shareNow(finalConvertView);
            });

            // The PDF button shows only when both the product key and the recharge source match.
            // The URL is built from the transCode plus ".pdf" and handed to a chooser, so the user
            // picks which app opens it.
            if (transactionDetails.getProdKey().equals("7076") &&
                    transactionDetails.getRechargeSource().equals("INNOMAXX")) {
                pdf.setVisibility(View.VISIBLE);
                pdf.setOnClickListener(v -> {

                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://api.insuranceapi.in/productpic/" +
                                    transactionDetails.getTransCode() + ".pdf"));
                    context.startActivity(Intent.createChooser(i, "Choose browser"));


                });

            } else {
                pdf.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception, such as a null field or a bad amount, is logged and the row is
            // returned as far as it was filled. An unbound row is inflated here so the method
            // never returns null to the ListView.
            Log.e(TAG, " Error while AppLogAdpater (getView) : " + e.toString());
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.trans_log_list_item, null);
            }
        }

        return convertView;
    }

    /**
     * Sends the transCode to the status web service. On a normal reply it opens
     * TransLogStatusActivity with the whole reply as "Message".
     */
    private void checkStatus(String transCode) {
        try {
            MyAsyncTask asyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(context);
                        String result = webServices.GetEKoStatus(appManager.getUserKey(), appManager
                                .getTPin(), transCode);
                        return result;
                    } catch (Exception e) {
                        // Exceptions are turned into a string starting "Error", so PostProcess
                        // handles failures through the same branches as server replies.
                        return "Error:" + e.toString();
                    }

                }

                @Override
                public void PostProcess(String result) {
                    // The dialog is dismissed before branching, so it closes on every outcome,
                    // including errors.
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from CheckStatus : " + result);
                    // Order matters: the "Error" prefix and the two exact error texts are tested
                    // before the "COMMERROR" prefix. Anything that matches none of them counts as
                    // success.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(context.getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        Intent intent = new Intent(context, TransLogStatusActivity.class);
                        intent.putExtra("Message", result);
                        context.startActivity(intent);
                    }
                }

            });
            asyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from CheckStatus : " + e.toString());
        }
    }

    /**
     * Snackbar text and background colours come from theme attributes resolved by appManager, so
     * they follow the current theme.
     */
    public void showSnackBar(String message, View view) {
        Snackbar snack = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackView = snack.getView();
        // Relies on the Material library's snackbar_text id inside the snackbar's own layout.
        TextView tv = snackView.findViewById(R.id.snackbar_text);
        tv.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        snackView.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snack.show();
    }

    /**
     * Looks up a source status by transID. Unlike checkStatus, success replies must start with
     * "100".
     */
    private void getStatus(String transID) {
        try {
            MyAsyncTask asyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(context);
                        String result = webServices.ITZCheckTransactionStatus(appManager.getUserKey(),
                                appManager.getTPin(), transID);
                        return result;
                    } catch (Exception e) {
                        return "Error:" + e.toString();
                    }

                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetStatus : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(context.getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        // A reply such as "100Delivered" becomes "Delivered" after substring(3)
                        // drops the three-character code. Replies without that prefix only raise a
                        // snackbar.
                        if (result.startsWith("100")) {
                            String status = result.substring(3);
                            Intent intent = new Intent(context, TransLogStatusActivity.class);
                            intent.putExtra("Message", status);
                            context.startActivity(intent);
                        } else {
                            showSnackBar("Status not available", mainLayout);
                        }
                    }
                }

            });
            asyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetStatus : " + e.toString());
        }
    }

    /**
     * Each entry must have all nine keys read below. A missing key or bad JSON throws, which is
     * caught, and the entries added before the failure stay in the list.
     */
    private void getOperatorsFromJSON(String jsonData) {
        // The list is replaced before parsing, so a failed parse leaves an empty or partial list
        // rather than null.
        productsArrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                Products operator = new Products();

                operator.setProdKey(object.getString("ProdKey"));
                operator.setPayBingoProdCode(object.getString("PayBingoProdCode"));
                operator.setProdName(object.getString("ProdName"));
                operator.setProdSource(object.getString("ProdSource"));
                operator.setAddedOn(object.getString("AddedOn"));
                operator.setIsActive(object.getString("IsActive"));
                operator.setProdType(object.getString("ProdType"));
                operator.setProdCategory(object.getString("ProdCategory"));
                operator.setProductMajor(object.getString("ProductMajor"));

                productsArrayList.add(operator);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error when convert operator json" + e.toString());
        }
    }

    /**
     * A linear scan that stops at the first product that is both RECHARGE and has the same key;
     * the case of both strings must match exactly. An empty catalog gives false.
     */
    private Boolean isRechargeOperator(String prodKey) {
        Boolean isRechageOperator = false;

        for (int i = 0; i < productsArrayList.size(); i++) {
            Products operator = productsArrayList.get(i);
            if (operator.getProductMajor().equals("RECHARGE") && (operator.getProdKey().equals(prodKey))) {
                isRechageOperator = true;
                break;
            }
        }

        return isRechageOperator;
    }

    /**
     * Submits a complaint for the transCode. Every reply that is not an error is shown as-is in
     * TransLogStatusActivity, with the same branch order as checkStatus.
     */
    private void getComplaint(String transCode) {
        try {
            MyAsyncTask asyncTask = new MyAsyncTask(new MyAsyncTaskListner() {
                @Override
                public void PreProcess() {
                    loadingDialog.show();
                }

                @Override
                public String DoOnBackground() {
                    try {
                        WebServices webServices = new WebServices(context);
                        String result = webServices.SubmitComplaint(appManager.getUserKey(),
                                appManager.getTPin(), transCode);
                        return result;
                    } catch (Exception e) {
                        return "Error:" + e.toString();
                    }

                }

                @Override
                public void PostProcess(String result) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from GetComplaint : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(context.getString(R.string.unable_to_connect), mainLayout);
                    } else {
                        Intent intent = new Intent(context, TransLogStatusActivity.class);
                        intent.putExtra("Message", result);
                        context.startActivity(intent);
                    }
                }

            });
            asyncTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e.toString());
        }
    }

    /**
     * Replaces the held list reference, then calls the base notifyDataSetChanged so the ListView
     * asks getCount and getView again for the new data.
     */
    public void notifyDataSetChanged(ArrayList<TransactionDetails> transactionDetailsArrayList) {
        this.transactionDetailsArrayList = transactionDetailsArrayList;
        notifyDataSetChanged();

    }
}
