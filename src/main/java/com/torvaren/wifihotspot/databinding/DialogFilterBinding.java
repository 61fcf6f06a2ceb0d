/*
 * Binds the dialog_filter layout, exposing thirty-one required child views of a RelativeLayout
 * root as public final fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind searches for each child by id in field order and passes all of them to the private
 * constructor. If any lookup returns null, bind breaks out and throws a NullPointerException built
 * from that id's resource name. A successful binding therefore always carries every view, and
 * callers can use each field without null checks.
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

/**
 * Holds no state beyond the view references, and all of them are assigned once in the constructor.
 */
public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Eight LinearLayout fields follow, whose names match the eight check ImageViews and eight of
   * the TextViews by suffix; bind checks only that each id exists and has the declared type.
   */
  @NonNull
  public final LinearLayout btnAllTime;

  @NonNull
  public final LinearLayout btnData;

  @NonNull
  public final LinearLayout btnLastMonth;

  @NonNull
  public final LinearLayout btnThisMonth;

  @NonNull
  public final LinearLayout btnThisYear;

  @NonNull
  public final LinearLayout btnToday;

  @NonNull
  public final LinearLayout btnWifi;

  @NonNull
  public final LinearLayout btnYesterday;

  /**
   * The check ImageViews are resolved separately from the LinearLayouts that share their name
   * suffix; nothing in bind ties a check to a button.
   */
  @NonNull
  public final ImageView checkAllTime;

  @NonNull
  public final ImageView checkData;

  @NonNull
  public final ImageView checkLastMonth;

  @NonNull
  public final ImageView checkThisMonth;

  @NonNull
  public final ImageView checkThisYear;

  @NonNull
  public final ImageView checkToday;

  @NonNull
  public final ImageView checkWifi;

  @NonNull
  public final ImageView checkYesterday;

  /**
   * Thirteen TextViews: the eight that share a suffix with a button plus tvCancel, tvDate, tvOke,
   * tvTitle and tvType.
   */
  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLastMonth;

  @NonNull
  public final TextView tvOke;

  @NonNull
  public final TextView tvThisMonth;

  @NonNull
  public final TextView tvThisYear;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvYesterday;

  /**
   * Declared as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Parameter order must match the argument order in bind exactly; swapping two fields of the same
   * type would compile but bind the wrong views.
   */
  private DialogFilterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnAllTime,
      @NonNull LinearLayout btnData, @NonNull LinearLayout btnLastMonth,
      @NonNull LinearLayout btnThisMonth, @NonNull LinearLayout btnThisYear,
      @NonNull LinearLayout btnToday, @NonNull LinearLayout btnWifi,
      @NonNull LinearLayout btnYesterday, @NonNull ImageView checkAllTime,
      @NonNull ImageView checkData, @NonNull ImageView checkLastMonth,
      @NonNull ImageView checkThisMonth, @NonNull ImageView checkThisYear,
      @NonNull ImageView checkToday, @NonNull ImageView checkWifi,
      @NonNull ImageView checkYesterday, @NonNull TextView tvAllTime, @NonNull TextView tvCancel,
      @NonNull TextView tvData, @NonNull TextView tvDate, @NonNull TextView tvLastMonth,
      @NonNull TextView tvOke, @NonNull TextView tvThisMonth, @NonNull TextView tvThisYear,
      @NonNull TextView tvTitle, @NonNull TextView tvToday, @NonNull TextView tvType,
      @NonNull TextView tvWifi, @NonNull TextView tvYesterday, @NonNull View viewLine,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnAllTime = btnAllTime;
    this.btnData = btnData;
    this.btnLastMonth = btnLastMonth;
    this.btnThisMonth = btnThisMonth;
    this.btnThisYear = btnThisYear;
    this.btnToday = btnToday;
    this.btnWifi = btnWifi;
    this.btnYesterday = btnYesterday;
    this.checkAllTime = checkAllTime;
    this.checkData = checkData;
    this.checkLastMonth = checkLastMonth;
    this.checkThisMonth = checkThisMonth;
    this.checkThisYear = checkThisYear;
    this.checkToday = checkToday;
    this.checkWifi = checkWifi;
    this.checkYesterday = checkYesterday;
    this.tvAllTime = tvAllTime;
    this.tvCancel = tvCancel;
    this.tvData = tvData;
    this.tvDate = tvDate;
    this.tvLastMonth = tvLastMonth;
    this.tvOke = tvOke;
    this.tvThisMonth = tvThisMonth;
    this.tvThisYear = tvThisYear;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvType = tvType;
    this.tvWifi = tvWifi;
    this.tvYesterday = tvYesterday;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply while
    // inflate still returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    // Attaching by hand requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Thirty-one lookups run in the field order declared above; each sets id first, so a break
      // leaves the id of the view that failed.
      id = R.id.btn_all_time;
      LinearLayout btnAllTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAllTime == null) {
        break missingId;
      }

      id = R.id.btn_data;
      LinearLayout btnData = ViewBindings.findChildViewById(rootView, id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btn_last_month;
      LinearLayout btnLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnLastMonth == null) {
        break missingId;
      }

      id = R.id.btn_this_month;
      LinearLayout btnThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnThisMonth == null) {
        break missingId;
      }

      id = R.id.btn_this_year;
      LinearLayout btnThisYear = ViewBindings.findChildViewById(rootView, id);
      if (btnThisYear == null) {
        break missingId;
      }

      id = R.id.btn_today;
      LinearLayout btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btn_wifi;
      LinearLayout btnWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnWifi == null) {
        break missingId;
      }

      id = R.id.btn_yesterday;
      LinearLayout btnYesterday = ViewBindings.findChildViewById(rootView, id);
      if (btnYesterday == null) {
        break missingId;
      }

      // A view found under this id that is not an ImageView causes a ClassCastException here
      // rather than the missing-view error.
      id = R.id.check_all_time;
      ImageView checkAllTime = ViewBindings.findChildViewById(rootView, id);
      if (checkAllTime == null) {
        break missingId;
      }

      id = R.id.check_data;
      ImageView checkData = ViewBindings.findChildViewById(rootView, id);
      if (checkData == null) {
        break missingId;
      }

      id = R.id.check_last_month;
      ImageView checkLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (checkLastMonth == null) {
        break missingId;
      }

      id = R.id.check_this_month;
      ImageView checkThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (checkThisMonth == null) {
        break missingId;
      }

      id = R.id.check_this_year;
      ImageView checkThisYear = ViewBindings.findChildViewById(rootView, id);
      if (checkThisYear == null) {
        break missingId;
      }

      id = R.id.check_today;
      ImageView checkToday = ViewBindings.findChildViewById(rootView, id);
      if (checkToday == null) {
        break missingId;
      }

      id = R.id.check_wifi;
      ImageView checkWifi = ViewBindings.findChildViewById(rootView, id);
      if (checkWifi == null) {
        break missingId;
      }

      id = R.id.check_yesterday;
      ImageView checkYesterday = ViewBindings.findChildViewById(rootView, id);
      if (checkYesterday == null) {
        break missingId;
      }

      // The TextView lookups begin here; tv_cancel and tv_oke share their ids with the battery and
      // data limit dialogs, but each binding searches only its own root.
      id = R.id.tv_all_time;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_last_month;
      TextView tvLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonth == null) {
        break missingId;
      }

      id = R.id.tv_oke;
      TextView tvOke = ViewBindings.findChildViewById(rootView, id);
      if (tvOke == null) {
        break missingId;
      }

      id = R.id.tv_this_month;
      TextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.tv_this_year;
      TextView tvThisYear = ViewBindings.findChildViewById(rootView, id);
      if (tvThisYear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      // view_line and view_top are checked last, so a layout missing one of them and also a
      // TextView reports the TextView.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DialogFilterBinding((RelativeLayout) rootView, btnAllTime, btnData, btnLastMonth,
          btnThisMonth, btnThisYear, btnToday, btnWifi, btnYesterday, checkAllTime, checkData,
          checkLastMonth, checkThisMonth, checkThisYear, checkToday, checkWifi, checkYesterday,
          tvAllTime, tvCancel, tvData, tvDate, tvLastMonth, tvOke, tvThisMonth, tvThisYear, tvTitle,
          tvToday, tvType, tvWifi, tvYesterday, viewLine, viewTop);
    }
    // The message carries the full resource name, for example
    // "com.torvaren.wifihotspot:id/btn_all_time" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, so after fixing it a second absent
    // view would surface on the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
