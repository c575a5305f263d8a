package com.brarofen.p4.clean.activity;

import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.mvc.Action;
import com.brarofen.p4.clean.controller.CleanController;

/**
 * The popup's "clean" button: the checked garbage is cleaned, the user told how much was freed, and
 * the popup closes.
 */
final class PopupConfirmListener implements Action {

  private final CleanNotifyTransparentActivity activity;

  PopupConfirmListener(CleanNotifyTransparentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void execute() {
    long cleaned = CleanController.getInstance().clean(activity.adapter.getCheckedGarbage());
    Toast.makeText(activity, activity.getString(R.string.clean_notify_popup_cleaned,
        TextUtil.formatSizeInfo(cleaned)), Toast.LENGTH_SHORT).show();
    activity.finish();
  }
}
