/*
 * Shows one community topic: the author's avatar, name and role, the post time, the message, a
 * grid of attached pictures, a grid of users who liked it, and a link to its group. bind fills the
 * text fields and calls refresh, which loads the avatar and fills the picture grid.
 * onAttachedToWindow drops the picture adapter and refreshes, so a reattached view builds a new
 * one. A tap on a picture opens it in an external viewer; a tap on the group link opens the
 * group's topic list.
 */
package com.brarofen.p4.community.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.community.adapter.CommunityLikedUsersAdapter;
import com.brarofen.p4.community.fragmant.CommunityTopicListTabFragment;
import com.brarofen.p4.community.http.model.CommunityImageInfo;
import com.brarofen.p4.community.http.model.CommunityTopicLikedUsersInfo;
import com.brarofen.p4.community.http.model.CommunityTopicModel;
import com.brarofen.p4.community.http.model.CommunityUserModel;
import com.brarofen.p4.community.utils.CommunityGridUtils;
import com.brarofen.p4.community.utils.CommunityImageUtils;
import com.brarofen.p4.community.utils.CommunityTimeUtils;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CircleAsyncImageView;

import java.util.List;

public class CommunityTopicDetailBannerView extends RelativeLayout {

  private CircleAsyncImageView avatarView;
  private GridView imageGrid;
  private TextView authorView;
  private TextView messageView;
  private TextView timeView;
  private ImageAdapter imageAdapter;

  /**
   * Package-private so that BackToGroupListener can read the current topic when it is clicked.
   */
  CommunityTopicModel topic;
  /**
   * Records whether the picture adapter has already been notified for its current list.
   */
  private volatile boolean imagesBound = false;

  private GridView avatarGallery;
  private ImageView likeMark;
  private View avatarArea;
  private CommunityLikedUsersAdapter avatarAdapter;
  private TextView adminView;
  private View backToGroupArea;

  /**
   * The cast works only if the layout's root element is this class.
   */
  public static CommunityTopicDetailBannerView inflate(Context context) {
    return (CommunityTopicDetailBannerView) ViewInflater.inflate(context, R.layout.card_item_game_community_reply_banner);
  }

  public CommunityTopicDetailBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    avatarView = (CircleAsyncImageView) findViewById(R.id.icon);
    authorView = (TextView) findViewById(R.id.author);
    timeView = (TextView) findViewById(R.id.time);
    messageView = (TextView) findViewById(R.id.message);
    imageGrid = (GridView) findViewById(R.id.image_container);
    likeMark = (ImageView) findViewById(R.id.like_mark);
    avatarGallery = (GridView) findViewById(R.id.avatar_gallery);
    avatarArea = findViewById(R.id.avatar_area_container);
    adminView = (TextView) findViewById(R.id.community_admin);
    backToGroupArea = findViewById(R.id.back_to_group_area);
  }

  /**
   * Does nothing while no topic is bound, for example when the view is attached before bind is
   * called.
   */
  private void refresh() {
    if (topic != null) {
      CommunityUserModel author = topic.getAuthor();
      // The avatar is requested only while the avatar view does not report a FINISHED load.
      if (author != null && avatarView.getLoadStatus() != AsyncTask.Status.FINISHED) {
        avatarView.loadImage(author.getAvatar(), R.drawable.aa_avatar_default_circle);
      }

      List<CommunityImageInfo> imageList = topic.getPictures();

      // A null or empty picture list hides the grid and leaves the adapter unchanged.
      if (imageList == null || imageList.isEmpty()) {
        imageGrid.setVisibility(View.GONE);
      } else {
        imageGrid.setVisibility(View.VISIBLE);
        // The adapter takes the picture list when it is created, and again for each later
        // refresh, so a newly bound topic's pictures replace the earlier ones.
        if (imageAdapter == null) {
          // A new adapter is handed to the grid with setAdapter, which makes the grid read its
          // data. After a reattach, imagesBound may still be true, so no extra notify is sent.
          imageAdapter = new ImageAdapter();
          imageAdapter.setData(imageList);
          imageGrid.setAdapter(imageAdapter);
        } else {
          imageAdapter.setData(imageList);
          // Clearing the flag forces the notify just below for the new list.
          imagesBound = false;
        }

        // The picture adapter is notified once for each picture list it is given.
        if (! imagesBound) {
          imageAdapter.notifyDataSetChanged();
          imagesBound = true;
        }
        if (avatarAdapter != null) {
          avatarAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Dropping the adapter makes refresh create a new one and set it on the grid.
    imageAdapter = null;
    refresh();
  }

  public final void bindLikedUsers(CommunityTopicLikedUsersInfo users) {
    // A null or empty list hides the avatar area. likeMark is only ever made visible here and is
    // not hidden on this branch.
    if (users == null || users.items.isEmpty()) {
      avatarArea.setVisibility(View.GONE);
    } else {
      likeMark.setVisibility(View.VISIBLE);
      avatarArea.setVisibility(View.VISIBLE);
      // The grid uses 9 columns, or 8 when SystemUtil.getMetricsSize reports 240 or less for the
      // window.
      int numColumns = 9;
      // The cast requires the view's context to be an Activity; any other context throws
      // ClassCastException.
      int displayWidth = SystemUtil.getMetricsSize(((Activity) getContext()).getWindowManager());
      if (displayWidth <= 240) {
        numColumns = 8;
      }
      // Each call builds a new adapter with the column count, so it replaces any earlier list.
      avatarAdapter = new CommunityLikedUsersAdapter(numColumns, users);
      avatarGallery.setNumColumns(numColumns);
      avatarGallery.setAdapter(avatarAdapter);
    }
  }

  /**
   * topic must not be null, since getAuthor is called on it directly, and the views must already
   * be inflated.
   */
  public final void bind(CommunityTopicModel topic) {

    this.topic = topic;
    CommunityUserModel author = this.topic.getAuthor();
    if (author != null) {
      authorView.setText(author.getNick());
      // Admin is checked first, so an author who is both admin and owner shows the admin label.
      if (author.isAdmin()) {
        adminView.setVisibility(View.VISIBLE);
        adminView.setText(R.string.community_role_admin);
      } else {
        if (author.isOwner()) {
          adminView.setVisibility(View.VISIBLE);
          adminView.setText(R.string.community_role_owner);
        } else {
          adminView.setVisibility(View.GONE);
        }
      }
    }

    // The group link is only shown when the topic has a group. With no group it is hidden.
    if (this.topic.getGroup() != null) {
      ((TextView) backToGroupArea.findViewById(R.id.group_text)).setText(PhoenixApplication.getAppContext().getString(R.string.community_topic_detail_from_group, this.topic.getGroup().getTitle()));
      backToGroupArea.setVisibility(View.VISIBLE);
      // The listener reads the topic at click time, so it always opens the group of the topic
      // bound most recently.
      backToGroupArea.setOnClickListener(new BackToGroupListener(this));
      
    } else {
      backToGroupArea.setVisibility(View.GONE);
    }

    timeView.setText(CommunityTimeUtils.formatTime(this.topic.getCreatedTime()));
    messageView.setText(this.topic.getMessage());
    refresh();
  }

  final class ImageAdapter extends CardAdapter<CommunityImageInfo> {

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
      CommunityAttachedReloadImageView thumbnail;

      // A reused item keeps the scale type and square size it was given when it was inflated; only
      // the image is loaded again.
      if (convertView != null) {
        thumbnail = (CommunityAttachedReloadImageView) convertView.findViewById(R.id.thumbnail);
      } else {
        convertView = ViewInflater.inflate(parent, R.layout.community_thumbnail_item);
        thumbnail = (CommunityAttachedReloadImageView) convertView.findViewById(R.id.thumbnail);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Each new item is made square, with both sides equal to the width CommunityGridUtils
        // computes for the grid.
        int width = CommunityGridUtils.getItemWidth(imageGrid);
        thumbnail.setLayoutParams(new FrameLayout.LayoutParams(width, width));
      }
      
      // The grid shows the MIDDLE-size URL of each picture, while a tap opens the picture's url
      // field.
      thumbnail.loadImage(CommunityImageUtils.getImageUrl(getItem(position), CommunityImageUtils.ImageType.MIDDLE), R.color.bg_list_content);

      // A new listener is set on every getView call, so a reused item opens the picture now at its
      // position.
      convertView.setOnClickListener(new ImageClickListener(this, position));

      return convertView;
    }

  }

  /** The group link opens the topic's group. */
  static final class BackToGroupListener implements View.OnClickListener {
    private final CommunityTopicDetailBannerView view;

    BackToGroupListener(CommunityTopicDetailBannerView view) {
      this.view = view;
    }

    @Override
    public void onClick(View clicked) {
      CommunityTopicListTabFragment.launch(clicked.getContext(), view.topic.getGroup());
    }
  }

  /** A picture opens whole in the device's viewer. */
  static final class ImageClickListener implements View.OnClickListener {
    private final ImageAdapter adapter;
    private final int position;

    ImageClickListener(ImageAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View clicked) {
      // The picture is looked up at click time, from the adapter's current list.
      CommunityImageInfo image = adapter.getItem(position);
      try {
        clicked.getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
            Uri.parse(image.url), "image/*"));
      } catch (ActivityNotFoundException e) {
        // no picture viewer on the device
      }
    }
  }
}
