package com.brarofen.p4.app.card.model;

import java.io.Serializable;
import java.util.List;

/**
 * Why the store suggests an app: the reason's text and labels.
 */
public class SuggestionModel implements Serializable
{
  private final String content;
  private final List<String> labels;

  public SuggestionModel(String content, List<String> labels)
  {
    this.content = content;
    this.labels = labels;
  }
}
