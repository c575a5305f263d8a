package com.brarofen.plugin.bridge.function;

/**
 * Asks about the plugin behind a given BaseFunction interface type.
 */
public interface PluginFunction extends BaseFunction {

  /**
   * Check whether the plugin providing the given {@link BaseFunction} is installed
   * 
   * @param clazz
   */
  <T extends BaseFunction> boolean isPluginInstalled(Class<T> clazz);

  <T extends BaseFunction> T startFunctionIfInstalled(Class<T> clazz);

  int getPluginVersionCode(String packageName);

}
