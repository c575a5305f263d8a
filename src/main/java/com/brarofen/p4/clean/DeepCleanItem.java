/*
 * Enumerates deep-clean entries, each supplying string resources for its title, description and
 * empty-state text, plus an icon resource.
 */
package com.brarofen.p4.clean;

import com.ixvilin.R;

public enum DeepCleanItem
{
  IGNORED_CONTENT
  {
    @Override
    public final int getDescriptionRes()
    {
      return R.string.clean_deep_clean_item_ignored_des;
    }

    @Override
    public final int getIconRes()
    {
      // Returns 0, which Android never assigns as a resource id, so this entry has no icon.
      return 0;
    }

    @Override
    public final int getNoContentDescRes()
    {
      return R.string.clean_no_ignored_content;
    }

    @Override
    public final int getTitleRes()
    {
      return R.string.clean_menu_ignored_content;
    }
  };

  public abstract int getDescriptionRes();

  public abstract int getIconRes();

  public abstract int getNoContentDescRes();

  public abstract int getTitleRes();
}
