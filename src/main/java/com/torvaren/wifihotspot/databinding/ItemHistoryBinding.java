/*
 * Binds the item_history layout: a ConstraintLayout root with two ImageView children, a
 * RelativeLayout and two TextView children. Both inflate overloads route through the
 * three-argument one, which inflates without attaching, adds the root to parent only on request
 * and passes it to bind. bind resolves btnMore, icon_type, layoutTypeGenerated, tv_name and
 * tv_pass in that order. It either builds the binding from all five or throws a
 * NullPointerException for the first one missing.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

/**
 * Every public field is final and non-null once construction finishes, because bind calls the
 * private constructor only after each lookup has succeeded.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final RelativeLayout layoutTypeGenerated;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPass;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMore,
      @NonNull ImageView iconType, @NonNull RelativeLayout layoutTypeGenerated,
      @NonNull TextView tvName, @NonNull TextView tvPass) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.iconType = iconType;
    this.layoutTypeGenerated = layoutTypeGenerated;
    this.tvName = tvName;
    this.tvPass = tvPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching returns the inflated root itself, which bind needs;
    // addView then attaches it when requested, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Tracing a root that lacks tv_pass: the first four lookups succeed, id is left at
    // R.id.tv_pass, the break skips the return, and the message below names tv_pass.
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.layoutTypeGenerated;
      RelativeLayout layoutTypeGenerated = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeGenerated == null) {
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

      return new ItemHistoryBinding((ConstraintLayout) rootView, btnMore, iconType,
          layoutTypeGenerated, tvName, tvPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
