/*
 * Wraps an inflated dialog_battery_limit layout in an object that holds typed references to its
 * nine required child views, so callers use fields instead of repeated id lookups. Callers either
 * go through an inflate overload, which ends in bind, or pass an already inflated root straight to
 * bind. bind looks up every view by id in a fixed order and passes them all to the private
 * constructor. It throws if any view is absent, so a returned instance never holds a null field.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set exactly once there.
 */
public final class DialogBatteryLimitBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton battery15;

  @NonNull
  public final RadioButton battery20;

  @NonNull
  public final RadioButton battery30;

  @NonNull
  public final RadioButton batteryNoLimit;

  /**
   * Looked up on its own by id; bind checks only that it exists under the root, not that the four
   * RadioButtons sit inside it.
   */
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

  private DialogBatteryLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton battery15, @NonNull RadioButton battery20,
      @NonNull RadioButton battery30, @NonNull RadioButton batteryNoLimit,
      @NonNull RadioGroup refreshIntervalGroup, @NonNull TextView tvCancel, @NonNull TextView tvOke,
      @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.battery15 = battery15;
    this.battery20 = battery20;
    this.battery30 = battery30;
    this.batteryNoLimit = batteryNoLimit;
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
  public static DialogBatteryLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // while the parent still supplies layout params; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_battery_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryLimitBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.battery_15;
      RadioButton battery15 = ViewBindings.findChildViewById(rootView, id);
      if (battery15 == null) {
        break missingId;
      }

      id = R.id.battery_20;
      RadioButton battery20 = ViewBindings.findChildViewById(rootView, id);
      if (battery20 == null) {
        break missingId;
      }

      id = R.id.battery_30;
      RadioButton battery30 = ViewBindings.findChildViewById(rootView, id);
      if (battery30 == null) {
        break missingId;
      }

      id = R.id.battery_no_limit;
      RadioButton batteryNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (batteryNoLimit == null) {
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

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if bind is
      // handed a root that is not a RelativeLayout.
      return new DialogBatteryLimitBinding((RelativeLayout) rootView, battery15, battery20,
          battery30, batteryNoLimit, refreshIntervalGroup, tvCancel, tvOke, tvTitle, viewTop);
    }
    // getResourceName gives "package:type/name", for example "com.torvaren.wifihotspot:id/battery_15"
    // when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named: if tv_oke and view_top are both
    // missing, the message names tv_oke.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
