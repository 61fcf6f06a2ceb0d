/*
 * Wraps the dialog_guide_consent layout, whose root is a RelativeLayout, and exposes one
 * ImageFilterView and four TextViews as final fields. Control runs from either inflate overload
 * into bind, which resolves the five child IDs in a fixed order and only then calls the private
 * constructor. Callers reach the root through getRoot.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class DialogGuideConsentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView imgSplash;

  @NonNull
  public final TextView tvNoThanks;

  @NonNull
  public final TextView tvOke;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  private DialogGuideConsentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView imgSplash, @NonNull TextView tvNoThanks, @NonNull TextView tvOke,
      @NonNull TextView tvSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.tvNoThanks = tvNoThanks;
    this.tvOke = tvOke;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is done by addView below, which
    // throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_guide_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_splash;
      // findChildViewById is generic, so the result is cast to ImageFilterView on assignment. A
      // view of another type under img_splash throws ClassCastException rather than breaking out.
      ImageFilterView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.tv_oke;
      TextView tvOke = ViewBindings.findChildViewById(rootView, id);
      if (tvOke == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGuideConsentBinding((RelativeLayout) rootView, imgSplash, tvNoThanks, tvOke,
          tvSub, tvTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
