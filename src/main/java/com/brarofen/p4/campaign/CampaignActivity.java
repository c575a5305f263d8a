package com.brarofen.p4.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.brarofen.p4.activity.BaseActivity;

/**
 * Shows a campaign page that another page opened ("ixvilin.intent.extra.URL"), with its title,
 * action bar, orientation and full-screen as asked.
 */
public class CampaignActivity extends BaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String title = intent.getStringExtra("ixvilin.intent.extra.TITLE");
    if (!TextUtils.isEmpty(title))
    {
      setTitle(title);
    }
    if (!intent.getBooleanExtra("ixvilin.intent.extra.SHOW_ACTION_BAR", true))
    {
      getSupportActionBar().hide();
    }
    if (intent.hasExtra("ixvilin.intent.extra.IS_PORTRAIT"))
    {
      setRequestedOrientation(intent.getBooleanExtra("ixvilin.intent.extra.IS_PORTRAIT", true) ? 1 : 0);
    }
    if (intent.getBooleanExtra("ixvilin.intent.extra.IS_FULLSCREEN", false))
    {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    if (savedInstanceState == null)
    {
      CampaignFragment fragment = new CampaignFragment();
      fragment.setArguments(intent.getExtras());
      getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
  }
}
