/*
 * Card row for one music play-history entry, built either from a database cursor row or from an
 * album model at play time. The album is kept twice: as display fields and as a JSON copy in
 * extra, which convert2AlbumModel turns back into an album model. Delete works by the row id _id,
 * and a null type turns off the card's open action.
 */
package com.brarofen.p4.music.view.card.model;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.entities.startpage.SongListInfo;
import com.google.gson.JsonSyntaxException;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.action.DeleteMusicHistoryAction;
import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.util.AlbumModelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MusicHistory implements CardViewModel, BaseModel, Serializable {

  /**
   * Fixed serial version, so serialized instances stay compatible while the field set stays the
   * same.
   */
  private static final long serialVersionUID = 2017551607796463999L;

  /**
   * Database row id. It stays 0 for instances made by newInstance.
   */
  public long _id;
  public String cover;
  public String title;
  public long time;
  public SongListInfo.AlbumType type;
  public long id;
  public long parentId;
  public int songCount;
  public String extra;

  public MusicHistory() {
  }

  /**
   * Reads each column by name, so the cursor must contain _id, cover, title, time, type, id, pid,
   * song_count and extra; pid fills parentId.
   */
  public MusicHistory(Cursor cursor) {
    this._id = cursor.getLong(cursor.getColumnIndex("_id"));
    this.cover = cursor.getString(cursor.getColumnIndex("cover"));
    this.title = cursor.getString(cursor.getColumnIndex("title"));
    this.time = cursor.getLong(cursor.getColumnIndex("time"));
    // type is stored as the enum constant name. An empty or unknown name leaves type null, which
    // makes getCardAction return null.
    String t = cursor.getString(cursor.getColumnIndex("type"));
    if (!TextUtils.isEmpty(t)) {
      try {
        type = SongListInfo.AlbumType.valueOf(t);
      } catch (IllegalArgumentException e) {
      }
    }
    this.id = cursor.getLong(cursor.getColumnIndex("id"));
    this.parentId = cursor.getLong(cursor.getColumnIndex("pid"));
    this.songCount = cursor.getInt(cursor.getColumnIndex("song_count"));
    this.extra = cursor.getString(cursor.getColumnIndex("extra"));
  }

  public static MusicHistory newInstance(AlbumModel albumModel) {
    MusicHistory musicHistory = new MusicHistory();
    // Cover preference is s, then l, then b. With no cover, or all three empty, cover stays null.
    MusicPicture albumCover = albumModel.getCover();
    if (albumCover != null) {
      if (!TextUtils.isEmpty(albumCover.s)) {
        musicHistory.cover = albumCover.s;
      } else if (!TextUtils.isEmpty(albumCover.l)) {
        musicHistory.cover = albumCover.l;
      } else if (!TextUtils.isEmpty(albumCover.b)) {
        musicHistory.cover = albumCover.b;
      }
    }
    musicHistory.time = System.currentTimeMillis();
    musicHistory.type = albumModel.getAlbumType();
    musicHistory.id = albumModel.getId();
    musicHistory.parentId = albumModel.getParentId();
    // The whole album goes into extra for convert2AlbumModel. If Gson throws
    // IllegalStateException, extra stays null.
    try {
      musicHistory.extra = GsonHolder.getGson().toJson(new AlbumModelUtils.AlbumModelImpl(albumModel),
          AlbumModelUtils.AlbumModelImpl.class);
    } catch (IllegalStateException e) {
    }
    // A SINGLE album with at least one song shows its first song's title and counts as 1 song. A
    // SINGLE album without songs falls through to the album name.
    if (albumModel.getAlbumType() == SongListInfo.AlbumType.SINGLE
        && (albumModel.getSongModels() != null && !albumModel.getSongModels().isEmpty())) {
      musicHistory.title = albumModel.getSongModels().get(0).getTitle();
      musicHistory.songCount = 1;
    } else {
      musicHistory.title = albumModel.getName();
      musicHistory.songCount = albumModel.getSongCount();
      // Falls back to the list size when the reported count is not positive: getSongCount 0 with
      // 12 song models gives 12.
      if (musicHistory.songCount <= 0 && albumModel.getSongModels() != null) {
        musicHistory.songCount = albumModel.getSongModels().size();
      }
    }

    return musicHistory;
  }

  @Override
  public String getIcon() {
    return cover;
  }

  @Override
  public CharSequence getTitle() {
    return title;
  }

  @Override
  public CharSequence getSubTitle() {
    return String.format(PhoenixApplication.getAppContext().getString(R.string.total_song_count_is), songCount);
  }

  @Override
  public CharSequence getDescription() {
    return null;
  }

  @Override
  public Action getCardAction(View view) {
    if (type == null) {
      return null;
    }
    return new MusicHistoryAction(this, view);
  }

  @Override
  public CharSequence getTag() {
    return null;
  }

  @Override
  public List<SubBadgeType> getSubBadges() {
    return null;
  }

  @Override
  public BadgeType getBadgeType() {
    return null;
  }

  @Override
  public Action getTagAction(View view) {
    return null;
  }

  @Override
  public String getBanner() {
    return null;
  }

  @Override
  public List<SubActionButton.ActionItem> getSubActions(View view) {
    // The only sub-action is delete, which removes this entry by _id.
    List<SubActionButton.ActionItem> subActions = new ArrayList<SubActionButton.ActionItem>();
    subActions.add(new SubActionButton.ActionItem(view.getContext().getString(R.string.delete),
        R.drawable.ic_mything_delete, new DeleteMusicHistoryAction(_id, view.getContext())));
    return subActions;
  }

  /**
   * Reverses the JSON written by newInstance. Returns null when extra is empty or not valid JSON
   * for AlbumModelImpl.
   */
  public AlbumModelUtils.AlbumModelImpl convert2AlbumModel() {
    if (TextUtils.isEmpty(extra)) {
      return null;
    }

    try {
      return GsonHolder.getGson().fromJson(extra, AlbumModelUtils.AlbumModelImpl.class);
    } catch (JsonSyntaxException e) {
      return null;
    }
  }
}
