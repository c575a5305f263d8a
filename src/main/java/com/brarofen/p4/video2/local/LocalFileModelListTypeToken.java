package com.brarofen.p4.video2.local;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the list of local file models that an episode writes to the database.
 */
public class LocalFileModelListTypeToken extends TypeToken<List<LocalFileModel>> {

  public LocalFileModelListTypeToken(LocalVideoEpisodeModel episodeModel) {
  }
}
