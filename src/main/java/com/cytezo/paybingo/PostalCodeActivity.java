/*
 * Looks up a PIN code, lets the user pick one of the post offices the server returns, and sends
 * that choice back. The search button starts searchPostalCode on a background task. A reply
 * starting with "100" is parsed by convertJSON, which fills the spinner behind a fixed prompt
 * entry and keeps the array in postOfficeJSON. The spinner listener records SelectedIndex, and the
 * submit button maps it back into that array, so submitting only gets past its check after a
 * successful search. UpdatePostalCode sends the stored PIN and the chosen post office object, and
 * a reply of "1" shows a success dialog whose OK button closes the screen.
 */
package com.cytezo.paybingo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.Util.BingoStatusDialog;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostalCodeActivity extends AppCompatActivity {

    private LinearLayout mainLayout, postalLayout;
    private EditText postalCode;
    private Button search_button, submit_button;
    private Spinner postOffice;
    private ArrayAdapter<String> adapter;
    private JSONArray postOfficeJSON;
    /**
     * Spinner position, where 0 is the prompt entry. It starts at 0, so submit is refused until a
     * real post office has been chosen.
     */
    private int SelectedIndex;
    /**
     * Set only when a search reply starts with "100", and never from the text field directly.
     * Editing the field after a search does not change the PIN that submit sends.
     */
    private String searchedPostalCode;
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private ThemeManager themeManager;
    private String TAG = "PostalCodeActivity ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views are created with it.
        themeManager = new ThemeManager(PostalCodeActivity.this);
        themeManager.setTheme();
        setContentView(R.layout.activity_postal_code);
        appManager = new AppManager(PostalCodeActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        postalCode = findViewById(R.id.postalCode);
        search_button = findViewById(R.id.search_button);
        postalLayout = findViewById(R.id.postalLayout);
        postOffice = findViewById(R.id.postOffice);
        submit_button = findViewById(R.id.submit_button);
        mainLayout = findViewById(R.id.mainLayout);
        loadingDialog = new LoadingDialog(PostalCodeActivity.this, R.style.ThemeDialogCustom);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Placeholder at position 0. convertJSON adds it again after clearing, so spinner
        // positions always run one ahead of the JSON indexes.
        adapter.add("Choose nearest post office.");
        postOffice.setAdapter(adapter);
        postOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        search_button.setOnClickListener(view -> {
            hideSoftKeyBoard();
            // Only the length is checked. "56001" (5 characters) is rejected, while any text of 6
            // or more characters, longer strings included, is searched.
            if (postalCode.getText().toString().length() < 6) {
                showSnackBar("Please enter valid PIN Code", mainLayout);
            } else {
                searchPostalCode(postalCode.getText().toString());
            }
        });

        submit_button.setOnClickListener(view -> {
            hideSoftKeyBoard();
            // A value below 1 means only the prompt at position 0 is selected.
            if (SelectedIndex < 1) {
                showSnackBar("Please choose your nearest Post Office", mainLayout);
            } else {
                try {
                    // position 0 is the prompt entry, so the JSON index is one lower
                    UpdatePostalCode(searchedPostalCode, postOfficeJSON.getJSONObject(SelectedIndex - 1).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void searchPostalCode(final String PostalCode) {
        try {
            // The reply is kept in the task's result field rather than returned: doInBackground
            // returns null, and onPostExecute reads the field. An exception's toString text
            // usually matches none of the status checks and is shown as it is by the final branch.
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(PostalCodeActivity.this).searchPostalCode(appManager.getUserKey(), appManager.getTPin(), PostalCode);
                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from searchPostalCode : " + result);
                    // The branches are tested in order. The "Error" and "COMMERROR" branches match
                    // by prefix, and the two "Invalid" branches need an exact match.
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.startsWith("100")) {
                        // Drops the three-character status, so "100[{"Name":"Main"}]" becomes
                        // "[{"Name":"Main"}]". The PIN is saved only on this path.
                        result = result.substring(3);
                        searchedPostalCode = PostalCode;
                        convertJSON(result);
                    } else {
                        showSnackBar(result, mainLayout);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e.toString());
        }
    }

    /**
     * Expects a JSON array of objects, each with a "Name" string, and adds one spinner entry per
     * object in array order. Any failure is only logged, and postalLayout is made visible only
     * when every element has been read.
     */
    private void convertJSON(String PostalCodeJson) {
        try {
            Log.i(TAG, "convertJSON: " + PostalCodeJson);
            postOfficeJSON = new JSONArray(PostalCodeJson);
            // Clearing removes the entries from an earlier search before the prompt and new names
            // are added.
            adapter.clear();
            adapter.add("Choose nearest post office.");
            for (int i = 0; i < postOfficeJSON.length(); i++) {
                JSONObject obj = postOfficeJSON.getJSONObject(i);
                adapter.add(obj.getString("Name"));
            }
            adapter.notifyDataSetChanged();
            postalLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(TAG, "convertJSON: " + e.toString());
        }
    }

    /**
     * Uses the same background-task pattern as searchPostalCode. It sends the user key, TPin, user
     * ID, the searched PIN and the chosen post office object serialised as JSON text.
     */
    private void UpdatePostalCode(final String PostalCode, final String POstOfficeJSON) {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... params) {
                    try {
                        result = new WebServices(PostalCodeActivity.this).UpdatePostalCode(appManager.getUserKey(), appManager.getTPin(), appManager.getUserID(), PostalCode, POstOfficeJSON);
                    } catch (Exception ex) {
                        result = ex.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from UpdatePostalCode : " + result);
                    if (result.startsWith("Error")) {
                        showSnackBar("Unable to complete your transactions!", mainLayout);
                    } else if (result.equals("Invalid TPin")) {
                        showSnackBar("Invalid TPin!", mainLayout);
                    } else if (result.equals("Invalid Input")) {
                        showSnackBar("Invalid Input!", mainLayout);
                    } else if (result.startsWith("COMMERROR")) {
                        showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                    } else if (result.equals("1")) {
                        BingoStatusDialog bingoStatusDialog = new BingoStatusDialog();
                        bingoStatusDialog.setTitle("Success");
                        bingoStatusDialog.setPositive("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // Because the dialog cannot be cancelled, the user can only leave it
                        // through OK, which finishes the activity.
                        bingoStatusDialog.setCancelable(false);
                        bingoStatusDialog.show(getSupportFragmentManager(), null);
                    } else {
                        showSnackBar(result, mainLayout);
                    }
                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + e.toString());
        }
    }

    /**
     * Colours come from theme attributes through appManager, so the snackbar follows the theme
     * applied in onCreate.
     */
    public void showSnackBar(String msg, View v) {
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(appManager.getAttrColor(R.attr.title_font_color));
        view.setBackgroundColor(appManager.getAttrColor(R.attr.pattern_bg_color));
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // to prevent back button
    }

    public void hideSoftKeyBoard() {
        // The focused view's window token is needed to hide the keyboard. When no view has focus,
        // the method does nothing.
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
