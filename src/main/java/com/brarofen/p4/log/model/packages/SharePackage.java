/*
 * Immutable Wire protobuf message carrying one optional string, content_title, at field tag 1,
 * built only through its nested Builder. Equality and hashing depend on that title alone.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SharePackage extends Message
{
  /**
   * Proto default only; an unset title stays null on the message because the constructor copies
   * the builder value unchanged.
   */
  public static final String DEFAULT_CONTENT_TITLE = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_title;

  private SharePackage(Builder builder)
  {
    super(builder);
    this.content_title = builder.content_title;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SharePackage))
      return false;
    return equals(this.content_title, ((SharePackage)other).content_title);
  }

  public int hashCode()
  {
    // The result is cached in the inherited hashCode field; a null title hashes to 0, which looks
    // uncomputed, so that case is recomputed on every call.
    int i = this.hashCode;
    if (i == 0)
    {
      String title = this.content_title;
      i = 0;
      if (title != null)
        i = this.content_title.hashCode();
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<SharePackage>
  {
    public String content_title;

    public Builder()
    {
    }

    public Builder(SharePackage message)
    {
      super(message);
      if (message != null)
        this.content_title = message.content_title;
    }

    public SharePackage build()
    {
      return new SharePackage(this);
    }

    public Builder content_title(String contentTitle)
    {
      this.content_title = contentTitle;
      return this;
    }
  }
}
