package com.brarofen.p4.wallpaper.model;

/**
 * The list a wallpaper was opened from.
 */
public enum Entrance {
  LATEST, RECOMMEND, CATEGORY
}
