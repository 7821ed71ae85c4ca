/*
 * Gives typed access to the five child views of an SMS log row, with a LinearLayout at the root.
 * Both inflate overloads end in bind. bind looks up every child by ID and either returns an
 * instance with all fields set or throws, so no half-bound instance can exist. The one-argument
 * inflate gives a row with no parent, and the three-argument form lets a container supply layout
 * parameters.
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

public final class SmsLogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView smsLogResponse;

  @NonNull
  public final TextView smsLogSms;

  @NonNull
  public final TextView smsLogStatus;

  @NonNull
  public final LinearLayout smsLogStatusLayout;

  @NonNull
  public final TextView smsLogTime;

  private SmsLogListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView smsLogResponse,
      @NonNull TextView smsLogSms, @NonNull TextView smsLogStatus,
      @NonNull LinearLayout smsLogStatusLayout, @NonNull TextView smsLogTime) {
    this.rootView = rootView;
    this.smsLogResponse = smsLogResponse;
    this.smsLogSms = smsLogSms;
    this.smsLogStatus = smsLogStatus;
    this.smsLogStatusLayout = smsLogStatusLayout;
    this.smsLogTime = smsLogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the row itself rather than the parent,
    // and bind gets the right view. The parent is still passed so the row's layout attributes
    // become parameters that match it.
    View root = inflater.inflate(R.layout.sms_log_list_item, parent, false);
    // A true flag needs a non-null parent, because parent.addView is called with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsLogListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup. When a view is absent, the break leaves id
    // holding that first absent ID, and the lookups after it are skipped.
    missingId: {
      id = R.id.sms_log_response;
      TextView smsLogResponse = ViewBindings.findChildViewById(rootView, id);
      if (smsLogResponse == null) {
        break missingId;
      }

      id = R.id.sms_log_sms;
      TextView smsLogSms = ViewBindings.findChildViewById(rootView, id);
      if (smsLogSms == null) {
        break missingId;
      }

      id = R.id.sms_log_status;
      TextView smsLogStatus = ViewBindings.findChildViewById(rootView, id);
      if (smsLogStatus == null) {
        break missingId;
      }

      id = R.id.sms_log_statusLayout;
      LinearLayout smsLogStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLogStatusLayout == null) {
        break missingId;
      }

      id = R.id.sms_log_time;
      TextView smsLogTime = ViewBindings.findChildViewById(rootView, id);
      if (smsLogTime == null) {
        break missingId;
      }

      return new SmsLogListItemBinding((LinearLayout) rootView, smsLogResponse, smsLogSms,
          smsLogStatus, smsLogStatusLayout, smsLogTime);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/sms_log_time when
    // the time view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
