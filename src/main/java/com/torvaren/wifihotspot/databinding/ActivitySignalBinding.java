/*
 * Holds typed references to the views of the activity_signal layout, so callers get them as fields
 * instead of looking them up by id. inflate loads the layout and passes the new root to bind. bind
 * looks up each of the eight required children by id and either builds the holder or throws.
 * getRoot returns the ConstraintLayout at the top of the layout. The constructor is private, so
 * every instance comes from bind with all fields non-null.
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

public final class ActivitySignalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frAddView;

  @NonNull
  public final LinearLayout layoutInfoWifi;

  @NonNull
  public final LinearLayout layoutNameWifi;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView txtNameWifi;

  @NonNull
  public final TextView txtNumberPercent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each public field is
   * final and never null.
   */
  private ActivitySignalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout frAddView, @NonNull LinearLayout layoutInfoWifi,
      @NonNull LinearLayout layoutNameWifi, @NonNull LottieAnimationView lottieView,
      @NonNull TextView txtNameWifi, @NonNull TextView txtNumberPercent,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frAddView = frAddView;
    this.layoutInfoWifi = layoutInfoWifi;
    this.layoutNameWifi = layoutNameWifi;
    this.lottieView = lottieView;
    this.txtNameWifi = txtNameWifi;
    this.txtNumberPercent = txtNumberPercent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting a non-null
    // parent supply its layout params; the attaching is done just below. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySignalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so a view under this id that is not an ImageView fails with
      // a ClassCastException at this assignment rather than with the exception at the end.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fr_add_view;
      FrameLayout frAddView = ViewBindings.findChildViewById(rootView, id);
      if (frAddView == null) {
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

      id = R.id.txt_name_wifi;
      TextView txtNameWifi = ViewBindings.findChildViewById(rootView, id);
      if (txtNameWifi == null) {
        break missingId;
      }

      id = R.id.txt_number_percent;
      TextView txtNumberPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberPercent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws a
      // ClassCastException; it is reached only once all eight lookups have passed.
      return new ActivitySignalBinding((ConstraintLayout) rootView, btnBack, frAddView,
          layoutInfoWifi, layoutNameWifi, lottieView, txtNameWifi, txtNumberPercent, txtTitle);
    }
    // For example, if lottie_view is absent, the first four lookups pass and the fifth breaks out
    // with id still holding R.id.lottie_view. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
