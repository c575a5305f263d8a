package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;

/**
 * A panel whose content (the child with id expand_value) shows only its collapsed height until
 * the handle (the child with id collapse_value) is pressed; the handle shows only while the
 * content is taller than that.
 */
public class ExpandablePanel extends LinearLayout
{
  public interface OnExpandListener
  {
    void onExpand(View handle, View content);

    void onCollapse(View handle, View content);
  }

  private View handle;
  private View content;
  private int collapsedHeight;
  private boolean expanded;
  private OnExpandListener listener;

  public ExpandablePanel(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
  }

  public ExpandablePanel(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setOnExpandListener(OnExpandListener listener)
  {
    this.listener = listener;
  }

  public void setCollapsedHeight(int collapsedHeight)
  {
    this.collapsedHeight = collapsedHeight;
    applyHeight();
  }

  public void setExpanded(boolean expanded)
  {
    if (this.expanded == expanded)
    {
      return;
    }
    this.expanded = expanded;
    applyHeight();
    if (listener != null)
    {
      if (expanded)
      {
        listener.onExpand(handle, content);
      }
      else
      {
        listener.onCollapse(handle, content);
      }
    }
  }

  public boolean isExpanded()
  {
    return expanded;
  }

  private void applyHeight()
  {
    if (content == null)
    {
      return;
    }
    ViewGroup.LayoutParams params = content.getLayoutParams();
    params.height = expanded || collapsedHeight <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
        : collapsedHeight;
    content.setLayoutParams(params);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    handle = findViewById(R.id.collapse_value);
    content = findViewById(R.id.expand_value);
    if (handle != null)
    {
      handle.setOnClickListener(new ToggleListener(this));
    }
    applyHeight();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (content != null && handle != null && collapsedHeight > 0 && !expanded)
    {
      // The content's full height decides whether there is anything to expand.
      content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      handle.setVisibility(content.getMeasuredHeight() > collapsedHeight ? VISIBLE : GONE);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  static final class ToggleListener implements OnClickListener
  {
    private final ExpandablePanel panel;

    ToggleListener(ExpandablePanel panel)
    {
      this.panel = panel;
    }

    @Override
    public void onClick(View v)
    {
      panel.setExpanded(!panel.isExpanded());
    }
  }
}
