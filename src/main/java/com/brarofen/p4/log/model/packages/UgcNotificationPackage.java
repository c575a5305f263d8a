package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Immutable Wire message for a comment notification; all fields are optional strings and null when
 * unset.
 */
public final class UgcNotificationPackage extends Message
{
  /**
   * These empty defaults are not applied by the constructor; an unset field stays null rather than
   * "".
   */
  public static final String DEFAULT_COMMENTTYPE = "";
  public static final String DEFAULT_CREATEDTIME = "";
  public static final String DEFAULT_ID = "";
  public static final String DEFAULT_PARENTCOMMENTCONTENT = "";
  public static final String DEFAULT_PARENTCOMMENTID = "";
  public static final String DEFAULT_PARENTCOMMENTTYPE = "";
  public static final String DEFAULT_TOPIC_ID = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String commentType;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String createdTime;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String id;

  /**
   * Tags are not in declaration order: parentCommentContent is 5 and parentCommentId is 4. Tags,
   * not names or order, define the encoding, so keep them fixed.
   */
  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String parentCommentContent;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String parentCommentId;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String parentCommentType;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String topic_id;

  /**
   * Copies builder values as-is with no validation; build() never rejects missing fields.
   */
  private UgcNotificationPackage(Builder builder)
  {
    super(builder);
    this.commentType = builder.commentType;
    this.createdTime = builder.createdTime;
    this.id = builder.id;
    this.parentCommentId = builder.parentCommentId;
    this.parentCommentContent = builder.parentCommentContent;
    this.parentCommentType = builder.parentCommentType;
    this.topic_id = builder.topic_id;
  }

  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof UgcNotificationPackage))
      return false;
    UgcNotificationPackage that = (UgcNotificationPackage)other;
    // Every one of the seven fields must match; unset (null) equals only unset.
    if (!equals(this.commentType, that.commentType))
      return false;
    if (!equals(this.createdTime, that.createdTime))
      return false;
    if (!equals(this.id, that.id))
      return false;
    if (!equals(this.parentCommentId, that.parentCommentId))
      return false;
    if (!equals(this.parentCommentContent, that.parentCommentContent))
      return false;
    if (!equals(this.parentCommentType, that.parentCommentType))
      return false;
    if (!equals(this.topic_id, that.topic_id))
      return false;
    return true;
  }

  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The hash order is commentType, createdTime, id, parentCommentId, parentCommentContent,
      // parentCommentType, topic_id. It follows equals, not tag order; any new field must go into
      // both methods.
      int withCommentType = (this.commentType != null ? this.commentType.hashCode() : 0) * 37;
      int withCreatedTime = ((this.createdTime != null ? this.createdTime.hashCode() : 0) + withCommentType) * 37;
      int withId = ((this.id != null ? this.id.hashCode() : 0) + withCreatedTime) * 37;
      int withParentCommentId = ((this.parentCommentId != null ? this.parentCommentId.hashCode() : 0) + withId) * 37;
      int withParentCommentContent = ((this.parentCommentContent != null ? this.parentCommentContent.hashCode() : 0) + withParentCommentId) * 37;
      int withParentCommentType = ((this.parentCommentType != null ? this.parentCommentType.hashCode() : 0) + withParentCommentContent) * 37;
      // Example with only commentType hash 1 set: 1 * 37^6 = 2565726409, which wraps to a negative
      // int; this wrap is expected.
      result = withParentCommentType + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      // A result of 0 is not cached and is recomputed on later calls.
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UgcNotificationPackage>
  {
    public String commentType;
    public String createdTime;
    public String id;
    public String parentCommentContent;
    public String parentCommentId;
    public String parentCommentType;
    public String topic_id;

    public Builder()
    {
    }

    /**
     * Copy constructor for editing an existing notification; passing null yields an empty builder.
     */
    public Builder(UgcNotificationPackage message)
    {
      super(message);
      if (message != null)
      {
        this.commentType = message.commentType;
        this.createdTime = message.createdTime;
        this.id = message.id;
        this.parentCommentId = message.parentCommentId;
        this.parentCommentContent = message.parentCommentContent;
        this.parentCommentType = message.parentCommentType;
        this.topic_id = message.topic_id;
      }
    }

    public final UgcNotificationPackage build()
    {
      return new UgcNotificationPackage(this);
    }

    public final Builder commentType(String value)
    {
      this.commentType = value;
      return this;
    }

    public final Builder createdTime(String value)
    {
      this.createdTime = value;
      return this;
    }

    public final Builder id(String value)
    {
      this.id = value;
      return this;
    }

    public final Builder parentCommentContent(String value)
    {
      this.parentCommentContent = value;
      return this;
    }

    public final Builder parentCommentId(String value)
    {
      this.parentCommentId = value;
      return this;
    }

    public final Builder parentCommentType(String value)
    {
      this.parentCommentType = value;
      return this;
    }

    public final Builder topic_id(String value)
    {
      this.topic_id = value;
      return this;
    }
  }
}
