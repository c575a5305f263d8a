package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Immutable Wire message describing a campaign by id, title and url; each field is null when
 * unset.
 */
public final class UgcCampaignPackage extends Message
{
  public static final String DEFAULT_ID = "";
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_URL = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String title;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String url;

  private UgcCampaignPackage(Builder builder)
  {
    super(builder);
    this.id = builder.id;
    this.title = builder.title;
    this.url = builder.url;
  }

  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof UgcCampaignPackage))
      return false;
    UgcCampaignPackage that = (UgcCampaignPackage)other;
    if (!equals(this.id, that.id))
      return false;
    if (!equals(this.title, that.title))
      return false;
    if (!equals(this.url, that.url))
      return false;
    return true;
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      int j = (this.id != null ? this.id.hashCode() : 0) * 37;
      // Running hash folds each field in with 37, e.g. hashes 1, 2, 3 give (1*37+2)*37+3 = 1446;
      // int overflow just wraps.
      int k = ((this.title != null ? this.title.hashCode() : 0) + j) * 37;
      i = k + (this.url != null ? this.url.hashCode() : 0);
      // Safe to cache because all fields are final; 0 is treated as "not computed".
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<UgcCampaignPackage>
  {
    public String id;
    public String title;
    public String url;

    public Builder()
    {
    }

    /**
     * Null source leaves every builder field null, matching a fresh builder.
     */
    public Builder(UgcCampaignPackage message)
    {
      super(message);
      if (message != null)
      {
        this.id = message.id;
        this.title = message.title;
        this.url = message.url;
      }
    }

    public final UgcCampaignPackage build()
    {
      return new UgcCampaignPackage(this);
    }

    public final Builder id(String value)
    {
      this.id = value;
      return this;
    }

    public final Builder title(String value)
    {
      this.title = value;
      return this;
    }

    public final Builder url(String value)
    {
      this.url = value;
      return this;
    }
  }
}
