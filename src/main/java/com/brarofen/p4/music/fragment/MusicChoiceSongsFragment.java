/*
 * Lists the songs of a chosen list in pages of 50 and treats all loaded songs as one shared album.
 * On the first page, loadPage gives the adapter an id derived from the tag, a title and choiceId.
 * The adapter's setData then turns every loaded ChoiceSongModel into its SongItem and wraps them
 * in a single AlbumModel. bindItem hands that same album to each row's ChoiceSongCardController,
 * so the album is rebuilt whenever setData gets a new non-null list.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.request.GetChoiceHeadersRequestBuilder;
import com.brarofen.p4.music.util.AlbumModelUtils;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.util.ArrayList;
import java.util.List;

public class MusicChoiceSongsFragment extends MusicChoiceBaseFragment<ChoiceSongModel>
{

  @Override
  protected final DataLoader<ChoiceSongModel> createLoader()
  {
    return new ChoiceLoader(ChoiceSongModel.class);
  }

  @Override
  protected final void loadPage(int start, int end, DataLoader.LoadResult<ChoiceSongModel> result)
  {
    // Only the first page (start 0) resets the album parameters, so later pages keep the same id
    // and title. An empty tag gives id 0; otherwise the String hash, widened to long, is used, so
    // the id can be negative. The title joins the tag and the current action bar title.
    if (start == 0)
    {
      ((ChoiceSongsAdapter) getAdapter()).setChoiceParams(
          TextUtils.isEmpty(selectedTag) ? 0L : selectedTag.hashCode(), selectedTag + getSherlockActivity().getSupportActionBar().getTitle(), choiceId);
    }
    super.loadPage(start, end, result);
  }

  @Override
  protected final CardAdapter<ChoiceSongModel> createAdapter()
  {
    return new ChoiceSongsAdapter();
  }

  /**
   * Overrides the base with an empty body, so this list shows no empty-state tip.
   */
  @Override
  protected final void showEmptyView()
  {
  }

  /**
   * The first page and every later page both ask for 50 items.
   */
  @Override
  protected final int getPageSize()
  {
    return 50;
  }

  @Override
  public final int getFirstPageSize()
  {
    return 50;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    getContentListView().setDivider(getResources().getDrawable(R.drawable.aa_line));
    getSherlockActivity().getSupportActionBar().setTitle(R.string.new_song);
  }

  @Override
  protected final GetChoiceHeadersRequestBuilder.ChoiceType getChoiceType()
  {
    return GetChoiceHeadersRequestBuilder.ChoiceType.SONG;
  }

  /**
   * 新歌首发的adapter: 有一个统一的album作为播放列表.
   */
  private static final class ChoiceSongsAdapter extends ItemAdapter
  {

    /**
     * The shared playlist handed to every row; it stays null until setData receives a non-null
     * list.
     */
    private AlbumModel album;
    /**
     * These three are set only through setChoiceParams and are read when setData builds the album.
     */
    private long choiceId;
    private long hashId;
    private String title;

    @Override
    protected final BaseController createController(int pos, BaseModel data)
    {
      return new ChoiceSongCardController();
    }

    @Override
    protected final BaseView createView(int pos, BaseModel data, ViewGroup viewGroup)
    {
      return ContentCardView.inflateListItem(viewGroup);
    }

    /**
     * 设置选歌榜单的相关参数.
     */
    public final void setChoiceParams(long hashCouldId, String title, long choiceId)
    {
      this.title = title;
      this.choiceId = choiceId;
      this.hashId = hashCouldId;
    }

    @Override
    protected final void bindItem(BaseController controller, BaseView view, BaseModel data)
    {
      ChoiceSongModel item = (ChoiceSongModel) data;
      ((ChoiceSongCardController) controller).setAlbum(album);
      super.bindItem(controller, view, item);
    }

    @Override
    public final void setData(List modellist)
    {
      List<SongItem> createSongItems = new ArrayList<SongItem>();

      // A null list skips the rebuild and keeps the previous album, although super.setData still
      // receives the null.
      if (modellist != null)
      {
        @SuppressWarnings("unchecked")
        List<ChoiceSongModel> chplist = (List<ChoiceSongModel>) modellist;
        for (ChoiceSongModel chModel : chplist)
        {
          createSongItems.add(chModel.getSongItem());
        }

        album = new AlbumModelUtils.AlbumModelChoiceSongsImpl(hashId, title, createSongItems, choiceId);
      }
      super.setData(modellist);
    }

  }

}
