/*
 * Header row that summarizes a video's episode progress. setMeta and onFinishInflate both call
 * updateViews, which does nothing until the views exist and a model is set, so the two can happen
 * in either order. Each update also tags this view with logging content and a VIDEO card. TV and
 * comic types show total and latest episode counts, variety shows the latest episode date, and
 * other types leave the text untouched.
 */
package com.brarofen.p4.video.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

public class VideoEpisodeHeaderItem extends LinearLayout
{

  private TextView updateView;
  private TextView totalEpisodesView;
  /**
   * Becomes true only in onFinishInflate. Before that the text view fields are null.
   */
  private boolean ready;
  private VideoMetaModel meta;

  public VideoEpisodeHeaderItem(Context context)
  {
    super(context);
  }

  public VideoEpisodeHeaderItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public VideoEpisodeHeaderItem(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static VideoEpisodeHeaderItem inflate(ViewGroup parent)
  {
    return (VideoEpisodeHeaderItem)ViewInflater.inflate(parent, R.layout.aa_video_card_item_list_header);
  }

  // Only fills the views once they are inflated and a model is set.
  private void updateViews()
  {
    if ((!this.ready) || (this.meta == null))
      return;
    LoggerV3 logger = PhoenixApplication.getLogger();
    LogModule module = LogModule.HEADER;
    // Runs on every update that passes the guard, so each setMeta call re-tags the logger.
    logger.withContent(this, new VideoLogModel().setVideoInfo(this.meta).buildPackage()).withCard(this, LoggerV3.CardType.VIDEO);
    switch (this.meta.videoType)
    {
    case TV:
    case COMIC:
      int totalEpisodes = this.meta.totalEpisodesNum;
      int latestEpisode = this.meta.latestEpisodeNum;
      // With a total of zero, only the update line shows. For example, latest 8 formats the update
      // string with 8 and hides the total view.
      if (totalEpisodes == 0)
      {
        this.totalEpisodesView.setVisibility(View.GONE);
        this.updateView.setText(String.format(PhoenixApplication.getAppContext().getString(R.string.video_consume_header_tv_update), new Object[] { Integer.valueOf(latestEpisode) }));
      }
      else if (totalEpisodes != latestEpisode)
      {
        // Total and latest differ, for example 40 total with 12 out. Both views show, and the
        // update line gives the latest count.
        this.totalEpisodesView.setText(String.format(PhoenixApplication.getAppContext().getString(R.string.video_consume_header_total_episodes), new Object[] { Integer.valueOf(totalEpisodes) }));
        this.updateView.setText(String.format(PhoenixApplication.getAppContext().getString(R.string.video_consume_header_tv_update), new Object[] { Integer.valueOf(latestEpisode) }));
      }
      else
      {
        // Latest equals total, for example 40 of 40. The full-series string is shown and parsed as
        // HTML.
        this.totalEpisodesView.setText(String.format(PhoenixApplication.getAppContext().getString(R.string.video_consume_header_total_episodes), new Object[] { Integer.valueOf(totalEpisodes) }));
        this.updateView.setText(Html.fromHtml(String.format(PhoenixApplication.getAppContext().getString(R.string.video_consume_header_tv_full), new Object[] { Integer.valueOf(totalEpisodes) })));
      }
      break;
    case VARIETY:
      // Variety entries have no episode total, so only the date line remains.
      this.totalEpisodesView.setVisibility(View.GONE);
      this.updateView.setText(Html.fromHtml(String.format(PhoenixApplication.getAppContext().getString(R.string.video_consume_header_variety), new Object[] { TextUtil.formatDateInfoToDay(this.meta.latestEpisodeDate) })));
      break;
    // Other video types keep whatever text and visibility the views already had.
    default:
      break;
    }
  }

  public final void setMeta(VideoMetaModel meta)
  {
    this.meta = meta;
    updateViews();
  }

  @Override
  protected void onFinishInflate()
  {
    // Set before the lookups but read only by updateViews, which runs after them.
    this.ready = true;
    this.totalEpisodesView = ((TextView)findViewById(R.id.total_episodes));
    this.updateView = ((TextView)findViewById(R.id.update));
    updateViews();
  }
}
