package com.brarofen.p4.app.delegates;

import android.os.Bundle;

import com.brarofen.p4.fragment.TabFragmentDelegate;

import java.util.List;

/**
 * The tabs of one vertical (apps, games, wallpapers…), built from the arguments the vertical was
 * opened with.
 */
public abstract class CategoryDelegate
{
  protected Bundle arguments;

  public void setArguments(Bundle arguments)
  {
    this.arguments = arguments;
  }

  public abstract List<TabFragmentDelegate> getFragments();

  public List<TabFragmentDelegate> getTabDelegates()
  {
    return getFragments();
  }
}
