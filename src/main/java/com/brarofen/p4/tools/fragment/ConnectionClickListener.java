package com.brarofen.p4.tools.fragment;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.connection.ui.ConnectionActivity;

/**
 * Opens the connection to a computer.
 */
final class ConnectionClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  ConnectionClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    fragment.activity.startActivity(new Intent(fragment.activity, ConnectionActivity.class));
  }
}
