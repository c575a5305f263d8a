package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ContentPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String identity;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String title;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String sub_type;

  private ContentPackage(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.identity = builder.identity;
    this.title = builder.title;
    this.sub_type = builder.sub_type;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ContentPackage)) return false;
    ContentPackage o = (ContentPackage) other;
    return equals(type, o.type)
        && equals(identity, o.identity)
        && equals(title, o.title)
        && equals(sub_type, o.sub_type);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = type != null ? type.hashCode() : 0;
      hash = hash * 37 + (identity != null ? identity.hashCode() : 0);
      hash = hash * 37 + (title != null ? title.hashCode() : 0);
      hash = hash * 37 + (sub_type != null ? sub_type.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ContentPackage> {

    public Type type;
    public String identity;
    public String title;
    public String sub_type;

    public Builder() {
    }

    public Builder(ContentPackage message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.identity = message.identity;
      this.title = message.title;
      this.sub_type = message.sub_type;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder identity(String identity) {
      this.identity = identity;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_type(String sub_type) {
      this.sub_type = sub_type;
      return this;
    }

    @Override
    public ContentPackage build() {
      return new ContentPackage(this);
    }
  }

  public enum Type implements ProtoEnum {
    APP(1),
    GAME(2),
    VIDEO(3),
    EBOOK(4),
    WALLPAPER(5),
    MUSIC_SONG(6),
    IAS(7);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
