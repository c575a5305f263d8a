package com.brarofen.p4.app.button.controller;

import android.content.Context;
import android.content.Intent;

import com.brarofen.mvc.Action;
import com.brarofen.utils.ActivityUtils;

/**
 * Opens the installed app.
 */
final class OpenAppAction implements Action
{
  private final AppButtonController controller;

  OpenAppAction(AppButtonController controller)
  {
    this.controller = controller;
  }

  @Override
  public void execute()
  {
    if (controller.button == null || controller.model == null)
    {
      return;
    }
    Context context = controller.button.getContext();
    Intent intent = context.getPackageManager()
        .getLaunchIntentForPackage(controller.model.getPackageName());
    if (intent != null)
    {
      ActivityUtils.safeStartActivity(context, intent);
    }
  }
}
