/*
 * Defines a Wire protobuf message with one optional int32 field, game_count, under tag 1.
 * Instances are immutable and are made through the nested Builder: setters fill its public field,
 * and build passes the builder to the constructor, which copies the value across. equals and
 * hashCode both look only at game_count, and the hash is cached on the message after first use.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

public final class GameLauncherPackage extends Message
{
  /**
   * The constructor does not apply this default, so a builder whose game_count was never set
   * yields a message whose game_count is null.
   */
  public static final Integer DEFAULT_GAME_COUNT = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer game_count;

  GameLauncherPackage(GameLauncherPackage.Builder builder)
  {
    super(builder);
    this.game_count = builder.game_count;
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof GameLauncherPackage))
      return false;
    GameLauncherPackage otherPackage = (GameLauncherPackage)other;
    return equals(this.game_count, otherPackage.game_count);
  }

  @Override
  public int hashCode()
  {
    // The hashCode field inherited from Message is a cache where zero means not yet computed; a
    // game_count of null or 0 hashes to 0, so those messages recompute on every call with the same
    // result.
    int result = this.hashCode;
    if (result != 0)
      return result;
    result = this.game_count != null ? this.game_count.hashCode() : 0;
    this.hashCode = result;
    return result;
  }

  public static final class Builder extends Message.Builder<GameLauncherPackage>
  {
    public Integer game_count;

    public Builder()
    {
    }

    /**
     * Passing null gives an empty builder; otherwise game_count is copied so it can be changed and
     * rebuilt.
     */
    public Builder(GameLauncherPackage gameLauncherPackage)
    {
      super(gameLauncherPackage);
      if (gameLauncherPackage != null)
        this.game_count = gameLauncherPackage.game_count;
    }

    @Override
    public GameLauncherPackage build()
    {
      return new GameLauncherPackage(this);
    }

    public GameLauncherPackage.Builder game_count(Integer game_count)
    {
      this.game_count = game_count;
      return this;
    }
  }
}
