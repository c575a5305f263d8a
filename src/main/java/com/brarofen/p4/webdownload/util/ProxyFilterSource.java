package com.brarofen.p4.webdownload.util;

import org.littleshoot.proxy.HttpFilter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The response filters of the local proxy, by host and port ("host:port").
 */
public final class ProxyFilterSource {

  private final Map<String, HttpFilter> filters = new ConcurrentHashMap<String, HttpFilter>();

  public final void putFilter(String hostAndPort, HttpFilter filter) {
    filters.put(hostAndPort, filter);
  }

  public final void removeFilter(String hostAndPort) {
    filters.remove(hostAndPort);
  }

  public final HttpFilter getFilter(String hostAndPort) {
    return hostAndPort == null ? null : filters.get(hostAndPort);
  }
}
