package com.brarofen.p4.startpage.view.feed.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.subscribe.card.view.SubscribeButton;
import com.brarofen.utils.ViewInflater;

/**
 * A publisher row: its info and a subscribe button.
 */
public class PublisherItemView extends LinearLayout implements BaseView {

  private PublisherInfoView infoView;
  private SubscribeButton subscribeButton;

  public PublisherItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static PublisherItemView inflate(ViewGroup parent) {
    return (PublisherItemView) ViewInflater.inflate(parent, R.layout.subscribe_publisher_item_view);
  }

  public PublisherInfoView getInfoView() {
    return infoView;
  }

  public SubscribeButton getSubscribeButton() {
    return subscribeButton;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    infoView = (PublisherInfoView) findViewById(R.id.publisher_info);
    subscribeButton = (SubscribeButton) findViewById(R.id.publisher_subscribe_button);
  }
}
