package com.brarofen.p4.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.community.http.model.CommunityUserStatModel;
import com.brarofen.utils.ViewInflater;

/**
 * The header of the user's own community page: the signed-in user's avatar and nick, what the
 * community counts for them, and a hint while they have joined no group.
 */
public class CommunityUserInfoBannerView extends LinearLayout {

  private AsyncImageView avatarView;
  private TextView nickView;
  private TextView statView;

  public CommunityUserInfoBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static CommunityUserInfoBannerView newInstance(Context context) {
    return (CommunityUserInfoBannerView) ViewInflater.inflate(context,
        R.layout.community_user_info_banner);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    avatarView = (AsyncImageView) findViewById(R.id.icon);
    nickView = (TextView) findViewById(R.id.title);
    statView = (TextView) findViewById(R.id.description);
    refresh();
  }

  /**
   * Shows the account's current nick and avatar, which may have changed on another screen.
   */
  public void refresh() {
    nickView.setText(AccountConfig.getWDJNickName());
    avatarView.loadImage(AccountConfig.getWDJAvatar(), R.drawable.aa_avatar_default_circle);
  }

  /**
   * A null stat (a failed load) leaves the counts shown before.
   */
  public void setUserStat(CommunityUserStatModel stat) {
    if (stat != null) {
      statView.setText(getContext().getString(R.string.community_user_stat,
          stat.getGroupCount(), stat.getTopicCount()));
    }
  }
}
