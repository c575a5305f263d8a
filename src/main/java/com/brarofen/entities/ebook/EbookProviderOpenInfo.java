/*
 * Describes opening through a named provider: open type, minimum version and an OpenIntent of
 * action, data, package and component, all as public strings.
 */
package com.brarofen.entities.ebook;

import java.io.Serializable;

public class EbookProviderOpenInfo implements Serializable {

  public String providerName;
  public String openType;
  public String minVersion;
  public OpenIntent intent;

  public static class OpenIntent implements Serializable {

    public String action;
    public String data;
    public String packageName;
    public String component;
  }
}
