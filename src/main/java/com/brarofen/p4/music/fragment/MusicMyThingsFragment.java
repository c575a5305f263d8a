/*
 * Lists the user's local music: an optional liked-songs playlist card, then saved rankings and
 * playlists sorted together, then a play-all row followed by songs that are in no playlist.
 * onStartLoading starts a SongLoadTask that builds the card models in the background and hands
 * them to MyThingsAdapter, which groups them under sticky headers by card type and handles
 * multi-select deletion. The task reads and writes the fragment's cached rankings, playlists,
 * songs and likedSongsPlaylist, so a reload with some flags off reuses the earlier lists. Change
 * listeners registered in onCreate and removed in onDestroy, and the sort menu, trigger these
 * reloads.
 */
package com.brarofen.p4.music.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.BaseCardSelectableAdapter;
import com.brarofen.p4.adapter.BaseMyThingsAdapter;
import com.brarofen.p4.adapter.CardAdapter2;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.feed.SubscribeListener;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.fragment.MyThingMenuFragment;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.multimedia.MultimediaManager.MultimediaType;
import com.brarofen.p4.multimedia.MultimediaManager.SongSortType;
import com.brarofen.p4.music.action.DeleteSongAction;
import com.brarofen.p4.music.action.ShowLocalPlaylistAction;
import com.brarofen.p4.music.action.ShowLocalRankingAction;
import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.MusicDivisionCard;
import com.brarofen.p4.music.view.card.controller.MusicMyThingsCardController;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.MusicMyThingsCardModel;
import com.brarofen.p4.music.view.card.model.MusicMyThingsCardModel.MusicMyThingsType;
import com.brarofen.p4.music.view.card.model.Ranking2;
import com.brarofen.p4.music.view.card.model.RankingCardModel;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.search.view.SearchSeparatorItem;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ViewListenerBinder;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MusicMyThingsFragment extends MyThingMenuFragment
{

  /**
   * Sticky-header list; setupView assigns it and attaches cardAdapter, which wraps adapter.
   */
  private StickyListHeadersListView listView;

  private CardAdapter2 cardAdapter;
  private MyThingsAdapter adapter;
  /**
   * Inflated the first time a load returns no card models; being non-null afterwards stops it from
   * being added a second time.
   */
  private MusicDivisionCard divisionCard;

  /**
   * Last loaded playlists, kept between loads so a task with loadPlaylists off still lists them.
   */
  private List<Playlist> playlists;

  /**
   * Builds the whole card list in a fixed order: liked-songs card, rankings and playlists,
   * play-all row, songs. The flags are copied at construction, so a later reloadWithFlags call
   * does not change a task that is already running.
   */
  final class SongLoadTask extends AsyncTask<Object, Void, List<MusicMyThingsCardModel>>
  {

    private final boolean loadRankings;
    private final boolean loadPlaylists;
    private final boolean loadLikedSongs;
    private final SongSortType sortType;

    private SongLoadTask(boolean loadRankings, boolean loadPlaylists, boolean loadLikedSongs, SongSortType sortType)
    {
      this.loadRankings = loadRankings;
      this.loadLikedSongs = loadLikedSongs;
      this.sortType = sortType;
      this.loadPlaylists = loadPlaylists;
    }

    @Override
    protected final List<MusicMyThingsCardModel> doInBackground(Object... params)
    {
      List<MusicMyThingsCardModel> cardModelList = new ArrayList<MusicMyThingsCardModel>();

      // The liked-songs card is refreshed only when loadLikedSongs is set; otherwise the cached
      // playlist from an earlier load is added unchanged.
      if (this.loadLikedSongs)
      {
        int likedSongsCount = MultimediaManager.getInstance().getLikedSongCount();
        if (likedSongsCount > 0)
        {
          // Built once, then only its count and date are updated; id -1 sets it apart from stored
          // playlists.
          if (likedSongsPlaylist == null)
          {
            likedSongsPlaylist = new Playlist();
            likedSongsPlaylist.title = PhoenixApplication.getAppContext().getString(R.string.my_liked_songs);
            likedSongsPlaylist.id = -1;
            likedSongsPlaylist.cover = new MusicPicture();
            likedSongsPlaylist.cover.l = "http://images.example/static-files/phoenix/music/redheart.png";
          }
          likedSongsPlaylist.songNum = likedSongsCount;
          likedSongsPlaylist.updatedDate = MultimediaManager.getInstance().getLatestLikedDownloadDate();
        }
        else
        {
          // With no liked songs the cache is cleared, so no card appears now or on later loads
          // until a fresh count is positive.
          likedSongsPlaylist = null;
        }
      }
      if (likedSongsPlaylist != null)
      {
        cardModelList.add(new LikedSongsItem(this, likedSongsPlaylist));
      }

      if (this.loadRankings)
      {
        MusicMyThingsFragment.this.rankings = MultimediaManager.getInstance().getAllRankings();
      }

      if (this.loadPlaylists)
      {
        MusicMyThingsFragment.this.playlists =
            MultimediaManager.getInstance().getAllPlaylists();
      }

      // Rankings and playlists go into one list so that RankingComparator orders them together
      // rather than by kind.
      List<BaseModel> models = new ArrayList<BaseModel>();
      if (MusicMyThingsFragment.this.rankings != null)
      {
        models.addAll(MusicMyThingsFragment.this.rankings);
      }
      if (MusicMyThingsFragment.this.playlists != null)
      {
        models.addAll(MusicMyThingsFragment.this.playlists);
      }
      Collections.sort(models, new RankingComparator(this));
      for (BaseModel item : models)
      {
        if (item instanceof Playlist)
        {
          cardModelList.add(new PlaylistItem(this, item));
        }
        else if (item instanceof Ranking)
        {
          cardModelList.add(new SubscribeActionListener(this, item));
        }
      }

      // Songs are fetched only when liked songs are reloaded and songsRequested is true; otherwise
      // the previous songs list, possibly null, is shown again.
      if (this.loadLikedSongs && songsRequested)
      {
        songs = MultimediaManager.getInstance().getUnassignedSongs();
      }
      if (songs != null)
      {
        // The play-all row goes in only when there is at least one song, directly before them;
        // with an empty or null list neither the row nor any song appears.
        if (!songs.isEmpty())
        {
          cardModelList.add(new PlayItemCardModel());
        }

        for (Song song : songs)
        {
          cardModelList.add(new SongModelItem(this, song));
        }
      }

      return cardModelList;
    }

    @Override
    protected final void onPostExecute(List<MusicMyThingsCardModel> cardModelList)
    {
      super.onPostExecute(cardModelList);
      // The fragment may have been detached while the task ran; without this check the view and
      // adapter would be updated for a dead activity.
      if (getActivity() == null || getActivity().isFinishing())
      {
        return;
      }

      if (getView() != null)
      {
        // Removes the loading tip that onPrepareLoading showed.
        TipsHelper.hideTips(getView(), new TipsType[] {TipsType.LOADING});
      }
      adapter.setData(cardModelList);

      // Only a songs-only reload that requested songs scrolls; loads that include rankings or
      // playlists do not scroll here.
      if (loadLikedSongs && !loadRankings && !loadPlaylists)
      {
        if (songsRequested)
        {
          StickyListHeadersListView listView = MusicMyThingsFragment.this.listView;
          // Rankings are counted twice, presumably for each ranking card plus its header slot, and
          // one more is added when the headers are sticky. With 3 rankings that gives 6 or 7.
          // This throws if rankings was never loaded.
          int size = rankings.size();
          if (listView.areHeadersSticky())
          {
            listView.setSelection(size * 2 + 1);
          }
          else
          {
            listView.setSelection(size * 2);
          }
        }
      }

      // An empty result shows the division card through the wrapping cardAdapter, at most once.
      if (cardModelList.isEmpty() && divisionCard == null)
      {
        divisionCard = MusicDivisionCard.inflate(getActivity());
        cardAdapter.addCard(divisionCard);
      }
    }

  }

  /**
   * Most recent task; onStartLoading cancels it before starting another.
   */
  private SongLoadTask loadTask;

  /**
   * Flags handed to the next SongLoadTask; reloadWithFlags sets them and they stay in force for
   * every later load.
   */
  private boolean loadRankings = true;
  private boolean loadLikedSongs = true;
  private boolean loadPlaylists = true;
  /**
   * Cached liked-songs card model shared with SongLoadTask; null when the last count was zero.
   */
  Playlist likedSongsPlaylist;

  /**
   * Chosen from the options menu and passed to each new SongLoadTask.
   */
  SongSortType sortType = SongSortType.DOWNLOAD_DATE;
  private List<Ranking> rankings;
  /**
   * Songs shown below the play-all row; the header hint and every card controller read this same
   * list.
   */
  List<Song> songs;

  /**
   * Gates three things: whether songs are fetched, whether a songs-only load scrolls past the
   * rankings, and whether the scene header gets a click binding (only while false).
   */
  boolean songsRequested = false;

  /**
   * Marker for the play-all row. It carries no model, so code that calls getModel must check the
   * type first.
   */
  public static final class PlayItemCardModel implements MusicMyThingsCardModel
  {
    @Override
    public final MusicMyThingsType getType()
    {
      return MusicMyThingsType.PLAY_ITEM;
    }

    @Override
    public final BaseModel getModel()
    {
      return null;
    }
  }

  /**
   * Maps card types to sticky sections and row views, and adds the delete action to multi-select
   * mode.
   */
  final class MyThingsAdapter extends BaseMyThingsAdapter<MusicMyThingsCardModel>
      implements StickyListHeadersAdapter
  {
    protected MyThingsAdapter(Context context, TabHostFragment parentFragment)
    {
      super(context, parentFragment);
    }

    @Override
    public final long getHeaderId(int position)
    {
      // Rows with equal ids share one sticky header: rankings and playlists 0, scene 2, play-all
      // and songs (all other types) 1. getHeaderView titles the sections with the same grouping.
      long headerId;
      switch (getItem(position).getType())
      {
        case RANKING:
        case PLAYLIST:
          headerId = 0;
          break;
        case SCENE:
          headerId = 2;
          break;
        default:
          headerId = 1;
          break;
      }
      return headerId;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup view)
    {
      SearchSeparatorItem headerView;
      // Reuses the recycled header when it is of the right class, otherwise inflates a new one.
      if (convertView instanceof SearchSeparatorItem)
      {
        headerView = (SearchSeparatorItem) convertView;
      }
      else
      {
        headerView = SearchSeparatorItem.inflate(view);
      }
      switch (getItem(position).getType())
      {
        case RANKING:
        case PLAYLIST:
          headerView.setTitle(headerView.getContext().getString(R.string.subscribe_title));
          headerView.setHint("");
          break;
        case PLAY_ITEM:
        case SONG:
          headerView.setTitle(headerView.getContext().getString(R.string.my_offline_songs));
          // songs is non-null whenever a play-all or song row exists, because those rows are built
          // from it.
          headerView.setHint(String.format(headerView.getContext().getString(R.string.song_count), songs.size()));
          break;
        case SCENE:
          headerView.setTitle(headerView.getContext().getString(R.string.inst_play));
          headerView.setHint("");
          // The click binding is added only while songs have not been requested.
          if (!songsRequested)
          {
            new ViewListenerBinder().bind(headerView, new SceneHeaderListener(MusicMyThingsFragment.this));
          }
          break;
        default:
          break;
      }
      return headerView;
    }

    @Override
    protected final BaseController newController(int position, MusicMyThingsCardModel model)
    {
      // Every card gets a controller over the same shared songs list, whatever its type.
      return new MusicMyThingsCardController(songs);
    }

    @Override
    protected final BaseView newView(int position, MusicMyThingsCardModel model, ViewGroup parent)
    {
      BaseView view = null;

      switch (getItem(position).getType())
      {

        case RANKING:
        case PLAYLIST:
        case SCENE:

          ContentCardView contentCard = ContentCardView.inflateCoverMini(parent);
          view = contentCard;
          ViewGroup.LayoutParams layoutParams = contentCard.getViewConfig().getCoverView().getLayoutParams();
          // Makes the cover square by copying the layout's height into its width.
          layoutParams.width = layoutParams.height;
          break;
        case SONG:
          contentCard = ContentCardView.inflateCoverListItem(parent);
          view = contentCard;
          // List-style song rows show their top divider so consecutive songs are separated.
          contentCard.getView().findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
          break;
        case PLAY_ITEM:
          View musicPlayItem = ViewInflater.inflate(parent, R.layout.music_play_item);
          view = new PlayItemViewHolder(MusicMyThingsFragment.this, musicPlayItem);
          break;

      }

      return view;
    }

    @Override
    protected final boolean onActionModeCreated(Menu menu)
    {
      super.onActionModeCreated(menu);
      menu.add(Menu.NONE, R.id.menu_delete, 0, R.string.delete).setIcon(R.drawable.ic_mything_actionbar_delete_normal)
          .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      return true;
    }

    @Override
    protected final boolean onActionItemClicked(MenuItem item)
    {
      // Splits the selection by type: rankings and playlists give their ids plus any subscribe URL
      // that is currently subscribed, songs give their song items.
      final List<MusicMyThingsCardModel> models = getSelectedItems();
      List<SongItem> songs = new ArrayList<SongItem>();
      List<Long> rankingIds = new ArrayList<Long>();
      List<Long> ids = new ArrayList<Long>();
      List<String> subscribeUrls = new ArrayList<String>();
      for (MusicMyThingsCardModel model : models)
      {
        if (model.getType() == MusicMyThingsType.RANKING)
        {
          Ranking2 ranking = ((RankingCardModel) model.getModel()).getRanking();
          rankingIds.add(ranking.getRankingAlbumModel().getId());
          if (!TextUtils.isEmpty(ranking.getSubscribeUri())
              && SubscribeManager.getInstance().isSubscribed(ranking.getSubscribeUri()))
          {
            subscribeUrls.add(ranking.getSubscribeUri());
          }

        }
        else if (model.getType() == MusicMyThingsType.SONG)
        {
          songs.add(((ChoiceSongModel) model.getModel()).getSongItem());
        }
        else if (model.getType() == MusicMyThingsType.PLAYLIST)
        {
          Playlist playlist = (Playlist) ((AlbumCardModel) model.getModel()).getModel();
          ids.add(playlist.id);
          if (!TextUtils.isEmpty(playlist.subscribeUrl)
              && SubscribeManager.getInstance().isSubscribed(playlist.subscribeUrl))
          {
            subscribeUrls.add(playlist.subscribeUrl);
          }
        }
      }

      // Deleting rankings or playlists needs confirmation, and DeleteConfirmListener receives the
      // ids and subscribe URLs; selected songs are deleted just below without waiting for the
      // dialog.
      if (!rankingIds.isEmpty() || !ids.isEmpty())
      {
        new AlertDialog2.Builder(context).setTitle(R.string.delete_all_songs).setMessage(R.string.delete_all_songs_or_not)
            .setNegativeButton(R.string.cancel, new CancelListener(this)).setPositiveButton(R.string.delete_all, new DeleteConfirmListener(this, subscribeUrls, rankingIds, ids)).create().show();
      }

      // Runs even when no songs were selected, with an empty list.
      new DeleteSongAction(songs).execute();

      return true;
    }

    @Override
    protected final void removeItemAt(long position)
    {
      // Item removal skips the play-all row, so it is kept when songs are deleted.
      if (getItemViewType((int) position) != MusicMyThingsType.PLAY_ITEM.ordinal())
      {
        super.removeItemAt(position);
      }
    }

    @Override
    protected final void removePlayItems()
    {
      super.removePlayItems();

      // After the base handling, any play-all row is also unselected so it does not stay in the
      // selection.
      for (int i = 0; i < getCount(); i++)
      {
        if (getItemViewType(i) == MusicMyThingsType.PLAY_ITEM.ordinal())
        {
          unselectItem(i);
        }
      }
    }

    @Override
    public final long getItemId(int position)
    {
      return position;
    }

    @Override
    public final int getItemViewType(int position)
    {
      // View type is the enum ordinal; getViewTypeCount returns the enum size, so every ordinal
      // lies in the range that list view recycling requires.
      return getItem(position).getType().ordinal();
    }

    @Override
    public final int getViewTypeCount()
    {
      return MusicMyThingsType.values().length;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      View view = super.getView(position, convertView, parent);

      // Song rows get the middle card background except the last row of the adapter, which gets
      // the bottom one; since songs come last, with 5 rows only position 4 gets the bottom
      // background.
      if (getItemViewType(position) == MusicMyThingsType.SONG.ordinal())
      {
        if (position < getCount() - 1)
        {
          ((BaseCardSelectableAdapter.ContainerView) view).getCardView().setBackgroundResource(R.drawable.bg_explore_card_background_middle);
        }
        else
        {
          ((BaseCardSelectableAdapter.ContainerView) view).getCardView().setBackgroundResource(R.drawable.bg_explore_card_background_bottom);
        }
      }

      return view;
    }

  }

  /**
   * These listeners hold this fragment; onCreate registers them and onDestroy removes them again.
   */
  private MultimediaManager.ChangeListener songListener = new SongChangeListener(this);

  private MultimediaManager.ChangeListener rankingListener = new RankingChangeListener(this);

  private MultimediaManager.ChangeListener playlistListener = new PlaylistChangeListener(this);

  private SubscribeListener subscribeListener = new SubscribeListenerImpl(this);

  /**
   * Stores the flags for this and all later loads; needRequestCard goes through requestLoad,
   * otherwise onStartLoading starts the task directly.
   */
  final void reloadWithFlags(boolean loadRankings, boolean loadPlaylists, boolean loadMyMusic, boolean needRequestCard)
  {
    this.loadRankings = loadRankings;
    this.loadPlaylists = loadPlaylists;
    this.loadLikedSongs = loadMyMusic;
    if (needRequestCard)
    {
      requestLoad();
    }
    else
    {
      onStartLoading();
    }
  }

  @Override
  protected final ListView getListView()
  {
    // The base class gets the plain ListView inside the sticky-header wrapper.
    return listView.getWrappedList();
  }

  @Override
  protected final void setupView(View rootView)
  {
    listView = (StickyListHeadersListView) rootView.findViewById(R.id.listview);
    adapter = new MyThingsAdapter(rootView.getContext(), (TabHostFragment) getParentFragment());
    // The list shows cardAdapter, which wraps adapter; extra cards such as the division card are
    // added to the wrapper.
    cardAdapter = new CardAdapter2(null, null, adapter);
    listView.setAdapter(cardAdapter);
    // Lets rows scroll into the list's padding instead of being clipped at it.
    listView.setClipToPadding(false);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MYTHING;
    LogPageUriSegment.MUSIC.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected final int getMenuResId()
  {
    return R.menu.menu_my_things_music;
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_common_sticky_listview_card;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Watches song, ranking, ranking-issue and playlist changes plus music subscriptions; one
    // rankingListener serves both ranking types.
    MultimediaManager.getInstance().addListener(MultimediaType.MUSIC_SONG, songListener);
    MultimediaManager.getInstance().addListener(MultimediaType.MUSIC_RANKING, rankingListener);
    MultimediaManager.getInstance().addListener(MultimediaType.MUSIC_RANK_ISSUE, rankingListener);
    SubscribeManager.getInstance().subscribe(SubscribeManager.Type.MUSIC, subscribeListener);
    MultimediaManager.getInstance().addListener(MultimediaType.MUSIC_PLAYLIST, playlistListener);
  }

  @Override
  public void onDestroy()
  {
    // Mirrors onCreate so the managers drop their references to this fragment.
    MultimediaManager.getInstance().removeListener(MultimediaType.MUSIC_SONG, songListener);
    MultimediaManager.getInstance().removeListener(MultimediaType.MUSIC_RANKING, rankingListener);
    MultimediaManager.getInstance().removeListener(MultimediaType.MUSIC_RANK_ISSUE, rankingListener);
    SubscribeManager.getInstance().unsubscribe(SubscribeManager.Type.MUSIC, subscribeListener);
    MultimediaManager.getInstance().removeListener(MultimediaType.MUSIC_PLAYLIST, playlistListener);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean result = false;
    // adapter exists only after setupView; before that, menu items are ignored and false is
    // returned.
    if (adapter != null)
    {
      int id = item.getItemId();

      if (id == R.id.sorted_by_lasted_download)
      {
        // Each sort option stores its order and reloads only the liked-songs and songs part,
        // reusing the cached rankings and playlists.
        sortType = SongSortType.DOWNLOAD_DATE;
        reloadWithFlags(false, false, true, true);
      }
      else if (id == R.id.sorted_by_lasted_play)
      {
        sortType = SongSortType.LAST_PLAY_DATE;
        reloadWithFlags(false, false, true, true);
      }
      else if (id == R.id.sorted_by_song_pinyin)
      {
        sortType = SongSortType.SONG_PINYIN;
        reloadWithFlags(false, false, true, true);
      }
      else if (id == R.id.sorted_by_singer_pinyin)
      {
        sortType = SongSortType.SINGER_PINYIN;
        reloadWithFlags(false, false, true, true);
      }
      else if (id == R.id.music_multi_select)
      {
        adapter.startMultiSelect(getActivity());
      }

      // Every item, handled here or not, still goes to the base class, whose result is returned.
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  protected void onPrepareLoading()
  {
    // show loading
    if (getView() != null)
    {
      // Hidden again in SongLoadTask.onPostExecute.
      TipsHelper.showTips(getView(), TipsType.LOADING);
    }
  }

  @Override
  protected void onStartLoading()
  {
    // The earlier task is cancelled before a new one starts with the current flags and sortType.
    if (loadTask != null)
    {
      TaskExecutor.cancel(loadTask);
    }
    loadTask = new SongLoadTask(loadRankings, loadPlaylists, loadLikedSongs, sortType);
    TaskExecutor.execute(loadTask, new Void[] {});

    // Deep link from the launching intent opens a stored ranking or playlist by id. For example,
    // key_content_type "playlist" with key_id "12" runs ShowLocalPlaylistAction for 12, while
    // key_id "abc" or "-1" opens nothing.
    if (getActivity() != null && getActivity().getIntent() != null)
    {
      Bundle extra = getActivity().getIntent().getExtras();
      if (extra != null)
      {
        if (extra.getBoolean("key_show_local_detail_directly", false))
        {
          String type = extra.getString("key_content_type");
          String idStr = extra.getString("key_id");
          Long id = null;
          try
          {
            // Long.valueOf throws NumberFormatException on null or non-numeric text; id then stays
            // null and nothing is opened.
            id = Long.valueOf(idStr);
          }
          catch (NumberFormatException e)
          {
            // do nothing
          }
          if (id != null && id >= 0)
          {
            if ("ranking".equals(type))
            {
              new ShowLocalRankingAction(getActivity(), id).execute();
            }
            else if ("playlist".equals(type))
            {
              new ShowLocalPlaylistAction(getActivity(), id).execute();
            }
          }

          // The extras are removed even when nothing opened, so later loads of this fragment do
          // not handle the link again.
          getActivity().getIntent().removeExtra("key_show_local_detail_directly");
          getActivity().getIntent().removeExtra("key_content_type");
          getActivity().getIntent().removeExtra("key_id");
        }
      }
    }
  }

}
