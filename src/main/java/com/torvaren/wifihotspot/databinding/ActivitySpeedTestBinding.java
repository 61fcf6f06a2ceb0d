/*
 * Wraps the activity_speed_test layout in an object with one final field per required child view
 * (twenty-four of them) and a private root. The views include a PointerSpeedometer and two
 * AnimatedLineGraphView instances beside standard layouts, images and text views. Control flows
 * from either inflate overload into bind, which walks the ids in a fixed order and stops at the
 * first gap. The private constructor only stores what bind found, so a returned instance always
 * has every field filled.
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
import com.torvaren.wifihotspot.ui.view.AnimatedLineGraphView;
import com.torvaren.wifihotspot.ui.view.speedviewlib.PointerSpeedometer;

/**
 * Several ids here, such as btn_back, layout_ads, native_view, tv_download, tv_ping and tv_upload,
 * appear in other layouts too. Each lookup runs only within the rootView passed to bind, so
 * identical ids in other layouts do not clash.
 */
public final class ActivitySpeedTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnStar;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final RelativeLayout layoutNameWifi;

  @NonNull
  public final LinearLayout layoutPing;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final LinearLayout layoutWarning;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final PointerSpeedometer pointerSpeedometer;

  @NonNull
  public final TextView tvChecking;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadAnim;

  @NonNull
  public final TextView tvNetworkName;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvPingAnim;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadAnim;

  @NonNull
  public final TextView txtStateSpeedTest;

  @NonNull
  public final AnimatedLineGraphView waveView;

  @NonNull
  public final AnimatedLineGraphView waveView2;

  /**
   * Called only by bind once every one of the twenty-four lookups has succeeded; it stores the
   * references and does no checking of its own.
   */
  private ActivitySpeedTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnStar, @NonNull ImageView imgWifi, @NonNull ImageView ivState,
      @NonNull FrameLayout layoutAds, @NonNull LinearLayout layoutDownload,
      @NonNull RelativeLayout layoutNameWifi, @NonNull LinearLayout layoutPing,
      @NonNull LinearLayout layoutUpload, @NonNull LinearLayout layoutWarning,
      @NonNull LinearLayout llState, @NonNull FrameLayout nativeView,
      @NonNull PointerSpeedometer pointerSpeedometer, @NonNull TextView tvChecking,
      @NonNull TextView tvDownload, @NonNull TextView tvDownloadAnim,
      @NonNull TextView tvNetworkName, @NonNull TextView tvPing, @NonNull TextView tvPingAnim,
      @NonNull TextView tvUpload, @NonNull TextView tvUploadAnim,
      @NonNull TextView txtStateSpeedTest, @NonNull AnimatedLineGraphView waveView,
      @NonNull AnimatedLineGraphView waveView2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStar = btnStar;
    this.imgWifi = imgWifi;
    this.ivState = ivState;
    this.layoutAds = layoutAds;
    this.layoutDownload = layoutDownload;
    this.layoutNameWifi = layoutNameWifi;
    this.layoutPing = layoutPing;
    this.layoutUpload = layoutUpload;
    this.layoutWarning = layoutWarning;
    this.llState = llState;
    this.nativeView = nativeView;
    this.pointerSpeedometer = pointerSpeedometer;
    this.tvChecking = tvChecking;
    this.tvDownload = tvDownload;
    this.tvDownloadAnim = tvDownloadAnim;
    this.tvNetworkName = tvNetworkName;
    this.tvPing = tvPing;
    this.tvPingAnim = tvPingAnim;
    this.tvUpload = tvUpload;
    this.tvUploadAnim = tvUploadAnim;
    this.txtStateSpeedTest = txtStateSpeedTest;
    this.waveView = waveView;
    this.waveView2 = waveView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The PointerSpeedometer and AnimatedLineGraphView instances are built by the inflater during
    // this call. An exception from their constructors therefore comes out of inflate, before bind
    // is reached. Passing false defers attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Because bind runs after addView, a missing-view exception leaves the root already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each lookup result is cast to the declared type at its assignment. A view with the
      // expected id but a different class throws a ClassCastException there rather than the
      // missing-view exception below.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_star;
      RelativeLayout btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_name_wifi;
      RelativeLayout layoutNameWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameWifi == null) {
        break missingId;
      }

      id = R.id.layout_ping;
      LinearLayout layoutPing = ViewBindings.findChildViewById(rootView, id);
      if (layoutPing == null) {
        break missingId;
      }

      id = R.id.layout_upload;
      LinearLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.layout_warning;
      LinearLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      // This id is written in camel case while most others use underscores. The lookup works the
      // same way, but the id must match the layout exactly.
      id = R.id.pointerSpeedometer;
      PointerSpeedometer pointerSpeedometer = ViewBindings.findChildViewById(rootView, id);
      if (pointerSpeedometer == null) {
        break missingId;
      }

      id = R.id.tv_checking;
      TextView tvChecking = ViewBindings.findChildViewById(rootView, id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_anim;
      TextView tvDownloadAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAnim == null) {
        break missingId;
      }

      id = R.id.tv_network_name;
      TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tv_ping_anim;
      TextView tvPingAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvPingAnim == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload_anim;
      TextView tvUploadAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAnim == null) {
        break missingId;
      }

      id = R.id.txt_state_speed_test;
      TextView txtStateSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (txtStateSpeedTest == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // waveView and waveView2 share a type and are told apart only by their ids. Swapping the two
      // ids in the layout would swap the fields without any error.
      AnimatedLineGraphView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.wave_view2;
      AnimatedLineGraphView waveView2 = ViewBindings.findChildViewById(rootView, id);
      if (waveView2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException; it is
      // reached only after all twenty-four lookups return non-null.
      return new ActivitySpeedTestBinding((ConstraintLayout) rootView, btnBack, btnStar, imgWifi,
          ivState, layoutAds, layoutDownload, layoutNameWifi, layoutPing, layoutUpload,
          layoutWarning, llState, nativeView, pointerSpeedometer, tvChecking, tvDownload,
          tvDownloadAnim, tvNetworkName, tvPing, tvPingAnim, tvUpload, tvUploadAnim,
          txtStateSpeedTest, waveView, waveView2);
    }
    // For example, if layout_warning and wave_view2 are both missing, the tenth lookup breaks
    // first with id set to R.id.layout_warning. Only that name appears in the message, and
    // wave_view2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
