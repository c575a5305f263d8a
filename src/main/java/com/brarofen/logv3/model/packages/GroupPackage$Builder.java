package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message.Builder;

public final class GroupPackage$Builder extends Message$Builder<GroupPackage>
{
  public String id;

  public GroupPackage$Builder()
  {
  }

  /**
   * Null input leaves id unset instead of failing.
   */
  public GroupPackage$Builder(GroupPackage groupPackage)
  {
    super(groupPackage);
    if (groupPackage != null)
      this.id = groupPackage.id;
  }

  @Override
  public GroupPackage build()
  {
    return new GroupPackage(this);
  }

  public GroupPackage$Builder id(String id)
  {
    this.id = id;
    return this;
  }
}
