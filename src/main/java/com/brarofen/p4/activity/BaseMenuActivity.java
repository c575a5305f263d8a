/*
 * Adds app-store behaviour to the shared menu: the My Things action view targets the app item, and
 * the search item opens an app search. Other items fall through to the base handling.
 */
package com.brarofen.p4.activity;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;

public class BaseMenuActivity extends BaseNirvanaMenuActivity
{

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    boolean create = super.onCreateOptionsMenu(menu);
    MenuItem menuItem = menu.findItem(R.id.menu_my_things);
    if (menuItem != null)
    {
      // The cast relies on the action view that BaseNirvanaMenuActivity sets being a
      // MyThingsMenuView.
      MyThingsMenuView menuView = (MyThingsMenuView) menuItem.getActionView();
      menuView.setTargetItem(MyThingItem.APP);
    }
    return create;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item)
  {
    boolean result = false;

    if (item.getItemId() == R.id.menu_search)
    {
      result = true;
      SearchLauncher.launchSearch(this, SearchConst.SearchType.APP);
    }
    else
    {
      result = super.onMenuItemSelected(item);
    }

    return result;
  }
}
