/*
 * Inflates or wraps the operator_list_item layout and keeps direct references to its image and
 * name views, so list code can fill them without searching the tree again. Both inflate overloads
 * pass through bind, which checks that each required child exists and that the root is a
 * LinearLayout before it builds the immutable holder. getRoot hands back that root for use as the
 * item view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class OperatorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final TextView operatorName;

  private OperatorListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView operatorImage, @NonNull TextView operatorName) {
    this.rootView = rootView;
    this.operatorImage = operatorImage;
    this.operatorName = operatorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout parameters from it. Attaching
    // stays false so that the addView below is the only place the view is added. If attachToParent
    // is true and parent is null, that addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.operator_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the view currently being looked up, so after a break it names the
    // one that was missing. For example, if operatorImage is found but operator_name is not, the
    // message ends in "<package>:id/operator_name".
    missingId: {
      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a LinearLayout,
      // even when both children were found.
      return new OperatorListItemBinding((LinearLayout) rootView, operatorImage, operatorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
