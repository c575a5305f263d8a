/*
 * Defines an immutable Wire protobuf message that classifies a card by three enums: content type,
 * suggestion type and card sub-type. The Builder sets them, and build copies them as-is into the
 * final fields. equals and hashCode compare and combine the fields in tag order 1 to 3, and the
 * hash is cached after the first non-zero result.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class CardTypePackage extends Message
{
  public static enum CardSubType
    implements ProtoEnum
  {
    /**
     * The wire values run from 1 to 6 in declaration order. COMMENTS, with value 1, is also the
     * declared default.
     */
    COMMENTS(1), IAS(2), NO_RESULT(3), CLEAN_RESULT(4), CLEAN_GUIDE(5), ONEBOX(6);

    private final int value;

    private CardSubType(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static enum ContentType
    implements ProtoEnum
  {
    /**
     * Each constant carries an explicit wire number from 1 up to 37. The number, not the position
     * in the list, identifies the constant when encoded, so moving a line does not change
     * encoding.
     */
    APP(1), GAME(2), VIDEO(3), EBOOK(4), WALLPAPER(5), BANNER(6), WEB(7), DIVERSION(8), GUIDE(9), LIST(10), APP_UPDATE(11), SELF_UPDATE(12), FREE_FLOW(13), CATEGORY(14), BACKUP(15), PROFILE(16), CLEAN(17), IAS_CONTENT(18), VIDEO_TICKET_SHARE(19), SECTION(20), IAS_BANNER(21), PERSON(22), MUSIC(23), MUSIC_ALBUM(24), MUSIC_PLAYLIST(25), MUSIC_RANKING(26), MUSIC_SONG(27), MUSIC_SINGER(28), VIDEO_EPISODES(29), SUBSCRIBE_ITEM(30), SUBSCRIBE_SUBSET(31), SUBSCRIBE_DIVERSION(32), SUBSCRIBE_HOT_PUBLISHER(33), SUBSCRIBE_EXPLORE_ENTRANCE(34), SUBSCRIBE_TIMELINE_ENTRANCE(35), SEARCH_ERROR_CORRECTION(36), SEARCH_RELATED_SEARCH(37);

    private final int value;

    private ContentType(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static enum SuggestionType
    implements ProtoEnum
  {
    /**
     * NONE has value 1, not 0, in line with the other enums in this file.
     */
    NONE(1), FRIENDS(2), RANKLIST(3);

    private final int value;

    private SuggestionType(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static final class Builder extends Message.Builder<CardTypePackage>
  {
    public CardTypePackage.CardSubType card_sub_type;
    public CardTypePackage.ContentType content_type;
    public CardTypePackage.SuggestionType suggestion_type;

    public Builder()
    {
    }

    /**
     * Copies the three enum fields for copy-and-modify use. A null message gives an empty builder.
     */
    public Builder(CardTypePackage message)
    {
      super(message);
      if (message == null)
        return;
      this.content_type = message.content_type;
      this.suggestion_type = message.suggestion_type;
      this.card_sub_type = message.card_sub_type;
    }

    public final CardTypePackage build()
    {
      return new CardTypePackage(this);
    }

    public final Builder card_sub_type(CardTypePackage.CardSubType card_sub_type)
    {
      this.card_sub_type = card_sub_type;
      return this;
    }

    public final Builder content_type(CardTypePackage.ContentType content_type)
    {
      this.content_type = content_type;
      return this;
    }

    public final Builder suggestion_type(CardTypePackage.SuggestionType suggestion_type)
    {
      this.suggestion_type = suggestion_type;
      return this;
    }
  }

  /**
   * These defaults match each enum's value-1 constant. The constructor still leaves unset fields
   * null instead of using them.
   */
  public static final CardSubType DEFAULT_CARD_SUB_TYPE = CardSubType.COMMENTS;
  public static final ContentType DEFAULT_CONTENT_TYPE = ContentType.APP;
  public static final SuggestionType DEFAULT_SUGGESTION_TYPE = SuggestionType.NONE;

  @ProtoField(tag=3, type=Message.Datatype.ENUM)
  public final CardSubType card_sub_type;

  @ProtoField(tag=1, type=Message.Datatype.ENUM)
  public final ContentType content_type;

  @ProtoField(tag=2, type=Message.Datatype.ENUM)
  public final SuggestionType suggestion_type;

  private CardTypePackage(Builder builder)
  {
    super(builder);
    this.content_type = builder.content_type;
    this.suggestion_type = builder.suggestion_type;
    this.card_sub_type = builder.card_sub_type;
  }

  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof CardTypePackage))
      return false;
    CardTypePackage other = (CardTypePackage)o;
    // Enum constants are singletons, so the null-safe comparison amounts to a reference check for
    // non-null values.
    return (equals(this.content_type, other.content_type)) && (equals(this.suggestion_type, other.suggestion_type)) && (equals(this.card_sub_type, other.card_sub_type));
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Example: with only card_sub_type set, the result is that constant's hash alone, because
      // the null fields add 0 before each multiply by 37. Enum hashes are identity-based and can
      // vary between JVM runs.
      i = (this.content_type != null ? this.content_type.hashCode() : 0) * 37;
      i = ((this.suggestion_type != null ? this.suggestion_type.hashCode() : 0) + i) * 37
          + (this.card_sub_type != null ? this.card_sub_type.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
}
