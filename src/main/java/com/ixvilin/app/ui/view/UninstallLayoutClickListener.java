/*
 * Back-button handler that runs the layout's back handling with no activity and then logs a
 * go-back click.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.logging.ClickEvent;

class UninstallLayoutClickListener implements View.OnClickListener {
  final RemovableLayout layout;

  UninstallLayoutClickListener(final RemovableLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(final View v) {
    layout.handleBack(null);
    new ClickEvent().goBack().report();
  }
}
