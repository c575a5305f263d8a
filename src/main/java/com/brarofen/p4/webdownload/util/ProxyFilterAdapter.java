package com.brarofen.p4.webdownload.util;

import org.littleshoot.proxy.HttpFilter;
import org.littleshoot.proxy.HttpResponseFilters;

/**
 * Gives the proxy server the response filter of each host from the filter source.
 */
final class ProxyFilterAdapter implements HttpResponseFilters {

  private final ProxyFilterSource source;

  ProxyFilterAdapter(ProxyFilterSource source) {
    this.source = source;
  }

  @Override
  public final HttpFilter getFilter(String hostAndPort) {
    return source.getFilter(hostAndPort);
  }
}
