/*
 * Binds the layout_switch layout, whose root view is itself a SwitchCompat, so there are no
 * children to look up. bind checks the root for null, then exposes the same SwitchCompat both as
 * the root and as drawerSwitch.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cytezo.paybingo.R;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat drawerSwitch;

  private LayoutSwitchBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat drawerSwitch) {
    this.rootView = rootView;
    this.drawerSwitch = drawerSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached from parent and attaches by hand, so the switch itself is what bind
    // receives.
    View root = inflater.inflate(R.layout.layout_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SwitchCompat, or this cast throws ClassCastException.
    SwitchCompat drawerSwitch = (SwitchCompat) rootView;

    return new LayoutSwitchBinding((SwitchCompat) rootView, drawerSwitch);
  }
}
