/*
 * Binds the views of the activity_turn_on layout to typed fields, so callers reach them without
 * their own findViewById calls. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up each of the twelve required children by id and calls the private constructor
 * only after every lookup succeeds. A missing child stops the whole bind with an exception, so any
 * binding that exists has every field set, and getRoot returns the ConstraintLayout that bind was
 * given.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.wifihotspot.R;

public final class ActivityTurnOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final LinearLayout btnViewPassword;

  @NonNull
  public final ImageView imgRipple;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final ConstraintLayout layoutStart;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvTextHighLight;

  private ActivityTurnOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnCreate, @NonNull ImageView btnInfo,
      @NonNull LinearLayout btnViewPassword, @NonNull ImageView imgRipple,
      @NonNull FrameLayout layoutAds, @NonNull ConstraintLayout layoutStart,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout llItem,
      @NonNull LottieAnimationView lottieView, @NonNull FrameLayout nativeView,
      @NonNull TextView tvTextHighLight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.btnInfo = btnInfo;
    this.btnViewPassword = btnViewPassword;
    this.imgRipple = imgRipple;
    this.layoutAds = layoutAds;
    this.layoutStart = layoutStart;
    this.layoutTop = layoutTop;
    this.llItem = llItem;
    this.lottieView = lottieView;
    this.nativeView = nativeView;
    this.tvTextHighLight = tvTextHighLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTurnOnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere; the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurnOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_turn_on, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurnOnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so this assignment casts whatever view carries btn_back to
      // ImageView; if the XML declared another widget type, this line would throw
      // ClassCastException instead of breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        // break leaves the labelled block and skips the return, with id still set to R.id.btn_back
        // for the message built below.
        break missingId;
      }

      id = R.id.btn_create;
      LinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_view_password;
      LinearLayout btnViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPassword == null) {
        break missingId;
      }

      id = R.id.img_ripple;
      ImageView imgRipple = ViewBindings.findChildViewById(rootView, id);
      if (imgRipple == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_start;
      ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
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

      // Reached only when all twelve lookups succeed. The cast assumes the layout's root element
      // is a ConstraintLayout; a root of another type passed to bind throws ClassCastException
      // here, after all the lookups, not the NullPointerException below.
      return new ActivityTurnOnBinding((ConstraintLayout) rootView, btnBack, btnCreate, btnInfo,
          btnViewPassword, imgRipple, layoutAds, layoutStart, layoutTop, llItem, lottieView,
          nativeView, tvTextHighLight);
    }
    // getResourceName gives the full name, e.g. "com.torvaren.wifihotspot:id/btn_back", so the message
    // shows the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Order decides what is named: with btn_create and btn_info both absent, btn_back is found,
    // btn_create fails next, and only btn_create appears; once it is restored, a second bind would
    // report btn_info.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
