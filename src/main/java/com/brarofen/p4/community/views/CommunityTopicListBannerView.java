package com.brarofen.p4.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.community.http.model.CommunityGroupModel;

/**
 * The header of a group's page: the group's icon and title.
 */
public class CommunityTopicListBannerView extends LinearLayout {

  private AsyncImageView iconView;
  private TextView titleView;

  public CommunityTopicListBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    iconView = (AsyncImageView) findViewById(R.id.icon);
    titleView = (TextView) findViewById(R.id.title);
  }

  public void setGroup(CommunityGroupModel group) {
    titleView.setText(group.getTitle());
    if (group.getIcon() != null) {
      iconView.loadImage(group.getIcon().url, R.color.bg_list_content);
    }
  }
}
