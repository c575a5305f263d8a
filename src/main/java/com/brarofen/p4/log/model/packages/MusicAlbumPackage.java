/*
 * Immutable Wire protobuf message with five optional string fields, tags 1 to 5. Values such as
 * content_releaseDate and content_play_count are kept as text. Callers fill the nested Builder
 * with chained setters or copy an existing message into it. build() then copies every field into a
 * final field. Equality and the cached hash both cover all five fields.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class MusicAlbumPackage extends Message {

  /**
   * The constructor ignores these defaults, so every field left unset in the builder is null in
   * the message.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_NAME = "";
  public static final String DEFAULT_CONTENT_LANGUAGE = "";
  public static final String DEFAULT_CONTENT_RELEASEDATE = "";
  public static final String DEFAULT_CONTENT_PLAY_COUNT = "";

  @ProtoField(tag = 1, type = STRING)
  public final String content_id;

  @ProtoField(tag = 2, type = STRING)
  public final String content_name;

  @ProtoField(tag = 3, type = STRING)
  public final String content_language;

  /**
   * Stored as a string, so no date format is checked here.
   */
  @ProtoField(tag = 4, type = STRING)
  public final String content_releaseDate;

  /**
   * The play count is also a string, so any numeric use is left to the caller.
   */
  @ProtoField(tag = 5, type = STRING)
  public final String content_play_count;

  private MusicAlbumPackage(Builder builder) {
    super(builder);
    this.content_id = builder.content_id;
    this.content_name = builder.content_name;
    this.content_language = builder.content_language;
    this.content_releaseDate = builder.content_releaseDate;
    this.content_play_count = builder.content_play_count;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MusicAlbumPackage)) return false;
    MusicAlbumPackage o = (MusicAlbumPackage) other;
    // The messages are equal only when all five fields match; a difference in any one makes them
    // unequal.
    return equals(content_id, o.content_id)
        && equals(content_name, o.content_name)
        && equals(content_language, o.content_language)
        && equals(content_releaseDate, o.content_releaseDate)
        && equals(content_play_count, o.content_play_count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached after the first call unless the result is 0. With content_id "a" (97) and the rest
    // null, the hash is 97 × 37 × 37 × 37 × 37 = 181793617. Each later field multiplies the
    // earlier total by another 37 before adding its own hash.
    if (result == 0) {
      result = content_id != null ? content_id.hashCode() : 0;
      result = result * 37 + (content_name != null ? content_name.hashCode() : 0);
      result = result * 37 + (content_language != null ? content_language.hashCode() : 0);
      result = result * 37 + (content_releaseDate != null ? content_releaseDate.hashCode() : 0);
      result = result * 37 + (content_play_count != null ? content_play_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MusicAlbumPackage> {

    public String content_id;
    public String content_name;
    public String content_language;
    public String content_releaseDate;
    public String content_play_count;

    public Builder() {
    }

    public Builder(MusicAlbumPackage message) {
      super(message);
      // A null source message leaves all five fields null.
      if (message == null) return;
      this.content_id = message.content_id;
      this.content_name = message.content_name;
      this.content_language = message.content_language;
      this.content_releaseDate = message.content_releaseDate;
      this.content_play_count = message.content_play_count;
    }

    /**
     * Setters store the argument unchanged, null included, and return the builder for chaining.
     */
    public Builder content_id(String content_id) {
      this.content_id = content_id;
      return this;
    }

    public Builder content_name(String content_name) {
      this.content_name = content_name;
      return this;
    }

    public Builder content_language(String content_language) {
      this.content_language = content_language;
      return this;
    }

    public Builder content_releaseDate(String content_releaseDate) {
      this.content_releaseDate = content_releaseDate;
      return this;
    }

    public Builder content_play_count(String content_play_count) {
      this.content_play_count = content_play_count;
      return this;
    }

    @Override
    public MusicAlbumPackage build() {
      // Builds a new message from the builder's current values; the builder remains usable
      // afterwards.
      return new MusicAlbumPackage(this);
    }
  }
}
