/*
 * Content list view that also carries a category string and a fetch-more flag. Callers set both,
 * and the flag is read back through isFetchMoreEnabled.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;

public class NetContentListView extends ContentListView
{
  private String category;
  /**
   * False until a caller enables it.
   */
  private boolean fetchMoreEnabled;
  public NetContentListView(Context context)
  {
    super(context);
  }

  public NetContentListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public NetContentListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public final void setCategory(String category)
  {
    this.category = category;
  }

  /**
   * Whether scrolling to the end asks for the next page: off while a page loads and after the
   * last.
   */
  public final void setFetchMoreEnabled(boolean fetchMoreEnabled)
  {
    this.fetchMoreEnabled = fetchMoreEnabled;
  }

  public final boolean isFetchMoreEnabled()
  {
    return fetchMoreEnabled;
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
  }
}
