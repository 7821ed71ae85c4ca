/*
 * Gives typed access to the letter_formats_list_item layout: a LinearLayout root with two
 * TextViews. inflate builds the tree and passes its root to bind. bind finds formatSubtitle and
 * then formatTitle by id and throws if either is missing.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class LetterFormatsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formatSubtitle;

  @NonNull
  public final TextView formatTitle;

  /**
   * Reached only from bind, once both TextViews have been found.
   */
  private LetterFormatsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formatSubtitle, @NonNull TextView formatTitle) {
    this.rootView = rootView;
    this.formatSubtitle = formatSubtitle;
    this.formatTitle = formatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterFormatsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterFormatsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.letter_formats_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterFormatsListItemBinding bind(@NonNull View rootView) {
    int id;
    // id ends up holding whichever lookup failed. formatSubtitle is checked first, so if both are
    // missing the message names formatSubtitle.
    missingId: {
      id = R.id.formatSubtitle;
      TextView formatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (formatSubtitle == null) {
        break missingId;
      }

      id = R.id.formatTitle;
      TextView formatTitle = ViewBindings.findChildViewById(rootView, id);
      if (formatTitle == null) {
        break missingId;
      }

      return new LetterFormatsListItemBinding((LinearLayout) rootView, formatSubtitle, formatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
