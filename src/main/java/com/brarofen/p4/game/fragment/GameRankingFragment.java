package com.brarofen.p4.game.fragment;

import com.brarofen.p4.app.fragment.AppRankingFragment;

/**
 * Paged ranking list of games.
 */
public class GameRankingFragment extends AppRankingFragment
{
  @Override
  protected String getDefaultRankingType()
  {
    return "weeklytopgame";
  }
}
