/*
 * Turns a view into the root node of a log tree.
 */
package com.brarofen.logv3.toolkit.treebuilder;

import android.view.View;

import com.brarofen.logv3.toolkit.LogTreeNode;

public interface LogTreeBuilder {

  public LogTreeNode buildLogTree(View view);

}
