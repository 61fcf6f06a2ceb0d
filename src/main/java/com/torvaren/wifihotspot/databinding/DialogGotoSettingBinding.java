/*
 * Holds typed references to the views of the dialog_goto_setting layout: a CardView root, one
 * nested CardView and three TextViews. Both inflate methods end in bind, and bind can also wrap a
 * view inflated elsewhere. It finds every required child before building the object, so no field
 * is ever null.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class DialogGotoSettingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvGotoSetting;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvLater;

  private DialogGotoSettingBinding(@NonNull CardView rootView, @NonNull CardView cvGotoSetting,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvLater) {
    this.rootView = rootView;
    this.cvGotoSetting = cvGotoSetting;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvLater = tvLater;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent. Parent is
    // passed only so the root gets matching layout params. Calling with attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_goto_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotoSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the constructor. Because id still holds the
    // ID just tried, a missing tv_later, for example, is reported as tv_later.
    missingId: {
      id = R.id.cv_gotoSetting;
      CardView cvGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (cvGotoSetting == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not itself a CardView.
      return new DialogGotoSettingBinding((CardView) rootView, cvGotoSetting, textView7, textView8,
          tvLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
