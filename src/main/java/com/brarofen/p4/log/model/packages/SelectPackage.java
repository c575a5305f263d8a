/*
 * Immutable Wire protobuf message carrying one optional boolean, is_all_selected, at field tag 1.
 * The private constructor means instances come only from Builder.build, which snapshots the
 * builder's current value; equals and hashCode work on that single field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SelectPackage extends Message
{
  /**
   * Proto default only; the constructor copies the builder value as is, so an unset flag stays
   * null on the message.
   */
  public static final Boolean DEFAULT_IS_ALL_SELECTED = Boolean.valueOf(false);

  @ProtoField(tag=1, type=Message.Datatype.BOOL)
  public final Boolean is_all_selected;

  private SelectPackage(Builder builder)
  {
    super(builder);
    this.is_all_selected = builder.is_all_selected;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SelectPackage))
      return false;
    return equals(this.is_all_selected, ((SelectPackage)other).is_all_selected);
  }

  public int hashCode()
  {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed: TRUE caches 1231,
    // while null yields 0 and is recomputed on each call.
    int i = this.hashCode;
    if (i == 0)
    {
      Boolean allSelected = this.is_all_selected;
      i = 0;
      if (allSelected != null)
        i = this.is_all_selected.hashCode();
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<SelectPackage>
  {
    public Boolean is_all_selected;

    public Builder()
    {
    }

    public Builder(SelectPackage message)
    {
      super(message);
      if (message != null)
        this.is_all_selected = message.is_all_selected;
    }

    public SelectPackage build()
    {
      return new SelectPackage(this);
    }

    public Builder is_all_selected(Boolean isAllSelected)
    {
      this.is_all_selected = isAllSelected;
      return this;
    }
  }
}
