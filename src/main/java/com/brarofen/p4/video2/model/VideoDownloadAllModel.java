/*
 * Pairs the download choices for a whole video with its local album, and precomputes a per-episode
 * size map and the total downloaded size from the album's downloaded episodes.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDownloadAllModel implements BaseModel, Serializable {

  private static final long serialVersionUID = 4075070691137846437L;

  public final List<VideoDownloadModel> downloadModelList;
  public final LocalVideoAlbumModel albumModel;
  // episode id --> downloaded size
  public final Map<Long, Long> downloadedEpisodeMap = new HashMap<Long, Long>();

  public final long downloadedTotalSize;

  public VideoDownloadAllModel(List<VideoDownloadModel> downloadModelList, LocalVideoAlbumModel albumModel) {
    this.downloadModelList = downloadModelList;
    this.albumModel = albumModel;
    // A null album or an empty downloaded list leaves the map empty and the total at 0, and null
    // episodes are skipped. Example: episodes 5 and 6 with sizes 100 and 250 give a total of 350.
    // A repeated episode id keeps its last size in the map but is counted twice in the total.
    long downloadedTotalSize = 0;
    if (albumModel != null && !CollectionUtils.isEmpty(albumModel.getDownloadedEpisodeModelList())) {
      for (LocalVideoEpisodeModel localVideoEpisodeModel : albumModel.getDownloadedEpisodeModelList()) {
        if (localVideoEpisodeModel != null) {
          downloadedTotalSize += localVideoEpisodeModel.size;
          downloadedEpisodeMap.put(localVideoEpisodeModel.episodeId, localVideoEpisodeModel.size);
        }
      }
    }
    this.downloadedTotalSize = downloadedTotalSize;
  }

}
