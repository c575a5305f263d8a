package com.brarofen.nirvana.topic.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.nirvana.binder.ImageBinder;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.core.binder.ClickBinder;
import com.brarofen.nirvana.core.binder.TextBinder;
import com.brarofen.nirvana.framework.ui.ViewPresenter;
import com.brarofen.utils.ViewInflater;

/**
 * A section of a topic: its title, and one row per child model below it.
 */
public final class TopicSectionPresenter extends ViewPresenter {

  private final ViewGroup container;

  private TopicSectionPresenter(ViewGroup view) {
    super(view);
    container = (ViewGroup) view.findViewById(R.id.container);
  }

  public static TopicSectionPresenter create(ViewGroup sectionView) {
    TopicSectionPresenter presenter = new TopicSectionPresenter(sectionView);
    presenter.bindChild(R.id.title, new TextBinder());
    return presenter;
  }

  @Override
  public void bind(Model model) {
    super.bind(model);
    container.removeAllViews();
    for (Model child : model.children) {
      View row = ViewInflater.inflate(container, R.layout.nirvana_topic_card);
      new ViewPresenter((ViewGroup) row).bindChild(R.id.title, new TextBinder())
          .bindChild(R.id.icon, new ImageBinder(ImageBinder.ICON)).bindRoot(new ClickBinder())
          .bind(child);
      container.addView(row);
    }
  }
}
