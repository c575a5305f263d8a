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

  private Contacts(Builder builder)
  {
    super(builder);
    this.contact = immutableCopyOf(builder.contact);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof Contacts))
      return false;
    Contacts localContacts = (Contacts)paramObject;
    return equals(this.contact, localContacts.contact);
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      int k = 1;
      if (this.contact != null)
        k = this.contact.hashCode();
      i = k;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<Contacts>
  {
    public List<Contact> contact;

    public Builder()
    {
    }

    public Builder(Contacts paramContacts)
    {
      super(paramContacts);
      if (paramContacts != null)
        this.contact = Contacts.copyOf(paramContacts.contact);
    }

    @Override
    public final Contacts build()
    {
      return new Contacts(this);
    }

    public final Builder contact(List<Contact> paramList)
    {
      this.contact = checkForNulls(paramList);
      return this;
    }
  }

  public static final class Diffs extends Message
  {
    public static final List<Contact.Diff> DEFAULT_DIFF = Collections.emptyList();

    @ProtoField(label=Message.Label.REPEATED, tag=1)
    public final List<Contact.Diff> diff;

    private Diffs(Builder builder)
    {
      super(builder);
      this.diff = immutableCopyOf(builder.diff);
    }

    @Override
    public final boolean equals(Object paramObject)
    {
      if (paramObject == this)
        return true;
      if (!(paramObject instanceof Diffs))
        return false;
      Diffs localDiffs = (Diffs)paramObject;
      return equals(this.diff, localDiffs.diff);
    }

    @Override
    public final int hashCode()
    {
      int i = this.hashCode;
      if (i == 0)
      {
        int k = 1;
        if (this.diff != null)
          k = this.diff.hashCode();
        i = k;
        this.hashCode = i;
      }
      return i;
    }

    public static final class Builder extends Message.Builder<Diffs>
    {
      public List<Contact.Diff> diff;

      public Builder()
      {
      }

      public Builder(Contacts.Diffs paramDiffs)
      {
        super(paramDiffs);
        if (paramDiffs != null)
          this.diff = Contacts.Diffs.copyOf(paramDiffs.diff);
      }

      @Override
      public final Contacts.Diffs build()
      {
        return new Contacts.Diffs(this);
      }

      public final Contacts.Diffs.Builder diff(List<Contact.Diff> paramList)
      {
        this.diff = checkForNulls(paramList);
        return this;
      }
    }
  }
}
