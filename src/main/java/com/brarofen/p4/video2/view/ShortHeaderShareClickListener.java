package com.brarofen.p4.video2.view;

import android.view.View;

import com.brarofen.p4.video2.fragment.detail.VideoDetailTabHostFragment;
import com.brarofen.p4.video2.model.VideoDetailModel;

/** The header's share button shares the video. */
final class ShortHeaderShareClickListener implements View.OnClickListener {
  private final VideoDetailShortHeaderView header;
  private final VideoDetailModel videoDetail;

  ShortHeaderShareClickListener(VideoDetailShortHeaderView header, VideoDetailModel videoDetail) {
    this.header = header;
    this.videoDetail = videoDetail;
  }

  @Override
  public void onClick(View view) {
    VideoDetailTabHostFragment.shareVideo(header.getContext(), videoDetail);
  }
}
