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

/**
 * Video episodes card that holds one text view per episode in a compact flow layout.
 */
public class SearchVideoEpisodesCard extends LinearLayout
  implements EpisodesContainer
{
  private FlowLayout episodesLayout;

  public SearchVideoEpisodesCard(Context paramContext)
  {
    super(paramContext);
  }

  public SearchVideoEpisodesCard(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public SearchVideoEpisodesCard(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public static SearchVideoEpisodesCard inflate(ViewGroup paramViewGroup)
  {
    return (SearchVideoEpisodesCard)ViewInflater.inflate(paramViewGroup, R.layout.card_search_video_episodes);
  }

  /**
   * Adds an episode label with card padding left and right and the episode item margin above and
   * below, and returns it for the caller to fill.
   */
  @Override
  public final TextView addEpisodeView()
  {
    int i = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.card_padding);
    int j = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.search_video_episode_item_margin_vertical);
    TextView localTextView = new TextView(this.episodesLayout.getContext());
    localTextView.setTextAppearance(this.episodesLayout.getContext(), R.style.card_search_episode_title);
    localTextView.setBackgroundResource(R.drawable.bg_drawable_un_high_light);
    localTextView.setPadding(i, j, i, j);
    this.episodesLayout.addView(localTextView);
    return localTextView;
  }

  /**
   * The index follows the order of addEpisodeView calls; it must be below getEpisodeCount.
   */
  @Override
  public final TextView getEpisodeView(int paramInt)
  {
    return (TextView)this.episodesLayout.getChildAt(paramInt);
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
    this.episodesLayout = ((FlowLayout)findViewById(R.id.episodes));
    // Compact mode is set once when inflation finishes, before any episode is added.
    this.episodesLayout.setCompactMode(true);
    PhoenixApplication.getLogger();
    ViewLogPackage.Element localElement = ViewLogPackage.Element.CARD;
    LogModule localLogModule = LogModule.ONEBOX_CARD;
  }
}
