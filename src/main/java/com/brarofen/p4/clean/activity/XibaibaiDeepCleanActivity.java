/*
 * Shows a deep-clean screen with a colored action bar and a feedback menu item. When the intent
 * action is "deep_clean_action", it reads a DeepCleanItem name from the extras, defaulting to
 * IGNORED_CONTENT, and puts the matching fragment into the content area. If a scan source extra is
 * present, its name is used as a log parameter. Choosing the feedback item starts FeedbackActivity
 * with a storage feedback action.
 */
package com.brarofen.p4.clean.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.clean.DeepCleanItem;
import com.brarofen.p4.clean.fragment.IgnoredContentListFragment;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.feedback.FeedbackActivity;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;

import org.apache.http.message.BasicNameValuePair;

public class XibaibaiDeepCleanActivity extends BaseActivity
{

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.clean_normal_color)));
    }

    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.TRASH_CLEAN.getSegment();

    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.XIBAIBAI;

    Intent intent = getIntent();
    // Any other action, or a null intent, leaves the content area empty.
    if ((intent != null) && ("deep_clean_action".equals(intent.getAction())))
    {
      String itemTypeStr = intent.getStringExtra("deep_clean_item");
      DeepCleanItem type = DeepCleanItem.IGNORED_CONTENT;
      if (!TextUtils.isEmpty(itemTypeStr)) {
        // valueOf throws IllegalArgumentException for a name that matches no constant; only a
        // missing or empty extra falls back to the default.
        type = DeepCleanItem.valueOf(itemTypeStr);
      }
      // Only IGNORED_CONTENT has a case, so any other item adds no fragment.
      switch (type)
      {
      case IGNORED_CONTENT:
        IgnoredContentListFragment fragment = new IgnoredContentListFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, fragment);
        ft.commit();
        break;
      }

      // The extra must be a ScanSource or absent; any other Serializable throws ClassCastException
      // here.
      CleanLogUtil.ScanSource source = (CleanLogUtil.ScanSource)intent.getSerializableExtra("deep_clean_source");
      if (source != null)
      {
        PhoenixApplication.getLogger();
        getWindow().getDecorView();
        (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.SOURCE.getKey(), source.name());
      }
    }
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    // SHOW_AS_ACTION_ALWAYS keeps the feedback icon in the action bar rather than the overflow
    // menu.
    menu.add(Menu.NONE, R.id.menu_feedback, 0, R.string.tell_wandou).setIcon(R.drawable.ic_xibaibai_feedback).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    return super.onCreateOptionsMenu(menu);
  }

  public boolean onMenuItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_feedback)
    {
      Intent intent = new Intent(this, FeedbackActivity.class);
      intent.setAction("ACTION_FEEDBACK_STORAGE");
      startActivity(intent);
    }

    // Still passes the item to super after starting feedback, and returns its result.
    return super.onMenuItemSelected(item);
  }
}
