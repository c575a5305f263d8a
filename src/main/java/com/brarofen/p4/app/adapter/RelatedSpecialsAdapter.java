package com.brarofen.p4.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.app.activity.SpecialAppListActivity;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Other specials, at most the given count, in one section of their own under a "related
 * specials" header; a tap opens the special.
 */
public class RelatedSpecialsAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
  private List<SpecialInfo> specials = new ArrayList<SpecialInfo>();
  private int maxCount = Integer.MAX_VALUE;
  private int startSection;
  private String headerTitle;

  public void setData(List<SpecialInfo> specials)
  {
    this.specials = specials == null ? new ArrayList<SpecialInfo>() : specials;
    notifyDataSetChanged();
  }

  public void setMaxCount(int maxCount)
  {
    this.maxCount = maxCount;
    notifyDataSetChanged();
  }

  /**
   * The section these rows are in, after the sections of the rows above them.
   */
  public void setStartSection(Context context, int startSection)
  {
    this.startSection = startSection;
    this.headerTitle = context.getString(R.string.special_related_title);
  }

  @Override
  public int getCount()
  {
    return Math.min(specials.size(), maxCount);
  }

  @Override
  public SpecialInfo getItem(int position)
  {
    return specials.get(position);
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
        : ViewInflater.inflate(parent, R.layout.special_related_item);
    final SpecialInfo.Special special = getItem(position).getSpecial();
    ((TextView) view.findViewById(R.id.title)).setText(special.getName());
    ((TextView) view.findViewById(R.id.description)).setText(special.getDescription());
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        SpecialAppListActivity.startWithType(clicked.getContext(), special.getName(),
            special.getAlias(), special.getThumbnail(), special.getType(), "related_special");
      }
    });
    return view;
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    TextView header = convertView instanceof TextView ? (TextView) convertView
        : (TextView) ViewInflater.inflate(parent, R.layout.special_section_header);
    header.setText(headerTitle);
    header.setVisibility(View.VISIBLE);
    return header;
  }

  @Override
  public long getHeaderId(int position)
  {
    return startSection;
  }
}
