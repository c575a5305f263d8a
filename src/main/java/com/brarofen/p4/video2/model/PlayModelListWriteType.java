package com.brarofen.p4.video2.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the list of play models that a play record writes to the database.
 */
public class PlayModelListWriteType extends TypeToken<List<VideoPlayModel>> {

  public PlayModelListWriteType(VideoPlayRecordModel recordModel) {
  }
}
