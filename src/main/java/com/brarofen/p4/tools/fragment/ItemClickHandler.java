package com.brarofen.p4.tools.fragment;

import android.view.View;

import com.brarofen.p4.ToolItem;

/**
 * Runs a tool row's action (of the given tool) while its page is still attached.
 */
final class ItemClickHandler implements View.OnClickListener {
  private final ToolsListFragment fragment;
  private final View.OnClickListener listener;

  ItemClickHandler(ToolsListFragment fragment, View.OnClickListener listener, ToolItem toolItem) {
    this.fragment = fragment;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (fragment.isAdded()) {
      listener.onClick(view);
    }
  }
}
