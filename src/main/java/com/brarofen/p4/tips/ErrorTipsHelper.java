package com.brarofen.p4.tips;

import android.view.View;

import com.ixvilin.R;

/**
 * The error state of a screen: a tip over the target that says the fetch failed, with a retry
 * button that hides the tip and runs the given listener.
 */
public final class ErrorTipsHelper
{
  static final Object ERROR_TAG = new Object();

  private ErrorTipsHelper()
  {
  }

  public static View showErrorTips(View target, final View.OnClickListener retryListener,
      Exception error)
  {
    if (target == null)
    {
      return null;
    }
    final View tip = TipsHelper.addTip(target, ERROR_TAG, R.layout.p4_tips_error,
        target.getContext().getText(R.string.tips_fetch_failed), false);
    if (tip == null)
    {
      return null;
    }
    final View host = (View) tip.getParent();
    tip.findViewById(R.id.tips_retry).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        hideErrorTips(host);
        if (retryListener != null)
        {
          retryListener.onClick(v);
        }
      }
    });
    return tip;
  }

  public static void hideErrorTips(View target)
  {
    if (target != null)
    {
      TipsHelper.removeTags(target, java.util.Collections.singletonList(ERROR_TAG));
    }
  }

}
