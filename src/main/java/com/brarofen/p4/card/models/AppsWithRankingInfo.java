/*
 * Serializable model that groups a list of albums, a list of lite app entries and one extra album
 * held in curAlbum, all read through getters only.
 */
package com.brarofen.p4.card.models;

import com.brarofen.entities.app.AppLiteInfo;

import java.io.Serializable;
import java.util.List;

public class AppsWithRankingInfo implements Serializable {

  List<Album> albums;
  List<AppLiteInfo> apps;
  Album curAlbum;

  public List<Album> getAlbums() {
    return albums;
  }

  public List<AppLiteInfo> getApps() {
    return apps;
  }

  public Album getCurAlbum() {
    return curAlbum;
  }
}
