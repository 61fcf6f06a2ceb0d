/*
 * Exposes the views of the activity_system_apps layout (two image buttons, a RecyclerView and a
 * total label) as final fields, with the ConstraintLayout root returned by getRoot. Either inflate
 * overload builds the tree and passes it to bind. bind looks up the four children by id, in
 * declaration order, and either returns a fully populated holder or throws for the first missing
 * one. The private constructor keeps bind as the only way in.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class ActivitySystemAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvTotal;

  private ActivitySystemAppsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnFilter, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.recyclerview = recyclerview;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching; addView below
    // attaches, and it throws a NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.activity_system_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemAppsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Only the RecyclerView reference is bound here; no adapter or layout manager is set on it
      // in this class.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout makes this cast throw a ClassCastException, after all
      // four lookups have succeeded.
      return new ActivitySystemAppsBinding((ConstraintLayout) rootView, btnBack, btnFilter,
          recyclerview, tvTotal);
    }
    // For example, a layout without tv_total passes the first three lookups and breaks at the
    // fourth, so the message names tv_total's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
