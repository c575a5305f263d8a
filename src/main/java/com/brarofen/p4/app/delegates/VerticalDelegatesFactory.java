/*
 * Holds the VerticalType names used as OEM policy keys. It also has a helper that hands arguments
 * to a category delegate before asking for its tabs.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;

import com.brarofen.p4.fragment.TabFragmentDelegate;

import java.util.List;

public final class VerticalDelegatesFactory
{
  private static VerticalDelegatesFactory instance;

  public static enum VerticalType
  {
    APP, GAME, ACG, VIDEO, EBOOK, WALLPAPER, ONLINE_GAME
  }

  private VerticalDelegatesFactory()
  {
  }

  public static synchronized VerticalDelegatesFactory getInstance()
  {
    if (instance == null)
    {
      instance = new VerticalDelegatesFactory();
    }
    return instance;
  }

  public static List<TabFragmentDelegate> collectFragments(CategoryDelegate delegate, Bundle args)
  {
    // Arguments are set first because getFragments implementations read them; for example, the
    // ebook delegate copies them into tab bundles.
    delegate.setArguments(args);
    return delegate.getFragments();
  }

}
