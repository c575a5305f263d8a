/*
 * A plain serializable record of a provider's details: name, domains, icon, filter and weight
 * settings, app package and download link, open and promotion settings, online flag and
 * timestamps.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;

public class ProviderInfo implements Serializable {
  private static final long serialVersionUID = 7751637603713759926L;

  public long id;
  public String name;
  public String domains;
  public String iconUrl;
  public String filterLevel;
  public String sourceWeight;
  public String openPatterns;
  public String packageName;
  public String appDownloadUrl;
  public boolean online;
  public int appVersionCode;
  public int openType;
  public int promotType;
  public long creation;
  public String modification;

}
