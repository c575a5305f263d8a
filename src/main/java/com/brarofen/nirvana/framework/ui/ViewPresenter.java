package com.brarofen.nirvana.framework.ui;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.nirvana.core.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A card view with the binders that show a model in it: each binder is attached to a child view
 * (by id) or to the card itself, and they bind in the order they were added, children first.
 */
public class ViewPresenter {

  private final ViewGroup view;
  private final List<ViewBinder> childBinders = new ArrayList<ViewBinder>();
  private final List<ViewBinder> rootBinders = new ArrayList<ViewBinder>();

  public ViewPresenter(ViewGroup view) {
    this.view = view;
  }

  /** A child the layout lacks is skipped. */
  public final ViewPresenter bindChild(int id, ViewBinder binder) {
    View child = view.findViewById(id);
    if (child != null) {
      binder.attach(child);
      childBinders.add(binder);
    }
    return this;
  }

  public final ViewPresenter bindRoot(ViewBinder binder) {
    binder.attach(view);
    rootBinders.add(binder);
    return this;
  }

  public final ViewGroup getView() {
    return view;
  }

  public void bind(Model model) {
    for (ViewBinder binder : childBinders) {
      binder.unbind();
      binder.bind(model);
    }
    for (ViewBinder binder : rootBinders) {
      binder.unbind();
      binder.bind(model);
    }
  }
}
