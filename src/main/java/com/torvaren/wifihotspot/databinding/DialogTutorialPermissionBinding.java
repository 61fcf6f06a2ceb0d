/*
 * Gives typed access to the views of the permission tutorial dialog. Its ConstraintLayout root
 * holds a CircleIndicator2, a close image, a header LinearLayout, a RecyclerView, two text views
 * and a plain view. inflate builds the layout and passes it to bind, which resolves the seven
 * children by id and only then calls the private constructor. So an instance exists with every
 * field set, or not at all. The binding does not connect the RecyclerView and the indicator; it
 * only exposes them.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

import me.relex.circleindicator.CircleIndicator2;

public final class DialogTutorialPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator2 circleIndicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView slider;

  @NonNull
  public final TextView tvAccess;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View view;

  /**
   * Reached only from bind, after each argument was found non-null.
   */
  private DialogTutorialPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator2 circleIndicator, @NonNull ImageView ivClose,
      @NonNull LinearLayout llHeader, @NonNull RecyclerView slider, @NonNull TextView tvAccess,
      @NonNull TextView tvContent, @NonNull View view) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.llHeader = llHeader;
    this.slider = slider;
    this.tvAccess = tvAccess;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is done separately below. If the
    // inflater attached the view itself, it would return the parent, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.dialog_tutorial_permission, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves the block with id still set to the failing lookup and skips the return
    // below.
    missingId: {
      id = R.id.circle_indicator;
      CircleIndicator2 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.slider;
      RecyclerView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_access;
      TextView tvAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAccess == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The field named view is matched by the id view. Like the other lookups, it searches only
      // below rootView, not rootView itself.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException here if the view passed to bind is not a ConstraintLayout.
      return new DialogTutorialPermissionBinding((ConstraintLayout) rootView, circleIndicator,
          ivClose, llHeader, slider, tvAccess, tvContent, view);
    }
    // Gives a readable name such as com.torvaren.wifihotspot:id/slider instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
