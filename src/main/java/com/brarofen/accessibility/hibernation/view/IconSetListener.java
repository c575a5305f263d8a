package com.brarofen.accessibility.hibernation.view;

/**
 * Told when an added icon has slid into place.
 */
public interface IconSetListener {
  void onIconSetShown();
}
