package com.brarofen.p4.account.fragment;

import com.brarofen.p4.view.dialog.CommonDialog;
import com.brarofen.utils.ShareType;

/** Shares the summary to WeChat's moments. */
final class WechatTimelineShareListener extends ShareTargetListener
{
  WechatTimelineShareListener(AccountSummaryFragment fragment, CommonDialog dialog)
  {
    super(fragment, dialog, ShareType.WECHAT_TIMELINE);
  }
}
