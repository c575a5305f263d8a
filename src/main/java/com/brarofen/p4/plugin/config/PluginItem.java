/*
 * Serializable record of one plugin entry with public name, minimum version, function and preset
 * URI fields; toString prints all four.
 */
package com.brarofen.p4.plugin.config;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PluginItem implements Serializable {
  public String name;
  public int minVersion;
  public String function;
  public String presetUri;

  @Override
  public String toString() {
    return "PluginItem{" + "name='" + name + '\'' + ", minVersion="
        + minVersion + ", function='" + function + '\'' + ", presetUri="
        + presetUri + '}';
  }
}
