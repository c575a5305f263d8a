package com.brarofen.p4.http.delegate;

/**
 * The store's lists of apps picked for everyone ("apps/common"), named by their type.
 */
public class GetCommonAppsDelegate
{
  public enum CommonType
  {
    FRIENDS, APP_AWARD, GAME_AWARD
  }
}
