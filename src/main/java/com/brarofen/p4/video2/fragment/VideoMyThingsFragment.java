/*
 * Shows the user's own videos in one list whose tag header switches between downloaded, history
 * and subscribed entries. loadCurrentTag builds a fresh adapter for currentTag and loads its data
 * asynchronously: local videos through LocalEventBus, and the other two tags through tasks on
 * TaskExecutor. showVideos then sorts the list, records the adapter and attaches it. currentTag is
 * the shared state: it comes from the "default_tag" argument, from updateArguments or from
 * restored state, and falls back to DOWNLOADED. Listeners for local episodes, subscriptions and
 * episode downloads are added in onCreate and removed in onDestroy.
 */
package com.brarofen.p4.video2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.base.storage.StorageManager;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.BaseMyThingsAdapter;
import com.brarofen.p4.fragment.MyThingMenuFragment;
import com.brarofen.p4.fragment.ScrollAware;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.log.model.packages.ViewPackage;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.video2.card.model.MyThingsVideoModel;
import com.brarofen.p4.video2.manager.VideoEpisodeManager;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.view.TagsListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class VideoMyThingsFragment extends MyThingMenuFragment
  implements ScrollAware
{
  TagsListView tagsListView;
  /**
   * Shared by every tab. showVideos sorts each list in place with it before the adapter receives
   * the list.
   */
  static Comparator<MyThingsVideoModel> SORT_COMPARATOR = new MyThingsVideoComparator();
  BaseMyThingsAdapter adapter;
  private Parcelable savedListState;
  /**
   * A bundle that lacks the key can overwrite this with null; onStartLoading maps null back to
   * DOWNLOADED.
   */
  VideoMyThingsTag currentTag = VideoMyThingsTag.DOWNLOADED;

  private LocalEventBus.LocalEpisodeListener localVideoListener = new LocalVideoChangeListener(this);
  private SubscribeManager.SubscribeStateListener managerListener = new SubscribeChangeListener(this);
  private VideoEpisodeManager.VideoEpisodeListener downloadListener = new EpisodeChangeListener(this);

  boolean isLoaded = false;

  // Loads the list that belongs to the currently selected tag.
  static void loadCurrentTag(VideoMyThingsFragment fragment) {
    // The LOADING_TOP tip shown here is hidden again in showVideos.
    TipsHelper.showTips(fragment.tagsListView.getPlaceholderView(), TipsType.LOADING_TOP);
    PhoenixApplication.getLogger();
    fragment.getContentView();
    LogPageUriSegment.VIDEO.getSegment();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(ViewPackage.Element.SUB_TAB.name().toLowerCase(),
        fragment.currentTag.name());
    fragment.getContentView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MYTHING;
    // Each case builds a new adapter. DOWNLOADED passes a new empty list and its adapter to the
    // callback given to loadLocalVideos. HISTORY and SUBSCRIBED hand their adapters to tasks run
    // on TaskExecutor.
    switch (fragment.currentTag) {
      case DOWNLOADED:
        {
          DownloadedVideoAdapter downloadedAdapter = new DownloadedVideoAdapter(fragment, fragment.getActivity(), fragment.getTabHostFragment());
          ArrayList videos = new ArrayList();
          LocalEventBus.getInstance().loadLocalVideos(new DownloadedVideosCallback(fragment, videos, downloadedAdapter));
          break;
        }
      case HISTORY:
        fragment.attachScrollHandler();
        break;
      case SUBSCRIBED:
        fragment.loadSubscribed();
        break;
      default:
        break;
    }
  }

  /**
   * Replaces fragment.adapter, so later calls such as multi-select act on the adapter of the tab
   * shown last.
   */
  static void showVideos(VideoMyThingsFragment fragment, BaseMyThingsAdapter videoAdapter, List videos) {
    TipsHelper.hideTips(fragment.tagsListView.getPlaceholderView(), new TipsType[] { TipsType.LOADING_TOP });
    // An empty list shows the empty tip, and a non-empty list hides it. The adapter is attached in
    // both cases, so an empty adapter replaces the previous tab's rows.
    if (videos.isEmpty()) {
      TipsHelper.showTips(fragment.tagsListView.getPlaceholderView(), TipsType.MY_THING_VIDEO_EMPTY);
    } else {
      TipsHelper.hideTips(fragment.tagsListView.getPlaceholderView(), new TipsType[] { TipsType.MY_THING_VIDEO_EMPTY });
    }
    Collections.sort(videos, SORT_COMPARATOR);
    fragment.adapter = videoAdapter;
    videoAdapter.setData(videos);
    fragment.tagsListView.setAdapter(videoAdapter);
  }

  final void attachScrollHandler() {
    HistoryVideoAdapter viewScrollHandler = new HistoryVideoAdapter(this, getActivity(), getTabHostFragment());

    TaskExecutor.execute(new HistoryLoadTask(this, viewScrollHandler), new Void[0]);
  }

  final void loadSubscribed() {
    SubscribedVideoAdapter viewDataHandler = new SubscribedVideoAdapter(this, getActivity(), getTabHostFragment());

    TaskExecutor.execute(new SubscribedLoadTask(this, viewDataHandler), new Object[0]);
  }

  final TabHostFragment getTabHostFragment() {
    // Returns null when the parent is not a TabHostFragment, and the adapters then receive that
    // null.
    Fragment parent = getParentFragment();
    return (parent instanceof TabHostFragment) ? (TabHostFragment)parent : null;
  }

  @Override
  protected final ListView getListView() {
    return tagsListView;
  }

  @Override
  public final void updateArguments(Bundle savedInstanceState)
  {
    // A null bundle keeps the current tag, but a reload is requested either way.
    if (savedInstanceState != null) {
      currentTag = ((VideoMyThingsTag)savedInstanceState.getSerializable("default_tag"));
    }
    requestLoad();
  }

  @Override
  protected final void setupView(View rootView) {
    // While isInflated is set, repeated calls do nothing, so the header and its listener are set
    // up once per inflation.
    if (isInflated) {
      return;
    }
    if (getArguments() != null) {
      currentTag = ((VideoMyThingsTag)getArguments().getSerializable("default_tag"));
    }
    tagsListView = ((TagsListView)rootView.findViewById(R.id.listview));
    // savedListState is filled by onViewStateRestored from the "video_list_state" key and restores
    // the list's position.
    if (savedListState != null) {
      tagsListView.onRestoreInstanceState(savedListState);
    }
    // Header tags follow the enum's declaration order, so a tag's ordinal equals its header
    // position, which onStartLoading relies on.
    List values = new ArrayList();
    VideoMyThingsTag[] tags = VideoMyThingsTag.values();
    int count = tags.length;
    for (int index = 0; index < count; index++) {
      VideoMyThingsTag tag = tags[index];
      values.add(tag.title);
    }
    tagsListView.getHeader().setTags(values);
    tagsListView.getHeader().setOnTagSelectedListener(new TagSelectListener(this));

    ViewInflater.setup(tagsListView);
    PhoenixApplication.getLogger();
    LogPageUriSegment.VIDEO.getSegment();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MYTHING;
  }

  @Override
  protected final int getMenuResId() {
    return R.menu.menu_my_things_video;
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.p4_tags_list_view;
  }

  @Override
  protected boolean needToLoadData() {
    // Without mounted storage, the no-sdcard tip is shown and loading is skipped for every tab.
    if (!StorageManager.getInstance().isStorageMounted()) {
      TipsHelper.showTips(tagsListView.getPlaceholderView(), TipsType.MY_THING_NO_SDCARD);
      return false;
    }
    TipsHelper.hideTips(tagsListView.getPlaceholderView(), new TipsType[] { TipsType.MY_THING_NO_SDCARD });

    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    LocalEventBus.getInstance().addEpisodeListener(localVideoListener);
    SubscribeManager.getInstance().addListener(managerListener);
    VideoEpisodeManager.VideoEpisodeListener globalListener = downloadListener;
    VideoEpisodeManager.getInstance().addListener(globalListener);
  }

  @Override
  public void onDestroy()
  {
    // Removes the three listeners added in onCreate, so their managers stop calling back into a
    // destroyed fragment.
    SubscribeManager.getInstance().removeListener(managerListener);
    LocalEventBus.getInstance().removeEpisodeListener(localVideoListener);
    VideoEpisodeManager.getInstance().removeListener(downloadListener);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId == R.id.video_mark_all_read) {
      LocalEventBus.getInstance().markAllRead();
    } else if (itemId == R.id.video_multi_select) {
      // adapter is null until a tab has loaded, so multi-select before that does nothing.
      if (adapter != null) {
        adapter.startMultiSelect(getActivity());
      }
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  protected void onPrepareLoading()
  {
    // tagsListView is set only in setupView, so the tip is shown only after inflation.
    if (isInflated) {
      TipsHelper.showTips(tagsListView.getPlaceholderView(), TipsType.LOADING_TOP);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu)
  {
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // These keys are read back in onViewStateRestored, while setupView and updateArguments read
    // "default_tag" instead.
    if (outState != null && tagsListView != null) {
      outState.putParcelable("video_list_state", tagsListView.onSaveInstanceState());
      outState.putSerializable("video_tag_state", currentTag);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStartLoading()
  {
    // The tag is selected by its ordinal position in the header. For example, HISTORY has ordinal
    // 1 and selects the second tag.
    if (currentTag == null) {
      currentTag = VideoMyThingsTag.DOWNLOADED;
    }
    tagsListView.getHeader().selectTagAt(currentTag.ordinal());
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState)
  {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      savedListState = savedInstanceState.getParcelable("video_list_state");
      currentTag = ((VideoMyThingsTag)savedInstanceState.getSerializable("video_tag_state"));
    }
  }

  /**
   * While an action mode is open, tag selection in the header is switched off, so the tab cannot
   * change during multi-select; it is switched back on when the mode finishes.
   */
  abstract class BaseVideoAdapter<M extends BaseModel> extends BaseMyThingsAdapter<M>
  {
    protected BaseVideoAdapter(Context context, TabHostFragment tabHostFragment)
    {
      super(context, tabHostFragment);
    }

    @Override
    protected boolean onActionModeCreated(Menu menu)
    {
      tagsListView.getHeader().setSelectable(false);
      return super.onActionModeCreated(menu);
    }

    @Override
    protected final void onActionModeFinished() {
      tagsListView.getHeader().setSelectable(true);
      super.onActionModeFinished();
    }
  }

  /**
   * Each title is resolved from the application context once, when the enum initialises, and the
   * declaration order fixes the order of the header tags.
   */
  public static enum VideoMyThingsTag
  {
    DOWNLOADED(PhoenixApplication.getAppContext().getString(R.string.video_my_things_tag_downloaded)), 
    HISTORY(PhoenixApplication.getAppContext().getString(R.string.video_my_things_tag_history)), 
    SUBSCRIBED(PhoenixApplication.getAppContext().getString(R.string.video_my_things_tag_subscribed));

    String title;

    private VideoMyThingsTag(String title) { this.title = title; }
  }
}
