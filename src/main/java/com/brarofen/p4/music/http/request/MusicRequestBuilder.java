package com.brarofen.p4.music.http.request;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;

/**
 * A request of the store's music API: the url is the API prefix, "music/" and the request's path.
 */
public abstract class MusicRequestBuilder extends BaseHttpRequestBuilder {

  protected abstract String getPath();

  @Override
  protected String getUrl() {
    return Config.getApiUrlPrefix() + "music/" + getPath();
  }
}
