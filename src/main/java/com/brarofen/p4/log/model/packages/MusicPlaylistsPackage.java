/*
 * Immutable Wire protobuf message with three optional string fields: content_id, content_title and
 * content_play_count. It is built through its nested Builder, whose build() copies the fields into
 * final fields. Equality and the cached hash use all three fields.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class MusicPlaylistsPackage extends Message {

  /**
   * The constructor does not apply this default, so a field the builder leaves unset is null in
   * the message.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_TITLE = "";
  public static final String DEFAULT_CONTENT_PLAY_COUNT = "";

  @ProtoField(tag = 1, type = STRING)
  public final String content_id;

  @ProtoField(tag = 2, type = STRING)
  public final String content_title;

  /**
   * Declared STRING, so a play count is carried as text with no numeric check.
   */
  @ProtoField(tag = 3, type = STRING)
  public final String content_play_count;

  private MusicPlaylistsPackage(Builder builder) {
    super(builder);
    this.content_id = builder.content_id;
    this.content_title = builder.content_title;
    this.content_play_count = builder.content_play_count;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MusicPlaylistsPackage)) return false;
    MusicPlaylistsPackage o = (MusicPlaylistsPackage) other;
    // All three fields must match. Because the class is final, any object that isn't exactly a
    // MusicPlaylistsPackage already returned false.
    return equals(content_id, o.content_id)
        && equals(content_title, o.content_title)
        && equals(content_play_count, o.content_play_count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the hash is not yet computed. content_id "a" (97) with title and count null gives
    // 97 × 37 × 37 = 132793.
    if (result == 0) {
      result = content_id != null ? content_id.hashCode() : 0;
      result = result * 37 + (content_title != null ? content_title.hashCode() : 0);
      result = result * 37 + (content_play_count != null ? content_play_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MusicPlaylistsPackage> {

    public String content_id;
    public String content_title;
    public String content_play_count;

    public Builder() {
    }

    public Builder(MusicPlaylistsPackage message) {
      super(message);
      // A null source leaves all three fields null.
      if (message == null) return;
      this.content_id = message.content_id;
      this.content_title = message.content_title;
      this.content_play_count = message.content_play_count;
    }

    public Builder content_id(String content_id) {
      this.content_id = content_id;
      return this;
    }

    public Builder content_title(String content_title) {
      this.content_title = content_title;
      return this;
    }

    public Builder content_play_count(String content_play_count) {
      this.content_play_count = content_play_count;
      return this;
    }

    @Override
    public MusicPlaylistsPackage build() {
      // Each call returns a new instance, so later setter calls affect only messages built
      // afterwards.
      return new MusicPlaylistsPackage(this);
    }
  }
}
