package com.brarofen.p4.search.task;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.brarofen.p4.search.model.BaseSearchResultItem;

import java.net.URISyntaxException;

/**
 * Opens an in-app search result in its app: parses the result's intent off the main thread and
 * starts it in that app.
 */
public class SearchAppInfoTask extends AsyncTask<Void, Void, Intent> {

  private final Context context;
  private final BaseSearchResultItem.SearchAppInfo searchAppInfo;

  public SearchAppInfoTask(Context context, BaseSearchResultItem.SearchAppInfo searchAppInfo) {
    this.context = context;
    this.searchAppInfo = searchAppInfo;
  }

  @Override
  protected Intent doInBackground(Void... params) {
    if (searchAppInfo.getIntentInfo() == null || searchAppInfo.getIntentInfo().intent == null) {
      return null;
    }
    try {
      Intent intent = Intent.parseUri(searchAppInfo.getIntentInfo().intent, 0);
      intent.setPackage(searchAppInfo.getPackage());
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return intent;
    } catch (URISyntaxException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(Intent intent) {
    if (intent == null) {
      return;
    }
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // The installed version doesn't handle the intent: nothing to open.
    }
  }
}
