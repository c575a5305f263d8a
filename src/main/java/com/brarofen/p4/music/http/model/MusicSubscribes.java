/*
 * Groups subscribable music entries under an id and a title. Each Entry acts as a SubscribeModel
 * backed by its Ranking, which supplies the ranking model, the title and the subscribe URI;
 * getPlaylist is always null.
 */
package com.brarofen.p4.music.http.model;

import android.text.TextUtils;

import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.music.view.card.model.Ranking2;
import com.brarofen.p4.music.view.card.model.SubscribeModel;

import java.io.Serializable;
import java.util.List;

public class MusicSubscribes implements Serializable {
  private static final long serialVersionUID = -395917952094897329L;

  public long id;
  public String title;
  public List<Entry> entries;

  public static class Entry implements SubscribeModel, Serializable {
    private static final long serialVersionUID = -5441597947879138108L;

    public long id;
    public String title;
    public String url;
    public boolean hasSubType;
    public String description;
    public Ranking rankings;
    public String type;

    @Override
    public Ranking2 getRankingModel() {
      return rankings;
    }

    @Override
    public Playlist getPlaylist() {
      return null;
    }

    @Override
    public String getSubscribeUri() {
      String subscribeUrl = null;
      if (rankings == null) {
        return null;
      } else {
        subscribeUrl = rankings.subscribeUrl;
        if (TextUtils.isEmpty(subscribeUrl)) {
          return null;
        } else {
          // The URI gets the lowercased MUSIC name as a prefix unless it already starts with it,
          // e.g. "abc" becomes "music/abc" and "music/abc" stays as it is.
          String type = SubscribeManager.Type.MUSIC.name().toLowerCase();
          if (subscribeUrl.startsWith(type)) {
            return subscribeUrl;
          } else {
            return type + "/" + subscribeUrl;
          }
        }
      }
    }

    @Override
    public String getTitle() {
      // Requires rankings to be set; the title comes from the ranking, not from the entry's own
      // title field.
      return rankings.title;
    }
  }
}
