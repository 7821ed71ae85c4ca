/*
 * Holds typed references to the views of the activity_dist_search_by_number layout so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind resolves eight child views by id in a fixed order and hands them, with
 * the root, to the private constructor. If any id is absent, bind stops at that id and throws a
 * NullPointerException naming it, so a returned instance has every field set.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityDistSearchByNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ListView logListView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ConstraintLayout noLog;

    @NonNull
    public final LinearLayout searchButton;

    @NonNull
    public final EditText searchNumber;

    @NonNull
    public final TextView textMsg;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked non-null there.
     */
    private ActivityDistSearchByNumberBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView10, @NonNull ListView logListView,
            @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog,
            @NonNull LinearLayout searchButton, @NonNull EditText searchNumber,
            @NonNull TextView textMsg, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageView10 = imageView10;
        this.logListView = logListView;
        this.mainLayout = mainLayout;
        this.noLog = noLog;
        this.searchButton = searchButton;
        this.searchNumber = searchNumber;
        this.textMsg = textMsg;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDistSearchByNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to apply to and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDistSearchByNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here;
        // attaching happens once, in the addView below.
        View root = inflater.inflate(R.layout.activity_dist_search_by_number, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDistSearchByNumberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id first, so a break leaves id holding exactly the id that was
        // not found. Lookups run in field order: with both text_msg and toolbar absent, the error
        // names text_msg.
        missingId: {
            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.logListView;
            ListView logListView = ViewBindings.findChildViewById(rootView, id);
            if (logListView == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.no_log;
            ConstraintLayout noLog = ViewBindings.findChildViewById(rootView, id);
            if (noLog == null) {
                break missingId;
            }

            id = R.id.searchButton;
            LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_number;
            EditText searchNumber = ViewBindings.findChildViewById(rootView, id);
            if (searchNumber == null) {
                break missingId;
            }

            id = R.id.text_msg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ActivityDistSearchByNumberBinding((LinearLayout) rootView, imageView10,
                    logListView, mainLayout, noLog, searchButton, searchNumber, textMsg, toolbar);
        }
        // Turns the numeric id into its full resource name for the message, for example
        // package:id/search_number when that EditText is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
