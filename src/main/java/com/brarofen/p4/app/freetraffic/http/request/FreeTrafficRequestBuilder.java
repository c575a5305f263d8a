package com.brarofen.p4.app.freetraffic.http.request;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.processor.Processor;

/**
 * A request of the free-traffic API ("freetraffic/..."): it names the signed-in account by its
 * auth token, whose traffic the server keeps.
 */
abstract class FreeTrafficRequestBuilder extends BaseHttpRequestBuilder {

  /** Reads an answer of the free-traffic API: {"error": code, "msg": text, "data": text}. */
  static final Processor<String, CheckableResult, RuntimeException> CHECKABLE_RESULT =
      content -> GsonHolder.getGson().fromJson(content, CheckableResult.class);

  private final String path;

  FreeTrafficRequestBuilder(String path) {
    this.path = path;
  }

  @Override
  protected String getUrl() {
    return Config.getApiUrlPrefix() + "freetraffic/" + path;
  }

  @Override
  protected void setParams(Params params) {
    super.setParams(params);
    params.put("auth", AccountConfig.getWDJAuth());
  }
}
