package com.brarofen.nirvana.topic;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brarofen.nirvana.core.Model;

import java.util.concurrent.ExecutionException;

/**
 * Fetches the topic and shows it on the cover: title, subtitle and banner.
 */
final class CoverLoadTask extends AsyncTask<Void, Void, Model> {

  private final TopicFragment fragment;

  CoverLoadTask(TopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected Model doInBackground(Void... params) {
    try {
      return fragment.dataSource.loadCover();
    } catch (ExecutionException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(Model model) {
    if (model == null || fragment.getContentView() == null) {
      return;
    }
    fragment.coverView.bind(model);
    fragment.scrollListener.setTitle(model.title);
    if (model.banner != null && !TextUtils.isEmpty(model.banner.imageUri)) {
      fragment.coverImage.loadNetworkImage(model.banner.imageUri);
    }
    fragment.isHeaderLoaded = true;
  }
}
