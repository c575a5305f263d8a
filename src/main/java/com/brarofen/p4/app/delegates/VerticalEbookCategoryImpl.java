/*
 * Builds the ebook section's tabs: two fixed tabs from EbookCategory, then one list tab per entry
 * of a JSON tab configuration. The JSON comes from online config, or from a bundled string
 * resource when that is empty. Gson parses it into EbookTabConfig objects, which are cached in the
 * static ebookTabs. copyExtras copies arguments set on the delegate into the homepage and list tab
 * bundles.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.ebook.fragment.EbookCategoryFragment;
import com.brarofen.p4.ebook.fragment.EbookHomePageFragment;
import com.brarofen.p4.ebook.fragment.EbookListFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.p4.view.TabInfo2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VerticalEbookCategoryImpl extends CategoryDelegate
{
  /**
   * One entry of the JSON config: name is the tab title, alias is the tab id and also the source
   * and URI, and category is the ebook category passed to the list.
   */
  public static class EbookTabConfig implements Serializable
  {
    public String name;
    public String alias;
    public String category;

    public EbookTabConfig(String name, String alias, String category)
    {
      this.name = name;
      this.alias = alias;
      this.category = category;
    }
  }

  /**
   * Shared by all instances and filled on the first getFragments call. Nothing here reloads it
   * once it is set, even if parsing gave an empty list.
   */
  public static List<EbookTabConfig> ebookTabs;

  public static enum EbookCategory implements TabCategory
  {
    CATEGORY("category", R.string.tab_category),
    HOMEPAGE("home", R.string.tab_app_choice);

    private String tabId;
    private String name;

    private EbookCategory(String tabId, int nameResId)
    {
      this.tabId = tabId;
      this.name = PhoenixApplication.getAppContext().getString(nameResId);
    }

    public String getTabId()
    {
      return tabId;
    }
  }

  @Override
  public final List<TabFragmentDelegate> getFragments()
  {
    if (ebookTabs == null)
    {
      OnlineConfig.load();
      String config = Config.getConfig("ebook_tab_config");
      if (TextUtils.isEmpty(config))
      {
        config = PhoenixApplication.getAppContext().getString(R.string.ebook_default_tab_config);
      }
      List<EbookTabConfig> result;
      try
      {
        // Malformed JSON is caught and becomes an empty list, so only the fixed tabs appear.
        result = new Gson().<List<EbookTabConfig>> fromJson(config, new EbookTabConfigListType(this).getType());
      } catch (JsonSyntaxException e)
      {
        result = Collections.emptyList();
      }
      ebookTabs = result;
    }
    List<TabFragmentDelegate> list = new ArrayList<TabFragmentDelegate>();
    // Fixed tabs come first in enum order, category then homepage. Both constants have a case, so
    // tab is set when added.
    for (EbookCategory category : EbookCategory.values())
    {
      if (OemSearchPolicy.isEnabled(VerticalDelegatesFactory.VerticalType.EBOOK.name(), category.name()))
      {
        TabFragmentDelegate tab = null;
        TabInfo2 tabInfo = new TabInfo2(category.tabId, category.name);
        switch (category)
        {
        case CATEGORY:
          tab = new TabFragmentDelegate(tabInfo, EbookCategoryFragment.class, null);
          break;
        case HOMEPAGE:
          Bundle b = new Bundle();
          b.putString("ixvilin.intent.extra.HIDE_FILTER_NAME", "ALL");
          copyExtras(b);
          tab = new TabFragmentDelegate(tabInfo, EbookHomePageFragment.class, b);
          break;
        }
        list.add(tab);
      }
    }

    // Online tabs use a separate policy key, "ONLINE", so they can be turned off without touching
    // the fixed tabs.
    if (OemSearchPolicy.isEnabled(VerticalDelegatesFactory.VerticalType.EBOOK.name(), "ONLINE"))
    {
      // For an entry {"name":"Hot","alias":"hot","category":"x"}, the tab id, source and URI are
      // all "hot", and the title is "Hot".
      for (EbookTabConfig config : ebookTabs)
      {
        TabInfo2 tabInfo = new TabInfo2(config.alias, config.name);
        Bundle b = new Bundle();
        b.putString("ixvilin.intent.extra.EBOOK_CATEGORY_NAME", config.category);
        b.putString("ixvilin.intent.extra.SOURCE", config.alias);
        b.putString("ixvilin.intent.extra.URI", config.alias);
        b.putString("ixvilin.intent.extra.HIDE_FILTER_NAME", EbookListFragment.UPDATE_FILTER_TITLE);
        // copyExtras runs after config.category is stored. A category name in the delegate
        // arguments therefore replaces it on every online tab.
        copyExtras(b);
        list.add(new TabFragmentDelegate(tabInfo, EbookListFragment.class, b));
      }
    }
    return list;
  }

  // Passes the category, subscribe and rank type arguments on to the tab's bundle
  private void copyExtras(Bundle b)
  {
    // Each key is copied only when the arguments contain it with a non-null value. Otherwise any
    // value already in b stays, such as the config category on online tabs.
    String categoryName = null;
    String rankType = null;
    String subscribe = null;
    // With no arguments set, nothing is copied.
    if (arguments != null)
    {
      if (arguments.containsKey("ixvilin.intent.extra.EBOOK_CATEGORY_NAME"))
      {
        categoryName = arguments.getString("ixvilin.intent.extra.EBOOK_CATEGORY_NAME");
      }
      if (arguments.containsKey("ixvilin.intent.extra.EBOOK_SUBSCRIBE"))
      {
        subscribe = arguments.getString("ixvilin.intent.extra.EBOOK_SUBSCRIBE");
      }
      if (arguments.containsKey("ixvilin.intent.extra.EBOOK_RANK_TYPE"))
      {
        rankType = arguments.getString("ixvilin.intent.extra.EBOOK_RANK_TYPE");
      }
    }
    if (categoryName != null)
    {
      b.putString("ixvilin.intent.extra.EBOOK_CATEGORY_NAME", categoryName);
    }
    if (rankType != null)
    {
      b.putString("ixvilin.intent.extra.EBOOK_RANK_TYPE", rankType);
    }
    if (subscribe != null)
    {
      b.putString("ixvilin.intent.extra.EBOOK_SUBSCRIBE", subscribe);
    }
  }

}
