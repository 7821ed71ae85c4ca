/*
 * Binds the views of the bingo_webview_dialog_layout resource to typed fields: two buttons, a
 * title, a progress bar and a web view under a LinearLayout root. Each inflate method builds the
 * view tree and passes its root to bind. bind looks up every child by id and throws
 * NullPointerException naming the first one it cannot find. After construction the fields never
 * change.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class BingoWebviewDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button alertNegativeButton;

    @NonNull
    public final Button alertPositiveButton;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    private BingoWebviewDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull Button alertNegativeButton, @NonNull Button alertPositiveButton,
            @NonNull TextView alertTitle, @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.alertNegativeButton = alertNegativeButton;
        this.alertPositiveButton = alertPositiveButton;
        this.alertTitle = alertTitle;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no container, so the root gets no layout params from a parent and stays unattached.
     */
    @NonNull
    public static BingoWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BingoWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent. Attaching is left to the flag below.
        View root = inflater.inflate(R.layout.bingo_webview_dialog_layout, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BingoWebviewDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // A break leaves this block with id still holding the failed lookup. So when several views
        // are absent, only the first one in this order is named.
        missingId: {
            id = R.id.alert_negativeButton;
            // findChildViewById searches the root's children. Its generic result is cast to Button
            // on assignment, so a view of another class under this id throws ClassCastException.
            Button alertNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (alertNegativeButton == null) {
                break missingId;
            }

            id = R.id.alert_positiveButton;
            Button alertPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (alertPositiveButton == null) {
                break missingId;
            }

            id = R.id.alert_title;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Every field is non-null here, since each null lookup broke out above. The root must
            // be a LinearLayout for this cast to succeed.
            return new BingoWebviewDialogLayoutBinding((LinearLayout) rootView,
                    alertNegativeButton, alertPositiveButton, alertTitle, progressBar, webView);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // the view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
