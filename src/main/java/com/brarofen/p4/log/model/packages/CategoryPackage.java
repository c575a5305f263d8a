/*
 * Defines an immutable Wire protobuf message naming a category and its superior category as two
 * optional strings. Values pass from the Builder to the private constructor unchanged, and equals
 * and hashCode work on both strings in tag order.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CategoryPackage extends Message
{
  public static final class Builder extends Message.Builder<CategoryPackage>
  {
    public String category_name;
    public String superior_category_name;

    public Builder()
    {
    }

    /**
     * A null message leaves both names null. Otherwise both are copied for editing.
     */
    public Builder(CategoryPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.category_name = message.category_name;
      this.superior_category_name = message.superior_category_name;
    }

    public final CategoryPackage build()
    {
      return new CategoryPackage(this);
    }

    public final Builder category_name(String category_name)
    {
      this.category_name = category_name;
      return this;
    }

    public final Builder superior_category_name(String superior_category_name)
    {
      this.superior_category_name = superior_category_name;
      return this;
    }
  }

  /**
   * These empty-string defaults are not applied by the constructor. An unset name stays null.
   */
  public static final String DEFAULT_CATEGORY_NAME = "";
  public static final String DEFAULT_SUPERIOR_CATEGORY_NAME = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String category_name;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String superior_category_name;

  private CategoryPackage(Builder builder)
  {
    super(builder);
    this.category_name = builder.category_name;
    this.superior_category_name = builder.superior_category_name;
  }

  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof CategoryPackage))
      return false;
    CategoryPackage other = (CategoryPackage)o;
    // Names are compared null-safely. A null name and an empty name are not equal, because null is
    // not equal to "".
    return (equals(this.category_name, other.category_name)) && (equals(this.superior_category_name, other.superior_category_name));
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Example: category_name "a" (97) and superior_category_name "b" (98) give 97*37 + 98 =
      // 3687.
      i = (this.category_name != null ? this.category_name.hashCode() : 0) * 37
          + (this.superior_category_name != null ? this.superior_category_name.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
}
