package com.brarofen.p4.music.http.delegate;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brarofen.lbs.LocationFix;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.http.request.MusicRequestBuilder;
import com.brarofen.p4.music.tracker.ActivityRecognizer;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.List;

/**
 * The scenes for where the user is and what the user does: music/scenes of the music API,
 * answered as {"scenes": [...]}.
 */
public final class SceneListDelegate
    extends GZipHttpDelegate<SceneListDelegate.RequestBuilder, List<ScenePlaylist>> {

  public static final class RequestBuilder extends MusicRequestBuilder {
    private final boolean pullToRefresh;
    private LocationFix location;
    private ActivityRecognizer.DetectedActivity activity;
    private int count;

    RequestBuilder(boolean pullToRefresh) {
      this.pullToRefresh = pullToRefresh;
    }

    public RequestBuilder setLocation(LocationFix location) {
      this.location = location;
      return this;
    }

    public RequestBuilder setActivity(ActivityRecognizer.DetectedActivity activity) {
      this.activity = activity;
      return this;
    }

    public RequestBuilder setCount(int count) {
      this.count = count;
      return this;
    }

    @Override
    protected String getPath() {
      return "scenes";
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("count", String.valueOf(count));
      params.put("refresh", String.valueOf(pullToRefresh));
      if (location != null) {
        params.put("lat", String.valueOf(location.latitude));
        params.put("lng", String.valueOf(location.longitude));
      }
      if (activity != null) {
        params.put("activity", activity.name());
      }
    }
  }

  private static final class SceneListParser
      implements Processor<String, List<ScenePlaylist>, Exception> {
    @Override
    public List<ScenePlaylist> process(String content) {
      return GsonHolder.getGson().fromJson(
          new JsonParser().parse(content).getAsJsonObject().get("scenes"),
          new TypeToken<List<ScenePlaylist>>() {}.getType());
    }
  }

  public SceneListDelegate(boolean pullToRefresh) {
    super(new RequestBuilder(pullToRefresh), new SceneListParser());
  }
}
