/*
 * Base activity that the store's screens extend to share lifecycle bookkeeping and back and up
 * navigation. onCreate and onDestroy keep a static count of live activities and record lifecycle
 * events with the application logger. While no window has been displayed yet, onCreate also starts
 * the splash duration timer, and the first window focus marks the window displayed. Back from a
 * screen opened by a push notification goes to the matching vertical instead of the back stack,
 * and up at the task root restarts at ExploreActivity. onResume and onPause register the current
 * activity and forward to the view inflater and to analytics.
 */
package com.brarofen.p4.activity;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.umeng.analytics.MobclickAgent;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.AppLifecycleUtils;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.track.DurationTracker;
import com.brarofen.utils.ViewInflater;

public abstract class BaseActivity extends SherlockFragmentActivity
{

  /**
   * Counts activities of every subclass that are between onCreate and onDestroy.
   */
  public static int activitiesInStack = 0;

  /**
   * Boolean extra put on the intents built by createPushBackIntent, marking a vertical that was
   * reached by pressing back from a push.
   */
  public static final String EXTRA_DIRECT_OUT = "direct_out";

  /**
   * Limits onWindowDisplayed to one call per activity instance, on the first gain of focus.
   */
  private boolean isDisplayed = false;

  /**
   * Set in onCreate from whether the Sherlock action bar exists; it guards the action-bar calls in
   * onBackPressed and onOptionsItemSelected.
   */
  private boolean hasActionBar = true;

  /**
   * Returns null for ExploreActivity itself, which is the home screen. Any other screen gets an
   * intent that clears its task and starts ExploreActivity, with this class's simple name as
   * launch_keyword.
   */
  protected Intent createBackIntent()
  {
    if (ExploreActivity.class.equals(getClass()))
    {
      return null;
    }
    else
    {
      Intent intent = new Intent(this, ExploreActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("launch_from", "force_launch");
      intent.putExtra("launch_keyword", this.getClass().getSimpleName());
      return intent;
    }
  }

  /**
   * Applies only when launch_from is notification_push, and the keyword's prefix picks the
   * vertical. For example, a keyword starting with game gives the GAME vertical intent, which
   * carries the same launch extras plus EXTRA_DIRECT_OUT. Any other prefix or launch source gives
   * null, so back keeps its normal behaviour.
   */
  protected Intent createPushBackIntent()
  {
    Intent intent = this.getIntent();
    if (intent != null)
    {
      String launchFrom = intent.getStringExtra("launch_from");
      String launchKeyword = intent.getStringExtra("launch_keyword");
      if ("notification_push".equals(launchFrom) && launchKeyword != null)
      {
        Intent pushIntent = null;
        if (launchKeyword.startsWith("app"))
        {
          pushIntent = SearchLauncher.buildVerticalIntent(this, VerticalItem.APP);
        }
        else if (launchKeyword.startsWith("game"))
        {
          pushIntent = SearchLauncher.buildVerticalIntent(this, VerticalItem.GAME);
        }
        else if (launchKeyword.startsWith("music"))
        {
          pushIntent = SearchLauncher.buildVerticalIntent(this, VerticalItem.MUSIC);
        }
        else if (launchKeyword.startsWith("video"))
        {
          pushIntent = SearchLauncher.buildVerticalIntent(this, VerticalItem.VIDEO);
        }
        if (pushIntent != null)
        {
          pushIntent.putExtra("launch_from", launchFrom);
          pushIntent.putExtra("launch_keyword", launchKeyword);
          pushIntent.putExtra(EXTRA_DIRECT_OUT, true);
          return pushIntent;
        }
      }
    }
    return null;
  }

  @Override
  public void onBackPressed()
  {
    if (hasActionBar)
    {
      getSupportActionBar().getCustomView();
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.BACK;
    }

    // When a push back intent exists, this screen is finished after starting the vertical, so back
    // does not return here. An IllegalStateException thrown in this block is caught and ignored.
    try
    {
      Intent pushBackIntent = createPushBackIntent();
      if (pushBackIntent != null)
      {
        startActivity(pushBackIntent);
        finish();
        return;
      }
      super.onBackPressed();
    }
    catch (IllegalStateException e)
    {

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Paired with the decrement in onDestroy.
    BaseActivity.activitiesInStack++;
    // The splash-screen duration timer starts only while no window of the app has been displayed.
    if (!AppLifecycleUtils.isWindowDisplayed())
    {
      DurationTracker.TrackKey action =
          DurationTracker.TrackKey.of(null, DurationTracker.Action.BASE_SPLASH_SCREEN);
      DurationTracker.getInstance().start(action, null, DurationTracker.Phase.TOTAL);
    }
    PhoenixApplication.getLogger().logCreate(this, getIntent(), savedInstanceState);
    hasActionBar = (getSherlock().getActionBar() == null ? false : true);
    if (hasActionBar)
    {
      PhoenixApplication.getLogger();
      getSupportActionBar().getCustomView();
      LogModule module = LogModule.ACTION_BAR;
    }
  }

  @Override
  protected void onDestroy()
  {
    BaseActivity.activitiesInStack--;
    PhoenixApplication.getLogger().logDestroy(this);
    super.onDestroy();
  }

  /**
   * Options menu related methods
   **/

  public boolean onMenuItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case android.R.id.home:
        // At the root of its task (opened by a link or a notification), up leads where the
        // screen's back intent says.
        Intent backIntent = isTaskRoot() ? createBackIntent() : null;
        if (backIntent != null)
        {
          startActivity(backIntent);
          finish();
          return true;
        }
        // When the screen is not the task root, or it has no back intent (ExploreActivity), up
        // acts like back.
        onBackPressed();
        return true;
    }
    return false;
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    PhoenixApplication.getLogger().logNewIntent(this, intent);
    super.onNewIntent(intent);
  }

  /**
   * The result comes from onMenuItemSelected, which subclasses override to handle their own items.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (hasActionBar)
    {
      getSupportActionBar().getCustomView();
      ViewLogPackage.Element element;
      if (item.hasSubMenu())
      {
        element = ViewLogPackage.Element.SPINNER;
      }
      else
      {
        element = ViewLogPackage.Element.MENU_ITEM;
      }
      if (item.getItemId() != android.R.id.home)
      {
        item.getTitle().toString();
      }
      PhoenixApplication.getLogger();
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    }
    return onMenuItemSelected(item);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // The current activity is cleared on pause and set again on resume, so it stays null between a
    // pause and the next resume.
    PhoenixApplication.setCurrentActivity(null);
    ViewInflater.onActivityPause(this);
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onRestart()
  {
    PhoenixApplication.getLogger().logRestart(this, getIntent());
    super.onRestart();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    PhoenixApplication.setCurrentActivity(this);
    ViewInflater.onActivityResume(this);
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    PhoenixApplication.getLogger();
  }

  @Override
  protected void onUserLeaveHint()
  {
    PhoenixApplication.getLogger().logUserLeaveHint(this);
    super.onUserLeaveHint();
  }

  /**
   * Sets the app-wide displayed flag, which keeps later onCreate calls from starting the splash
   * timer.
   */
  public void onWindowDisplayed()
  {
    AppLifecycleUtils.setWindowDisplayed();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Fires only on the first focus; later focus changes find isDisplayed already true and do
    // nothing.
    if (!isDisplayed && hasFocus)
    {
      isDisplayed = true;
      onWindowDisplayed();
    }
  }
}
