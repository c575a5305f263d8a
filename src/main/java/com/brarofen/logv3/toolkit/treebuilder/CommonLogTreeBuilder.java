/*
 * Builds a tree of log nodes from the Android view hierarchy around a given view. Views are
 * visited breadth-first from the window's root view. A view becomes a node only if it carries a
 * module, page URI or URI anchor tag, or if it is the given view itself. Each node is attached
 * under the node of its nearest ancestor view that already has one, looked up in a view-to-node
 * map filled as nodes are made. Untagged views get no node, but their children are still visited.
 */
package com.brarofen.logv3.toolkit.treebuilder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.LogTreeNode;
import com.brarofen.logv3.toolkit.UriSegment;
import com.brarofen.logv3.toolkit.ViewPackage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CommonLogTreeBuilder implements LogTreeBuilder {

  @Override
  public LogTreeNode buildLogTree(View view) {
    // The root has no parent and no module. Any node with no tagged ancestor view is attached
    // here.
    LogTreeNode logTree = new LogTreeNode((LogTreeNode) null);
    Map<View, LogTreeNode> nodeForView = new HashMap<View, LogTreeNode>();
    doBuildLogTree(view, nodeForView, logTree);
    return logTree;
  }

  protected void doBuildLogTree(View view, Map<View, LogTreeNode> nodeForView, LogTreeNode logTree) {
    List<View> viewQueue = new LinkedList<View>();
    // Starting from the root view rather than from the given view lets tagged ancestors get nodes
    // first, so the given view's node nests beneath them.
    viewQueue.add(view.getRootView());

    while (!viewQueue.isEmpty()) {
      // Taking from the head makes the list a FIFO queue. A parent is therefore handled before its
      // children, which findParentNode relies on.
      View currentView = viewQueue.remove(0);
      addChildViews(currentView, viewQueue);

      String module = LogManager.getModuleTag(currentView);
      UrlPackage.Vertical pageVertical = LogManager.getPageVerticalTag(currentView);

      UriSegment uri = LogManager.getPageUriTag(currentView);
      String pageUriAnchor = LogManager.getPageUriAnchorTag(currentView);
      // A vertical tag on its own does not create a node; it is applied only when one of these
      // conditions already holds.
      if (module != null || uri != null || pageUriAnchor != null || currentView == view) {

        LogTreeNode parent = findParentNode(currentView, nodeForView, logTree);
        LogTreeNode node = null;
        // The node is created lazily by whichever branch first needs it, named by the module when
        // there is one and otherwise unnamed.
        if (module != null) {
          node = new LogTreeNode(module, parent);
        }
        if (pageVertical != null) {
          if (node == null) node = new LogTreeNode((String) null, parent);
          node.setVertical(pageVertical);
        }
        if (uri != null || pageUriAnchor != null) {
          if (node == null) node = new LogTreeNode((String) null, parent);
          node.setLogPageUriSegment(uri);
          node.setLogPageUriAnchor(pageUriAnchor);
          node.setLogPageUriParams(LogManager.getPageUriParamsTag(currentView));
        }
        // Only the given view gets the view and index packages.
        if (currentView == view) {
          ViewPackage viewPackage = LogManager.getViewPackageTag(currentView);
          ViewLogPackage.IndexPackage indexPackage = LogManager.getLogIndexPackageTag(currentView);

          if (node == null) node = new LogTreeNode((String) null, parent);
          if (viewPackage != null) {
            node.setViewPackage(viewPackage);
          }
          if (indexPackage != null) {
            node.setIndexPackage(indexPackage);
          }
        }
        // The node cannot be null here, because each condition on the enclosing if creates it in
        // one of the branches above.
        node.setExtraPackagesBuilder(LogManager.getLogExtraPackageBuilder(currentView));
        parent.addChild(node);
        // Recording the node lets descendants found later in the queue attach beneath it.
        nodeForView.put(currentView, node);
      }
    }
  }

  /**
   * Views that are not ViewGroups add nothing. A child for which isForbiddenPageShow is true is
   * not queued, so its whole subtree is skipped.
   */
  protected static void addChildViews(View view, List<View> list) {
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Inside the content frame only the topmost child is visited.
      if (group instanceof FrameLayout && group.getId() == android.R.id.content) {
        // The last child is drawn on top. An empty content frame adds nothing.
        if (group.getChildCount() > 0) {
          list.add(group.getChildAt(group.getChildCount() - 1));
        }
        return;
      }

      for (int i = 0; i < group.getChildCount(); i++) {
        View childView = group.getChildAt(i);
        if (!LogManager.isForbiddenPageShow(childView)) {
          list.add(childView);
        }
      }
    }
  }

  /**
   * Walks up the parent chain until the parent is not a View. For example, if C sits in B in A and
   * only A has a node, B is missed in the map and A's node is returned.
   */
  private static LogTreeNode findParentNode(View view, Map<View, LogTreeNode> nodeForView, LogTreeNode defaultNode) {
    ViewParent parent = view.getParent();
    while (parent instanceof View) {
      LogTreeNode parentNode = nodeForView.get(parent);
      if (parentNode != null) return parentNode;
      parent = parent.getParent();
    }
    return defaultNode;
  }
}
