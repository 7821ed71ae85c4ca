/*
 * Binds the layout for a beneficiary list screen, exposing a ListView, a ConstraintLayout named
 * noBeneficaryList, a MaterialSearchView and a toolbar with its FrameLayout container. inflate
 * yields the root, and bind resolves each required id under it before the private constructor
 * stores the references. An absent id stops binding with a NullPointerException that names it. The
 * field main is the root itself.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class ActivityFinoBeneficiaryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView beneficaryListView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noBeneficaryList;

  /**
   * bind also fails with ClassCastException if the view carrying this id is of another class.
   */
  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by id like the others. toolbar and searchView are looked up from the root, not through
   * this container.
   */
  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private. Only bind calls it, passing the root both as rootView and as main.
   */
  private ActivityFinoBeneficiaryListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView beneficaryListView, @NonNull ImageView imageView10,
      @NonNull LinearLayout main, @NonNull LinearLayout mainLayout,
      @NonNull ConstraintLayout noBeneficaryList, @NonNull MaterialSearchView searchView,
      @NonNull TextView textView13, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.beneficaryListView = beneficaryListView;
    this.imageView10 = imageView10;
    this.main = main;
    this.mainLayout = mainLayout;
    this.noBeneficaryList = noBeneficaryList;
    this.searchView = searchView;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinoBeneficiaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinoBeneficiaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root, which bind expects.
    // parent, when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_fino_beneficiary_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinoBeneficiaryListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow a fixed order, so when several ids are missing the exception names the
      // earliest one, for example beneficary_list_view before search_view.
      id = R.id.beneficary_list_view;
      ListView beneficaryListView = ViewBindings.findChildViewById(rootView, id);
      if (beneficaryListView == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // Taken by cast and not looked up, so it needs no null check. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_beneficary_list;
      ConstraintLayout noBeneficaryList = ViewBindings.findChildViewById(rootView, id);
      if (noBeneficaryList == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new ActivityFinoBeneficiaryListBinding((LinearLayout) rootView, beneficaryListView,
          imageView10, main, mainLayout, noBeneficaryList, searchView, textView13, toolbar,
          toolbarContainer);
    }
    // id still holds the value set just before the failing lookup, giving a message such as
    // "Missing required view with ID: com.cytezo.paybingo:id/toolbar_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
