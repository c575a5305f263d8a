/*
 * Shows a singer's songs as a list of song rows drawn as one card, with head, middle and bottom
 * backgrounds, plus an optional diversion card. onInflated wraps SongAdapter in CardAdapter2,
 * which holds the diversion card, and then in a padding adapter before attaching the list.
 * onStartLoading reads person_info and builds an Album describing the singer. It then loads songs,
 * and when the person has albums it also requests one album, passing this fragment to both
 * callbacks. SongAdapter.setData puts the loaded song items into that Album, and bindItem hands
 * the Album to each song controller.
 */
package com.brarofen.p4.person.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.ixvilin.R;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter2;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.music.http.fetcher.SingerAlbumFetcher;
import com.brarofen.p4.music.http.fetcher.SingerSongsFetcher;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.SongCardModel;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.p4.person.view.PersonDiversionCard;
import com.brarofen.p4.search.view.SearchSeparatorItem;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonMusicProductsFragment extends NetworkAsyncLoadFragment
{
  /**
   * Cleared at each start of loading, so a reload never keeps a diversion card from an earlier
   * load.
   */
  PersonDiversionCard diversionCard;
  StickyListHeadersListView listView;
  PersonMusicProductsFragment.SongAdapter adapter;
  CardAdapter2 adapterWrapper;
  /**
   * Built in onStartLoading and read by SongAdapter. It stays null unless the person has a singer
   * id above 0; then controllers get no album and songs are not forwarded to it.
   */
  private Album album;

  protected int getLayoutResId()
  {
    return R.layout.aa_common_sticky_listview_card;
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    this.listView = ((StickyListHeadersListView)view.findViewById(R.id.listview));
    // Non-sticky, so the single "hot songs" header scrolls away with the list.
    this.listView.setAreHeadersSticky(false);
    this.adapter = new PersonMusicProductsFragment.SongAdapter();
    // CardAdapter2 gets no header or footer here, only the song adapter. Its diversion card is
    // managed separately in onStartLoading.
    this.adapterWrapper = new CardAdapter2(null, null, this.adapter);
    int padding = view.getContext().getResources().getDimensionPixelSize(R.dimen.card_padding);
    // card_padding is given for both padding arguments of the wrapper.
    ItemPaddingAdapter decoration = new ItemPaddingAdapter(this.adapterWrapper, padding, padding);
    this.listView.setAdapter(decoration);
    PhoenixApplication.getLogger();
    getView();
    LogPageUriAnchor.MUSIC_PRODUCTS.getAnchor();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
  }

  protected void onPrepareLoading()
  {
    TipsHelper.hideTips(this.listView, new TipsType[] { TipsType.FETCH_FAILED_FLOATING });
  }

  protected void onStartLoading()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      PersonInfo info = (PersonInfo)args.getSerializable("person_info");
      // Loading needs a positive singer id; without one, nothing loads and no tip is shown. The
      // tab host adds this tab only under the same condition.
      if ((info != null) && (info.options != null) && (info.options.singerId > 0L))
      {
        long singerId = info.options.singerId;
        Album album = new Album();
        // The album is typed as the singer's song list, with the person's name and id rather than
        // the singer id.
        album.type = SongListInfo.AlbumType.SINGER.name();
        album.name = info.name;
        album.id = info.id;
        album.cover = new MusicPicture();
        // Only the large cover is copied. With no cover, album.cover stays an empty MusicPicture.
        if (info.cover != null)
        {
          album.cover.l = info.cover.l;
        }
        this.album = album;

        TipsHelper.showTips(this.listView, TipsType.LOADING);
        // Fetched songs are converted into song card models showing singer and album, and the
        // result goes to a callback that holds this fragment.
        new ConvertingDataSource(SingerSongsFetcher.create(singerId), new SongCardModel(SongCardModelUtil.CardViewModelSongImpl.SongBriefType.SINGER_AND_ALBUM)).load(0, 50, new SongsLoadCallback(this));
        if (this.diversionCard != null)
        {
          this.adapterWrapper.removeCard(this.diversionCard);
          this.diversionCard = null;
        }

        // productCount is read without a null check; the tab host adds this tab only when
        // productCount is non-null.
        if (info.productCount.albums > 0) {
          // Only one album is requested, using 0 and 1 as the load arguments.
          new SingerAlbumFetcher(singerId).load(0, 1, new AlbumsLoadCallback(this, info, singerId));
        }
      }
    }
  }

  /**
   * Every row shares header id 0, so the list shows exactly one "hot songs" section header.
   */
  final class SongAdapter extends ItemAdapter
          implements StickyListHeadersAdapter
  {
    private List<SongItem> songModels = new ArrayList();
    private final int headPadding;
    private final int bottomPadding;
    private final int itemHeight;

    /**
     * These are the top padding of the head background and the bottom padding of the bottom
     * background. getView adds them to the first and last rows so the content area stays
     * itemHeight tall.
     */
    private SongAdapter()
    {
      Drawable headerBackground = PersonMusicProductsFragment.this.getResources().getDrawable(R.drawable.bg_explore_card_background_head);
      Rect headerBackgroundPadding = new Rect();
      headerBackground.getPadding(headerBackgroundPadding);
      this.headPadding = headerBackgroundPadding.top;
      Drawable bottomBackground = PersonMusicProductsFragment.this.getResources().getDrawable(R.drawable.bg_explore_card_background_bottom);
      Rect bottomBackgroundPadding = new Rect();
      bottomBackground.getPadding(bottomBackgroundPadding);
      this.bottomPadding = bottomBackgroundPadding.bottom;
      this.itemHeight = PersonMusicProductsFragment.this.getResources().getDimensionPixelSize(R.dimen.search_item_height);
    }

    @Override
    public final long getHeaderId(int position)
    {
      return 0L;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent)
    {
      // A recycled SearchSeparatorItem is returned as is; the title is set only when a new one is
      // inflated.
      if (!(convertView instanceof SearchSeparatorItem)) {
        SearchSeparatorItem item = SearchSeparatorItem.inflate(parent);
        convertView = item;
        item.setTitle(parent.getContext().getString(R.string.hot_songs));
      }
      return convertView;
    }

    @Override
    protected final BaseController createController(int position, BaseModel model)
    {
      return new ChoiceSongCardController();
    }

    @Override
    protected final BaseView createView(int position, BaseModel model, ViewGroup parent)
    {
      return ContentCardView.inflateListItem(parent);
    }

    @Override
    protected final void bindItem(BaseController controller, BaseView view, BaseModel baseModel)
    {
      ChoiceSongModel model = (ChoiceSongModel)baseModel;
      // When an album exists, every song controller receives it before binding.
      if (PersonMusicProductsFragment.this.album != null) {
        ((ChoiceSongCardController)controller).setAlbum(PersonMusicProductsFragment.this.album);
      }
      super.bindItem(controller, view, model);
    }

    @Override
    public final void setData(List list)
    {
      // The list is cleared and refilled, skipping models that have no song item. The album
      // receives this same list object each time.
      this.songModels.clear();
      if (list != null)
      {
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
          ChoiceSongModel model = (ChoiceSongModel)iterator.next();
          if (model.getSongItem() != null) {
            this.songModels.add(model.getSongItem());
          }
        }
      }
      if (PersonMusicProductsFragment.this.album != null)
      {
        PersonMusicProductsFragment.this.album.setSongModels(this.songModels);
      }
      super.setData(list);
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
      View itemView = super.getView(position, convertView, parent);
      // Example: with itemHeight 72 and headPadding 8, the first row is 80 px tall and its top
      // divider is hidden. Middle rows are 72 px, and the last row is 72 plus bottomPadding. With
      // a single item, the first-row branch wins, so that row gets only the head background.
      if (position == 0)
      {
        itemView.setBackgroundResource(R.drawable.bg_explore_card_background_head);
        itemView.findViewById(R.id.top_divider).setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
          params.height = (this.itemHeight + this.headPadding);
        }
      }
      else if (position == getCount() - 1)
      {
        itemView.setBackgroundResource(R.drawable.bg_explore_card_background_bottom);
        itemView.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
          params.height = (this.itemHeight + this.bottomPadding);
        }
      }
      else
      {
        itemView.setBackgroundResource(R.drawable.bg_explore_card_background_middle);
        itemView.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
        params.height = this.itemHeight;
        }
      }
      return itemView;
    }
  }
}
