/*
 * One selectable cell in the popup grid. create inflates it and stores the click listener. bind
 * shows a choice's name, installs a click handler for that choice and logs a category record
 * naming the choice and its owning filter, while setItemSelected only toggles the label's selected
 * state.
 */
package com.brarofen.p4.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.model.packages.CategoryPackage;
import com.brarofen.utils.ViewInflater;

public class FilterPopItemView extends RelativeLayout {

  private TextView label;
  OnItemClickListener listener;
  private FilterItemInfo itemInfo;

  public FilterPopItemView(Context context) {
    super(context);
  }

  public FilterPopItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FilterPopItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static FilterPopItemView create(ViewGroup parent, OnItemClickListener listener) {
    FilterPopItemView itemView = (FilterPopItemView) ViewInflater.inflate(parent, R.layout.aa_filter_popview_item_view);
    itemView.listener = listener;
    return itemView;
  }

  /**
   * Needs onFinishInflate to have set label, and the item must be linked to a FilterInfo. Each
   * call rebinds and logs again, so a view that is bound again for another item logs once per
   * bind.
   */
  public final void bind(FilterItemInfo itemInfo) {
    this.itemInfo = itemInfo;
    this.label.setText(itemInfo.name);
    this.setOnClickListener(new FilterPopItemClickListener(this, itemInfo));

    CategoryPackage.Builder categoryPackage = new CategoryPackage.Builder();
    categoryPackage.category_name(itemInfo.name);
    categoryPackage.superior_category_name(itemInfo.getFilterInfo().name);
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
    String s = itemInfo.name;
    LogHelper3.log(this, categoryPackage.build());
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    label = (TextView) findViewById(R.id.text);
  }

  public final void setItemSelected(boolean selected) {
    label.setSelected(selected);
  }

  /**
   * Callback that receives the tapped choice.
   */
  public interface OnItemClickListener {
    public void onItemClick(FilterItemInfo itemInfo);
  }
}
