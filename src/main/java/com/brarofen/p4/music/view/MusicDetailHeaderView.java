package com.brarofen.p4.music.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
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

/**
 * Header for a music detail page. One instance serves singers, albums, rankings and playlists, and
 * each bind method fills the same views from a different model.
 */
public class MusicDetailHeaderView extends RelativeLayout
{
  private AsyncImageView iconView;
  private BlurImageView backgroundBlurView;
  private TextView titleView;
  private TextView subtitleView;
  private TextView descriptionView;
  private TextView reportCopyrightView;
  private TextView feedbackView;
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

  /**
   * Every child view is looked up here, so no bind method may be called before inflation has
   * finished, or the fields are still null.
   */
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
    MyThingsMenuView localMyThingsMenuView = (MyThingsMenuView)findViewById(R.id.menu_item_my_things);
    localMyThingsMenuView.setBackgroundResource(R.drawable.bg_explore_cover_item);
    localMyThingsMenuView.setTargetItem(MyThingItem.MUSIC);
    // These statements only read values and discard them. Removing them leaves nothing changed on
    // screen.
    PhoenixApplication.getLogManager();
    ViewLogPackage.Element copyrightElement = ViewLogPackage.Element.TEXT_LINK;
    this.reportCopyrightView.getText().toString();
    PhoenixApplication.getLogManager();
    ViewLogPackage.Element feedbackElement = ViewLogPackage.Element.TEXT_LINK;
    this.feedbackView.getText().toString();
  }

  /**
   * A singer uses the large picture for the blurred backdrop and the small one for the icon. Each
   * falls back to its own default when the picture or its URL is missing.
   */
  public final void bindSinger(Singer paramSinger)
  {
    if ((paramSinger.picture != null) && (!TextUtils.isEmpty(paramSinger.picture.b)))
      this.backgroundBlurView.loadBlurredImage(paramSinger.picture.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    if ((paramSinger.picture != null) && (!TextUtils.isEmpty(paramSinger.picture.s)))
      this.iconView.loadImage(paramSinger.picture.s, R.drawable.ic_circle_default);
    else
      this.iconView.showDefaultImage(R.drawable.person_background_banner);
    this.titleView.setText(paramSinger.name);
    // The song count and album count are joined with two spaces into one subtitle line. Both
    // counts are shown even when they are zero.
    this.subtitleView.setText(getContext().getString(R.string.singer_song_num, new Object[] { Integer.valueOf(paramSinger.songNum) }) + "  " + getContext().getString(R.string.singer_album_num, new Object[] { Integer.valueOf(paramSinger.albumNum) }));
    // The feedback key has the form "singer/<name>", so it depends on the name as well as the id.
    setupFeedback(paramSinger.id, "singer/" + paramSinger.name);
  }

  /**
   * An album always hides the description and shows meta rows instead. A row is added only when
   * its value is present.
   */
  public final void bindAlbum(Album paramAlbum)
  {
    if ((paramAlbum.cover != null) && (!TextUtils.isEmpty(paramAlbum.cover.b)))
      this.backgroundBlurView.loadBlurredImage(paramAlbum.cover.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    if ((paramAlbum.cover != null) && (!TextUtils.isEmpty(paramAlbum.cover.l)))
      this.iconView.loadImage(paramAlbum.cover.l, R.color.bg_list_content);
    else
      this.iconView.showDefaultImage(R.drawable.music_cover_big);
    this.titleView.setText(paramAlbum.name);
    // Value 8 is View.GONE.
    if (this.descriptionView != null)
      this.descriptionView.setVisibility(8);
    PairTextContainer localPairTextContainer = this.metaContainer;
    Context localContext = getContext();
    List localList;
    // Without a context no strings can be resolved, so the meta container is cleared instead.
    if (localContext == null)
    {
      localList = Collections.emptyList();
    }
    else
    {
      localList = new ArrayList();
      // A release date of zero or less means unknown, and that row is left out.
      if (paramAlbum.releaseDate > 0L)
        localList.add(new Pair(localContext.getString(R.string.release_time), new SimpleDateFormat(localContext.getString(R.string.simple_chinese_date_format)).format(new Date(paramAlbum.releaseDate))));
      if ((paramAlbum.singers != null) && (!paramAlbum.singers.isEmpty()))
      {
        List localSingerNames = new ArrayList();
        for (Singer localSinger : paramAlbum.singers)
          localSingerNames.add(localSinger.name);
        // The singer names are merged into one row, and the arrow marks the value as tappable.
        localList.add(new Pair(localContext.getString(R.string.artist), TextUtil.generateArrayInfo(localContext, localSingerNames, 0) + " →"));
      }
      if (paramAlbum.songNum > 0)
        localList.add(new Pair(localContext.getString(R.string.song_numbers), String.format(PhoenixApplication.getAppContext().getString(R.string.song_count), new Object[] { Integer.valueOf(paramAlbum.songNum) })));
    }
    localPairTextContainer.setPairs(localList);
    // The artist row's position depends on whether the release row was added before it. That is
    // index 1 with a date and 0 without. Reordering the rows above means changing this index too.
    if ((paramAlbum.singers != null) && (!paramAlbum.singers.isEmpty()))
    {
      // the artist row comes after the release time row only when a release date is shown
      int artistIndex = paramAlbum.releaseDate > 0L ? 1 : 0;
      this.metaContainer.getPairView(artistIndex).findViewById(R.id.right_text).setOnClickListener(new ArtistClickListener(this, paramAlbum));
    }
    setupFeedback(paramAlbum.id, "album/" + paramAlbum.name);
  }

  /**
   * A ranking shows the last update, the song count of the first issue, and the play count. Each
   * is shown only when present or positive.
   */
  public final void bindRanking(Ranking paramRanking)
  {
    if ((paramRanking.cover != null) && (!TextUtils.isEmpty(paramRanking.cover.b)))
      this.backgroundBlurView.loadBlurredImage(paramRanking.cover.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    if ((paramRanking.cover != null) && (!TextUtils.isEmpty(paramRanking.cover.l)))
      this.iconView.loadImage(paramRanking.cover.l, R.color.bg_list_content);
    else
      this.iconView.showDefaultImage(R.drawable.music_cover_big);
    this.titleView.setText(paramRanking.title);
    // Unlike the album path, this checks the meta container for null, so the ranking path can be
    // used with a layout that lacks it.
    if (this.metaContainer != null)
    {
      PairTextContainer localPairTextContainer = this.metaContainer;
      Context localContext = getContext();
      List localList;
      if (localContext == null)
      {
        localList = Collections.emptyList();
      }
      else
      {
        localList = new ArrayList();
        if (paramRanking.updatedDate > 0L)
          localList.add(new Pair(localContext.getString(R.string.recent_update), DateUtil.distanceToTodayString(paramRanking.updatedDate)));
        // Only the first issue is counted, not all issues. The row is skipped when that issue has
        // no song list.
        if ((paramRanking.issues != null) && (!paramRanking.issues.isEmpty()) && (paramRanking.issues.get(0).songs != null))
          localList.add(new Pair(localContext.getString(R.string.song_numbers), String.format(PhoenixApplication.getAppContext().getString(R.string.song_count), new Object[] { Integer.valueOf(paramRanking.issues.get(0).songs.size()) })));
        if (paramRanking.playCount > 0)
          localList.add(new Pair(localContext.getString(R.string.play_times), String.format(PhoenixApplication.getAppContext().getString(R.string.times), new Object[] { Integer.valueOf(paramRanking.playCount) })));
      }
      localPairTextContainer.setPairs(localList);
    }
    if (this.descriptionView != null)
      this.descriptionView.setText(paramRanking.description);
    setupFeedback(paramRanking.id, "ranking/" + paramRanking.title);
  }

  /**
   * A playlist shows the song count, the play count, and only the first provider as its source.
   */
  public final void bindPlaylist(Playlist paramPlaylist)
  {
    if ((paramPlaylist.cover != null) && (!TextUtils.isEmpty(paramPlaylist.cover.b)))
      this.backgroundBlurView.loadBlurredImage(paramPlaylist.cover.b, R.color.video_detail_header_default_color);
    else
      this.backgroundBlurView.showPlaceholder(R.color.video_detail_header_default_color);
    if ((paramPlaylist.cover != null) && (!TextUtils.isEmpty(paramPlaylist.cover.l)))
      this.iconView.loadImage(paramPlaylist.cover.l, R.color.bg_list_content);
    else
      this.iconView.showDefaultImage(R.drawable.music_cover_big);
    this.titleView.setText(paramPlaylist.title);
    if (this.metaContainer != null)
    {
      PairTextContainer localPairTextContainer = this.metaContainer;
      Context localContext = getContext();
      List localList;
      if (localContext == null)
      {
        localList = Collections.emptyList();
      }
      else
      {
        localList = new ArrayList();
        if (paramPlaylist.songNum > 0)
          localList.add(new Pair(localContext.getString(R.string.song_numbers), String.format(localContext.getString(R.string.song_count), new Object[] { Integer.valueOf(paramPlaylist.songNum) })));
        if (paramPlaylist.playCount > 0)
          localList.add(new Pair(localContext.getString(R.string.play_times), String.format(PhoenixApplication.getAppContext().getString(R.string.times), new Object[] { Integer.valueOf(paramPlaylist.playCount) })));
        if (!CollectionUtils.isEmpty(paramPlaylist.providers))
          localList.add(new Pair(localContext.getString(R.string.source_website), paramPlaylist.providers.get(0)));
      }
      localPairTextContainer.setPairs(localList);
    }
    if (this.descriptionView != null)
      this.descriptionView.setText(paramPlaylist.description);
    setupFeedback(paramPlaylist.id, "playlist/" + paramPlaylist.title);
  }

  /**
   * Each bind replaces the feedback listener, so the most recently bound item is the one the
   * feedback view reports.
   */
  private void setupFeedback(long paramLong, String paramString)
  {
    this.feedbackView.setOnClickListener(new FeedbackClickListener(this, paramLong, paramString));
  }

  public static MusicDetailHeaderView inflate(ViewGroup paramViewGroup)
  {
    return (MusicDetailHeaderView)ViewInflater.inflate(paramViewGroup, R.layout.p4_music_meta_pair_detail_header_view);
  }
}
