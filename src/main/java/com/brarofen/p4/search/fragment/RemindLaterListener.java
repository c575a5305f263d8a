package com.brarofen.p4.search.fragment;

import android.content.DialogInterface;

/**
 * "Remind me later" on the install or upgrade prompt: closes the prompt and the campaign page.
 */
final class RemindLaterListener implements DialogInterface.OnClickListener {

  private final InAppCampaignFragment fragment;

  RemindLaterListener(InAppCampaignFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    fragment.finishActivity();
  }
}
