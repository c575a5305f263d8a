/*
 * Builds the request for one special by id. The URL is a fixed base path followed by the id. The
 * parameters add max=60, plus an opt_fields filter that setRange picks. Call setSpecialId and, if
 * wanted, setRange before the base class builds the request.
 */
package com.brarofen.p4.http.request.requests;

import android.text.TextUtils;

import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

public final class GetSpecialInfoRequestBuilder extends SpecialRequestBuilderBase {

  @SuppressWarnings("unused")
  public enum Range {
    ALL,SPECIAL,LIST
  }

  private String specialId;
  private String optFields;

  /**
   * Maps the range to the opt_fields value. ALL, and any other value, store an empty string, and
   * setParams then leaves opt_fields out. A null range throws NullPointerException from the
   * switch.
   */
  public final GetSpecialInfoRequestBuilder setRange(GetSpecialInfoRequestBuilder.Range range) {
    switch (range) {
      case SPECIAL:
        optFields = "special.*";
        break;
      case LIST:
        optFields = "apps.*,special.sections.*";
        break;
      case ALL:
      default:
      optFields = "";
    }
    return this;
  }

  public final GetSpecialInfoRequestBuilder setSpecialId(String specialId) {
    this.specialId = specialId;
    return this;
  }

  @Override
  protected final String getUrl() {
    // The id is appended as is, so an id that was never set appears as the text "null".
    return "http://api.appmarket.example/v1/special/" + specialId;
  }

  @Override
  protected final void setParams(AbstractHttpRequestBuilder.Params params) {
    super.setParams(params);
    params.put("max", "60");
    // optFields is null until setRange runs, and TextUtils.isEmpty treats null and "" alike, so
    // opt_fields is sent only for SPECIAL or LIST.
    if (!TextUtils.isEmpty(optFields)) {
      params.put("opt_fields", optFields);
    }
  }
}
