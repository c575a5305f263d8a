/*
 * Shows subscribed playlists in a grid built by nesting adapters inside a list: AlbumGridAdapter
 * inside GridAdapter inside CardListAdapter. onInflated sets the grid's column count, spacing and
 * padding. onConfigurationChanged recomputes the column count after rotation. onStartLoading sends
 * an async subscribed-playlist request and, while gridLayout is null, an async filter request,
 * each with its own listener. FilterAdapter binds each FilterItem to a cover image, a title and a
 * click listener.
 */
package com.brarofen.p4.music.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.adapter.GridAdapter;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.multimedia.http.delegate.SubscribedPlaylistDelegate;
import com.brarofen.p4.music.http.delegate.PlaylistFilterDelegate;
import com.brarofen.p4.music.http.model.FilterItem;
import com.brarofen.p4.music.view.SimpleGridLayout;
import com.brarofen.p4.music.view.adapter.AlbumGridAdapter;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;

import org.apache.http.message.BasicNameValuePair;

public class SubscribePlaylistFragment extends NetworkAsyncLoadFragment {

  CardListAdapter wrapperAdapter;

  SimpleGridLayout gridLayout;

  private GridAdapter gridAdapter;
  AlbumGridAdapter filterData;

  @Override
  protected int getLayoutResId() {
    return R.layout.aa_common_listview_card;
  }

  ListView listView;

  /**
   * Portrait gives 2 columns. Landscape or an undefined orientation gives 3.
   */
  private static int getColumnCount(Configuration configuration) {
    return (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 3;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // gridAdapter is null until onInflated runs, so a configuration change before then is ignored.
    if (gridAdapter != null) {
      gridAdapter.setColumnCount(getColumnCount(getResources().getConfiguration()));
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    listView = (ListView) contentView.findViewById(R.id.listview);
    filterData = new AlbumGridAdapter();
    gridAdapter = new GridAdapter(filterData);
    gridAdapter.setColumnCount(getColumnCount(getResources().getConfiguration()));
    int horizontalGap =
        contentView.getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
    gridAdapter.setHorizontalSpacing(horizontalGap);
    // The same gap is used between columns and between rows.
    gridAdapter.setVerticalSpacing(horizontalGap);
    int padding = contentView.getResources().getDimensionPixelSize(R.dimen.tag_padding);
    gridAdapter.setHorizontalPadding(padding);
    gridAdapter.setVerticalPadding(padding);
    // The list sees only this wrapper, and the grid rows come from gridAdapter inside it.
    wrapperAdapter = new CardListAdapter(null, null, gridAdapter);
    listView.setAdapter(wrapperAdapter);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.SUBSCRIBE.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected void onPrepareLoading() {
    TipsHelper.show(listView, TipsType.LOADING);

  }

  @Override
  protected void onStartLoading() {
    SubscribedPlaylistDelegate playlistDelegate =
        new SubscribedPlaylistDelegate(255L, new SubTabSelectListener(this));
    // The request is configured through its builder before it is handed to the data cache.
    playlistDelegate.getRequestBuilder().setStart(0).setMode(1).setFilter(0).setCount(20);
    PhoenixApplication.getDataCache().executeAsync(playlistDelegate, new SeekBarListener(this));

    // The filter list is requested only while gridLayout is still null.
    if (null == gridLayout) {
      PlaylistFilterDelegate filterDelegate = new PlaylistFilterDelegate();
      PhoenixApplication.getDataCache().executeAsync(filterDelegate, new ConfirmListener(this));
    }
  }

  final static class FilterAdapter extends CardAdapter<FilterItem> {

    private static final class ViewHolder {
      private AsyncImageView cover;
      private TextView title;

      private ViewHolder(View convertView) {
        cover = (AsyncImageView) convertView.findViewById(R.id.cover);
        title = (TextView) convertView.findViewById(R.id.title);
      }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      // Inflates a row only when there is none to recycle, and keeps its child views in a holder
      // on the tag so that recycled rows skip the lookups.
      if (convertView == null) {
        convertView = ViewInflater.inflate(parent, R.layout.music_playlist_filter_item);
        convertView.setTag(new ViewHolder(convertView));
      }
      ViewHolder viewHolder = (ViewHolder) convertView.getTag();
      FilterItem item = getItem(position);
      viewHolder.cover.loadNetworkImage(item.url, R.color.bg_list_content);
      viewHolder.title.setText(item.name);
      // A new listener is set on every bind, so a recycled row's click refers to its current item.
      convertView.setOnClickListener(new DismissListener(this, item));
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
      String name = item.name;
      return convertView;
    }
  }
}
