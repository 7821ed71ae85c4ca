/*
 * Wraps the activity_oxy_upload_doc layout in typed, final references to its views, so callers
 * reach each view without repeated id lookups and casts. Both inflate overloads end in bind, which
 * looks up every required view by its R.id in a fixed order and passes them all to the private
 * constructor in one step. A binding either has every field set or is never created: the first
 * absent id aborts bind with a NullPointerException naming that id. Fields are assigned once in
 * the constructor and only read afterwards.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Holds one reference per required view of the layout; instances come only from bind, because the
 * constructor is private.
 */
public final class ActivityOxyUploadDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aadhaarIv;

  @NonNull
  public final LinearLayout aadhaarLayout;

  @NonNull
  public final RelativeLayout aadhaarLoading;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button createButton;

  @NonNull
  public final TextView deleteRemitter;

  /**
   * Same object as the root, not a separate child, so changes made through mainLayout or getRoot
   * act on one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView panCardIv;

  @NonNull
  public final RelativeLayout panCardLoading;

  @NonNull
  public final TextView panOptional;

  @NonNull
  public final LinearLayout panOptionalLayout;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView remitterAadhaar;

  @NonNull
  public final LinearLayout remitterDetailsLayout;

  @NonNull
  public final TextView remitterMobile;

  @NonNull
  public final TextView remitterName;

  /**
   * The only EditText among the fields; every other field is an ImageView, Button, TextView,
   * layout or Toolbar.
   */
  @NonNull
  public final EditText remitterPan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout warningLayout;

  /**
   * Called only from bind after every lookup has returned non-null, so no argument is null here;
   * it assigns the references as given and performs no checks of its own.
   */
  private ActivityOxyUploadDocBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aadhaarIv, @NonNull LinearLayout aadhaarLayout,
      @NonNull RelativeLayout aadhaarLoading, @NonNull Button cancel, @NonNull Button createButton,
      @NonNull TextView deleteRemitter, @NonNull LinearLayout mainLayout,
      @NonNull ImageView panCardIv, @NonNull RelativeLayout panCardLoading,
      @NonNull TextView panOptional, @NonNull LinearLayout panOptionalLayout,
      @NonNull TextView remarks, @NonNull TextView remitterAadhaar,
      @NonNull LinearLayout remitterDetailsLayout, @NonNull TextView remitterMobile,
      @NonNull TextView remitterName, @NonNull EditText remitterPan, @NonNull Toolbar toolbar,
      @NonNull LinearLayout warningLayout) {
    this.rootView = rootView;
    this.aadhaarIv = aadhaarIv;
    this.aadhaarLayout = aadhaarLayout;
    this.aadhaarLoading = aadhaarLoading;
    this.cancel = cancel;
    this.createButton = createButton;
    this.deleteRemitter = deleteRemitter;
    this.mainLayout = mainLayout;
    this.panCardIv = panCardIv;
    this.panCardLoading = panCardLoading;
    this.panOptional = panOptional;
    this.panOptionalLayout = panOptionalLayout;
    this.remarks = remarks;
    this.remitterAadhaar = remitterAadhaar;
    this.remitterDetailsLayout = remitterDetailsLayout;
    this.remitterMobile = remitterMobile;
    this.remitterName = remitterName;
    this.remitterPan = remitterPan;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object that bind received, already typed as LinearLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityOxyUploadDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any parent
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOxyUploadDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because LayoutInflater would otherwise return the parent and
    // bind would search the wrong tree; the parent, when given, only supplies layout params, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_oxy_upload_doc, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOxyUploadDocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that failed, so
    // only the first absent view in this order is reported; for example, if both cancel and
    // toolbar are absent, the message names cancel and toolbar is never searched.
    missingId: {
      id = R.id.aadhaar_iv;
      // findChildViewById returns null when no descendant has the id, which triggers the break;
      // the typed assignment adds a cast, so a view with this id but another class throws
      // ClassCastException instead.
      ImageView aadhaarIv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarIv == null) {
        break missingId;
      }

      id = R.id.aadhaarLayout;
      LinearLayout aadhaarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarLayout == null) {
        break missingId;
      }

      id = R.id.aadhaar_loading;
      RelativeLayout aadhaarLoading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarLoading == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.deleteRemitter;
      TextView deleteRemitter = ViewBindings.findChildViewById(rootView, id);
      if (deleteRemitter == null) {
        break missingId;
      }

      // mainLayout is not looked up: the root itself is cast, so a root that is not a LinearLayout
      // fails here with ClassCastException, and id is left unchanged by this step.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.panCard_iv;
      ImageView panCardIv = ViewBindings.findChildViewById(rootView, id);
      if (panCardIv == null) {
        break missingId;
      }

      id = R.id.panCard_loading;
      RelativeLayout panCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (panCardLoading == null) {
        break missingId;
      }

      id = R.id.panOptional;
      TextView panOptional = ViewBindings.findChildViewById(rootView, id);
      if (panOptional == null) {
        break missingId;
      }

      id = R.id.panOptionalLayout;
      LinearLayout panOptionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (panOptionalLayout == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remitterAadhaar;
      TextView remitterAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (remitterAadhaar == null) {
        break missingId;
      }

      id = R.id.remitterDetailsLayout;
      LinearLayout remitterDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (remitterDetailsLayout == null) {
        break missingId;
      }

      id = R.id.remitterMobile;
      TextView remitterMobile = ViewBindings.findChildViewById(rootView, id);
      if (remitterMobile == null) {
        break missingId;
      }

      id = R.id.remitterName;
      TextView remitterName = ViewBindings.findChildViewById(rootView, id);
      if (remitterName == null) {
        break missingId;
      }

      id = R.id.remitter_pan;
      EditText remitterPan = ViewBindings.findChildViewById(rootView, id);
      if (remitterPan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed; the root is cast again here for the private
      // rootView field.
      return new ActivityOxyUploadDocBinding((LinearLayout) rootView, aadhaarIv, aadhaarLayout,
          aadhaarLoading, cancel, createButton, deleteRemitter, mainLayout, panCardIv,
          panCardLoading, panOptional, panOptionalLayout, remarks, remitterAadhaar,
          remitterDetailsLayout, remitterMobile, remitterName, remitterPan, toolbar,
          warningLayout);
    }
    // getResourceName returns the full name, for example
    // "com.cytezo.paybingo:id/remitter_pan" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause and nothing here catches it; bind never returns
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
