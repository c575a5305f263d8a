package com.brarofen.p4.account.fragment;

import android.app.Activity;
import android.view.View;

import com.brarofen.p4.account.http.model.UserCenterModel;
import com.brarofen.p4.view.dialog.CommonDialog;
import com.brarofen.utils.ShareType;

/**
 * A share target of the summary's share dialog: the dialog closes, the profile turns public, and
 * the summary image goes with the page's share text and address to the target's app.
 */
abstract class ShareTargetListener implements View.OnClickListener
{
  private final AccountSummaryFragment fragment;
  private final CommonDialog dialog;
  private final ShareType shareType;

  ShareTargetListener(AccountSummaryFragment fragment, CommonDialog dialog, ShareType shareType)
  {
    this.fragment = fragment;
    this.dialog = dialog;
    this.shareType = shareType;
  }

  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
    Activity activity = fragment.getActivity();
    if (activity == null)
    {
      return;
    }
    AccountSummaryFragment.publishProfile(fragment);
    UserCenterModel center = fragment.headerModel.userCenterModel;
    shareType.share(activity, shareType.getShareIntent(fragment.getSummaryFile(),
        center.shareContent + " " + center.shareUrl));
  }
}
