package com.brarofen.p4.fragment;

import android.app.Activity;

import com.brarofen.p4.plugin.PluginHelper;
import com.brarofen.plugin.bridge.function.SyncFunction;

/**
 * Opens the plugin's photo backup. Runs once the plugin has started, while the page is still there.
 */
final class PhotoSyncTask extends PluginHelper.EmptyCallback<SyncFunction>
{
  private final MyThingMenuFragment fragment;

  PhotoSyncTask(MyThingMenuFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onStarted(SyncFunction function)
  {
    Activity activity = fragment.getActivity();
    if (activity != null)
    {
      function.startBackupPhotosActivity(activity, "my_things");
    }
  }
}
