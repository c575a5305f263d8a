/*
 * Contract for any type that can report its tab identifier as a string.
 */
package com.brarofen.entities.app;

public interface TabCategory {
  public String getTabId();
}
