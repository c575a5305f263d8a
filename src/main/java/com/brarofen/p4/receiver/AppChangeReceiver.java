package com.brarofen.p4.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.Collections;

/** Hands the installs, updates and removals of apps to ReceiverMonitor's app action listeners. */
public class AppChangeReceiver extends BroadcastReceiver
{
  private AppChangeReceiver()
  {
  }

  public static void register(Context context)
  {
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
    filter.addDataScheme("package");
    context.getApplicationContext().registerReceiver(new AppChangeReceiver(), filter);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    Uri data = intent.getData();
    // an update sends REMOVED and ADDED with EXTRA_REPLACING, then REPLACED
    if (data == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
        && !Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()))
    {
      return;
    }
    for (ReceiverMonitor.AppActionType type : ReceiverMonitor.AppActionType.values())
    {
      if (type.getActionType().equals(intent.getAction()))
      {
        ReceiverMonitor.getInstance().dispatchAppAction(type,
            Collections.singletonList(data.getSchemeSpecificPart()));
      }
    }
  }
}
