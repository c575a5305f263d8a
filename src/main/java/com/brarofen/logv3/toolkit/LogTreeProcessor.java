package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.UrlPackage;

/**
 * 树处理者，由日志树生成{@link LogTreeProcessor$ViewLogModelV3}和页面Uri
 */
public interface LogTreeProcessor {

  /**
   * Converts a built log tree into the view-log builder and any extra packages to report with it.
   */
  public LogTreeProcessor$ViewLogModelV3 buildViewLogModel(LogTreeNode tree);

  public UrlPackage getPageUri(LogTreeNode node);
}
