/*
 * Binds the ten required child views of the activity_about_us layout, plus its LinearLayout root,
 * to typed fields. The inflate overloads build the tree and pass its root to bind. bind finds each
 * view by ID in a fixed order, then either builds the binding through the private constructor or
 * throws a NullPointerException naming the first missing ID. Every field of a returned binding
 * therefore holds a non-null view.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aci;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView fb;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView12;

  /**
   * Here mainLayout is a ConstraintLayout while the root stays a LinearLayout; a view with this ID
   * of any other class fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView whatsApp;

  /**
   * Only bind calls this, after checking every view, so no argument arrives null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView aci,
      @NonNull TextView appVersion, @NonNull TextView fb, @NonNull ImageView imageView10,
      @NonNull ImageView imageView12, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textView10, @NonNull TextView textView20, @NonNull Toolbar toolbar,
      @NonNull TextView whatsApp) {
    this.rootView = rootView;
    this.aci = aci;
    this.appVersion = appVersion;
    this.fb = fb;
    this.imageView10 = imageView10;
    this.imageView12 = imageView12;
    this.mainLayout = mainLayout;
    this.textView10 = textView10;
    this.textView20 = textView20;
    this.toolbar = toolbar;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only supplies layout parameters during
    // inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id left at the failing ID, skipping the
    // return.
    missingId: {
      id = R.id.aci;
      TextView aci = ViewBindings.findChildViewById(rootView, id);
      if (aci == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.fb;
      TextView fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // Because lookups run in this order, a layout missing both mainLayout and toolbar reports
      // mainLayout.
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      TextView whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aci, appVersion, fb, imageView10,
          imageView12, mainLayout, textView10, textView20, toolbar, whatsApp);
    }
    // For example, a missing toolbar produces "Missing required view with ID:
    // com.cytezo.paybingo:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception keeps a half-built binding from ever being returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
