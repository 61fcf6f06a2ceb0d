/*
 * Binds the views of the admob_native_intro layout, whose root is a NativeAdView from the Google
 * Mobile Ads SDK, to typed fields. inflate creates the layout and passes its root to bind. bind
 * checks ten child ids in order and builds the binding only when all of them are present;
 * otherwise it throws, naming the first one missing. The root is exposed twice: getRoot and the
 * adView field both return the same NativeAdView.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torvaren.wifihotspot.R;

public final class AdmobNativeIntroBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  /**
   * Typed as AppCompatButton, so the ad_call_to_action element must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RatingBar adStars;

  /**
   * Holds the same object as rootView; bind takes it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final RelativeLayout layoutHeadline;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RelativeLayout menuRate;

  @NonNull
  public final TextView tvAds;

  /**
   * Private, so bind is the only caller, and it calls this only after every child lookup succeeded
   * and the root cast to NativeAdView.
   */
  private AdmobNativeIntroBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull RelativeLayout layoutHeadline, @NonNull ConstraintLayout layoutTop,
      @NonNull RelativeLayout menuRate, @NonNull TextView tvAds) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.layoutHeadline = layoutHeadline;
    this.layoutTop = layoutTop;
    this.menuRate = menuRate;
    this.tvAds = tvAds;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params; the caller
    // must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the NativeAdView root, not parent; attaching,
    // if asked for, happens below.
    View root = inflater.inflate(R.layout.admob_native_intro, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeIntroBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root, so the root is taken
      // directly. If the root is not a NativeAdView, this throws ClassCastException before the
      // last four lookups run.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.layout_headline;
      RelativeLayout layoutHeadline = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadline == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.menu_rate;
      RelativeLayout menuRate = ViewBindings.findChildViewById(rootView, id);
      if (menuRate == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      TextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      // This cast repeats the one that already succeeded for adView, so the same object fills both
      // rootView and adView.
      return new AdmobNativeIntroBinding((NativeAdView) rootView, adAdvertiser, adBody,
          adCallToAction, adHeadline, adIcon, adStars, adView, layoutHeadline, layoutTop, menuRate,
          tvAds);
    }
    // Example message: "Missing required view with ID: com.torvaren.wifihotspot:id/ad_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance is built, so no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
