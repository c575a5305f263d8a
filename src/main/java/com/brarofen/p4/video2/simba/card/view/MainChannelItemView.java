/*
 * Shows one main channel as a tile with a title, a subtitle and a cover image, and makes the tile
 * clickable when the channel has an action. Child views are found in onFinishInflate, so bind only
 * works on an inflated view.
 */
package com.brarofen.p4.video2.simba.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.simba.http.model.Channel;

public class MainChannelItemView extends RelativeLayout {

  private TextView titleView;
  private TextView subtitleView;
  private AsyncImageView coverView;

  public MainChannelItemView(Context context) {
    super(context);
  }

  public MainChannelItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static MainChannelItemView inflate(ViewGroup parent) {
    return (MainChannelItemView) ViewInflater.inflate(parent, R.layout.simba_channel_item_view_main);
  }

  public final void bind(Channel channel) {
    titleView.setText(channel.title);
    subtitleView.setText(channel.subtitle);
    // A channel with no cover triggers no new image request, so a reused view keeps whatever image
    // it already showed.
    if (channel.cover != null) {
      coverView.setImageUrl(channel.cover.getImageUrl(), R.color.simba_channel_card_bg_color);
    }
    // Without an action no listener is set here, and any listener from an earlier bind stays in
    // place.
    if (channel.action != null) {
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
      String name = channel.name;
      setOnClickListener(new MainChannelClickListener(this, channel));
    }
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.title_view);
    subtitleView = (TextView) findViewById(R.id.subtitle_view);
    coverView = (AsyncImageView) findViewById(R.id.cover_view);
  }
}
