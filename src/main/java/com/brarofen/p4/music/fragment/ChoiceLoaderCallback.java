package com.brarofen.p4.music.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.multimedia.http.request.ListRequest;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a page of a choice list ("result"): album cards for the album choice, song cards for the
 * song choice, as the loader's model class says.
 */
final class ChoiceLoaderCallback<M extends BaseModel> implements ListRequest.ListCallback<M>
{
  private final MusicChoiceBaseFragment<M>.ChoiceLoader loader;

  ChoiceLoaderCallback(MusicChoiceBaseFragment<M>.ChoiceLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public List<M> onLoaded(JsonObject content)
  {
    List<M> items = new ArrayList<M>();
    if (!content.has("result"))
    {
      return items;
    }
    Gson gson = GsonHolder.getGson();
    for (JsonElement element : content.getAsJsonArray("result"))
    {
      BaseModel model;
      if (loader.modelClass == AlbumCardModel.class)
      {
        model = AlbumCardModelUtil.createAlbumCard(gson.fromJson(element, Album.class),
            AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType.SINGER);
      }
      else
      {
        model = SongCardModelUtil.createSongCardModel(gson.fromJson(element, Song.class),
            SongCardModelUtil.CardViewModelSongImpl.SongBriefType.SINGER_AND_ALBUM);
      }
      items.add(loader.modelClass.cast(model));
    }
    return items;
  }
}
