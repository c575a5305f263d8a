package com.brarofen.p4.search.view;

import android.view.View;

/**
 * The search box's close button: clears what was typed.
 */
final class CloseClickListener implements View.OnClickListener {

  private final ActionBarSearchView view;

  CloseClickListener(ActionBarSearchView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    view.searchBox.setText("");
  }
}
