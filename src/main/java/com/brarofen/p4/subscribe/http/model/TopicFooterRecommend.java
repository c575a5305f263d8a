/*
 * Groups topic footer items under one title and one shared action, as a single footer
 * recommendation block.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;
import java.util.List;

public class TopicFooterRecommend implements Serializable {
  private static final long serialVersionUID = 7261063250358953711L;

  public String title;
  public SubscribeAction action;
  public List<TopicFooterItem> items;

}
