/*
 * Binds the activity_splash_screen layout to a holder with its ConstraintLayout root, a
 * LinearProgressIndicator and a TextView. inflate creates the tree and hands it to bind, which
 * finds both children by id or throws naming the first absent one. Instances exist only through
 * bind, since the constructor is private.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torvaren.wifihotspot.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator pbTeam2;

  @NonNull
  public final TextView tvLoadAds;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator pbTeam2, @NonNull TextView tvLoadAds) {
    this.rootView = rootView;
    this.pbTeam2 = pbTeam2;
    this.tvLoadAds = tvLoadAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.pb_team2;
      LinearProgressIndicator pbTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (pbTeam2 == null) {
        break missingId;
      }

      id = R.id.tvLoadAds;
      TextView tvLoadAds = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadAds == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws a ClassCastException after both
      // lookups have passed.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, pbTeam2, tvLoadAds);
    }
    // For example, if pb_team2 exists but tvLoadAds does not, the second lookup breaks with id
    // equal to R.id.tvLoadAds, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
