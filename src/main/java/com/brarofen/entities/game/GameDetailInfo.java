/*
 * Serializable holder for one game's detail page, grouping basic data, developer, extra profile,
 * review, tags and trailer into one object. Every field starts null and gets its value only
 * through a setter, with no checks. Getters return the stored references, so callers share the
 * same tag list and nested beans.
 */
package com.brarofen.entities.game;

import java.io.Serializable;
import java.util.List;

public class GameDetailInfo implements Serializable {
  /**
   * A fixed serialization id keeps serialized instances readable after the class changes, as long
   * as the fields stay compatible.
   */
  private static final long serialVersionUID = -5929264870601334376L;
  private GameBasicBean basic;
  private DeveloperBean developer;
  private GameExtraProfile extraProfile;
  private ReviewBean review;
  /**
   * The tags list is stored and returned as the same reference, so changes made through getTags
   * show up in this object.
   */
  private List<GameTag> tags;
  private TrailerBean trailer;

  public GameBasicBean getBasic() {
    return this.basic;
  }

  public DeveloperBean getDeveloper() {
    return this.developer;
  }

  public GameExtraProfile getExtraProfile() {
    return this.extraProfile;
  }

  public ReviewBean getReview() {
    return this.review;
  }

  public List<GameTag> getTags() {
    return this.tags;
  }

  public TrailerBean getTrailer() {
    return this.trailer;
  }

  public void setBasic(GameBasicBean basic) {
    this.basic = basic;
  }

  public void setDeveloper(
      GameDetailInfo.DeveloperBean developer) {
    this.developer = developer;
  }

  public void setExtraProfile(
      GameExtraProfile extraProfile) {
    this.extraProfile = extraProfile;
  }

  public void setReview(ReviewBean review) {
    this.review = review;
  }

  public void setTags(List<GameTag> tags) {
    this.tags = tags;
  }

  public void setTrailer(TrailerBean trailer) {
    this.trailer = trailer;
  }

  /**
   * Static nested class, so it can be created and serialized without an enclosing GameDetailInfo.
   * It declares no serialVersionUID, so the JVM derives one from the class shape.
   */
  public static class DeveloperBean implements Serializable {
    private long developerId;
    private String developerName;

    public long getDeveloperId() {
      return this.developerId;
    }

    public String getDeveloperName() {
      return this.developerName;
    }

    public void setDeveloperId(long developerId) {
      this.developerId = developerId;
    }

    public void setDeveloperName(String developerName) {
      this.developerName = developerName;
    }
  }
}
