/*
 * Builds the top section of a music detail page for a singer, album, ranking or playlist. inflate
 * creates the view from its layout, and onFinishInflate caches the child views and wires the fixed
 * click targets. Then one bind method fills the blurred backdrop, icon, title and, per type, the
 * subtitle, description and label/value rows of the meta container. Each bind method ends in
 * setupFeedback, which attaches a feedback click carrying the item's id and a "type/name" key.
 * Binding before inflation finishes would hit null fields.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.PairTextContainer;
import com.brarofen.p4.view.blur.BlurImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MusicDetailHeaderView extends RelativeLayout
{
  /**
   * Shows the item's small image: picture.s for a singer, or cover.l for albums, rankings and
   * playlists.
   */
  private AsyncImageView iconView;
  private BlurImageView backgroundBlurView;
  private TextView titleView;
  private TextView subtitleView;
  private TextView descriptionView;
  private TextView reportCopyrightView;
  private TextView feedbackView;
  /**
   * Label/value rows; the album, ranking and playlist binds replace every row through setPairs,
   * and row indexes follow the order the pairs were added.
   */
  private PairTextContainer metaContainer;

  public MusicDetailHeaderView(Context context)
  {
    this(context, null);
  }

  public MusicDetailHeaderView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public MusicDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.backgroundBlurView = ((BlurImageView)findViewById(R.id.bg_blur_image_view));
    this.iconView = ((AsyncImageView)findViewById(R.id.icon_view));
    this.titleView = ((TextView)findViewById(R.id.title_view));
    this.subtitleView = ((TextView)findViewById(R.id.subtitle_view));
    this.descriptionView = ((TextView)findViewById(R.id.description));
    this.reportCopyrightView = ((TextView)findViewById(R.id.report_copyright_view));
    this.feedbackView = ((TextView)findViewById(R.id.feedback_view));
    this.metaContainer = ((PairTextContainer)findViewById(R.id.meta_container));
    this.reportCopyrightView.setOnClickListener(new CopyrightClickListener(this));
    findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
    findViewById(R.id.menu_item_search).setOnClickListener(new SearchClickListener(this));
    MyThingsMenuView myThingsMenuView = (MyThingsMenuView)findViewById(R.id.menu_item_my_things);
    myThingsMenuView.setBackgroundResource(R.drawable.bg_explore_cover_item);
    // Targets the MUSIC item of the my-things menu.
    myThingsMenuView.setTargetItem(MyThingItem.MUSIC);
    PhoenixApplication.getLogManager();
    ViewLogPackage.Element copyrightElement = ViewLogPackage.Element.TEXT_LINK;
    this.reportCopyrightView.getText().toString();
    PhoenixApplication.getLogManager();
    ViewLogPackage.Element feedbackElement = ViewLogPackage.Element.TEXT_LINK;
    this.feedbackView.getText().toString();
  }

  /**
   * Fills the header for a singer: picture.b feeds the blurred backdrop and picture.s the icon,
   * each falling back when the picture or its URL is missing. Leaves the description and meta rows
   * untouched, so they keep whatever an earlier bind put there.
   */
  public final void bindSinger(Singer singer)
  {
    if ((singer.picture != null) && (!TextUtils.isEmpty(singer.picture.b)))
      this.backgroundBlurView.loadBlurredImage(singer.picture.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    // With a URL, the circle default is passed to loadImage; without one, the banner drawable is
    // shown instead.
    if ((singer.picture != null) && (!TextUtils.isEmpty(singer.picture.s)))
      this.iconView.loadImage(singer.picture.s, R.drawable.ic_circle_default);
    else
      this.iconView.showDefaultImage(R.drawable.person_background_banner);
    this.titleView.setText(singer.name);
    // The subtitle is the two formatted counts joined by two spaces, e.g. songNum 12 and albumNum
    // 3 give the song-count text, two spaces, then the album-count text.
    this.subtitleView.setText(getContext().getString(R.string.singer_song_num, new Object[] { Integer.valueOf(singer.songNum) }) + "  " + getContext().getString(R.string.singer_album_num, new Object[] { Integer.valueOf(singer.albumNum) }));
    setupFeedback(singer.id, "singer/" + singer.name);
  }

  /**
   * Fills the header for an album, hides the description and builds up to three meta rows: release
   * time, artists and song count, each only when its value is present.
   */
  public final void bindAlbum(Album album)
  {
    if ((album.cover != null) && (!TextUtils.isEmpty(album.cover.b)))
      this.backgroundBlurView.loadBlurredImage(album.cover.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    if ((album.cover != null) && (!TextUtils.isEmpty(album.cover.l)))
      this.iconView.loadImage(album.cover.l, R.color.bg_list_content);
    else
      this.iconView.showDefaultImage(R.drawable.music_cover_big);
    this.titleView.setText(album.name);
    if (this.descriptionView != null)
      this.descriptionView.setVisibility(View.GONE);
    PairTextContainer container = this.metaContainer;
    Context context = getContext();
    List pairs;
    // Without a context no strings can be loaded, so the rows are cleared instead.
    if (context == null)
    {
      pairs = Collections.emptyList();
    }
    else
    {
      pairs = new ArrayList();
      // releaseDate is taken as epoch milliseconds and formatted with the date pattern read from
      // resources; a value of 0 or less skips the row.
      if (album.releaseDate > 0L)
        pairs.add(new Pair(context.getString(R.string.release_time), new SimpleDateFormat(context.getString(R.string.simple_chinese_date_format)).format(new Date(album.releaseDate))));
      if ((album.singers != null) && (!album.singers.isEmpty()))
      {
        List singerNames = new ArrayList();
        for (Singer singer : album.singers)
          singerNames.add(singer.name);
        // Singer names are joined by TextUtil and suffixed with an arrow, marking the value as the
        // clickable artist link wired below.
        pairs.add(new Pair(context.getString(R.string.artist), TextUtil.generateArrayInfo(context, singerNames, 0) + " →"));
      }
      if (album.songNum > 0)
        pairs.add(new Pair(context.getString(R.string.song_numbers), String.format(PhoenixApplication.getAppContext().getString(R.string.song_count), new Object[] { Integer.valueOf(album.songNum) })));
    }
    container.setPairs(pairs);
    if ((album.singers != null) && (!album.singers.isEmpty()))
    {
      // the artist row comes after the release time row only when a release date is shown
      int artistIndex = album.releaseDate > 0L ? 1 : 0;
      // Runs after setPairs so the index points at the rows just built; only the value text of the
      // artist row opens the album's artists.
      this.metaContainer.getPairView(artistIndex).findViewById(R.id.right_text).setOnClickListener(new ArtistClickListener(this, album));
    }
    setupFeedback(album.id, "album/" + album.name);
  }

  /**
   * Fills the header for a ranking: meta rows for last update (as a distance from today), song
   * count and play count, each only when present, and the ranking's description as body text.
   */
  public final void bindRanking(Ranking ranking)
  {
    if ((ranking.cover != null) && (!TextUtils.isEmpty(ranking.cover.b)))
      this.backgroundBlurView.loadBlurredImage(ranking.cover.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    if ((ranking.cover != null) && (!TextUtils.isEmpty(ranking.cover.l)))
      this.iconView.loadImage(ranking.cover.l, R.color.bg_list_content);
    else
      this.iconView.showDefaultImage(R.drawable.music_cover_big);
    this.titleView.setText(ranking.title);
    if (this.metaContainer != null)
    {
      PairTextContainer container = this.metaContainer;
      Context context = getContext();
      List pairs;
      if (context == null)
      {
        pairs = Collections.emptyList();
      }
      else
      {
        pairs = new ArrayList();
        if (ranking.updatedDate > 0L)
          pairs.add(new Pair(context.getString(R.string.recent_update), DateUtil.distanceToTodayString(ranking.updatedDate)));
        // The song count is the size of the first issue's song list only; e.g. issues of 20 and 30
        // songs show 20.
        if ((ranking.issues != null) && (!ranking.issues.isEmpty()) && (ranking.issues.get(0).songs != null))
          pairs.add(new Pair(context.getString(R.string.song_numbers), String.format(PhoenixApplication.getAppContext().getString(R.string.song_count), new Object[] { Integer.valueOf(ranking.issues.get(0).songs.size()) })));
        if (ranking.playCount > 0)
          pairs.add(new Pair(context.getString(R.string.play_times), String.format(PhoenixApplication.getAppContext().getString(R.string.times), new Object[] { Integer.valueOf(ranking.playCount) })));
      }
      container.setPairs(pairs);
    }
    if (this.descriptionView != null)
      this.descriptionView.setText(ranking.description);
    setupFeedback(ranking.id, "ranking/" + ranking.title);
  }

  /**
   * Fills the header for a playlist with rows for song count, play count and source site, each
   * only when present, plus the playlist description.
   */
  public final void bindPlaylist(Playlist playlist)
  {
    if ((playlist.cover != null) && (!TextUtils.isEmpty(playlist.cover.b)))
      this.backgroundBlurView.loadBlurredImage(playlist.cover.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    if ((playlist.cover != null) && (!TextUtils.isEmpty(playlist.cover.l)))
      this.iconView.loadImage(playlist.cover.l, R.color.bg_list_content);
    else
      this.iconView.showDefaultImage(R.drawable.music_cover_big);
    this.titleView.setText(playlist.title);
    if (this.metaContainer != null)
    {
      PairTextContainer container = this.metaContainer;
      Context context = getContext();
      List pairs;
      if (context == null)
      {
        pairs = Collections.emptyList();
      }
      else
      {
        pairs = new ArrayList();
        if (playlist.songNum > 0)
          pairs.add(new Pair(context.getString(R.string.song_numbers), String.format(context.getString(R.string.song_count), new Object[] { Integer.valueOf(playlist.songNum) })));
        if (playlist.playCount > 0)
          pairs.add(new Pair(context.getString(R.string.play_times), String.format(PhoenixApplication.getAppContext().getString(R.string.times), new Object[] { Integer.valueOf(playlist.playCount) })));
        // Only the first provider is shown as the source website.
        if (!CollectionUtils.isEmpty(playlist.providers))
          pairs.add(new Pair(context.getString(R.string.source_website), playlist.providers.get(0)));
      }
      container.setPairs(pairs);
    }
    if (this.descriptionView != null)
      this.descriptionView.setText(playlist.description);
    setupFeedback(playlist.id, "playlist/" + playlist.title);
  }

  /**
   * Replaces any earlier feedback listener, so feedback refers to the item from the latest bind
   * call; the key is the type prefix plus name or title, e.g. an album named X gives "album/X".
   */
  private void setupFeedback(long itemId, String feedbackKey)
  {
    this.feedbackView.setOnClickListener(new FeedbackClickListener(this, itemId, feedbackKey));
  }

  /**
   * Inflates the header layout against parent; the cast holds only while that layout's root is
   * this class.
   */
  public static MusicDetailHeaderView inflate(ViewGroup parent)
  {
    return (MusicDetailHeaderView)ViewInflater.inflate(parent, R.layout.p4_music_meta_pair_detail_header_view);
  }
}
