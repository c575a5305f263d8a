/*
 * Holds one text segment of a URI and a flag marking it as a node or not. toString returns the
 * bare segment text.
 */
package com.brarofen.logv3.toolkit;

public class UriSegment {

  private String uriSegment;
  private boolean isNode;

  /**
   * The single-argument form marks the segment as a node.
   */
  public UriSegment(String uriSegment) {
    this(uriSegment, true);
  }

  public UriSegment(String uriSegment, boolean isNode) {
    this.uriSegment = uriSegment;
    this.isNode = isNode;
  }

  public String getUriSegment() {
    return uriSegment;
  }

  public boolean isNode() {
    return isNode;
  }

  public void setNode(boolean isNode) {
    this.isNode = isNode;
  }

  public void setUriSegment(String uriSegment) {
    this.uriSegment = uriSegment;
  }

  @Override
  public String toString() {
    return uriSegment;
  }

}
