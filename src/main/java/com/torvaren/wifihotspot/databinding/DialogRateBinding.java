/*
 * Binds the dialog_rate layout, a RelativeLayout root with seventeen named children: an EditText,
 * six ImageViews, one ImageFilterView, two LinearLayouts, two RelativeLayouts and five TextViews.
 * bind resolves them in a fixed order and constructs the binding only when all are present, so the
 * public fields never hold null. Both inflate methods finish by calling bind on the inflated root.
 * The five icStar fields correspond to ic_star_1 through ic_star_5.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.wifihotspot.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Callers read the views directly through these public final fields, each assigned once by the
   * constructor.
   */
  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final ImageView icStar1;

  @NonNull
  public final ImageView icStar2;

  @NonNull
  public final ImageView icStar3;

  @NonNull
  public final ImageView icStar4;

  @NonNull
  public final ImageView icStar5;

  @NonNull
  public final ImageView imgBlink;

  @NonNull
  public final ImageFilterView imgEmoji;

  @NonNull
  public final LinearLayout layoutBtnRate;

  @NonNull
  public final RelativeLayout layoutRateUs;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvLikeIt;

  @NonNull
  public final TextView tvRate;

  /**
   * Only bind calls this private constructor. The argument order matches the lookup order in bind,
   * with eighteen views counting the root.
   */
  private DialogRateBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtFeedback,
      @NonNull ImageView icStar1, @NonNull ImageView icStar2, @NonNull ImageView icStar3,
      @NonNull ImageView icStar4, @NonNull ImageView icStar5, @NonNull ImageView imgBlink,
      @NonNull ImageFilterView imgEmoji, @NonNull LinearLayout layoutBtnRate,
      @NonNull RelativeLayout layoutRateUs, @NonNull LinearLayout layoutStar,
      @NonNull RelativeLayout layoutTop, @NonNull TextView tvBest, @NonNull TextView tvGuide,
      @NonNull TextView tvLater, @NonNull TextView tvLikeIt, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.edtFeedback = edtFeedback;
    this.icStar1 = icStar1;
    this.icStar2 = icStar2;
    this.icStar3 = icStar3;
    this.icStar4 = icStar4;
    this.icStar5 = icStar5;
    this.imgBlink = imgBlink;
    this.imgEmoji = imgEmoji;
    this.layoutBtnRate = layoutBtnRate;
    this.layoutRateUs = layoutRateUs;
    this.layoutStar = layoutStar;
    this.layoutTop = layoutTop;
    this.tvBest = tvBest;
    this.tvGuide = tvGuide;
    this.tvLater = tvLater;
    this.tvLikeIt = tvLikeIt;
    this.tvRate = tvRate;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without a parent to derive layout params from; the caller
    // decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the dialog_rate root itself because attachToRoot is false. Passing parent still lets
    // the inflater apply the root's layout_ attributes against it.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      // Parent is Nullable in the signature, yet this call needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so that, on a break, id names the view that was not
    // found.
    missingId: {
      id = R.id.edtFeedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.ic_star_1;
      ImageView icStar1 = ViewBindings.findChildViewById(rootView, id);
      if (icStar1 == null) {
        break missingId;
      }

      id = R.id.ic_star_2;
      ImageView icStar2 = ViewBindings.findChildViewById(rootView, id);
      if (icStar2 == null) {
        break missingId;
      }

      id = R.id.ic_star_3;
      ImageView icStar3 = ViewBindings.findChildViewById(rootView, id);
      if (icStar3 == null) {
        break missingId;
      }

      id = R.id.ic_star_4;
      ImageView icStar4 = ViewBindings.findChildViewById(rootView, id);
      if (icStar4 == null) {
        break missingId;
      }

      id = R.id.ic_star_5;
      ImageView icStar5 = ViewBindings.findChildViewById(rootView, id);
      if (icStar5 == null) {
        break missingId;
      }

      id = R.id.imgBlink;
      ImageView imgBlink = ViewBindings.findChildViewById(rootView, id);
      if (imgBlink == null) {
        break missingId;
      }

      id = R.id.img_emoji;
      // Typed as ImageFilterView rather than ImageView, so img_emoji must be that class or a
      // subclass in the layout, or the assignment throws ClassCastException.
      ImageFilterView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.layoutBtnRate;
      // Container types, like the others, are checked only at assignment, after findChildViewById
      // matches by ID alone.
      LinearLayout layoutBtnRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnRate == null) {
        break missingId;
      }

      id = R.id.layout_rate_us;
      RelativeLayout layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_best;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_like_it;
      TextView tvLikeIt = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeIt == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child lookup has passed.
      return new DialogRateBinding((RelativeLayout) rootView, edtFeedback, icStar1, icStar2,
          icStar3, icStar4, icStar5, imgBlink, imgEmoji, layoutBtnRate, layoutRateUs, layoutStar,
          layoutTop, tvBest, tvGuide, tvLater, tvLikeIt, tvRate);
    }
    // If edtFeedback, the first lookup, is absent, nothing else is checked and the message names
    // edtFeedback. A missing tv_rate is detected only after the sixteen earlier views succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
