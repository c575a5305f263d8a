package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Member extends Message
{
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
  public final boolean equals(Object paramObject)
  {
    if (paramObject != this)
    {
      if (!(paramObject instanceof Member))
        return false;
      Member localMember = (Member)paramObject;
      if ((!equals(this.uid, localMember.uid)) || (!equals(this.username, localMember.username)) || (!equals(this.email, localMember.email)) || (!equals(this.avatar, localMember.avatar)) || (!equals(this.activesina, localMember.activesina)) || (!equals(this.activeqq, localMember.activeqq)) || (!equals(this.activerenren, localMember.activerenren)))
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    int j = 0;
    if (i == 0)
    {
      int m = (this.uid != null ? this.uid.hashCode() : 0) * 37;
      int i1 = ((this.username != null ? this.username.hashCode() : 0) + m) * 37;
      int i3 = ((this.email != null ? this.email.hashCode() : 0) + i1) * 37;
      int i4 = ((this.avatar != null ? this.avatar.hashCode() : 0) + i3) * 37;
      int i6 = ((this.activesina != null ? this.activesina.hashCode() : 0) + i4) * 37;
      int i8 = ((this.activeqq != null ? this.activeqq.hashCode() : 0) + i6) * 37;
      if (this.activerenren != null)
        j = this.activerenren.hashCode();
      i = j + i8;
      this.hashCode = i;
    }
    return i;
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

    public Builder(Member paramMember)
    {
      super(paramMember);
      if (paramMember != null)
      {
        this.uid = paramMember.uid;
        this.username = paramMember.username;
        this.email = paramMember.email;
        this.avatar = paramMember.avatar;
        this.activesina = paramMember.activesina;
        this.activeqq = paramMember.activeqq;
        this.activerenren = paramMember.activerenren;
      }
    }

    public final Builder activeqq(String paramString)
    {
      this.activeqq = paramString;
      return this;
    }

    public final Builder activerenren(String paramString)
    {
      this.activerenren = paramString;
      return this;
    }

    public final Builder activesina(String paramString)
    {
      this.activesina = paramString;
      return this;
    }

    public final Builder avatar(String paramString)
    {
      this.avatar = paramString;
      return this;
    }

    @Override
    public final Member build()
    {
      return new Member(this);
    }

    public final Builder email(String paramString)
    {
      this.email = paramString;
      return this;
    }

    public final Builder uid(String paramString)
    {
      this.uid = paramString;
      return this;
    }

    public final Builder username(String paramString)
    {
      this.username = paramString;
      return this;
    }
  }
}
