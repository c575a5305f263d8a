package com.brarofen.p4.wallpaper.http.api;

/**
 * The wallpaper homepage's feeds; the name is the "type" parameter of the request.
 */
public enum HomepageDataType {
  LATEST, RECOMMEND
}
