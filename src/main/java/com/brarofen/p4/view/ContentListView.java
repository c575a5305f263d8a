package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view of the store's content lists: cards without dividers, with the list's own
 * header and footer support.
 */
public class ContentListView extends ListView
{
  public ContentListView(Context context)
  {
    super(context);
    init();
  }

  public ContentListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public ContentListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
    setDivider(null);
    setDividerHeight(0);
  }
}
