/*
 * Row view with a checkbox image, an async icon and two text lines, driven through the OnBoardView
 * setters. inflate builds it from its layout, and onFinishInflate binds the child views those
 * setters write to, so the setters must run only after inflation.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel;
import com.brarofen.utils.ViewInflater;

public class BundlePublisherCard extends RelativeLayout implements OnBoardView {

  public ImageView checkbox;

  private AsyncImageView icon;
  private TextView title;
  private TextView subTitle;

  public BundlePublisherCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BundlePublisherCard(Context context) {
    super(context);
  }

  public static BundlePublisherCard inflate(ViewGroup container) {
    // The cast requires the layout's root element to be this class.
    return (BundlePublisherCard) ViewInflater.inflate(container, R.layout.bundle_publisher_card);
  }

  @Override
  public View getView() {
    return this;
  }
  @Override
  public final void setChecked(SubscribeOnBoardModel.OnBoardType onBoardType, Boolean checked) {
    checkbox.setImageResource(checked ? R.drawable.ic_follow_popup_checkbox_on
        : R.drawable.ic_follow_popup_checkbox_off);
  }

  @Override
  public final void setIcon(String url, int placeholderId) {
    icon.loadImage(url, placeholderId);
  }

  @Override
  public final void setTitle(CharSequence title) {
    this.title.setText(title);
  }

  @Override
  public final void setSubTitle(CharSequence text) {
    subTitle.setText(text);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Each child field is null until this callback assigns it.
    checkbox = (ImageView) findViewById(R.id.checkbox);
    icon = (AsyncImageView) findViewById(R.id.icon);
    title = (TextView) findViewById(R.id.title);
    subTitle = (TextView) findViewById(R.id.sub_title);
  }
}
