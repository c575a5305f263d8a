/*
 * List popup window that takes its content width, drop-down offsets and background from the
 * SherlockSpinner styled attributes, and is modal. The requested content width is kept in a field.
 * When that width is WRAP_CONTENT and an adapter is set, show measures the adapter's items and
 * uses the widest as the width. The anchor and adapter passed in are kept too, and after showing,
 * the list view is tagged with this popup.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.actionbarsherlock.internal.widget.IcsListPopupWindow;
import com.ixvilin.R;

public class NirvanaListPopupWindow extends IcsListPopupWindow
{
  /**
   * Requested width. It stays WRAP_CONTENT through show, which passes the measured width straight
   * to the base class, so each show measures again.
   */
  private int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
  private View anchorView;
  private ListAdapter adapter;
  private final Context context;

  public NirvanaListPopupWindow(Context context)
  {
    this(context, null, R.attr.listPopupWindowStyle);
  }

  public NirvanaListPopupWindow(Context context, AttributeSet attrs)
  {
    this(context, attrs, R.attr.listPopupWindowStyle);
  }

  public NirvanaListPopupWindow(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
    TypedArray typedArray = context.obtainStyledAttributes(attrs, com.brarofen.phoenix2.R.styleable.SherlockSpinner, defStyle, 0);
    // The styled width replaces WRAP_CONTENT only when the attribute is present.
    this.contentWidth = typedArray.getLayoutDimension(4, this.contentWidth);
    int dropDownVerticalOffset = typedArray.getDimensionPixelOffset(6, 0);
    int dropDownHorizontalOffset = typedArray.getDimensionPixelOffset(5, 0);
    Drawable popupDrawable = typedArray.getDrawable(2);

    setContentWidth(this.contentWidth);
    setVerticalOffset(dropDownVerticalOffset);
    setHorizontalOffset(dropDownHorizontalOffset);
    setBackgroundDrawable(popupDrawable);

    typedArray.recycle();
    setModal(true);
  }

  public void setAdapter(ListAdapter adapter)
  {
    this.adapter = adapter;
    super.setAdapter(adapter);
  }

  public void setAnchorView(View anchorView)
  {
    super.setAnchorView(anchorView);
    this.anchorView = anchorView;
  }

  public void setContentWidth(int contentWidth)
  {
    this.contentWidth = contentWidth;
    super.setContentWidth(contentWidth);
  }

  public void show()
  {
    // Any RuntimeException from measuring, showing or tagging is caught and dropped, so the popup
    // may stay hidden with no error.
    try
    {
      int width = 0;
      int contentWidth = this.contentWidth;
      // Without an adapter the requested value, WRAP_CONTENT included, is passed on unchanged.
      if (contentWidth == ViewGroup.LayoutParams.WRAP_CONTENT && this.adapter != null)
      {
        width = measureContentWidth(this.adapter);
      }
      else
      {
        width = contentWidth;
      }
      super.setContentWidth(width);
      super.show();
      getListView().setTag(R.id.key_popup_window, this);
    } catch (RuntimeException e)
    {
    }
  }


  private int measureContentWidth(ListAdapter adapter)
  {
    if (adapter == null)
    {
      return 0;
    }
    int width = 0;
    View itemView = null;
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int selectedPosition = 0;
    final int MAX_MEASURE_SIZE = 15;
    // At most the first 15 items are measured. With 20 items maxIndex is 15, and because
    // selectedPosition is 0, minIndex works out to 0, so items 0 to 14 are measured.
    int maxIndex = Math.min(adapter.getCount(), MAX_MEASURE_SIZE);
    int minIndex = Math.max(0, selectedPosition - (MAX_MEASURE_SIZE - (maxIndex - selectedPosition)));
    FrameLayout measureContainer = new FrameLayout(context);
    for (int i = minIndex; i < maxIndex; i++)
    {
      // The previous item view is passed back as the convertView, so one view may be reused for
      // every item.
      itemView = adapter.getView(i, itemView, measureContainer);
      if (itemView.getLayoutParams() == null)
      {
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      }
      // UNSPECIFIED specs let each item report its natural width.
      itemView.measure(widthMeasureSpec, heightMeasureSpec);
      width = Math.max(width, itemView.getMeasuredWidth());
    }
    return width;
  }
}
