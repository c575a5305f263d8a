package com.brarofen.p4.subscribe.http.model;

/**
 * A page of a list that the server keeps under a session id.
 */
public interface SessionPagedResult<T> extends PagedResult<T> {

  String getSessionId();
}
