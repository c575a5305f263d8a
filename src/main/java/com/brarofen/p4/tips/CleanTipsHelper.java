package com.brarofen.p4.tips;

import android.text.format.Formatter;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.configs.Config;

import java.util.Collections;

/**
 * The clean tips of the store's pages: a floating bar over a page that tells how much garbage the
 * last scan found (first and second tip) or that a week passed since the last clean (reminder).
 * Each kind is shown once on a view and hidden on its own.
 */
public final class CleanTipsHelper
{
  static final Object CLEAN_TAG = new Object();
  static final Object SECOND_CLEAN_TAG = new Object();
  static final Object REMINDER_TAG = new Object();

  private CleanTipsHelper()
  {
  }

  private static CharSequence garbageText(View target, int textId)
  {
    return target.getContext().getString(textId,
        Formatter.formatFileSize(target.getContext(), Config.getLastGarbageSize()));
  }

  public static View showCleanTips(View target, CleanLogUtil.TipsViewSource source)
  {
    if (target == null)
    {
      return null;
    }
    return TipsHelper.addTip(target, CLEAN_TAG, R.layout.p4_tips_floating,
        garbageText(target, R.string.clean_tips_garbage), true);
  }

  public static void hideCleanTips(View target)
  {
    TipsHelper.removeTags(target, Collections.singletonList(CLEAN_TAG));
  }

  public static View showSecondCleanTips(View target)
  {
    if (target == null)
    {
      return null;
    }
    return TipsHelper.addTip(target, SECOND_CLEAN_TAG, R.layout.p4_tips_floating,
        garbageText(target, R.string.clean_tips_garbage_again), true);
  }

  public static void hideSecondCleanTips(View target)
  {
    TipsHelper.removeTags(target, Collections.singletonList(SECOND_CLEAN_TAG));
  }

  public static View showReminderTips(View target)
  {
    if (target == null)
    {
      return null;
    }
    return TipsHelper.addTip(target, REMINDER_TAG, R.layout.p4_tips_floating,
        target.getContext().getText(R.string.clean_tips_reminder), true);
  }

  public static void hideReminderTips(View target)
  {
    TipsHelper.removeTags(target, Collections.singletonList(REMINDER_TAG));
  }
}
