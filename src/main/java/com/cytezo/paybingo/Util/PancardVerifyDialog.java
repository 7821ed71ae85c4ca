/*
 * Runs a two-step PAN check in a dialog. As soon as the PAN field holds ten characters, it asks
 * the server for the holder's name, and only a successful answer shows the name and the submit
 * button. Submitting sends the PAN together with the first and last name saved from that lookup,
 * and a reply of exactly "100" closes the dialog. Any edit to the PAN field hides the submit
 * button and clears the saved names, so a submit uses names fetched for the text currently shown.
 * Both server calls run through AsyncTask, with the loading dialog shown until the reply arrives.
 */
package com.cytezo.paybingo.Util;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.WebServices;

public class PancardVerifyDialog extends DialogFragment{

    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private String TAG = "PancardVerifyDialog ";

    private TextView panName;
    private EditText panCard;
    private Button neg_btn, pos_btn;
    /**
     * Filled only by a successful name lookup and cleared on every edit of the PAN field;
     * submitPanCard sends whatever they hold.
     */
    private String firstName = "", lastName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {

            View view = inflater.inflate(R.layout.pancard_verify_dialog_layout, container, false);
            loadingDialog = new LoadingDialog(getActivity(), R.style.ThemeDialogCustom);
            appManager = new AppManager(getActivity());

            panName = view.findViewById(R.id.alert_panName);
            panCard = view.findViewById(R.id.panCard);
            neg_btn= view.findViewById(R.id.alert_negativeButton);
            pos_btn = view.findViewById(R.id.alert_positiveButton);


            Bundle bundle = getArguments();
            if(bundle!=null){
                // The argument "isMendatoryPanCard" set to "1" hides the cancel button, so the
                // user can leave only by submitting. A missing argument or any other value keeps
                // the button.
                String mendatoryReload = bundle.getString("isMendatoryPanCard", "0");
                if(mendatoryReload.equals("1")){
                    neg_btn.setVisibility(View.GONE);
                }
            }





            panCard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, before the length check, so the submit button
                    // disappears the moment the text is edited and reappears only after a new
                    // successful lookup.
                    pos_btn.setVisibility(View.GONE);
                    firstName = "";
                    lastName = "";
                    // Starts a lookup each time a change leaves exactly ten characters after
                    // trimming, for example when the tenth character is typed or a ten-character
                    // value is pasted. Shorter or longer text never calls the server.
                    if(panCard.getText().toString().trim().length() == 10){

                        findNameByPanCard();

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitPanCard();
                }
            });


            return view;
        }
        catch (Exception ex){
            // If building the view throws, the error is only logged and the superclass view is
            // returned instead.
            Log.e(TAG, "onCreateView: " + ex.toString());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }



    private void findNameByPanCard() {
        try {
            new AsyncTask<String, Integer, String>() {
                // The server reply travels from doInBackground to onPostExecute through this field
                // rather than through the return value, which is always null.
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(getActivity());
                        result = webServices.findNameByPanCard(appManager.getUserKey(), appManager.getTPin(), panCard.getText().toString());
                    } catch (Exception e) {
                        // A thrown exception is turned into text in result, so it fails the "100"
                        // prefix test below and is shown to the user as a toast.
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from findNameByPanCard : " + result);

                    // Success is a "100" prefix followed by the first and last name joined by
                    // "_SEP_". For example, "100A_SEP_B" gives firstName "A" and lastName "B".
                    // The last name may be absent, in which case it is left empty.
                    if(result.startsWith("100")){
                        result = result.substring(3);
                        String status_arr[]  = result.split("_SEP_");

                        firstName = status_arr[0];
                        lastName = status_arr.length > 1 ? status_arr[1] : "";

                         panName.setText(firstName+" "+lastName);

                         pos_btn.setVisibility(View.VISIBLE);

                    }
                    else{
                        // Any reply without the "100" prefix, including exception text, is shown
                        // as it is, and the submit button stays hidden.
                        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from GetTransactions : " + ex.toString());
        }
    }

    /**
     * Reached only from the submit button, which is visible only after a successful lookup, so
     * firstName and lastName hold the names from that lookup for the current PAN text.
     */
    private void submitPanCard() {
        try {
            new AsyncTask<String, Integer, String>() {
                String result = "";

                @Override
                protected void onPreExecute() {
                    loadingDialog.show();
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    try {
                        WebServices webServices = new WebServices(getActivity());
                        result = webServices.submitPanCard(appManager.getUserKey(), appManager.getTPin(), panCard.getText().toString(), firstName, lastName);
                    } catch (Exception e) {
                        result = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "Result from submitPanCard : " + result);

                    // Unlike the lookup, success here requires the whole reply to equal "100". Any
                    // other reply, such as "100" followed by more text, is shown as a toast and
                    // the dialog stays open.
                    if(result.equals("100")){
                        Toast.makeText(getActivity(), "Pan details updated successfully!", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                    else{
                        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    }

                    super.onPostExecute(s);
                }
            }.execute();
        } catch (Exception ex) {
            Log.e(TAG, "error from GetTransactions : " + ex.toString());
        }
    }
}
