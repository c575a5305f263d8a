package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message.Builder;

public final class GameLauncherPackage$Builder extends Message$Builder<GameLauncherPackage>
{
  public Integer game_count;

  public GameLauncherPackage$Builder()
  {
  }

  /**
   * A null message yields an empty builder with game_count null.
   */
  public GameLauncherPackage$Builder(GameLauncherPackage gameLauncherPackage)
  {
    super(gameLauncherPackage);
    if (gameLauncherPackage != null)
      this.game_count = gameLauncherPackage.game_count;
  }

  /**
   * No check is made; game_count may be null in the built message.
   */
  @Override
  public GameLauncherPackage build()
  {
    return new GameLauncherPackage(this);
  }

  public GameLauncherPackage$Builder game_count(Integer game_count)
  {
    this.game_count = game_count;
    return this;
  }
}
