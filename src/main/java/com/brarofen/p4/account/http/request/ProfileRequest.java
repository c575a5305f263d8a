package com.brarofen.p4.account.http.request;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * The signed-in account's profile with its social bindings, from the account service, which knows
 * the account by its "wdj_auth" cookie.
 */
public class ProfileRequest extends AbstractHttpRequestBuilder {

  @Override
  protected void setParams(Params params) {
    super.setParams(params);
    params.put(AccountParamConstants.FIELD, FIELDS.BASIC_SOCIAL.getValue());
  }

  @Override
  protected void setHeaders(Params headers) {
    super.setHeaders(headers);
    headers.put("Cookie", "wdj_auth=" + AccountConfig.getWDJAuth());
  }

  @Override
  protected String getUrl() {
    return V4ApiConstants.PROFILE_URL;
  }
}
