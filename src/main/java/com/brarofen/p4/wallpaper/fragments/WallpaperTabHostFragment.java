/*
 * Hosts the wallpaper tabs. The tab fragments come from VerticalDelegatesFactory for the wallpaper
 * category set, and the homepage tab is the default. Once the activity exists, it starts the
 * provider manager's load, sets the offscreen limit to one, and lets MultimediaHelper decide
 * whether to show a legal dialog, passing a callback bound to this fragment. The search menu item
 * opens wallpaper search.
 */
package com.brarofen.p4.wallpaper.fragments;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.delegates.VerticalDelegatesFactory;
import com.brarofen.p4.app.delegates.VerticalWallpaperCategoryImpl;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.wallpaper.WallpaperProviderManager;

import java.util.List;

public class WallpaperTabHostFragment extends TabHostFragment {

  @Override
  protected final String getDefaultTabTag() {
    return VerticalWallpaperCategoryImpl.WallpaperCategory.HOMEPAGE.getTabId();
  }

  @Override
  public final List<TabFragmentDelegate> getTabs() {
    // This fragment's arguments are passed with the wallpaper category set to collectFragments.
    return VerticalDelegatesFactory.getInstance().collectFragments(
        new VerticalWallpaperCategoryImpl(), getArguments());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The parent setup runs before the provider load and the offscreen limit are applied.
    super.onActivityCreated(savedInstanceState);
    WallpaperProviderManager.getInstance().load();
    this.setOffscreenLimit(1);

    PhoenixApplication.getLogger();
    getRootView();
    LogPageUriSegment.WALLPAPER.getSegment();
    getRootView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.WALLPAPER;
    MultimediaHelper.checkToShowLegalDialog(getActivity(), VerticalItem.WALLPAPER,
        new TabHostCallback(this));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returning true marks the search item as handled, so only other items reach the parent.
    if (item.getItemId() == R.id.menu_search) {
      SearchLauncher.launch(getActivity(), SearchConst.SearchType.WALLPAPER);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
