/*
 * Shows one tab of a video's episode list. onCreate reads the video model, the episode section
 * keys and the tab Type from the arguments bundle. onCreateView builds a list with a metadata
 * header and a VideoEpisodeAdapter. The adapter is set up with the Type's action style and
 * registered as a listener on the parent VideoDetailTabHostFragment. onViewCreated then logs the
 * view with a package built from the video's metadata.
 */
package com.brarofen.p4.video2.fragment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.video.view.VideoEpisodeHeaderItem;
import com.brarofen.p4.video2.adapter.VideoEpisodeAdapter;
import com.brarofen.p4.video2.detail.VideoEpisodeContainer;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.view.NetContentListView;

import java.util.ArrayList;
import java.util.List;

public class VideoEpisodeTabFragment extends SherlockFragment {

  /**
   * Each tab kind pairs the action style handed to the episode adapter with the page anchor used
   * for logging, so PLAY and DOWNLOAD tabs differ only through these two values.
   */
  public static enum Type {
    PLAY(VideoEpisodeContainer.EpisodeActionStyle.PLAY, LogPageUriAnchor.PLAY),
    DOWNLOAD(VideoEpisodeContainer.EpisodeActionStyle.DOWNLOAD, LogPageUriAnchor.DOWNLOAD);

    private VideoEpisodeContainer.EpisodeActionStyle episodeActionStyle;

    public final LogPageUriAnchor getLogPageUriAnchor()
    {
      return logPageUriAnchor;
    }

    private LogPageUriAnchor logPageUriAnchor;

    private Type(VideoEpisodeContainer.EpisodeActionStyle episodeActionStyle, LogPageUriAnchor logPageUriAnchor)
    {
      this.episodeActionStyle = episodeActionStyle;
      this.logPageUriAnchor = logPageUriAnchor;
    }

    public final VideoEpisodeContainer.EpisodeActionStyle getEpisodeActionStyle()
    {
      return episodeActionStyle;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Without arguments, tabType and videoDetailModel stay null and onCreateView dereferences
    // both, so callers must always supply this bundle with all three keys.
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      videoDetailModel = (VideoDetailModel) (arguments.getSerializable("video_meta_model"));
      // Unchecked cast: the stored value must be an ArrayList or a ClassCastException is thrown
      // here; when present it replaces the empty list the field starts with.
      episodeSectionKeys =
          (ArrayList<VideoDetailTabHostFragment.VideoEpisodeSectionKey>) arguments
              .getSerializable("episode_section_key_list");
      tabType = (Type) arguments.getSerializable("episode_tab_type");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.video_detail_episode_tab, container, false);
    listView = (NetContentListView) view.findViewById(R.id.listview);
    // The adapter hears of the episodes from the parent, so this fragment must be a child of
    // VideoDetailTabHostFragment or the cast fails.
    episodeAdapter =
        new VideoEpisodeAdapter(getActivity(), tabType.getEpisodeActionStyle());
    ((VideoDetailTabHostFragment) getParentFragment()).addListener(episodeAdapter);
    // The header is inflated against the list and added before setAdapter, so it sits above the
    // episode rows.
    VideoEpisodeHeaderItem headerItem = VideoEpisodeHeaderItem.inflate(listView);
    headerItem.setMeta(videoDetailModel.getVideoMetaModel());
    listView.addHeaderView(headerItem);
    listView.setAdapter(episodeAdapter);
    // Data is bound only after the adapter is attached to the list, and a SubscribeChangeHandler
    // holding this fragment is passed along with the section keys.
    episodeAdapter.bindData(videoDetailModel, 0, episodeSectionKeys, new SubscribeChangeHandler(this));
    // The category is "video_detail_" plus the enum constant's name(), so renaming a VideoType
    // constant changes this category string.
    listView.setCategory("video_detail_" + videoDetailModel.getVideoMetaModel().videoType.name());
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LoggerV3 logger = PhoenixApplication.getLogger();
    tabType.getLogPageUriAnchor().getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    // The log content is tied to the fragment's root view, and its package is built from the same
    // meta model that fills the header.
    logger.withContent(view,
        new VideoLogModel().setVideoInfo(videoDetailModel.getVideoMetaModel()).buildPackage());
    getActivity();
  }

  /**
   * Package-private so code in this package can reach the adapter and list; both are assigned in
   * onCreateView and are null before it runs.
   */
  VideoEpisodeAdapter episodeAdapter;

  NetContentListView listView;

  private List<VideoDetailTabHostFragment.VideoEpisodeSectionKey> episodeSectionKeys =
      new ArrayList<VideoDetailTabHostFragment.VideoEpisodeSectionKey>();

  private VideoDetailModel videoDetailModel;

  private Type tabType;
}
