package com.brarofen.p4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list that shows every group open: its groups are headers of their children and
 * a click does not fold them.
 */
public class ExpandableContentListView extends ExpandableListView {

  private ExpandableListAdapter contentAdapter;
  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      expandAll();
    }
  };

  public ExpandableContentListView(Context context) {
    super(context);
    init();
  }

  public ExpandableContentListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ExpandableContentListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setGroupIndicator(null);
    setOnGroupClickListener(new OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition,
          long id) {
        return true;
      }
    });
  }

  @Override
  public void setAdapter(ExpandableListAdapter adapter) {
    if (contentAdapter != null) {
      contentAdapter.unregisterDataSetObserver(observer);
    }
    contentAdapter = adapter;
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerDataSetObserver(observer);
      expandAll();
    }
  }

  private void expandAll() {
    for (int i = 0; i < contentAdapter.getGroupCount(); i++) {
      if (!isGroupExpanded(i)) {
        expandGroup(i);
      }
    }
  }
}
