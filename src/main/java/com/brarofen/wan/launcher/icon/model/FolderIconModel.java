/*
 * Describes a folder icon by its name and one of five fixed types.
 */
package com.brarofen.wan.launcher.icon.model;

public interface FolderIconModel {

  public static enum FolderIconType {
    GAME,
    DOWNLOAD,
    EXCLUSIVE,
    SUGGESTION,
    CASUAL
  }

  String getName();

  FolderIconType getType();
}
