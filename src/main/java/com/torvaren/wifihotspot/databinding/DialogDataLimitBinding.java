/*
 * Holds typed references to the twelve required child views of the inflated dialog_data_limit
 * layout: six RadioButtons, a RadioGroup, three TextViews, a plain View and the RelativeLayout
 * root. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * each child by id in field order and stops at the first missing one with a NullPointerException
 * naming that id. Callers therefore get either a fully populated binding or an exception, never a
 * partial one.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

/**
 * Fields are public and final, so callers reach views directly; the root stays private behind
 * getRoot.
 */
public final class DialogDataLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton data10gb;

  @NonNull
  public final RadioButton data1gb;

  @NonNull
  public final RadioButton data2gb;

  @NonNull
  public final RadioButton data500mb;

  @NonNull
  public final RadioButton data5gb;

  @NonNull
  public final RadioButton dataNoLimit;

  /**
   * Only its presence under the root is verified; bind does not check that the six data
   * RadioButtons are its children.
   */
  @NonNull
  public final RadioGroup refreshIntervalGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOke;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  private DialogDataLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton data10gb, @NonNull RadioButton data1gb, @NonNull RadioButton data2gb,
      @NonNull RadioButton data500mb, @NonNull RadioButton data5gb,
      @NonNull RadioButton dataNoLimit, @NonNull RadioGroup refreshIntervalGroup,
      @NonNull TextView tvCancel, @NonNull TextView tvOke, @NonNull TextView tvTitle,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.data10gb = data10gb;
    this.data1gb = data1gb;
    this.data2gb = data2gb;
    this.data500mb = data500mb;
    this.data5gb = data5gb;
    this.dataNoLimit = dataNoLimit;
    this.refreshIntervalGroup = refreshIntervalGroup;
    this.tvCancel = tvCancel;
    this.tvOke = tvOke;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attachToRoot is false so
    // the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_data_limit, parent, false);
    if (attachToParent) {
      // Runs only when asked, and requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataLimitBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow string order of the field names, so data_10gb is checked before data_1gb
      // and data_500mb before data_5gb; that order decides which id an error names when several
      // are missing.
      id = R.id.data_10gb;
      RadioButton data10gb = ViewBindings.findChildViewById(rootView, id);
      if (data10gb == null) {
        break missingId;
      }

      id = R.id.data_1gb;
      RadioButton data1gb = ViewBindings.findChildViewById(rootView, id);
      if (data1gb == null) {
        break missingId;
      }

      id = R.id.data_2gb;
      RadioButton data2gb = ViewBindings.findChildViewById(rootView, id);
      if (data2gb == null) {
        break missingId;
      }

      id = R.id.data_500mb;
      RadioButton data500mb = ViewBindings.findChildViewById(rootView, id);
      if (data500mb == null) {
        break missingId;
      }

      id = R.id.data_5gb;
      RadioButton data5gb = ViewBindings.findChildViewById(rootView, id);
      if (data5gb == null) {
        break missingId;
      }

      id = R.id.data_no_limit;
      RadioButton dataNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (dataNoLimit == null) {
        break missingId;
      }

      id = R.id.refresh_interval_group;
      RadioGroup refreshIntervalGroup = ViewBindings.findChildViewById(rootView, id);
      if (refreshIntervalGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_oke;
      TextView tvOke = ViewBindings.findChildViewById(rootView, id);
      if (tvOke == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All twelve references are non-null here, matching the @NonNull fields; a root that is not
      // a RelativeLayout fails at this cast instead.
      return new DialogDataLimitBinding((RelativeLayout) rootView, data10gb, data1gb, data2gb,
          data500mb, data5gb, dataNoLimit, refreshIntervalGroup, tvCancel, tvOke, tvTitle, viewTop);
    }
    // For example, this yields "com.torvaren.wifihotspot:id/data_10gb" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Each lookup sets id before the search, so after a break id still holds the failing view's id
    // and the message names exactly that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
