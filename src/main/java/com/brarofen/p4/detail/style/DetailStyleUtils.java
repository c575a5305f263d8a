package com.brarofen.p4.detail.style;

import com.brarofen.p4.configs.Config;

/**
 * The look of detail pages, as the store's config sets it.
 */
public final class DetailStyleUtils
{
  private DetailStyleUtils()
  {
  }

  /**
   * Whether the lists of detail pages show a selector on their rows; on unless the config's
   * "detail_list_selector" is "false".
   */
  public static boolean useListSelector()
  {
    return !"false".equalsIgnoreCase(Config.getConfigValue("detail_list_selector", "true"));
  }
}
