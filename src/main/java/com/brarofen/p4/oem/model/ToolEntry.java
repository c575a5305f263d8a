package com.brarofen.p4.oem.model;

import android.view.View;

import com.brarofen.p4.ToolItem;

/**
 * One row of the tools list: its title, the tool it stands for and what a click on it does. Two
 * entries of the same tool and title are the same entry.
 */
public class ToolEntry {
  private String title;
  private ToolItem toolItem;
  private View.OnClickListener onClickListener;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ToolItem getToolItem() {
    return toolItem;
  }

  public void setToolItem(ToolItem toolItem) {
    this.toolItem = toolItem;
  }

  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  public void setOnClickListener(View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ToolEntry)) {
      return false;
    }
    ToolEntry entry = (ToolEntry) other;
    return toolItem == entry.toolItem
        && (title == null ? entry.title == null : title.equals(entry.title));
  }

  @Override
  public int hashCode() {
    return (toolItem == null ? 0 : toolItem.hashCode()) * 31
        + (title == null ? 0 : title.hashCode());
  }
}
