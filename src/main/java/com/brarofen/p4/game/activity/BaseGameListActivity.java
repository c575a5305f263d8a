/*
 * Base for game list screens, with three overrides. Navigating back builds the game vertical
 * intent. The "my things" action view is pointed at the app item. The search menu entry opens a
 * search limited to games, and every other item goes to the parent menu handling.
 */
package com.brarofen.p4.game.activity;

import android.content.Intent;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;

public class BaseGameListActivity extends BaseNirvanaMenuActivity {

  @Override
  protected Intent createBackIntent() {
    return SearchLauncher.buildVerticalIntent(this, VerticalItem.GAME);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean result = super.onCreateOptionsMenu(menu);
    MenuItem myThings = menu.findItem(R.id.menu_my_things);
    // The menu may lack this item, in which case nothing is configured.
    if (myThings != null) {
      View v = myThings.getActionView();
      // Assumes the item's action view is a MyThingsMenuView; another view type would fail the
      // cast.
      MyThingsMenuView myThingsView = (MyThingsMenuView) v;
      myThingsView.setTargetItem(MyThingItem.APP);
    }
    return result;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    // Reports the search item as handled without consulting the parent.
    boolean result = true;
    if (item.getItemId() == R.id.menu_search) {
      SearchLauncher.launchSearch(this, SearchConst.SearchType.GAME);
    } else {
      result = super.onMenuItemSelected(item);
    }
    return result;
  }
}
