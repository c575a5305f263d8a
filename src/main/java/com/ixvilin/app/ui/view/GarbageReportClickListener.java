/*
 * Opens the report overlay for one garbage item over the full-screen root, animating the garbage
 * dialog out and the report overlay in.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.ViewUtils;

class GarbageReportClickListener implements View.OnClickListener {
  final GarbageDialog dialog;
  final BaseItem garbage;

  GarbageReportClickListener(final GarbageDialog dialog, final BaseItem garbage) {
    this.dialog = dialog;
    this.garbage = garbage;
  }

  @Override
  public void onClick(final View v) {
     ViewGroup viewGroup = (ViewGroup) ViewUtils.findViewInRoot(v, R.id.fullscreen_content);
      GarbageReportDialog reportDialog = (GarbageReportDialog) ViewUtils.inflate(viewGroup, 2130903104);
      reportDialog.setGarbage(garbage);
      viewGroup.addView(reportDialog, -1, -1);
      // The callback removes the garbage dialog from its parent once called, so the dialog leaves
      // the view tree instead of only being animated away.
      ViewUtils.startAnimations(new GarbageReportDismissCallback(this),
          dialog, Integer.valueOf(2130968593), reportDialog, Integer.valueOf(2130968592));
    }
}
