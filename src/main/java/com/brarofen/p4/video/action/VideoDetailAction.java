package com.brarofen.p4.video.action;

import android.content.Context;
import android.content.Intent;

import com.brarofen.mvc.Action;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.activity.VideoDetailActivity;
import com.brarofen.p4.video2.fragment.detail.VideoDetailItem;

/** Opens the detail screen of a video, at one of its tabs when given. */
public class VideoDetailAction implements Action {

  private final Context context;
  private final long videoId;
  private final String videoTitle;
  private final VideoType videoType;
  private final VideoSubType subType;
  private final VideoDetailItem detailTab;

  public VideoDetailAction(Context context, long videoId, String videoTitle, VideoType videoType,
      VideoSubType subType) {
    this(context, videoId, videoTitle, videoType, subType, null);
  }

  public VideoDetailAction(Context context, long videoId, String videoTitle, VideoType videoType,
      VideoSubType subType, VideoDetailItem detailTab) {
    this.context = context;
    this.videoId = videoId;
    this.videoTitle = videoTitle;
    this.videoType = videoType;
    this.subType = subType;
    this.detailTab = detailTab;
  }

  @Override
  public void execute() {
    Intent intent = new Intent(context, VideoDetailActivity.class);
    intent.putExtra("video_id", videoId);
    intent.putExtra("video_title", videoTitle);
    intent.putExtra("video_type", videoType);
    intent.putExtra("sub_type", subType);
    intent.putExtra("video_detail_tab", detailTab);
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
