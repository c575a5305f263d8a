package com.brarofen.p4.app.fragment;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.onlinegame.activity.OnlineGameHomeActivity;

/**
 * The online game entrance above a tag's list: opens the online game zone.
 */
final class OnlineGameEntranceClickListener implements View.OnClickListener
{
  private final TagAppListFragment fragment;

  OnlineGameEntranceClickListener(TagAppListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (fragment.getActivity() != null)
    {
      fragment.startActivity(new Intent(fragment.getActivity(), OnlineGameHomeActivity.class));
    }
  }
}
