/*
 * Wraps the views of the activity_create_wifi layout in typed fields: two EditText inputs, a
 * RadioGroup with three RadioButton fields bound alongside it, image buttons, frame containers and
 * text labels. An inflate overload builds the tree and calls bind. bind looks up nineteen child
 * ids one at a time in a fixed order and builds the binding through the private constructor only
 * when all of them are found. Any absent id ends bind with a NullPointerException naming that id,
 * so a constructed binding never holds a null field.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class ActivityCreateWifiBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it was given, so the layout's
   * top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearEtNetworkName;

  @NonNull
  public final ImageView btnShowEtPassword;

  @NonNull
  public final EditText etInputNetworkName;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout layoutInputNetworkName;

  @NonNull
  public final FrameLayout layoutInputPassword;

  /**
   * Typed as ConstraintLayout in this binding, so the view with id layout_top in this layout must
   * be one; the barcode binding reads the same id as a RelativeLayout from its own layout.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView textView4;

  /**
   * The group and the buttons typeNone, typeWep and typeWpa are separate fields, each found by its
   * own lookup, so the group and every button need their own id in the layout.
   */
  @NonNull
  public final RadioGroup toggleSecurityMode;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvHintNetworkName;

  @NonNull
  public final TextView tvHintPassword;

  @NonNull
  public final TextView tvHintSecurityMode;

  @NonNull
  public final RadioButton typeNone;

  @NonNull
  public final RadioButton typeWep;

  @NonNull
  public final RadioButton typeWpa;

  /**
   * Plain assignment of already-checked views; being private, it runs only at the end of a
   * successful bind.
   */
  private ActivityCreateWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClearEtNetworkName,
      @NonNull ImageView btnShowEtPassword, @NonNull EditText etInputNetworkName,
      @NonNull EditText etInputPassword, @NonNull FrameLayout layoutAds,
      @NonNull FrameLayout layoutInputNetworkName, @NonNull FrameLayout layoutInputPassword,
      @NonNull ConstraintLayout layoutTop, @NonNull FrameLayout nativeView,
      @NonNull TextView textView4, @NonNull RadioGroup toggleSecurityMode,
      @NonNull TextView tvCreate, @NonNull TextView tvHintNetworkName,
      @NonNull TextView tvHintPassword, @NonNull TextView tvHintSecurityMode,
      @NonNull RadioButton typeNone, @NonNull RadioButton typeWep, @NonNull RadioButton typeWpa) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearEtNetworkName = btnClearEtNetworkName;
    this.btnShowEtPassword = btnShowEtPassword;
    this.etInputNetworkName = etInputNetworkName;
    this.etInputPassword = etInputPassword;
    this.layoutAds = layoutAds;
    this.layoutInputNetworkName = layoutInputNetworkName;
    this.layoutInputPassword = layoutInputPassword;
    this.layoutTop = layoutTop;
    this.nativeView = nativeView;
    this.textView4 = textView4;
    this.toggleSecurityMode = toggleSecurityMode;
    this.tvCreate = tvCreate;
    this.tvHintNetworkName = tvHintNetworkName;
    this.tvHintPassword = tvHintPassword;
    this.tvHintSecurityMode = tvHintSecurityMode;
    this.typeNone = typeNone;
    this.typeWep = typeWep;
    this.typeWpa = typeWpa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the returned root detached and without
   * parent-based layout parameters until the caller places it.
   */
  @NonNull
  public static ActivityCreateWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded: inflation always returns the unattached root,
    // and attaching is done by addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_create_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Calls bind only after any addView, so a bind failure leaves the inflated root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateWifiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block turns every null check into a jump to the throw after it; only the final
    // return leaves the block on success.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearEtNetworkName;
      ImageView btnClearEtNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEtNetworkName == null) {
        break missingId;
      }

      id = R.id.btnShowEtPassword;
      ImageView btnShowEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowEtPassword == null) {
        break missingId;
      }

      id = R.id.etInputNetworkName;
      // The generic lookup casts to EditText at this assignment; a differently typed view under
      // this id fails with ClassCastException, not the missing-view message.
      EditText etInputNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (etInputNetworkName == null) {
        break missingId;
      }

      id = R.id.etInputPassword;
      EditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutInputNetworkName;
      FrameLayout layoutInputNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputNetworkName == null) {
        break missingId;
      }

      id = R.id.layoutInputPassword;
      FrameLayout layoutInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputPassword == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toggleSecurityMode;
      // Checked like any other view: a layout without toggleSecurityMode fails here even if all
      // three radio buttons exist.
      RadioGroup toggleSecurityMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleSecurityMode == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvHintNetworkName;
      TextView tvHintNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHintNetworkName == null) {
        break missingId;
      }

      id = R.id.tvHintPassword;
      TextView tvHintPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvHintPassword == null) {
        break missingId;
      }

      id = R.id.tvHintSecurityMode;
      TextView tvHintSecurityMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHintSecurityMode == null) {
        break missingId;
      }

      id = R.id.typeNone;
      RadioButton typeNone = ViewBindings.findChildViewById(rootView, id);
      if (typeNone == null) {
        break missingId;
      }

      id = R.id.typeWep;
      RadioButton typeWep = ViewBindings.findChildViewById(rootView, id);
      if (typeWep == null) {
        break missingId;
      }

      id = R.id.typeWpa;
      // The last lookup; if only typeWpa is absent, all eighteen earlier lookups run first and id
      // ends at R.id.typeWpa.
      RadioButton typeWpa = ViewBindings.findChildViewById(rootView, id);
      if (typeWpa == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the cast still requires the root view to
      // be a ConstraintLayout.
      return new ActivityCreateWifiBinding((ConstraintLayout) rootView, btnBack,
          btnClearEtNetworkName, btnShowEtPassword, etInputNetworkName, etInputPassword, layoutAds,
          layoutInputNetworkName, layoutInputPassword, layoutTop, nativeView, textView4,
          toggleSecurityMode, tvCreate, tvHintNetworkName, tvHintPassword, tvHintSecurityMode,
          typeNone, typeWep, typeWpa);
    }
    // For an id named btn_back this builds "Missing required view with ID:
    // com.torvaren.wifihotspot:id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return keeps bind's @NonNull promise for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
