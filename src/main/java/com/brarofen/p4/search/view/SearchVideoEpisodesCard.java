/*
 * Shows the episode list of a video search result as a compact flow of text buttons.
 * onFinishInflate finds the flow layout and switches it to compact mode. addEpisodeView appends a
 * styled episode view, and getEpisodeView and getEpisodeCount read the children back by position,
 * so the index of an episode is the order in which it was added.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.FlowLayout;

public class SearchVideoEpisodesCard extends LinearLayout
  implements EpisodesContainer
{
  private FlowLayout episodesLayout;

  public SearchVideoEpisodesCard(Context context)
  {
    super(context);
  }

  public SearchVideoEpisodesCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SearchVideoEpisodesCard(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static SearchVideoEpisodesCard inflate(ViewGroup parent)
  {
    return (SearchVideoEpisodesCard)ViewInflater.inflate(parent, R.layout.card_search_video_episodes);
  }

  @Override
  public final TextView addEpisodeView()
  {
    // Padding comes from the app context's resources: card padding on the left and right, and the
    // episode item margin on top and bottom.
    int horizontalPadding = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.card_padding);
    int verticalPadding = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.search_video_episode_item_margin_vertical);
    TextView episodeView = new TextView(this.episodesLayout.getContext());
    episodeView.setTextAppearance(this.episodesLayout.getContext(), R.style.card_search_episode_title);
    episodeView.setBackgroundResource(R.drawable.bg_drawable_un_high_light);
    episodeView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    this.episodesLayout.addView(episodeView);
    return episodeView;
  }

  @Override
  public final TextView getEpisodeView(int index)
  {
    // The cast holds only while the flow layout holds nothing but views added by addEpisodeView;
    // an index outside 0 to count minus one gives null.
    return (TextView)this.episodesLayout.getChildAt(index);
  }

  @Override
  public final int getEpisodeCount()
  {
    return this.episodesLayout.getChildCount();
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // All three episode methods use this layout, so none of them may run before inflation
    // finishes.
    this.episodesLayout = ((FlowLayout)findViewById(R.id.episodes));
    this.episodesLayout.setCompactMode(true);
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
    LogModule logModule = LogModule.ONEBOX_CARD;
  }
}
