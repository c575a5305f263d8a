package com.brarofen.logv3.toolkit.treebuilder;

import android.view.View;
import android.view.ViewParent;

import com.brarofen.logv3.toolkit.DropDownListView;
import com.brarofen.logv3.toolkit.LogListPopupWindow;
import com.brarofen.logv3.toolkit.LogTreeNode;
import com.brarofen.logv3.toolkit.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the log tree of a view inside a popup drop-down: the window of the popup's anchor view
 * first, so the page tags of the anchor's page count, then the popup's own window.
 */
public class PopupLogTreeBuilder extends CommonLogTreeBuilder {

  /**
   * The drop-down list that holds the view, or the view itself when it is one; null when the view
   * is not in a drop-down.
   */
  public static DropDownListView findDropDownView(View view) {
    if (view instanceof DropDownListView) {
      return (DropDownListView) view;
    }
    for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
      if (parent instanceof DropDownListView) {
        return (DropDownListView) parent;
      }
    }
    return null;
  }

  /**
   * The anchor view of the popup that shows the view, or null when there is none.
   */
  public static View findAnchorView(View view) {
    DropDownListView dropDownView = findDropDownView(view);
    if (dropDownView == null) {
      return null;
    }
    LogListPopupWindow popupWindow = ViewUtils.getPopupWindow(dropDownView);
    return popupWindow == null ? null : popupWindow.getAnchorView();
  }

  @Override
  public LogTreeNode buildLogTree(View view) {
    LogTreeNode logTree = new LogTreeNode((LogTreeNode) null);
    Map<View, LogTreeNode> nodeForView = new HashMap<View, LogTreeNode>();
    View anchorView = findAnchorView(view);
    if (anchorView != null) {
      doBuildLogTree(anchorView, nodeForView, logTree);
    }
    doBuildLogTree(view, nodeForView, logTree);
    return logTree;
  }
}
