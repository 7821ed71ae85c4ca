/*
 * Inflates the activity layout, finds the toolbar and the WebView by ID and keeps typed references
 * to them. The inflated root is exposed twice, as the binding root and as the main
 * CoordinatorLayout, so the layout's root must itself be a CoordinatorLayout. The three-argument
 * inflate always goes through bind, which either returns a complete binding or throws an exception
 * naming the first required view it could not find.
 */
package in.seltatra.innomaxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import in.seltatra.innomaxx.R;

public final class ActivitySeltaTraBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final WebView webView;

  private ActivitySeltaTraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout main, @NonNull MaterialToolbar topAppBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.main = main;
    this.topAppBar = topAppBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeltaTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeltaTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added to the parent by hand when
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_insurance_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeltaTraBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found; id holds its ID.
    int id;
    missingId: {
      // No lookup is needed for main because it is the root itself; a root of another type throws
      // ClassCastException here.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySeltaTraBinding((CoordinatorLayout) rootView, main, topAppBar,
          webView);
    }
    // The numeric ID is turned into its resource name for a readable message; for example, a
    // layout without the toolbar reports the topAppBar ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
