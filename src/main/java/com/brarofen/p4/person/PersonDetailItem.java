/*
 * Lists the tabs of the person detail screen, each pairing a tab id with the fragment class that
 * renders it. newTabFragmentDelegate builds a TabInfo2 from the tab id and a localized title, then
 * wraps it with the fragment class and the caller's extras in a TabFragmentDelegate.
 */
package com.brarofen.p4.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.person.fragment.PersonDetailDescriptionFragment;
import com.brarofen.p4.person.fragment.PersonEbookProductsFragment;
import com.brarofen.p4.person.fragment.PersonMusicProductsFragment;
import com.brarofen.p4.person.fragment.PersonVideoProductsFragment;
import com.brarofen.p4.view.TabInfo2;

public enum PersonDetailItem implements TabCategory {

  DESCRIPTION("detail", PersonDetailDescriptionFragment.class),
  VIDEO_PRODUCTS("video_product", PersonVideoProductsFragment.class),
  MUSIC_PRODUCTS("music_product", PersonMusicProductsFragment.class),
  EBOOK_PRODUCTS("ebook_product", PersonEbookProductsFragment.class);

  private String tabId;
  private final Class<? extends Fragment> fragmentClazz;

  PersonDetailItem(String tabId, Class<? extends Fragment> fragmentClazz) {
    this.tabId = tabId;
    this.fragmentClazz = fragmentClazz;
  }

  /**
   * The title is looked up from the application context on every call. The empty default remains
   * only for a constant that has no case here.
   */
  private TabInfo2 newTab() {
    String title = "";
    switch (this) {
      case DESCRIPTION:
        title = PhoenixApplication.getAppContext().getString(R.string.introduction);
        break;
      case VIDEO_PRODUCTS:
        title = PhoenixApplication.getAppContext().getString(R.string.video_products);
        break;
      case MUSIC_PRODUCTS:
        title = PhoenixApplication.getAppContext().getString(R.string.music_products);
        break;
      case EBOOK_PRODUCTS:
        title = PhoenixApplication.getAppContext().getString(R.string.vertical_title_ebook);
        break;
    }
    return new TabInfo2(getTabId(), title);
  }

  @Override
  public final String getTabId() {
    return tabId;
  }

  /**
   * Each call builds a new delegate, and the extras Bundle is passed on as given.
   */
  public final TabFragmentDelegate newTabFragmentDelegate(Bundle extras) {
    return new TabFragmentDelegate(newTab(), fragmentClazz, extras);
  }
}
