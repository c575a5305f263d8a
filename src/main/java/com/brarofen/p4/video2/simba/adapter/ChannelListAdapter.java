package com.brarofen.p4.video2.simba.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.video2.simba.card.view.MainChannelItemView;
import com.brarofen.p4.video2.simba.card.view.SubChannelItemView;
import com.brarofen.p4.video2.simba.http.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The video channels, one row each: a main channel as a tile with its cover, a sub channel
 * by its title. The spacings are kept around each row.
 */
public final class ChannelListAdapter extends BaseAdapter {

  private final List<Channel> channels = new ArrayList<Channel>();
  private int columnSpacing;
  private int rowSpacing;

  public void setColumnSpacing(int columnSpacing) {
    this.columnSpacing = columnSpacing;
  }

  public void setRowSpacing(int rowSpacing) {
    this.rowSpacing = rowSpacing;
  }

  public void setChannels(List<Channel> channels) {
    this.channels.clear();
    this.channels.addAll(channels);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return channels.size();
  }

  @Override
  public Channel getItem(int position) {
    return channels.get(position);
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).id;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).type == Channel.ChannelType.MAIN ? 0 : 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Channel channel = getItem(position);
    View view;
    if (getItemViewType(position) == 0) {
      MainChannelItemView mainView = convertView instanceof MainChannelItemView
          ? (MainChannelItemView) convertView : MainChannelItemView.inflate(parent);
      mainView.bind(channel);
      view = mainView;
    } else {
      SubChannelItemView subView = convertView instanceof SubChannelItemView
          ? (SubChannelItemView) convertView : SubChannelItemView.inflate(parent);
      subView.bind(channel);
      view = subView;
    }
    view.setPadding(columnSpacing, rowSpacing / 2, columnSpacing, rowSpacing / 2);
    return view;
  }
}
