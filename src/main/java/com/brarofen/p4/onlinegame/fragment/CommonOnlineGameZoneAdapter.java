package com.brarofen.p4.onlinegame.fragment;

import com.brarofen.p4.app.adapter.ContentCardAdapter;

/**
 * The app cards of one online-game zone tab.
 */
final class CommonOnlineGameZoneAdapter extends ContentCardAdapter
{
  CommonOnlineGameZoneAdapter(CommonOnlineGameZoneFragment fragment)
  {
  }
}
