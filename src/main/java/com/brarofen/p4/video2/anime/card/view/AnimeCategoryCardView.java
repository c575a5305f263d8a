/*
 * A grid card showing a category's cover image, name and count. The static inflate method builds
 * it from the anime_category_card layout. onFinishInflate then caches the three child views, and
 * the getters hand those views to whatever binds the data. Before inflation finishes, the getters
 * return null.
 */
package com.brarofen.p4.video2.anime.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class AnimeCategoryCardView extends RelativeLayout
  implements BaseView
{
  private AsyncImageView coverView;
  private TextView nameView;
  private TextView numView;

  public AnimeCategoryCardView(Context context)
  {
    super(context);
  }

  public AnimeCategoryCardView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  public AnimeCategoryCardView(Context context, AttributeSet attributeSet, int defStyle)
  {
    super(context, attributeSet, defStyle);
  }

  /**
   * The cast holds only if the root of anime_category_card is this class; any other root throws
   * ClassCastException.
   */
  public static AnimeCategoryCardView inflate(ViewGroup parent)
  {
    return (AnimeCategoryCardView)ViewInflater.inflate(parent, R.layout.anime_category_card);
  }

  public final AsyncImageView getCover()
  {
    return this.coverView;
  }

  public final TextView getName()
  {
    return this.nameView;
  }

  public final TextView getNum()
  {
    return this.numView;
  }

  /**
   * The card is both the BaseView and the Android view, so it returns itself.
   */
  @Override
  public View getView()
  {
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // The lookups run here rather than in the constructors, because child views exist only after
    // the layout XML has been inflated.
    this.coverView = ((AsyncImageView)findViewById(R.id.cover));
    this.nameView = ((TextView)findViewById(R.id.name));
    this.numView = ((TextView)findViewById(R.id.num));
  }
}
