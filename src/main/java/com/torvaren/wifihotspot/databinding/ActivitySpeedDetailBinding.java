/*
 * Gives typed access to the thirteen required child views of the activity_speed_detail layout,
 * plus its root. The static inflate overloads create the view tree, optionally add it to a parent,
 * and always finish in bind. bind resolves each child by id in a fixed order, throws on the first
 * one it cannot find, and otherwise passes all of them to the private constructor. The resulting
 * fields are final and set once, so the holder stays tied to the one view tree it was bound to.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class ActivitySpeedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Reached only from bind after all thirteen lookups succeed, which keeps every field non-null as
   * annotated.
   */
  private ActivitySpeedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout layoutAds,
      @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutValue, @NonNull FrameLayout nativeView,
      @NonNull TextView tvDownload, @NonNull TextView tvLevel, @NonNull TextView tvPing,
      @NonNull TextView tvRestart, @NonNull TextView tvTime, @NonNull TextView tvUpload,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutAds = layoutAds;
    this.layoutLevel = layoutLevel;
    this.layoutName = layoutName;
    this.layoutValue = layoutValue;
    this.nativeView = nativeView;
    this.tvDownload = tvDownload;
    this.tvLevel = tvLevel;
    this.tvPing = tvPing;
    this.tvRestart = tvRestart;
    this.tvTime = tvTime;
    this.tvUpload = tvUpload;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately below. A null
    // parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_speed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The generic lookup result is cast at this assignment, so a view with the right id but
      // another class gives a ClassCastException instead of the missing-view message.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_value;
      LinearLayout layoutValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutValue == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root class throws
      // a ClassCastException here, after all lookups have already run.
      return new ActivitySpeedDetailBinding((ConstraintLayout) rootView, btnBack, layoutAds,
          layoutLevel, layoutName, layoutValue, nativeView, tvDownload, tvLevel, tvPing, tvRestart,
          tvTime, tvUpload, tvWifiName);
    }
    // Only the first missing view in lookup order is reported. If tv_ping and tv_time are both
    // absent, tv_ping (ninth) is hit before tv_time (eleventh), so only tv_ping is named. tv_time
    // shows up only on a later call once tv_ping exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
