package com.brarofen.p4.app.freetraffic.fragment;

/**
 * Made for the free-traffic list when it is inflated; the list keeps no reference to it and
 * nothing in the store shares the list's picture, so it holds only its fragment.
 */
final class ShareBitmapCapture {

  private final FreeTrafficAppListFragment fragment;

  ShareBitmapCapture(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }
}
