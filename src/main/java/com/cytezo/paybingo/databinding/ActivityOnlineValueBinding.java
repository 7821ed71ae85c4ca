/*
 * Binds the progress bar, toolbar and web view of the activity_online_value layout, with the
 * LinearLayout root also serving as mainLayout. Both inflate overloads build the tree and pass it
 * to bind. bind finds the three children by id and throws a NullPointerException naming the first
 * one missing.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityOnlineValueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * rootView and mainLayout receive the same object from bind, so both fields name one view.
     */
    private ActivityOnlineValueBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mainLayout, @NonNull ProgressBar progressBar,
            @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlineValueBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Adding the root is done below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_online_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlineValueBinding bind(@NonNull View rootView) {
        // The root view doubles as the main layout.
        LinearLayout mainLayout = (LinearLayout) rootView;

        // A missing view breaks out of the block with its id for the error message.
        int id;
        // The cast above runs before any lookup, so a root of another class throws
        // ClassCastException before any id is checked. Lookups then run progress_bar, toolbar,
        // webView.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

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

            return new ActivityOnlineValueBinding((LinearLayout) rootView, mainLayout, progressBar,
                    toolbar, webView);
        }
        // id still names the lookup that failed, for example R.id.toolbar if progress_bar was
        // found but toolbar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
