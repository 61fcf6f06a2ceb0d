/*
 * Holds typed references to the views of the time-limit dialog layout. That layout has a
 * RelativeLayout root with six radio buttons in a radio group, three text views and a top view.
 * Either inflate method builds the layout and hands it to bind. bind looks up every child by id
 * and calls the private constructor only once all eleven are found, so each public field is
 * non-null. getRoot returns the root for display; the binding keeps no other state and never
 * changes its fields.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class DialogTimeLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton interval15Min;

  @NonNull
  public final RadioButton interval30Min;

  @NonNull
  public final RadioButton interval45Min;

  @NonNull
  public final RadioButton interval5Min;

  @NonNull
  public final RadioButton interval60Min;

  @NonNull
  public final RadioButton intervalNoLimit;

  @NonNull
  public final RadioGroup refreshIntervalGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOke;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to build one; it stores the views it is given as they are,
   * with no checks of its own.
   */
  private DialogTimeLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton interval15Min, @NonNull RadioButton interval30Min,
      @NonNull RadioButton interval45Min, @NonNull RadioButton interval5Min,
      @NonNull RadioButton interval60Min, @NonNull RadioButton intervalNoLimit,
      @NonNull RadioGroup refreshIntervalGroup, @NonNull TextView tvCancel, @NonNull TextView tvOke,
      @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.interval15Min = interval15Min;
    this.interval30Min = interval30Min;
    this.interval45Min = interval45Min;
    this.interval5Min = interval5Min;
    this.interval60Min = interval60Min;
    this.intervalNoLimit = intervalNoLimit;
    this.refreshIntervalGroup = refreshIntervalGroup;
    this.tvCancel = tvCancel;
    this.tvOke = tvOke;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, so the root's size
    // attributes have no effect until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards. The parent is still passed
    // so the inflater can build LayoutParams that match its type.
    View root = inflater.inflate(R.layout.dialog_time_limit, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeLimitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id local always holds the last id tried, so after a break it names the view that was
      // missing.
      id = R.id.interval_15_min;
      RadioButton interval15Min = ViewBindings.findChildViewById(rootView, id);
      if (interval15Min == null) {
        break missingId;
      }

      id = R.id.interval_30_min;
      RadioButton interval30Min = ViewBindings.findChildViewById(rootView, id);
      if (interval30Min == null) {
        break missingId;
      }

      id = R.id.interval_45_min;
      RadioButton interval45Min = ViewBindings.findChildViewById(rootView, id);
      if (interval45Min == null) {
        break missingId;
      }

      // Checks run in the string order of the id names, so interval_5_min comes after
      // interval_45_min because '5' sorts after '4'. When several views are missing, the first one
      // in this order is reported.
      id = R.id.interval_5_min;
      RadioButton interval5Min = ViewBindings.findChildViewById(rootView, id);
      if (interval5Min == null) {
        break missingId;
      }

      id = R.id.interval_60_min;
      RadioButton interval60Min = ViewBindings.findChildViewById(rootView, id);
      if (interval60Min == null) {
        break missingId;
      }

      id = R.id.interval_no_limit;
      RadioButton intervalNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (intervalNoLimit == null) {
        break missingId;
      }

      id = R.id.refresh_interval_group;
      RadioGroup refreshIntervalGroup = ViewBindings.findChildViewById(rootView, id);
      if (refreshIntervalGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_oke;
      TextView tvOke = ViewBindings.findChildViewById(rootView, id);
      if (tvOke == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout. Any other root type fails here with
      // ClassCastException, and only after every child lookup has succeeded.
      return new DialogTimeLimitBinding((RelativeLayout) rootView, interval15Min, interval30Min,
          interval45Min, interval5Min, interval60Min, intervalNoLimit, refreshIntervalGroup,
          tvCancel, tvOke, tvTitle, viewTop);
    }
    // Resource names read as package:type/entry, for example com.torvaren.wifihotspot:id/tv_oke.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception at bind time, not as a null field that breaks later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
