/*
 * Tab host for the online-game vertical. Its tabs come from the ONLINE_GAME vertical
 * configuration, turned into fragments by VerticalDelegatesFactory, with this fragment's own
 * arguments passed on. It sets the action bar title whenever its view is built. It sends the
 * search menu item to a game search and points the my-things menu view at apps. Other menu items
 * are left to TabHostFragment.
 */
package com.brarofen.p4.onlinegame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.app.delegates.VerticalDelegatesFactory;
import com.brarofen.p4.configs.AppConfig;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;

import java.util.List;

public class OnlineGameTabHostFragment extends TabHostFragment
{
  @Override
  public final List<TabFragmentDelegate> getTabs() 
  {
    VerticalDelegatesFactory.getInstance();
    PhoenixApplication.getDefaultConfig();
    // The arguments are handed over as they are, so each tab fragment can read the selection
    // extras that the host was created with.
    return VerticalDelegatesFactory.collectFragments(
        AppConfig.getVerticalConfig(VerticalDelegatesFactory.VerticalType.ONLINE_GAME.name()), getArguments());
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    PhoenixApplication.getLogManager();
    getView();
    LogPageUriSegment.ONLINE_GAME.getSegment();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_search)
    {
      SearchLauncher.launchSearch(getActivity(), SearchConst.SearchType.GAME);
      return true;
    }
    else
    {
      // Anything other than search is passed to TabHostFragment, so its own menu handling stays in
      // effect.
      return super.onOptionsItemSelected(item);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // This runs before super builds the view, so the title is set on every view creation. The call
    // needs the fragment to be attached to its activity.
    getSherlockActivity().getSupportActionBar().setTitle(R.string.vertical_title_online_game);
    return super.onCreateView(inflater, container, savedInstanceState);
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    // The menu inflated by super may lack this item, hence the null check. The cast requires the
    // item's action view to be a MyThingsMenuView.
    MenuItem menuItem = menu.findItem(R.id.menu_my_things);
    if (menuItem != null)
    {
      MyThingsMenuView myAppsMenuView = (MyThingsMenuView) menuItem.getActionView();
      myAppsMenuView.setTargetItem(MyThingItem.APP);
    }
  }
}
