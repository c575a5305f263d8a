/*
 * Wraps a list of GameLiteInfo entries behind a getter; with no initializer or setter here, the
 * list starts null.
 */
package com.brarofen.entities.app;

import com.brarofen.entities.game.GameLiteInfo;

import java.io.Serializable;
import java.util.List;

public class GameAppsInfo implements Serializable {

  private List<GameLiteInfo> apps;

  public List<GameLiteInfo> getApps() {
    return apps;
  }

}
