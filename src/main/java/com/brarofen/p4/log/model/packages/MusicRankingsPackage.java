/*
 * Immutable Wire protobuf message with six string fields and one Boolean, under tags 1, 2 and 4
 * through 8. The nested Builder collects values through public fields or chaining setters, and
 * build() passes it to the private constructor, which copies every field reference as is. equals
 * checks all seven fields pairwise, and hashCode folds them in the same order with multiplier 37,
 * caching the result in the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MusicRankingsPackage extends Message
{
  /**
   * The constructor never reads these defaults, so unset fields stay null; an absent
   * content_subscribable is null, not false.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_TITLE = "";
  /**
   * Declared blank final and assigned in the static block below, which yields Boolean.FALSE.
   */
  public static final Boolean DEFAULT_CONTENT_SUBSCRIBABLE;
  public static final String DEFAULT_CONTENT_SUBSCRIB_COUNT = "";
  public static final String DEFAULT_CONTENT_PLAY_COUNT = "";
  public static final String DEFAULT_CONTENT_STYLE = "";
  public static final String DEFAULT_CONTENT_UPDATED_DATE = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String content_title;

  /**
   * Tag 3 is not used here. Tags, not declaration order, name each value on the wire, so
   * renumbering breaks decoding of stored records.
   */
  @ProtoField(tag=4, type=Message.Datatype.BOOL)
  public final Boolean content_subscribable;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String content_subscrib_count;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String content_play_count;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String content_style;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String content_updated_date;

  static
  {
    DEFAULT_CONTENT_SUBSCRIBABLE = Boolean.valueOf(false);
  }

  /**
   * Fields are copied when build() runs, so later changes to the same builder do not reach a
   * message that is already built.
   */
  private MusicRankingsPackage(Builder builder)
  {
    super(builder);
    this.content_id = builder.content_id;
    this.content_title = builder.content_title;
    this.content_subscribable = builder.content_subscribable;
    this.content_subscrib_count = builder.content_subscrib_count;
    this.content_play_count = builder.content_play_count;
    this.content_style = builder.content_style;
    this.content_updated_date = builder.content_updated_date;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof MusicRankingsPackage))
      return false;
    MusicRankingsPackage that = (MusicRankingsPackage)other;
    // The class is final and the instanceof test also rejects null, so only another
    // MusicRankingsPackage can be equal.
    return (equals(this.content_id, that.content_id)) && (equals(this.content_title, that.content_title)) && (equals(this.content_subscribable, that.content_subscribable)) && (equals(this.content_subscrib_count, that.content_subscrib_count)) && (equals(this.content_play_count, that.content_play_count)) && (equals(this.content_style, that.content_style)) && (equals(this.content_updated_date, that.content_updated_date));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    // A zero result is treated as not cached, so a hash that really is 0, as with every field
    // null, is recomputed on each call. Example: with only content_subscribable set to false (hash
    // 1237), the steps give 0, then 0, then 1237, followed by four more multiplications by 37.
    if (result == 0)
    {
      result = this.content_id != null ? this.content_id.hashCode() : 0;
      result = result * 37 + (this.content_title != null ? this.content_title.hashCode() : 0);
      result = result * 37 + (this.content_subscribable != null ? this.content_subscribable.hashCode() : 0);
      result = result * 37 + (this.content_subscrib_count != null ? this.content_subscrib_count.hashCode() : 0);
      result = result * 37 + (this.content_play_count != null ? this.content_play_count.hashCode() : 0);
      result = result * 37 + (this.content_style != null ? this.content_style.hashCode() : 0);
      result = result * 37 + (this.content_updated_date != null ? this.content_updated_date.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MusicRankingsPackage>
  {
    public String content_id;
    public String content_title;
    public Boolean content_subscribable;
    public String content_subscrib_count;
    public String content_play_count;
    public String content_style;
    public String content_updated_date;

    public Builder()
    {
    }

    /**
     * Java requires super(message) to come first. A null message leaves all seven fields null;
     * otherwise they start from that message's values.
     */
    public Builder(MusicRankingsPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.content_id = message.content_id;
      this.content_title = message.content_title;
      this.content_subscribable = message.content_subscribable;
      this.content_subscrib_count = message.content_subscrib_count;
      this.content_play_count = message.content_play_count;
      this.content_style = message.content_style;
      this.content_updated_date = message.content_updated_date;
    }

    public MusicRankingsPackage build()
    {
      return new MusicRankingsPackage(this);
    }

    public Builder content_id(String content_id)
    {
      this.content_id = content_id;
      return this;
    }

    public Builder content_play_count(String content_play_count)
    {
      this.content_play_count = content_play_count;
      return this;
    }

    public Builder content_style(String content_style)
    {
      this.content_style = content_style;
      return this;
    }

    public Builder content_subscrib_count(String content_subscrib_count)
    {
      this.content_subscrib_count = content_subscrib_count;
      return this;
    }

    /**
     * Like every setter here, this returns this for chaining and accepts null, which clears the
     * field.
     */
    public Builder content_subscribable(Boolean content_subscribable)
    {
      this.content_subscribable = content_subscribable;
      return this;
    }

    public Builder content_title(String content_title)
    {
      this.content_title = content_title;
      return this;
    }

    public Builder content_updated_date(String content_updated_date)
    {
      this.content_updated_date = content_updated_date;
      return this;
    }
  }
}
