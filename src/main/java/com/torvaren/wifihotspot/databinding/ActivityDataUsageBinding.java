/*
 * Wraps the views of the activity_data_usage layout in typed fields: a ViewPager2, two plain
 * indicator views, clickable relative layouts, image buttons, text labels and frame containers.
 * Each inflate overload builds the tree and passes the root to bind. bind checks thirteen child
 * ids in a fixed order and calls the private constructor only when all thirteen are present. The
 * first missing id ends bind with a NullPointerException naming it, so every field of a built
 * binding is non-null and fixed.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torvaren.wifihotspot.R;

public final class ActivityDataUsageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final RelativeLayout btnMobile;

  @NonNull
  public final RelativeLayout btnWifi;

  /**
   * Typed as plain View, so any kind of view under indicator_mobile satisfies bind; the only way
   * this lookup fails is absence.
   */
  @NonNull
  public final View indicatorMobile;

  @NonNull
  public final View indicatorWifi;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWifi;

  /**
   * The view under view_pager must be a ViewPager2 or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDataUsageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnFilter, @NonNull RelativeLayout btnMobile,
      @NonNull RelativeLayout btnWifi, @NonNull View indicatorMobile, @NonNull View indicatorWifi,
      @NonNull FrameLayout layoutAds, @NonNull LinearLayout layoutTab,
      @NonNull FrameLayout nativeView, @NonNull TextView tvMobile, @NonNull TextView tvTotal,
      @NonNull TextView tvWifi, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.btnMobile = btnMobile;
    this.btnWifi = btnWifi;
    this.indicatorMobile = indicatorMobile;
    this.indicatorWifi = indicatorWifi;
    this.layoutAds = layoutAds;
    this.layoutTab = layoutTab;
    this.nativeView = nativeView;
    this.tvMobile = tvMobile;
    this.tvTotal = tvTotal;
    this.tvWifi = tvWifi;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters; attaching it is the
    // caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because the flag is handled by the addView call below; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_data_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataUsageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A failed null check breaks out of this labeled block to the throw below; success always
    // leaves through the return inside it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_mobile;
      RelativeLayout btnMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMobile == null) {
        break missingId;
      }

      id = R.id.btn_wifi;
      RelativeLayout btnWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnWifi == null) {
        break missingId;
      }

      id = R.id.indicator_mobile;
      // With the type inferred as View, no narrowing cast can fail here, unlike the typed lookups
      // around it.
      View indicatorMobile = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMobile == null) {
        break missingId;
      }

      id = R.id.indicator_wifi;
      View indicatorWifi = ViewBindings.findChildViewById(rootView, id);
      if (indicatorWifi == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The last lookup in the order; if only view_pager is missing, all twelve earlier lookups
      // have already run and id ends at R.id.view_pager.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all thirteen views exist; the cast also requires the root view to be a
      // ConstraintLayout.
      return new ActivityDataUsageBinding((ConstraintLayout) rootView, btnBack, btnFilter,
          btnMobile, btnWifi, indicatorMobile, indicatorWifi, layoutAds, layoutTab, nativeView,
          tvMobile, tvTotal, tvWifi, viewPager);
    }
    // The resource name lookup runs only on failure, so a successful bind does no lookups beyond
    // the thirteen ids.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, e.g. "com.torvaren.wifihotspot:id/view_pager", identifies which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
