package com.brarofen.p4.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.p4.feedback.zendesk.ZendeskModels;

import java.util.List;

/**
 * The audits of one feedback ticket, oldest first: one row per audit with what was written.
 */
final class AuditsAdapter extends BaseAdapter
{
  private final List<ZendeskModels.Audits> audits;

  AuditsAdapter(List<ZendeskModels.Audits> audits)
  {
    this.audits = audits;
  }

  @Override
  public int getCount()
  {
    return audits.size();
  }

  @Override
  public ZendeskModels.Audits getItem(int position)
  {
    return audits.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
        .inflate(android.R.layout.simple_list_item_1, parent, false);
    ((TextView) view.findViewById(android.R.id.text1)).setText(
        FeedbackListAdapter.body(getItem(position)));
    return view;
  }
}
