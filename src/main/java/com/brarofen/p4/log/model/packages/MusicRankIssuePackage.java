/*
 * Immutable Wire protobuf message carrying three string fields under tags 1 to 3. Instances are
 * made only through the nested Builder, whose build() hands itself to the private constructor that
 * copies each field. equals and hashCode cover all three fields, and the hash is cached in the
 * inherited hashCode field after first use.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MusicRankIssuePackage extends Message
{
  /**
   * None of these default constants is applied by the builder or constructor, so a field that is
   * never set stays null.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_TITLE = "";
  public static final String DEFAULT_CONTENT_RANKINGS_ID = "";

  /**
   * Tag numbers identify each value in the encoded bytes, so changing one breaks reading data
   * written earlier.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String content_title;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String content_rankings_id;

  private MusicRankIssuePackage(Builder builder)
  {
    super(builder);
    this.content_id = builder.content_id;
    this.content_title = builder.content_title;
    this.content_rankings_id = builder.content_rankings_id;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof MusicRankIssuePackage))
      return false;
    MusicRankIssuePackage that = (MusicRankIssuePackage)other;
    return (equals(this.content_id, that.content_id)) && (equals(this.content_title, that.content_title)) && (equals(this.content_rankings_id, that.content_rankings_id));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    // Zero means not yet computed, so a message whose true hash is 0, such as one with all three
    // fields null, recomputes on every call. Example: content_id "a" (hash 97) with the others
    // null gives 97, then 3589, then 132793.
    if (result == 0)
    {
      result = this.content_id != null ? this.content_id.hashCode() : 0;
      result = result * 37 + (this.content_title != null ? this.content_title.hashCode() : 0);
      result = result * 37 + (this.content_rankings_id != null ? this.content_rankings_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MusicRankIssuePackage>
  {
    public String content_id;
    public String content_title;
    public String content_rankings_id;

    public Builder()
    {
    }

    /**
     * super(message) must run first; with a null message the builder stays empty, otherwise it
     * starts from that message's three values.
     */
    public Builder(MusicRankIssuePackage message)
    {
      super(message);
      if (message == null)
        return;
      this.content_id = message.content_id;
      this.content_title = message.content_title;
      this.content_rankings_id = message.content_rankings_id;
    }

    public MusicRankIssuePackage build()
    {
      return new MusicRankIssuePackage(this);
    }

    public Builder content_id(String content_id)
    {
      this.content_id = content_id;
      return this;
    }

    public Builder content_rankings_id(String content_rankings_id)
    {
      this.content_rankings_id = content_rankings_id;
      return this;
    }

    public Builder content_title(String content_title)
    {
      this.content_title = content_title;
      return this;
    }
  }
}
