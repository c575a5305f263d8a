package com.brarofen.p4.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.app.activity.SpecialAppListActivity;

/**
 * One row per special: its name and its description; a tap opens the special's app list.
 */
public class SpecialListAdapter extends CardAdapter<SpecialInfo>
{
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null)
    {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.p4_special_list_item, parent, false);
    }
    final SpecialInfo.Special special = getItem(position).getSpecial();
    ((TextView) view.findViewById(R.id.special_title))
        .setText(special == null ? null : special.getName());
    ((TextView) view.findViewById(R.id.special_description))
        .setText(special == null ? null : special.getDescription());
    view.setOnClickListener(special == null ? null : new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        SpecialAppListActivity.startWithType(clicked.getContext(), special.getName(),
            special.getAlias(), special.getThumbnail(), special.getType(), "special_list");
      }
    });
    return view;
  }
}
