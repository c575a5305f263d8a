/*
 * Defines two Wire protobuf messages: Contacts holds a repeated list of Contact entries under tag
 * 1, and its nested Diffs holds a repeated list of Contact.Diff entries under tag 1. Each message
 * can be created only through its own Builder, because the constructors are private. When build()
 * runs, the message stores whatever the inherited immutableCopyOf returns for the builder's list.
 * Equality compares that single list, and the hash is computed on first use and then cached in the
 * inherited hashCode field.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Contacts extends Message
{
  public static final List<Contact> DEFAULT_CONTACT = Collections.emptyList();

  @ProtoField(label=Message.Label.REPEATED, tag=1)
  public final List<Contact> contact;

  /**
   * Private, so instances come only from Builder.build(); the message keeps the result of
   * immutableCopyOf rather than the builder's list field itself.
   */
  private Contacts(Builder builder)
  {
    super(builder);
    this.contact = immutableCopyOf(builder.contact);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof Contacts))
      return false;
    Contacts that = (Contacts)other;
    return equals(this.contact, that.contact);
  }

  @Override
  public final int hashCode()
  {
    // A cached value of 0 means the hash has not been computed yet. A null list gives 1, and an
    // empty list also gives 1 because List.hashCode of an empty list is 1. A list whose hash
    // happens to be 0 is recomputed on every call, since 0 is never treated as cached.
    int result = this.hashCode;
    if (result == 0)
    {
      int contactHash = 1;
      if (this.contact != null)
        contactHash = this.contact.hashCode();
      result = contactHash;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Contacts>
  {
    public List<Contact> contact;

    public Builder()
    {
    }

    /**
     * A null message leaves contact null; otherwise the list is passed through the inherited
     * copyOf before it is held.
     */
    public Builder(Contacts message)
    {
      super(message);
      if (message != null)
        this.contact = Contacts.copyOf(message.contact);
    }

    @Override
    public final Contacts build()
    {
      return new Contacts(this);
    }

    public final Builder contact(List<Contact> contacts)
    {
      // The incoming list goes through the inherited checkForNulls before it is kept, and the
      // builder returns itself so that setter calls can be chained before build().
      this.contact = checkForNulls(contacts);
      return this;
    }
  }

  public static final class Diffs extends Message
  {
    public static final List<Contact.Diff> DEFAULT_DIFF = Collections.emptyList();

    @ProtoField(label=Message.Label.REPEATED, tag=1)
    public final List<Contact.Diff> diff;

    /**
     * Follows the same rule as the Contacts constructor: it can be reached only from
     * Diffs.Builder.build().
     */
    private Diffs(Builder builder)
    {
      super(builder);
      this.diff = immutableCopyOf(builder.diff);
    }

    @Override
    public final boolean equals(Object other)
    {
      if (other == this)
        return true;
      if (!(other instanceof Diffs))
        return false;
      Diffs that = (Diffs)other;
      return equals(this.diff, that.diff);
    }

    @Override
    public final int hashCode()
    {
      // Uses the same lazy caching as Contacts.hashCode, so a null diff list and an empty one both
      // hash to 1.
      int result = this.hashCode;
      if (result == 0)
      {
        int diffHash = 1;
        if (this.diff != null)
          diffHash = this.diff.hashCode();
        result = diffHash;
        this.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Diffs>
    {
      public List<Contact.Diff> diff;

      public Builder()
      {
      }

      public Builder(Contacts.Diffs message)
      {
        super(message);
        if (message != null)
          this.diff = Contacts.Diffs.copyOf(message.diff);
      }

      @Override
      public final Contacts.Diffs build()
      {
        return new Contacts.Diffs(this);
      }

      public final Contacts.Diffs.Builder diff(List<Contact.Diff> diffs)
      {
        this.diff = checkForNulls(diffs);
        return this;
      }
    }
  }
}
