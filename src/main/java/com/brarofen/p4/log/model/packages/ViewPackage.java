/*
 * Records a single UI interaction, pairing the element kind with the action taken and an optional
 * name, as an immutable Wire protobuf message. Element and Action are nested protobuf enums whose
 * wire numbers come from getValue. A Builder gathers the three values, and build() copies them
 * into final fields. Builder(source) copies them back for editing. equals and hashCode cover the
 * three fields in tag order, with the hash cached in the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ViewPackage extends Message
{
  /**
   * These defaults are not applied by the constructor; an element or action never set on the
   * builder stays null.
   */
  public static final Element DEFAULT_ELEMENT = Element.BUTTON;
  public static final Action DEFAULT_ACTION = Action.REDIRECT;
  public static final String DEFAULT_NAME = "";

  @ProtoField(tag=1, type=Message.Datatype.ENUM)
  public final Element element;

  @ProtoField(tag=2, type=Message.Datatype.ENUM)
  public final Action action;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String name;

  private ViewPackage(Builder builder)
  {
    super(builder);
    this.element = builder.element;
    this.action = builder.action;
    this.name = builder.name;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof ViewPackage))
      return false;
    ViewPackage that = (ViewPackage)other;
    // The enums are compared per field with the inherited null-safe two-argument equals, and all
    // three fields must match.
    return (equals(this.element, that.element)) && (equals(this.action, that.action)) && (equals(this.name, that.name));
  }

  @Override
  public final int hashCode()
  {
    // Enum hashCode is identity-based, so hash values differ between JVM runs even though equality
    // stays consistent. Example: with only name set to "a", the enum steps leave i at 0 and the
    // result is 97.
    int i = this.hashCode;
    if (i == 0)
    {
      i = (this.element != null ? this.element.hashCode() : 0) * 37;
      i = ((this.action != null ? this.action.hashCode() : 0) + i) * 37;
      i = (this.name != null ? this.name.hashCode() : 0) + i;
      this.hashCode = i;
    }
    return i;
  }

  /**
   * Wire numbers are given explicitly and run from 1 to 32, independent of ordinal; a new constant
   * needs an unused number, and an existing one must keep its number for encoded data to decode to
   * the same action.
   */
  public static enum Action
    implements ProtoEnum
  {
    REDIRECT(1),
    EXPAND(2),
    SEARCH(3),
    CLEAR_SEARCH_HISTORY(4),
    POPUP(5),
    INSTALL(6),
    DOWNLOAD(7),
    UPGRADE(8),
    OPEN(9),
    UNINSTALL(10),
    PLAY(11),
    READ(12),
    SUBSCRIBE(13),
    UNSUBSCRIBE(14),
    DOWNLOAD_ALL(15),
    UPGRADE_ALL(16),
    OPEN_URL(17),
    PAUSE(18),
    RESUME(19),
    REMOVE(20),
    SET_WALLPAPER(21),
    RETRY(22),
    SHARE(23),
    INFORMATION(24),
    ZOOM(25),
    CLEAR(26),
    FOCUS(27),
    DRAG(28),
    SET(29),
    CLOSE(30),
    SELECT(31),
    UNSELECT(32);

    private final int value;

    private Action(int value)
    {
      this.value = value;
    }

    /**
     * Returns the number written on the wire for this constant.
     */
    @Override
    public final int getValue()
    {
      return this.value;
    }
  }

  /**
   * The numbers run from 1 to 23 and are set explicitly rather than taken from ordinal, so
   * reordering constants is harmless but renumbering one changes how stored data decodes.
   */
  public static enum Element
    implements ProtoEnum
  {
    BUTTON(1),
    TAB(2),
    INPUT(3),
    SPINNER(4),
    MENU_ITEM(5),
    LIST_ITEM(6),
    TEXT_LINK(7),
    CARD(8),
    LABEL(9),
    PROGRESS(10),
    BACK(11),
    HEADER(12),
    SUB_ACTION(13),
    POPUP_BUTTON(14),
    PAGE(15),
    ICON(16),
    SLIDE(17),
    PICTURE(18),
    TITLE_ARROW(19),
    SUB_TAB(20),
    SECTION(21),
    FOOTER(22),
    COVER(23);

    private final int value;

    private Element(int value)
    {
      this.value = value;
    }

    @Override
    public final int getValue()
    {
      return this.value;
    }
  }

  public static final class Builder extends Message.Builder<ViewPackage>
  {
    public ViewPackage.Action action;
    public ViewPackage.Element element;
    public String name;

    public Builder()
    {
    }

    public Builder(ViewPackage source)
    {
      // A null source leaves all three fields null.
      super(source);
      if (source == null)
        return;
      this.element = source.element;
      this.action = source.action;
      this.name = source.name;
    }

    public final Builder action(ViewPackage.Action action)
    {
      this.action = action;
      return this;
    }

    @Override
    public final ViewPackage build()
    {
      return new ViewPackage(this);
    }

    public final Builder element(ViewPackage.Element element)
    {
      this.element = element;
      return this;
    }

    public final Builder name(String name)
    {
      this.name = name;
      return this;
    }
  }
}
