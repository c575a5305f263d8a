package com.brarofen.p4.app.freetraffic.http.model;

/**
 * An answer of the free-traffic API: whether it succeeded, and the server's message.
 */
public interface ApiResult
{
  boolean isOkay();

  String getMsg();
}
