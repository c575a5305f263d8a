/*
 * Exposes the host's plugin registry to plugins. Function lookup and availability checks go
 * through the application's plugin helper, and version codes come from the PluginManager
 * singleton, keyed by plugin code.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.plugin.PluginManager;
import com.brarofen.plugin.bridge.function.BaseFunction;
import com.brarofen.plugin.bridge.function.PluginFunction;

public class PluginFunctionImpl implements PluginFunction {

  @Override
  public <T extends BaseFunction> T startFunctionIfInstalled(Class<T> functionClass) {
    // Null unless the plugin serving the function is installed and loads.
    return PhoenixApplication.getPluginHelper().getFunction(functionClass);
  }

  @Override
  public <T extends BaseFunction> boolean isPluginInstalled(Class<T> functionClass) {
    // Reports availability only; unlike startFunctionIfInstalled, it does not hand back the
    // function.
    return PhoenixApplication.getPluginHelper().isFunctionAvailable(functionClass);
  }

  @Override
  public int getPluginVersionCode(String pluginCode) {
    PhoenixApplication.getPluginHelper();
    return PluginManager.getInstance().getVersionCode(pluginCode);
  }

}
