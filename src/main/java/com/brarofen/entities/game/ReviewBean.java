/*
 * Editorial review of a game: a header image, an operation title, a recommendation line and a
 * story made of paragraphs. Each setter stores the given reference as-is, with no copy or null
 * check.
 */
package com.brarofen.entities.game;

import java.io.Serializable;
import java.util.List;

public class ReviewBean implements Serializable {
  /**
   * A fixed serialization id lets serialized reviews stay readable across compatible class
   * changes.
   */
  private static final long serialVersionUID = 3763868817917017065L;
  private String headImage;
  private String operationTitle;
  private String recommendWording;
  /**
   * Paragraphs are kept in list order, so render the story by walking this list from first to
   * last.
   */
  private List<StoryParagraph> story;

  public String getHeadImage() {
    return this.headImage;
  }

  public String getOperationTitle() {
    return this.operationTitle;
  }

  public String getRecommendWording() {
    return this.recommendWording;
  }

  public List<StoryParagraph> getStory() {
    return this.story;
  }

  public void setHeadImage(String headImage) {
    this.headImage = headImage;
  }

  public void setOperationTitle(String operationTitle) {
    this.operationTitle = operationTitle;
  }

  public void setRecommendWording(String recommendWording) {
    this.recommendWording = recommendWording;
  }

  public void setStory(List<StoryParagraph> story) {
    this.story = story;
  }
}
