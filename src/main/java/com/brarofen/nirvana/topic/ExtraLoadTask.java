package com.brarofen.nirvana.topic;

import android.os.AsyncTask;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.nirvana.binder.ImageBinder;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.core.binder.ClickBinder;
import com.brarofen.nirvana.core.binder.TextBinder;
import com.brarofen.nirvana.framework.ui.ViewPresenter;
import com.brarofen.utils.ViewInflater;

import java.util.concurrent.ExecutionException;

/**
 * Fetches the topic's extra models, if its kind has any, and adds one row each under the cover's
 * text.
 */
final class ExtraLoadTask extends AsyncTask<Void, Void, Model> {

  private final TopicFragment fragment;

  ExtraLoadTask(TopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected Model doInBackground(Void... params) {
    try {
      return fragment.dataSource.loadExtra();
    } catch (ExecutionException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(Model extra) {
    if (extra == null || extra.children == null || fragment.getContentView() == null) {
      return;
    }
    for (Model model : extra.children) {
      ViewGroup row = (ViewGroup) ViewInflater.inflate(fragment.coverView.extraContainer,
          R.layout.nirvana_topic_card);
      new ViewPresenter(row).bindChild(R.id.title, new TextBinder())
          .bindChild(R.id.icon, new ImageBinder(ImageBinder.ICON)).bindRoot(new ClickBinder())
          .bind(model);
      fragment.coverView.addExtraView(row);
    }
    fragment.scrollListener.setExtraVisible(true);
  }
}
