/*
 * Node of the log tree that the tree builders fill from view tags. Each node holds one view's
 * module, vertical, page uri segment, params, anchor, view package, index package and extra
 * package builder, together with a parent link and a child list. The parent is fixed at
 * construction, but the constructors do not add the node to that parent's children, so callers
 * must also call addChild to keep both directions consistent. Every field except the child list
 * may stay null.
 */
package com.brarofen.logv3.toolkit;

import android.util.Pair;

import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个{@code LogTreeNode}表示日志树中的一个节点
 */
public class LogTreeNode {

  /**
   * Creates a root node (null parent) carrying a module name.
   */
  public LogTreeNode(String logModule) {
    this(logModule, null);
  }

  /**
   * Creates a node without a module under the given parent, or a root node when parent is null.
   */
  public LogTreeNode(LogTreeNode parent) {
    this((String) null, parent);
  }

  /**
   * The children list is always non-null, so tree walkers can iterate it without checks.
   */
  public LogTreeNode(String logModule, LogTreeNode parent) {
    this.logModule = logModule;
    this.parent = parent;
    children = new ArrayList<LogTreeNode>();
  }

  private String logModule;

  private UrlPackage.Vertical vertical;

  private UriSegment logPageUriSegment;
  private List<Pair<String, String>> logPageUriParams;
  private String logPageUriAnchor;

  private ViewPackage viewPackage;

  private ViewLogPackage.IndexPackage indexPackage;

  private ExtraPackage.Builder extraPackagesBuilder;

  private LogTreeNode parent;

  private List<LogTreeNode> children = new ArrayList<LogTreeNode>();

  /**
   * Appends without checking for duplicates and does not update the child's parent link.
   */
  public void addChild(LogTreeNode node) {
    children.add(node);
  }

  /**
   * Returns the live list, so changes made through it alter the tree.
   */
  public List<LogTreeNode> getChildren() {
    return this.children;
  }

  /**
   * Null unless a builder set it; the builder is shared with whatever else holds it, not copied
   * here.
   */
  public ExtraPackage.Builder getExtraPackagesBuilder() {
    return this.extraPackagesBuilder;
  }

  public ViewLogPackage.IndexPackage getIndexPackage() {
    return indexPackage;
  }

  public String getLogModule() {
    return logModule;
  }

  public String getLogPageUriAnchor() {
    return logPageUriAnchor;
  }

  public List<Pair<String, String>> getLogPageUriParams() {
    return logPageUriParams;
  }

  public UriSegment getLogPageUriSegment() {
    return logPageUriSegment;
  }

  public LogTreeNode getParent() {
    return parent;
  }

  public UrlPackage.Vertical getVertical() {
    return vertical;
  }

  public ViewPackage getViewPackage() {
    return viewPackage;
  }

  public void setExtraPackagesBuilder(ExtraPackage.Builder extraPackagesBuilder) {
    this.extraPackagesBuilder = extraPackagesBuilder;
  }

  public void setIndexPackage(ViewLogPackage.IndexPackage indexPackage) {
    this.indexPackage = indexPackage;
  }

  public void setLogPageUriAnchor(String logPageUriAnchor) {
    this.logPageUriAnchor = logPageUriAnchor;
  }

  public void setLogPageUriParams(List<Pair<String, String>> logPageUriParams) {
    this.logPageUriParams = logPageUriParams;
  }

  public void setLogPageUriSegment(UriSegment logPageUriSegment) {
    this.logPageUriSegment = logPageUriSegment;
  }

  public void setVertical(UrlPackage.Vertical vertical) {
    this.vertical = vertical;
  }

  public void setViewPackage(ViewPackage viewPackage) {
    this.viewPackage = viewPackage;
  }

}
