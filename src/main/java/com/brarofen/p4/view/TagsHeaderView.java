/*
 * Header holding a flow container of tappable tags with a single selection. onFinishInflate finds
 * the container, which all the tag methods need, so instances should come from the static inflate.
 * setTags appends one TextView per string, each with a click listener bound to this header.
 * selectView deselects every child in the container, selects the given view and reports its text
 * to the listener.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;

import java.util.List;

public class TagsHeaderView
    extends FrameLayout
{
  boolean             selectable;
  private FlowLayout  tagsContainer;
  private TagSelectListener tagSelectListener;

  public TagsHeaderView(Context context)
  {
    super(context);
    selectable = true;
  }

  public TagsHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    selectable = true;
  }

  public TagsHeaderView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    selectable = true;
  }

  public static TagsHeaderView inflate(ViewGroup root)
  {
    // The root of the inflated layout must be a TagsHeaderView, or this cast throws.
    return (TagsHeaderView)ViewInflater.inflate(root, R.layout.p4_tags_header);
  }

  void selectView(TextView view)
  {
    int size = tagsContainer.getChildCount();

    // Clearing every child first keeps at most one tag selected.
    for (int i = 0; i < size; ++i)
    {
      View child = tagsContainer.getChildAt(i);
      child.setSelected(false);
    }

    view.setSelected(true);

    if (tagSelectListener != null)
    {
      // A null text is reported as null rather than as a string.
      tagSelectListener.onTagSelected((view.getText() == null) ? null : view.getText().toString());
    }
  }

  public final void selectTagAt(int index)
  {
    // getChildAt returns null for an out-of-range index, so an invalid index is ignored.
    View view = tagsContainer.getChildAt(index);
    if (view == null)
      return;
    
    selectView((TextView)view);
  }

  public final void setOnTagSelectedListener(TagSelectListener listener)
  {
    tagSelectListener = listener;
  }

  public final void setTags(List<String> tags)
  {
    // An empty list clears the container. A non-empty list is appended after any existing tags
    // without removing them.
    if (tags.isEmpty())
    {
      tagsContainer.removeAllViews();
    }
    else
    {
      TextView view;
      for (String text : tags)
      {
        view = (TextView) ViewInflater.inflate(tagsContainer, R.layout.category_sub_category_item);
        view.setText(text);
        view.setOnClickListener(new HeaderTagClickListener(this));

        PhoenixApplication.getLogger();
        ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;

        tagsContainer.addView(view);
      }
    }
  }

  public final void setSelectable(boolean selectable)
  {
    this.selectable = selectable;
  }

  public final View getTagAt(int index)
  {
    return tagsContainer.getChildAt(index);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // tagsContainer is null until this runs.
    tagsContainer = (FlowLayout) findViewById(R.id.tags_container);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.HEADER;
  }

  public static interface TagSelectListener
  {
    void onTagSelected(String tag);
  }
}
