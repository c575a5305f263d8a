/*
 * Shows every item of a BaseAdapter as a child of a vertical LinearLayout, building all item views
 * at once instead of recycling them as ListView does. setAdapter moves the shared observer to the
 * new adapter and rebuilds the children. rebuildChildren fills the layout in adapter order and
 * attaches a click listener per item.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class FakeListView extends LinearLayout {
  /**
   * One instance is moved between adapters, so the view never listens to an old adapter after a
   * swap.
   */
  private DataSetObserver dataSetObserver = new FakeListObserver(this);

  BaseAdapter adapter;

  public FakeListView(Context context) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
  }
  public FakeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
  }

  public FakeListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOrientation(LinearLayout.VERTICAL);
  }

  // Replaces all children with fresh views from the adapter.
  static void rebuildChildren(FakeListView view) {
    if (view.adapter != null) {
      view.removeAllViews();
      for (int i = 0; i < view.adapter.getCount(); i++) {
        // A null convertView makes the adapter build every item view anew, so a rebuild costs one
        // inflation per item.
        View itemView = view.adapter.getView(i, null, view);
        // Null item views are skipped, so child indexes can lag adapter positions; the listener
        // keeps adapter position i.
        if (itemView != null) {
          itemView.setOnClickListener(new FakeListItemClickListener(view, itemView, i));
          view.addView(itemView);
        }
      }
    }
  }

  public final void setAdapter(BaseAdapter adapter) {
    // A null adapter is ignored and the current adapter stays attached.
    if (adapter != null) {
      if (this.adapter != null) {
        this.adapter.unregisterDataSetObserver(dataSetObserver);
      }
      this.adapter = adapter;
      this.adapter.registerDataSetObserver(dataSetObserver);
      rebuildChildren(this);
    }
  }
}
