/*
 * Binds the layout for this web-based screen: a LinearLayout root with a Toolbar and an
 * AdvancedWebView. inflate creates the layout and hands the root to bind. bind resolves both
 * children by id in a fixed order, reuses the root as mainLayout, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

import im.delight.android.webview.AdvancedWebView;

public final class ActivityFlightTxnLogByUrlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AdvancedWebView webView;

    /**
     * Private, so only bind can create an instance, and only after its null checks; every field is
     * then set once.
     */
    private ActivityFlightTxnLogByUrlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
            @NonNull Toolbar toolbar, @NonNull AdvancedWebView webView) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlightTxnLogByUrlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlightTxnLogByUrlBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root. Attaching, if
        // requested, is done by addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_flight_txn_log_by_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightTxnLogByUrlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast from the root because the id search looks only among its descendants; a root
            // that is not a LinearLayout throws ClassCastException.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityFlightTxnLogByUrlBinding((LinearLayout) rootView, mainLayout, toolbar, webView);
        }
        // Only the first failing id is reported. With both views absent, id is R.id.toolbar, since
        // toolbar is looked up before webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
