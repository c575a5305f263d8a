package com.brarofen.p4.multimedia.http.delegate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists to subscribe to (music/subscribed_playlists of the music API, of the given
 * subscription types), one page of them, each turned into a card by the given model.
 */
public final class SubscribedPlaylistDelegate
    extends GZipHttpDelegate<SubscribedPlaylistDelegate.RequestBuilder, List<AlbumCardModel>> {

  public SubscribedPlaylistDelegate(long types,
      final ListModel<Playlist, AlbumCardModel> cardModel) {
    super(new RequestBuilder(types), new GsonProcessor<List<AlbumCardModel>>() {
      @Override
      public List<AlbumCardModel> process(String jsonString) {
        List<AlbumCardModel> cards = new ArrayList<AlbumCardModel>();
        JsonObject answer = gson.fromJson(jsonString, JsonObject.class);
        if (answer.has("playlists")) {
          for (JsonElement element : answer.getAsJsonArray("playlists")) {
            cards.add(cardModel.map(gson.fromJson(element, Playlist.class)));
          }
        }
        return cards;
      }
    });
  }

  /** The page asked for: its start, count, list mode and filter. */
  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final long types;
    private int start;
    private int count;
    private int mode;
    private int filter;

    RequestBuilder(long types) {
      this.types = types;
    }

    public RequestBuilder setStart(int start) {
      this.start = start;
      return this;
    }

    public RequestBuilder setCount(int count) {
      this.count = count;
      return this;
    }

    public RequestBuilder setMode(int mode) {
      this.mode = mode;
      return this;
    }

    public RequestBuilder setFilter(int filter) {
      this.filter = filter;
      return this;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "music/subscribed_playlists";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("types", String.valueOf(types));
      params.put("start", String.valueOf(start));
      params.put("count", String.valueOf(count));
      params.put("mode", String.valueOf(mode));
      params.put("filter", String.valueOf(filter));
    }
  }
}
