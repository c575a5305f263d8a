/*
 * Drives an expandable list of clean cards: each card is a group with a header view and item rows,
 * and caller-supplied footer views are added as extra groups after the last card. Each card gets
 * an expand status keyed by its id. A card with more than three items starts COLLAPSED, showing
 * two items and a collapsed row; toggleExpand then moves it to FIRST_EXPANDED and after that to
 * ALL_EXPANDED. getChildrenCount and getChildType read this status, and createChildModel,
 * createChildView and createChildController all branch on getChildType, so the row model, view and
 * controller agree for every position. notifyDataSetChanged prunes and downgrades statuses before
 * redrawing, and data changes are passed on to two listeners.
 */
package com.brarofen.p4.clean.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.clean.card.controller.CollapsedItemController;
import com.brarofen.p4.clean.card.controller.ContentTypeController;
import com.brarofen.p4.clean.card.controller.GarbageItemController;
import com.brarofen.p4.clean.card.model.CleanCard;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.clean.card.model.CollapsedItemModel;
import com.brarofen.p4.clean.card.view.CollapsedItemView;
import com.brarofen.p4.clean.card.view.ContentTypeCardView;
import com.brarofen.p4.clean.card.view.GarbageItemCardView;
import com.brarofen.p4.model.CardDataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GarbageAdapter extends ExpandableCardAdapter {

  /**
   * Views shown as extra groups after the last card, in the order added; each one takes a group
   * position at or past dataList.size().
   */
  protected final List<View> footerViews = new ArrayList<View>();

  /**
   * Either listener may be null; addData and removeData check before calling them.
   */
  public GarbageAdapter(GarbageAdapterCallback modelListener, GarbageAdapterListener viewListener) {
    this.modelListener = modelListener;
    this.viewListener = viewListener;
  }

  @Override
  protected BaseController createGroupController(int groupPosition, boolean expanded,
      CleanCard cleanCard) {
    return new ContentTypeController();
  }

  @Override
  protected BaseController createChildController(int groupPosition, int childPosition,
      CleanCardItem cleanCardItem) {
    if (getChildType(groupPosition, childPosition) == 0) {
      return new CollapsedItemController();
    } else {
      return new GarbageItemController();
    }
  }

  @Override
  protected BaseView createGroupView(int groupPosition, boolean expanded, CleanCard cleanCard,
      ViewGroup parent) {
    return ContentTypeCardView.inflate(parent);
  }

  @Override
  protected BaseView createChildView(int groupPosition, int childPosition,
      CleanCardItem cleanCardItem, ViewGroup parent) {
    if (getChildType(groupPosition, childPosition) == 0) {
      return CollapsedItemView.inflate(parent);
    } else {
      return GarbageItemCardView.inflate(parent);
    }
  }

  /**
   * 折叠位置返回折叠项模型，其余交给父类。
   */
  private CleanCardItem createChildModel(int groupPosition, int childPosition) {
    // Footer groups (type -1) have no children, so the result is null. Type 0 builds a fresh
    // CollapsedItemModel holding the group position and this adapter. Item rows come from the
    // parent at the same child position, which lines up because the collapsed row, when present,
    // is always the last child shown.
    final int type = getChildType(groupPosition, childPosition);
    if (type == -1) {
      return null;
    } else if (type == 0) {
      return new CollapsedItemModel(groupPosition, this);
    } else {
      return (CleanCardItem) super.getChildModel(groupPosition, childPosition);
    }
  }

  @Override
  public final BaseModel getChildModel(int groupPosition, int childPosition) {
    return createChildModel(groupPosition, childPosition);
  }

  public final void addFooterView(View view) {
    // A repeated view is found by contains, so adding it twice keeps one footer and skips the
    // redraw.
    if (!footerViews.contains(view)) {
      footerViews.add(view);
      notifyDataSetChanged();
    }
  }

  protected GarbageAdapterCallback modelListener;
  protected GarbageAdapterListener viewListener;

  @Override
  public final void addData(CardDataList data, boolean addLast) {
    super.addData(data, addLast);
    if (modelListener != null) {
      modelListener.onDataAdded(data, addLast);
    }
  }

  @Override
  public final void removeData(CardDataList data, boolean refreshIfEmpty) {
    // Removals go to viewListener rather than modelListener, after the base removal has run.
    super.removeData(data, refreshIfEmpty);
    if (viewListener != null) {
      viewListener.onDataRemoved(data, refreshIfEmpty);
    }
  }

  /**
   * DISABLED shows all items with no collapsed row. COLLAPSED shows 2 items plus a collapsed row.
   * FIRST_EXPANDED shows 22 items plus a collapsed row when there are 23 or more items, and
   * otherwise all items. ALL_EXPANDED shows every item.
   */
  public enum ExpandStatus {
    DISABLED,
    COLLAPSED,
    FIRST_EXPANDED,
    ALL_EXPANDED
  }

  /**
   * Keyed by CleanCard id rather than position, so a status follows its card when groups shift;
   * cards sharing an id share one entry.
   */
  protected Map<Long, ExpandStatus> expandStatuses = new HashMap<Long, ExpandStatus>();

  public final ExpandStatus getExpandStatus(int groupIndex) {
    // Footer positions are not valid here, so callers check getGroupType first. A card with no
    // entry gives null, which getChildrenCount and getChildType treat like a fully shown card.
    return expandStatuses.get(dataList.get(groupIndex).first.getId());
  }

  @Override
  public final void setData(List dataList) {
    // Statuses are rebuilt from scratch, so expanded cards return to their starting state.
    // Example: a card with 5 items becomes COLLAPSED; one with 3 items or a null list becomes
    // DISABLED.
    expandStatuses.clear();
    if (dataList != null) {
      for (Pair pair : (List<Pair>) dataList) {
        ExpandStatus status = ExpandStatus.DISABLED;
        List children = (List) pair.second;
        if (children != null && children.size() > 3) {
          status = ExpandStatus.COLLAPSED;
        }
        expandStatuses.put(((CleanCard) pair.first).getId(), status);
      }
    }
    super.setData(dataList);
  }

  public final void toggleExpand(int groupPosition) {
    // DISABLED, ALL_EXPANDED and a missing status stay as they are, but every call still redraws.
    ExpandStatus status = getExpandStatus(groupPosition);
    if (status == ExpandStatus.COLLAPSED) {
      expandStatuses.put(dataList.get(groupPosition).first.getId(), ExpandStatus.FIRST_EXPANDED);
    } else if (status == ExpandStatus.FIRST_EXPANDED) {
      expandStatuses.put(dataList.get(groupPosition).first.getId(), ExpandStatus.ALL_EXPANDED);
    }
    // Calls the base notify directly, so this class's pruning pass is skipped.
    super.notifyDataSetChanged();
  }

  @Override
  public int getGroupType(int groupPosition) {
    if (groupPosition < dataList.size()) {
      return 0;
    } else {
      return -1;
    }
  }

  @Override
  public int getGroupTypeCount() {
    return 1;
  }

  @Override
  public int getChildType(int groupPosition, int childPosition) {
    if (getGroupType(groupPosition) == -1) {
      return -1;
    } else if ((childPosition == 2 && getExpandStatus(groupPosition) == ExpandStatus.COLLAPSED)
        || (childPosition == 22 && getExpandStatus(groupPosition) == ExpandStatus.FIRST_EXPANDED)) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int getChildTypeCount() {
    return 2;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return createChildModel(groupPosition, childPosition);
  }

  @Override
  public int getGroupCount() {
    return super.getGroupCount() + footerViews.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    if (getGroupType(groupPosition) == -1) {
      return 0;
    } else {
      // COLLAPSED gives 3 children: items 0 and 1 plus the collapsed row.
      if (getExpandStatus(groupPosition) == ExpandStatus.COLLAPSED) {
        return 3;
      } else if (getExpandStatus(groupPosition) == ExpandStatus.FIRST_EXPANDED) {
        int originChildrenCount = super.getChildrenCount(groupPosition);
        // Example: 30 items gives 23 (22 items plus the collapsed row at 22). 10 items gives 10,
        // and position 22 is never reached, so no collapsed row appears.
        return originChildrenCount >= 23 ? 23 : originChildrenCount;
      } else {
        return super.getChildrenCount(groupPosition);
      }
    }
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    View view = null;
    if (groupPosition < dataList.size()) {
      // When aboveApiLevel(8) is false, convertView is dropped, so the base builds a new row
      // instead of reusing one.
      if (SystemUtil.aboveApiLevel(8)) {
        view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
      } else {
        view = super.getChildView(groupPosition, childPosition, isLastChild, null, parent);
      }

      // The only child, or the last one, gets the bottom background and the rest get the middle
      // one; in a COLLAPSED group the collapsed row at position 2 is the bottom.
      int count = getChildrenCount(groupPosition);
      if (count == 1) {
        view.setBackgroundResource(R.drawable.p4_xibaibai_bg_card_background_bottom);
      } else if (childPosition == count - 1) {
        view.setBackgroundResource(R.drawable.p4_xibaibai_bg_card_background_bottom);
      } else {
        view.setBackgroundResource(R.drawable.p4_xibaibai_bg_card_background_middle);
      }
    }
    return view;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    View view = null;
    if (groupPosition >= dataList.size()) {
      // Footers are returned as stored and convertView is ignored, so each footer stays one fixed
      // instance.
      view = footerViews.get(groupPosition - dataList.size());
    } else {
      view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
      // Cards with at least one item use the header background; empty cards use the normal card
      // background.
      if (groupPosition < dataList.size() && dataList.get(groupPosition).second.size() != 0) {
        view.setBackgroundResource(R.drawable.p4_xibaibai_bg_card_background_header);
      } else {
        view.setBackgroundResource(R.drawable.bg_card_background_normal);
      }
    }

    return view;
  }

  @Override
  public void notifyDataSetChanged() {
    if (dataList != null) {
      Set<Long> original = new HashSet<Long>();
      for (Pair pair : dataList) {
        original.add(((CleanCard) pair.first).getId());
      }

      // Entries are removed through the iterator, because removing from the map directly inside
      // this loop would throw ConcurrentModificationException.
      Iterator<Long> iter = expandStatuses.keySet().iterator();
      while (iter.hasNext()) {
        if (!original.contains(iter.next())) {
          iter.remove();
        }
      }
      for (Pair pair : dataList) {
        List children = (List) pair.second;
        CleanCard cc = (CleanCard) pair.first;
        // A COLLAPSED card that has shrunk to 3 or fewer items becomes DISABLED and loses its
        // collapsed row; FIRST_EXPANDED and ALL_EXPANDED are left alone.
        if (expandStatuses.get(cc.getId()) == ExpandStatus.COLLAPSED) {
          if (children == null || children.size() <= 3) {
            expandStatuses.put(cc.getId(), ExpandStatus.DISABLED);
          }
        }
      }
    } else {
      expandStatuses.clear();
    }

    super.notifyDataSetChanged();
  }
}
