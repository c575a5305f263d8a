package com.brarofen.p4.music.http.delegate;

import com.brarofen.p4.http.processor.GsonProcessor;

/** Reads one music item, of the given model class, from the API's JSON answer. */
final class MusicDetailParser<T> extends GsonProcessor<T> {

  private final Class<T> modelClass;

  MusicDetailParser(Class<T> modelClass) {
    this.modelClass = modelClass;
  }

  @Override
  public T process(String jsonString) {
    return gson.fromJson(jsonString, modelClass);
  }
}
