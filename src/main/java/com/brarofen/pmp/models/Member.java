/*
 * Wire protobuf message for a member, holding uid, username, email, avatar and three further
 * strings (activesina, activeqq, activerenren) as optional string fields with tags 1 to 7. Builder
 * collects the values through chainable setters, and build() passes the builder to the private
 * constructor, which copies each value exactly as it is. Equality checks all seven fields.
 * hashCode folds the fields into one int in tag order and caches the result in the inherited
 * hashCode field.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Member extends Message
{
  /**
   * The constructor never reads these constants, so any field left unset on the builder is null on
   * the built message.
   */
  public static final String DEFAULT_ACTIVEQQ = "";
  public static final String DEFAULT_ACTIVERENREN = "";
  public static final String DEFAULT_ACTIVESINA = "";
  public static final String DEFAULT_AVATAR = "";
  public static final String DEFAULT_EMAIL = "";
  public static final String DEFAULT_UID = "";
  public static final String DEFAULT_USERNAME = "";

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String activeqq;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String activerenren;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String activesina;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String avatar;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String email;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String uid;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String username;

  /**
   * Reachable only through Builder.build(). No field is validated, so any combination of values is
   * accepted, including all nulls.
   */
  private Member(Builder builder)
  {
    super(builder);
    this.uid = builder.uid;
    this.username = builder.username;
    this.email = builder.email;
    this.avatar = builder.avatar;
    this.activesina = builder.activesina;
    this.activeqq = builder.activeqq;
    this.activerenren = builder.activerenren;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other != this)
    {
      if (!(other instanceof Member))
        return false;
      Member that = (Member)other;
      // Fields are compared in tag order, and the first mismatch returns false.
      if ((!equals(this.uid, that.uid)) || (!equals(this.username, that.username)) || (!equals(this.email, that.email)) || (!equals(this.avatar, that.avatar)) || (!equals(this.activesina, that.activesina)) || (!equals(this.activeqq, that.activeqq)) || (!equals(this.activerenren, that.activerenren)))
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    // The hash is built as a running value: each step adds a field's hash (0 when the field is
    // null) and multiplies by 37, and activerenren is added last with no multiply. If only uid "a"
    // is set, its hash 97 is multiplied by 37 six times and wraps around as int overflow. If only
    // activerenren "a" is set, the result is 97. An all-null member hashes to 0, so it is
    // recomputed on every call.
    int result = this.hashCode;
    int activerenrenHash = 0;
    if (result == 0)
    {
      int hashThroughUid = (this.uid != null ? this.uid.hashCode() : 0) * 37;
      int hashThroughUsername = ((this.username != null ? this.username.hashCode() : 0) + hashThroughUid) * 37;
      int hashThroughEmail = ((this.email != null ? this.email.hashCode() : 0) + hashThroughUsername) * 37;
      int hashThroughAvatar = ((this.avatar != null ? this.avatar.hashCode() : 0) + hashThroughEmail) * 37;
      int hashThroughActivesina = ((this.activesina != null ? this.activesina.hashCode() : 0) + hashThroughAvatar) * 37;
      int hashThroughActiveqq = ((this.activeqq != null ? this.activeqq.hashCode() : 0) + hashThroughActivesina) * 37;
      if (this.activerenren != null)
        activerenrenHash = this.activerenren.hashCode();
      result = activerenrenHash + hashThroughActiveqq;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Member>
  {
    public String activeqq;
    public String activerenren;
    public String activesina;
    public String avatar;
    public String email;
    public String uid;
    public String username;

    public Builder()
    {
    }

    /**
     * A null message leaves every field null; otherwise all seven values are carried over
     * unchanged.
     */
    public Builder(Member message)
    {
      super(message);
      if (message != null)
      {
        this.uid = message.uid;
        this.username = message.username;
        this.email = message.email;
        this.avatar = message.avatar;
        this.activesina = message.activesina;
        this.activeqq = message.activeqq;
        this.activerenren = message.activerenren;
      }
    }

    /**
     * Like every setter here, this stores the value without any check and returns the same builder
     * so calls can be chained.
     */
    public final Builder activeqq(String value)
    {
      this.activeqq = value;
      return this;
    }

    public final Builder activerenren(String value)
    {
      this.activerenren = value;
      return this;
    }

    public final Builder activesina(String value)
    {
      this.activesina = value;
      return this;
    }

    public final Builder avatar(String value)
    {
      this.avatar = value;
      return this;
    }

    @Override
    public final Member build()
    {
      return new Member(this);
    }

    public final Builder email(String value)
    {
      this.email = value;
      return this;
    }

    public final Builder uid(String value)
    {
      this.uid = value;
      return this;
    }

    public final Builder username(String value)
    {
      this.username = value;
      return this;
    }
  }
}
