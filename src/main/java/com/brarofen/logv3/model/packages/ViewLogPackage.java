package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ViewLogPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String module;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String name;

  @ProtoField(tag = 3, type = Message.Datatype.ENUM)
  public final Element element;

  @ProtoField(tag = 4, type = Message.Datatype.ENUM)
  public final Action action;

  @ProtoField(tag = 5, type = Message.Datatype.INT64)
  public final Long value;

  @ProtoField(tag = 6, type = Message.Datatype.MESSAGE)
  public final UrlPackage url_package;

  @ProtoField(tag = 7, type = Message.Datatype.MESSAGE)
  public final IndexPackage index;

  private ViewLogPackage(Builder builder) {
    super(builder);
    this.module = builder.module;
    this.name = builder.name;
    this.element = builder.element;
    this.action = builder.action;
    this.value = builder.value;
    this.url_package = builder.url_package;
    this.index = builder.index;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ViewLogPackage)) return false;
    ViewLogPackage o = (ViewLogPackage) other;
    return equals(module, o.module)
        && equals(name, o.name)
        && equals(element, o.element)
        && equals(action, o.action)
        && equals(value, o.value)
        && equals(url_package, o.url_package)
        && equals(index, o.index);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = module != null ? module.hashCode() : 0;
      hash = hash * 37 + (name != null ? name.hashCode() : 0);
      hash = hash * 37 + (element != null ? element.hashCode() : 0);
      hash = hash * 37 + (action != null ? action.hashCode() : 0);
      hash = hash * 37 + (value != null ? value.hashCode() : 0);
      hash = hash * 37 + (url_package != null ? url_package.hashCode() : 0);
      hash = hash * 37 + (index != null ? index.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ViewLogPackage> {

    public String module;
    public String name;
    public Element element;
    public Action action;
    public Long value;
    public UrlPackage url_package;
    public IndexPackage index;

    public Builder() {
    }

    public Builder(ViewLogPackage message) {
      super(message);
      if (message == null) return;
      this.module = message.module;
      this.name = message.name;
      this.element = message.element;
      this.action = message.action;
      this.value = message.value;
      this.url_package = message.url_package;
      this.index = message.index;
    }

    public Builder module(String module) {
      this.module = module;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder element(Element element) {
      this.element = element;
      return this;
    }

    public Builder action(Action action) {
      this.action = action;
      return this;
    }

    public Builder value(Long value) {
      this.value = value;
      return this;
    }

    public Builder url_package(UrlPackage url_package) {
      this.url_package = url_package;
      return this;
    }

    public Builder index(IndexPackage index) {
      this.index = index;
      return this;
    }

    @Override
    public ViewLogPackage build() {
      return new ViewLogPackage(this);
    }
  }

  public enum Element implements ProtoEnum {
    PAGE(1),
    BUTTON(2),
    TAB(3),
    SUB_TAB(4),
    INPUT_BOX(5),
    TEXT_LINK(6),
    CARD(7),
    SPINNER(8),
    MENU_ITEM(9),
    LIST_ITEM(10),
    LABEL(11),
    PROGRESS(12),
    BACK(13),
    HEADER(14),
    FOOTER(15),
    SUB_ACTION(16),
    POPUP_BUTTON(17),
    ICON(18),
    SLIDE(19),
    PICTURE(20),
    COVER(21),
    CHECKBOX(22),
    NAVIGATION(23),
    NOTIFICATION(24);

    private final int value;

    Element(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Action implements ProtoEnum {
    REDIRECT(1),
    EXPAND(2),
    SEARCH(3),
    CLEAR_SEARCH_HISTORY(4),
    POPUP(5),
    SUBSCRIBE(6),
    UNSUBSCRIBE(7),
    DOWNLOAD_ALL(8),
    UPGRADE_ALL(9),
    OPEN_URL(10),
    PAUSE(11),
    RESUME(12),
    REMOVE(13),
    SET_WALLPAPER(14),
    RETRY(15),
    SHARE(16),
    INFORMATION(17),
    ZOOM(18),
    CLEAR(19),
    FOCUS(20),
    DRAG(21),
    SET(22),
    OPEN(23),
    DOWNLOAD(24),
    CLOSE(25),
    SELECT(26),
    UNSELECT(27),
    CLICK(28),
    ACCEPT(29),
    REJECT(30),
    SCAN(31),
    CLEAN(32),
    UNINSTALL(33);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class IndexPackage extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer index;

    private IndexPackage(Builder builder) {
      super(builder);
      this.index = builder.index;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof IndexPackage)) return false;
      IndexPackage o = (IndexPackage) other;
      return equals(index, o.index);
    }

    @Override
    public int hashCode() {
      int hash = hashCode;
      if (hash == 0) {
        hash = index != null ? index.hashCode() : 0;
        hashCode = hash;
      }
      return hash;
    }

    public static final class Builder extends Message.Builder<IndexPackage> {

      public Integer index;

      public Builder() {
      }

      public Builder(IndexPackage message) {
        super(message);
        if (message == null) return;
        this.index = message.index;
      }

      public Builder index(Integer index) {
        this.index = index;
        return this;
      }

      @Override
      public IndexPackage build() {
        return new IndexPackage(this);
      }
    }
  }
}
