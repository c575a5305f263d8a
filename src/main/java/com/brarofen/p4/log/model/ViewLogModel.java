/*
 * Holds one page-view log record as an immutable Wire protocol buffer message with a URL, its
 * normalized form, a module string and four nested packages. Callers fill the Builder and call
 * build. The private constructor copies each builder field once, and equals and hashCode read only
 * those final fields.
 */
package com.brarofen.p4.log.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.brarofen.p4.log.model.packages.FromPackage;
import com.brarofen.p4.log.model.packages.LogExtraPackage;
import com.brarofen.p4.log.model.packages.ReferPackage;
import com.brarofen.p4.log.model.packages.ViewPackage;

public final class ViewLogModel extends Message {

  /**
   * Neither build nor the constructor reads these DEFAULT_ constants, so a field left unset stays
   * null after build rather than becoming an empty string.
   */
  public static final String DEFAULT_URL = "";
  public static final String DEFAULT_URL_NORMALIZE = "";
  public static final String DEFAULT_MODULE = "";

  /**
   * Tags, not declaration order, identify fields on the wire. url_normalize is declared second but
   * carries tag 5, so changing any tag breaks decoding of records encoded with the old one.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String url;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String url_normalize;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String module;

  @ProtoField(tag = 3)
  public final ViewPackage viewPackage;

  @ProtoField(tag = 4)
  public final LogExtraPackage extras;

  @ProtoField(tag = 6)
  public final ReferPackage referPackage;

  @ProtoField(tag = 7)
  public final FromPackage fromPackage;

  private ViewLogModel(Builder builder) {
    super(builder);
    this.url = builder.url;
    this.url_normalize = builder.url_normalize;
    this.module = builder.module;
    this.viewPackage = builder.viewPackage;
    this.extras = builder.extras;
    this.referPackage = builder.referPackage;
    this.fromPackage = builder.fromPackage;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ViewLogModel)) return false;
    ViewLogModel o = (ViewLogModel) other;
    return equals(url, o.url)
        && equals(url_normalize, o.url_normalize)
        && equals(module, o.module)
        && equals(viewPackage, o.viewPackage)
        && equals(extras, o.extras)
        && equals(referPackage, o.referPackage)
        && equals(fromPackage, o.fromPackage);
  }

  /**
   * Folds the fields in declaration order with multiplier 37, wrapping silently on int overflow,
   * and caches the result in the inherited hashCode field, where 0 means not yet computed. With
   * only url set, to a string whose hash is h, the result is h times 37 to the sixth power. A
   * message with every field null hashes to 0, so its hash is recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = url != null ? url.hashCode() : 0;
      result = result * 37 + (url_normalize != null ? url_normalize.hashCode() : 0);
      result = result * 37 + (module != null ? module.hashCode() : 0);
      result = result * 37 + (viewPackage != null ? viewPackage.hashCode() : 0);
      result = result * 37 + (extras != null ? extras.hashCode() : 0);
      result = result * 37 + (referPackage != null ? referPackage.hashCode() : 0);
      result = result * 37 + (fromPackage != null ? fromPackage.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ViewLogModel> {

    public String url;
    public String url_normalize;
    public String module;
    public ViewPackage viewPackage;
    public LogExtraPackage extras;
    public ReferPackage referPackage;
    public FromPackage fromPackage;

    public Builder() {
    }

    /**
     * A null message leaves every field null. Nested packages are shared by reference, since only
     * references are assigned.
     */
    public Builder(ViewLogModel message) {
      super(message);
      if (message == null) return;
      this.url = message.url;
      this.url_normalize = message.url_normalize;
      this.module = message.module;
      this.viewPackage = message.viewPackage;
      this.extras = message.extras;
      this.referPackage = message.referPackage;
      this.fromPackage = message.fromPackage;
    }

    /**
     * Setters do no checking and return this for chaining, so passing null clears a field.
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder url_normalize(String url_normalize) {
      this.url_normalize = url_normalize;
      return this;
    }

    public Builder module(String module) {
      this.module = module;
      return this;
    }

    public Builder viewPackage(ViewPackage viewPackage) {
      this.viewPackage = viewPackage;
      return this;
    }

    public Builder extras(LogExtraPackage extras) {
      this.extras = extras;
      return this;
    }

    public Builder referPackage(ReferPackage referPackage) {
      this.referPackage = referPackage;
      return this;
    }

    public Builder fromPackage(FromPackage fromPackage) {
      this.fromPackage = fromPackage;
      return this;
    }

    @Override
    public ViewLogModel build() {
      return new ViewLogModel(this);
    }
  }
}
