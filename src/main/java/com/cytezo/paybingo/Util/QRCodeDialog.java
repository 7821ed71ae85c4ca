/*
 * Shows the user's UPI ID and a web page rendering their QR code in a dialog, with a button that
 * opens QRPrintActivity. The UPI text comes from the first object of a JSON array passed in the
 * "json" argument. The page URL is built by putting the stored user key in place of the _USERKEY_
 * token. If the JSON cannot be read, the error message replaces the UPI text and both the web view
 * and the progress bar are hidden.
 */
package com.cytezo.paybingo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.QRPrintActivity;
import com.cytezo.paybingo.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeDialog extends DialogFragment{

    private LoadingDialog loadingDialog;
    private AppManager appManager;
    private Button neg_btn, pos_btn;
    private TextView upi;
    private String TAG = "QRCodeDialog ";
    /**
     * Holds the _USERKEY_ token until extractData replaces it; after that, the field keeps the
     * filled-in URL.
     */
    private String currentUrl = "https://portal2.example/QRCodeDisplayForAndroid.aspx?UserKey=_USERKEY_";
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {

            View view = inflater.inflate(R.layout.qr_code_dialog_layout, container, false);
            loadingDialog = new LoadingDialog(getActivity(), R.style.ThemeDialogCustom);
            appManager = new AppManager(getActivity());

            upi = view.findViewById(R.id.upi);
            webView = view.findViewById(R.id.webView);
            progressBar = view.findViewById(R.id.progressBar);
            neg_btn= view.findViewById(R.id.alert_negativeButton);
            pos_btn = view.findViewById(R.id.alert_positiveButton);

            Bundle bundle = getArguments();
            if(bundle!=null){
                // A missing "json" entry gives the default "0", which is not a JSON array, so
                // extractData fails and takes the error path.
                extractData(bundle.getString("json","0") );
            }

            neg_btn.setOnClickListener((View v) -> {
                    dismiss();
            });

            pos_btn.setOnClickListener((View v) -> {
                Intent intent = new Intent(getActivity(), QRPrintActivity.class);
                startActivity(intent);
            });

            // The progress bar is hidden once the page finishes loading; the only other place that
            // hides it is the JSON error path.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                }
            });

            return view;
        }
        catch (Exception ex){
            Log.e(TAG, "onCreateView: " + ex.toString());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void extractData(String json){
        try{

            String upi_text = "";
            JSONArray jsonArray = new JSONArray(json);
            // Only the first element is read; an empty array throws here and goes to the catch
            // block.
            JSONObject object = jsonArray.getJSONObject(0);

            upi_text = object.getString("UPI");
            upi.setText(upi_text);

            currentUrl = currentUrl.replace("_USERKEY_", appManager.getUserKey());
            webView.loadUrl(currentUrl);
            webView.setVerticalScrollBarEnabled(false);

        }
        catch(Exception e){
            // Any parse failure, including a missing "UPI" key, lands here, so the dialog shows
            // the exception message where the UPI ID would be.
            upi.setText(e.getMessage());
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
