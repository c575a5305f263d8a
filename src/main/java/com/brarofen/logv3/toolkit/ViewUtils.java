/*
 * Static helpers that check where a view sits in the window hierarchy. They test whether a view is
 * attached to its activity's decor view, judging popup content by its anchor. They also find which
 * child of a ViewPager is on its current page. isViewInViewPagerCurrentPage walks up a view's
 * parents and calls findCurrentChildView at each pager it passes.
 */
package com.brarofen.logv3.toolkit;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.brarofen.logv3.toolkit.treebuilder.PopupLogTreeBuilder;

public class ViewUtils {

  private ViewUtils() {
  }

  /**
   * Signals failure by throwing IllegalStateException rather than returning a result. A view
   * inside a popup drop-down is judged by its anchor view, which must exist and be attached.
   */
  public static void checkAttachedToDecorView(View view) {
    if (PopupLogTreeBuilder.findDropDownView(view) != null) {
      View anchorView = PopupLogTreeBuilder.findAnchorView(view);
      if (anchorView == null) {
        throw new IllegalStateException("The anchor view of popup window must be specified.");
      }
      if (!isViewAttachedToDecorView(anchorView)) {
        throw new IllegalStateException("The anchor view of popup window must be attached to decor view.");
      }
    } else if (!isViewAttachedToDecorView(view)) {
      throw new IllegalStateException("View must be attached to decor view.");
    }
  }

  public static View findCurrentChildView(ViewPager pager) {
    PagerAdapter paperAdapter = pager.getAdapter();
    if (null == paperAdapter || !(paperAdapter instanceof TabFragmentLogAdapter)) {
      // Fallback: return the first child that lies wholly inside the visible scroll range. For
      // example, scrollX 1080 and width 1080 give the range 1080..2160, so a child at 1080..2160
      // matches but one at 0..1080 does not.
      int scrollX = pager.getScrollX();
      int rightBound = scrollX + pager.getWidth();
      for (int i = 0; i < pager.getChildCount(); ++i) {
        View pageView = pager.getChildAt(i);
        int left = pageView.getLeft();
        int right = pageView.getRight();
        if (left >= scrollX && right <= rightBound) {
          return pageView;
        }
      }
      return null;
    }

    Fragment currentFragment =
        ((TabFragmentLogAdapter) paperAdapter).getFragment(pager.getCurrentItem());
    return currentFragment == null ? null : currentFragment.getView();
  }

  public static LogListPopupWindow getPopupWindow(DropDownListView listView) {
    return null;
  }

  public static boolean isViewAttachedToDecorView(View view) {
    // A view whose context is not an Activity counts as attached, because there is no decor view
    // to compare it with.
    if (view.getContext() instanceof Activity == false) {
      return true;
    }
    View decorView = ((Activity) view.getContext()).getWindow().getDecorView();
    if (view == decorView) {
      return true;
    }
    // Special case: view belongs to a different window than the decor view
    if (view.getWindowToken() != null && view.getWindowToken() != decorView.getWindowToken()) {
      return true;
    }

    // General case: look for the decor view among the ancestors
    for (ViewParent currentParent = view.getParent(); currentParent != null;
        currentParent = currentParent.getParent()) {
      if (currentParent == decorView) {
        return true;
      }
    }

    return false;
  }

  public static Boolean isViewInViewPagerCurrentPage(View view) {
    ViewParent parent = view.getParent();
    // Each step moves view up to its parent, so the pager check compares against the pager's
    // direct child rather than the original view.
    while (parent != null && parent instanceof ViewGroup) {
      if (LogManager.isForbiddenPageShow((ViewGroup)parent)) {
        return false;
      }

      if (parent instanceof ViewPager && findCurrentChildView((ViewPager) parent) != view) {
        return false;
      }

      View parentView = (View) parent;
      parent = parentView.getParent();
      view = parentView;
    }

    return null;
  }

}
