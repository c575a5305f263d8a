package com.brarofen.nirvana.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.image.ImageLoader;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.framework.ui.ViewPresenter;
import com.brarofen.nirvana.framework.ui.adapter.DataAdapter;
import com.brarofen.p4.PhoenixApplication;

/**
 * Shows each model through the presenter the subclass makes for it, and fetches the images of the
 * next rows ahead of the scroll.
 */
public abstract class PresenterAdapter extends DataAdapter<Model> {

  protected abstract ViewPresenter createPresenter(ViewGroup parent, Object item);

  /** How many rows past the one shown have their images fetched ahead. */
  protected int getPreloadCount() {
    return 0;
  }

  /** The image of the row at the position; null for none. */
  protected String getImageUri(int position) {
    return null;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Model model = getItem(position);
    ViewPresenter presenter = createPresenter(parent, model);
    presenter.bind(model);
    int end = Math.min(getCount(), position + 1 + getPreloadCount());
    for (int i = position + 1; i < end; i++) {
      String uri = getImageUri(i);
      if (uri != null) {
        ImageLoader.getDefault(PhoenixApplication.getAppContext()).loadNetworkImage(uri);
      }
    }
    return presenter.getView();
  }
}
