package com.brarofen.p4.account.fragment;

import com.brarofen.p4.view.dialog.CommonDialog;
import com.brarofen.utils.ShareType;

/** Shares the summary to Weibo. */
final class WeiboShareListener extends ShareTargetListener
{
  WeiboShareListener(AccountSummaryFragment fragment, CommonDialog dialog)
  {
    super(fragment, dialog, ShareType.WEIBO);
  }
}
