/*
 * Binds the nine required child views of the activity_wifi_qr_activity layout to public final
 * fields. The inflate overloads create the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only when all are found;
 * otherwise it throws, naming the first missing id. getRoot hands back the ConstraintLayout root.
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

public final class ActivityWifiQrActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvTextHighLight;

  private ActivityWifiQrActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnCreate, @NonNull LinearLayout btnHistory,
      @NonNull ImageView btnInfo, @NonNull ImageView ivIcon, @NonNull FrameLayout layoutAds,
      @NonNull LinearLayout llItem, @NonNull FrameLayout nativeView,
      @NonNull TextView tvTextHighLight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.btnHistory = btnHistory;
    this.btnInfo = btnInfo;
    this.ivIcon = ivIcon;
    this.layoutAds = layoutAds;
    this.llItem = llItem;
    this.nativeView = nativeView;
    this.tvTextHighLight = tvTextHighLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root rather than parent; parent, when
    // present, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_wifi_qr_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiQrActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The generic lookup is cast by this assignment, so a btn_back element that is not an
      // ImageView throws ClassCastException here rather than reaching the missing-view path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_create;
      LinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_history;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.tv_text_high_light;
      TextView tvTextHighLight = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHighLight == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast requires the layout's root element to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityWifiQrActivityBinding((ConstraintLayout) rootView, btnBack, btnCreate,
          btnHistory, btnInfo, ivIcon, layoutAds, llItem, nativeView, tvTextHighLight);
    }
    // id still holds the resource that failed, because each step assigns id before its lookup; for
    // example, if btn_back through btn_info are found but iv_icon is not, id is R.id.iv_icon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
