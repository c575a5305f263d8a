/*
 * Shows the mixed hot-queries detail list under a default title, with the action bar's home button
 * acting as back. onCreate places a MixedDetailSearchHotQueriesFragment without arguments in the
 * content frame. onMenuItemSelected handles only the home item and passes every other item to the
 * superclass.
 */
package com.brarofen.p4.search.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.fragment.MixedDetailSearchHotQueriesFragment;

import org.apache.http.message.BasicNameValuePair;

public class MixedDetailHotQueriesActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);
    getSupportActionBar().setTitle(R.string.p4_search_hot_queries_title_default);

    MixedDetailSearchHotQueriesFragment fragment = new MixedDetailSearchHotQueriesFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace removes any fragment already in the frame, so one detail fragment is shown.
    transaction.replace(R.id.content_frame, fragment);
    transaction.commit();

    // page logging setup; the computed values are not used
    PhoenixApplication.getLogManager();
    getWindow().getDecorView();
    LogPageUriSegment.SEARCH_HOT_QUERY.getSegment();
    getWindow().getDecorView();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.TYPE.getKey(), "1");
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
  }

  @Override
  public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
    final boolean result;
    // The home item is treated as a back press, and returning true marks it handled.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      result = true;
    } else {
      result = super.onMenuItemSelected(featureId, item);
    }
    return result;
  }
}
