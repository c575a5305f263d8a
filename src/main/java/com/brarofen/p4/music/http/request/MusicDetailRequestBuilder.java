package com.brarofen.p4.music.http.request;

import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * One item of the music API by its id (music/album, music/playlist, music/ranking,
 * music/singer), with the session of the list it was opened from, if any.
 */
public class MusicDetailRequestBuilder extends MusicRequestBuilder {

  private final String path;
  private final long id;
  private String sessionId;

  public MusicDetailRequestBuilder(String path, long id) {
    this.path = path;
    this.id = id;
  }

  public MusicDetailRequestBuilder setSessionId(String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

  @Override
  protected String getPath() {
    return path;
  }

  @Override
  protected void setParams(AbstractHttpRequestBuilder.Params params) {
    super.setParams(params);
    params.put("id", String.valueOf(id));
    if (sessionId != null) {
      params.put("session_id", sessionId);
    }
  }
}
