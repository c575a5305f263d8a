/*
 * Adds two always-shown action items to each subclass's options menu: a My Things view with its
 * count visible, and a search icon.
 */
package com.brarofen.p4.activity;

import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.menu.MyThingsMenuView;

public class BaseNirvanaMenuActivity extends BaseActivity
{

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    super.onCreateOptionsMenu(menu);
    LinearLayout layout = new LinearLayout(this);
    MyThingsMenuView view = MyThingsMenuView.inflate(layout);
    view.hideCount(false);

    // Order 1 places My Things after search, which is added below with order 0.
    MenuItem item = menu.add(Menu.NONE, R.id.menu_my_things, 1, R.string.my_things_title);
    item.setActionView(view).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    item = menu.add(Menu.NONE, R.id.menu_search, 0, R.string.menu_title_search);
    item.setIcon(R.drawable.ic_explore_search_normal).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    // Returns true whatever super returned, so the menu is always shown.
    return true;
  }
}
