/*
 * Gives typed access to the loading_with_message layout: a RelativeLayout root holding three
 * ImageViews and the msg TextView. Either inflate overload builds the tree and passes it to bind.
 * bind finds the four children by id in a fixed order and builds an instance only once all are
 * present. The first missing child stops binding with a NullPointerException carrying its resource
 * name.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class LoadingWithMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ImageView s1;

  @NonNull
  public final ImageView s2;

  /**
   * Private; bind is the only caller and supplies only views it found.
   */
  private LoadingWithMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView d,
      @NonNull TextView msg, @NonNull ImageView s1, @NonNull ImageView s2) {
    this.rootView = rootView;
    this.d = d;
    this.msg = msg;
    this.s1 = s1;
    this.s2 = s2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.loading_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWithMessageBinding bind(@NonNull View rootView) {
    int id;
    // Example: if msg is absent, the first lookup passes and the second breaks out with id equal
    // to R.id.msg. The code below the block then reports that name.
    missingId: {
      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      return new LoadingWithMessageBinding((RelativeLayout) rootView, d, msg, s1, s2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
