package com.brarofen.p4.music.http.delegate;

import android.text.TextUtils;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.http.request.MusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.List;

/**
 * One scene with its songs: music/scene of the music API, by the scene's id, with the ids of the
 * songs already known.
 */
public final class SceneDetailDelegate
    extends GZipHttpDelegate<SceneDetailDelegate.RequestBuilder, ScenePlaylist> {

  public static final class RequestBuilder extends MusicRequestBuilder {
    private final long sceneId;
    private final List<Long> songIds;

    RequestBuilder(long sceneId, List<Long> songIds) {
      this.sceneId = sceneId;
      this.songIds = songIds;
    }

    @Override
    protected String getPath() {
      return "scene";
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("id", String.valueOf(sceneId));
      if (songIds != null && !songIds.isEmpty()) {
        params.put("song_ids", TextUtils.join(",", songIds));
      }
    }
  }

  private static final class SceneParser implements Processor<String, ScenePlaylist, Exception> {
    @Override
    public ScenePlaylist process(String content) {
      return GsonHolder.getGson().fromJson(content, ScenePlaylist.class);
    }
  }

  public SceneDetailDelegate(long sceneId, List<Long> songIds) {
    super(new RequestBuilder(sceneId, songIds), new SceneParser());
  }
}
