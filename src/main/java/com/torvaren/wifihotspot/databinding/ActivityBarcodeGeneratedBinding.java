/*
 * Wraps the views of the activity_barcode_generated layout in typed fields so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child id in a fixed order, casts each result to its field's type and
 * hands them all to the private constructor. If any id is absent, bind throws instead of
 * returning, so every field of a constructed binding is non-null and never reassigned.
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

import com.torvaren.wifihotspot.R;

public final class ActivityBarcodeGeneratedBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the very view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final RelativeLayout btnSaveQr;

  @NonNull
  public final RelativeLayout btnShareQr;

  @NonNull
  public final ConstraintLayout ctnContent;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgTypeText;

  @NonNull
  public final ImageView imgTypeWebsite;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPass;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPass;

  /**
   * Only stores references, because bind has already checked every view; the private constructor
   * makes bind the single way to obtain an instance.
   */
  private ActivityBarcodeGeneratedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull RelativeLayout btnSaveQr,
      @NonNull RelativeLayout btnShareQr, @NonNull ConstraintLayout ctnContent,
      @NonNull ImageView imgBarcode, @NonNull ImageView imgTypeText,
      @NonNull ImageView imgTypeWebsite, @NonNull FrameLayout layoutAds,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutPass,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout lnTitle,
      @NonNull FrameLayout nativeView, @NonNull TextView tvName, @NonNull TextView tvPass) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnSaveQr = btnSaveQr;
    this.btnShareQr = btnShareQr;
    this.ctnContent = ctnContent;
    this.imgBarcode = imgBarcode;
    this.imgTypeText = imgTypeText;
    this.imgTypeWebsite = imgTypeWebsite;
    this.layoutAds = layoutAds;
    this.layoutName = layoutName;
    this.layoutPass = layoutPass;
    this.layoutTop = layoutTop;
    this.lnTitle = lnTitle;
    this.nativeView = nativeView;
    this.tvName = tvName;
    this.tvPass = tvPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is inflated with no parent-derived layout parameters and stays
   * detached, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityBarcodeGeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeGeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; parent is passed only so
    // the root gets layout parameters from it, and the attach happens through addView below. A
    // true flag with a null parent reaches parent.addView and throws NullPointerException, so a
    // parent is required whenever attaching.
    View root = inflater.inflate(R.layout.activity_barcode_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes when the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeGeneratedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below; the block
    // cannot finish normally because it ends in a return.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so this assignment casts its result; a view with this id but
      // a different type raises ClassCastException here rather than the missing-view error.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      // Lookups stop at the first absent id: with btn_back present and btn_home absent, id is left
      // at R.id.btn_home and no later view is searched.
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // The id constant must match the android:id spelling in the layout exactly, whether
      // camel-case like this one or underscored like btn_back.
      id = R.id.btnSaveQr;
      RelativeLayout btnSaveQr = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQr == null) {
        break missingId;
      }

      id = R.id.btnShareQr;
      RelativeLayout btnShareQr = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQr == null) {
        break missingId;
      }

      id = R.id.ctn_content;
      ConstraintLayout ctnContent = ViewBindings.findChildViewById(rootView, id);
      if (ctnContent == null) {
        break missingId;
      }

      id = R.id.img_barcode;
      ImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.imgTypeText;
      ImageView imgTypeText = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeText == null) {
        break missingId;
      }

      id = R.id.imgTypeWebsite;
      ImageView imgTypeWebsite = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeWebsite == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_pass;
      LinearLayout layoutPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutPass == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout lnTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnTitle == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though all sixteen child lookups succeeded.
      return new ActivityBarcodeGeneratedBinding((ConstraintLayout) rootView, btnBack, btnHome,
          btnSaveQr, btnShareQr, ctnContent, imgBarcode, imgTypeText, imgTypeWebsite, layoutAds,
          layoutName, layoutPass, layoutTop, lnTitle, nativeView, tvName, tvPass);
    }
    // getResourceName gives the full name, e.g. "com.torvaren.wifihotspot:id/btn_back", so the message
    // names the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so callers never test the
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
