/*
 * Launches the settings screens: each SettingActivityLabel carries the Activity class it opens,
 * and both helpers build an Intent for that class. An Activity context gets a launch that can
 * return a result; any other context gets the new-task flag instead, since only an Activity can
 * start another without it.
 */
package com.brarofen.p4.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public final class SettingActivityHelper
{

  public enum SettingActivityLabel
  {
    MAIN(MainSettingActivity.class),
    NOTIFY(NotifySettingActivity.class),
    DOWNLOAD(DownloadSettingActivity.class),
    XIBAIBAI(XibaibaiSettingActivity.class),
    CLOUD_BACKUP(CloudBackupSettingActivity.class),
    BACKGROUND(BackgroundSettingActivity.class),
    CONTENT_RECOMMEND(ContentRecommendSettingActivity.class),
    ABOUT(AboutSettingActivity.class),
    CLEAN(CleanSettingActivity.class);

    /**
     * The screen class passed to the Intent constructor by both helpers below.
     */
    private Class activityClass;

    SettingActivityLabel(Class activityClass)
    {
      this.activityClass = activityClass;
    }

  }

  /**
   * The extra key under which the chosen preference key is sent to the started screen.
   */
  public static String selectionPreferenceKey = "selection_preference_key";

  public static void startSettingActivity(Context context,
                                          SettingActivityLabel label,
                                          int rememberRequestResultCode,
                                          String selectionPreferenceKey,
                                          Bundle bundle)
  {
    Intent intent = new Intent(context, label.activityClass);
    if (!TextUtils.isEmpty(selectionPreferenceKey))
    {
      // The field name is qualified because the parameter of the same name shadows the static
      // field. A null or empty parameter adds no extra.
      intent.putExtra(SettingActivityHelper.selectionPreferenceKey, selectionPreferenceKey);
    }
    if (bundle != null)
    {
      // These extras are merged after the selection extra, so a bundle entry under the same key
      // replaces it.
      intent.putExtras(bundle);
    }

    if (context instanceof Activity)
    {
      ((Activity) context).startActivityForResult(intent, rememberRequestResultCode);
    }
    else
    {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public static Intent createIntent(Context context, SettingActivityLabel label)
  {
    Intent intent = new Intent(context, label.activityClass);
    if (!(context instanceof Activity))
    {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }
  
}
