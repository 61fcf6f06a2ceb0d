/*
 * Binds the gauge layout, whose LinearLayout root contains two CircleProgressBar views, three
 * image views, a RelativeLayout and eleven text views. inflate turns the layout into views, and
 * bind looks up all seventeen children by id. The object is built only when each child is present,
 * so no field is ever null. The binding only keeps references; updating these views is left to
 * whoever holds it.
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

public final class Gaugeview2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imageDecibelCPB is the first id checked, so when it is absent no other lookup runs.
   */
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
   * Private; bind calls it once all seventeen views are found and passes them in field order.
   */
  private Gaugeview2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageDecibelCPB,
      @NonNull ImageView imageViewNeedle, @NonNull CircleProgressBar myCpb,
      @NonNull CircleProgressBar myCpbShadowHide, @NonNull ImageView progressbar,
      @NonNull RelativeLayout relativeLayoutGaugeCurrentDb, @NonNull TextView textView0CPB,
      @NonNull TextView textView100CPB, @NonNull TextView textView120CPB,
      @NonNull TextView textView20CPB, @NonNull TextView textView30CPB,
      @NonNull TextView textView50CPB, @NonNull TextView textView60CPB,
      @NonNull TextView textView70CPB, @NonNull TextView textView90CPB,
      @NonNull TextView textViewCurrentDbCPB, @NonNull TextView textViewDecibelCPB) {
    // Plain assignment: the constructor copies no views and checks nothing, relying on bind to
    // pass only views it found.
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
    // Returns the same LinearLayout that bind received. When inflate was asked not to attach,
    // adding it to a window or parent is the caller's job.
    return rootView;
  }

  @NonNull
  public static Gaugeview2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root LinearLayout gets no LayoutParams from one and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Gaugeview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the LinearLayout itself. Passing parent still
    // lets the inflater build LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.gaugeview2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Gaugeview2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups follow the string order of the id names, where uppercase sorts before lowercase.
      // imageDecibelCPB precedes imageViewNeedle because 'D' comes before 'V'.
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

      // If the layout declares a different class under my_cpb, the implicit cast in this
      // assignment throws ClassCastException instead of the missing-view error.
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

      // Numbered ids sort as text, not as numbers. textView100CPB and textView120CPB are checked
      // before textView20CPB because '1' comes before '2'.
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

      // textViewCurrentDbCPB follows textView90CPB because 'C' sorts after '9'. This order decides
      // which id is reported when several are absent.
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

      // Reached only after all seventeen lookups succeed. rootView must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new Gaugeview2Binding((LinearLayout) rootView, imageDecibelCPB, imageViewNeedle,
          myCpb, myCpbShadowHide, progressbar, relativeLayoutGaugeCurrentDb, textView0CPB,
          textView100CPB, textView120CPB, textView20CPB, textView30CPB, textView50CPB, textView60CPB,
          textView70CPB, textView90CPB, textViewCurrentDbCPB, textViewDecibelCPB);
    }
    // Yields a name such as com.torvaren.wifihotspot:id/textView90CPB for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so a caller of bind or inflate never gets a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
