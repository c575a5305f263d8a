/*
 * Immutable Wire message holding two optional strings, a token and an auth code, built through the
 * nested Builder. Neither field is required, so build() skips validation and accepts any
 * combination, including both null.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GoogleAuth extends Message
{
  public static final String DEFAULT_TOKEN = "";
  public static final String DEFAULT_AUTHCODE = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String token;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String authcode;

  /**
   * Both values come straight from the builder. The empty-string defaults are not substituted for
   * null.
   */
  private GoogleAuth(Builder builder)
  {
    super(builder);
    this.token = builder.token;
    this.authcode = builder.authcode;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof GoogleAuth))
      return false;
    GoogleAuth auth = (GoogleAuth)o;
    return (equals(this.token, auth.token)) && (equals(this.authcode, auth.authcode));
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Worked case: with token null and authcode "a", the hash is 0*37 + 97 = 97.
      i = this.token != null ? this.token.hashCode() : 0;
      i = i * 37 + (this.authcode != null ? this.authcode.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<GoogleAuth>
  {
    public String token;
    public String authcode;

    public Builder()
    {
    }

    public Builder(GoogleAuth auth)
    {
      super(auth);
      if (auth == null)
        return;
      this.token = auth.token;
      this.authcode = auth.authcode;
    }

    public final Builder authcode(String authcode)
    {
      this.authcode = authcode;
      return this;
    }

    @Override
    public final GoogleAuth build()
    {
      // There is no checkRequiredFields call because neither tag is REQUIRED.
      return new GoogleAuth(this);
    }

    public final Builder token(String token)
    {
      this.token = token;
      return this;
    }
  }
}
