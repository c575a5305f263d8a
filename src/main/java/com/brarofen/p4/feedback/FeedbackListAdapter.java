package com.brarofen.p4.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.feedback.zendesk.ZendeskModels;

import java.util.List;

/**
 * One row per feedback sent: what the user wrote and the last answer to it, if any.
 */
final class FeedbackListAdapter extends BaseAdapter
{
  private final List<ZendeskModels.AuditsBundle> bundles;

  FeedbackListAdapter(List<ZendeskModels.AuditsBundle> bundles)
  {
    this.bundles = bundles;
  }

  @Override
  public int getCount()
  {
    return bundles.size();
  }

  @Override
  public ZendeskModels.AuditsBundle getItem(int position)
  {
    return bundles.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  static String body(ZendeskModels.Audits audit)
  {
    return audit.getEvents() == null || audit.getEvents().isEmpty() ? ""
        : audit.getEvents().get(0).getBody();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
        .inflate(android.R.layout.simple_list_item_2, parent, false);
    List<ZendeskModels.Audits> audits = getItem(position).getAudits();
    ((TextView) view.findViewById(android.R.id.text1)).setText(body(audits.get(0)));
    ((TextView) view.findViewById(android.R.id.text2)).setText(audits.size() > 1
        ? body(audits.get(audits.size() - 1))
        : parent.getContext().getString(R.string.feedback_no_answer));
    return view;
  }
}
