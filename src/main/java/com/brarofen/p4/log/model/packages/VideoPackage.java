/*
 * Carries the descriptive fields of one video item as an immutable Wire protobuf message with
 * fourteen string fields under tags 1 to 14. Values flow one way through a Builder: callers fill
 * its public fields or chainable setters, and build() passes the builder to the private
 * constructor, which copies each value into a final field. Builder(source) copies a message back
 * into a builder so it can be altered and rebuilt. equals compares all fourteen fields and
 * hashCode folds them in tag order, caching the result in the inherited hashCode field. Adding a
 * field means touching the constructor, equals, hashCode, the Builder fields, Builder(source) and
 * a setter together.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VideoPackage extends Message
{
  /**
   * None of these DEFAULT_ constants is applied by the constructor; any field the builder leaves
   * unset is stored as null, so readers must fall back to the default themselves.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_TITLE = "";
  public static final String DEFAULT_CONTENT_VIDEO_TYPE = "";
  public static final String DEFAULT_CONTENT_CATEGORY = "";
  public static final String DEFAULT_CONTENT_AREA = "";
  public static final String DEFAULT_CONTENT_YEAR = "";
  public static final String DEFAULT_CONTENT_TAG = "";
  public static final String DEFAULT_CONTENT_IS_FINISHED = "";
  public static final String DEFAULT_CONTENT_SOURCE = "";
  public static final String DEFAULT_CONTENT_QUALITY = "";
  public static final String DEFAULT_CONTENT_EPISODE_ID = "";
  public static final String DEFAULT_CONTENT_EPISODE_NUM = "";
  public static final String DEFAULT_CONTENT_SIZE = "";
  public static final String DEFAULT_IS_PRIVTAE = "";

  /**
   * Tags, not names, identify each value on the wire, so an existing tag must keep its number for
   * previously encoded data to decode into the same field.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String content_title;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String content_video_type;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String content_category;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String content_area;

  /**
   * Year, episode number and size are stored as strings like every other field. No numeric parsing
   * or range check happens here, and equality is plain string equality, so "1" and "01" count as
   * different values.
   */
  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String content_year;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String content_tag;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String content_is_finished;

  @ProtoField(tag=9, type=Message.Datatype.STRING)
  public final String content_source;

  @ProtoField(tag=10, type=Message.Datatype.STRING)
  public final String content_quality;

  @ProtoField(tag=11, type=Message.Datatype.STRING)
  public final String content_episode_id;

  @ProtoField(tag=12, type=Message.Datatype.STRING)
  public final String content_episode_num;

  @ProtoField(tag=13, type=Message.Datatype.STRING)
  public final String content_size;

  @ProtoField(tag=14, type=Message.Datatype.STRING)
  public final String is_privtae;

  private VideoPackage(Builder builder)
  {
    // The superclass is initialised from the builder before any field is copied. Each assignment
    // copies a reference only, and Java strings are immutable, so the message cannot change after
    // this constructor returns.
    super(builder);
    this.content_id = builder.content_id;
    this.content_title = builder.content_title;
    this.content_video_type = builder.content_video_type;
    this.content_category = builder.content_category;
    this.content_area = builder.content_area;
    this.content_year = builder.content_year;
    this.content_tag = builder.content_tag;
    this.content_is_finished = builder.content_is_finished;
    this.content_source = builder.content_source;
    this.content_quality = builder.content_quality;
    this.content_episode_id = builder.content_episode_id;
    this.content_episode_num = builder.content_episode_num;
    this.content_size = builder.content_size;
    this.is_privtae = builder.is_privtae;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof VideoPackage))
      return false;
    VideoPackage that = (VideoPackage)other;
    // The fields are compared in tag order with the inherited null-safe two-argument equals, and
    // the chain stops at the first difference; two messages are equal only when all fourteen
    // match.
    return (equals(this.content_id, that.content_id)) && (equals(this.content_title, that.content_title)) && (equals(this.content_video_type, that.content_video_type)) && (equals(this.content_category, that.content_category)) && (equals(this.content_area, that.content_area)) && (equals(this.content_year, that.content_year)) && (equals(this.content_tag, that.content_tag)) && (equals(this.content_is_finished, that.content_is_finished)) && (equals(this.content_source, that.content_source)) && (equals(this.content_quality, that.content_quality)) && (equals(this.content_episode_id, that.content_episode_id)) && (equals(this.content_episode_num, that.content_episode_num)) && (equals(this.content_size, that.content_size)) && (equals(this.is_privtae, that.is_privtae));
  }

  @Override
  public final int hashCode()
  {
    // 0 means the hash has not been computed yet. Each step adds the next field's hash (0 for
    // null) and multiplies by 37, with int overflow wrapping silently; the last field is added
    // without multiplying. Example: with only is_privtae set to "a", every earlier step leaves i
    // at 0 and the result is 97, while "a" in content_id alone is multiplied by 37 thirteen times
    // and wraps.
    int i = this.hashCode;
    if (i == 0)
    {
      i = (this.content_id != null ? this.content_id.hashCode() : 0) * 37;
      i = ((this.content_title != null ? this.content_title.hashCode() : 0) + i) * 37;
      i = ((this.content_video_type != null ? this.content_video_type.hashCode() : 0) + i) * 37;
      i = ((this.content_category != null ? this.content_category.hashCode() : 0) + i) * 37;
      i = ((this.content_area != null ? this.content_area.hashCode() : 0) + i) * 37;
      i = ((this.content_year != null ? this.content_year.hashCode() : 0) + i) * 37;
      i = ((this.content_tag != null ? this.content_tag.hashCode() : 0) + i) * 37;
      i = ((this.content_is_finished != null ? this.content_is_finished.hashCode() : 0) + i) * 37;
      i = ((this.content_source != null ? this.content_source.hashCode() : 0) + i) * 37;
      i = ((this.content_quality != null ? this.content_quality.hashCode() : 0) + i) * 37;
      i = ((this.content_episode_id != null ? this.content_episode_id.hashCode() : 0) + i) * 37;
      i = ((this.content_episode_num != null ? this.content_episode_num.hashCode() : 0) + i) * 37;
      i = ((this.content_size != null ? this.content_size.hashCode() : 0) + i) * 37;
      i = (this.is_privtae != null ? this.is_privtae.hashCode() : 0) + i;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<VideoPackage>
  {
    public String content_area;
    public String content_category;
    public String content_episode_id;
    public String content_episode_num;
    public String content_id;
    public String content_is_finished;
    public String content_quality;
    public String content_size;
    public String content_source;
    public String content_tag;
    public String content_title;
    public String content_video_type;
    public String content_year;
    public String is_privtae;

    public Builder()
    {
    }

    public Builder(VideoPackage source)
    {
      // A null source produces a builder with every field null, just like the no-argument
      // constructor.
      super(source);
      if (source == null)
        return;
      // The fields are copied in tag order, mirroring the message constructor; a field left out
      // here would silently reset to null in a rebuilt copy.
      this.content_id = source.content_id;
      this.content_title = source.content_title;
      this.content_video_type = source.content_video_type;
      this.content_category = source.content_category;
      this.content_area = source.content_area;
      this.content_year = source.content_year;
      this.content_tag = source.content_tag;
      this.content_is_finished = source.content_is_finished;
      this.content_source = source.content_source;
      this.content_quality = source.content_quality;
      this.content_episode_id = source.content_episode_id;
      this.content_episode_num = source.content_episode_num;
      this.content_size = source.content_size;
      this.is_privtae = source.is_privtae;
    }

    @Override
    public final VideoPackage build()
    {
      // The builder's current values are captured at this call, so the same builder can be changed
      // and built again without affecting this message.
      return new VideoPackage(this);
    }

    /**
     * Each setter stores its argument unchecked, null included, and returns this for chaining;
     * writing the public field directly has the same effect.
     */
    public final Builder content_area(String content_area)
    {
      this.content_area = content_area;
      return this;
    }

    public final Builder content_category(String content_category)
    {
      this.content_category = content_category;
      return this;
    }

    public final Builder content_episode_id(String content_episode_id)
    {
      this.content_episode_id = content_episode_id;
      return this;
    }

    public final Builder content_episode_num(String content_episode_num)
    {
      this.content_episode_num = content_episode_num;
      return this;
    }

    public final Builder content_id(String content_id)
    {
      this.content_id = content_id;
      return this;
    }

    public final Builder content_is_finished(String content_is_finished)
    {
      this.content_is_finished = content_is_finished;
      return this;
    }

    public final Builder content_quality(String content_quality)
    {
      this.content_quality = content_quality;
      return this;
    }

    public final Builder content_size(String content_size)
    {
      this.content_size = content_size;
      return this;
    }

    public final Builder content_source(String content_source)
    {
      this.content_source = content_source;
      return this;
    }

    public final Builder content_tag(String content_tag)
    {
      this.content_tag = content_tag;
      return this;
    }

    public final Builder content_title(String content_title)
    {
      this.content_title = content_title;
      return this;
    }

    public final Builder content_video_type(String content_video_type)
    {
      this.content_video_type = content_video_type;
      return this;
    }

    public final Builder content_year(String content_year)
    {
      this.content_year = content_year;
      return this;
    }

    public final Builder is_privtae(String is_privtae)
    {
      this.is_privtae = is_privtae;
      return this;
    }
  }
}
