package com.brarofen.p4.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

/**
 * A game category shown over its background picture, with a grid of its tags.
 */
public class GameCategoryGridItemView extends LinearLayout implements BaseView
{
  private AsyncImageView background;
  private TextView title;
  private GridView tagGrid;

  public GameCategoryGridItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static GameCategoryGridItemView inflate(ViewGroup parent)
  {
    return (GameCategoryGridItemView) ViewInflater.inflate(parent, R.layout.game_category_grid_item);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    background = (AsyncImageView) findViewById(R.id.image_view_background);
    title = (TextView) findViewById(R.id.title);
    tagGrid = (GridView) findViewById(R.id.grid);
  }

  public AsyncImageView getBackgroundImage()
  {
    return background;
  }

  public TextView getTitle()
  {
    return title;
  }

  public GridView getTagGrid()
  {
    return tagGrid;
  }

  @Override
  public View getView()
  {
    return this;
  }
}
