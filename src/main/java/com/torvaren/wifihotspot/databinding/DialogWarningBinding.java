/*
 * Binds the warning dialog layout: a ConstraintLayout root with close and content images, a header
 * row, content and goto text views, and a plain view. Inflation runs first and feeds bind, which
 * builds the object only after all six children are found. Callers can therefore use any field
 * without null checks. The binding holds view references and nothing else.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final View view;

  /**
   * Stores the views exactly as bind found them; nothing else creates an instance.
   */
  private DialogWarningBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivContent, @NonNull LinearLayout llHeader, @NonNull TextView tvContent,
      @NonNull TextView tvGoto, @NonNull View view) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.llHeader = llHeader;
    this.tvContent = tvContent;
    this.tvGoto = tvGoto;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root, which bind needs. With
    // attach true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // iv_close is tried first, so a layout missing both iv_close and tv_goto reports iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goto;
      TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This return is reached only if all six lookups succeed, and the cast requires the root to
      // be a ConstraintLayout.
      return new DialogWarningBinding((ConstraintLayout) rootView, ivClose, ivContent, llHeader,
          tvContent, tvGoto, view);
    }
    // The message reads like "Missing required view with ID: com.torvaren.wifihotspot:id/tv_goto".
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws NullPointerException, a layout that lacks a view fails as soon as bind
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
