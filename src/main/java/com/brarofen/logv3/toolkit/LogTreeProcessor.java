/*
 * Contract for turning a finished log tree into the view log and extra package builders, and for
 * deriving a page Url from a node.
 */
package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

/**
 * 树处理者，由日志树生成{@link ViewLogModelV3}和页面Uri
 */
public interface LogTreeProcessor {

  public ViewLogModelV3 buildViewLogModel(LogTreeNode tree);

  public UrlPackage getPageUri(LogTreeNode node);

  /**
   * Pairs the two builders produced from one tree; both fields are public and mutable so callers
   * can add to them before building.
   */
  public static class ViewLogModelV3 {

    public ViewLogPackage.Builder viewLogBuilder;

    public ExtraPackage.Builder extraBuilder;

    public ViewLogModelV3(ViewLogPackage.Builder viewLogBuilder, ExtraPackage.Builder extraBuilder) {
      this.viewLogBuilder = viewLogBuilder;
      this.extraBuilder = extraBuilder;
    }
  }
}
