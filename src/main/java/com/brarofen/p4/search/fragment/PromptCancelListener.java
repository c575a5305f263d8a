package com.brarofen.p4.search.fragment;

import android.content.DialogInterface;

/**
 * A cancelled install or upgrade prompt closes the campaign page too.
 */
final class PromptCancelListener implements DialogInterface.OnCancelListener {

  private final InAppCampaignFragment fragment;

  PromptCancelListener(InAppCampaignFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    fragment.finishActivity();
  }
}
