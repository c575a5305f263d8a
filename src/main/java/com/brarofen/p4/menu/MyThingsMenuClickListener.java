package com.brarofen.p4.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarofen.p4.activity.MyThingsActivity;
import com.brarofen.utils.ActivityUtils;

/**
 * Opens "my things" at the menu's target tab.
 */
final class MyThingsMenuClickListener implements View.OnClickListener
{
  private final MyThingsMenuView menuView;

  MyThingsMenuClickListener(MyThingsMenuView menuView)
  {
    this.menuView = menuView;
  }

  @Override
  public void onClick(View v)
  {
    Context context = v.getContext();
    Intent intent = new Intent("ixvilin.intent.action.MY_THINGS_NAVIGATE",
        Uri.parse("wdj://manage/" + menuView.targetItem.name()));
    intent.setClass(context, MyThingsActivity.class);
    ActivityUtils.safeStartActivity(context, intent);
  }
}
