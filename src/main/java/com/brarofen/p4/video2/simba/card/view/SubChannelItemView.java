/*
 * Shows one secondary channel as a title-only row that becomes clickable when the channel has an
 * action. The view must be inflated, which finds the title view, before bind is called.
 */
package com.brarofen.p4.video2.simba.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.simba.http.model.Channel;

public class SubChannelItemView extends RelativeLayout {

  private TextView titleView;

  public SubChannelItemView(Context context) {
    super(context);
  }

  public SubChannelItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static SubChannelItemView inflate(ViewGroup parent) {
    return (SubChannelItemView) ViewInflater.inflate(parent, R.layout.simba_channel_item_view);
  }

  public final void bind(Channel channel) {
    titleView.setText(channel.title);
    // Only channels with an action get a click listener, so a view rebound to a channel without
    // one keeps any listener set before.
    if (channel.action != null) {
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
      String name = channel.name;
      setOnClickListener(new SubChannelClickListener(this, channel));
    }
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.title_view);
  }
}
