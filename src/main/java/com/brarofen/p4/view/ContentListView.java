package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list view of the store's content lists: cards without dividers, with the list's own
 * header and footer support.
 */
public class ContentListView extends ListView
{
  private final List<OnScrollListener> extraScrollListeners = new ArrayList<OnScrollListener>();
  private OnScrollListener scrollListener;
  private boolean draggable;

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
    super.setOnScrollListener(new ScrollDispatcher());
  }

  /**
   * Whether a ScrollDraggableLayout above may hand this list the drags that no child takes.
   */
  public void setDraggable(boolean draggable)
  {
    this.draggable = draggable;
  }

  public boolean isDraggable()
  {
    return draggable;
  }

  /**
   * Stops a fling under way, while the page is not in front.
   */
  public void pause()
  {
    smoothScrollBy(0, 0);
  }

  public void resume()
  {
    invalidateViews();
  }

  @Override
  public void setOnScrollListener(OnScrollListener listener)
  {
    scrollListener = listener;
  }

  /**
   * Adds a listener that hears the list's scrolling besides the one set with setOnScrollListener.
   */
  public void addScrollListener(OnScrollListener listener)
  {
    extraScrollListeners.add(listener);
  }

  /**
   * Hands each scroll event to the set listener and to the added ones.
   */
  private final class ScrollDispatcher implements OnScrollListener
  {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
      if (scrollListener != null)
      {
        scrollListener.onScrollStateChanged(view, scrollState);
      }
      for (OnScrollListener listener : extraScrollListeners)
      {
        listener.onScrollStateChanged(view, scrollState);
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount)
    {
      if (scrollListener != null)
      {
        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
      for (OnScrollListener listener : extraScrollListeners)
      {
        listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
    }
  }
}
