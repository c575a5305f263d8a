package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class SectionCardPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String section_title;

  private SectionCardPackage(Builder builder) {
    super(builder);
    this.section_title = builder.section_title;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SectionCardPackage)) return false;
    SectionCardPackage o = (SectionCardPackage) other;
    return equals(section_title, o.section_title);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = section_title != null ? section_title.hashCode() : 0;
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SectionCardPackage> {

    public String section_title;

    public Builder() {
    }

    public Builder(SectionCardPackage message) {
      super(message);
      if (message == null) return;
      this.section_title = message.section_title;
    }

    public Builder section_title(String section_title) {
      this.section_title = section_title;
      return this;
    }

    @Override
    public SectionCardPackage build() {
      return new SectionCardPackage(this);
    }
  }
}
