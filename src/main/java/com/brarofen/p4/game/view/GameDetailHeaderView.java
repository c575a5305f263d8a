package com.brarofen.p4.game.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.p4.app.detail.view.AppDetailHeaderView;

/**
 * The header of a game's detail page.
 */
public class GameDetailHeaderView extends AppDetailHeaderView
{
  public GameDetailHeaderView(Context context)
  {
    super(context);
  }

  public GameDetailHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
