package com.brarofen.p4.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.brarofen.mvc.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A card list whose rows can be selected: each card sits in a ContainerView with a check box that
 * shows in the selection mode, where a tap on a row (un)selects it instead of opening the card.
 */
public abstract class BaseCardSelectableAdapter<M extends BaseModel> extends CardAdapter<M> {

  private final TreeSet<Integer> selected = new TreeSet<Integer>();
  private boolean selectionMode;

  /**
   * A row: the card, with the check box over its right end.
   */
  public static final class ContainerView extends FrameLayout {
    private final View cardView;
    private final CheckBox checkBox;
    private boolean selecting;

    ContainerView(Context context, View cardView) {
      super(context);
      this.cardView = cardView;
      addView(cardView);
      checkBox = new CheckBox(context);
      checkBox.setClickable(false);
      addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
          Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public View getCardView() {
      return cardView;
    }

    void show(boolean selecting, boolean checked) {
      this.selecting = selecting;
      checkBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
      checkBox.setChecked(checked);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
      return selecting || super.onInterceptTouchEvent(event);
    }
  }

  public final boolean isSelectionMode() {
    return selectionMode;
  }

  /**
   * Starting or ending the selection mode clears the selection; rows that can't be selected are
   * left out as it starts (removePlayItems).
   */
  final void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
    selected.clear();
    if (selectionMode) {
      removePlayItems();
    }
    notifyDataSetChanged();
  }

  public List<M> getSelectedItems() {
    List<M> items = new ArrayList<M>();
    for (int position : selected) {
      items.add(getItem(position));
    }
    return items;
  }

  public void selectItem(int position) {
    if (selectionMode && position >= 0 && position < getCount()) {
      selected.add(position);
      notifyDataSetChanged();
    }
  }

  public void unselectItem(int position) {
    if (selected.remove(position)) {
      notifyDataSetChanged();
    }
  }

  /**
   * Leaves rows out of the selection as the selection mode starts; none here.
   */
  protected void removePlayItems() {
  }

  /**
   * Takes one row out of the list.
   */
  protected void removeItemAt(long position) {
    getData().remove((int) position);
  }

  /**
   * Takes the selected rows out of the list, the last first, e.g. after they were deleted.
   */
  final void removeSelectedItems() {
    for (int position : selected.descendingSet()) {
      removeItemAt(position);
    }
    selected.clear();
    notifyDataSetChanged();
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View card = super.getView(position, null, parent);
    ContainerView container = new ContainerView(parent.getContext(), card);
    container.show(selectionMode, selected.contains(position));
    container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!selectionMode) {
          return;
        }
        if (selected.contains(position)) {
          unselectItem(position);
        } else {
          selectItem(position);
        }
      }
    });
    return container;
  }
}
