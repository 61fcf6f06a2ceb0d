/*
 * Finds and holds the views of the activity_result_signal layout as typed fields. Both inflate
 * overloads build the layout and pass its root to bind, which can also be used on an existing
 * root. bind checks every required id in a fixed order and throws a NullPointerException naming
 * the first absent one. Only when all are found does it call the private constructor, so each
 * field of a returned binding is a non-null view under that root.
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

public final class ActivityResultSignalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, unlike the other fields, so whatever view class carries the id bg_signal
   * is accepted without a cast failure.
   */
  @NonNull
  public final View bgSignal;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout layoutInfoWifi;

  @NonNull
  public final LinearLayout layoutNameWifi;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView txtFrequency;

  @NonNull
  public final TextView txtIpAddress;

  @NonNull
  public final TextView txtLevelSignal;

  @NonNull
  public final TextView txtMacAddress;

  @NonNull
  public final TextView txtNameWifi;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtStrength;

  @NonNull
  public final TextView txtTitle;

  private ActivityResultSignalBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSignal,
      @NonNull ImageView btnBack, @NonNull FrameLayout layoutAds,
      @NonNull LinearLayout layoutInfoWifi, @NonNull LinearLayout layoutNameWifi,
      @NonNull LottieAnimationView lottieView, @NonNull FrameLayout nativeView,
      @NonNull TextView tvRestart, @NonNull TextView txtFrequency, @NonNull TextView txtIpAddress,
      @NonNull TextView txtLevelSignal, @NonNull TextView txtMacAddress,
      @NonNull TextView txtNameWifi, @NonNull TextView txtSpeed, @NonNull TextView txtStrength,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bgSignal = bgSignal;
    this.btnBack = btnBack;
    this.layoutAds = layoutAds;
    this.layoutInfoWifi = layoutInfoWifi;
    this.layoutNameWifi = layoutNameWifi;
    this.lottieView = lottieView;
    this.nativeView = nativeView;
    this.tvRestart = tvRestart;
    this.txtFrequency = txtFrequency;
    this.txtIpAddress = txtIpAddress;
    this.txtLevelSignal = txtLevelSignal;
    this.txtMacAddress = txtMacAddress;
    this.txtNameWifi = txtNameWifi;
    this.txtSpeed = txtSpeed;
    this.txtStrength = txtStrength;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets layout params for the root be built from its layout
    // attributes. Passing false keeps the root from being attached to the parent and makes inflate
    // return the root rather than the parent; the optional attach follows.
    View root = inflater.inflate(R.layout.activity_result_signal, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSignalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, and id still holds that view's id after the break.
    // For example, if bg_signal, btn_back and layout_ads are found but layout_info_wifi is not, id
    // is R.id.layout_info_wifi and the remaining twelve lookups never run.
    missingId: {
      id = R.id.bg_signal;
      View bgSignal = ViewBindings.findChildViewById(rootView, id);
      if (bgSignal == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The generic lookup takes its type from the target variable, so a view at btn_back that is
      // not an ImageView throws ClassCastException rather than reaching the null check.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_info_wifi;
      LinearLayout layoutInfoWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoWifi == null) {
        break missingId;
      }

      id = R.id.layout_name_wifi;
      LinearLayout layoutNameWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameWifi == null) {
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

      id = R.id.tvRestart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.txt_frequency;
      TextView txtFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtFrequency == null) {
        break missingId;
      }

      id = R.id.txt_ip_address;
      TextView txtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIpAddress == null) {
        break missingId;
      }

      id = R.id.txt_level_signal;
      TextView txtLevelSignal = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelSignal == null) {
        break missingId;
      }

      id = R.id.txt_mac_address;
      TextView txtMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtMacAddress == null) {
        break missingId;
      }

      id = R.id.txt_name_wifi;
      TextView txtNameWifi = ViewBindings.findChildViewById(rootView, id);
      if (txtNameWifi == null) {
        break missingId;
      }

      id = R.id.txt_speed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txt_strength;
      TextView txtStrength = ViewBindings.findChildViewById(rootView, id);
      if (txtStrength == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other class throws
      // ClassCastException after all lookups pass.
      return new ActivityResultSignalBinding((ConstraintLayout) rootView, bgSignal, btnBack,
          layoutAds, layoutInfoWifi, layoutNameWifi, lottieView, nativeView, tvRestart, txtFrequency,
          txtIpAddress, txtLevelSignal, txtMacAddress, txtNameWifi, txtSpeed, txtStrength,
          txtTitle);
    }
    // Only reached via break. The message carries the full resource name, for example
    // "com.torvaren.wifihotspot:id/lottie_view" when that view is absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
