package com.brarofen.logv3.toolkit;

import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;

/**
 * Binds a view to the element it is logged as.
 */
public class ViewLogBinder {

  private static final ViewLogBinder INSTANCE = new ViewLogBinder();

  public static ViewLogBinder getInstance() {
    return INSTANCE;
  }

  public void bindView(View view, ViewLogPackage.Element element, ViewLogPackage.Action action, String name) {
    ViewLogHelper.getInstance().tagElement(view, element, action, name);
  }
}
