/*
 * Carries a reply made of an error code, a message text, an embedded Member message and an auth
 * string, as an immutable Wire message built through its Builder. The private constructor copies
 * the builder's four fields, and equals and the cached hashCode cover the same four.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class AccountInfo extends Message {

  /**
   * build() does not apply these, so an unset error stays null rather than -1, and readers must
   * choose the fallback themselves.
   */
  public static final Integer DEFAULT_ERROR = -1;
  public static final String DEFAULT_MSG = "";
  public static final String DEFAULT_AUTH = "";

  @ProtoField(tag = 1, type = INT32)
  public final Integer error;

  @ProtoField(tag = 2, type = STRING)
  public final String msg;

  /**
   * No datatype is given, so Wire encodes this tag as an embedded message, and equals and hashCode
   * defer to Member's own.
   */
  @ProtoField(tag = 3)
  public final Member member;

  @ProtoField(tag = 4, type = STRING)
  public final String auth;

  private AccountInfo(Builder builder) {
    super(builder);
    this.error = builder.error;
    this.msg = builder.msg;
    this.member = builder.member;
    this.auth = builder.auth;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AccountInfo)) return false;
    AccountInfo other = (AccountInfo) o;
    return equals(error, other.error)
        && equals(msg, other.msg)
        && equals(member, other.member)
        && equals(auth, other.auth);
  }

  @Override
  public int hashCode() {
    // Recomputed whenever the cache holds 0, including when the four fields genuinely hash to 0.
    int result = hashCode;
    if (result == 0) {
      result = error != null ? error.hashCode() : 0;
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (member != null ? member.hashCode() : 0);
      result = result * 37 + (auth != null ? auth.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AccountInfo> {

    public Integer error;
    public String msg;
    public Member member;
    public String auth;

    public Builder() {
    }

    public Builder(AccountInfo message) {
      super(message);
      // A null message leaves all four fields null.
      if (message == null) return;
      this.error = message.error;
      this.msg = message.msg;
      this.member = message.member;
      this.auth = message.auth;
    }

    public Builder error(Integer error) {
      this.error = error;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    public Builder member(Member member) {
      this.member = member;
      return this;
    }

    public Builder auth(String auth) {
      this.auth = auth;
      return this;
    }

    @Override
    public AccountInfo build() {
      return new AccountInfo(this);
    }
  }
}
