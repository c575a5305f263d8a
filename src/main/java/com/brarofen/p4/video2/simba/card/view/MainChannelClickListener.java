package com.brarofen.p4.video2.simba.card.view;

import android.view.View;

import com.brarofen.p4.startpage.action.OpenUrlAction;
import com.brarofen.p4.video2.simba.http.model.Channel;

/**
 * Tap on a main channel entry: opens the page that the channel's action points at.
 */
class MainChannelClickListener implements View.OnClickListener {

  private final MainChannelItemView itemView;
  private final Channel channel;

  MainChannelClickListener(MainChannelItemView itemView, Channel channel) {
    this.itemView = itemView;
    this.channel = channel;
  }

  @Override
  public void onClick(View view) {
    new OpenUrlAction(itemView.getContext(), channel.action.url).execute();
  }
}
