package com.brarofen.p4.video2.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a stored list of play models, read back from the database.
 */
public class PlayModelListType extends TypeToken<List<VideoPlayModel>> {
}
