/*
 * Binds the views of the activity_water layout to typed final fields. Callers get the amount and
 * caNumber inputs, fetchBtn, the operator TextView, an image, two more TextViews and the toolbar
 * without doing their own lookups. Both inflate overloads end in bind. bind looks up each required
 * child by id and builds the instance only when all of them are found; if one is missing it throws
 * NullPointerException naming that id. The fields are set once in the private constructor and
 * never reassigned.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText caNumber;

  @NonNull
  public final Button fetchBtn;

  @NonNull
  public final ImageView imageView11;

  /**
   * Not a child lookup: bind sets this to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView operator;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWaterBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull EditText caNumber, @NonNull Button fetchBtn, @NonNull ImageView imageView11,
      @NonNull LinearLayout mainLayout, @NonNull TextView operator, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.caNumber = caNumber;
    this.fetchBtn = fetchBtn;
    this.imageView11 = imageView11;
    this.mainLayout = mainLayout;
    this.operator = operator;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so a non-null parent only supplies layout params.
    // Attaching is done below with addView, so bind always receives the layout root and not the
    // parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id
    // holding the first missing view. Example: if amount exists but ca_number does not, the second
    // check breaks with id equal to R.id.ca_number, and later ids are never looked up.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.ca_number;
      EditText caNumber = ViewBindings.findChildViewById(rootView, id);
      if (caNumber == null) {
        break missingId;
      }

      id = R.id.fetch_btn;
      Button fetchBtn = ViewBindings.findChildViewById(rootView, id);
      if (fetchBtn == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a LinearLayout, and this cast throws
      // ClassCastException otherwise.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityWaterBinding((LinearLayout) rootView, amount, caNumber, fetchBtn,
          imageView11, mainLayout, operator, textView18, textView19, toolbar);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
