/*
 * Binds the item_language layout, whose RelativeLayout root is itself the layoutContainer view.
 * bind looks up img_checked, imgFlag and tvLanguage among the root's children and throws a
 * NullPointerException for the first missing id. It fills layoutContainer directly from the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final TextView tvLanguage;

  private ItemLanguageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgChecked,
      @NonNull ImageView imgFlag, @NonNull RelativeLayout layoutContainer,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.imgFlag = imgFlag;
    this.layoutContainer = layoutContainer;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the RelativeLayout root that bind
    // casts; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.img_checked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, cast rather than found among the
      // children. Because this cast comes before the tvLanguage lookup, a root of another type
      // throws ClassCastException even when tvLanguage is also missing.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // rootView and layoutContainer refer to the same RelativeLayout, so getRoot and the public
      // field return one object.
      return new ItemLanguageBinding((RelativeLayout) rootView, imgChecked, imgFlag,
          layoutContainer, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
