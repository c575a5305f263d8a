/*
 * Defines an immutable Wire protobuf message for an app's status: whether it is installed, a local
 * version number, and two enums for the download pattern and the trigger pattern. The Builder
 * gathers values, and the private constructor copies them without applying the declared defaults.
 * equals and hashCode both go through the four fields in tag order 1 to 4.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class AppStatusPackage extends Message
{
  public static enum DownloadPattern
    implements ProtoEnum
  {
    /**
     * Example: PRE_DOWNLOAD has ordinal 1 but wire value 2. getValue returns the wire value, not
     * the ordinal.
     */
    NORMAL(1), PRE_DOWNLOAD(2);

    private final int value;

    private DownloadPattern(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static enum TriggerPattern
    implements ProtoEnum
  {
    /**
     * These are numbered from 1 like the other enums here: AUTO is 1 and MANUAL is 2.
     */
    AUTO(1), MANUAL(2);

    private final int value;

    private TriggerPattern(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static final class Builder extends Message.Builder<AppStatusPackage>
  {
    public AppStatusPackage.DownloadPattern download_pattern;
    public Boolean has_installed;
    public Integer local_package_vc;
    public AppStatusPackage.TriggerPattern trigger_pattern;

    public Builder()
    {
    }

    /**
     * Copies the four fields for copy-and-modify use. A null message leaves every field null.
     */
    public Builder(AppStatusPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.has_installed = message.has_installed;
      this.local_package_vc = message.local_package_vc;
      this.download_pattern = message.download_pattern;
      this.trigger_pattern = message.trigger_pattern;
    }

    public final AppStatusPackage build()
    {
      return new AppStatusPackage(this);
    }

    public final Builder download_pattern(AppStatusPackage.DownloadPattern download_pattern)
    {
      this.download_pattern = download_pattern;
      return this;
    }

    public final Builder has_installed(Boolean has_installed)
    {
      this.has_installed = has_installed;
      return this;
    }

    public final Builder local_package_vc(Integer local_package_vc)
    {
      this.local_package_vc = local_package_vc;
      return this;
    }

    public final Builder trigger_pattern(AppStatusPackage.TriggerPattern trigger_pattern)
    {
      this.trigger_pattern = trigger_pattern;
      return this;
    }
  }

  /**
   * These are reference values only. A built message keeps null for any field whose setter was
   * never called.
   */
  public static final DownloadPattern DEFAULT_DOWNLOAD_PATTERN = DownloadPattern.NORMAL;
  public static final Boolean DEFAULT_HAS_INSTALLED = Boolean.valueOf(false);
  public static final Integer DEFAULT_LOCAL_PACKAGE_VC = Integer.valueOf(0);
  public static final TriggerPattern DEFAULT_TRIGGER_PATTERN = TriggerPattern.AUTO;

  @ProtoField(tag=3, type=Message.Datatype.ENUM)
  public final DownloadPattern download_pattern;

  @ProtoField(tag=1, type=Message.Datatype.BOOL)
  public final Boolean has_installed;

  /**
   * The field is declared as an INT32, so any Integer value from the builder is accepted
   * unchanged.
   */
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer local_package_vc;

  @ProtoField(tag=4, type=Message.Datatype.ENUM)
  public final TriggerPattern trigger_pattern;

  private AppStatusPackage(Builder builder)
  {
    super(builder);
    this.has_installed = builder.has_installed;
    this.local_package_vc = builder.local_package_vc;
    this.download_pattern = builder.download_pattern;
    this.trigger_pattern = builder.trigger_pattern;
  }

  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof AppStatusPackage))
      return false;
    AppStatusPackage other = (AppStatusPackage)o;
    // Each comparison is null-safe. Two messages with the same fields set to null compare equal.
    return (equals(this.has_installed, other.has_installed)) && (equals(this.local_package_vc, other.local_package_vc)) && (equals(this.download_pattern, other.download_pattern)) && (equals(this.trigger_pattern, other.trigger_pattern));
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // The enum fields use Enum.hashCode, which is identity-based. A hash taken in one JVM run
      // therefore may not match one taken in another, even for equal messages.
      i = (this.has_installed != null ? this.has_installed.hashCode() : 0) * 37;
      i = ((this.local_package_vc != null ? this.local_package_vc.hashCode() : 0) + i) * 37;
      i = ((this.download_pattern != null ? this.download_pattern.hashCode() : 0) + i) * 37
          + (this.trigger_pattern != null ? this.trigger_pattern.hashCode() : 0);
      // A computed hash of 0 is not kept and is recalculated on the next call.
      this.hashCode = i;
    }
    return i;
  }
}
