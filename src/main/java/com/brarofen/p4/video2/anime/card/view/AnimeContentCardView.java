/*
 * An anime content card, inflated from card_item_video_anime, that adds a secondary description
 * text view. It lazily creates its own ContentCardPresenter.
 */
package com.brarofen.p4.video2.anime.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.card.views.CardPresenter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class AnimeContentCardView extends ContentCardView
{
  TextView secondaryDescription;

  public AnimeContentCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static AnimeContentCardView inflate(ViewGroup parent)
  {
    return (AnimeContentCardView)ViewInflater.inflate(parent, R.layout.card_item_video_anime);
  }

  @Override
  public final CardPresenter getViewConfig()
  {
    // The presenter is created on the first request and reused afterwards, so every caller shares
    // one presenter for this card.
    if (this.viewConfig == null)
      this.viewConfig = new ContentCardPresenter(this);
    return this.viewConfig;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // This lookup runs after the parent's own view lookups in super.onFinishInflate.
    this.secondaryDescription = ((TextView)findViewById(R.id.secondary_description));
  }
}
