package com.brarofen.nirvana.log.binder;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.framework.ui.ViewBinder;
import com.brarofen.p4.log.LogModule;

/**
 * Marks the card for the view log under its module, element, action and name.
 */
public class LogBinder extends ViewBinder {

  private final LogModule module;
  private final ViewLogPackage.Element element;
  private final ViewLogPackage.Action action;
  private final String name;

  public LogBinder(LogModule module, ViewLogPackage.Element element, ViewLogPackage.Action action,
      String name) {
    this.module = module;
    this.element = element;
    this.action = action;
    this.name = name;
  }

  @Override
  protected void bind(Model model) {
    LogManager.getLogger().setModuleTag(getView(), module.getModule())
        .setViewPackageTag(getView(), element, action, name);
  }
}
