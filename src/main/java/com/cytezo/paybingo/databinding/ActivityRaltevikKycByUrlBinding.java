/*
 * Inflates or accepts the activity_raltevik_kyc_by_url tree and binds its LinearLayout root, a
 * Toolbar and a WebView. It follows the same inflate-then-bind path as the other screen bindings.
 * bind returns a binding only when both child lookups succeed; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

// ViewBinding for the RalteVik KYC by URL screen.
public final class ActivityRaltevikKycByUrlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The WebView is handed out as found. This class sets no settings, client or content on it.
     */
    @NonNull
    public final WebView webView;

    private ActivityRaltevikKycByUrlBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout mainLayout,
                                            @NonNull Toolbar toolbar,
                                            @NonNull WebView webView) {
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
    public static ActivityRaltevikKycByUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaltevikKycByUrlBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-based LayoutParams. The
        // manual addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_raltevik_kyc_by_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRaltevikKycByUrlBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // mainLayout is the root itself, cast without a lookup, so it is the same object
            // getRoot() returns and can never be reported missing. A root that is not a
            // LinearLayout throws ClassCastException here, before either lookup runs.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityRaltevikKycByUrlBinding((LinearLayout) rootView, mainLayout, toolbar, webView);
        }

        // id holds whichever of toolbar or webView failed. Those two are checked in that order, so
        // a tree missing both reports toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
