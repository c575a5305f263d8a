/*
 * Holds one account record as an immutable Wire protobuf message with five optional fields.
 * Callers fill a Builder, either empty or seeded from an existing Account, then call build(),
 * whose private constructor copies each builder field into a final field. equals and hashCode both
 * use all five fields, and the hash is cached in the inherited hashCode field. Source maps each
 * account origin to the integer written on the wire.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class Account extends Message {

  /**
   * Fallback values only: build() never applies them, so a field left unset on the Builder stays
   * null in the built Account.
   */
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_TYPE = "";
  public static final Boolean DEFAULT_READ_ONLY = false;
  public static final Source DEFAULT_SOURCE = Source.ACCT_SRC_LOCAL;
  public static final Integer DEFAULT_UNGROUPED_VISIBLE = 0;

  /**
   * Tag numbers are the protobuf field numbers in encoded data, so changing one stops previously
   * written messages from reading back correctly.
   */
  @ProtoField(tag = 1, type = STRING)
  public final String name;

  @ProtoField(tag = 2, type = STRING)
  public final String type;

  @ProtoField(tag = 3, type = BOOL)
  public final Boolean read_only;

  @ProtoField(tag = 4, type = ENUM)
  public final Source source;

  @ProtoField(tag = 5, type = INT32)
  public final Integer ungrouped_visible;

  private Account(Builder builder) {
    super(builder);
    this.name = builder.name;
    this.type = builder.type;
    this.read_only = builder.read_only;
    this.source = builder.source;
    this.ungrouped_visible = builder.ungrouped_visible;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Account)) return false;
    Account other = (Account) o;
    return equals(name, other.name)
        && equals(type, other.type)
        && equals(read_only, other.read_only)
        && equals(source, other.source)
        && equals(ungrouped_visible, other.ungrouped_visible);
  }

  @Override
  public int hashCode() {
    // A cached 0 means not yet computed; when every field is null the result is also 0, so that
    // case is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      // Each step multiplies by 37 before adding the next field, so order matters: name "a" (hash
      // 97) with all other fields null gives 97 * 37^4 = 181793617.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (read_only != null ? read_only.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (ungrouped_visible != null ? ungrouped_visible.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Account> {

    public String name;
    public String type;
    public Boolean read_only;
    public Source source;
    public Integer ungrouped_visible;

    public Builder() {
    }

    public Builder(Account message) {
      super(message);
      // With a null message every field stays null, as with the no-argument constructor.
      if (message == null) return;
      this.name = message.name;
      this.type = message.type;
      this.read_only = message.read_only;
      this.source = message.source;
      this.ungrouped_visible = message.ungrouped_visible;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder read_only(Boolean read_only) {
      this.read_only = read_only;
      return this;
    }

    public Builder source(Source source) {
      this.source = source;
      return this;
    }

    public Builder ungrouped_visible(Integer ungrouped_visible) {
      this.ungrouped_visible = ungrouped_visible;
      return this;
    }

    @Override
    public Account build() {
      return new Account(this);
    }
  }

  /**
   * getValue is the number carried on the wire; values start at 1, and DEFAULT_SOURCE is
   * ACCT_SRC_LOCAL, value 1.
   */
  public static enum Source implements ProtoEnum {
    ACCT_SRC_LOCAL(1),
    ACCT_SRC_SIM(2),
    ACCT_SRC_NETWORK(3),
    ACCT_SRC_OTHER(4);

    private final int value;

    private Source(int value) {
      this.value = value;
    }

    public final int getValue() {
      return value;
    }
  }
}
