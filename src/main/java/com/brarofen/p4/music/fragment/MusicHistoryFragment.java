/*
 * Shows the user's music play history as a list of mini cover cards and reloads it when the
 * multimedia manager reports a change. MusicHistoryFetcher supplies MusicHistory items, and
 * HistoryAdapter makes one HistoryCardBinder per row. Each binder fills the card through a
 * MusicCardViewController and wires the play, playing and playlist buttons through
 * HistoryActionController. The change listener is registered in onInflated and removed in
 * onDestroyView, so it is live only while the view exists. The adapter also computes date-bucket
 * header ids from each item's time.
 */
package com.brarofen.p4.music.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.ixvilin.R;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardAdapter2;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.controller.CardController;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.action.PlayAction2;
import com.brarofen.p4.music.action.PlayHistoryAction;
import com.brarofen.p4.music.action.PlaylistAction;
import com.brarofen.p4.music.http.fetcher.MusicHistoryFetcher;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.p4.music.view.card.controller.MusicActionController;
import com.brarofen.p4.music.view.card.controller.MusicCardViewController;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.MusicHistory;
import com.brarofen.p4.search.view.SearchSeparatorItem;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MusicHistoryFragment extends NetworkListAsyncloadFragment<MusicHistory>
{

  /**
   * The same instance must reach both addListener and removeListener so that the removal matches
   * the registration.
   */
  private MultimediaManager.ChangeListener playbackListener = new SubscribeChangeHandler(this);

  @Override
  protected final BaseAdapter wrapAdapter(BaseAdapter adapter)
  {
    // Returns the adapter unchanged, so no extra wrapping layer sits between the list and
    // HistoryAdapter.
    return adapter;
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> headers, List<View> footers, BaseAdapter adapterToWrap)
  {
    return new CardAdapter2(headers, footers, adapterToWrap);
  }

  @Override
  protected final DataLoader<MusicHistory> createLoader()
  {
    return new MusicHistoryFetcher();
  }

  @Override
  protected final CardAdapter<MusicHistory> createAdapter()
  {
    return new HistoryAdapter();
  }

  @Override
  protected final void showEmptyView()
  {
    TipsHelper.showEmptyTips(getContentListView(), PhoenixApplication.getAppContext().getText(R.string.empty_music_history));
  }

  /**
   * Any change notification triggers a full reload rather than an in-place update.
   */
  public final void onContentChanged()
  {
    reload();
  }

  /**
   * Does nothing; only onContentChanged refreshes the list.
   */
  public final void onContentCleared()
  {

  }

  /**
   * The list of this fragment base is a ContentListView, so the sticky list's layout can't hold
   * it; the rows come without their date headers.
   */
  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_common_listview_card;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    // Lets cards draw into the list's padding area while scrolling instead of being clipped at it.
    getContentListView().setClipToPadding(false);
    // Paired with the removal in onDestroyView, which ties the registration to the view's
    // lifetime.
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_HISTORY, playbackListener);
    // page view log arguments, evaluated without a logging call
    PhoenixApplication.getLogger();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MYTHING;
    LogPageUriSegment.HISTORY.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  public void onDestroyView()
  {
    // Removed before super tears the view down.
    MultimediaManager.getInstance().removeListener(MultimediaManager.MultimediaType.MUSIC_HISTORY, playbackListener);
    super.onDestroyView();
  }

  @Override
  protected void onStartLoading()
  {
    // Loading is skipped entirely until the view is inflated. After that, any empty tip is hidden
    // first so it does not cover rows that arrive.
    if (isInflated)
    {
      if (getContentListView() != null)
      {
        TipsHelper.hideTips(getContentListView());
      }
      super.onStartLoading();
    }
  }

  private static final class HistoryActionController extends MusicActionController
  {

    @Override
    protected final Action getPlayAction(Activity activity, BaseModel data, WalkmanFunction.State state)
    {
      MusicHistory item = (MusicHistory) data;
      return new PlayHistoryAction(activity, item);
    }

    @Override
    protected final boolean isSameAlbum(SongListInfo.AlbumType album, long id)
    {
      // Matches only when a model is bound and both its album type and id equal the given ones;
      // with no model the result is false.
      return getModel() != null && album == ((MusicHistory) getModel()).type && id == ((MusicHistory) getModel()).id;
    }

    @Override
    protected final boolean isPlayingTarget(MusicPlayerManager.PlayTarget playingTarget, AlbumModel playingAlbum, BaseModel date)
    {
      MusicHistory item = (MusicHistory) date;
      // A target with no id counts as a match for every row. Otherwise the target needs a type,
      // its id must parse as a decimal long equal to the item's id, and its type string must equal
      // the item type's enum name. For example, id "42" with type "CHOICE" matches an item with id
      // 42 and type CHOICE.
      return playingTarget.id == null
          || (playingTarget.type != null && Long.valueOf(playingTarget.id).longValue() == item.id && playingTarget.type
              .equals(item.type.name()));
    }

    @Override
    protected final Action getPlayingAction(Activity activity, BaseModel data, WalkmanFunction.State state)
    {
      // The playing and playlist actions ignore the row data and depend only on the activity.
      return new PlayAction2(activity);
    }

    @Override
    protected final Action getPlaylistAction(Activity activity, BaseModel data, WalkmanFunction.State state)
    {
      return new PlaylistAction(activity);
    }

  }

  private static final class HistoryAdapter extends ItemAdapter implements StickyListHeadersAdapter
  {

    /**
     * Header ids are these constants' ordinals, so the constants must stay ordered from the newest
     * bucket to the oldest, matching the thresholds in getHeaderId.
     */
    private static enum HeaderItem
    {

      TODAY(R.string.today),
      YESTERDAY(R.string.yesterday),
      WITHIN_A_WEEK(R.string.within_a_week),
      WITHIN_A_MONTH(R.string.within_a_month),
      EARLIER_BEFORE(R.string.earlier_before);

      private final int res;

      private HeaderItem(int res)
      {
        this.res = res;
      }

    }

    @Override
    public final long getHeaderId(int position)
    {
      MusicHistory item = (MusicHistory) getItem(position);
      long now = System.currentTimeMillis();
      // now is moved up to the next multiple of DateUtil.DAY, and ages are measured from there.
      // With a span of 100 units and now at 250, the end is 300: an item at 220 has diff 80 and is
      // TODAY, and one at 150 has diff 150 and is YESTERDAY. When now sits exactly on a boundary
      // such as 300, the end becomes 400.
      now = now - now % DateUtil.DAY + DateUtil.DAY;
      long diff = now - item.time;
      // Thresholds are checked from smallest to largest; an item timed after the end of the
      // current span gives a negative diff and lands in TODAY.
      return diff < DateUtil.DAY ? HeaderItem.TODAY.ordinal()
          : (diff < 2L * DateUtil.DAY ? HeaderItem.YESTERDAY.ordinal() : (diff < DateUtil.WEEK ? HeaderItem.WITHIN_A_WEEK.ordinal()
              : (diff < DateUtil.MONTH ? HeaderItem.WITHIN_A_MONTH.ordinal() : HeaderItem.EARLIER_BEFORE.ordinal())));
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent)
    {
      SearchSeparatorItem view;
      // Reuses a recycled separator view when one is offered, otherwise inflates a new one.
      if (convertView instanceof SearchSeparatorItem)
      {
        view = (SearchSeparatorItem) convertView;
      }
      else
      {
        view = SearchSeparatorItem.inflate(parent);
      }
      // The header id is an ordinal, so it indexes straight back into the enum values.
      HeaderItem header = HeaderItem.values()[(int) getHeaderId(position)];

      view.setTitle(PhoenixApplication.getAppContext().getString(header.res));
      return view;
    }

    @Override
    protected final BaseController createController(int pos, BaseModel data)
    {
      return new HistoryCardBinder();
    }

    @Override
    protected final BaseView createView(int pos, BaseModel data, ViewGroup viewGroup)
    {
      return ContentCardView.inflateMusicCoverMini(viewGroup);
    }

  }

  /**
   * One binder per row, each holding its own card and action controller instances.
   */
  private static final class HistoryCardBinder implements BaseController
  {

    private CardController cardController = new MusicCardViewController(MusicCardViewController.DefaultIcon.COVER_SMALL);
    private HistoryActionController actionController = new HistoryActionController();

    @Override
    public final void bind(BaseView baseView, BaseModel data)
    {
      ContentCardView view = (ContentCardView) baseView;
      MusicHistory item = (MusicHistory) data;
      // A null view or item leaves the row untouched; the content and action areas are each bound
      // only if present.
      if (view != null && item != null)
      {
        if (view.getContentView() != null)
        {
          cardController.bindCard(view.getContentView(), item);
          if (item.type == SongListInfo.AlbumType.CHOICE)
          {
            view.getContentView().iconView.setDefaultImage(R.drawable.music_choice_new_songs_cover);
          }
        }
        if (view.getSubView() != null)
        {
          actionController.bindActions(view.getSubView(), item);
        }
      }
    }

  }

}
