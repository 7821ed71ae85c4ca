/*
 * Binds the activity_dist_request_value layout and keeps its views in final fields: three edit
 * texts, two spinners, an image view with a relative layout, a button, three text views, a scroll
 * view, a toolbar and two linear layouts. Either inflate overload builds the tree and hands it to
 * bind. bind finds fourteen views by id in field order and uses the root itself as mainLayout. Any
 * missing id aborts construction with a NullPointerException naming it, so an instance never holds
 * a null view.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityDistRequestValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText atmId;

  @NonNull
  public final Spinner bank;

  @NonNull
  public final ImageView bankSlip;

  @NonNull
  public final RelativeLayout bankSlipLoading;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Always the same object as getRoot(), since bind assigns the root to it instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView numberToWord;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final Spinner paymentMode;

  @NonNull
  public final EditText referenceNumber;

  @NonNull
  public final ScrollView scrollBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout uploadLayout;

  /**
   * Sixteen parameters: the root first, then the fields in declaration order. bind passes rootView
   * twice, once as the root and once as mainLayout.
   */
  private ActivityDistRequestValueBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull EditText atmId, @NonNull Spinner bank, @NonNull ImageView bankSlip,
      @NonNull RelativeLayout bankSlipLoading, @NonNull Button buttonSubmit,
      @NonNull LinearLayout mainLayout, @NonNull TextView note, @NonNull TextView numberToWord,
      @NonNull TextView paymentDate, @NonNull Spinner paymentMode,
      @NonNull EditText referenceNumber, @NonNull ScrollView scrollBar, @NonNull Toolbar toolbar,
      @NonNull LinearLayout uploadLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.atmId = atmId;
    this.bank = bank;
    this.bankSlip = bankSlip;
    this.bankSlipLoading = bankSlipLoading;
    this.buttonSubmit = buttonSubmit;
    this.mainLayout = mainLayout;
    this.note = note;
    this.numberToWord = numberToWord;
    this.paymentDate = paymentDate;
    this.paymentMode = paymentMode;
    this.referenceNumber = referenceNumber;
    this.scrollBar = scrollBar;
    this.toolbar = toolbar;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistRequestValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistRequestValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the layout root, which bind requires. The parent only
    // lends layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dist_request_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistRequestValueBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it and skip
    // construction. The return inside is the only normal exit.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.atmId;
      EditText atmId = ViewBindings.findChildViewById(rootView, id);
      if (atmId == null) {
        break missingId;
      }

      id = R.id.bank;
      Spinner bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bankSlip;
      ImageView bankSlip = ViewBindings.findChildViewById(rootView, id);
      if (bankSlip == null) {
        break missingId;
      }

      id = R.id.bankSlip_loading;
      RelativeLayout bankSlipLoading = ViewBindings.findChildViewById(rootView, id);
      if (bankSlipLoading == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // mainLayout is the root cast to LinearLayout rather than a child lookup, so this step sets
      // no id. If the root is another type, ClassCastException is thrown here, after six views
      // have already been found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.numberToWord;
      TextView numberToWord = ViewBindings.findChildViewById(rootView, id);
      if (numberToWord == null) {
        break missingId;
      }

      id = R.id.paymentDate;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.paymentMode;
      Spinner paymentMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.referenceNumber;
      EditText referenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumber == null) {
        break missingId;
      }

      id = R.id.scrollBar;
      ScrollView scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // uploadLayout is the last lookup, so reaching the return below means all fourteen were
      // found.
      id = R.id.uploadLayout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The same rootView cast appears again for the root argument; it cannot fail here because
      // the earlier mainLayout cast already succeeded.
      return new ActivityDistRequestValueBinding((LinearLayout) rootView, amount, atmId, bank,
          bankSlip, bankSlipLoading, buttonSubmit, mainLayout, note, numberToWord, paymentDate,
          paymentMode, referenceNumber, scrollBar, toolbar, uploadLayout);
    }
    // For example, with amount through paymentDate present but paymentMode absent, id holds
    // R.id.paymentMode and the lookups after it are skipped. The message then ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
