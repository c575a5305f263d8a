/*
 * Static factories build the AlbumCardModel variants, and nested CardViewModel classes adapt
 * Album, Playlist and RankIssue data for cards. Titles, icons and descriptions are read from the
 * source object on each call. Subtitles are formatted once, in the constructor or in
 * buildSubTitle, and then cached. Tap and menu behaviour comes back as Action objects built from
 * the view passed in. Parts a card does not show return null.
 */
package com.brarofen.p4.music.view.card.model;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.SubActionButton.ActionItem;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.music.action.AlbumOpenAction;
import com.brarofen.p4.music.action.MarkAsPlayedAction;
import com.brarofen.p4.music.action.OpenMyPlaylistAction;
import com.brarofen.p4.music.action.PlaylistDetailAction;
import com.brarofen.p4.music.action.SubscribeActionListener;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.RankIssue;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Singer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class AlbumCardModelUtil {
  public static AlbumCardModel createAlbumCard(Album album,
      CardViewModelAlbumImpl.AlbumBriefType briefType) {
    return new AlbumItemCardModel(album, briefType);
  }

  public static AlbumCardModel createPlaylistCard(Playlist playlist) {
    // Playlist cards show the play count by default; buildSubTitle falls back to the update date
    // when the count is zero.
    return createPlaylistCardWithType(playlist,
        CardViewModelPlaylistImpl.PlaylistBriefType.PLAY_COUNT);
  }

  public static AlbumCardModel createPlaylistCardWithType(Playlist playlist,
      CardViewModelPlaylistImpl.PlaylistBriefType briefType) {
    return new PlaylistItemCardModel(playlist, briefType);
  }

  public static AlbumCardModel createRankCard(Ranking ranking, RankIssue issue) {
    // The model takes the issue first and the ranking second.
    return new RankingItemCardModel(issue, ranking);
  }

  public static AlbumCardModel createOwnedPlaylistCard(Playlist playlist) {
    return new OwnedPlaylistCardModel(playlist);
  }

  public static final class PlaylistCardModel implements CardViewModel {
    final Playlist playlist;
    private final String subTitle;

    public PlaylistCardModel(Playlist playlist) {
      this.playlist = playlist;
      // A positive update timestamp gives the relative distance to today followed by the update
      // string; zero or a negative value leaves the subtitle null.
      if (playlist.updatedDate > 0) {
        subTitle = DateUtil.distanceToTodayString(playlist.updatedDate)
            + PhoenixApplication.getAppContext().getString(R.string.update);
      } else {
        subTitle = null;
      }
    }

    @Override
    public CharSequence getTitle() {
      return playlist.title;
    }

    @Override
    public CharSequence getSubTitle() {
      return subTitle;
    }

    @Override
    public BadgeType getBadgeType() {
      return null;
    }

    @Override
    public List<SubBadgeType> getSubBadges() {
      return null;
    }

    @Override
    public CharSequence getTag() {
      return null;
    }

    @Override
    public Action getTagAction(View view) {
      return null;
    }

    @Override
    public CharSequence getDescription() {
      return null;
    }

    @Override
    public String getIcon() {
      // A missing cover gives null, so the card has no icon URL.
      return playlist.cover == null ? null : playlist.cover.l;
    }

    @Override
    public String getBanner() {
      return null;
    }

    @Override
    public Action getCardAction(View view) {
      // The view's context is cast to Activity, so this throws ClassCastException unless the card
      // sits in an Activity context.
      return new PlaylistDetailAction((Activity) view.getContext(), playlist);
    }

    @Override
    public List<ActionItem> getSubActions(View view) {
      // A new list on each call, holding a single delete entry bound to this model and the tapped
      // view.
      List<ActionItem> ret = new ArrayList<ActionItem>();
      ret.add(new ActionItem(PhoenixApplication.getAppContext().getString(R.string.delete), 0,
          new PlaylistCardDeleteAction(this, view)));
      return ret;
    }
  }

  public static final class CardViewModelAlbumImpl implements CardViewModel {
    private final String subTitle;
    private Album album;

    public CardViewModelAlbumImpl(Album album, AlbumBriefType briefType) {
      this.album = album;
      // The subtitle is chosen once from briefType. A null briefType throws NullPointerException
      // here, and a missing singer list or non-positive release date gives null.
      switch (briefType) {
        case SINGER:
          if (album.singers != null) {
            subTitle = joinSingerNames();
          } else {
            subTitle = null;
          }
          break;
        case YEAR:
          if (album.releaseDate > 0) {
            // Release timestamps are formatted with the default locale and time zone: the year
            // alone for YEAR, year-month-day for DATE.
            subTitle = DateUtil.timeStamp2Date(album.releaseDate, new SimpleDateFormat("yyyy"));
          } else {
            subTitle = null;
          }
          break;
        case DATE:
          if (album.releaseDate > 0) {
            subTitle =
                DateUtil.timeStamp2Date(album.releaseDate, new SimpleDateFormat("yyyy-MM-dd"));
          } else {
            subTitle = null;
          }
          break;
        case SINGER_AND_DATE:
          // Each part present gets its own line: singers and a date give two lines, a date alone
          // gives one, and neither gives an empty string rather than null.
          List<String> param = new ArrayList<String>();
          if (album.singers != null) {
            String singerString = joinSingerNames();
            if (!TextUtils.isEmpty(singerString)) {
              param.add(singerString);
            }
          }
          if (album.releaseDate > 0) {
            param.add(DateUtil.timeStamp2Date(album.releaseDate, new SimpleDateFormat("yyyy-MM-dd")));
          }
          subTitle = TextUtils.join("\n", param);
          break;
        default:
          subTitle = null;
          break;
      }
    }

    private String joinSingerNames() {
      List<String> names = new ArrayList<String>();
      // Names keep the album's singer order.
      for (Singer singer : album.singers) {
        names.add(singer.name);
      }

      return TextUtil.generateArrayInfo(PhoenixApplication.getAppContext(), names, 0);
    }

    @Override
    public CharSequence getTitle() {
      return album.name;
    }

    @Override
    public CharSequence getSubTitle() {
      return subTitle;
    }

    @Override
    public BadgeType getBadgeType() {
      return null;
    }

    @Override
    public List<SubBadgeType> getSubBadges() {
      return null;
    }

    @Override
    public CharSequence getTag() {
      return null;
    }

    @Override
    public Action getTagAction(View view) {
      return null;
    }

    @Override
    public CharSequence getDescription() {
      return album.recommend;
    }

    @Override
    public String getIcon() {
      return album.cover != null ? album.cover.l : null;
    }

    @Override
    public String getBanner() {
      return null;
    }

    @Override
    public Action getCardAction(View view) {
      return new AlbumOpenAction(view.getContext(), album);
    }

    @Override
    public List<ActionItem> getSubActions(View view) {
      return null;
    }

    public enum AlbumBriefType {
      SINGER, YEAR, SINGER_AND_DATE, DATE
    }
  }

  public static final class CardViewModelPlaylistImpl implements CardViewModel {
    final Playlist playlist;
    private final PlaylistBriefType briefType;
    private CharSequence subTitle;

    public CardViewModelPlaylistImpl(Playlist playlist, PlaylistBriefType briefType) {
      this.playlist = playlist;
      this.briefType = briefType;
      // The subtitle is built eagerly and cached in subTitle.
      buildSubTitle();
    }

    /**
     * Public so the cached subtitle can be rebuilt; a change in subscription shows only after this
     * runs again.
     */
    public final void buildSubTitle() {
      List<String> items = new ArrayList<String>();
      if (!TextUtils.isEmpty(playlist.subscribeUrl)
          && SubscribeManager.getInstance().isSubscribed(playlist.subscribeUrl)) {
        int ic;
        if (briefType == PlaylistBriefType.MY_THINGS) {
          ic = R.color.explore_home_color_normal;
        } else {
          ic = R.color.explore_music_color_normal;
        }
        ic = PhoenixApplication.getAppContext().getResources().getColor(ic);
        StringBuilder builder = new StringBuilder();
        // For an opaque ARGB colour, toHexString gives eight digits and substring(2, 8) drops the
        // alpha pair, e.g. 0xFF3399CC becomes 3399cc for the font tag.
        builder
            .append("<font color=\"#")
            .append(Integer.toHexString(ic).substring(2, 8))
            .append("\">")
            .append(PhoenixApplication.getAppContext().getString(R.string.subscribed))
            .append("</font>");
        items.add(builder.toString());
      }

      switch (briefType) {
        // PLAY_COUNT with a positive count adds the count and stops. A zero count falls through
        // and shows the update date instead, as UPDATE_DATE and MY_THINGS do.
        case PLAY_COUNT:
          if (playlist.playCount > 0) {
            items.add(String.format(
              PhoenixApplication.getAppContext().getString(R.string.how_many_play_times),
              playlist.playCount));
            break;
          }
        case UPDATE_DATE:
        case MY_THINGS:
          if (playlist.updatedDate > 0) {
            items.add(DateUtil.distanceToTodayString(playlist.updatedDate)
                + PhoenixApplication.getAppContext().getString(R.string.update));
          }
      }

      // Parts are joined with a middle dot and parsed as HTML, so the marker's font tag becomes a
      // coloured span; e.g. a subscribed playlist with 12 plays gives the marker, a dot, then the
      // play count text. With no parts the text is empty.
      subTitle = Html.fromHtml(TextUtils.join(" · ", items));
    }

    @Override
    public CharSequence getTitle() {
      return playlist.title;
    }

    @Override
    public CharSequence getSubTitle() {
      return subTitle;
    }

    @Override
    public BadgeType getBadgeType() {
      // Only the user's own playlists show the update badge, and only while isNew is set.
      return PlaylistBriefType.MY_THINGS == briefType && playlist.isNew ? BadgeType.UPDATE : null;
    }

    @Override
    public List<SubBadgeType> getSubBadges() {
      return null;
    }

    @Override
    public CharSequence getTag() {
      return null;
    }

    @Override
    public Action getTagAction(View view) {
      return null;
    }

    @Override
    public CharSequence getDescription() {
      return playlist.recommend;
    }

    @Override
    public String getIcon() {
      return playlist.cover != null ? playlist.cover.l : null;
    }

    @Override
    public String getBanner() {
      return null;
    }

    @Override
    public Action getCardAction(View view) {
      // Own playlists open by id through OpenMyPlaylistAction, which needs an Activity context;
      // others open through AlbumOpenAction with the whole playlist.
      return PlaylistBriefType.MY_THINGS == briefType
          ? new OpenMyPlaylistAction((Activity) view.getContext(), playlist.id)
          : new AlbumOpenAction(view.getContext(), playlist);
    }

    @Override
    public List<ActionItem> getSubActions(View view) {
      // Menu order for own playlists: mark as played when new, unsubscribe when subscribed, then
      // delete, which is always added. Other brief types have no menu.
      if (PlaylistBriefType.MY_THINGS == briefType) {
        List<ActionItem> ret = new ArrayList<ActionItem>();
        if (playlist.isNew) {
          ret.add(new ActionItem(PhoenixApplication.getAppContext()
              .getString(R.string.mark_as_played), 0, new MarkAsPlayedAction(playlist.id)));
        }
        if (!TextUtils.isEmpty(playlist.subscribeUrl)
            && SubscribeManager.getInstance().isSubscribed(playlist.subscribeUrl)) {
          ret.add(new ActionItem(PhoenixApplication.getAppContext()
              .getString(R.string.video_unsubscribe), 0, new SubscribeActionListener(
              playlist.subscribeUrl)));
        }
        ret.add(new ActionItem(PhoenixApplication.getAppContext().getString(R.string.delete), 0,
            new DeleteSubAction(this, view)));
        return ret;
      } else {
        return null;
      }
    }

    public enum PlaylistBriefType {
      PLAY_COUNT, UPDATE_DATE, MY_THINGS
    }
  }

  /**
   * Card for one rank issue: its title, an update badge while it is new, and its description as
   * the banner; icon, subtitle and tap action are null.
   */
  public static final class RankIssueCardModel implements CardViewModel {
    private final RankIssue rankIssue;
    private final boolean highlighted;

    public RankIssueCardModel(RankIssue rankIssue) {
      this.rankIssue = rankIssue;
      this.highlighted = false;
    }

    public RankIssueCardModel(RankIssue rankIssue, boolean highlighted) {
      this.rankIssue = rankIssue;
      this.highlighted = true;
    }

    @Override
    public CharSequence getTitle() {
      return rankIssue.title;
    }

    @Override
    public CharSequence getSubTitle() {
      return null;
    }

    @Override
    public BadgeType getBadgeType() {
      return rankIssue.isNew ? BadgeType.UPDATE : null;
    }

    @Override
    public List<SubBadgeType> getSubBadges() {
      return null;
    }

    @Override
    public CharSequence getTag() {
      return null;
    }

    @Override
    public Action getTagAction(View view) {
      return null;
    }

    @Override
    public CharSequence getDescription() {
      return null;
    }

    @Override
    public String getIcon() {
      return null;
    }

    @Override
    public String getBanner() {
      return rankIssue.description;
    }

    @Override
    public Action getCardAction(View view) {
      return null;
    }

    @Override
    public List<ActionItem> getSubActions(View view) {
      return null;
    }
  }
}
