package com.brarofen.p4.video2.anime.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class AnimeVerticalCardView extends ContentCardView
{
  public AnimeVerticalCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  /**
   * The cast holds only while the layout root is this class.
   */
  public static AnimeVerticalCardView inflate(ViewGroup paramViewGroup)
  {
    return (AnimeVerticalCardView)ViewInflater.inflate(paramViewGroup, R.layout.card_item_video_anime_vertical);
  }
}
