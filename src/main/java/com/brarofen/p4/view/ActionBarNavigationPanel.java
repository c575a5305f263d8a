/*
 * Lays out navigation entries as a row of icon buttons, keeping as many as the measured width
 * allows and replacing the rest with a more button that opens a dropdown popup. onMeasure rebuilds
 * the children whenever the width changes. It records visibleCount, the view in the last visible
 * slot, and visibleItems, the display order in which the selected item may be moved into that last
 * slot. selectItem uses this state to change the selection, rebinding the last slot when the
 * chosen item would otherwise sit in the overflow. onConfigurationChanged clears the layout so the
 * next measure starts over, and items must be set before the first measure.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.internal.widget.IcsListPopupWindow;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.VerticalNavigator;
import com.brarofen.phoenix.controller.NoFlowModeController;
import com.brarofen.p4.log.LogCommonName;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.oem.OnlineVerticalsController;

import java.util.ArrayList;
import java.util.List;

public class ActionBarNavigationPanel extends LinearLayout {
  VerticalItem selectedItem;
  /**
   * items holds the full order. visibleItems is the displayed order: either the same items or a
   * copy with one item moved to index visibleCount - 1.
   */
  List<VerticalItem> items;
  List<VerticalItem> visibleItems;

  final LayoutInflater inflater;
  IcsListPopupWindow overflowPopup;

  /**
   * Child in the last visible slot, rebound whenever an overflow item is shown there. It is
   * updated only when some items overflow.
   */
  View lastVisibleView;
  /**
   * Number of item buttons shown. Integer.MAX_VALUE means either no layout has run yet or every
   * item fits.
   */
  int visibleCount = Integer.MAX_VALUE;

  /**
   * Set once onMeasure has built the children. Until then selectItem changes only its state and
   * touches no views.
   */
  boolean laidOut = false;

  /**
   * Width used by the last full layout. The value -1 forces the next onMeasure to rebuild.
   */
  private int lastMeasuredWidth = -1;

  /**
   * Cap on item buttons before the more button is used. At Integer.MAX_VALUE only the width limits
   * the count.
   */
  private int maxItems = Integer.MAX_VALUE;

  public ActionBarNavigationPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.HORIZONTAL);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.ACTION_BAR;
    this.inflater = LayoutInflater.from(this.getContext());
  }

  /**
   * The more button reuses the item layout, so it is an ImageView sized like the items. Its click
   * listener is given this panel.
   */
  private View createMoreButton() {
    final ImageView moreButton =
        (ImageView) this.inflater
            .inflate(R.layout.p4_actionbar_navigation_item_view, this, false);
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.SPINNER;
    ViewLogPackage.Action action = ViewLogPackage.Action.EXPAND;
    LogCommonName.MORE.getName();
    moreButton.setImageResource(R.drawable.ic_explore_more_normal);
    moreButton.setBackgroundResource(R.drawable.bg_explore_actionbar_more);
    moreButton.setOnClickListener(new MoreButtonClickListener(this));
    return moreButton;
  }

  /**
   * Builds one popup row from the item's title and action bar icon. The diversion text is shown
   * only when the layout has that view and the item's diversion resource is positive.
   */
  static View createDropdownItemView(ActionBarNavigationPanel panel, VerticalItem item,
      ViewGroup parent) {
    RelativeLayout layout = (RelativeLayout) panel.inflater.inflate(
        R.layout.p4_vertical_dropdown_item_view_with_diversion, parent, false);
    TextView nameView = (TextView) layout.findViewById(R.id.vertical_name);
    nameView.setText(panel.getResources().getString(item.getTitleRes()));
    nameView.setCompoundDrawablesWithIntrinsicBounds(item.getActionBarIconRes(), 0, 0, 0);
    TextView diversionView = (TextView) layout.findViewById(R.id.vertical_diversion);
    if (diversionView != null && item.getNavigationDiversionRes() > 0) {
      diversionView.setText(panel.getResources().getString(item.getNavigationDiversionRes()));
      diversionView.setVisibility(View.VISIBLE);
    }
    return layout;
  }

  /**
   * Returns a new list with item moved to pos and leaves items unchanged. pos is applied after
   * removal, for example [A,B,C,D] with pos 1 and item D gives [A,D,B,C].
   */
  static List<VerticalItem> reorderWithItemAt(int pos, VerticalItem item,
      List<VerticalItem> items) {
    final List<VerticalItem> newItems = new ArrayList<VerticalItem>(items);
    newItems.remove(item);
    newItems.add(pos, item);
    return newItems;
  }

  /**
   * Turns v into the button for item by setting its icon, background and a click listener bound to
   * the item. v must be an ImageView.
   */
  final void bindItem(final VerticalItem item, final View v) {
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    item.name();
    final ImageView iv = (ImageView) v;
    iv.setImageResource(item.getActionBarIconRes());
    iv.setBackgroundResource(item.getActionBarBgRes());
    iv.setOnClickListener(new NavigationItemClickListener(this, item));
  }

  /**
   * The popup is created once and reused. Its adapter, anchor and dismiss listener are replaced on
   * every show, so they match the current panel state and the button that was pressed.
   */
  static void showOverflowPopup(ActionBarNavigationPanel panel, ImageView anchor) {
    if (panel.overflowPopup == null) {
      panel.overflowPopup = new NirvanaListPopupWindow(panel.getContext());
      panel.overflowPopup.setOnItemClickListener(new OverflowItemClickListener(panel));
    }
    OverflowAdapter adapter = new OverflowAdapter(panel);
    panel.overflowPopup.setAdapter(adapter);
    panel.overflowPopup.setAnchorView(anchor);
    panel.overflowPopup.setOnDismissListener(new OverflowDismissListener(panel, anchor));
    panel.overflowPopup.show();
  }

  /**
   * Online items are refused while no-flow mode is on, and a toast is shown. If something is
   * already selected nothing changes; otherwise HOME is selected instead, so the panel still ends
   * up with a selection.
   */
  static void selectItem(ActionBarNavigationPanel panel, VerticalItem item) {
    if (OnlineVerticalsController.OnlineVerticalItem.isOnlineVerticalItem(item)
        && NoFlowModeController.getInstance().isNoFlowModeEnabled()) {
      Toast.makeText(panel.getContext(), R.string.no_flow_mode_enabled, Toast.LENGTH_SHORT)
          .show();
      if (panel.selectedItem != null) {
        return;
      }
      item = VerticalItem.HOME;
    }
    // ANIME opens through the navigator and never becomes the selected item.
    if (item == VerticalItem.ANIME) {
      VerticalNavigator.open(panel.getContext(), item);
    } else {
      // Needs visibleItems, which onMeasure fills. An item missing from it, or one already
      // selected, is ignored.
      int index = panel.visibleItems.indexOf(item);
      if (index >= 0 && panel.selectedItem != item) {
        // An overflow item is moved into the last visible slot, reordered from items so any
        // earlier move is undone. For example, items [A,B,C,D,E] with visibleCount 3 and E
        // selected give [A,B,E,C,D], and the third button is rebound to E.
        if (index >= panel.visibleCount) {
          panel.visibleItems = reorderWithItemAt(panel.visibleCount - 1, item, panel.items);
          if (panel.laidOut) {
            panel.bindItem(item, panel.lastVisibleView);
          }
        } else {
          // A visible item restores the original order. If items overflow, the last slot is
          // rebound to the item that originally belongs there, which undoes an earlier move.
          panel.visibleItems = panel.items;
          if (panel.laidOut && panel.visibleCount < panel.visibleItems.size()) {
            panel.bindItem(panel.visibleItems.get(panel.visibleCount - 1),
                panel.lastVisibleView);
          }
        }
        // Every child is deselected first, including the more button, and then the child at the
        // item's new display index is selected.
        if (panel.laidOut) {
          for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child != null) {
              child.setSelected(false);
            }
          }
          panel.getChildAt(panel.visibleItems.indexOf(item)).setSelected(true);
        }
        panel.selectedItem = item;
      }
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration config) {
    // Drops all children, the layout state and the popup, so the next onMeasure rebuilds for the
    // new configuration. selectedItem and visibleItems are kept.
    laidOut = false;
    removeAllViews();
    visibleCount = Integer.MAX_VALUE;
    lastMeasuredWidth = -1;
    if (overflowPopup != null) {
      overflowPopup.dismiss();
      overflowPopup = null;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    if (items.isEmpty()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // An existing layout is reused only while laidOut is set and the width is unchanged. In every
    // other case all children are rebuilt from items.
    if (laidOut) {
      if (lastMeasuredWidth == widthSize) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        return;
      }
    }

    removeAllViews();
    lastMeasuredWidth = widthSize;
    visibleCount = Integer.MAX_VALUE;
    final int maxItemWidth;
    switch (widthMode) {
      case MeasureSpec.AT_MOST:
      case MeasureSpec.EXACTLY:
        // The available width is bounded by the measure spec.
        maxItemWidth = widthSize;
        break;
      case MeasureSpec.UNSPECIFIED:
      default:
        // There is no restriction on item width.
        maxItemWidth = Integer.MAX_VALUE;
        break;
    }

    if (maxItemWidth == 0) {
      // We have no visible space, skip all the logic below since it'll cause
      // weirdness.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Get minimum space between items
    final int minItemSpace =
        getResources().getDimensionPixelSize(R.dimen.actionbar_min_space);

    // Get initial usedWidth include paddings and the minimum space.
    int usedWidth = minItemSpace + (getPaddingLeft() + getPaddingRight());

    // Each item is inflated, bound and measured. Its width is added before the fit check, so
    // usedWidth always includes the item just tried.
    final int itemCount = items.size();
    final List<View> children = new ArrayList<View>();
    int itemIndex = 0;
    while (itemIndex < itemCount) {
      final VerticalItem item = items.get(itemIndex);
      final View child =
          this.inflater.inflate(R.layout.p4_actionbar_navigation_item_view, this, false);
      bindItem(item, child);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);

      usedWidth += child.getMeasuredWidth();

      // Reaching maxItems ends the loop with the more button in place of this item.
      if (itemIndex >= maxItems) {
        visibleCount = itemIndex;
        final View moreBtn = createMoreButton();
        children.add(moreBtn);
        break;
      }

      if (usedWidth <= maxItemWidth) {
        children.add(child);
        itemIndex++;
      } else {
        // Delete last child.
        if (itemIndex > 0) {
          // One more visible item is given up to make room for the more button. For example, with
          // five items where the fourth overflows (itemIndex 3), the third child is removed and
          // visibleCount becomes 2.
          children.remove(itemIndex - 1);
          visibleCount = itemIndex - 1;
        } else {
          // If even the first item does not fit, only the more button is shown and visibleCount is
          // 0.
          visibleCount = itemIndex;
        }

        final View moreBtn = createMoreButton();
        children.add(moreBtn);
        break;
      }
    }

    for (final View child : children) {
      addView(child);
    }

    // lastVisibleView is set only when items overflow. When all items fit, visibleCount stays
    // Integer.MAX_VALUE and this block is skipped.
    if (visibleCount > 0 && visibleCount < items.size()) {
      final View lastViewView = children.get(visibleCount - 1);
      this.lastVisibleView = lastViewView;
    }

    visibleItems = null;
    // A selected item beyond the visible range is moved into the last slot, rebound there and
    // marked selected; otherwise its own child is selected. With visibleCount 0 no child is
    // selected.
    if (selectedItem != null && visibleCount > 0) {
      int pos = items.indexOf(selectedItem);
      if (pos >= visibleCount) {
        visibleItems = reorderWithItemAt(visibleCount - 1, selectedItem, items);
        bindItem(selectedItem, this.lastVisibleView);
        this.lastVisibleView.setSelected(true);
      } else {
        children.get(pos).setSelected(true);
      }
    }

    // When no item was moved, visibleItems becomes a fresh copy of items, so the index checks in
    // selectItem see the full order.
    if (visibleItems == null) {
      visibleItems = new ArrayList<VerticalItem>(items);
    }
    laidOut = true;

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
