package com.brarofen.p4.account.fragment;

import com.brarofen.p4.view.dialog.CommonDialog;
import com.brarofen.utils.ShareType;

/** Shares the summary to any app the user picks. */
final class MoreShareListener extends ShareTargetListener
{
  MoreShareListener(AccountSummaryFragment fragment, CommonDialog dialog)
  {
    super(fragment, dialog, ShareType.COMMON);
  }
}
