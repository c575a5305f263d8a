package com.brarofen.xibaibai.controller;

import com.brarofen.p4.Analytics;
import com.brarofen.xibaibai.model.http.FeedbackContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The reasons a user may give for what he does with an app the wash found (the wash server sends
 * them per action and app type), and the log of what he chose.
 */
public final class UselessFeedbackController {

  private static UselessFeedbackController instance;

  private final List<FeedbackContent> feedbackContents = new ArrayList<FeedbackContent>();

  private UselessFeedbackController() {}

  public static synchronized UselessFeedbackController getInstance() {
    if (instance == null) {
      instance = new UselessFeedbackController();
    }
    return instance;
  }

  public synchronized void setFeedbackContents(List<FeedbackContent> contents) {
    feedbackContents.clear();
    if (contents != null) {
      feedbackContents.addAll(contents);
    }
  }

  /**
   * The reasons for the action (such as "UNINSTALL") on apps of the type (such as "USELESS"); null
   * when the server sent none.
   */
  public synchronized List<String> getFeedbackReasons(String function, String type) {
    for (FeedbackContent content : feedbackContents) {
      if (function.equals(content.getFunction()) && type.equals(content.getType())) {
        return content.getContent();
      }
    }
    return null;
  }

  public void logAction(String action, String packageName, String reason) {
    HashMap<String, String> extra = new HashMap<String, String>();
    extra.put("package_name", packageName);
    extra.put("reason", reason);
    Analytics.getInstance().onEvent("app", "wash", action, extra);
  }
}
