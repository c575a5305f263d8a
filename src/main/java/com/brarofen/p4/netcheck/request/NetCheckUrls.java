package com.brarofen.p4.netcheck.request;

/**
 * The network check's API.
 */
final class NetCheckUrls {

  static final String API = "http://netcheck.example/api/v1/";

  private NetCheckUrls() {}
}
