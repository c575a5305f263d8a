/*
 * Adds a title label to the episode cell and replaces the number text according to the video type.
 */
package com.brarofen.p4.video2.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.utils.ViewInflater;

public class VideoEpisodeItemViewWithTitle extends VideoEpisodeItemView {

  private TextView episodeTitleView;

  public VideoEpisodeItemViewWithTitle(Context context) {
    super(context);
  }

  public VideoEpisodeItemViewWithTitle(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static VideoEpisodeItemViewWithTitle inflateWithTitle(ViewGroup parent) {
    return (VideoEpisodeItemViewWithTitle) ViewInflater.inflate(parent,
        R.layout.p4_video_episode_item_view_with_title);
  }

  /**
   * Runs the base binding first, so selection, state label and click action are set before the
   * number text is replaced. TV and comic keep the episode number, variety shows the formatted
   * episode date, movie shows the video title, and other types keep the base text. metaModel must
   * be set here.
   */
  @Override
  protected final void updateView() {
    super.updateView();
    switch (metaModel.videoType) {
      case TV:
      case COMIC:
        episodeNumView.setText(String.valueOf(episodeModel.episodeNum));
        break;
      case VARIETY:
        episodeNumView.setText(TextUtil.formatDateInfoToDay(episodeModel.episodeDate));
        break;
      case MOVIE:
        episodeNumView.setText(metaModel.videoTitle);
        break;
    }

    // The title colour follows the selection the base class computed.
    if (isSelected()) {
      episodeTitleView.setTextColor(whiteColor);
    } else {
      episodeTitleView.setTextColor(bodyColor);
    }

    // A null or empty title hides the label and frees its space.
    if (!TextUtils.isEmpty(episodeModel.episodeTitle)) {
      episodeTitleView.setVisibility(VISIBLE);
      episodeTitleView.setText(episodeModel.episodeTitle);
    } else {
      episodeTitleView.setVisibility(GONE);
    }
  }

  /**
   * The base class finds the number and state labels first.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    episodeTitleView = (TextView) findViewById(R.id.episode_title_view);
  }

}
