package com.brarofen.p4.account.fragment;

import com.brarofen.p4.view.dialog.CommonDialog;
import com.brarofen.utils.ShareType;

/** Shares the summary to WeChat, to a chat. */
final class WechatShareListener extends ShareTargetListener
{
  WechatShareListener(AccountSummaryFragment fragment, CommonDialog dialog)
  {
    super(fragment, dialog, ShareType.WECHAT);
  }
}
