package com.brarofen.p4.onlinegame.fragment;

import com.brarofen.p4.app.adapter.ContentCardAdapter;

/**
 * The app cards of the recommended online games.
 */
final class RecommendOnlineGameAdapter extends ContentCardAdapter
{
  RecommendOnlineGameAdapter(RecommendOnlineGameFragment fragment)
  {
  }
}
