package com.brarofen.nirvana.framework.ui;

import android.view.View;

import com.brarofen.nirvana.core.Model;

/**
 * Shows one part of a model in one view of a card.
 */
public abstract class ViewBinder {

  private View view;

  final void attach(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

  protected void bind(Model model) {}

  public void unbind() {}
}
