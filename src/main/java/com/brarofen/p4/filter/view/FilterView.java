/*
 * Bottom bar of filter buttons that slides in and out. create inflates the layout and adds one
 * equally weighted button per filter to the container, or an empty placeholder for a null filter.
 * It then attaches itself to the bottom of a FrameLayout or RelativeLayout parent and installs a
 * touch listener. show and hide check the visible flag so repeated calls do nothing, and
 * updateItem rebinds the matching button when a choice changes.
 */
package com.brarofen.p4.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;

import java.util.List;

public class FilterView extends LinearLayout {

  private List<FilterInfo> filters;
  private OnFilterSelectListener listener;
  private Animation showAnimation;
  private Animation hideAnimation;
  private LinearLayout container;
  /**
   * Starts true because the view is visible once it is added; show and hide act only when this
   * changes.
   */
  private boolean visible = true;
  private ViewGroup parent;

  public FilterView(Context context) {
    super(context);
  }

  public FilterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FilterView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static FilterView create(ViewGroup parent, List<FilterInfo> filters,
                                  OnFilterSelectListener listener) {
    FilterView filterView = (FilterView) ViewInflater.inflate(parent, R.layout.aa_filter_view_layout);
    filterView.parent = parent;

    filterView.filters = filters;
    filterView.listener = listener;
    // Buttons are inserted at index i so container children line up with filter positions; a null
    // filter adds an empty placeholder child.
    for (int i = 0; i < filterView.filters.size(); i++) {
      FilterInfo filterInfo = filterView.filters.get(i);
      FilterButton filterButton;
      if (filterInfo != null) {
        // Each button is built from the filter's selected item, so its label reflects the current
        // choice.
        filterButton = FilterButton.create(filterView.getContext(), filterInfo.selectedItemInfo, filterView.listener);
        // Only buttons after the first call showDivider.
        if (i > 0) filterButton.showDivider(true);
      } else {
        filterButton = null;
      }
      // Weight 1 on every child splits the bar evenly, placeholders included; with three filters
      // each child gets a third of the width.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.weight = 1;
      layoutParams.gravity = Gravity.CENTER;
      filterView.container.addView(filterButton != null ? filterButton : new View(filterView.getContext()), i, layoutParams);
    }
    // For any other parent type the view is returned without being added to parent.
    if (filterView.parent instanceof FrameLayout) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = Gravity.BOTTOM;
      filterView.parent.addView(filterView, layoutParams);
    } else if (filterView.parent instanceof RelativeLayout) {
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      filterView.parent.addView(filterView, layoutParams);
    }

    filterView.setOnTouchListener(new FilterViewTouchListener(filterView));

    return filterView;
  }

  public final void show() {
    if (!visible) {
      this.startAnimation(showAnimation);
      setVisibility(View.VISIBLE);
      visible = true;
    }
  }

  /**
   * Only the first button whose filter name matches is rebound; placeholder children are skipped.
   */
  public final void updateItem(FilterItemInfo itemInfo) {
    if (container != null) {
      int childCount = container.getChildCount();
      for (int i = 0; i < childCount; i++) {
        View child = container.getChildAt(i);
        if (child instanceof FilterButton && ((FilterButton) child).isSameFilter(itemInfo)) {
          ((FilterButton) child).bind(itemInfo);
          break;
        }
      }
    }
  }

  public final void hide() {
    if (visible) {
      visible = false;
      // INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
      setVisibility(View.INVISIBLE);
      this.startAnimation(hideAnimation);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    container = (LinearLayout) findViewById(R.id.container);
    // Both animations are loaded once here and reused by every show and hide.
    showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_popup_view_up);
    hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_popup_view_down);
    PhoenixApplication.getLogger();
    LogModule logModule = LogModule.FILTER;
  }

  public final List<FilterInfo> getFilters() {
    return filters;
  }

  public static interface OnFilterSelectListener {
    void onFilterSelected(String key);
  }
}
