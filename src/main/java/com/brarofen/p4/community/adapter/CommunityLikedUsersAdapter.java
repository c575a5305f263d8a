package com.brarofen.p4.community.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvilin.R;
import com.brarofen.p4.community.http.model.CommunityTopicLikedUsersInfo;
import com.brarofen.p4.community.http.model.CommunityUserModel;
import com.brarofen.p4.view.CircleAsyncImageView;

/**
 * The avatars of the users who liked a topic or support a ballot, one row of them: at most
 * maxCount (all of them when it is 0).
 */
public class CommunityLikedUsersAdapter extends BaseAdapter {

  private final int maxCount;
  private CommunityTopicLikedUsersInfo likedUsers;

  public CommunityLikedUsersAdapter(int maxCount, CommunityTopicLikedUsersInfo likedUsers) {
    this.maxCount = maxCount;
    this.likedUsers = likedUsers;
  }

  public void setLikedUsers(CommunityTopicLikedUsersInfo likedUsers) {
    this.likedUsers = likedUsers;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    int count = likedUsers == null || likedUsers.items == null ? 0 : likedUsers.items.size();
    return maxCount > 0 ? Math.min(maxCount, count) : count;
  }

  @Override
  public CommunityUserModel getItem(int position) {
    return likedUsers.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CircleAsyncImageView avatar = (CircleAsyncImageView) convertView;
    if (avatar == null) {
      avatar = new CircleAsyncImageView(parent.getContext());
      avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
      int side = parent.getResources().getDimensionPixelSize(R.dimen.community_avatar_size);
      avatar.setLayoutParams(new AbsListView.LayoutParams(side, side));
    }
    avatar.loadImage(getItem(position).getAvatar(), R.drawable.aa_avatar_default_circle);
    return avatar;
  }
}
