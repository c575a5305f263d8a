/*
 * Lists the tabs an app detail page can show, each tied to a fragment class and a tab id.
 * newTabFragmentDelegate pairs a TabInfo2, built from that id and a localized label, with the
 * class and the caller's Bundle. Labels are read from resources on every call rather than stored,
 * so they follow the current resources.
 */
package com.brarofen.p4.app.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.detail.fragment.AppCommentsFragment;
import com.brarofen.p4.app.detail.fragment.AppDetailFragment;
import com.brarofen.p4.app.detail.fragment.AppRecommendsFragment;
import com.brarofen.p4.community.fragmant.CommunityBallotStatusFragment;
import com.brarofen.p4.community.fragmant.CommunityTopicListFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.game.fragment.GameDetailFragment;
import com.brarofen.p4.game.fragment.GameRecommendsFragment;
import com.brarofen.p4.search.fragment.AppRelatedSearchFragment;
import com.brarofen.p4.view.TabInfo2;

public enum AppDetailItem implements TabCategory {
  DETAIL("detail", AppDetailFragment.class),
  GAME_DETAIL("game_detail", GameDetailFragment.class),
  COMMENTS("comment", AppCommentsFragment.class),
  RECOMMEND("recommend", AppRecommendsFragment.class),
  /**
   * Shares the "recommend" tab id with RECOMMEND, so the id alone cannot tell the app and game
   * recommend tabs apart; they differ only in fragment class and label.
   */
  GAME_RECOMMEND("recommend", GameRecommendsFragment.class),
  GROUP("group", CommunityTopicListFragment.class),
  GROUP_BALLOT("group_ballot", CommunityBallotStatusFragment.class),
  RELATED("related", AppRelatedSearchFragment.class);

  private final Class<? extends Fragment> fragmentClazz;
  private String tabId;

  private AppDetailItem(String tab, Class<? extends Fragment> fragmentClazz) {
    this.tabId = tab;
    this.fragmentClazz = fragmentClazz;
  }

  /**
   * arg becomes the fragment's arguments, and a fresh TabInfo2 is built on each call.
   */
  public TabFragmentDelegate newTabFragmentDelegate(Bundle arg) {
    // Create the TabFragmentDelegate !
    return new TabFragmentDelegate(newTab(), this.fragmentClazz, arg);
  }

  private TabInfo2 newTab() {
    String name = "";
    // Detail and game detail share one label, as do the two community tabs; every current constant
    // has its own case.
    switch (this) {
      case DETAIL:
      case GAME_DETAIL:
        name = PhoenixApplication.getAppContext().getString(R.string.detail);
        break;
      case COMMENTS:
        name = PhoenixApplication.getAppContext().getString(R.string.detail_dialog_comment);
        break;
      case RECOMMEND:
        name = PhoenixApplication.getAppContext().getString(R.string.recommend);
        break;
      case GAME_RECOMMEND:
        name = PhoenixApplication.getAppContext().getString(R.string.game_recommend);
        break;
      case GROUP:
      case GROUP_BALLOT:
        name = PhoenixApplication.getAppContext().getString(R.string.community);
        break;
      case RELATED:
        name = PhoenixApplication.getAppContext().getString(R.string.ias_related);
        break;
      default:
        break;
    }
    return new TabInfo2(getTabId(), name);
  }

  @Override
  public String getTabId() {
    return tabId;
  }
}
