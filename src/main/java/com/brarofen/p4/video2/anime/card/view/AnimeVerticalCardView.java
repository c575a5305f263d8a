/*
 * A vertical anime content card that adds nothing to ContentCardView beyond a factory inflating it
 * from card_item_video_anime_vertical.
 */
package com.brarofen.p4.video2.anime.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class AnimeVerticalCardView extends ContentCardView
{
  public AnimeVerticalCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static AnimeVerticalCardView inflate(ViewGroup parent)
  {
    // The cast requires the root of that layout to be this class.
    return (AnimeVerticalCardView)ViewInflater.inflate(parent, R.layout.card_item_video_anime_vertical);
  }
}
