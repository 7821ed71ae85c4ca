/*
 * Gives typed access to a layout made of a LinearLayout root, a Toolbar and an AdvancedWebView
 * from the im.delight webview library. The inflate methods create the layout and pass its root to
 * bind. bind takes mainLayout from the root, finds toolbar and then webView by id, and throws if
 * either is absent.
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

public final class ActivityFlightByUrlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AdvancedWebView webView;

    private ActivityFlightByUrlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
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
    public static ActivityFlightByUrlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlightByUrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout's own root is returned. It is added to parent
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_flight_by_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightByUrlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast rather than searched for, since the id search covers only its
            // descendants; a different root type throws ClassCastException.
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

            // Reached only when both lookups found a view; the root appears twice, as rootView and
            // as mainLayout.
            return new ActivityFlightByUrlBinding((LinearLayout) rootView, mainLayout, toolbar, webView);
        }
        // id still holds whichever of R.id.toolbar or R.id.webView failed, and toolbar is checked
        // first, so the message names that one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
