/*
 * Wraps a repeated list of Account messages in one immutable Wire message, built by setting a list
 * on the Builder and calling build().
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class Accounts extends Message {

  public static final List<Account> DEFAULT_ACCOUNT = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<Account> account;

  private Accounts(Builder builder) {
    super(builder);
    // Passed through immutableCopyOf instead of being assigned directly like the scalar fields.
    this.account = immutableCopyOf(builder.account);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Accounts)) return false;
    return equals(account, ((Accounts) o).account);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, the same value List.hashCode gives an empty list, so the cache
      // always ends up holding a nonzero value.
      result = account != null ? account.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Accounts> {

    public List<Account> account;

    public Builder() {
    }

    public Builder(Accounts message) {
      super(message);
      if (message == null) return;
      this.account = copyOf(message.account);
    }

    public Builder account(List<Account> account) {
      // Screened by checkForNulls here; the copy is made later, in the message constructor.
      this.account = checkForNulls(account);
      return this;
    }

    @Override
    public Accounts build() {
      return new Accounts(this);
    }
  }
}
