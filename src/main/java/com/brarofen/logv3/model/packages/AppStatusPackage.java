package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class AppStatusPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.BOOL)
  public final Boolean is_installed;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer app_version_code;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String app_version_name;

  @ProtoField(tag = 4, type = Message.Datatype.ENUM)
  public final Pattern pattern;

  private AppStatusPackage(Builder builder) {
    super(builder);
    this.is_installed = builder.is_installed;
    this.app_version_code = builder.app_version_code;
    this.app_version_name = builder.app_version_name;
    this.pattern = builder.pattern;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppStatusPackage)) return false;
    AppStatusPackage o = (AppStatusPackage) other;
    return equals(is_installed, o.is_installed)
        && equals(app_version_code, o.app_version_code)
        && equals(app_version_name, o.app_version_name)
        && equals(pattern, o.pattern);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = is_installed != null ? is_installed.hashCode() : 0;
      hash = hash * 37 + (app_version_code != null ? app_version_code.hashCode() : 0);
      hash = hash * 37 + (app_version_name != null ? app_version_name.hashCode() : 0);
      hash = hash * 37 + (pattern != null ? pattern.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<AppStatusPackage> {

    public Boolean is_installed;
    public Integer app_version_code;
    public String app_version_name;
    public Pattern pattern;

    public Builder() {
    }

    public Builder(AppStatusPackage message) {
      super(message);
      if (message == null) return;
      this.is_installed = message.is_installed;
      this.app_version_code = message.app_version_code;
      this.app_version_name = message.app_version_name;
      this.pattern = message.pattern;
    }

    public Builder is_installed(Boolean is_installed) {
      this.is_installed = is_installed;
      return this;
    }

    public Builder app_version_code(Integer app_version_code) {
      this.app_version_code = app_version_code;
      return this;
    }

    public Builder app_version_name(String app_version_name) {
      this.app_version_name = app_version_name;
      return this;
    }

    public Builder pattern(Pattern pattern) {
      this.pattern = pattern;
      return this;
    }

    @Override
    public AppStatusPackage build() {
      return new AppStatusPackage(this);
    }
  }

  public enum Pattern implements ProtoEnum {
    AUTO(1),
    MANUAL(2);

    private final int value;

    Pattern(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
