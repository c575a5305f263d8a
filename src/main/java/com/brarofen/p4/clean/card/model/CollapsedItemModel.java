package com.brarofen.p4.clean.card.model;

import com.brarofen.p4.clean.adapter.GarbageAdapter;

/**
 * The "show more" slot of a collapsed group: it expands the group of its adapter.
 */
public class CollapsedItemModel extends CleanCardItem {

  private final int groupPosition;
  private final GarbageAdapter adapter;

  public CollapsedItemModel(int groupPosition, GarbageAdapter adapter) {
    super(null, null);
    this.groupPosition = groupPosition;
    this.adapter = adapter;
  }

  public void expand() {
    adapter.toggleExpand(groupPosition);
  }
}
