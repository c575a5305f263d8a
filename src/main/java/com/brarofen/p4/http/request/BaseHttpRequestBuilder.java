package com.brarofen.p4.http.request;

import android.content.Context;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.brarofen.udid.UDIDUtil;

/**
 * A request of the store's web API: every request carries the client's identity (device id,
 * version and channel).
 */
public abstract class BaseHttpRequestBuilder extends AbstractHttpRequestBuilder {

  @Override
  protected void setParams(Params params) {
    super.setParams(params);
    Context context = PhoenixApplication.getAppContext();
    params.put("udid", UDIDUtil.getUDID(context));
    params.put("vc", String.valueOf(SystemUtil.getVersionCode(context)));
    params.put("vn", SystemUtil.getVersionName(context));
    params.put("source", Config.getSource());
  }
}
