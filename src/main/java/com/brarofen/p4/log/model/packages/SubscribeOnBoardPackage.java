/*
 * Immutable Wire protobuf message describing one onboarding entry with four optional strings (id,
 * title, description and cover at tags 1 to 4) and an optional boolean defaultSelected at tag 5.
 * Values are gathered in the mutable Builder and frozen by build into final fields, so later
 * setter calls do not affect messages already built. equals and hashCode walk the five fields in
 * the same tag order, so any new field must be added to the constructor, the copy constructor,
 * equals and hashCode together.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubscribeOnBoardPackage extends Message
{
  /**
   * These defaults are proto metadata only; the constructor copies builder values unchanged, so
   * unset fields remain null on the message.
   */
  public static final Boolean DEFAULT_ONBOARD_DEFAULTSELECTED = Boolean.valueOf(false);
  public static final String DEFAULT_ONBOARD_COVER = "";
  public static final String DEFAULT_ONBOARD_DESCRIPTION = "";
  public static final String DEFAULT_ONBOARD_ID = "";
  public static final String DEFAULT_ONBOARD_TITLE = "";

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String onboard_cover;

  @ProtoField(tag=5, type=Message.Datatype.BOOL)
  public final Boolean onboard_defaultSelected;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String onboard_description;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String onboard_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String onboard_title;

  private SubscribeOnBoardPackage(Builder builder)
  {
    super(builder);
    this.onboard_id = builder.onboard_id;
    this.onboard_title = builder.onboard_title;
    this.onboard_description = builder.onboard_description;
    this.onboard_cover = builder.onboard_cover;
    this.onboard_defaultSelected = builder.onboard_defaultSelected;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SubscribeOnBoardPackage))
      return false;
    SubscribeOnBoardPackage that = (SubscribeOnBoardPackage)other;
    // Fields are compared in tag order, and the check stops at the first mismatch.
    return equals(this.onboard_id, that.onboard_id)
        && equals(this.onboard_title, that.onboard_title)
        && equals(this.onboard_description, that.onboard_description)
        && equals(this.onboard_cover, that.onboard_cover)
        && equals(this.onboard_defaultSelected, that.onboard_defaultSelected);
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Folds the fields in tag order as i = i * 37 + fieldHash, with null counting as 0 and int
      // overflow wrapping silently. Example: with only defaultSelected set to FALSE the result is
      // 1237; with only onboard_id "a" it is 97 * 37^4 = 181793617.
      i = this.onboard_id != null ? this.onboard_id.hashCode() : 0;
      i = i * 37 + (this.onboard_title != null ? this.onboard_title.hashCode() : 0);
      i = i * 37 + (this.onboard_description != null ? this.onboard_description.hashCode() : 0);
      i = i * 37 + (this.onboard_cover != null ? this.onboard_cover.hashCode() : 0);
      i = i * 37 + (this.onboard_defaultSelected != null ? this.onboard_defaultSelected.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<SubscribeOnBoardPackage>
  {
    public String onboard_cover;
    public Boolean onboard_defaultSelected;
    public String onboard_description;
    public String onboard_id;
    public String onboard_title;

    public Builder()
    {
    }

    public Builder(SubscribeOnBoardPackage message)
    {
      // A null message leaves every field null; otherwise the references are copied shallowly, so
      // the new builder can be changed without touching the source message.
      super(message);
      if (message != null)
      {
        this.onboard_id = message.onboard_id;
        this.onboard_title = message.onboard_title;
        this.onboard_description = message.onboard_description;
        this.onboard_cover = message.onboard_cover;
        this.onboard_defaultSelected = message.onboard_defaultSelected;
      }
    }

    public SubscribeOnBoardPackage build()
    {
      return new SubscribeOnBoardPackage(this);
    }

    public Builder onboard_cover(String onboardCover)
    {
      this.onboard_cover = onboardCover;
      return this;
    }

    public Builder onboard_defaultSelected(Boolean onboardDefaultSelected)
    {
      this.onboard_defaultSelected = onboardDefaultSelected;
      return this;
    }

    public Builder onboard_description(String onboardDescription)
    {
      this.onboard_description = onboardDescription;
      return this;
    }

    public Builder onboard_id(String onboardId)
    {
      this.onboard_id = onboardId;
      return this;
    }

    public Builder onboard_title(String onboardTitle)
    {
      this.onboard_title = onboardTitle;
      return this;
    }
  }
}
