/*
 * Holds one reply record as an immutable Wire protobuf message with five string fields and one
 * Boolean field, each bound to a fixed wire tag. Callers set values on a Builder through its
 * chainable setters or public fields, then call build(). The private constructor copies every
 * builder field into a final field. Builder(source) goes the other way, so an existing message can
 * be copied, changed and rebuilt. equals and hashCode both walk all six fields in tag order, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UgcReplyPackage extends Message
{
  /**
   * The constructor never applies these DEFAULT_ constants: a field the builder never set stays
   * null, so a reader that wants the default has to substitute it.
   */
  public static final String DEFAULT_ID = "";
  public static final String DEFAULT_CREATEDTIME = "";
  public static final String DEFAULT_MESSAGE = "";
  public static final String DEFAULT_GROUPID = "";
  public static final String DEFAULT_SEQUENCE = "";
  public static final Boolean DEFAULT_HASPARENTREPLY = Boolean.valueOf(false);

  /**
   * The tag number, not the field name or declaration order, identifies each value in the encoded
   * bytes, so renumbering a tag makes data written earlier land in the wrong field.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String createdTime;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String message;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String groupId;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String sequence;

  @ProtoField(tag=6, type=Message.Datatype.BOOL)
  public final Boolean hasParentReply;

  private UgcReplyPackage(Builder builder)
  {
    super(builder);
    this.id = builder.id;
    this.createdTime = builder.createdTime;
    this.message = builder.message;
    this.groupId = builder.groupId;
    this.sequence = builder.sequence;
    this.hasParentReply = builder.hasParentReply;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof UgcReplyPackage))
      return false;
    UgcReplyPackage that = (UgcReplyPackage)other;
    // The inherited two-argument equals is applied per field so that two nulls count as equal; all
    // six fields must match.
    return (equals(this.id, that.id)) && (equals(this.createdTime, that.createdTime)) && (equals(this.message, that.message)) && (equals(this.groupId, that.groupId)) && (equals(this.sequence, that.sequence)) && (equals(this.hasParentReply, that.hasParentReply));
  }

  @Override
  public final int hashCode()
  {
    // A cached value of 0 means "not yet computed"; a message whose hash works out to 0 is simply
    // recomputed on the next call. Example: with only hasParentReply set to TRUE, every earlier
    // step leaves i at 0, so the result is Boolean.TRUE.hashCode(), 1231.
    int i = this.hashCode;
    if (i == 0)
    {
      i = (this.id != null ? this.id.hashCode() : 0) * 37;
      i = ((this.createdTime != null ? this.createdTime.hashCode() : 0) + i) * 37;
      i = ((this.message != null ? this.message.hashCode() : 0) + i) * 37;
      i = ((this.groupId != null ? this.groupId.hashCode() : 0) + i) * 37;
      i = ((this.sequence != null ? this.sequence.hashCode() : 0) + i) * 37;
      i = (this.hasParentReply != null ? this.hasParentReply.hashCode() : 0) + i;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<UgcReplyPackage>
  {
    public String createdTime;
    public String groupId;
    public Boolean hasParentReply;
    public String id;
    public String message;
    public String sequence;

    public Builder()
    {
    }

    /**
     * Copies each field reference from source, so a modified copy can be built without touching
     * source. A null source leaves every field null.
     */
    public Builder(UgcReplyPackage source)
    {
      super(source);
      if (source == null)
        return;
      this.id = source.id;
      this.createdTime = source.createdTime;
      this.message = source.message;
      this.groupId = source.groupId;
      this.sequence = source.sequence;
      this.hasParentReply = source.hasParentReply;
    }

    @Override
    public final UgcReplyPackage build()
    {
      // Builder values are captured at this moment, so later setter calls on the same builder do
      // not change messages already built.
      return new UgcReplyPackage(this);
    }

    public final Builder createdTime(String createdTime)
    {
      this.createdTime = createdTime;
      return this;
    }

    public final Builder groupId(String groupId)
    {
      this.groupId = groupId;
      return this;
    }

    public final Builder hasParentReply(Boolean hasParentReply)
    {
      this.hasParentReply = hasParentReply;
      return this;
    }

    public final Builder id(String id)
    {
      this.id = id;
      return this;
    }

    public final Builder message(String message)
    {
      this.message = message;
      return this;
    }

    public final Builder sequence(String sequence)
    {
      this.sequence = sequence;
      return this;
    }
  }
}
