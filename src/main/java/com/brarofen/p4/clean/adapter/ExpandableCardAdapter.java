package com.brarofen.p4.clean.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.clean.card.model.CleanCard;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.model.CardDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable list of check cards: one group per card, its items as children. A view is made by
 * the create*View methods and filled by the controller that the create*Controller methods give.
 */
public abstract class ExpandableCardAdapter extends BaseExpandableListAdapter {

  protected List<Pair<CleanCard, List<CleanCardItem>>> dataList =
      new ArrayList<Pair<CleanCard, List<CleanCardItem>>>();
  private CheckBox allCheckBox;

  protected abstract BaseController createGroupController(int groupPosition, boolean expanded,
      CleanCard cleanCard);

  protected abstract BaseController createChildController(int groupPosition, int childPosition,
      CleanCardItem cleanCardItem);

  protected abstract BaseView createGroupView(int groupPosition, boolean expanded,
      CleanCard cleanCard, ViewGroup parent);

  protected abstract BaseView createChildView(int groupPosition, int childPosition,
      CleanCardItem cleanCardItem, ViewGroup parent);

  @SuppressWarnings("unchecked")
  public void setData(List dataList) {
    this.dataList = dataList == null ? new ArrayList<Pair<CleanCard, List<CleanCardItem>>>()
        : new ArrayList<Pair<CleanCard, List<CleanCardItem>>>(dataList);
    for (Pair<CleanCard, List<CleanCardItem>> pair : this.dataList) {
      pair.first.setAdapter(this);
    }
    notifyDataSetChanged();
  }

  /** The cards with their items, as shown. */
  public List<Pair<CleanCard, List<CleanCardItem>>> getCardList() {
    return dataList;
  }

  /** A box that checks or unchecks every card, and shows whether all are checked. */
  public void setAllCheckBox(final CheckBox checkBox) {
    allCheckBox = checkBox;
    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        for (Pair<CleanCard, List<CleanCardItem>> pair : new ArrayList<Pair<CleanCard,
            List<CleanCardItem>>>(dataList)) {
          addData(pair.first, checkBox.isChecked());
        }
      }
    });
  }

  /**
   * Checks or unchecks a card with all its items, or one item, whose card is then checked when all
   * its items are.
   */
  public void addData(CardDataList data, boolean checked) {
    data.setChecked(checked);
    for (Pair<CleanCard, List<CleanCardItem>> pair : dataList) {
      if (pair.first == data) {
        for (CleanCardItem item : pair.second) {
          item.setChecked(checked);
        }
      } else if (pair.second.contains(data)) {
        pair.first.setChecked(allChecked(pair.second));
      }
    }
    if (allCheckBox != null) {
      boolean all = true;
      for (Pair<CleanCard, List<CleanCardItem>> pair : dataList) {
        all &= pair.first.isChecked();
      }
      allCheckBox.setChecked(all);
    }
    notifyDataSetChanged();
  }

  /** Takes a card, or an item, out of the list; an emptied card goes too if refreshIfEmpty. */
  public void removeData(CardDataList data, boolean refreshIfEmpty) {
    for (int i = dataList.size() - 1; i >= 0; i--) {
      Pair<CleanCard, List<CleanCardItem>> pair = dataList.get(i);
      if (pair.first == data
          || pair.second.remove(data) && pair.second.isEmpty() && refreshIfEmpty) {
        dataList.remove(i);
      }
    }
    notifyDataSetChanged();
  }

  private static boolean allChecked(List<CleanCardItem> items) {
    for (CleanCardItem item : items) {
      if (!item.isChecked()) {
        return false;
      }
    }
    return true;
  }

  public BaseModel getChildModel(int groupPosition, int childPosition) {
    return dataList.get(groupPosition).second.get(childPosition);
  }

  @Override
  public int getGroupCount() {
    return dataList.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return dataList.get(groupPosition).second.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groupPosition < dataList.size() ? dataList.get(groupPosition).first : null;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return getChildModel(groupPosition, childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    CleanCard card = dataList.get(groupPosition).first;
    BaseView view = convertView instanceof BaseView ? (BaseView) convertView
        : createGroupView(groupPosition, isExpanded, card, parent);
    createGroupController(groupPosition, isExpanded, card).bind(view, card);
    return view.getView();
  }

  @SuppressWarnings("unchecked")
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    CleanCardItem item = (CleanCardItem) getChildModel(groupPosition, childPosition);
    BaseView view = convertView instanceof BaseView ? (BaseView) convertView
        : createChildView(groupPosition, childPosition, item, parent);
    createChildController(groupPosition, childPosition, item).bind(view, item);
    return view.getView();
  }
}
