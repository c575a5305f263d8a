package com.brarofen.p4.video2.simba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.startpage.action.OpenUrlAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of a video type as a grid: each category's name heads its tags, and a tag opens
 * its content URL.
 */
public final class CategoryGridAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

  private final Context context;
  private final int numColumns;
  private List<Category> categories = new ArrayList<Category>();
  private final List<TagInfo> tags = new ArrayList<TagInfo>();

  public CategoryGridAdapter(Context context, int numColumns) {
    this.context = context;
    this.numColumns = numColumns;
  }

  public void setCategories(List<Category> categories) {
    this.categories = categories;
    tags.clear();
    for (Category category : categories) {
      tags.addAll(category.getTags());
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCountForHeader(int header) {
    return categories.get(header).getTags().size();
  }

  @Override
  public int getNumHeaders() {
    return categories.size();
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    TextView headerView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
    headerView.setText(categories.get(position).getName());
    return headerView;
  }

  @Override
  public int getCount() {
    return tags.size();
  }

  @Override
  public TagInfo getItem(int position) {
    return tags.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView tagView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
    final TagInfo tag = getItem(position);
    tagView.setText(tag.getName());
    tagView.setMinWidth(parent.getWidth() / numColumns);
    tagView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new OpenUrlAction(context, tag.getContentUrl()).execute();
      }
    });
    return tagView;
  }
}
