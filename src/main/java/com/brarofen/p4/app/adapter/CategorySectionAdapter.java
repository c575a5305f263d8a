package com.brarofen.p4.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.app.card.model.AppSpecialCategorySectionModel;
import com.brarofen.p4.app.view.AppSpecialCategoryTagItemView;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a special category page, one row each: the section's title over its tags.
 */
public class CategorySectionAdapter extends BaseAdapter
{
  private List<AppSpecialCategorySectionModel> sections = new ArrayList<AppSpecialCategorySectionModel>();

  public void setSections(List<AppSpecialCategorySectionModel> sections)
  {
    this.sections = sections == null ? new ArrayList<AppSpecialCategorySectionModel>() : sections;
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return sections.size();
  }

  @Override
  public AppSpecialCategorySectionModel getItem(int position)
  {
    return sections.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView != null ? convertView
        : ViewInflater.inflate(parent, R.layout.p4_app_special_category_section);
    AppSpecialCategorySectionModel section = getItem(position);
    ((TextView) view.findViewById(R.id.section_title)).setText(section.getTitle());
    ViewGroup tagContainer = (ViewGroup) view.findViewById(R.id.section_tags);
    tagContainer.removeAllViews();
    if (section.getTags() != null)
    {
      for (TagInfo tag : section.getTags())
      {
        AppSpecialCategoryTagItemView tagView = AppSpecialCategoryTagItemView.inflate(tagContainer);
        tagView.bindTag(tag);
        tagContainer.addView(tagView);
      }
    }
    return view;
  }
}
