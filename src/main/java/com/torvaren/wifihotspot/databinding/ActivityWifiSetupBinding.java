/*
 * Binds the sixteen required child views of the activity_wifi_setup layout to public final fields.
 * inflate creates the layout and passes its root to bind, which checks each id in a fixed order.
 * bind builds the binding through the private constructor only if every lookup returns a view;
 * otherwise it throws, naming the first id that was not found. getRoot returns the
 * ConstraintLayout root handed to bind.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class ActivityWifiSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnBattery;

  @NonNull
  public final RelativeLayout btnDataLimit;

  @NonNull
  public final RelativeLayout btnTimer;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgData;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgNext2;

  @NonNull
  public final ImageView imgNext3;

  @NonNull
  public final ImageView imgTimer;

  @NonNull
  public final FrameLayout layoutAds;

  /**
   * In this layout layout_top is a ConstraintLayout, while ActivityTurnOnBinding binds the same id
   * name as a RelativeLayout; each binding types the field after its own layout's element.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvTimer;

  private ActivityWifiSetupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnBattery, @NonNull RelativeLayout btnDataLimit,
      @NonNull RelativeLayout btnTimer, @NonNull ImageView imgBattery, @NonNull ImageView imgData,
      @NonNull ImageView imgNext, @NonNull ImageView imgNext2, @NonNull ImageView imgNext3,
      @NonNull ImageView imgTimer, @NonNull FrameLayout layoutAds,
      @NonNull ConstraintLayout layoutTop, @NonNull FrameLayout nativeView,
      @NonNull TextView tvBattery, @NonNull TextView tvData, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBattery = btnBattery;
    this.btnDataLimit = btnDataLimit;
    this.btnTimer = btnTimer;
    this.imgBattery = imgBattery;
    this.imgData = imgData;
    this.imgNext = imgNext;
    this.imgNext2 = imgNext2;
    this.imgNext3 = imgNext3;
    this.imgTimer = imgTimer;
    this.layoutAds = layoutAds;
    this.layoutTop = layoutTop;
    this.nativeView = nativeView;
    this.tvBattery = tvBattery;
    this.tvData = tvData;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and receives no layout params from a container;
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_wifi_setup, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSetupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_battery;
      // The assignment casts the generic lookup result, so a btn_battery element that is not a
      // RelativeLayout throws ClassCastException here instead of taking the missing-view path.
      RelativeLayout btnBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBattery == null) {
        break missingId;
      }

      id = R.id.btn_data_limit;
      RelativeLayout btnDataLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnDataLimit == null) {
        break missingId;
      }

      id = R.id.btn_timer;
      RelativeLayout btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.img_battery;
      ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.img_data;
      ImageView imgData = ViewBindings.findChildViewById(rootView, id);
      if (imgData == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so with img_next, img_next_2 and img_next_3 all
      // missing, only img_next is reported and the later two are never checked.
      id = R.id.img_next_2;
      ImageView imgNext2 = ViewBindings.findChildViewById(rootView, id);
      if (imgNext2 == null) {
        break missingId;
      }

      id = R.id.img_next_3;
      ImageView imgNext3 = ViewBindings.findChildViewById(rootView, id);
      if (imgNext3 == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageView imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast requires the root element to be a
      // ConstraintLayout, or it throws ClassCastException even though every child exists.
      return new ActivityWifiSetupBinding((ConstraintLayout) rootView, btnBack, btnBattery,
          btnDataLimit, btnTimer, imgBattery, imgData, imgNext, imgNext2, imgNext3, imgTimer,
          layoutAds, layoutTop, nativeView, tvBattery, tvData, tvTimer);
    }
    // id is whichever resource was assigned just before the break, because each step sets id
    // before its lookup; for example, a missing tv_data leaves id at R.id.tv_data after tv_battery
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
