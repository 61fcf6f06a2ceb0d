/*
 * Binds the views of the dialog_guide_permission layout: a ConstraintLayout root holding a
 * RelativeLayout, an ImageView, a LinearLayout and two TextViews. Instances come only from bind,
 * which either inflate overload calls after inflating. The fields are final and set once, so each
 * binding is tied to one inflated view tree.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class DialogGuidePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnOk;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtWifiHotspot;

  private DialogGuidePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnOk, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layoutSwitch, @NonNull TextView tvTitle,
      @NonNull TextView txtWifiHotspot) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgLogo = imgLogo;
    this.layoutSwitch = layoutSwitch;
    this.tvTitle = tvTitle;
    this.txtWifiHotspot = txtWifiHotspot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide_permission, parent, false);
    // Attaching after inflating, rather than letting the inflater do it, keeps root pointing at
    // the layout's ConstraintLayout so bind can cast it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. The later IDs are then never
    // checked, so only one missing view is reported per call.
    missingId: {
      id = R.id.btn_ok;
      RelativeLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      // tv_title is also looked up by DialogGuideConsentBinding. The lookup searches only below
      // whichever root is passed, so the two bindings do not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_wifi_hotspot;
      TextView txtWifiHotspot = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiHotspot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five children were found, so a wrong
      // root type surfaces as ClassCastException, not as a missing-ID error.
      return new DialogGuidePermissionBinding((ConstraintLayout) rootView, btnOk, imgLogo,
          layoutSwitch, tvTitle, txtWifiHotspot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
