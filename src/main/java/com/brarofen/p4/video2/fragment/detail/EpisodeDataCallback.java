package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.video2.model.VideoEpisodeModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A section's episodes arrived: they are cached under the section, which is then served with its
 * downloads and play record. A section that came back empty, or failed, is told to the tabs as it
 * is.
 */
final class EpisodeDataCallback implements DataLoader.BannerCallback<VideoEpisodeModel> {
  private final VideoDetailTabHostFragment fragment;

  EpisodeDataCallback(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  /** The section asked for with this range; a variety show's sections are asked for one at a time. */
  private VideoDetailTabHostFragment.VideoEpisodeSectionKey findKey(int offset, int limit) {
    for (VideoDetailTabHostFragment.VideoEpisodeSectionKey key : fragment.episodesBySection.keySet()) {
      if (key.start == offset && key.max == limit && key.max > 0) {
        return key;
      }
    }
    return fragment.selectedSectionKey;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<VideoEpisodeModel> result) {
    if (!fragment.isAdded()) {
      return;
    }
    VideoDetailTabHostFragment.VideoEpisodeSectionKey key = findKey(offset, limit);
    List<VideoEpisodeModel> episodes = result.items;
    if (episodes.isEmpty()) {
      fragment.notifyVideoDataListeners(key, episodes, null, fragment.localAlbumModel,
          fragment.playRecordModel);
    } else {
      fragment.episodesBySection.put(key, episodes);
      fragment.selectEpisodeSection(key);
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
    if (fragment.isAdded()) {
      fragment.notifyVideoDataListeners(fragment.selectedSectionKey, null, null,
          fragment.localAlbumModel, fragment.playRecordModel);
    }
  }
}
