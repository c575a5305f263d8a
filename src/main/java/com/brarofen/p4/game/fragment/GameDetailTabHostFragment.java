package com.brarofen.p4.game.fragment;

import com.brarofen.p4.app.detail.AppDetailItem;
import com.brarofen.p4.app.detail.fragment.AppDetailTabHostFragment;

/**
 * A game's detail page: the app detail tabs, opening on the game's own detail tab.
 */
public class GameDetailTabHostFragment extends AppDetailTabHostFragment
{
  @Override
  protected AppDetailItem findSelectedTabIndex()
  {
    return AppDetailItem.GAME_DETAIL;
  }
}
