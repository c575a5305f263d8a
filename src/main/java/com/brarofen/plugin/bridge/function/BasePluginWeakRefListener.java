/*
 * Base of the app-change and download listeners; setRef takes any object.
 */
package com.brarofen.plugin.bridge.function;

public interface BasePluginWeakRefListener {

  void setRef(Object object);
}
