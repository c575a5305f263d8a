/*
 * Share kinds, each paired with the string getTypeString returns. Several strings differ from the
 * constant names, so callers use getTypeString rather than name().
 */
package com.brarofen.p4.social.manager;

public enum ShareContentType
{
  APP("app"),
  APP_COMMENT("app_comment"),
  FREE_DATA("free_data"),
  XIBAIBAI_APP_WASH("wandoujia_wash"),
  XIBAIBAI_TRAFFIC_GUIDE("wash_flux_start"),
  XIBAIBAI_TRAFFIC_REPORT("wash_flux_result"),
  ;

  private String typeString;

  ShareContentType(String type)
  {
    this.typeString = type;
  }

  public final String getTypeString()
  {
    return typeString;
  }
  
}
