/*
 * Defines an immutable Wire protobuf message with eleven content fields under tags 1 to 11
 * (identifier, title, subtitle, authors, category, rating, source, and finished and free flags),
 * together with its mutable Builder. Values are set on the builder, and build() passes it to the
 * private constructor, which copies each reference once. Builder(EBookPackage) seeds a builder
 * from an existing message. equals and hashCode both cover all eleven fields, and hashCode caches
 * its result in the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * Unlike ContentPackageV2, the finished flag here is a BOOL and the rating is a STRING. Tag
 * numbers identify fields in encoded data, so they must not be renumbered.
 */
public final class EBookPackage extends Message {

  /**
   * These defaults are never applied by the constructor or builder, so unset fields stay null
   * after build().
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_TITLE = "";
  public static final String DEFAULT_CONTENT_SUBTITLE = "";
  public static final String DEFAULT_CONTENT_AUTHORS = "";
  public static final String DEFAULT_CONTENT_PUBLISH_TYPE = "";
  public static final String DEFAULT_CONTENT_CATEGORY = "";
  public static final String DEFAULT_CONTENT_SUB_CATEGORY = "";
  public static final Boolean DEFAULT_CONTENT_IS_FINISHED = false;
  public static final String DEFAULT_CONTENT_RATING = "";
  public static final String DEFAULT_CONTENT_SOURCE = "";
  public static final Boolean DEFAULT_CONTENT_IS_FREE = false;

  @ProtoField(tag = 1, type = STRING)
  public final String content_id;

  @ProtoField(tag = 2, type = STRING)
  public final String content_title;

  @ProtoField(tag = 3, type = STRING)
  public final String content_subtitle;

  @ProtoField(tag = 4, type = STRING)
  public final String content_authors;

  @ProtoField(tag = 5, type = STRING)
  public final String content_publish_type;

  @ProtoField(tag = 6, type = STRING)
  public final String content_category;

  @ProtoField(tag = 7, type = STRING)
  public final String content_sub_category;

  @ProtoField(tag = 8, type = BOOL)
  public final Boolean content_is_finished;

  @ProtoField(tag = 9, type = STRING)
  public final String content_rating;

  @ProtoField(tag = 10, type = STRING)
  public final String content_source;

  @ProtoField(tag = 11, type = BOOL)
  public final Boolean content_is_free;

  /**
   * Copies each of the eleven builder references once after super(builder). Because all field
   * types are immutable, the message cannot change after this point.
   */
  private EBookPackage(Builder builder) {
    super(builder);
    this.content_id = builder.content_id;
    this.content_title = builder.content_title;
    this.content_subtitle = builder.content_subtitle;
    this.content_authors = builder.content_authors;
    this.content_publish_type = builder.content_publish_type;
    this.content_category = builder.content_category;
    this.content_sub_category = builder.content_sub_category;
    this.content_is_finished = builder.content_is_finished;
    this.content_rating = builder.content_rating;
    this.content_source = builder.content_source;
    this.content_is_free = builder.content_is_free;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EBookPackage)) return false;
    EBookPackage o = (EBookPackage) other;
    return equals(content_id, o.content_id)
        && equals(content_title, o.content_title)
        && equals(content_subtitle, o.content_subtitle)
        && equals(content_authors, o.content_authors)
        && equals(content_publish_type, o.content_publish_type)
        && equals(content_category, o.content_category)
        && equals(content_sub_category, o.content_sub_category)
        && equals(content_is_finished, o.content_is_finished)
        && equals(content_rating, o.content_rating)
        && equals(content_source, o.content_source)
        && equals(content_is_free, o.content_is_free);
  }

  @Override
  public final int hashCode() {
    // The result is computed once and stored in the inherited hashCode field, except that a result
    // of 0 is never cached. For example, if only content_is_free is set to false, the hash is 0 *
    // 37 + Boolean.FALSE.hashCode() = 1237. If only content_id is set, its hash is multiplied by
    // 37 ten times, wrapping on overflow.
    int result = hashCode;
    if (result == 0) {
      result = content_id != null ? content_id.hashCode() : 0;
      result = result * 37 + (content_title != null ? content_title.hashCode() : 0);
      result = result * 37 + (content_subtitle != null ? content_subtitle.hashCode() : 0);
      result = result * 37 + (content_authors != null ? content_authors.hashCode() : 0);
      result = result * 37 + (content_publish_type != null ? content_publish_type.hashCode() : 0);
      result = result * 37 + (content_category != null ? content_category.hashCode() : 0);
      result = result * 37 + (content_sub_category != null ? content_sub_category.hashCode() : 0);
      result = result * 37 + (content_is_finished != null ? content_is_finished.hashCode() : 0);
      result = result * 37 + (content_rating != null ? content_rating.hashCode() : 0);
      result = result * 37 + (content_source != null ? content_source.hashCode() : 0);
      result = result * 37 + (content_is_free != null ? content_is_free.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * The builder has public mutable fields that mirror the message, all null at start. build()
   * checks nothing, so an empty message is allowed.
   */
  public static final class Builder extends Message.Builder<EBookPackage> {

    public String content_id;
    public String content_title;
    public String content_subtitle;
    public String content_authors;
    public String content_publish_type;
    public String content_category;
    public String content_sub_category;
    public Boolean content_is_finished;
    public String content_rating;
    public String content_source;
    public Boolean content_is_free;

    public Builder() {
    }

    /**
     * Copies the message's eleven fields so a caller can modify some of them and build again. A
     * null message leaves every field null, the same as the no-argument constructor.
     */
    public Builder(EBookPackage message) {
      super(message);
      if (message == null) return;
      this.content_id = message.content_id;
      this.content_title = message.content_title;
      this.content_subtitle = message.content_subtitle;
      this.content_authors = message.content_authors;
      this.content_publish_type = message.content_publish_type;
      this.content_category = message.content_category;
      this.content_sub_category = message.content_sub_category;
      this.content_is_finished = message.content_is_finished;
      this.content_rating = message.content_rating;
      this.content_source = message.content_source;
      this.content_is_free = message.content_is_free;
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls chain.
     * Passing null clears an earlier value.
     */
    public final Builder content_id(String content_id) {
      this.content_id = content_id;
      return this;
    }

    public final Builder content_title(String content_title) {
      this.content_title = content_title;
      return this;
    }

    public final Builder content_subtitle(String content_subtitle) {
      this.content_subtitle = content_subtitle;
      return this;
    }

    public final Builder content_authors(String content_authors) {
      this.content_authors = content_authors;
      return this;
    }

    public final Builder content_publish_type(String content_publish_type) {
      this.content_publish_type = content_publish_type;
      return this;
    }

    public final Builder content_category(String content_category) {
      this.content_category = content_category;
      return this;
    }

    public final Builder content_sub_category(String content_sub_category) {
      this.content_sub_category = content_sub_category;
      return this;
    }

    public final Builder content_is_finished(Boolean content_is_finished) {
      this.content_is_finished = content_is_finished;
      return this;
    }

    public final Builder content_rating(String content_rating) {
      this.content_rating = content_rating;
      return this;
    }

    public final Builder content_source(String content_source) {
      this.content_source = content_source;
      return this;
    }

    public final Builder content_is_free(Boolean content_is_free) {
      this.content_is_free = content_is_free;
      return this;
    }

    @Override
    public final EBookPackage build() {
      return new EBookPackage(this);
    }
  }
}
