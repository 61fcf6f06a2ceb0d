/*
 * Binds the data-usage detail layout to typed view fields. inflate builds the layout without
 * attaching it and passes its root to bind. bind looks up eight required children by id in a fixed
 * order. It either returns a binding that holds all of them or throws with the name of the first
 * id it could not find.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

/**
 * Typed references to the views of R.layout.activity_data_usage_detail. The root must be a
 * ConstraintLayout, and every field is non-null after bind.
 */
public final class ActivityDataUsageDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgIconApp;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvSent;

  @NonNull
  public final TextView tvTotalUsage;

  @NonNull
  public final TextView tvUid;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDataUsageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView imgIconApp, @NonNull TextView tvAppName,
      @NonNull TextView tvPackageName, @NonNull TextView tvReceived, @NonNull TextView tvSent,
      @NonNull TextView tvTotalUsage, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgIconApp = imgIconApp;
    this.tvAppName = tvAppName;
    this.tvPackageName = tvPackageName;
    this.tvReceived = tvReceived;
    this.tvSent = tvSent;
    this.tvTotalUsage = tvTotalUsage;
    this.tvUid = tvUid;
  }

  /**
   * Returns the layout root, which the cast in bind has already checked to be a ConstraintLayout.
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
  public static ActivityDataUsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataUsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done here, so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_data_usage_detail, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView. A view found with the wrong type fails with
   * ClassCastException at its typed local variable.
   */
  @NonNull
  public static ActivityDataUsageDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each break leaves the block with id still holding the lookup that failed. Only when every
    // check passes does the method return from inside the block.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_icon_app;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_received;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_sent;
      TextView tvSent = ViewBindings.findChildViewById(rootView, id);
      if (tvSent == null) {
        break missingId;
      }

      id = R.id.tv_total_usage;
      TextView tvTotalUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsage == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityDataUsageDetailBinding((ConstraintLayout) rootView, btnBack, imgIconApp,
          tvAppName, tvPackageName, tvReceived, tvSent, tvTotalUsage, tvUid);
    }
    // Example: if tv_sent is missing, the first six lookups pass and id is R.id.tv_sent. Its full
    // resource name, in the package:id/tv_sent form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
