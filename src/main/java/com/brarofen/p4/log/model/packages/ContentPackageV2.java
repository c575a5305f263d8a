/*
 * Defines an immutable Wire protobuf message that holds 26 descriptive attributes of a content
 * item, together with its mutable Builder. Callers set Builder fields, either directly or through
 * chained setters, and then call build(). build() hands the builder to the private constructor,
 * which copies every field reference once, so the message never changes afterwards.
 * Builder(ContentPackageV2) goes the other way and seeds a builder from an existing message for
 * copy-and-modify. equals and hashCode both cover all 26 fields, and hashCode caches its result in
 * the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ContentPackageV2 extends Message {

  /**
   * Neither the constructor nor the builder reads these DEFAULT_ constants. A field left unset
   * stays null in the built message rather than taking its default, so readers must handle null or
   * substitute these values themselves.
   */
  public static final String DEFAULT_EPISODE_ID = "";
  public static final String DEFAULT_CONTENT_INFO = "";
  public static final String DEFAULT_AUTHORS = "";
  public static final String DEFAULT_CATEGORY = "";
  public static final String DEFAULT_SUB_CATEGORY = "";
  /**
   * is_finished is an INT32 with default 0, while has_game_packet is a BOOL. The code places no
   * range on is_finished, so any int passes through unchanged.
   */
  public static final Integer DEFAULT_IS_FINISHED = 0;
  public static final String DEFAULT_PUBLISH_TYPE = "";
  public static final Integer DEFAULT_RATING = 0;
  /**
   * size and duration are INT64 fields held as Long, so values beyond Integer.MAX_VALUE fit. Their
   * defaults are written as 0L to match the boxed Long type.
   */
  public static final Long DEFAULT_SIZE = 0L;
  public static final String DEFAULT_TAG = "";
  public static final String DEFAULT_SUB_TITLE = "";
  public static final String DEFAULT_QUALITY = "";
  public static final Integer DEFAULT_WALLPAPER_HEIGHT = 0;
  public static final Integer DEFAULT_WALLPAPER_WIDTH = 0;
  public static final String DEFAULT_ALIAS = "";
  public static final String DEFAULT_CONTENT_BIRTHDAY = "";
  public static final String DEFAULT_AREA = "";
  public static final String DEFAULT_REGION = "";
  public static final String DEFAULT_LANGUAGE = "";
  public static final String DEFAULT_UPDATED_DATE = "";
  public static final Integer DEFAULT_CONTENT_COUNT = 0;
  public static final Long DEFAULT_DURATION = 0L;
  public static final String DEFAULT_SUGGESTION_TYPE = "";
  public static final String DEFAULT_PERSON_TYPE = "";
  public static final String DEFAULT_YEAR = "";
  public static final Boolean DEFAULT_HAS_GAME_PACKET = false;

  @ProtoField(tag = 6, type = STRING)
  public final String episode_id;

  @ProtoField(tag = 7, type = STRING)
  public final String content_info;

  @ProtoField(tag = 8, type = STRING)
  public final String authors;

  @ProtoField(tag = 9, type = STRING)
  public final String category;

  @ProtoField(tag = 10, type = STRING)
  public final String sub_category;

  @ProtoField(tag = 11, type = INT32)
  public final Integer is_finished;

  @ProtoField(tag = 12, type = STRING)
  public final String publish_type;

  @ProtoField(tag = 13, type = INT32)
  public final Integer rating;

  @ProtoField(tag = 14, type = INT64)
  public final Long size;

  @ProtoField(tag = 15, type = STRING)
  public final String tag;

  @ProtoField(tag = 16, type = STRING)
  public final String sub_title;

  @ProtoField(tag = 17, type = STRING)
  public final String quality;

  @ProtoField(tag = 18, type = INT32)
  public final Integer wallpaper_height;

  @ProtoField(tag = 19, type = INT32)
  public final Integer wallpaper_width;

  @ProtoField(tag = 20, type = STRING)
  public final String alias;

  @ProtoField(tag = 21, type = STRING)
  public final String content_birthday;

  @ProtoField(tag = 22, type = STRING)
  public final String area;

  @ProtoField(tag = 23, type = STRING)
  public final String region;

  @ProtoField(tag = 24, type = STRING)
  public final String language;

  @ProtoField(tag = 25, type = STRING)
  public final String updated_date;

  @ProtoField(tag = 26, type = INT32)
  public final Integer content_count;

  @ProtoField(tag = 27, type = INT64)
  public final Long duration;

  @ProtoField(tag = 28, type = STRING)
  public final String suggestion_type;

  @ProtoField(tag = 29, type = STRING)
  public final String person_type;

  @ProtoField(tag = 30, type = STRING)
  public final String year;

  @ProtoField(tag = 31, type = BOOL)
  public final Boolean has_game_packet;

  /**
   * Copies each builder field reference exactly once. Strings and boxed numbers are immutable, so
   * later changes to the builder or reuse of it cannot alter this message. super(builder) must
   * come first, as Java requires, and passes the builder to the Wire base class.
   */
  private ContentPackageV2(Builder builder) {
    super(builder);
    this.episode_id = builder.episode_id;
    this.content_info = builder.content_info;
    this.authors = builder.authors;
    this.category = builder.category;
    this.sub_category = builder.sub_category;
    this.is_finished = builder.is_finished;
    this.publish_type = builder.publish_type;
    this.rating = builder.rating;
    this.size = builder.size;
    this.tag = builder.tag;
    this.sub_title = builder.sub_title;
    this.quality = builder.quality;
    this.wallpaper_height = builder.wallpaper_height;
    this.wallpaper_width = builder.wallpaper_width;
    this.alias = builder.alias;
    this.content_birthday = builder.content_birthday;
    this.area = builder.area;
    this.region = builder.region;
    this.language = builder.language;
    this.updated_date = builder.updated_date;
    this.content_count = builder.content_count;
    this.duration = builder.duration;
    this.suggestion_type = builder.suggestion_type;
    this.person_type = builder.person_type;
    this.year = builder.year;
    this.has_game_packet = builder.has_game_packet;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    // A null argument fails this instanceof test and yields false, so no null check is needed
    // before the cast.
    if (!(other instanceof ContentPackageV2)) return false;
    ContentPackageV2 o = (ContentPackageV2) other;
    return equals(episode_id, o.episode_id)
        && equals(content_info, o.content_info)
        && equals(authors, o.authors)
        && equals(category, o.category)
        && equals(sub_category, o.sub_category)
        && equals(is_finished, o.is_finished)
        && equals(publish_type, o.publish_type)
        && equals(rating, o.rating)
        && equals(size, o.size)
        && equals(tag, o.tag)
        && equals(sub_title, o.sub_title)
        && equals(quality, o.quality)
        && equals(wallpaper_height, o.wallpaper_height)
        && equals(wallpaper_width, o.wallpaper_width)
        && equals(alias, o.alias)
        && equals(content_birthday, o.content_birthday)
        && equals(area, o.area)
        && equals(region, o.region)
        && equals(language, o.language)
        && equals(updated_date, o.updated_date)
        && equals(content_count, o.content_count)
        && equals(duration, o.duration)
        && equals(suggestion_type, o.suggestion_type)
        && equals(person_type, o.person_type)
        && equals(year, o.year)
        && equals(has_game_packet, o.has_game_packet);
  }

  @Override
  public final int hashCode() {
    // The inherited hashCode field acts as a cache in which 0 means not yet computed. Because
    // fields never change after construction, a computed value stays valid. If the computed value
    // is itself 0, for example when every field is null, nothing is cached and the same 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      // Folds each field in declaration order as result * 37 + fieldHash, counting null as 0, and
      // int overflow wraps silently. For example, if only has_game_packet is set to true, every
      // earlier step gives 0 and the last gives 0 * 37 + Boolean.TRUE.hashCode() = 1231. A new
      // field must be added both here and in equals; adding it only here would let equal messages
      // hash differently.
      result = episode_id != null ? episode_id.hashCode() : 0;
      result = result * 37 + (content_info != null ? content_info.hashCode() : 0);
      result = result * 37 + (authors != null ? authors.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + (sub_category != null ? sub_category.hashCode() : 0);
      result = result * 37 + (is_finished != null ? is_finished.hashCode() : 0);
      result = result * 37 + (publish_type != null ? publish_type.hashCode() : 0);
      result = result * 37 + (rating != null ? rating.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (quality != null ? quality.hashCode() : 0);
      result = result * 37 + (wallpaper_height != null ? wallpaper_height.hashCode() : 0);
      result = result * 37 + (wallpaper_width != null ? wallpaper_width.hashCode() : 0);
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + (content_birthday != null ? content_birthday.hashCode() : 0);
      result = result * 37 + (area != null ? area.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (updated_date != null ? updated_date.hashCode() : 0);
      result = result * 37 + (content_count != null ? content_count.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (suggestion_type != null ? suggestion_type.hashCode() : 0);
      result = result * 37 + (person_type != null ? person_type.hashCode() : 0);
      result = result * 37 + (year != null ? year.hashCode() : 0);
      result = result * 37 + (has_game_packet != null ? has_game_packet.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * The builder is a mutable holder whose public fields mirror the message, and every field starts
   * as null. build() performs no checks, so a message with no fields set, or with only some set,
   * is valid.
   */
  public static final class Builder extends Message.Builder<ContentPackageV2> {

    public String episode_id;
    public String content_info;
    public String authors;
    public String category;
    public String sub_category;
    public Integer is_finished;
    public String publish_type;
    public Integer rating;
    public Long size;
    public String tag;
    public String sub_title;
    public String quality;
    public Integer wallpaper_height;
    public Integer wallpaper_width;
    public String alias;
    public String content_birthday;
    public String area;
    public String region;
    public String language;
    public String updated_date;
    public Integer content_count;
    public Long duration;
    public String suggestion_type;
    public String person_type;
    public String year;
    public Boolean has_game_packet;

    public Builder() {
    }

    /**
     * Seeds the builder from an existing message so a caller can change a few fields and build a
     * new message that differs only in those. Passing null runs super(message), then skips all
     * copying, leaving the same all-null state as the no-argument constructor.
     */
    public Builder(ContentPackageV2 message) {
      super(message);
      if (message == null) return;
      this.episode_id = message.episode_id;
      this.content_info = message.content_info;
      this.authors = message.authors;
      this.category = message.category;
      this.sub_category = message.sub_category;
      this.is_finished = message.is_finished;
      this.publish_type = message.publish_type;
      this.rating = message.rating;
      this.size = message.size;
      this.tag = message.tag;
      this.sub_title = message.sub_title;
      this.quality = message.quality;
      this.wallpaper_height = message.wallpaper_height;
      this.wallpaper_width = message.wallpaper_width;
      this.alias = message.alias;
      this.content_birthday = message.content_birthday;
      this.area = message.area;
      this.region = message.region;
      this.language = message.language;
      this.updated_date = message.updated_date;
      this.content_count = message.content_count;
      this.duration = message.duration;
      this.suggestion_type = message.suggestion_type;
      this.person_type = message.person_type;
      this.year = message.year;
      this.has_game_packet = message.has_game_packet;
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can
     * chain, as in new Builder().episode_id(id).rating(5).build(). Passing null clears a value set
     * earlier, and no setter validates its input.
     */
    public final Builder episode_id(String episode_id) {
      this.episode_id = episode_id;
      return this;
    }

    public final Builder content_info(String content_info) {
      this.content_info = content_info;
      return this;
    }

    public final Builder authors(String authors) {
      this.authors = authors;
      return this;
    }

    public final Builder category(String category) {
      this.category = category;
      return this;
    }

    public final Builder sub_category(String sub_category) {
      this.sub_category = sub_category;
      return this;
    }

    public final Builder is_finished(Integer is_finished) {
      this.is_finished = is_finished;
      return this;
    }

    public final Builder publish_type(String publish_type) {
      this.publish_type = publish_type;
      return this;
    }

    public final Builder rating(Integer rating) {
      this.rating = rating;
      return this;
    }

    /**
     * Any Long is accepted, including negative values. Nothing checks whether size matches the
     * actual content.
     */
    public final Builder size(Long size) {
      this.size = size;
      return this;
    }

    public final Builder tag(String tag) {
      this.tag = tag;
      return this;
    }

    public final Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    public final Builder quality(String quality) {
      this.quality = quality;
      return this;
    }

    public final Builder wallpaper_height(Integer wallpaper_height) {
      this.wallpaper_height = wallpaper_height;
      return this;
    }

    public final Builder wallpaper_width(Integer wallpaper_width) {
      this.wallpaper_width = wallpaper_width;
      return this;
    }

    public final Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public final Builder content_birthday(String content_birthday) {
      this.content_birthday = content_birthday;
      return this;
    }

    public final Builder area(String area) {
      this.area = area;
      return this;
    }

    public final Builder region(String region) {
      this.region = region;
      return this;
    }

    public final Builder language(String language) {
      this.language = language;
      return this;
    }

    public final Builder updated_date(String updated_date) {
      this.updated_date = updated_date;
      return this;
    }

    public final Builder content_count(Integer content_count) {
      this.content_count = content_count;
      return this;
    }

    /**
     * duration takes any Long and carries no unit in this code, so callers must agree on what the
     * number means.
     */
    public final Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    public final Builder suggestion_type(String suggestion_type) {
      this.suggestion_type = suggestion_type;
      return this;
    }

    public final Builder person_type(String person_type) {
      this.person_type = person_type;
      return this;
    }

    public final Builder year(String year) {
      this.year = year;
      return this;
    }

    /**
     * Boolean.FALSE and null differ here: false is stored and compared as a value, while null
     * stays an unset field.
     */
    public final Builder has_game_packet(Boolean has_game_packet) {
      this.has_game_packet = has_game_packet;
      return this;
    }

    @Override
    public final ContentPackageV2 build() {
      return new ContentPackageV2(this);
    }
  }
}
