/*
 * Binds the layout_popup_menu layout: a FrameLayout root holding three LinearLayout items,
 * ll_item_delete, ll_item_save and ll_item_share. inflate produces the detached root and adds it
 * to parent only when asked. bind checks the three items in that order and returns a binding only
 * when all are found.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class LayoutPopupMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llItemDelete;

  @NonNull
  public final LinearLayout llItemSave;

  @NonNull
  public final LinearLayout llItemShare;

  private LayoutPopupMenuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llItemDelete,
      @NonNull LinearLayout llItemSave, @NonNull LinearLayout llItemShare) {
    this.rootView = rootView;
    this.llItemDelete = llItemDelete;
    this.llItemSave = llItemSave;
    this.llItemShare = llItemShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by the addView below rather than by the inflater, so inflate returns the
    // FrameLayout that bind casts; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMenuBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null result for any item breaks out of this block with id left at that item; with only
    // ll_item_save missing, delete is found first and the error names ll_item_save.
    missingId: {
      id = R.id.ll_item_delete;
      LinearLayout llItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemDelete == null) {
        break missingId;
      }

      id = R.id.ll_item_save;
      LinearLayout llItemSave = ViewBindings.findChildViewById(rootView, id);
      if (llItemSave == null) {
        break missingId;
      }

      id = R.id.ll_item_share;
      LinearLayout llItemShare = ViewBindings.findChildViewById(rootView, id);
      if (llItemShare == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the three lookups, so a wrong root type fails only once
      // all items exist.
      return new LayoutPopupMenuBinding((FrameLayout) rootView, llItemDelete, llItemSave,
          llItemShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
