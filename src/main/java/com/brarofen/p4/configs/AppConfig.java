package com.brarofen.p4.configs;

import com.brarofen.p4.app.delegates.CategoryDelegate;
import com.brarofen.p4.app.delegates.OldVerticalAppCategoryImpl;
import com.brarofen.p4.app.delegates.VerticalDelegatesFactory;
import com.brarofen.p4.app.delegates.VerticalOnlineGameCategoryImpl;

/**
 * The store's application-wide configuration object, created lazily by
 * PhoenixApplication.getConfig(). Its values are read through Config; callers only make sure it
 * exists.
 */
public final class AppConfig {

  /**
   * The tabs of the vertical of the given VerticalType name.
   */
  public static CategoryDelegate getVerticalConfig(String verticalType) {
    switch (VerticalDelegatesFactory.VerticalType.valueOf(verticalType)) {
      case APP:
        return new OldVerticalAppCategoryImpl();
      case ONLINE_GAME:
        return new VerticalOnlineGameCategoryImpl();
      default:
        throw new IllegalArgumentException("No tabs configured for vertical " + verticalType);
    }
  }
}
