/*
 * Binds the intro layout to typed view fields. inflate creates the layout without attaching it and
 * hands its root to bind. bind resolves seven required ids in a fixed order and throws at the
 * first one the layout lacks, so a returned binding never holds a null view.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.wifihotspot.R;
import com.torvaren.wifihotspot.ui.view.speedviewlib.PointerSpeedometer;

import me.relex.circleindicator.CircleIndicator;

/**
 * Typed references to the views of R.layout.activity_intro. The root must be a ConstraintLayout,
 * and every field is non-null after bind.
 */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animQr;

  @NonNull
  public final LottieAnimationView animWifi;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final LinearLayout layoutNext;

  @NonNull
  public final PointerSpeedometer speedView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animQr, @NonNull LottieAnimationView animWifi,
      @NonNull CircleIndicator circleIndicator, @NonNull LinearLayout layoutNext,
      @NonNull PointerSpeedometer speedView, @NonNull TextView tvNext,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.animQr = animQr;
    this.animWifi = animWifi;
    this.circleIndicator = circleIndicator;
    this.layoutNext = layoutNext;
    this.speedView = speedView;
    this.tvNext = tvNext;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that was passed to bind, cast there to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, and attaching happens afterwards, so bind always
   * receives the layout's own root.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done here, so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The custom speedometer, indicator and pager views are found the same way as the platform
   * views. Only their declared type differs, and a mismatch throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A lookup that comes back null breaks out with id naming that view, and later lookups are
    // skipped.
    missingId: {
      id = R.id.animQr;
      LottieAnimationView animQr = ViewBindings.findChildViewById(rootView, id);
      if (animQr == null) {
        break missingId;
      }

      id = R.id.animWifi;
      LottieAnimationView animWifi = ViewBindings.findChildViewById(rootView, id);
      if (animWifi == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.layout_next;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.speedView;
      PointerSpeedometer speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityIntroBinding((ConstraintLayout) rootView, animQr, animWifi,
          circleIndicator, layoutNext, speedView, tvNext, viewPager);
    }
    // Example: if circle_indicator is missing, the two animation lookups pass, id stays
    // R.id.circle_indicator, and the message shows its package:id/circle_indicator name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
