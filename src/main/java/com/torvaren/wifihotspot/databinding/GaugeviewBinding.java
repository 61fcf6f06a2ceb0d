/*
 * Wraps the views of the gaugeview layout: a LinearLayout root holding seventeen required
 * children, namely two CircleProgressBar views, three ImageView views, one RelativeLayout and
 * eleven TextView labels. Either inflate overload inflates R.layout.gaugeview and hands the new
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one not
 * found, throwing a NullPointerException that names it. When every lookup succeeds, bind casts the
 * root and passes all views to the private constructor, so each public field is set once and is
 * never null afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;
import com.torvaren.wifihotspot.ui.view.CircleProgressBar;

/**
 * Callers reach the gauge's views through these final fields instead of calling findViewById
 * themselves; an instance only exists once bind has found every one of them.
 */
public final class GaugeviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower LinearLayout type, which meets the
   * ViewBinding contract without a second public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDecibelCPB;

  @NonNull
  public final ImageView imageViewNeedle;

  @NonNull
  public final CircleProgressBar myCpb;

  @NonNull
  public final CircleProgressBar myCpbShadowHide;

  @NonNull
  public final ImageView progressbar;

  @NonNull
  public final RelativeLayout relativeLayoutGaugeCurrentDb;

  @NonNull
  public final TextView textView0CPB;

  @NonNull
  public final TextView textView100CPB;

  @NonNull
  public final TextView textView120CPB;

  @NonNull
  public final TextView textView20CPB;

  @NonNull
  public final TextView textView30CPB;

  @NonNull
  public final TextView textView50CPB;

  @NonNull
  public final TextView textView60CPB;

  @NonNull
  public final TextView textView70CPB;

  @NonNull
  public final TextView textView90CPB;

  @NonNull
  public final TextView textViewCurrentDbCPB;

  @NonNull
  public final TextView textViewDecibelCPB;

  /**
   * Does no checks of its own; being private, its only caller is bind, which has already rejected
   * every null child.
   */
  private GaugeviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDecibelCPB,
      @NonNull ImageView imageViewNeedle, @NonNull CircleProgressBar myCpb,
      @NonNull CircleProgressBar myCpbShadowHide, @NonNull ImageView progressbar,
      @NonNull RelativeLayout relativeLayoutGaugeCurrentDb, @NonNull TextView textView0CPB,
      @NonNull TextView textView100CPB, @NonNull TextView textView120CPB,
      @NonNull TextView textView20CPB, @NonNull TextView textView30CPB, @NonNull TextView textView50CPB,
      @NonNull TextView textView60CPB, @NonNull TextView textView70CPB, @NonNull TextView textView90CPB,
      @NonNull TextView textViewCurrentDbCPB, @NonNull TextView textViewDecibelCPB) {
    this.rootView = rootView;
    this.imageDecibelCPB = imageDecibelCPB;
    this.imageViewNeedle = imageViewNeedle;
    this.myCpb = myCpb;
    this.myCpbShadowHide = myCpbShadowHide;
    this.progressbar = progressbar;
    this.relativeLayoutGaugeCurrentDb = relativeLayoutGaugeCurrentDb;
    this.textView0CPB = textView0CPB;
    this.textView100CPB = textView100CPB;
    this.textView120CPB = textView120CPB;
    this.textView20CPB = textView20CPB;
    this.textView30CPB = textView30CPB;
    this.textView50CPB = textView50CPB;
    this.textView60CPB = textView60CPB;
    this.textView70CPB = textView70CPB;
    this.textView90CPB = textView90CPB;
    this.textViewCurrentDbCPB = textViewCurrentDbCPB;
    this.textViewDecibelCPB = textViewDecibelCPB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaugeviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaugeviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Otherwise the inflater would return
    // parent instead of the layout's own root, and bind must receive the LinearLayout root to find
    // its children and pass the cast.
    View root = inflater.inflate(R.layout.gaugeview, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so removing or renaming one of the ids in the layout
    // surfaces here at inflation time.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the final constructor call throws
   * ClassCastException. That only happens after all seventeen lookups have succeeded.
   */
  @NonNull
  public static GaugeviewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup leaves this labeled block with break, skipping the return, so control
    // reaches the throw after the block only when some view was not found.
    missingId: {
      // Lookups stop at the first null; views after it are never searched for, and id still holds
      // the failing one.
      id = R.id.imageDecibelCPB;
      ImageView imageDecibelCPB = ViewBindings.findChildViewById(rootView, id);
      if (imageDecibelCPB == null) {
        break missingId;
      }

      id = R.id.imageViewNeedle;
      ImageView imageViewNeedle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNeedle == null) {
        break missingId;
      }

      id = R.id.my_cpb;
      CircleProgressBar myCpb = ViewBindings.findChildViewById(rootView, id);
      if (myCpb == null) {
        break missingId;
      }

      id = R.id.my_cpb_shadow_hide;
      CircleProgressBar myCpbShadowHide = ViewBindings.findChildViewById(rootView, id);
      if (myCpbShadowHide == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ImageView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutGaugeCurrentDb;
      RelativeLayout relativeLayoutGaugeCurrentDb = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGaugeCurrentDb == null) {
        break missingId;
      }

      id = R.id.textView0CPB;
      TextView textView0CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView0CPB == null) {
        break missingId;
      }

      // Ids are checked in this order, not by the number in their names: if textView100CPB and
      // textView20CPB were both absent, the error would name textView100CPB because it is looked
      // up first.
      id = R.id.textView100CPB;
      TextView textView100CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView100CPB == null) {
        break missingId;
      }

      id = R.id.textView120CPB;
      TextView textView120CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView120CPB == null) {
        break missingId;
      }

      id = R.id.textView20CPB;
      TextView textView20CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView20CPB == null) {
        break missingId;
      }

      id = R.id.textView30CPB;
      TextView textView30CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView30CPB == null) {
        break missingId;
      }

      id = R.id.textView50CPB;
      TextView textView50CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView50CPB == null) {
        break missingId;
      }

      id = R.id.textView60CPB;
      TextView textView60CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView60CPB == null) {
        break missingId;
      }

      id = R.id.textView70CPB;
      TextView textView70CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView70CPB == null) {
        break missingId;
      }

      id = R.id.textView90CPB;
      TextView textView90CPB = ViewBindings.findChildViewById(rootView, id);
      if (textView90CPB == null) {
        break missingId;
      }

      id = R.id.textViewCurrentDbCPB;
      TextView textViewCurrentDbCPB = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentDbCPB == null) {
        break missingId;
      }

      id = R.id.textViewDecibelCPB;
      TextView textViewDecibelCPB = ViewBindings.findChildViewById(rootView, id);
      if (textViewDecibelCPB == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views, which is what lets the constructor
      // treat every argument as present.
      return new GaugeviewBinding((LinearLayout) rootView, imageDecibelCPB, imageViewNeedle, myCpb,
          myCpbShadowHide, progressbar, relativeLayoutGaugeCurrentDb, textView0CPB, textView100CPB,
          textView120CPB, textView20CPB, textView30CPB, textView50CPB, textView60CPB, textView70CPB,
          textView90CPB, textViewCurrentDbCPB, textViewDecibelCPB);
    }
    // getResourceName yields the full package:type/entry name of the last id tried, so a missing
    // needle image is reported with an id/imageViewNeedle entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
