/*
 * Builds singer card models whose text and icon depend on a DisplayType. createModel passes the
 * singer to SingerCardModelImpl. SingerCardViewModel reads the singer's fields in each getter, and
 * only the subtitle is fixed at construction. CARD is the fullest layout, with album and song
 * counts plus a description; GRID and LIST show name, icon and region tag.
 */
package com.brarofen.p4.music.view.card.model;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Singer;

import java.util.List;

public final class SingerCardModelUtil {

  public static SingerCardModel createModel(Singer singer, DisplayType displayType) {
    return new SingerCardModelImpl(singer, displayType);
  }

  public enum DisplayType {
    GRID, CARD, LIST
  }

  public static final class SingerCardViewModel implements CardViewModel {

    private final String subTitle;
    private Singer singer;
    private DisplayType displayType;

    public SingerCardViewModel(Singer singer, DisplayType displayType) {
      this.singer = singer;
      this.displayType = displayType;

      // Only CARD gets a subtitle: the album-count and song-count strings, each filled into a
      // localized template and joined by one space.
      if (DisplayType.CARD == displayType) {
        subTitle = String.format(PhoenixApplication.getAppContext().getString(R.string.singer_album_num), singer.albumNum) + " "
            + String.format(PhoenixApplication.getAppContext().getString(R.string.singer_song_num), singer.songNum);
      } else {
        subTitle = null;
      }
    }

    @Override
    public BadgeType getBadgeType() {
      return null;
    }

    @Override
    public String getBanner() {
      return null;
    }

    @Override
    public Action getCardAction(View view) {
      return new com.brarofen.p4.music.action.SingerOpenTask(view.getContext(), singer.id, singer.sessionId);
    }

    @Override
    public CharSequence getDescription() {
      // Description appears only for CARD; GRID and LIST return null.
      return DisplayType.CARD == displayType ? singer.description : null;
    }

    @Override
    public String getIcon() {
      // GRID and CARD use the large picture l and LIST the small picture s. Returns null when the
      // singer has no picture.
      String icon = null;
      if (singer.picture != null) {
        switch (displayType) {
          case GRID:
          case CARD:
            icon = singer.picture.l;
            break;
          case LIST:
            icon = singer.picture.s;
            break;
          default:
            icon = singer.picture.s;
            break;
        }
      }
      return icon;
    }

    @Override
    public List<SubActionButton.ActionItem> getSubActions(View view) {
      return null;
    }

    @Override
    public List<SubBadgeType> getSubBadges() {
      return null;
    }

    @Override
    public CharSequence getSubTitle() {
      return subTitle;
    }

    @Override
    public CharSequence getTag() {
      // The region serves as the tag, and getTagAction builds its action from the same region
      // value.
      return singer.region;
    }

    @Override
    public Action getTagAction(View view) {
      return new com.brarofen.p4.music.action.OpenSingerRegionAction(view.getContext(), singer.region);
    }

    @Override
    public CharSequence getTitle() {
      return singer.name;
    }
  }
}
