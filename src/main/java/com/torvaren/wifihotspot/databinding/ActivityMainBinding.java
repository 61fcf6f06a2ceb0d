/*
 * Finds and holds the views of the activity_main layout as typed fields, so callers reach them
 * without looking each one up. Both inflate overloads build the layout and hand its root to bind,
 * and bind can also be called directly on a root that already exists. bind looks up every required
 * id in a fixed order and throws a NullPointerException naming the first absent one; otherwise it
 * passes all the views to the private constructor. Since construction goes only through bind,
 * every field of a returned binding is a non-null view found under the same root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.wifihotspot.R;

/**
 * All fields are final and set once, so a binding stays tied to the views it was built from;
 * inflating again yields a separate binding over new views.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animTurnOn;

  @NonNull
  public final LinearLayout btnButtery;

  @NonNull
  public final LinearLayout btnDataLimit;

  @NonNull
  public final LinearLayout btnDataUsage;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final LinearLayout btnQr;

  @NonNull
  public final LinearLayout btnSignal;

  @NonNull
  public final LinearLayout btnSpeed;

  @NonNull
  public final LinearLayout btnTimer;

  @NonNull
  public final ImageView icBattery;

  @NonNull
  public final ImageView icData;

  @NonNull
  public final ImageView icTimer;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvBatteryLimit;

  @NonNull
  public final TextView tvContentTop;

  @NonNull
  public final TextView tvDataLimit;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor does no checks of its own.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animTurnOn, @NonNull LinearLayout btnButtery,
      @NonNull LinearLayout btnDataLimit, @NonNull LinearLayout btnDataUsage,
      @NonNull ImageView btnMenu, @NonNull LinearLayout btnQr, @NonNull LinearLayout btnSignal,
      @NonNull LinearLayout btnSpeed, @NonNull LinearLayout btnTimer, @NonNull ImageView icBattery,
      @NonNull ImageView icData, @NonNull ImageView icTimer, @NonNull ImageView imgPower,
      @NonNull ImageView ivWarning, @NonNull FrameLayout layoutAds,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout llListItem,
      @NonNull FrameLayout nativeView, @NonNull TextView tvBatteryLimit,
      @NonNull TextView tvContentTop, @NonNull TextView tvDataLimit, @NonNull TextView tvStatus,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.animTurnOn = animTurnOn;
    this.btnButtery = btnButtery;
    this.btnDataLimit = btnDataLimit;
    this.btnDataUsage = btnDataUsage;
    this.btnMenu = btnMenu;
    this.btnQr = btnQr;
    this.btnSignal = btnSignal;
    this.btnSpeed = btnSpeed;
    this.btnTimer = btnTimer;
    this.icBattery = icBattery;
    this.icData = icData;
    this.icTimer = icTimer;
    this.imgPower = imgPower;
    this.ivWarning = ivWarning;
    this.layoutAds = layoutAds;
    this.layoutTop = layoutTop;
    this.llListItem = llListItem;
    this.nativeView = nativeView;
    this.tvBatteryLimit = tvBatteryLimit;
    this.tvContentTop = tvContentTop;
    this.tvDataLimit = tvDataLimit;
    this.tvStatus = tvStatus;
    this.tvTimer = tvTimer;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must place it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from its layout
    // attributes, while attachToRoot stays false so inflate returns the layout root rather than
    // the parent; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was not found, which
    // the code after the block turns into a resource name.
    int id;
    // Lookups run in order and the first null breaks out, so later ids are never checked and only
    // the first absent view is reported. For example, if animTurnOn is found but btn_buttery is
    // not, id equals R.id.btn_buttery at the break and btn_data_limit onward are skipped.
    missingId: {
      id = R.id.animTurnOn;
      // The result type is taken from the target variable, so a view with this id but of another
      // class throws ClassCastException on assignment instead of the missing-view exception.
      LottieAnimationView animTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (animTurnOn == null) {
        break missingId;
      }

      id = R.id.btn_buttery;
      LinearLayout btnButtery = ViewBindings.findChildViewById(rootView, id);
      if (btnButtery == null) {
        break missingId;
      }

      id = R.id.btn_data_limit;
      LinearLayout btnDataLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnDataLimit == null) {
        break missingId;
      }

      id = R.id.btn_data_usage;
      LinearLayout btnDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (btnDataUsage == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_qr;
      LinearLayout btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.btn_signal;
      LinearLayout btnSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnSignal == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      LinearLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_timer;
      LinearLayout btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.ic_battery;
      ImageView icBattery = ViewBindings.findChildViewById(rootView, id);
      if (icBattery == null) {
        break missingId;
      }

      id = R.id.ic_data;
      ImageView icData = ViewBindings.findChildViewById(rootView, id);
      if (icData == null) {
        break missingId;
      }

      id = R.id.ic_timer;
      ImageView icTimer = ViewBindings.findChildViewById(rootView, id);
      if (icTimer == null) {
        break missingId;
      }

      id = R.id.img_power;
      ImageView imgPower = ViewBindings.findChildViewById(rootView, id);
      if (imgPower == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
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

      id = R.id.ll_list_item;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.tv_battery_limit;
      TextView tvBatteryLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLimit == null) {
        break missingId;
      }

      id = R.id.tv_content_top;
      TextView tvContentTop = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTop == null) {
        break missingId;
      }

      id = R.id.tv_data_limit;
      TextView tvDataLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLimit == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException here even after every lookup succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, animTurnOn, btnButtery,
          btnDataLimit, btnDataUsage, btnMenu, btnQr, btnSignal, btnSpeed, btnTimer, icBattery,
          icData, icTimer, imgPower, ivWarning, layoutAds, layoutTop, llListItem, nativeView,
          tvBatteryLimit, tvContentTop, tvDataLimit, tvStatus, tvTimer);
    }
    // Reached only through a break. getResourceName gives the full name, for example
    // "com.torvaren.wifihotspot:id/btn_menu" when btn_menu is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
