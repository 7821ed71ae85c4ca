/*
 * Shows a retailer's scheme screen: fetches current usage, cashback tiers and previous-period
 * figures from a web service and renders them into text views and two tables. onCreate binds the
 * views, wires a bottom sheet that holds the previous-period data, and posts a delayed fetch.
 * getUsageAndTarget runs the request off the main thread, then sorts the reply by its prefix; only
 * a reply starting with "100" is parsed as JSON and handed to displayUsers and preDisplayUsers to
 * build the table rows. The bottom sheet is toggled by a button, the dim overlay or the back key,
 * and the overlay's opacity follows the sheet while it slides.
 */
package com.cytezo.paybingo.Retailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views below are looked up right after super.onCreate, so the layout must already be attached
 * by then.
 */
public class Scheme2021Activity extends MyAppCompatActivity {
    private String  TAG = "Scheme2021Activity ";
    private TextView currentUsage, usageTitle, preUsageTitle, preCashbackTitle,preUsage, preCashback;
    /**
     * tableLayout receives the current scheme tiers and preTableLayout the previous period's tiers
     * shown inside the bottom sheet.
     */
    private TableLayout tableLayout, preTableLayout;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;

    private Button preTargetAndUsageDisplay;
    private LinearLayout bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Dim overlay behind the bottom sheet; tapping it toggles the sheet just as the button does.
     */
    private View gray_bg;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_scheme2021;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tableLayout =  findViewById(R.id.tableLayout);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this,R.style.ThemeDialogCustom);
        mainLayout =  findViewById(R.id.mainLayout);
        currentUsage =   findViewById(R.id.currentUsage);
        usageTitle =   findViewById(R.id.usageTitle);
        preUsage =  findViewById(R.id.preUsage);
        preUsageTitle =  findViewById(R.id.preUsageTitle);
        preCashbackTitle =  findViewById(R.id.preCashbackTitle);
        preCashback =  findViewById(R.id.preCashback);
        preTargetAndUsageDisplay =  findViewById(R.id.submit_preTargetAndUsageDisplay);
        preTableLayout =   findViewById(R.id.preTableLayout);
        bottomSheet =   findViewById(R.id.bottomSheet);
        gray_bg =  findViewById(R.id.gray_bg);

        bottomSheetBehavior =  BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    // Hiding the overlay once the sheet settles collapsed keeps it from covering
                    // the screen at zero opacity.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        gray_bg.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The overlay fades with the sheet's offset, e.g. a half-open sheet at 0.5 gives
                // alpha 0.5 and a fully open one gives 1.
                gray_bg.setVisibility(View.VISIBLE);
                float h = slideOffset * 1;
                gray_bg.setAlpha(h);
            }
        });

        gray_bg.setOnClickListener(view -> changeBottomSheetBehaviour());

        preTargetAndUsageDisplay.setOnClickListener(view -> changeBottomSheetBehaviour());

        // The fetch starts half a second after onCreate, on the main thread's looper, unless the
        // screen is finishing by then.
        new Handler().postDelayed(() -> { if (!isFinishing()) getUsageAndTarget(); }, 500);
    }

    /**
     * Only a fully expanded sheet is collapsed; every other state, including dragging or settling,
     * is sent to expanded.
     */
    private void changeBottomSheetBehaviour() {
        int state = bottomSheetBehavior.getState();
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            state = BottomSheetBehavior.STATE_COLLAPSED;

        } else {
            state = BottomSheetBehavior.STATE_EXPANDED;
        }
        bottomSheetBehavior.setState(state);
    }

    private void getUsageAndTarget() {

        @SuppressLint("StaticFieldLeak")
        AsyncTask<String, Integer, String> resend = new AsyncTask<String, Integer, String>() {
            // The reply travels from the background step to onPostExecute through this field;
            // doInBackground returns null, so the s parameter carries nothing.
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog shown here is dismissed at the top of onPostExecute whatever the
                // outcome.
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).getScheme2021Data(appManager.getUserKey(), appManager.getTPin());
                } catch (Exception e) {
                    // A thrown exception becomes its toString text, such as "java.io.IOException:
                    // ...", which matches none of the known prefixes and so is shown as is by the
                    // last branch.
                    result = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from resendOtpRequest : " + result);
                // Checks run in order: prefix "Error", exact "Invalid TPin", exact "Invalid
                // Input", prefix "COMMERROR", then prefix "100"; anything else is shown to the
                // user verbatim.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to get data from server!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    // Drops the three-character status code, so "100{...}" becomes the JSON object
                    // text "{...}".
                    result = result.substring(3);
                    try {
                        // All three arrays are read before any view is set, so a missing key
                        // aborts with no view changed; a later missing "Scheme" or
                        // "PreTargetAndUsage" leaves the text views filled but the tables empty.
                        JSONObject data = new JSONObject(result);
                        JSONArray jsonArray = data.getJSONArray("TargetAndUsage");
                        JSONArray jsonArrayTitle = data.getJSONArray("TargetAndUsageTitle");
                        JSONArray jsonArrayPre = data.getJSONArray("PreviousUsage");

                        currentUsage.setText(appManager.IndianRupeesNumber(Double.valueOf(jsonArray.getJSONObject(0).getString("Usage"))));
                        usageTitle.setText(jsonArrayTitle.getJSONObject(0).getString("Title"));
                        preUsageTitle.setText(jsonArrayTitle.getJSONObject(0).getString("PreTitle"));
                        preCashbackTitle.setText(jsonArrayTitle.getJSONObject(0).getString("PreCashbackTitle"));

                        // The previous-period values are filled only when that array has an entry;
                        // otherwise those views keep their layout defaults.
                        if (jsonArrayPre.length() > 0) {
                            preUsage.setText(appManager.IndianRupeesNumber(Double.valueOf(jsonArrayPre.getJSONObject(0).getString("Usage"))));
                            // The pattern keeps exactly two decimals, e.g. 12.5 shows as "12.50"
                            // and 0.456 as "0.46".
                            DecimalFormat f = new DecimalFormat("##0.00");
                            preCashback.setText(getString(R.string.Rs) + f.format(jsonArrayPre.getJSONObject(0).getDouble("IncentiveAmount")));
                        }

                        JSONArray arrayTarget = data.getJSONArray("Scheme");
                        displayUsers(arrayTarget);

                        JSONArray arrayPreTarget = data.getJSONArray("PreTargetAndUsage");
                        preDisplayUsers(arrayPreTarget);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        }.execute();
    }

    /**
     * Builds one row per tier from each entry's Target and Cashback strings; rows are appended to
     * whatever tableLayout already holds.
     */
    private void displayUsers(JSONArray array) {
        TableRow tableRow;
        TextView column1, column2;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < array.length(); i++) {
            try {
                // A JSONException on one entry skips only that row; the loop continues with the
                // next.
                JSONObject obj = array.getJSONObject(i);


                // Inflating with attachToRoot false returns the row itself so it can be styled
                // before addView adds it.
                tableRow = (TableRow) inflater.inflate(R.layout.inflate_table_row, tableLayout, false);

                // Alternating backgrounds: row 0 is white, row 1 uses the scheme colour, row 2
                // white again, and so on.
                if (i % 2 == 0)
                    tableRow.setBackground(getResources().getDrawable(android.R.color.white));
                else
                    tableRow.setBackground(getResources().getDrawable(R.color.Scheme_Column_Color1));

                column1 =  tableRow.findViewById(R.id.column1);
                column2 =  tableRow.findViewById(R.id.column2);

                column1.setTag(i);
                column2.setTag(i);
                double first = Double.valueOf(obj.getString("Target"));
                double second = Double.valueOf(obj.getString("Cashback"));


                column1.setText(appManager.IndianRupeesNumber(first));

                DecimalFormat f = new DecimalFormat("##0.00");
                // Cashback is printed raw and then as a percentage of the target, e.g. Target
                // 10000 and Cashback 150 give "Rs.150.0     (1.50%)".
                column2.setText("Rs." + second + "     (" + f.format((second / first) * 100) + "%)");

                tableLayout.addView(tableRow);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same row building as displayUsers but into preTableLayout, and it returns at once for a null
     * or empty array.
     */
    private void preDisplayUsers(JSONArray array) {
        TableRow tableRow;
        TextView column1, column2;

        if (array == null || array.length() <= 0)
            return;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);


                tableRow = (TableRow) inflater.inflate(R.layout.inflate_table_row, preTableLayout, false);

                if (i % 2 == 0)
                    tableRow.setBackground(getResources().getDrawable(android.R.color.white));
                else
                    tableRow.setBackground(getResources().getDrawable(R.color.Scheme_Column_Color1));

                column1 =  tableRow.findViewById(R.id.column1);
                column2 =  tableRow.findViewById(R.id.column2);

                column1.setTag(i);
                column2.setTag(i);
                double first = Double.valueOf(obj.getString("Target"));
                double second = Double.valueOf(obj.getString("Cashback"));


                column1.setText(appManager.IndianRupeesNumber(first));

                DecimalFormat f = new DecimalFormat("##0.00");
                column2.setText("Rs." + second + "     (" + f.format((second / first) * 100) + "%)");

                preTableLayout.addView(tableRow);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scrolls vertically so the view's top edge lines up with the top of the scroll view, using
     * the summed offset from getDeepChildOffset.
     */
    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // Get deepChild Offset
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Scroll
        scrollViewParent.smoothScrollTo(0, childOffset.y);
    }

    /**
     * getLeft and getTop are relative to the direct parent, so adding them for the child and each
     * ancestor below mainParent gives the position inside mainParent's content, e.g. a view at top
     * 40 inside a layout at top 200 yields y = 240. mainParent must be an ancestor of child, and
     * each parent on the way must be a ViewGroup for the cast to hold.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        // Recursion stops once the parent is mainParent, so mainParent's own offset is not added.
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet, and only leaves the screen when the sheet is not
        // expanded.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else
            super.onBackPressed();
    }

}
