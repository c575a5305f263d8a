/*
 * Builds a music request whose path is "lastest/" plus the lower-cased choice type, which gives
 * "lastest/album" or "lastest/song".
 */
package com.brarofen.p4.music.http.request;

public final class GetChoiceHeadersRequestBuilder extends MusicRequestBuilder
{
  public enum ChoiceType
  {
    ALBUM, SONG
  }

  private final ChoiceType choiceType;

  public GetChoiceHeadersRequestBuilder(final ChoiceType choiceType)
  {
    this.choiceType = choiceType;
  }

  @Override
  protected final String getPath()
  {
    return "lastest/" + choiceType.name().toLowerCase();
  }
}
