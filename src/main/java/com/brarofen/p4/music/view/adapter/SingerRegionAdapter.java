package com.brarofen.p4.music.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.music.activity.SingersListActivity;
import com.brarofen.p4.music.http.model.Region;
import com.brarofen.p4.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The singer regions, a row each: the region's entries as tags; a tap on one lists its singers.
 */
public class SingerRegionAdapter extends BaseAdapter {
  private final Context context;
  private List<Category> categories = new ArrayList<Category>();

  public SingerRegionAdapter(Context context) {
    this.context = context;
  }

  public void setCategories(List<Category> categories) {
    this.categories = categories;
  }

  /** A tag of a flow of tags: its text, padded, on the tag colours. */
  public static TextView newTagView(Context context, CharSequence text) {
    TextView tagView = new TextView(context);
    int padding = context.getResources().getDimensionPixelSize(R.dimen.tag_padding);
    tagView.setPadding(padding, padding, padding, padding);
    tagView.setTextColor(context.getResources().getColor(R.color.p4_tips_text));
    tagView.setSingleLine(true);
    tagView.setText(text);
    return tagView;
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  @Override
  public Category getItem(int position) {
    return categories.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FlowLayout tagsView = new FlowLayout(context);
    for (TagInfo tag : getItem(position).getTags()) {
      final Region.Entry entry = (Region.Entry) tag.getTag();
      TextView tagView = newTagView(context, tag.getName());
      tagView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SingersListActivity.startWithRegionUrl(view.getContext(), entry.url, entry.urlExt,
              entry.title, entry.hasSubType);
        }
      });
      tagsView.addView(tagView);
    }
    return tagsView;
  }
}
