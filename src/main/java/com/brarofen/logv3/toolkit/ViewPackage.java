/*
 * Groups an element, action, vertical, name and optional Long value into one object whose fields
 * are public and can be changed.
 */
package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class ViewPackage {
  public ViewLogPackage.Element element;
  public ViewLogPackage.Action action;
  public UrlPackage.Vertical vertical;
  public String name;
  /**
   * The four-argument constructor leaves this null.
   */
  public Long value;

  public ViewPackage(ViewLogPackage.Element element, ViewLogPackage.Action action,
      UrlPackage.Vertical vertical, String name) {
    this.element = element;
    this.action = action;
    this.vertical = vertical;
    this.name = name;
  }

  /**
   * Same as the four-argument constructor, but also stores the value. A null value is accepted and
   * stored unchanged.
   */
  public ViewPackage(ViewLogPackage.Element element, ViewLogPackage.Action action,
      UrlPackage.Vertical vertical, String name, Long value) {
    this.element = element;
    this.action = action;
    this.vertical = vertical;
    this.name = name;
    this.value = value;
  }

}
