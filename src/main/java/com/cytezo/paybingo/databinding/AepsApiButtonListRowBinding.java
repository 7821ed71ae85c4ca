/*
 * Wraps a row layout whose root is itself a Button, exposed both through getRoot and as
 * switchAepsApiButton. Unlike the other bindings here, bind does no id lookup, so it cannot fail
 * on a missing child.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.R;

public final class AepsApiButtonListRowBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button switchAepsApiButton;

  private AepsApiButtonListRowBinding(@NonNull Button rootView,
      @NonNull Button switchAepsApiButton) {
    this.rootView = rootView;
    this.switchAepsApiButton = switchAepsApiButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsApiButtonListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsApiButtonListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aeps_api_button_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsApiButtonListRowBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException with the message rootView,
    // instead of letting it reach the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields share this one Button. A root of any other type throws ClassCastException.
    Button switchAepsApiButton = (Button) rootView;

    return new AepsApiButtonListRowBinding((Button) rootView, switchAepsApiButton);
  }
}
