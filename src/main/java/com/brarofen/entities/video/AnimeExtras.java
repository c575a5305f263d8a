/*
 * Anime-specific details reached through NetVideoExtras.anime. They cover the name variants
 * chName, enName, jpName and romaji, credit lists, a type, an update frequency and a finished
 * flag.
 */
package com.brarofen.entities.video;

import java.io.Serializable;
import java.util.List;

public class AnimeExtras implements Serializable {

  private static final long serialVersionUID = -6651279393724075762L;

  public String chName;
  public List<String> characterSet;
  public List<String> companies;
  public List<String> creatives;
  public String enName;
  public boolean finished;
  public String jpName;
  public List<String> musicSupervisions;
  public List<String> originals;
  public String romaji;
  public List<String> seiyuus;
  public List<String> supervisors;
  public List<String> themeSingers;
  public String type;
  /**
   * finishTime and premiere are primitives, so an absent value reads as 0 rather than null.
   */
  public long finishTime;
  public long premiere;
  public String updateFrequency;

}
