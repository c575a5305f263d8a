package com.brarofen.p4.app.button.model;

import com.brarofen.entities.app.IAppLiteInfo;

/**
 * Builds the log model of an app.
 */
public final class AppLogModelFactory
{
  private AppLogModelFactory()
  {
  }

  public static AppLogModel create(IAppLiteInfo app)
  {
    return create(app, null);
  }

  public static AppLogModel create(IAppLiteInfo app, String sessionId)
  {
    return new AppLogModel(app.getAppLitePackageName(), app.getAppLiteVersionCode(),
        app.getAppLiteTitle(), sessionId);
  }

  /**
   * The log model of an installed app.
   */
  public static AppLogModel createLocalAppModel(com.brarofen.appmanager.LocalAppInfo app)
  {
    return new AppLogModel(app.getPackageName(), app.getVersionCode(), app.getTitle(), null);
  }

  public static AppLogModel createLogModel(IAppLiteInfo app)
  {
    return create(app);
  }

  /**
   * The log content of a page or view that shows the app.
   */
  public static com.brarofen.p4.log.LoggerV3.ContentLogBuilder buildPackage(AppLogModel model)
  {
    return model.toContentLog();
  }

  public static com.brarofen.p4.log.LoggerV3.ContentLogBuilder createPageModel(AppLogModel model)
  {
    return buildPackage(model);
  }
}
