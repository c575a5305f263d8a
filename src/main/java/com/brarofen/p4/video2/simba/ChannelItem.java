/*
 * A fixed set of video channels used as entry points, each pairing a channel key, a display title
 * and an icon resource.
 */
package com.brarofen.p4.video2.simba;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

public enum ChannelItem {
  TV("tv", R.string.video_simba_channel_title_tv, R.drawable.ic_video_channel_tv),
  MOVIE("movie", R.string.video_simba_channel_title_movie, R.drawable.ic_video_channel_movie),
  COMIC("comic", R.string.video_simba_channel_title_comic, R.drawable.ic_video_channel_comic),
  VARIETY("variety", R.string.video_simba_channel_title_variety, R.drawable.ic_video_channel_variety),
  MORE("more", R.string.video_simba_channel_title_more, R.drawable.ic_video_channel_more);

  public final String channelName;
  public final String channelTitle;
  public final int channelIconResId;

  private ChannelItem(String channelName, int channelTitleResId, int channelIconResId) {
    this.channelName = channelName;
    // The title is looked up once, when the enum is first loaded, so the application context must
    // exist by then. It is kept as a String and does not follow later locale changes.
    this.channelTitle = PhoenixApplication.getAppContext().getString(channelTitleResId);
    this.channelIconResId = channelIconResId;
  }
}
