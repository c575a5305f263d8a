/*
 * Lists the tabs of the video detail page, each pairing a tab id with the fragment class shown for
 * it. parse turns an id string back into a constant, and newTabFragmentDelegate builds the tab
 * info and fragment delegate for one constant.
 */
package com.brarofen.p4.video2.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.community.fragmant.CommunityBallotStatusFragment;
import com.brarofen.p4.community.fragmant.CommunityTopicListFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.video2.anime.fragment.AnimeDetailDescriptionFragment;
import com.brarofen.p4.view.PagerSlidingTabStrip;
import com.brarofen.p4.view.TabInfo2;

import java.util.Locale;

/**
 * The detail page tabs. Most tab ids are the lowercase form of the constant's name; parse takes
 * either.
 */
public enum VideoDetailItem implements TabCategory
{
  /**
   * For DESCRIPTION and COMMENTS the id ("detail", "comment") differs from the constant's name, so
   * parse reaches these only through its fallback scan, or through the constant's name.
   */
  DESCRIPTION("detail", VideoDetailDescriptionInfoFragment.class),
  ANIME_DESCRIPTION("anime_description", AnimeDetailDescriptionFragment.class),
  COMMENTS("comment", VideoDetailReviewsInfoFragment.class),
  /**
   * PLAY and DOWNLOAD share a fragment class and differ only in tab id and title.
   */
  PLAY("play", VideoEpisodeTabFragment.class),
  DOWNLOAD("download", VideoEpisodeTabFragment.class),
  RECOMMEND("recommend", VideoDetailRecommendListFragment.class),
  GROUP("group", CommunityTopicListFragment.class),
  GROUP_BALLOT("group_ballot", CommunityBallotStatusFragment.class);

  private final Class<? extends Fragment> fragmentClazz;
  private String tabId;

  VideoDetailItem(String tabId, Class<? extends Fragment> fragmentClazz)
  {
    this.tabId = tabId;
    this.fragmentClazz = fragmentClazz;
  }

  /**
   * Several constants share a title: both description tabs use the detail string, and both group
   * tabs use the community string.
   */
  private TabInfo2 newTab()
  {
    String tabTitle = "";
    switch (this)
    {
      case DESCRIPTION:
      case ANIME_DESCRIPTION:
        tabTitle = PhoenixApplication.getAppContext().getString(R.string.detail);
        break;
      case COMMENTS:
        tabTitle = PhoenixApplication.getAppContext().getString(R.string.detail_dialog_comment);
        break;
      case PLAY:
        tabTitle = PhoenixApplication.getAppContext().getString(R.string.play);
        break;
      case DOWNLOAD:
        tabTitle = PhoenixApplication.getAppContext().getString(R.string.watch_later);
        break;
      case RECOMMEND:
        tabTitle = PhoenixApplication.getAppContext().getString(R.string.recommend);
        break;
      case GROUP:
      case GROUP_BALLOT:
        tabTitle = PhoenixApplication.getAppContext().getString(R.string.community);
        break;
      default:
        break;
    }
    TabInfo2 info = new TabInfo2(getTabId(), tabTitle);
    info.setShowTitle(true);
    return info;
  }

  public static VideoDetailItem parse(String tabId)
  {
    VideoDetailItem item = null;
    // A null or empty id returns null without trying either lookup.
    if (!TextUtils.isEmpty(tabId))
    {
      try
      {
        // The constant's name is tried first. For example, "comment" becomes "COMMENT", valueOf
        // throws, and the scan then finds COMMENTS by its id. "comments" matches COMMENTS
        // directly.
        item = VideoDetailItem.valueOf(tabId.toUpperCase(Locale.US));
      }
      catch (IllegalArgumentException e)
      {
        for (VideoDetailItem value : values())
        {
          // The id match is case-sensitive, so "Detail" fails both lookups and returns null. The
          // loop does not stop at a match, but the ids here are distinct.
          if (value.tabId.equals(tabId))
          {
            item = value;
          }
        }
      }
    }
    return item;
  }

  @Override
  public final String getTabId()
  {
    return this.tabId;
  }

  /**
   * Each call builds a new TabInfo2 with the title shown and the given bundle.
   */
  public final TabFragmentDelegate newTabFragmentDelegate(Bundle bundle)
  {
    return new TabFragmentDelegate(newTab(), fragmentClazz, bundle);
  }
}
