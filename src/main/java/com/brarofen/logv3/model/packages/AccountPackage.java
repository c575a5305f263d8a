package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class AccountPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String uid;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String telephone;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String email;

  private AccountPackage(Builder builder) {
    super(builder);
    this.uid = builder.uid;
    this.telephone = builder.telephone;
    this.email = builder.email;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountPackage)) return false;
    AccountPackage o = (AccountPackage) other;
    return equals(uid, o.uid)
        && equals(telephone, o.telephone)
        && equals(email, o.email);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = uid != null ? uid.hashCode() : 0;
      hash = hash * 37 + (telephone != null ? telephone.hashCode() : 0);
      hash = hash * 37 + (email != null ? email.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<AccountPackage> {

    public String uid;
    public String telephone;
    public String email;

    public Builder() {
    }

    public Builder(AccountPackage message) {
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.telephone = message.telephone;
      this.email = message.email;
    }

    public Builder uid(String uid) {
      this.uid = uid;
      return this;
    }

    public Builder telephone(String telephone) {
      this.telephone = telephone;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public AccountPackage build() {
      return new AccountPackage(this);
    }
  }
}
