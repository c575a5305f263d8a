/*
 * Bar button that shows one filter's current choice. create inflates it, stores the listener and
 * item, and then calls bind, which installs a click handler and picks the label text and selected
 * state. The item must already be linked to a FilterInfo, and onFinishInflate must have run so
 * that label exists.
 */
package com.brarofen.p4.filter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.utils.ViewInflater;

public class FilterButton extends LinearLayout {

  private View divider;
  FilterView.OnFilterSelectListener listener;
  private FilterItemInfo itemInfo;
  private TextView label;

  public FilterButton(Context context) {
    super(context);
  }

  public FilterButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FilterButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static FilterButton create(Context context, FilterItemInfo itemInfo, FilterView.OnFilterSelectListener listener) {
    FilterButton filterButton = (FilterButton) ViewInflater.inflate(context, R.layout.aa_filter_button);
    filterButton.itemInfo = itemInfo;
    filterButton.listener = listener;
    filterButton.bind(filterButton.itemInfo);
    return filterButton;
  }

  public final void bind(FilterItemInfo itemInfo) {
    this.itemInfo = itemInfo;
    this.setOnClickListener(new FilterButtonClickListener(this, itemInfo));
    // Without a key, the "all" item is recognised by its name matching filterAllName; with a key,
    // it is recognised by a null value. In both cases the "all" item shows the filter's own name
    // unselected, and any real choice shows its own name selected.
    if (TextUtils.isEmpty(itemInfo.getFilterInfo().key)) {
      if (itemInfo.name.equals(itemInfo.getFilterInfo().filterAllName)) {
        label.setText(itemInfo.getFilterInfo().name);
        label.setSelected(false);
      } else {
        label.setText(itemInfo.name);
        label.setSelected(true);
      }
    } else {
      if (itemInfo.value == null) {
        label.setText(itemInfo.getFilterInfo().name);
        label.setSelected(false);
      } else {
        label.setText(itemInfo.name);
        label.setSelected(true);
      }
    }

    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.POPUP_BUTTON;
    String s = itemInfo.getFilterInfo().name;
  }

  public final void showDivider(boolean show) {
    // the flag is ignored; the divider is always shown
    divider.setVisibility(View.VISIBLE);
  }

  /**
   * Compares by the name of the owning filter, so two filters with the same name count as one;
   * both items must be linked to a FilterInfo.
   */
  public final boolean isSameFilter(FilterItemInfo itemInfo) {
    return this.itemInfo.getFilterInfo().name.equals(itemInfo.getFilterInfo().name);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs during inflation, before create returns, which lets bind use label.
    label = (TextView) findViewById(R.id.text);
    divider = findViewById(R.id.left_divider);
  }
}
