package com.brarofen.p4.startpage.view.feed.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;

/**
 * A publisher's avatar, name, subscriber count and description, with a check mark for lists that
 * choose publishers.
 */
public class PublisherInfoView extends RelativeLayout {

  private AsyncImageView avatarView;
  private TextView nameView;
  private TextView countView;
  private TextView descriptionView;
  private ImageView checkView;

  public PublisherInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AsyncImageView getAvatarView() {
    return avatarView;
  }

  public TextView getNameView() {
    return nameView;
  }

  public TextView getCountView() {
    return countView;
  }

  public TextView getDescriptionView() {
    return descriptionView;
  }

  public ImageView getCheckView() {
    return checkView;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    avatarView = (AsyncImageView) findViewById(R.id.publisher_avatar);
    nameView = (TextView) findViewById(R.id.publisher_name);
    countView = (TextView) findViewById(R.id.publisher_count);
    descriptionView = (TextView) findViewById(R.id.publisher_description);
    checkView = (ImageView) findViewById(R.id.publisher_check);
  }
}
