/*
 * Shows the user's current AEPS pipe and a list of buttons for switching to another pipe, both
 * driven by web service calls. onCreate wires up an adapter that reads the activity's button list
 * field, then posts getUserAepsPreference. That call fetches the current pipe and the button list
 * in the background, then refreshes the label and the list. Tapping a row sends that row's API
 * value to updateDMTPreference, which asks the server to switch and, on success, updates the label
 * through setPreference with a confirming toast. Both calls share one loading dialog and treat a
 * reply starting with "100" as success, with a JSON object after it.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AepsPreferenceActivity extends MyAppCompatActivity {
    private String TAG = "AepsPreferenceActivity ";
    private AppManager appManager;
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private ListView apiButtonListView;
    private TextView currentPipe;
    private AepsApiSwitchAdapter aepsApiSwitchAdapter;
    /**
     * Starts empty so the adapter reports zero rows until the first fetch. It is later replaced
     * whole, and the adapter still sees the new list because it reads this field on every call
     * rather than holding its own copy.
     */
    private ArrayList<UserAepsPreferenceClass> userAepsPreferenceClassArrayList;
    /**
     * Row backgrounds, picked in rotation by getColorByPosition.
     */
    private ArrayList<Drawable> buttonDrawableArrayList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_aeps_preference;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = new AppManager(this);
        loadingDialog = new LoadingDialog(this, R.style.ThemeDialogCustom);
        userAepsPreferenceClassArrayList = new ArrayList<>();
        aepsApiSwitchAdapter = new AepsApiSwitchAdapter(this);

        mainLayout = findViewById(R.id.mainLayout);
        apiButtonListView = findViewById(R.id.apiButtonListView);
        currentPipe = findViewById(R.id.currentPipe);
        apiButtonListView.setAdapter(aepsApiSwitchAdapter);

        buttonDrawableArrayList = new ArrayList<>();
        buttonDrawableArrayList.add(getResources().getDrawable(R.drawable.red_button));
        buttonDrawableArrayList.add(getResources().getDrawable(R.drawable.blue_button));
        buttonDrawableArrayList.add(getResources().getDrawable(R.drawable.green_button));

        // Posting defers the fetch to a later pass of the main loop, so it starts after onCreate
        // has finished setting up the screen.
        new Handler().post(() -> getUserAepsPreference());
    }


    private void getUserAepsPreference() {
        try {
            final AsyncTask<String, Integer, String> getUserAepsPreference = new AsyncTask<String, Integer, String>() {
                // The background step stores the reply here and returns null, so onPostExecute
                // reads this field instead of its parameter.
                String result = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        result = new WebServices(AepsPreferenceActivity.this).GetUserAepsPreference(appManager.getUserKey(),
                                appManager.getTPin(), appManager.getUserID());
                    } catch (Exception e) {
                        // An exception's text becomes the result, so it fails the "100" check
                        // below and is shown in a toast before the screen closes.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.e(TAG, "Result from getUserAepsPreference : " + result);
                    loadingDialog.dismiss();
                    // A successful response is "100" followed by a JSON object
                    if (result.startsWith("100")) {
                        try {
                            // Drops the three-character status, e.g. "100{...}" leaves just
                            // "{...}" for parsing.
                            JSONObject jsonObject = new JSONObject(result.substring(3));
                            setPreference(jsonObject.getString("AepsPipe"), false);
                            // ApiButtons holds a JSON array as a string, and Gson fills one
                            // UserAepsPreferenceClass per element by field name. The field is
                            // swapped for the new list, then notifyDataSetChanged makes the
                            // ListView rebuild from it.
                            userAepsPreferenceClassArrayList = new Gson().fromJson(jsonObject.getString("ApiButtons"), new TypeToken<List<UserAepsPreferenceClass>>() {
                            }.getType());
                            aepsApiSwitchAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // A malformed body or a missing key ends the screen, since there is
                            // nothing usable to show.
                            Toast.makeText(AepsPreferenceActivity.this, "Something wrong from our side. Please try again later.", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(AepsPreferenceActivity.this, result, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    super.onPostExecute(s);
                }
            };
            getUserAepsPreference.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from GetTransactionsLastFifty : " + ex.toString());
        }
    }

    /**
     * Sends the chosen pipe name to the server on a background thread and reports the outcome on
     * the main thread.
     */
    private void updateDMTPreference(String dmtPipeName) {
        AsyncTask<String, Integer, String> updateDMTPipe = new AsyncTask<String, Integer, String>() {
            String result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    result = new WebServices(getApplicationContext()).UpdateUserAepsPreference(appManager.getUserKey(),
                            appManager.getTPin(), appManager.getUserID(), dmtPipeName
                    );
                } catch (Exception ex) {
                    result = ex.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loadingDialog.dismiss();
                Log.e(TAG, "Result from updateDMTPreference : " + result);
                // Checks run in this order: the "Error" prefix, the exact replies "Invalid TPin"
                // and "Invalid Input", the "COMMERROR" prefix, then the "100" success prefix.
                // Anything else, including an exception's text, is shown as it is. Unlike the
                // initial fetch, failures here keep the screen open.
                if (result.startsWith("Error")) {
                    showSnackBar("Unable to complete your transactions!", mainLayout);
                } else if (result.equals("Invalid TPin")) {
                    showSnackBar("Invalid TPin!", mainLayout);
                } else if (result.equals("Invalid Input")) {
                    showSnackBar("Invalid Input", mainLayout);
                } else if (result.startsWith("COMMERROR")) {
                    showSnackBar(getString(R.string.unable_to_connect), mainLayout);
                } else if (result.startsWith("100")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.substring(3));
                        // Only the new AepsPipe is read, so the button list stays as it was.
                        setPreference(jsonObject.getString("AepsPipe"), true);
                    } catch (JSONException e) {
                        Toast.makeText(AepsPreferenceActivity.this, "Something wrong from our side. Please try again later.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    showSnackBar(result, mainLayout);
                }
                super.onPostExecute(s);
            }
        };
        updateDMTPipe.execute();
    }


    /**
     * Filled by Gson from each ApiButtons element: ButtonName labels the row, and API is the value
     * sent when the row is tapped.
     */
    private class UserAepsPreferenceClass {
        public String API;
        public String ButtonName;
    }

    /**
     * isSwitch is true only after an update, so the initial load sets the label without a toast.
     */
    private void setPreference(String preference, boolean isSwitch) {
        if (isSwitch)
            Toast.makeText(this, "Preference successfully changed into " + preference, Toast.LENGTH_LONG).show();
        currentPipe.setText(preference);
    }


    private class AepsApiSwitchAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private Button switchAepsApiButton;

        public AepsApiSwitchAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return userAepsPreferenceClassArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return userAepsPreferenceClassArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserAepsPreferenceClass currentUserAepsPreferenceClass = (UserAepsPreferenceClass) getItem(position);
            // Rows are recycled when possible, and every binding below runs again for reused views
            // so they show the current item.
            if (convertView == null) convertView = inflater.inflate(R.layout.aeps_api_button_list_row, null);
            switchAepsApiButton = convertView.findViewById(R.id.switchAepsApiButton);
            switchAepsApiButton.setText(currentUserAepsPreferenceClass.ButtonName);
            // The listener is replaced on each bind, so a recycled button sends the API value of
            // the row it now shows.
            switchAepsApiButton.setOnClickListener(v -> updateDMTPreference(currentUserAepsPreferenceClass.API));
            switchAepsApiButton.setBackground(getColorByPosition(position));
            return convertView;
        }
    }

    /**
     * Cycles through the three drawables by position: row 4 gives 4 % 3 = 1, the blue button. Rows
     * below the list size index the list directly, which gives the same result as the modulo.
     */
    private Drawable getColorByPosition(int position) {
        if (position >= buttonDrawableArrayList.size()) {
            return buttonDrawableArrayList.get(position % buttonDrawableArrayList.size());
        } else {
            return buttonDrawableArrayList.get(position);
        }
    }
}
