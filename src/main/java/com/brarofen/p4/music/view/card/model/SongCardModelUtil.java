/*
 * Builds the card display data for one song: the subtitle, the search-only description, the
 * downloaded badge, the tap action and a menu of sub-actions, each chosen by a SongBriefType. The
 * constructor computes subtitle, description and badges once, from the song and local download
 * state. Sub-actions are built lazily on the first getSubActions or updateSubActions call and then
 * cached in the shared subActions field. Later updateSubActions calls only rebuild the first
 * entry, the like/dislike item, so its label follows the current liked state.
 */
package com.brarofen.p4.music.view.card.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.action.AlbumOpenAction;
import com.brarofen.p4.music.action.DeleteSongAction;
import com.brarofen.p4.music.action.DislikeSongAction;
import com.brarofen.p4.music.action.LikeSongAction;
import com.brarofen.p4.music.action.PlayAction;
import com.brarofen.p4.music.action.SingerOpenTask;
import com.brarofen.p4.music.local.LocalSongFiles;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.util.SongPlayChecker;
import com.brarofen.p4.webdownload.download.bridge.DownloadBridge;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public final class SongCardModelUtil {

  public static ChoiceSongModel createSongCardModel(Song song, CardViewModelSongImpl.SongBriefType briefType) {
    return new SongCardModelImpl(song, briefType);
  }

  /**
   * Adapts a Song to the CardViewModel interface; the briefType fixed at construction drives the
   * subtitle, the sub-action set and the tap behaviour.
   */
  public static final class CardViewModelSongImpl implements CardViewModel {

    Song song;
    private SongBriefType briefType;
    /**
     * Stays null until buildSubActions first runs; after that the same list instance is returned
     * and mutated in place.
     */
    private List<SubActionButton.ActionItem> subActions;
    private Action cardAction;
    private String subTitle;
    private String description;
    /**
     * Null unless the song is already downloaded at construction or setSubBadges replaces it.
     */
    private List<SubBadgeType> subBadges;

    public CardViewModelSongImpl(Song song, SongBriefType briefType) {
      this.song = song;
      this.briefType = briefType;
      switch (this.briefType) {
        case ALBUM:
          subTitle = song.albumBean != null ? song.albumBean.name : null;
          break;
        case SINGER:
          subTitle = song.getSingerModels() != null ? getSingerText() : null;
          break;
        // Both types share one format, for example "A, B(C) - AlbumName". The separator is
        // appended together with the singer text, and the result is an empty string, not null,
        // when neither part exists.
        case SINGER_AND_ALBUM:
        case MY_THINGS:
          StringBuilder builder = new StringBuilder();
          if (song.getSingerModels() != null) {
            builder.append(getSingerText()).append(" - ");
          }
          if (song.albumBean != null) {
            builder.append(song.albumBean.name);
          }
          subTitle = builder.toString();
          break;
        case SEARCH:
          StringBuilder subTitleBuilder = new StringBuilder();
          Context context = PhoenixApplication.getAppContext();
          String singer = song.getSingerModels() != null ? getSingerText() : null;
          if (!TextUtils.isEmpty(singer)) {
            subTitleBuilder.append(context.getString(R.string.artist))
                .append(context.getString(R.string.colon))
                .append(singer).append("   ");
          }
          // Counts above 10000 are shown in units of ten thousand with no decimals, padded to
          // width 2; for example 123456 becomes 12.3456 and prints as "12". A count of exactly
          // 10000 takes the plain branch.
          if (song.playCount > 10000) {
            StringBuilder sb = new StringBuilder();
            // The Formatter writes into sb, and the toString of the Formatter returned by format
            // yields that text.
            Formatter f = new Formatter(sb, Locale.getDefault());
            subTitleBuilder.append(String.format(context.getString(R.string.how_many_play_times_ten_thousand),
                f.format("%2.0f", song.playCount / 10000f).toString()));
          } else if (song.playCount > 0) {
            subTitleBuilder.append(String.format(context.getString(R.string.how_many_play_times),
                song.playCount));
          }
          subTitle = subTitleBuilder.toString();
          break;
        case SINGER_AND_RECOMMENDATION:
          StringBuilder recommendBuilder = new StringBuilder();
          if (song.getSingerModels() != null) {
            recommendBuilder.append(getSingerText());
          }

          // The separator is added only when both the singer text and the recommendation are
          // non-empty, so neither side is ever left with a dangling " - ".
          if (recommendBuilder.length() > 0 && !TextUtils.isEmpty(song.recommend)) {
            recommendBuilder.append(" - ");
          }

          if (!TextUtils.isEmpty(song.recommend)) {
            recommendBuilder.append(song.recommend);
          }

          subTitle = recommendBuilder.toString();
          break;
        case NONE:
          subTitle = null;
          break;
      }
      // Only SEARCH cards get a description; every other type leaves it null. The album is read
      // through getAlbumModel rather than albumBean.
      if (SongBriefType.SEARCH == briefType) {
        StringBuilder descriptionBuilder = new StringBuilder();
        Context context = PhoenixApplication.getAppContext();
        AlbumModel albumModel = song.getAlbumModel();
        if (albumModel != null) {
          descriptionBuilder.append(context.getString(R.string.album))
              .append(context.getString(R.string.colon))
              .append(albumModel.getName());
        }
        description = descriptionBuilder.toString();
      }
      // The download check runs once here, so a later download does not add the badge. MY_THINGS
      // cards never get it from this constructor.
      if (briefType != SongBriefType.MY_THINGS) {
        boolean isDownloaded = LocalSongFiles.getInstance().isDownloaded(song.id);
        if (isDownloaded) {
          subBadges = new ArrayList<SubBadgeType>();
          subBadges.add(SubBadgeType.DOWNLOADED);
        }
      }
    }

    /**
     * Joins artist names, then appends the singer models in parentheses; for example artists [A,
     * B] and singers [C] give "A, B(C)". Callers check getSingerModels for null first, because
     * singerItems.isEmpty() is called without a null check.
     */
    private String getSingerText() {
      List<SingerItem> artistItems = SingerUtil.getArtists(song);
      List<SingerItem> singerItems = song.getSingerModels();
      StringBuilder singerBuilder = new StringBuilder();
      if (!artistItems.isEmpty()) {
        List<String> artistStr = new ArrayList<String>();
        for (SingerItem singerItem: artistItems) {
          artistStr.add(singerItem.getName());
        }
        singerBuilder.append(TextUtils.join(", ", artistStr));
      }
      if (!singerItems.isEmpty()) {
        singerBuilder.append("(");
        List<String> singerStr = new ArrayList<String>();
        for (SingerItem singerItem: singerItems) {
          singerStr.add(singerItem.getName());
        }
        singerBuilder.append(TextUtils.join(", ", singerStr));
        singerBuilder.append(")");
      }
      return singerBuilder.toString();
    }

    /**
     * Entries are added in a fixed order: like/dislike (only when DownloadBridge is enabled), view
     * album, one view entry per singer, then delete for MY_THINGS. The list is stored in the field
     * as well as returned.
     */
    private List<SubActionButton.ActionItem> buildSubActions(Context context) {
      subActions = new ArrayList<SubActionButton.ActionItem>();
      if (DownloadBridge.isEnabled()) {
        subActions.add(buildLikeButton(context));
      }
      if (briefType == SongBriefType.ALBUM || briefType == SongBriefType.SINGER_AND_ALBUM
          || briefType == SongBriefType.SINGER_AND_RECOMMENDATION || briefType == SongBriefType.MY_THINGS) {
        if (song.getAlbumModel() != null) {
          subActions.add(new SubActionButton.ActionItem(
              PhoenixApplication.getAppContext().getString(R.string.view_album), 0,
              new AlbumOpenAction(context, song.getAlbumModel())));
        }
      }
      if (briefType == SongBriefType.SINGER || briefType == SongBriefType.SINGER_AND_ALBUM
          || briefType == SongBriefType.MY_THINGS || briefType == SongBriefType.SINGER_AND_RECOMMENDATION) {
        List<SingerItem> singerItemList = SingerUtil.getSingers(song);
        for (SingerItem item : singerItemList) {
          // Singers whose id is zero or negative get no view entry.
          if (item.getId() > 0) {
            subActions.add(new SubActionButton.ActionItem(PhoenixApplication.getAppContext().getString(R.string.view) + item.getName(),
                    0, new SingerOpenTask(context, item.getId())));
          }
        }
      }
      if (briefType == SongBriefType.MY_THINGS) {
        subActions.add(new SubActionButton.ActionItem(PhoenixApplication.getAppContext().getString(R.string.delete), 0,
            new DeleteSongAction(song)));
      }
      return subActions;
    }

    /**
     * Reads the liked state at call time, offering "dislike" for a liked song and "like"
     * otherwise.
     */
    private SubActionButton.ActionItem buildLikeButton(Context context) {
      if (!LocalSongFiles.getInstance().isLiked(song.id)) {
        return new SubActionButton.ActionItem(PhoenixApplication.getAppContext().getString(R.string.music_like_this_song), 0,
                new LikeSongAction(song, context));
      } else {
        return new SubActionButton.ActionItem(PhoenixApplication.getAppContext().getString(R.string.music_dislike_this_song), 0,
                new DislikeSongAction(song));
      }
    }

    /**
     * The first call builds the whole list. Later calls swap only index 0, which relies on
     * buildSubActions having put the like item first while DownloadBridge was enabled.
     */
    public final void updateSubActions(Context context) {
      if (subActions == null) {
        subActions = buildSubActions(context);
      } else if (DownloadBridge.isEnabled()) {
        subActions.remove(0);
        subActions.add(0, buildLikeButton(context));
      }
    }

    public final void setCardAction(Action action) {
      cardAction = action;
    }

    public final void setSubBadges(List<SubBadgeType> subBadges) {
      this.subBadges = subBadges;
    }

    @Override
    public final BadgeType getBadgeType() {
      return null;
    }

    @Override
    public final String getBanner() {
      return null;
    }

    @Override
    public final Action getCardAction(View view) {
      // For SEARCH cards the action is created per call from the view's context. It plays the song
      // directly when SongPlayChecker.check fails, and uses SearchCardAction otherwise. Other
      // types return whatever setCardAction stored, or null.
      if (SongBriefType.SEARCH == briefType) {
        Context context = view.getContext();
        if (!SongPlayChecker.check(song)) {
          return new PlayAction(context, null, song);
        } else {
          return new SearchCardAction(this, context);
        }
      } else {
        return cardAction;
      }
    }

    @Override
    public final CharSequence getDescription() {
      return description;
    }

    @Override
    public final String getIcon() {
      // Returns null when the song has no album or the album has no cover.
      return song.albumBean != null && song.albumBean.cover != null ? song.albumBean.cover.s : null;
    }

    @Override
    public final List<SubActionButton.ActionItem> getSubActions(View view) {
      // Only the first call uses the view's context to build the list; later calls return the
      // cached list whatever view is passed.
      if (subActions == null) {
        subActions = buildSubActions(view.getContext());
      }
      return subActions;
    }

    @Override
    public final List<SubBadgeType> getSubBadges() {
      return subBadges;
    }

    @Override
    public final CharSequence getSubTitle() {
      return subTitle;
    }

    @Override
    public final CharSequence getTag() {
      return null;
    }

    @Override
    public final Action getTagAction(View view) {
      return null;
    }

    @Override
    public final CharSequence getTitle() {
      return song.name;
    }

    /**
     * Selects which song fields appear in the subtitle and which sub-actions are offered; NONE
     * gives no subtitle.
     */
    public static enum SongBriefType {
      SINGER, ALBUM, SINGER_AND_ALBUM, SINGER_AND_RECOMMENDATION, MY_THINGS, SEARCH, NONE
    }
  }
}
