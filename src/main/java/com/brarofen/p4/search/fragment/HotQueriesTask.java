package com.brarofen.p4.search.fragment;

import android.os.AsyncTask;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.search.manage.HotQueriesManager;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/**
 * Fetches a hot-queries page's queries, keeps them for the page and shows them. A failure keeps
 * what is shown; with nothing shown, it tells that the network failed.
 */
final class HotQueriesTask extends AsyncTask<Void, Void, SearchHotQueries> {

  private final BaseSearchHotQueriesFragment fragment;

  HotQueriesTask(BaseSearchHotQueriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected SearchHotQueries doInBackground(Void... params) {
    try {
      return PhoenixApplication.getDataCache().execute(fragment.createRequest());
    } catch (ExecutionException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(SearchHotQueries queries) {
    if (fragment.getActivity() == null || fragment.getContentView() == null) {
      return;
    }
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    HotQueriesManager manager = HotQueriesManager.getInstance();
    if (queries != null) {
      manager.putQueries(fragment.getCacheKey(), queries);
      fragment.bindQueries(queries);
      if (fragment.queriesListener != null) {
        fragment.queriesListener.onQueriesLoaded(queries);
      }
    } else if (manager.getCachedQueries(fragment.getCacheKey()) == null) {
      TipsHelper.showTips(fragment.getContentView(), TipsType.NO_NETWORK);
    }
  }
}
