package com.brarofen.logv3.toolkit;

import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;

/**
 * Tags views for the view-tree logger: the module of a view group, the element of a view.
 */
public class ViewLogHelper {

  private static final ViewLogHelper INSTANCE = new ViewLogHelper();

  public static ViewLogHelper getInstance() {
    return INSTANCE;
  }

  public ViewLogHelper tagView(View view, String module) {
    LogManager.getLogger().setModuleTag(view, module);
    return this;
  }

  public ViewLogHelper tagElement(View view, ViewLogPackage.Element element, ViewLogPackage.Action action,
      String name) {
    LogManager.getLogger().setViewPackageTag(view, element, action, name);
    return this;
  }
}
