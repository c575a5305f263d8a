/*
 * Serializable description of one game trailer: cover, description, duration, orientation, id,
 * name and video URL. Unset fields default to null, 0 or false.
 */
package com.brarofen.entities.game;

import java.io.Serializable;

public class TrailerBean implements Serializable 
{
  private String coverUrl;
  private String description;
  private int duration;
  /**
   * The getter is named isPortrait and the setter setPortrait, so bean-based tools see a boolean
   * property named "portrait", not "isPortrait".
   */
  private boolean isPortrait;
  private long trailerId;
  private String trailerName;
  private String trailerUrl;

  public String getCoverUrl()
  {
    return this.coverUrl;
  }

  public String getDescription(){
    return this.description;
  }

  public int getDuration()
  {
    return this.duration;
  }

  public long getTrailerId()
  {
    return this.trailerId;
  }

  public String getTrailerName()
  {
    return this.trailerName;
  }

  public String getTrailerUrl()
  {
    return this.trailerUrl;
  }

  public boolean isPortrait()
  {
    return this.isPortrait;
  }

  public void setCoverUrl(String coverUrl)
  {
    this.coverUrl = coverUrl;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDuration(int duration)
  {
    this.duration = duration;
  }

  /**
   * Takes the same boolean that isPortrait returns. Pass true for portrait.
   */
  public void setPortrait(boolean isPortrait)
  {
    this.isPortrait = isPortrait;
  }

  public void setTrailerId(long trailerId)
  {
    this.trailerId = trailerId;
  }

  public void setTrailerName(String trailerName)
  {
    this.trailerName = trailerName;
  }

  public void setTrailerUrl(String trailerUrl)
  {
    this.trailerUrl = trailerUrl;
  }
}
