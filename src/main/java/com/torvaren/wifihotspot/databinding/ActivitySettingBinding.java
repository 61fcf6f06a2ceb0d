/*
 * Finds and holds the views of the activity_setting layout as typed fields. inflate builds the
 * layout, optionally adds it to a parent and hands its root to bind. bind looks up each required
 * id in order and throws a NullPointerException naming the first absent one; otherwise it builds
 * the binding through the private constructor with every view found.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only reader; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnFeedback;

  @NonNull
  public final RelativeLayout btnLanguage;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgRightFeedback;

  @NonNull
  public final ImageView imgRightLanguage;

  @NonNull
  public final ImageView imgRightShare;

  @NonNull
  public final ImageView imgShare;

  /**
   * Reached only from bind, so every argument has already passed a null check.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnFeedback, @NonNull RelativeLayout btnLanguage,
      @NonNull RelativeLayout btnShare, @NonNull ImageView imgBg, @NonNull ImageView imgFeedback,
      @NonNull ImageView imgLanguage, @NonNull ImageView imgRightFeedback,
      @NonNull ImageView imgRightLanguage, @NonNull ImageView imgRightShare,
      @NonNull ImageView imgShare) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFeedback = btnFeedback;
    this.btnLanguage = btnLanguage;
    this.btnShare = btnShare;
    this.imgBg = imgBg;
    this.imgFeedback = imgFeedback;
    this.imgLanguage = imgLanguage;
    this.imgRightFeedback = imgRightFeedback;
    this.imgRightLanguage = imgRightLanguage;
    this.imgRightShare = imgRightShare;
    this.imgShare = imgShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. Passing the parent still lets it
    // supply layout params, and the attach happens only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress, so after a break it names the first view not
    // found. For example, with btn_back and btn_feedback present but btn_language absent, id is
    // R.id.btn_language and the eight lookups after it are skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      // A view with id btn_feedback that is not a RelativeLayout throws ClassCastException at this
      // assignment, before the null check.
      RelativeLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_language;
      RelativeLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_share;
      RelativeLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_feedback;
      ImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.img_language;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.img_right_feedback;
      ImageView imgRightFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgRightFeedback == null) {
        break missingId;
      }

      id = R.id.img_right_language;
      ImageView imgRightLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLanguage == null) {
        break missingId;
      }

      id = R.id.img_right_share;
      ImageView imgRightShare = ViewBindings.findChildViewById(rootView, id);
      if (imgRightShare == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another class throws ClassCastException
      // here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnBack, btnFeedback,
          btnLanguage, btnShare, imgBg, imgFeedback, imgLanguage, imgRightFeedback,
          imgRightLanguage, imgRightShare, imgShare);
    }
    // Example message: "Missing required view with ID: com.torvaren.wifihotspot:id/btn_share" when
    // btn_share is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
