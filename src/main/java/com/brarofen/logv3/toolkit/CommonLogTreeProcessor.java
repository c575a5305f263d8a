package com.brarofen.logv3.toolkit;

import android.text.TextUtils;

import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.util.LinkedList;
import java.util.List;

/**
 * Reads a tree from CommonLogTreeBuilder. The target is the node that carries the view package;
 * its url is made of the page parts of the nodes from the root down to it. A PAGE target, which is
 * the root of the window, takes the page parts of the topmost branch below it instead.
 */
class CommonLogTreeProcessor implements LogTreeProcessor {

  @Override
  public LogTreeProcessor.ViewLogModelV3 buildViewLogModel(LogTreeNode tree) {
    LogTreeNode target = findTarget(tree);
    if (target == null) {
      target = tree;
    }
    ViewLogPackage.Builder viewLogBuilder = new ViewLogPackage.Builder();
    ViewPackage viewPackage = target.getViewPackage();
    if (viewPackage != null) {
      viewLogBuilder.name(viewPackage.name)
          .element(viewPackage.element)
          .action(viewPackage.action)
          .value(viewPackage.value);
    }
    for (LogTreeNode node = target; node != null; node = node.getParent()) {
      if (node.getLogModule() != null) {
        viewLogBuilder.module(node.getLogModule());
        break;
      }
    }
    if (target.getIndexPackage() != null) {
      viewLogBuilder.index(target.getIndexPackage());
    }
    viewLogBuilder.url_package(getPageUri(target));
    ExtraPackage.Builder extraBuilder = target.getExtraPackagesBuilder() == null
        ? new ExtraPackage.Builder() : new ExtraPackage.Builder(target.getExtraPackagesBuilder().build());
    return new LogTreeProcessor.ViewLogModelV3(viewLogBuilder, extraBuilder);
  }

  @Override
  public UrlPackage getPageUri(LogTreeNode node) {
    List<LogTreeNode> path = new LinkedList<LogTreeNode>();
    for (LogTreeNode current = node; current != null; current = current.getParent()) {
      path.add(0, current);
    }
    ViewPackage viewPackage = node.getViewPackage();
    if (viewPackage != null && viewPackage.element == ViewLogPackage.Element.PAGE) {
      LogTreeNode current = node;
      while (!current.getChildren().isEmpty()) {
        current = current.getChildren().get(current.getChildren().size() - 1);
        path.add(current);
      }
    }
    LogManagerLiteImpl.LogPageUriBuilder builder = new LogManagerLiteImpl.LogPageUriBuilder();
    UrlPackage.Builder urlBuilder = new UrlPackage.Builder();
    for (LogTreeNode current : path) {
      UriSegment segment = current.getLogPageUriSegment();
      if (segment != null && !TextUtils.isEmpty(segment.getUriSegment())) {
        builder.addUriSegment(segment);
      }
      if (!TextUtils.isEmpty(current.getLogPageUriAnchor())) {
        builder.addAnchor(current.getLogPageUriAnchor());
      }
      if (current.getLogPageUriParams() != null) {
        builder.addParams(current.getLogPageUriParams());
      }
      if (current.getVertical() != null) {
        urlBuilder.vertical(current.getVertical());
      }
    }
    LogPageUri pageUri = builder.build();
    return urlBuilder.url(pageUri.uri).normalized_url(pageUri.normalizedUri).build();
  }

  private static LogTreeNode findTarget(LogTreeNode node) {
    if (node.getViewPackage() != null) {
      return node;
    }
    for (LogTreeNode child : node.getChildren()) {
      LogTreeNode target = findTarget(child);
      if (target != null) {
        return target;
      }
    }
    return null;
  }
}
