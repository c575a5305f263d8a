package com.brarofen.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvilin.R;

import java.lang.ref.WeakReference;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Inflates layouts, gives lists the common look, and shows the common tips while one of the app's
 * activities is in front.
 */
public final class ViewInflater {

  private static WeakReference<Activity> resumedActivity = new WeakReference<Activity>(null);

  private ViewInflater() {}

  /** Inflates the layout without a parent. */
  public static View inflate(Context context, int layoutId) {
    return LayoutInflater.from(context).inflate(layoutId, null, false);
  }

  /** Inflates the layout with the parent's layout params, without adding it to the parent. */
  public static View inflate(ViewGroup parent, int layoutId) {
    return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
  }

  /** Inflates the layout with the context's theme, detached from any parent. */
  public static View inflateDetached(Context context, int layoutId) {
    return inflate(context, layoutId);
  }

  /** Inflates the layout with the parent's layout params, not attached: the caller adds it. */
  public static View inflateInto(ViewGroup parent, int layoutId) {
    return inflate(parent, layoutId);
  }

  /** The common list look: no dividers, no selector and no cache colour over the cards. */
  public static void setupListView(View list) {
    if (list instanceof StickyListHeadersListView) {
      list = ((StickyListHeadersListView) list).getWrappedList();
    }
    if (list instanceof AbsListView) {
      AbsListView absListView = (AbsListView) list;
      absListView.setCacheColorHint(Color.TRANSPARENT);
      absListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
      absListView.setVerticalFadingEdgeEnabled(false);
    }
    if (list instanceof ListView) {
      ListView listView = (ListView) list;
      listView.setDivider(null);
      listView.setDividerHeight(0);
      listView.setHeaderDividersEnabled(false);
      listView.setFooterDividersEnabled(false);
    }
  }

  public static void setup(View list) {
    setupListView(list);
  }

  public static void configure(View list) {
    setupListView(list);
  }

  public static void apply(View list) {
    setupListView(list);
  }

  public static void applyListStyle(View list) {
    setupListView(list);
  }

  public static void setBackground(View view, Drawable background) {
    view.setBackground(background);
  }

  public static void onActivityResume(Activity activity) {
    resumedActivity = new WeakReference<Activity>(activity);
  }

  public static void onActivityPause(Activity activity) {
    if (resumedActivity.get() == activity) {
      resumedActivity = new WeakReference<Activity>(null);
    }
  }

  /** True while one of the app's activities is in front. */
  public static boolean isAppInForeground() {
    Activity activity = resumedActivity.get();
    return activity != null && !activity.isFinishing();
  }

  private static boolean showTip(Context context, int textId) {
    if (context == null || !isAppInForeground()) {
      return false;
    }
    Toast.makeText(context.getApplicationContext(), textId, Toast.LENGTH_SHORT).show();
    return true;
  }

  public static boolean showNoNetworkTip(Context context) {
    return showTip(context, R.string.inflater_tip_no_network);
  }

  public static boolean showNetworkUnavailable(Context context) {
    return showNoNetworkTip(context);
  }

  public static boolean showNoSpaceTip(Context context) {
    return showTip(context, R.string.inflater_tip_no_space);
  }

  public static boolean showFailureTip(Context context) {
    return showTip(context, R.string.inflater_tip_failure);
  }

  /** Asks before a paid app is downloaded. */
  public static AlertDialog showConfirmDownloadPaidAppAlert(Activity activity,
      DialogInterface.OnClickListener confirmListener,
      DialogInterface.OnClickListener cancelListener) {
    return new AlertDialog.Builder(activity)
        .setTitle(R.string.inflater_paid_app_title)
        .setMessage(R.string.inflater_paid_app_message)
        .setPositiveButton(R.string.inflater_confirm, confirmListener)
        .setNegativeButton(R.string.inflater_cancel, cancelListener)
        .show();
  }
}
