/*
 * Immutable Wire protobuf message with two optional text fields, game_count and show_special.
 * Instances are created through its nested Builder and are compared and hashed by both fields.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class GameLauncherPackage extends Message {

  /**
   * The constructor does not apply these defaults, so an unset builder field leaves the message
   * field null.
   */
  public static final String DEFAULT_GAME_COUNT = "";
  public static final String DEFAULT_SHOW_SPECIAL = "";

  /**
   * game_count is declared STRING, so a count travels as text and nothing here checks that it is
   * numeric.
   */
  @ProtoField(tag = 1, type = STRING)
  public final String game_count;

  @ProtoField(tag = 2, type = STRING)
  public final String show_special;

  private GameLauncherPackage(Builder builder) {
    super(builder);
    this.game_count = builder.game_count;
    this.show_special = builder.show_special;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameLauncherPackage)) return false;
    GameLauncherPackage o = (GameLauncherPackage) other;
    return equals(game_count, o.game_count)
        && equals(show_special, o.show_special);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as empty. For game_count "1" (hash 49) and show_special null, the hash
    // is 49 × 37 + 0 = 1813, which is stored for later calls.
    if (result == 0) {
      result = game_count != null ? game_count.hashCode() : 0;
      result = result * 37 + (show_special != null ? show_special.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GameLauncherPackage> {

    public String game_count;
    public String show_special;

    public Builder() {
    }

    public Builder(GameLauncherPackage message) {
      super(message);
      // A null source message leaves both fields null.
      if (message == null) return;
      this.game_count = message.game_count;
      this.show_special = message.show_special;
    }

    public Builder game_count(String game_count) {
      this.game_count = game_count;
      return this;
    }

    public Builder show_special(String show_special) {
      this.show_special = show_special;
      return this;
    }

    @Override
    public GameLauncherPackage build() {
      return new GameLauncherPackage(this);
    }
  }
}
