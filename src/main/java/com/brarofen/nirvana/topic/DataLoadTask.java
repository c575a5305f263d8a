package com.brarofen.nirvana.topic;

import android.os.AsyncTask;

import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/**
 * Fetches the topic's cards and shows them; a topic without cards shows the empty tip.
 */
final class DataLoadTask extends AsyncTask<Void, Void, Model> {

  /** A topic's cards come in one page. */
  static final int MAX_CARDS = 100;

  private final TopicFragment fragment;

  DataLoadTask(TopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected Model doInBackground(Void... params) {
    try {
      Model page = new Model();
      page.children = fragment.createDataLoader().loadPage(0, MAX_CARDS).items;
      return page;
    } catch (ExecutionException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(Model page) {
    if (fragment.getContentView() == null) {
      return;
    }
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    if (page == null || page.children == null || page.children.isEmpty()) {
      fragment.showEmptyTips();
      return;
    }
    fragment.getAdapter().setData(page.children);
    fragment.isDataLoaded = true;
  }
}
