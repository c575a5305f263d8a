package com.brarofen.entities.game;

import com.brarofen.entities.app.AppLiteInfo;

import java.io.Serializable;

/**
 * The basic part of a game's detail: the game as an app.
 */
public class GameBasicBean implements Serializable {

  private AppLiteInfo app;

  public AppLiteInfo getApp() {
    return app;
  }
}
