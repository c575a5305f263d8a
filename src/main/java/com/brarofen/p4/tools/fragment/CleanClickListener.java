package com.brarofen.p4.tools.fragment;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.clean.activity.XibaibaiScanDetailActivity;
import com.brarofen.p4.clean.util.CleanLogUtil;

/**
 * Opens the store's junk scan from the tools list.
 */
final class CleanClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  CleanClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    Intent intent = new Intent(fragment.activity, XibaibaiScanDetailActivity.class);
    intent.setAction("xibaibai_scan_action");
    intent.putExtra("xibaibai_source", CleanLogUtil.ScanSource.HOME);
    fragment.activity.startActivity(intent);
  }
}
