/*
 * Holds a contact's free-text note as an immutable Wire protobuf message with an id and the note
 * string, built only through the nested Builder.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactNote extends Message {

  public static final String DEFAULT_NOTE = "";
  public static final Long DEFAULT_ID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String note;

  private ContactNote(Builder builder) {
    super(builder);
    id = builder.id;
    note = builder.note;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactNote)) return false;
    ContactNote other = (ContactNote) o;
    return equals(id, other.id)
        && equals(note, other.note);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. An id
    // of 2L with a null note gives 2 * 37 = 74. When both fields are null the result is 0, so it
    // is recomputed on every call.
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (note != null ? note.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ContactNote> {

    public Long id;
    public String note;

    public Builder() {
    }

    /**
     * A null message leaves both fields null, the same as the no-argument constructor.
     */
    public Builder(ContactNote message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.note = message.note;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder note(String note) {
      this.note = note;
      return this;
    }

    @Override
    public ContactNote build() {
      return new ContactNote(this);
    }
  }
}
