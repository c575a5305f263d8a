package com.brarofen.p4.gift.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixvilin.R;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.gift.task.GiftTask;

/**
 * Pops up a gift the detail page was opened for, with a button that takes it.
 */
public final class GiftDetailPopUpCardView
{
  private GiftDetailPopUpCardView()
  {
  }

  public static void show(final GiftModel gift, final Activity activity)
  {
    if (activity == null || activity.isFinishing())
    {
      return;
    }
    new AlertDialog.Builder(activity)
        .setMessage(gift.getDescription())
        .setPositiveButton(R.string.gift_take, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            new GiftTask(gift, activity).execute();
          }
        })
        .setNegativeButton(R.string.cancel, null)
        .show();
  }
}
