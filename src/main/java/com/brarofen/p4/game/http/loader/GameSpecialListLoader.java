package com.brarofen.p4.game.http.loader;

import com.brarofen.p4.app.http.loader.AppSpecialListLoader;

/**
 * Pages through the game specials.
 */
public class GameSpecialListLoader extends AppSpecialListLoader
{
  public GameSpecialListLoader()
  {
    super("GAME");
  }
}
