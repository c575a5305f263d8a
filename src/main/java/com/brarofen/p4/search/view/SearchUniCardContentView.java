/*
 * Content card body for universal search results that exposes a cover image and a container for
 * extra images through CardImageHost. The main cover comes from the inherited view config, while
 * addCoverImage appends new fixed-size images to the container found by id in onFinishInflate.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.card.views.ContentCardView;

public class SearchUniCardContentView extends ContentCardView
  implements CardImageHost
{
  private ViewGroup container;

  public SearchUniCardContentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public final AsyncImageView getCoverImage()
  {
    return getViewConfig().getThumbView();
  }

  @Override
  public final ViewGroup getContainer()
  {
    return this.container;
  }

  @Override
  public final AsyncImageView addCoverImage()
  {
    // Each call appends a new center-cropped image sized by the sub-card cover dimensions, so
    // calling it twice leaves two images in the container.
    AsyncImageView coverImage = new AsyncImageView(getContext());
    coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    this.container.addView(coverImage, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.section_card_sub_card_cover_width), getResources().getDimensionPixelSize(R.dimen.section_card_sub_card_cover_height)));
    return coverImage;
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
    this.container = ((ViewGroup)findViewById(R.id.container));
  }
}
