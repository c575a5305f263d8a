/*
 * Immutable Wire protobuf message with seven string fields and one Boolean under tags 1 to 8. The
 * nested Builder gathers values, either by public field or by setters returning this, and build()
 * hands it to the private constructor that copies each one. equals compares all eight fields
 * pairwise, and hashCode folds them in declaration order with multiplier 37, storing the result in
 * the inherited hashCode field. Values such as duration and score travel as strings and are not
 * parsed here.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MusicSongPackage extends Message
{
  /**
   * The constructor never substitutes these defaults, so a field left unset stays null, including
   * content_can_download.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_NAME = "";
  public static final String DEFAULT_CONTENT_DURATION = "";
  public static final String DEFAULT_CONTENT_REGION = "";
  public static final String DEFAULT_CONTENT_LANGUAGE = "";
  /**
   * Blank final, filled in by the static block, which sets it to Boolean.FALSE.
   */
  public static final Boolean DEFAULT_CONTENT_CAN_DOWNLOAD;
  public static final String DEFAULT_CONTENT_STYLE = "";
  public static final String DEFAULT_CONTENT_SCORE = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String content_name;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String content_duration;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String content_region;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String content_language;

  /**
   * This is the only BOOL field, and null, true and false are three distinct states in equals and
   * hashCode.
   */
  @ProtoField(tag=6, type=Message.Datatype.BOOL)
  public final Boolean content_can_download;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String content_style;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String content_score;

  static
  {
    DEFAULT_CONTENT_CAN_DOWNLOAD = Boolean.valueOf(false);
  }

  /**
   * super(builder) must run before the field copies. The copies take references as they stand at
   * build() time, with no validation or defaulting.
   */
  private MusicSongPackage(Builder builder)
  {
    super(builder);
    this.content_id = builder.content_id;
    this.content_name = builder.content_name;
    this.content_duration = builder.content_duration;
    this.content_region = builder.content_region;
    this.content_language = builder.content_language;
    this.content_can_download = builder.content_can_download;
    this.content_style = builder.content_style;
    this.content_score = builder.content_score;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof MusicSongPackage))
      return false;
    MusicSongPackage that = (MusicSongPackage)other;
    // The field order matches hashCode, so equal messages get equal hashes; two messages with all
    // fields null are equal.
    return (equals(this.content_id, that.content_id)) && (equals(this.content_name, that.content_name)) && (equals(this.content_duration, that.content_duration)) && (equals(this.content_region, that.content_region)) && (equals(this.content_language, that.content_language)) && (equals(this.content_can_download, that.content_can_download)) && (equals(this.content_style, that.content_style)) && (equals(this.content_score, that.content_score));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    // Zero doubles as not yet computed, so a message hashing to 0 recomputes every time. Example:
    // with only content_can_download set to true (hash 1231), the first five steps give 0, then
    // the result becomes 1231, 45547 and 1685239.
    if (result == 0)
    {
      result = this.content_id != null ? this.content_id.hashCode() : 0;
      result = result * 37 + (this.content_name != null ? this.content_name.hashCode() : 0);
      result = result * 37 + (this.content_duration != null ? this.content_duration.hashCode() : 0);
      result = result * 37 + (this.content_region != null ? this.content_region.hashCode() : 0);
      result = result * 37 + (this.content_language != null ? this.content_language.hashCode() : 0);
      result = result * 37 + (this.content_can_download != null ? this.content_can_download.hashCode() : 0);
      result = result * 37 + (this.content_style != null ? this.content_style.hashCode() : 0);
      result = result * 37 + (this.content_score != null ? this.content_score.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MusicSongPackage>
  {
    public String content_id;
    public String content_name;
    public String content_duration;
    public String content_region;
    public String content_language;
    public Boolean content_can_download;
    public String content_style;
    public String content_score;

    public Builder()
    {
    }

    /**
     * With null the builder starts empty. Otherwise all eight values are copied, letting a caller
     * change one field and build a new message.
     */
    public Builder(MusicSongPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.content_id = message.content_id;
      this.content_name = message.content_name;
      this.content_duration = message.content_duration;
      this.content_region = message.content_region;
      this.content_language = message.content_language;
      this.content_can_download = message.content_can_download;
      this.content_style = message.content_style;
      this.content_score = message.content_score;
    }

    public MusicSongPackage build()
    {
      return new MusicSongPackage(this);
    }

    /**
     * Passing null clears the field rather than restoring the false default.
     */
    public Builder content_can_download(Boolean content_can_download)
    {
      this.content_can_download = content_can_download;
      return this;
    }

    public Builder content_duration(String content_duration)
    {
      this.content_duration = content_duration;
      return this;
    }

    public Builder content_id(String content_id)
    {
      this.content_id = content_id;
      return this;
    }

    public Builder content_language(String content_language)
    {
      this.content_language = content_language;
      return this;
    }

    public Builder content_name(String content_name)
    {
      this.content_name = content_name;
      return this;
    }

    public Builder content_region(String content_region)
    {
      this.content_region = content_region;
      return this;
    }

    public Builder content_score(String content_score)
    {
      this.content_score = content_score;
      return this;
    }

    public Builder content_style(String content_style)
    {
      this.content_style = content_style;
      return this;
    }
  }
}
