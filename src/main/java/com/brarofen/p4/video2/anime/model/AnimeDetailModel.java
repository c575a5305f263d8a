/*
 * Detail model for an anime video. It adds the anime-specific extras of a NetVideoInfo, such as
 * names in several languages, staff lists, companies, and premiere and finish times, to the shared
 * video detail fields. It pairs with AnimeMetaModel by overriding createVideoMetaModel, which lets
 * getVideoMetaModel return the narrower type.
 */
package com.brarofen.p4.video2.anime.model;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

import java.util.List;

public class AnimeDetailModel extends VideoDetailModel {
  private static final long serialVersionUID = 6413212449961826925L;
  public String chName;
  public String jpName;
  public String romaji;
  public String enName;
  public List<String> originals;
  public List<String> supervisors;
  public List<String> characterSet;
  public List<String> musicSupervisions;
  public List<String> themeSingers;
  public long finishTime;
  public long premiere;
  public List<String> companies;

  public AnimeDetailModel(NetVideoInfo videoInfo) {
    super(videoInfo);
    // With no extras or no anime block, the fields keep their defaults: null strings and lists,
    // and 0 for both times.
    if ((videoInfo.extras == null) || (videoInfo.extras.anime == null)) {
      return;
    }

    chName = videoInfo.extras.anime.chName;
    jpName = videoInfo.extras.anime.jpName;
    romaji = videoInfo.extras.anime.romaji;
    enName = videoInfo.extras.anime.enName;
    // The lists are assigned by reference, so they are the same objects that videoInfo holds.
    originals = videoInfo.extras.anime.originals;
    supervisors = videoInfo.extras.anime.supervisors;
    characterSet = videoInfo.extras.anime.characterSet;
    musicSupervisions = videoInfo.extras.anime.musicSupervisions;
    themeSingers = videoInfo.extras.anime.themeSingers;
    finishTime = videoInfo.extras.anime.finishTime;
    premiere = videoInfo.extras.anime.premiere;
    companies = videoInfo.extras.anime.companies;
  }

  @Override
  public AnimeMetaModel getVideoMetaModel() {
    // The cast holds when videoMetaModel came from createVideoMetaModel below; any other
    // VideoMetaModel subtype would throw a ClassCastException.
    return (AnimeMetaModel)videoMetaModel;
  }

  @Override
  protected VideoMetaModel createVideoMetaModel(NetVideoInfo videoInfo) {
    return new AnimeMetaModel(videoInfo);
  }
}
