/*
 * Flow layout of text tags built from a string list, where selectTag marks the views matching a
 * given tag. setTags copies the list, inflates one TextView per string and attaches a click
 * listener carrying the view's index and text, then selects the first tag. tags and tagViews stay
 * index-aligned, and both are null until setTags runs.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagListView
    extends FlowLayout
{
  private List<String> tags;
  private List<TextView> tagViews;
  TagSelectListener tagSelectListener;

  public TagListView(Context context)
  {
    super(context);
  }

  public TagListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public final void setOnTagSelectedListener(TagSelectListener listener)
  {
    tagSelectListener = listener;
  }

  public final void selectTag(String tag)
  {
    for (int i  =0; i < tagViews.size(); i++) {
      // Compares each stored tag with the argument. Duplicate tags are all selected, and a null
      // argument deselects every view.
      boolean selected = tags.get(i).equals(tag);
      tagViews.get(i).setSelected(selected);
    }
  }

  public final void setTags(List<String> dataList)
  {
    // Copying keeps the stored tags unaffected by later changes to the caller's list.
    tags = new ArrayList<String>(dataList);
    tagViews = new ArrayList<TextView>();
    // Clears views from any previous call so tags do not accumulate.
    removeAllViews();
    String data;
    for (Iterator<String> iterator = tags.iterator(); iterator.hasNext();)
    {
      data = iterator.next();
      TextView tagView = (TextView)ViewInflater.inflate(this, R.layout.app_category_sub_category_item);
      tagView.setText(data);
      tagViews.add(tagView);
      addView(tagView);
      // The index of the view just added, matching its position in tags.
      int tag = tagViews.size() - 1;
      tagView.setOnClickListener(new TagClickListener(this, tagView, tag, data));
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.TAB;
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
      String pageUri = LogPageUriParams.TAB + "#" + data;
    }
    // Selects the first tag whenever the list has entries.
    if (!CollectionUtils.isEmpty(dataList))
      selectTag(dataList.get(0));
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
  }

  public static abstract interface TagSelectListener
  {
    public abstract void onTagSelected(String tag);
  }
}
