/*
 * Immutable Wire protobuf message for search data: keyword, session, content title, item id and
 * raw input strings, plus a SearchType enum. A Builder gathers the values, and build hands the
 * builder to the private constructor, which copies each into a final field. Unset fields stay
 * null. equals and hashCode walk the six fields in tag order 1 to 6, so a new field must be added
 * to both, to the constructor and to the Builder copy constructor.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class SearchPackage extends Message
{
  public static final String DEFAULT_CONTENT_TITLE = "";
  public static final String DEFAULT_ITEM_ID = "";
  public static final String DEFAULT_KEYWORD = "";
  public static final String DEFAULT_SEARCH_INPUT = "";
  public static final String DEFAULT_SEARCH_SESSION = "";
  /**
   * This is assigned in the static block below, resolving to SearchType.MIXED, whose wire number
   * is 1. build does not apply it to an unset search_type.
   */
  public static final SearchType DEFAULT_SEARCH_TYPE;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String content_title;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String item_id;

  /**
   * Tags, not declaration order, identify fields on the wire, so keyword keeps tag 1 even though
   * it is declared third.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String keyword;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String search_input;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String search_session;

  /**
   * This field is encoded through the number returned by SearchType.getValue rather than by the
   * enum's ordinal.
   */
  @ProtoField(tag=6, type=Message.Datatype.ENUM)
  public final SearchType search_type;

  static
  {
    DEFAULT_SEARCH_TYPE = SearchType.MIXED;
  }

  private SearchPackage(Builder builder)
  {
    super(builder);
    this.keyword = builder.keyword;
    this.search_session = builder.search_session;
    this.content_title = builder.content_title;
    this.item_id = builder.item_id;
    this.search_input = builder.search_input;
    this.search_type = builder.search_type;
  }

  /**
   * Checks the fields in tag order and stops at the first mismatch. An object of any other class
   * fails the instanceof test.
   */
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof SearchPackage)) {
      return false;
    }
    SearchPackage otherPackage = (SearchPackage)other;
    if (!equals(this.keyword, otherPackage.keyword)) {
      return false;
    }
    if (!equals(this.search_session, otherPackage.search_session)) {
      return false;
    }
    if (!equals(this.content_title, otherPackage.content_title)) {
      return false;
    }
    if (!equals(this.item_id, otherPackage.item_id)) {
      return false;
    }
    if (!equals(this.search_input, otherPackage.search_input)) {
      return false;
    }
    return equals(this.search_type, otherPackage.search_type);
  }

  /**
   * Folds the six field hashes with a multiplier of 37, counting null as 0 and wrapping on int
   * overflow. With only keyword "a" set, the result is 97 multiplied by 37 five times. search_type
   * adds an enum identity hash, which can differ between program runs.
   */
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Cached after first computation; 0 means not yet computed
      i = this.keyword != null ? this.keyword.hashCode() : 0;
      i = i * 37 + (this.search_session != null ? this.search_session.hashCode() : 0);
      i = i * 37 + (this.content_title != null ? this.content_title.hashCode() : 0);
      i = i * 37 + (this.item_id != null ? this.item_id.hashCode() : 0);
      i = i * 37 + (this.search_input != null ? this.search_input.hashCode() : 0);
      i = i * 37 + (this.search_type != null ? this.search_type.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  /**
   * getValue gives the wire number for each type, numbered 1 to 7 in declaration order; for
   * example, VIDEO is encoded as 4. These numbers must stay stable once data is stored.
   */
  public static enum SearchType
    implements ProtoEnum
  {
    MIXED(1),
    APP(2),
    GAME(3),
    VIDEO(4),
    MUSIC(5),
    EBOOK(6),
    WALLPAPER(7);

    private final int value;

    private SearchType(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static final class Builder extends Message.Builder<SearchPackage>
  {
    public String content_title;
    public String item_id;
    public String keyword;
    public String search_input;
    public String search_session;
    public SearchPackage.SearchType search_type;

    public Builder()
    {
    }

    /**
     * A null message returns right after super and leaves all six fields null, like the
     * no-argument constructor.
     */
    public Builder(SearchPackage message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.keyword = message.keyword;
      this.search_session = message.search_session;
      this.content_title = message.content_title;
      this.item_id = message.item_id;
      this.search_input = message.search_input;
      this.search_type = message.search_type;
    }

    public final SearchPackage build()
    {
      return new SearchPackage(this);
    }

    public final Builder content_title(String content_title)
    {
      this.content_title = content_title;
      return this;
    }

    public final Builder item_id(String item_id)
    {
      this.item_id = item_id;
      return this;
    }

    public final Builder keyword(String keyword)
    {
      this.keyword = keyword;
      return this;
    }

    public final Builder search_input(String search_input)
    {
      this.search_input = search_input;
      return this;
    }

    public final Builder search_session(String search_session)
    {
      this.search_session = search_session;
      return this;
    }

    /**
     * Stores the type as given, null included, and returns this so calls can be chained before
     * build.
     */
    public final Builder search_type(SearchPackage.SearchType search_type)
    {
      this.search_type = search_type;
      return this;
    }
  }
}
