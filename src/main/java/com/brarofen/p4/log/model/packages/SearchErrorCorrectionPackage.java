/*
 * Immutable Wire protobuf message with four optional strings: a content title, a keyword, a
 * corrected keyword and an error-correction setting. Builder setters fill public fields, and build
 * passes the builder to the private constructor, which copies them into final fields. Unset fields
 * stay null. equals and hashCode cover the same four fields in the order title, keyword, corrected
 * keyword, setting, so they must be kept in step whenever a field is added.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchErrorCorrectionPackage extends Message
{
  public static final String DEFAULT_CONTENT_TITLE = "";
  public static final String DEFAULT_CORRECT_KEYWORD = "";
  public static final String DEFAULT_ERROR_CORRECTION_CONF = "";
  public static final String DEFAULT_KEYWORD = "";

  /**
   * Declaration order differs from tag order. Only the tag numbers matter on the wire, and they
   * must not be renumbered.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_title;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String correct_keyword;

  /**
   * error_correction_conf is a plain string, so any structure in its contents is not checked or
   * parsed here.
   */
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String error_correction_conf;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String keyword;

  private SearchErrorCorrectionPackage(Builder builder)
  {
    super(builder);
    this.content_title = builder.content_title;
    this.keyword = builder.keyword;
    this.correct_keyword = builder.correct_keyword;
    this.error_correction_conf = builder.error_correction_conf;
  }

  /**
   * Returns false at the first field that differs. An object of any other class is never equal,
   * even with the same strings.
   */
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof SearchErrorCorrectionPackage)) {
      return false;
    }
    SearchErrorCorrectionPackage otherPackage = (SearchErrorCorrectionPackage)other;
    if (!equals(this.content_title, otherPackage.content_title)) {
      return false;
    }
    if (!equals(this.keyword, otherPackage.keyword)) {
      return false;
    }
    if (!equals(this.correct_keyword, otherPackage.correct_keyword)) {
      return false;
    }
    return equals(this.error_correction_conf, otherPackage.error_correction_conf);
  }

  /**
   * Worked example: content_title null and keyword "a" give 0, then 0 * 37 + 97 = 97, then 97 * 37
   * = 3589, then 3589 * 37 = 132793.
   */
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Cached after first computation; 0 means not yet computed
      i = this.content_title != null ? this.content_title.hashCode() : 0;
      i = i * 37 + (this.keyword != null ? this.keyword.hashCode() : 0);
      i = i * 37 + (this.correct_keyword != null ? this.correct_keyword.hashCode() : 0);
      i = i * 37 + (this.error_correction_conf != null ? this.error_correction_conf.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<SearchErrorCorrectionPackage>
  {
    public String content_title;
    public String correct_keyword;
    public String error_correction_conf;
    public String keyword;

    public Builder()
    {
    }

    /**
     * A null message returns right after super and leaves all four fields null, so the builder
     * starts empty.
     */
    public Builder(SearchErrorCorrectionPackage message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.content_title = message.content_title;
      this.keyword = message.keyword;
      this.correct_keyword = message.correct_keyword;
      this.error_correction_conf = message.error_correction_conf;
    }

    public final SearchErrorCorrectionPackage build()
    {
      return new SearchErrorCorrectionPackage(this);
    }

    public final Builder content_title(String content_title)
    {
      this.content_title = content_title;
      return this;
    }

    public final Builder correct_keyword(String correct_keyword)
    {
      this.correct_keyword = correct_keyword;
      return this;
    }

    public final Builder error_correction_conf(String error_correction_conf)
    {
      this.error_correction_conf = error_correction_conf;
      return this;
    }

    /**
     * Stores the keyword as given, null included, and returns this so setters can be chained
     * before build.
     */
    public final Builder keyword(String keyword)
    {
      this.keyword = keyword;
      return this;
    }
  }
}
