/*
 * A ranking fragment for one category's tabs. It overrides only the page-view logging hook, which
 * acts only when both the category and the rank type are set.
 */
package com.brarofen.p4.video2.anime.fragment;

import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;

public class AnimeCategoriesRankingFragment extends AnimeRankingFragment
{
  @Override
  protected final void logPageView(View view)
  {
    if ((this.category != null) && (this.rankType != null))
    {
      PhoenixApplication.getLogger();
      this.rankType.name();
      getActivity();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    }
  }
}
